package com.ss.union.game.sdk.core.antiAddiction.callback;

/** Stand-in for the game SDK's callback when anti-addiction stops play. */
public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
