package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import base.BaseActivity;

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
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertTrue(AdManager.interstitialReady);

        LinearLayout container = new LinearLayout(activity);
        container.addView(new LinearLayout(activity));
        AdManager.showBanner(activity, container);
        AdManager.showNativeAd(activity, container, "native_ad_banner");
        assertEquals(0, container.getChildCount());
    }
}
