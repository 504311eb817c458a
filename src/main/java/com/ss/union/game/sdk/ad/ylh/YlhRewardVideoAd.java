/*
 * Adapts the network's reward video ad to the client-bidding reward video base class. loadAd
 * creates the network ad with a listener that maps its callbacks onto the base class's notify
 * methods, then starts the load. The listener builds the reward result from the slot's configured
 * name and amount. The volatile rewardVideoAd field is read by show, getEcpm, bid results and a
 * thread-pool validity check limited to 500 ms, and onDestroy clears it. Any Context is accepted,
 * unlike the interstitial, which needs an Activity.
 */
package com.ss.union.game.sdk.ad.ylh;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ss.union.game.sdk.ad.client_bidding.base.CBRewardVideoAd;
import com.ss.union.game.sdk.ad.client_bidding.error.CBErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.model.CBRewardVideoAdSlot;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class YlhRewardVideoAd extends CBRewardVideoAd {

    /**
     * Volatile because isReady reads it from the thread pool while other methods set, use or clear
     * it on their own threads.
     */
    private volatile RewardVideoAD rewardVideoAd;
    private String posId;
    @Override
    protected void doLoad(Context context, Object adSlot) {
        // The cast assumes a CBRewardVideoAdSlot; any other slot type throws ClassCastException
        // here.
        loadAd(context, (CBRewardVideoAdSlot) adSlot);
    }

    protected void loadAd(Context context, CBRewardVideoAdSlot adSlot) {
        posId = adSlot.posId;
        logEvent("start load");

        // The last constructor argument is the negation of the slot's muted flag, so a muted slot
        // passes false.
        rewardVideoAd = new RewardVideoAD(context, adSlot.posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                logEvent("onADLoad");
                // Load success comes on onADLoad, and caching is reported separately through
                // notifyVideoCached.
                notifyLoadSuccess();
            }

            @Override
            public void onVideoCached() {
                logEvent("onVideoCached");
                notifyVideoCached();
            }

            @Override
            public void onADShow() {
                logEvent("onADShow");
                notifyShow();
            }

            // Exposure only logs; the base class counts a show on onADShow instead.
            @Override
            public void onADExpose() {
                logEvent("onADExpose");

            }

            @Override
            public void onReward(Map<String, Object> map) {
                logEvent("onReward");
                // Every reward is marked verified and carries the slot's configured name and
                // amount, not values from the network; the network's map goes along only as extra.
                RewardResult rewardResult = new RewardResult();
                rewardResult.rewardVerify = true;
                rewardResult.rewardName = adSlot.rewardName;
                rewardResult.rewardAmount = adSlot.rewardAmount;
                rewardResult.extra = map;
                notifyReward(rewardResult);
            }

            @Override
            public void onADClick() {
                logEvent("onADClick");
                notifyClick();

            }

            @Override
            public void onVideoComplete() {
                logEvent("onVideoComplete");
                notifyVideoComplete();
            }

            @Override
            public void onADClose() {
                logEvent("onADClose");
                notifyClose();

            }

            @Override
            public void onError(AdError adError) {
                logEvent("onError");
                // A null error still reports a failure, using LOAD_ERROR with "no ad" appended to
                // its message.
                if(adError != null){
                    notifyLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                }else{
                    notifyLoadFail(CBErrorCode.LOAD_ERROR.code,CBErrorCode.LOAD_ERROR.message+"no ad");
                }
            }
        },!adSlot.muted);
        rewardVideoAd.loadAD();
    }


    @Override
    public void showInUIThread(Activity activity) {
        logEvent("showInUIThread");
        // Showing before a load, or after onDestroy, silently does nothing.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD(activity);
        }
    }

    @Override
    public double getEcpm() {
        double ecpm = 0;
        if (rewardVideoAd != null) {
            ecpm = rewardVideoAd.getECPM();
        }
        logEvent("getECPM = " + ecpm);
        // A negative network eCPM is clamped to 0, and a missing ad also gives 0.
        if (ecpm < 0) {
            ecpm = 0;
        }
        return ecpm;
    }


    @Override
    public boolean isReady() {
        boolean isReady = isValidAd();
        logEvent("isReady = " + isReady);
        return isReady;
    }


    private boolean isValidAd() {
        // Validity is checked on the thread pool, and the caller waits at most 500 ms for the
        // answer.
        Future<Boolean> future = CBThreadUtils.runOnThreadPool(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rewardVideoAd == null ? false : rewardVideoAd.isValid();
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
    protected void onReceiveBidResult(boolean win, double winPrice, int lossType,Map<String, Object> ext) {
        logEvent("receiveBidResult = " + win);
        // Bid results that arrive before a load or after destroy are dropped. The field is read
        // once, so a destroy on another thread can't null it between the check and the use.
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd == null) {
            return;
        }
        if (win) {
            // The win price is truncated to an int, e.g. 12.9 becomes 12.
            rewardVideoAd.sendWinNotification(YlhBidHelper.buildWinInfo((int) winPrice, 0));
        } else {
            rewardVideoAd.sendLossNotification(YlhBidHelper.buildLossInfo(lossType));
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
        // Clearing the reference means that later shows do nothing, getEcpm returns 0, isReady
        // returns false and bid results are dropped.
        rewardVideoAd = null;
    }

    private void logEvent(String message) {
        YlhLogger.log("YLHRewardAd", posId, message);
    }
}
