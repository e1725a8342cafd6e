// Stand-in for AppLovin MAX (no ad network here): a full-screen ad whose load fails at once,
// so the app's own fallback (go on to the next screen) runs.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.List;

class MaxFullscreenAd {
    /**
     * For a test that plays the ad network (MaxInterstitialAd.pendingLoads): while it is set, a
     * load adds its listener here and waits instead of failing.
     */
    public static List<MaxAdListener> pendingLoads;

    private final String adUnitId;
    private MaxAdListener listener;

    MaxFullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (pendingLoads != null) pendingLoads.add(listener);
        else if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("No ad network"));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
