// Stand-in for AppLovin MAX (no ad network here): an ad that never loads.
package com.applovin.mediation;

public interface MaxAd {
}
