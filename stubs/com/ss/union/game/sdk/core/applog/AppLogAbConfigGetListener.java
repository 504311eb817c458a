package com.ss.union.game.sdk.core.applog;

/** Stand-in for the game SDK's listener for the AB test config. */
public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean isNewUser, String abConfig);
}
