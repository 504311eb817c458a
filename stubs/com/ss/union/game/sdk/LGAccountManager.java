package com.ss.union.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.core.base.account.model.User;

import java.util.UUID;

/**
 * Stand-in for the game SDK's account module. It has no sign-in screens: a login signs in a new
 * guest. Its callbacks are kept, so that a test can play what the SDK's screens would answer.
 */
public class LGAccountManager {

    private static final AccountService ACCOUNT_SERVICE = new AccountService();

    public static AccountService getAccountService() {
        return ACCOUNT_SERVICE;
    }

    public static class AccountService {
        private ILoginBoxPopCallBack loginBoxPopCallBack;
        public LGGlobalLoginCallback loginCallback;

        public void setGlobalLoginBoxPopCallBack(ILoginBoxPopCallBack callBack) {
            loginBoxPopCallBack = callBack;
        }

        public void setGlobalLoginCallback(LGGlobalLoginCallback callback) {
            loginCallback = callback;
        }

        /** Later, on the main looper: the box's callback, then a type 1 login of a new guest. */
        public void normalLogin(Context context) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loginBoxPopCallBack.onPreparePop();
                User guest = new User();
                guest.open_id = UUID.randomUUID().toString();
                loginCallback.onSuccess(guest, 1);
            });
        }
    }
}
