// Stand-in for an AppLovin SDK internal (its bundled ExoPlayer's ListenerSet, which the code names
// com.applovin.exoplayer2.l.p): a set of listeners; a_2 is the event handed to each.
package com.applovin.exoplayer2.l;

public class p {
    private p() {
    }

    /** One event, handed to each listener of the set in turn. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
