package com.ss.union.game.sdk.ad.client_bidding.base;

/** Stand-in for the client-bidding host's interstitial ad: the events that only it has. */
public abstract class CBInterstitialAd extends CBAd {

    protected void notifyOpened() {
        notifyEvent("opened");
    }

    protected void notifyLeftApplication() {
        notifyEvent("leftApplication");
    }
}
