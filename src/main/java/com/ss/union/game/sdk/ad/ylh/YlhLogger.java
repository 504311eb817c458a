/*
 * Writes this package's log lines as tag, slot and message under one shared log tag, and only when
 * the SDK's debug flag is set; logError appends the throwable's stack trace.
 */
package com.ss.union.game.sdk.ad.ylh;

import android.util.Log;

import com.ss.union.game.sdk.common.util.log.SdkLogger;

class YlhLogger {

    public static void log(String tag, String slot, String message) {
        if (SdkLogger.DEBUG) {
            SdkLogger.log("ClientBidingAD_YLH", tag + " " + slot + " " + message);
        }
    }

    public static void logError(String tag, String slot, String message,Throwable throwable) {
        if (SdkLogger.DEBUG) {
            SdkLogger.log("ClientBidingAD_YLH",
                    tag + " " + slot + " " + message+" \n " + Log.getStackTraceString(throwable));
        }
    }

}
