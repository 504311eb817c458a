package com.ss.union.game.sdk.core.announcement.callback;

import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;

/** Stand-in for the game SDK's callback of an announcement count query. */
public interface LGQueryAnnouncementCountCallback {
    void onFail(int code, String msg);

    void onSuccess(LGAnnouncementCountModel countModel);
}
