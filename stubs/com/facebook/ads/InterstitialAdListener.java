// Stand-in for the full-screen ad listener of the second ad network SDK (no ad network in tests).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
