package com.ss.union.game.sdk.ad.client_bidding.model;

/** Stand-in for the client-bidding host's interstitial ad slot. */
public class CBInterstitialAdSlot {
    public String posId;
}
