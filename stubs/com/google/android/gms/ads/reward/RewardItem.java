// Stand-in for the reward of the ad service SDK (no ad service in tests; the app only names the type).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
