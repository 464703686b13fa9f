// Stand-in for the ad type of the second ad network SDK (no ad network in tests).
package com.facebook.ads;

public interface Ad {
}
