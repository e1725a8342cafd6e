// Stand-in for an AppLovin SDK internal (its bundled ExoPlayer's AnalyticsListener, which the code
// names com.applovin.exoplayer2.a.b_2): a listener of playback analytics events; a_2 is the time
// and place of an event (EventTime).
package com.applovin.exoplayer2.a;

public interface b_2 {

    void onEvent(a_2 eventTime);

    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
