// Stand-in for the ad service SDK entry point (not used in tests): nothing to set up; rewarded ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        // no ad service behind the stand-in: nothing to initialise
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
