package com.ss.union.game.sdk.ad.client_bidding.model;

/** Stand-in for the client-bidding host's reward ad slot. */
public class CBRewardVideoAdSlot {
    public String posId;
    public String rewardName;
    public int rewardAmount;
    public boolean muted;
}
