package com.ss.union.game.sdk.ad.client_bidding.base;

import java.util.Map;

/** Stand-in for the client-bidding host's reward ad: the events that only a reward ad has. */
public abstract class CBRewardVideoAd extends CBAd {

    public static class RewardResult {
        public boolean rewardVerify;
        public String rewardName;
        public int rewardAmount;
        public Map<String, Object> extra;
    }

    protected void notifyVideoCached() {
        notifyEvent("videoCached");
    }

    protected void notifyReward(RewardResult result) {
        notifyEvent("reward", result);
    }

    protected void notifyVideoComplete() {
        notifyEvent("videoComplete");
    }
}
