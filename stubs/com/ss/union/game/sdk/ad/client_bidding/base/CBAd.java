package com.ss.union.game.sdk.ad.client_bidding.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the client-bidding host's part of an adapter: the host's calls reach the
 * adapter's hooks, and each notify passes its event, by name, to the listener that the host set.
 */
public abstract class CBAd {

    public interface Listener {
        void onEvent(String event, Object... args);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void notifyEvent(String event, Object... args) {
        if (listener != null) {
            listener.onEvent(event, args);
        }
    }

    public void load(Context context, Object adSlot) {
        doLoad(context, adSlot);
    }

    protected void doLoad(Context context, Object adSlot) {
    }

    /** Shows later, on the main looper. */
    public void show(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> showInUIThread(activity));
    }

    protected void showInUIThread(Activity activity) {
    }

    public void receiveBidResult(boolean win, double winPrice, int lossType, Map<String, Object> ext) {
        onReceiveBidResult(win, winPrice, lossType, ext);
    }

    protected void onReceiveBidResult(boolean win, double winPrice, int lossType, Map<String, Object> ext) {
    }

    public double getEcpm() {
        return 0;
    }

    public boolean isReady() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    protected void notifyLoadSuccess() {
        notifyEvent("loadSuccess");
    }

    protected void notifyLoadFail(int code, String message) {
        notifyEvent("loadFail", code, message);
    }

    protected void notifyShow() {
        notifyEvent("show");
    }

    public void notifyClick() {
        notifyEvent("click");
    }

    protected void notifyClose() {
        notifyEvent("close");
    }
}
