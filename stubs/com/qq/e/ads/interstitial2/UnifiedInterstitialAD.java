package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad network's interstitial ad. Answers come later, on the main looper: an
 * empty posId fails the load, else the ad is received and is valid until shown or destroyed. A
 * show opens the ad, shows it and closes it.
 */
public class UnifiedInterstitialAD implements IBidding {

    /** The price that a test set, or -1. */
    public static int price = -1;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private volatile boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
                return;
            }
            valid = true;
            listener.onADReceive();
        });
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            valid = false;
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return price;
    }

    public void destroy() {
        valid = false;
    }
}
