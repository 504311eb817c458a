package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.client_bidding.base.CBAd;
import com.ss.union.game.sdk.ad.client_bidding.base.CBRewardVideoAd;

/**
 * Stand-in for the game SDK's mediated reward ad. It hosts one client-bidding adapter and turns
 * the adapter's events into the load listener's and the interaction callback's calls.
 */
public class LGMediationAdRewardVideoAd implements CBAd.Listener {

    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final CBRewardVideoAd adapter;
    private final LGMediationAdService.MediationRewardVideoAdListener loadListener;
    private InteractionCallback callback;

    public LGMediationAdRewardVideoAd(CBRewardVideoAd adapter, LGMediationAdService.MediationRewardVideoAdListener loadListener) {
        this.adapter = adapter;
        this.loadListener = loadListener;
    }

    public boolean isReady() {
        return adapter.isReady();
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardAd(Activity activity) {
        adapter.show(activity);
    }

    public void destroy() {
        adapter.onDestroy();
    }

    @Override
    public void onEvent(String event, Object... args) {
        switch (event) {
            case "loadSuccess":
                loadListener.onRewardVideoAdLoad(this);
                break;
            case "videoCached":
                loadListener.onRewardVideoCached(this);
                break;
            case "loadFail":
                loadListener.onError((Integer) args[0], (String) args[1]);
                break;
            case "show":
                callback.onRewardedAdShow();
                break;
            case "click":
                callback.onRewardClick();
                break;
            case "videoComplete":
                callback.onVideoComplete();
                break;
            case "reward":
                CBRewardVideoAd.RewardResult result = (CBRewardVideoAd.RewardResult) args[0];
                callback.onRewardVerify(result.rewardVerify, result.rewardAmount, result.rewardName);
                break;
            case "close":
                callback.onRewardedAdClosed();
                break;
            default:
                break;
        }
    }
}
