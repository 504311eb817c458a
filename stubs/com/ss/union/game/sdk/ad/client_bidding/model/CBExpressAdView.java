package com.ss.union.game.sdk.ad.client_bidding.model;

import android.view.View;

import com.ss.union.game.sdk.ad.client_bidding.base.CBAd;

/** Stand-in for the client-bidding host's native express ad view, one loaded ad. */
public abstract class CBExpressAdView extends CBAd {

    public enum ImageMode {
        IMAGE_MODE_UNKNOWN, IMAGE_MODE_LARGE_IMG, IMAGE_MODE_GROUP_IMG, IMAGE_MODE_VIDEO
    }

    public enum InteractionType {
        INTERACTION_TYPE_LANDING_PAGE
    }

    public abstract boolean hasDislike();

    public abstract ImageMode getAdImageMode();

    public abstract InteractionType getInteractionType();

    public abstract String getDescription();

    public abstract String getTitle();

    public abstract void renderInUIThread();

    public abstract View getExpressView();

    public abstract boolean isAdValid();

    public abstract String getAdId();

    public void notifyRenderSuccess(int width, int height) {
        notifyEvent("renderSuccess", width, height);
    }

    public void notifyRenderFail(View view, String message, int code) {
        notifyEvent("renderFail", code, message);
    }

    public void notifyExposure() {
        notifyEvent("exposure");
    }

    protected void notifyVideoStart() {
        notifyEvent("videoStart");
    }

    protected void notifyVideoPause() {
        notifyEvent("videoPause");
    }

    protected void notifyVideoComplete() {
        notifyEvent("videoComplete");
    }

    protected void notifyVideoError(int code, String message) {
        notifyEvent("videoError", code, message);
    }
}
