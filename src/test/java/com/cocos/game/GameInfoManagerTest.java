/*
 * Drives GameInfoManager through a launched game and checks what reaches the script engine, the
 * analytics log, the system services and the manager's own state. Script calls are read back
 * through GameRunner as logged strings, so each assertion compares the exact call text, quoting
 * and escaping included. SDK results are injected by calling the account, real-name and
 * anti-addiction callbacks that the launch registered, which is why every test starts the game
 * first. The network, permission, vibrator, wake lock and clipboard checks set or read Robolectric
 * shadows of the system services.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.base.account.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameInfoManagerTest {

    /**
     * Prefix of each expected script call; the call text follows it directly.
     */
    private static final String JS = "window.JAVATOTS.";

    private Context app;

    @Before
    public void startGame() {
        // Each test gets a launched game, so the SDK callbacks used below are already registered
        // and the first script calls, such as the initial AB test result, are already in the log.
        GameRunner.startGame();
        app = RuntimeEnvironment.getApplication();
    }

    private static User user(String openId) {
        User user = new User();
        user.open_id = openId;
        return user;
    }

    @Test
    public void abTestResultReachesScriptEscaped() throws Exception {
        // With no experiment under the key, the result reaches the script as the word null inside
        // quotes.
        assertTrue(GameRunner.scriptCalls().contains(JS + "callToTsAbTest('null')"));
        // The value is it's, a backslash, a, a newline and b. JSON renders the backslash as two
        // and the newline as backslash-n, then script quoting doubles each backslash again and
        // puts one before the apostrophe, giving it\'s\\\\a\\nb inside the call.
        AppLog.experiments.put("test_target", new JSONObject().put("k", "it's\\a\nb"));
        try {
            // A second launch reads the experiment again; the finally removes it so later tests
            // see no experiment even if the launch throws.
            GameRunner.startGame();
        } finally {
            AppLog.experiments.remove("test_target");
        }
        assertTrue(GameRunner.scriptCalls().contains(JS + "callToTsAbTest('{\"k\":\"it\\'s\\\\\\\\a\\\\nb\"}')"));
    }

    @Test
    public void bindAndSwitchSucceedWithoutChangingTheLogin() {
        String userId = GameInfoManager.getUserId();
        // Callback type 2 is taken as a bind and type 3 as a switch; the open id a\b'c reaches the
        // script as a\\b\'c, with the backslash doubled and the apostrophe escaped.
        LGAccountManager.getAccountService().loginCallback.onSuccess(user("a\\b'c"), 2);
        LGAccountManager.getAccountService().loginCallback.onSuccess(user("s2"), 3);
        List<String> scripts = GameRunner.scriptCalls();

        assertTrue(scripts.contains(JS + "callBindAccountSuccess('a\\\\b\\'c')"));
        assertTrue(scripts.contains(JS + "callSwitchAccountSuccess('s2')"));
        // Neither bind nor switch replaces the signed-in user id or clears the login state.
        assertEquals(userId, GameInfoManager.getUserId());
        assertTrue(GameInfoManager.getLoginState());
    }

    @Test
    public void loginBindAndSwitchFailuresReachScript() {
        // Types 1 to 3 are the login, bind and switch cases; only the login failure passes the
        // code, as text.
        for (int type = 1; type <= 3; type++) {
            LGAccountManager.getAccountService().loginCallback.onFail(new LGSDKResult(-7, "denied"), type);
        }
        List<String> scripts = GameRunner.scriptCalls();

        assertTrue(scripts.contains(JS + "callLoginFail('-7')"));
        assertTrue(scripts.contains(JS + "callBindAccountFail()"));
        assertTrue(scripts.contains(JS + "callSwitchAccountFail()"));
    }

    @Test
    public void globalRealNameSetsTheStateOnlyWhenValidAndAdult() {
        LGSDKDevKit.RealNameManager realName = LGSDKDevKit.getRealNameManager();
        // Starting from an unset state makes the assertions below depend only on these callbacks.
        GameInfoManager.setRealNameState(false);
        // When the second flag is false, no script call is sent and the state stays unset; when
        // both flags are true, the call is sent and the state is set.
        realName.globalRealNameCallback.onSuccess(true, false, null);
        assertFalse(GameRunner.scriptCalls().contains(JS + "callRealNameSuccess()"));
        assertFalse(GameInfoManager.getRealNameState());

        realName.globalRealNameCallback.onSuccess(true, true, null);
        assertTrue(GameRunner.scriptCalls().contains(JS + "callRealNameSuccess()"));
        assertTrue(GameInfoManager.getRealNameState());
    }

    @Test
    public void deviceRealNameNotifiesWithoutStateAndAntiAddictionExits() {
        GameInfoManager.setRealNameState(false);
        GameInfoManager.checkDeviceIsRealName();
        // The device check answers through its own callback, which notifies the script but, unlike
        // the global one, leaves the real-name state unset.
        LGSDKDevKit.getRealNameManager().deviceRealNameCallback.onSuccess(true, true, null);
        // An anti-addiction trigger asks the script to exit the game.
        LGSDKDevKit.getRealNameManager().antiAddictionCallback.onTriggerAntiAddiction();
        List<String> scripts = GameRunner.scriptCalls();

        assertTrue(scripts.contains(JS + "callRealNameSuccess()"));
        assertFalse(GameInfoManager.getRealNameState());
        assertTrue(scripts.contains(JS + "callExitGame()"));
    }

    @Test
    public void eventLogSendsJsonEventsAndDropsOthers() {
        // Only the first call has JSON params, so exactly one event reaches the analytics log,
        // written as the name, a space and the JSON text.
        GameInfoManager.eventLog("level_up", "{\"lv\":3}");
        GameInfoManager.eventLog("x", "not json");
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(AppLog.TAG);

        assertEquals(1, events.size());
        assertEquals("level_up {\"lv\":3}", events.get(0).msg);
    }

    /** A connected active network of the given type; Wi-Fi is connected only when it is that one. */
    private void activeNetwork(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // The active network is connected and of the given type.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    @Test
    public void networkStateFollowsWifiAndTheMobileType() {
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("wifi", GameInfoManager.getNetworkState());

        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        // On mobile the label comes from the telephony network type, which needs READ_PHONE_STATE;
        // the denied case is tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Each type is paired with the label at the same index, and the last one is expected to
        // give other.
        int[] types = {13, 20, 3, 1, 18};
        String[] states = {"4g", "5g", "3g", "2g", "other"};
        for (int i = 0; i < types.length; i++) {
            shadowOf(telephony).setNetworkType(types[i]);
            assertEquals(states[i], GameInfoManager.getNetworkState());
        }
    }

    @Test
    public void networkStateWithoutPermissionOrNetwork() {
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // On mobile without the permission, the label is not permission rather than a network
        // generation.
        assertEquals("not permission", GameInfoManager.getNetworkState());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at all the label is other, the same as the unmatched mobile type.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("other", GameInfoManager.getNetworkState());
    }

    @Test
    public void vibratorRunsOnceForThirtyMillis() {
        GameInfoManager.vibrator();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // Pattern 0, 30 means no delay and then 30 ms of vibration; repeat -1 means the pattern
        // plays once.
        assertArrayEquals(new long[] {0, 30}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileTheGameIsResumed() {
        // setup creates, starts and resumes the activity, so the lock is already held.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A second pause after a resume must release the lock again, not only the first one.
        game.pause().resume().pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void clipboardGivesBackTheCopiedTextOrEmpty() {
        // An empty clipboard reads as the empty string, and copyText returns the text it copied.
        assertEquals("", GameInfoManager.getCopyText());
        assertEquals("abc", GameInfoManager.copyText("abc"));
        assertEquals("abc", GameInfoManager.getCopyText());
    }

    @Test
    public void privacyProtocolReachesTheSdkPage() {
        GameInfoManager.openPrivacyProtocol();
        // Opening the privacy page shows up as exactly one log line under the SDK tag.
        assertEquals(1, ShadowLog.getLogsForTag(LGSDKDevKit.TAG).size());
    }
}
