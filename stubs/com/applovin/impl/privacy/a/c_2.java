// Stand-in for an AppLovin SDK internal (its privacy consent flow manager, which the code names
// com.applovin.impl.privacy.a.c_2): a_2 listens for the end of a flow; d ends a flow: the manager
// keeps the outcome and tells the listener it was made with.
package com.applovin.impl.privacy.a;

public class c_2 {

    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result);
    }

    private final a_2 completionListener;
    public com.applovin.impl.privacy.a.a_2 lastResult;

    public c_2(a_2 completionListener) {
        this.completionListener = completionListener;
    }

    public static void d(c_2 manager, com.applovin.impl.privacy.a.a_2 result) {
        manager.lastResult = result;
        if (manager.completionListener != null) {
            manager.completionListener.onFlowCompleted(result);
        }
    }
}
