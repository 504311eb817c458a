package com.ss.union.game.sdk.ad.client_bidding.base;

import com.ss.union.game.sdk.ad.client_bidding.model.CBExpressAdView;

import java.util.List;

/** Stand-in for the client-bidding host's native express ad: a load gives views. */
public abstract class CBNativeExpressAd extends CBAd {

    protected void notifyLoadSuccess(List<CBExpressAdView> adViews) {
        notifyEvent("loadSuccess", adViews);
    }
}
