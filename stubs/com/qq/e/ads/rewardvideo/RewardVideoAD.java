package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for the GDT ad network's reward video ad. Answers come later, on the main looper: an
 * empty posId, or the error a test set, fails the load; else the ad loads, its video is cached,
 * and it is valid until shown. A show plays the ad's events in order and closes.
 */
public class RewardVideoAD implements IBidding {

    /** The price that a test set, or -1. */
    public static int price = -1;
    /** While a test has set it, every load fails with it. */
    public static AdError error;

    private final String posId;
    private final RewardVideoADListener listener;
    private volatile boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        Log.i(TAG, "reward ad " + posId + (volumeOn ? " volume on" : " volume off"));
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null || TextUtils.isEmpty(posId)) {
                listener.onError(error != null ? error : new AdError(4001, "posId is empty"));
                return;
            }
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            valid = false;
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("posId", posId));
            listener.onADClose();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return price;
    }
}
