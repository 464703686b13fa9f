// Stand-in for the native ad pool of the second ad network SDK (no ad network in tests): it never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** No ads are ever loaded, so there is none to hand out. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
