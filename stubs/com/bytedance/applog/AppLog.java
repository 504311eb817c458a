package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for AppLog, the analytics SDK: events go to the log under TAG, and AB configs are
 * answered from the experiments it holds.
 */
public class AppLog {

    public static final String TAG = "AppLog";

    /** The experiments this process takes part in, by key. None here; a test may put one. */
    public static final JSONObject experiments = new JSONObject();

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + params);
    }

    /** The experiment's config, or null when this process has none under the key. */
    public static JSONObject getAbConfig(String key, JSONObject exposure) {
        return experiments.optJSONObject(key);
    }
}
