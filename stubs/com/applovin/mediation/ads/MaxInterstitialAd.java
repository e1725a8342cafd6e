// Stand-in for AppLovin MAX (no ad network here): an interstitial that never loads.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }
}
