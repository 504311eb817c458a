package com.ss.union.game.sdk.ad.client_bidding.model;

/** Stand-in for the client-bidding host's native express ad slot; sizes in pixels. */
public class CBNativeExpressAdSlot {
    public String posId;
    public int expectWidth;
    public int expectHeight;
    public int adCount;
}
