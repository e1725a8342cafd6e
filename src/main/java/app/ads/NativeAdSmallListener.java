/*
 * Handles native ad callbacks for the small ad unit in the same way as the medium listener, but
 * sizes the container from the _100sdp dimension and prints that height in pixels. A successful
 * load destroys the ad held in AdManager.nativeAd through this listener's loader. It then stores
 * the new ad there, clears the container and adds the new ad view.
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

public class NativeAdSmallListener extends MaxNativeAdListener {
    public final  MaxNativeAdLoader nativeAdLoader;
    public  final LinearLayout container;
    public final Activity activity;
    public NativeAdSmallListener(MaxNativeAdLoader nativeAdLoader, LinearLayout adContainer, Activity activity) {
        this.nativeAdLoader = nativeAdLoader;
        container = adContainer;
        this.activity = activity;
    }

    /**
     * container.getLayoutParams() must not be null, since its fields are written directly. Width
     * becomes MATCH_PARENT, and height becomes the truncated pixel size of _100sdp.
     */
    @Override
    public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
        System.out.println( "Applovin  ==== >>>>> onNativeAdLoaded");

        if ( AdManager.nativeAd != null ) nativeAdLoader.destroy( AdManager.nativeAd );

        // Save ad for cleanup and show the newly loaded ad
        AdManager.nativeAd = ad;

        container.removeAllViews();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        int adHeight =  (int)activity.getResources().getDimension(R.dimen._100sdp);
        params.height = adHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        System.out.println( "Applovin  ==== >>>>> onNativeAdLoaded "+(int)activity.getResources().getDimension(R.dimen._100sdp));
        container.setLayoutParams(params);
        container.requestLayout();

        container.addView( maxNativeAdView );
    }

    /**
     * Only the error message is printed; the container is left as it was.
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
