// Stand-in for an AppLovin SDK internal (its bundled ExoPlayer's AnalyticsCollector, which the code
// names com.applovin.exoplayer2.a.a_2): h is the body of one of its event lambdas, which hands the
// event time to a listener.
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime);
    }
}
