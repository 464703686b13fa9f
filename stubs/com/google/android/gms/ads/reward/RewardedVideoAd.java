// Stand-in for the rewarded video ad of the ad service SDK (no ad service in tests): every load fails, nothing is shown.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill (error code 3) on the main looper to the listener set at that time. */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onRewardedVideoAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // never loaded: nothing to show
    }

    public void pause(Context context) {
        // nothing is playing
    }

    public void resume(Context context) {
        // nothing is playing
    }

    public void destroy(Context context) {
        listener = null;
    }
}
