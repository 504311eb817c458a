package com.ss.union.game.sdk.core.applog;

/** Stand-in for the game SDK's listener for the device's OAID. */
public interface AppLogOaidListener {
    void onOaidLoaded(String oaid);
}
