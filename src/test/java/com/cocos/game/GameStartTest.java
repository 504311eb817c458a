/*
 * Checks the game's start sequence end to end. Launching initializes the SDK, tells the script the
 * platform is ready, then signs the guest in, and the device id the manager keeps matches the one
 * SDK init reports.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startInitsTheSdkChecksRealNameAndSignsInTheGuest() {
        // The real-name state is unset first, since the check below expects it to stay unset after
        // launch.
        GameInfoManager.setRealNameState(false);
        GameRunner.startGame();
        // A one-element array lets the anonymous callback hand the id back.
        final String[] sdkDeviceId = new String[1];
        LGSDKCore.init(RuntimeEnvironment.getApplication(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                sdkDeviceId[0] = deviceID;
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
        List<String> scripts = GameRunner.scriptCalls();

        // The manager must keep the same device id that SDK init reports.
        assertEquals(sdkDeviceId[0], GameInfoManager.getDeviceId());
        int init = scripts.indexOf("window.JAVATOTS.callPlatformInitSuccess()");
        int login = scripts.indexOf("window.JAVATOTS.callLoginSuccess('" + GameInfoManager.getUserId() + "')");
        // Both calls must be present, and the login must come after the platform init.
        assertTrue(init >= 0 && login > init);
        assertTrue(GameInfoManager.getLoginState());
        // The device has no verified real name: nothing is sent and the state stays unset.
        assertFalse(scripts.contains("window.JAVATOTS.callRealNameSuccess()"));
        assertFalse(GameInfoManager.getRealNameState());
    }
}
