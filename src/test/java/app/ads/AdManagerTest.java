/*
 * Robolectric tests of AdManager's interstitial gate: whether an ad loads, fails to display or is
 * not ready, showInterstitial still starts the given intent and interstitialReady ends true.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import base.BaseActivity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialGateOpensTheNextScreenAndAdContainersStayEmpty() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent next = new Intent(activity, BaseActivity.class).putExtra("From_Where", "x");
        AdManager.showInterstitial(activity, next);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each later check
        // sees only a new start.
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertTrue(AdManager.interstitialReady);

        LinearLayout container = new LinearLayout(activity);
        container.addView(new LinearLayout(activity));
        AdManager.showBanner(activity, container);
        AdManager.showNativeAd(activity, container, "native_ad_banner");
        // The container held one child before, so both ad calls leave it empty rather than adding
        // to it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aLoadedInterstitialThatIsNotShownStillOpensTheNextScreenAndFreesTheGate() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent next = new Intent(activity, BaseActivity.class);
        // Each showInterstitial call's load listener shows up in this list, letting the test fire
        // the outcome itself; the finally block resets it for other tests.
        List<MaxAdListener> loads = MaxInterstitialAd.pendingLoads = new ArrayList<>();
        try {
            AdManager.showInterstitial(activity, next);
            loads.get(0).onAdDisplayFailed(null, new MaxError("display failed"));
            assertEquals(next, shadowOf(activity).getNextStartedActivity());
            // the gate is open again: the next call loads, and an ad not ready after its load goes on too
            AdManager.showInterstitial(activity, next);
            // Index 1 exists because the second call started a fresh load after the failed
            // display.
            loads.get(1).onAdLoaded(null);
            assertEquals(next, shadowOf(activity).getNextStartedActivity());
            assertTrue(AdManager.interstitialReady);
        } finally {
            MaxInterstitialAd.pendingLoads = null;
        }
    }
}
