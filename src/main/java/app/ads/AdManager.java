/*
 * Loads and places AppLovin MAX ads through static entry points: a banner sized to the device and
 * put into a caller's container, a full-screen interstitial that opens a given intent once the ad
 * flow ends, and a native ad whose unit and listener are picked by a type string. Ad unit ids come
 * from string resources. The interstitial path keeps one static flag across calls. The native path
 * keeps the last native ad in a static field, which the native listeners destroy and replace on
 * each new load.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zenveza.scannerapp.R;

public class AdManager {

    /**
     * Blocks overlapping interstitials. It is cleared when a load starts and set again in
     * onAdHidden (also reached when a loaded ad is not ready or fails to display) and
     * onAdLoadFailed.
     */
    public static boolean interstitialReady = true;
    /**
     * Last native ad shown by either native listener. Each onNativeAdLoaded destroys the ad held
     * here through that listener's loader before storing the new one. Null until the first native
     * load succeeds.
     */
    public static MaxAd nativeAd;
    /**
     * Call on the UI thread, since it changes the container's views. The listener reacts only to
     * failures: on a failed load or display it empties adContainer, removing the banner view. A
     * successful load needs no code because the view is already attached.
     */
    public static void showBanner(final Activity activity, final LinearLayout adContainer) {

        MaxAdView adView = new MaxAdView(activity.getResources().getString(R.string.applovin_banner),  activity );
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                try {
                    adContainer.removeAllViews();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error ) {
                try {
                    adContainer.removeAllViews();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad )
            {
            }

            @Override public void onAdExpanded(final MaxAd ad )
            {
            }

            @Override public void onAdCollapsed(final MaxAd ad )
            {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }
        });

        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height: 90dp on tablets, 50dp otherwise.
        int heightDp =  AppLovinSdkUtils.isTablet( activity) ? 90 : 50;
        // dpToPx scales by screen density. On a density-2.0 screen a phone gets 50dp = 100px and a
        // tablet gets 90dp = 180px.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp );

        adView.setLayoutParams( new LinearLayout.LayoutParams( width, heightPx ) );

        adView.setBackgroundColor(Color.WHITE);

        // Old banners are removed first, so repeated calls leave one banner in the container; a
        // removal error is only printed. The view is attached before loadAd, so a loaded ad
        // appears without further work.
        try {
            adContainer.removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * When interstitialReady is false, the call returns at once and neither shows an ad nor starts
     * intent. Otherwise the intent is started from onAdHidden or onAdLoadFailed after the ad flow
     * ends.
     */
    public static void showInterstitial (final Activity activity, final Intent intent) {
        System.out.println("Ads Load ====== >>>>>>> " + " Full");
        if (interstitialReady) {

            interstitialReady = false;
            final Dialog loadingDialog = new Dialog(activity);
            // The dialog covers the screen with a transparent background and cannot be cancelled
            // by the user. The activity waits behind it until a listener callback dismisses it.
            loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.show();

            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.applovin_full), activity );
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    try {
                        loadingDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // isReady can be false even after a load. That case is routed to onAdHidden,
                    // so the flag is reset and the intent still opens.
                    if ( interstitialAd.isReady() )
                    {
                        interstitialAd.showAd();
                    }
                    else onAdHidden(ad);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    try {
                        loadingDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // The flag is reset before navigating, so the next call can show an ad
                        // even if startActivity throws. The intent opens only once the ad is closed
                        // or cannot be shown.
                        interstitialReady = true;
                        activity.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // A load failure follows the same path as a closed ad: the dialog is
                    // dismissed, the flag is reset, then the intent is started.
                    try {
                        loadingDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        interstitialReady = true;
                        activity.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // An ad that cannot be shown goes on as a closed one: flag reset, intent opened.
                    onAdHidden(ad);
                }
            });
            interstitialAd.loadAd();
        }
    }

    /**
     * nativeType must not be null, since equalsIgnoreCase is called on it. A type outside the
     * seven listed values loads nothing and leaves nativeAdContainer unchanged.
     */
    public static void showNativeAd(final Activity activity, final LinearLayout nativeAdContainer, String nativeType) {
        System.out.println("Applovin  ==== >>>>> "+nativeType);

        // nativeType selects the ad unit. These four values use the medium unit, and matching
        // ignores case.
        if (nativeType.equalsIgnoreCase("native_ad") || nativeType.equalsIgnoreCase("native_ad_big") || nativeType.equalsIgnoreCase("native_custom_big")
                || nativeType.equalsIgnoreCase("native_ad_banner_dialog") ) {
             MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(activity.getResources().getString(R.string.applovin_native_medium), activity);

             nativeAdLoader.setNativeAdListener( new NativeAdMediumListener(nativeAdLoader, nativeAdContainer, activity) );
            nativeAdLoader.loadAd();

        }else if (nativeType.equalsIgnoreCase("native_ad_mediam") || nativeType.equalsIgnoreCase("native_ad_mediam_custom")
                || nativeType.equalsIgnoreCase("native_ad_banner") ) {


            // The three types here use the small unit and NativeAdSmallListener, which sizes the
            // container from the _100sdp dimension instead of _300sdp.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(activity.getResources().getString(R.string.applovin_native_small), activity);

            nativeAdLoader.setNativeAdListener( new NativeAdSmallListener(nativeAdLoader, nativeAdContainer, activity) );
            nativeAdLoader.loadAd();

        }
    }
}
