// Stand-in for an AppLovin SDK internal (the outcome of its privacy consent flow, which the code
// names com.applovin.impl.privacy.a.a_2): null error = the flow finished.
package com.applovin.impl.privacy.a;

public class a_2 {
    public final String error;

    public a_2(String error) {
        this.error = error;
    }
}
