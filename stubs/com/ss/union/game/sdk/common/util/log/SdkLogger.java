package com.ss.union.game.sdk.common.util.log;

import android.util.Log;

/** Stand-in for the game SDK's logger: writes to the log while DEBUG is set. */
public class SdkLogger {
    public static boolean DEBUG = true;

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
