/*
 * Receives native ad callbacks for the medium ad unit. On each successful load it swaps the new ad
 * view into a container whose height it sets from the _300sdp dimension. It shares
 * AdManager.nativeAd with the small listener, so the previously shown ad is destroyed before the
 * new one is kept. Failures, clicks and expiry are only logged.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zenveza.scannerapp.R;

public class NativeAdMediumListener extends MaxNativeAdListener {

    public final  MaxNativeAdLoader nativeAdLoader;
    public  final LinearLayout container;
    public final Activity activity;
    public NativeAdMediumListener(MaxNativeAdLoader nativeAdLoader, LinearLayout adContainer, Activity activity) {
        this.nativeAdLoader = nativeAdLoader;
        container = adContainer;
        this.activity = activity;
    }

    /**
     * container must already have layout params, because their height and width are set in place.
     * getDimension returns pixels as a float and the cast drops the fraction, so 449.6 becomes
     * 449. Old views are removed before the new ad view is added.
     */
    @Override
    public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
        System.out.println("Applovin  ==== >>>>> onNativeAdLoaded");

        if ( AdManager.nativeAd != null ) nativeAdLoader.destroy( AdManager.nativeAd );

        // Save ad for cleanup and show the newly loaded ad
        AdManager.nativeAd = ad;

        container.removeAllViews();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        int adHeight = (int)activity.getResources().getDimension(R.dimen._300sdp);

        params.height = adHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(params);
        container.requestLayout();

        container.addView( maxNativeAdView );
    }

    /**
     * The container keeps whatever it held before, and no retry is made.
     */
    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        System.out.println("Applovin  ==== >>>>> "+error.getMessage());
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        System.out.println("Applovin  ==== >>>>> onNativeAdClicked");
    }

    @Override
    public void onNativeAdExpired(MaxAd ad) {
        System.out.println("Applovin  ==== >>>>> onNativeAdExpired");
    }
}
