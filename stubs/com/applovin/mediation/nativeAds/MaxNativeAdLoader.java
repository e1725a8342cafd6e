// Stand-in for AppLovin MAX (no ad network here): a native-ad loader whose load fails at once,
// so the ad container stays empty.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError("No ad network"));
    }

    public void destroy(MaxAd ad) {
    }
}
