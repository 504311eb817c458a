package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the game's JS VM: each script it is given is written to the log under TAG, which
 * is how a run sees what the script got.
 */
public class CocosJavascriptJavaBridge {

    public static final String TAG = "CocosJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
