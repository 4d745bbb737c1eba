/* Stand-in for Facebook Audience Network (an ad service, not rebuilt): nothing is fetched, every load reports no fill. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
