package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.AppLogOaidListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the game SDK's core. Init succeeds later, on the main looper, with ids made here
 * once for the process; then each AB listener gets an empty config and each OAID listener an id.
 */
public class LGSDKCore {

    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private static final String INSTALL_ID = UUID.randomUUID().toString();
    private static final String SS_ID = UUID.randomUUID().toString();
    private static final String UU_ID = UUID.randomUUID().toString();
    private static final String OAID = UUID.randomUUID().toString();

    private static final List<AppLogAbConfigGetListener> abListeners = new ArrayList<>();
    private static final List<AppLogOaidListener> oaidListeners = new ArrayList<>();

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abListeners.add(listener);
    }

    public static void registerOaIdListener(AppLogOaidListener listener) {
        oaidListeners.add(listener);
    }

    public static void init(Context context, final LGSdkInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onInitSuccess(DEVICE_ID, INSTALL_ID, SS_ID, UU_ID);
            for (AppLogAbConfigGetListener listener : abListeners) {
                listener.onRemoteAbConfigGet(true, "{}");
            }
            for (AppLogOaidListener listener : oaidListeners) {
                listener.onOaidLoaded(OAID);
            }
        });
    }
}
