package com.ss.union.game.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.announcement.callback.LGQueryAnnouncementCountCallback;
import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * Stand-in for the game SDK's services: real name, announcements and the privacy page. It has no
 * screens; the real-name callbacks are kept, so that a test can play what the SDK would answer.
 */
public class LGSDKDevKit {

    public static final String TAG = "LGSDK";

    private static final RealNameManager REAL_NAME_MANAGER = new RealNameManager();
    private static final AnnouncementService ANNOUNCEMENT_SERVICE = new AnnouncementService();

    public static RealNameManager getRealNameManager() {
        return REAL_NAME_MANAGER;
    }

    public static AnnouncementService getAnnouncementService() {
        return ANNOUNCEMENT_SERVICE;
    }

    public static void openPrivacyProtocol() {
        Log.i(TAG, "privacy protocol page opened");
    }

    public static class RealNameManager {
        public LGAntiAddictionGlobalCallback antiAddictionCallback;
        public LGRealNameCallback globalRealNameCallback;
        public LGRealNameCallback deviceRealNameCallback;

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionCallback = callback;
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
            globalRealNameCallback = callback;
        }

        /** Later, on the main looper: this device has no verified real name. */
        public void fetchDeviceRealName(final LGRealNameCallback callback) {
            deviceRealNameCallback = callback;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(false, false, null));
        }
    }

    public static class AnnouncementService {
        /** Later, on the main looper: there are no announcements. */
        public void queryCount(final LGQueryAnnouncementCountCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new LGAnnouncementCountModel()));
        }
    }
}
