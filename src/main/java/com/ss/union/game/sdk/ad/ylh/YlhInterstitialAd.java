/*
 * Adapts the ad network's unified interstitial ad to the client-bidding interstitial base class.
 * doLoad casts the slot, and loadAd builds the network ad with a listener that forwards network
 * callbacks to the base class's notify methods. Only an Activity context can load; any other
 * context fails at once. The volatile interstitialAd field is shared across threads: isReady
 * checks validity on the thread pool with a 500 ms limit, onDestroy destroys and clears it on the
 * pool, and bid results read it once before use. Until a load creates the ad, show does nothing
 * and getEcpm returns 0.
 */
package com.ss.union.game.sdk.ad.ylh;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.ss.union.game.sdk.ad.client_bidding.base.CBInterstitialAd;
import com.ss.union.game.sdk.ad.client_bidding.error.CBErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.model.CBInterstitialAdSlot;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 广点通插屏广告
 */
public class YlhInterstitialAd extends CBInterstitialAd {

    /**
     * 广点通插屏广告
     */
    private volatile UnifiedInterstitialAD interstitialAd;
    /**
     * Slot id from the last load; logEvent tags every log line with it, so lines logged before the
     * first load show null.
     */
    private String posId;

    @Override
    protected void doLoad(Context context, Object adSlot) {
        // The cast assumes the base class passes a CBInterstitialAdSlot; any other slot type
        // throws ClassCastException here.
        loadAd(context, (CBInterstitialAdSlot) adSlot);
    }

    protected void loadAd(Context context, CBInterstitialAdSlot adSlot) {
        posId = adSlot.posId;
        // The network's interstitial constructor takes an Activity, so a plain Context is rejected
        // with LOAD_ERROR instead of loading.
        if (context instanceof Activity) {
            logEvent("start load ");
            interstitialAd = new UnifiedInterstitialAD((Activity) context, adSlot.posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    logEvent("onADReceive");
                    // Load success is reported as soon as the ad is received; onVideoCached below
                    // only logs and tells the base class nothing.
                    notifyLoadSuccess();
                }

                @Override
                public void onVideoCached() {
                    logEvent("onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    logEvent("onNoAD");
                    // A null error still reports a failure, using the generic LOAD_ERROR code with
                    // "no ad" appended to its message.
                    if (adError != null) {
                        notifyLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        notifyLoadFail(CBErrorCode.LOAD_ERROR.code, CBErrorCode.LOAD_ERROR.message + "no ad");
                    }
                }

                @Override
                public void onADOpened() {
                    logEvent("onADOpened");
                    notifyOpened();
                }

                @Override
                public void onADExposure() {
                    // The base class counts a show on the exposure callback, while onADOpened
                    // above reports only an open.
                    logEvent("onADExposure");
                    notifyShow();
                }

                @Override
                public void onADClicked() {
                    logEvent("onADClicked");
                    notifyClick();
                }

                @Override
                public void onADLeftApplication() {
                    logEvent("onADLeftApplication");
                    notifyLeftApplication();
                }

                @Override
                public void onADClosed() {
                    logEvent("onADClosed");
                    notifyClose();
                }

                @Override
                public void onRenderSuccess() {
                    logEvent("onRenderSuccess");
                }

                @Override
                public void onRenderFail() {
                    logEvent("onRenderFail");
                }
            });
            interstitialAd.loadAD();
        } else {
            logEvent("load fail, context not is activity");
            notifyLoadFail( CBErrorCode.LOAD_ERROR.code, CBErrorCode.LOAD_ERROR.message + "context is not Activity");
        }

    }

    @Override
    protected void showInUIThread(Activity activity) {
        logEvent("showInUIThread");
        // Showing before a load, or after onDestroy's task has cleared the field, silently does
        // nothing.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public double getEcpm() {
        double ecpm = 0;
        if (interstitialAd != null) {
            ecpm = interstitialAd.getECPM();
        }
        logEvent("getECPM = " + ecpm);
        // A negative eCPM from the network is clamped to 0, and a missing ad also gives 0, so
        // callers never see a negative price.
        if (ecpm < 0) {
            ecpm = 0;
        }
        return ecpm;
    }

    @Override
    public boolean isReady() {
        boolean isReadyStatus = isValidAd();
        logEvent("isReadyStatus = " + isReadyStatus);
        return isReadyStatus;
    }

    private boolean isValidAd() {
        // Validity is checked on the thread pool, and the caller waits at most 500 ms for the
        // answer below.
        Future<Boolean> future = CBThreadUtils.runOnThreadPool(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return interstitialAd == null ? false : interstitialAd.isValid();
            }
        });
        try {
            Boolean value = future.get(500L, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    protected void onReceiveBidResult(boolean win, double winPrice, int lossType, Map<String, Object> ext) {
        logEvent("receiveBidResult = " + win);
        // Bid results that arrive before a load or after destroy are dropped. The field is read
        // once, so a destroy on another thread can't null it between the check and the use.
        UnifiedInterstitialAD interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            return;
        }
        if (win) {
            // The win price is truncated to an int before it goes into the win info, e.g. 12.9
            // becomes 12.
            interstitialAd.sendWinNotification(YlhBidHelper.buildWinInfo((int) winPrice, 0));
        } else {
            interstitialAd.sendLossNotification(YlhBidHelper.buildLossInfo(lossType));
        }
    }

    @Override
    public void onPause() {
        logEvent("onPause");
    }

    @Override
    public void onResume() {
        logEvent("onResume");
    }

    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        // The destroy runs on the thread pool, not inline, so until that task runs isReady and
        // showInUIThread can still see the old ad.
        CBThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        });
    }

    private void logEvent(String message) {
        YlhLogger.log("YLHInterstitialAd", posId, message);

    }

}
