/*
 * Connects the Cocos game's script layer to Android services and the game SDK. init stores the
 * activity that later calls use for system services. initSDK registers the global anti-addiction,
 * real-name, login and AB-config listeners before starting the SDK; its success callback records
 * the device id and then checks real-name status and opens login. Results return as script source
 * strings, which callbackToJs (prefixed with window.JAVATOTS.) or callbackGlobalToJs evaluates on
 * the game thread. Static fields hold state shared by all calls: login and real-name flags, user
 * and device ids, and a single cached reward ad with its loading flag.
 */
package com.cocos.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.bytedance.applog.AppLog;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.d.ae;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.announcement.callback.LGQueryAnnouncementCountCallback;
import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.AppLogOaidListener;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.json.JSONObject;

/**
 * Static methods reach the activity and wake lock through the lazily created singleton; everything
 * else lives in static fields.
 */
public class GameInfoManager {

    private static final String TAG = "GameInfoManagerLog";
    /**
     * Created on the first getInstance call and holds only the activity and the wake lock.
     */
    private static GameInfoManager instance = null;
    /**
     * Holds the open id of the last successful normal login (type 1). It stays empty until then;
     * bind and switch results do not change it.
     */
    private static String mUserId = "";

    /**
     * Set by init. Every method that asks for a system service or shows SDK UI dereferences it, so
     * calling any of them before init throws NullPointerException.
     */
    private CocosActivity context;
    /**
     * Only the login callback sets this flag, and only to true. No shown code resets it to false
     * on logout or failure.
     */
    private static boolean isLoginSuccess = false;
    /**
     * Set to true only by the global real-name callback, and only for a valid adult.
     * checkDeviceIsRealName reports success to script without touching it.
     */
    private static boolean isRealNameSuccess = false;
    /**
     * Filled from the deviceID passed to the SDK init success callback; empty before that.
     */
    public static String mDeviceId = "";
    /**
     * Assigned in init; vibrator() dereferences it without a null check.
     */
    public static Vibrator mVibrator;
    /**
     * Created in init and acquired and released by the resume and pause hooks below.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * The first caller creates the instance; later calls return that same object.
     */
    public static GameInfoManager getInstance() {
        if (instance == null) {
            instance = new GameInfoManager();
        }
        return instance;
    }

    /**
     * Must run before initSDK and before any method that reads context, because the activity is
     * stored only here.
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void init(CocosActivity _context) {
        getInstance().context = _context;

        // getSystemService can return null, which would later make vibrator() throw.
        mVibrator = (Vibrator) getInstance().context.getSystemService(Context.VIBRATOR_SERVICE);
        PowerManager powerManager = (PowerManager) getInstance().context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // FULL_WAKE_LOCK keeps the screen on while it is held. The tag is passed through
            // unchanged.
            getInstance().wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "wNNzSSeLhdUBQoOOoQ");
        }
        //获取AB实验结果
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean isNewUser, String abConfig) {
                // Runs when remote AB config arrives. It reads the test_target experiment with
                // exposure group default and forwards the result to script, unlike the
                // logging-only listener that initSDK registers.
                Log.e(TAG, "ab config get. changed = " + isNewUser + " abConfig = " + abConfig);

                //获取某个实验的结果
                JSONObject exposure = new JSONObject();
                try {
                    //曝光参数：透传到AppLog埋点事件中
                    exposure.put("group", "default");
                } catch (Throwable e) {
                }
                JSONObject abResult = AppLog.getAbConfig("test_target", exposure);
                // The JSON text is escaped so a quote or line break inside it cannot end the
                // single-quoted argument early. For example, {"k":"it's"} is passed as
                // {"k":"it\'s"}. An experiment with no config is passed as the text null.
                callbackToJs("callToTsAbTest('"+ escapeJs(String.valueOf(abResult))+"')");
                Log.e(TAG, "abResult = " + ((abResult != null) ? abResult.toString() : ""));
            }
        });

    }

    // 转义后放入JS单引号字符串中
    private static String escapeJs(String value) {
        // Backslashes are doubled first; otherwise the backslashes added for quotes and line
        // breaks would themselves be doubled. For a'b the result is a\'b. With the other order it
        // would become a\\'b, and the quote would close the string. String.valueOf turns a null
        // input into the text null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Posts the call to the game thread with runOnGameThread rather than evaluating on the
     * caller's thread. The text becomes a method call on window.JAVATOTS, so callExitGame() is
     * evaluated as window.JAVATOTS.callExitGame().
     */
    private static void callbackToJs(final String data) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window.JAVATOTS." + data);
            }
        });
    }
    /**
     * Same game-thread posting as callbackToJs, but the text is evaluated as written at global
     * scope. The ad callbacks use this form.
     */
    private static void callbackGlobalToJs(final String data) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(data);
            }
        });
    }

    /**
     * Needs init to have run with a PowerManager available, because wakeLock is only set there.
     */
    public static void onResumeAcqure(){
        // Acquired without a timeout, so the screen stays on until onPauseRelease runs.
        getInstance().wakeLock.acquire();
    }
    /**
     * Releases what onResumeAcqure took, so the screen is no longer held on while paused.
     */
    public static void onPauseRelease(){
        // Wake locks are reference counted by default, so each acquire needs one matching release,
        // and releasing one that is not held throws.
        getInstance().wakeLock.release();
    }
    /**
     * eventStr must be JSON object text, for example {"level":3}. If parsing fails, the exception
     * is caught and printed, and no event is sent.
     */
    public static void eventLog(String eventName,String eventStr ) {
        try {
            JSONObject event  = new JSONObject(eventStr);
            AppLog.onEventV3(eventName,event);
            Log.d("eventName",eventName + "  "+ eventStr);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns other, wifi, not permission, 5g, 4g, 3g or 2g. A cellular type not listed below,
     * such as an unknown type, keeps the initial value other.
     */
    public static String getNetworkState() {
        ConnectivityManager connMgr = (ConnectivityManager) getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);

        String netWorkState = "other";
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // With no active network, or one that is not available, the result is other before
            // Wi-Fi or cellular is checked.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return netWorkState;
            }

            // Wi-Fi is checked separately from the active network. A Wi-Fi link that is only
            // connecting is also reported as wifi.
            NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfoWifi != null) {
                NetworkInfo.State wifi = networkInfoWifi.getState();
                if (wifi != null) {
                    if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                        netWorkState = "wifi";
                        return netWorkState;
                    }
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return netWorkState;
            }

            // Reading the cellular network type needs READ_PHONE_STATE, so without that permission
            // the method returns not permission instead of a generation.
            if (ActivityCompat.checkSelfPermission(getInstance().context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "not permission";
            }

            int networkType = telephonyManager.getNetworkType();
            // NR is checked before the switch and reported as 5g.
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                netWorkState = "5g";
            } else {
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netWorkState = "2g";
                        break;

                    case 19: // LTE carrier aggregation; its constant is hidden from apps
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netWorkState = "4g";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netWorkState = "3g";
                        break;
                }
            }
        }

        return netWorkState;
    }

    /**
     * Needs init to have set mVibrator, or this throws NullPointerException.
     */
    public static void vibrator() {
        long[] pattern = {0,30};// 等待0ms 振动30ms
        mVibrator.vibrate(pattern,-1);//-1不重复
    }

    /**
     * Every listener is registered before LGSDKCore.init, so they are in place when the SDK starts
     * reporting. context must already be set by init.
     */
    public static void initSDK() {
        //1.注册全局防沉迷回调
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                Log.d(TAG, "onTriggerAntiAddiction(), exit");
                // When anti-addiction triggers, the SDK side does nothing else here; script
                // receives callExitGame() and handles the exit.
                GameInfoManager.callExitGame();
            }
        });
        // 实名认证全局回调
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameVaild, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Log.d(TAG, "getRealNameManager isRealNameVaild onsuc:" + isRealNameVaild + ".isAdult:" + isAdult);
                // Both conditions are needed. A verified minor leaves the flag false and sends
                // nothing to script, not even callRealNameFail.
                if (isRealNameVaild && isAdult) {
                    setRealNameState(true);
                    GameInfoManager.callRealNameSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed verification is only logged; script is not notified.
                Log.d("RealNameAuthResult", "onFail errorCode : " + errorCode + "--errorMsg = " + errorMsg);
            }
        });
        /*账号注册账号回调*/
        initLGAccountSDK();

        /**推送*/
        initLGPushSDK();

        //获取AB实验结果
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean isNewUser, String abConfig) {
                // This local TAG shadows the class constant. This listener only logs the
                // experiment result; the one registered in init also forwards it to script.
                final String TAG = "DemoApplication";
                Log.e(TAG, "ab config get. changed = " + isNewUser + " abConfig = " + abConfig);
                //获取某个实验的结果
                JSONObject exposure = new JSONObject();
                try {
                    //曝光参数：透传到AppLog埋点事件中
                    exposure.put("group", "default");
                } catch (Throwable e) {
                }
                JSONObject abResult = AppLog.getAbConfig("test_target", exposure);
                Log.e(TAG, "abResult = " + ((abResult != null) ? abResult.toString() : ""));
            }
        });
        /*获取OaId*/
        if (ae.a(getInstance().context)) {
            // The listener is registered only when ae.a returns true, and the loaded id is only
            // logged.
            LGSDKCore.registerOaIdListener(
                    new AppLogOaidListener() {
                        @Override
                        public void onOaidLoaded(String oaid) {
                            Log.e(TAG, "OaId = " + oaid);
                        }
                    }
            );
        }
        //2.初始化
        LGSDKCore.init(getInstance().context.getApplicationContext(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(final String deviceID, String installID, String ssID, String uuID) {
                Log.e("test", "sdk init success" + ", deviceID = " + deviceID + " installID = "
                        + installID + " ssID = " + ssID + " uuID = " + uuID);
                // The device id is stored before script is told that init succeeded, so the
                // callPlatformInitSuccess handler can already read it through getDeviceId.
                setDeviceId(deviceID);

                callbackToJs("callPlatformInitSuccess()");
                // isDebug always returns false, so after every successful init the device
                // real-name check runs and the login view opens.
                if (!isDebug()) {
                    checkDeviceIsRealName();
                    showLoginView();
                }
            }

            @Override
            public void onInitFailed(int code, String message) {
                // On failure script never receives callPlatformInitSuccess, and login is not
                // shown.
                Log.e("test", "sdk init failed" + ", code = " + code + " message = " + message);
            }
        });

    }

    /**
     * Routes each login result by apiLoginType: 1 is a normal login, 2 a bind and 3 a switch.
     * Other values are ignored. Only a successful type 1 updates the stored login flag and user
     * id.
     */
    private static void initLGAccountSDK(){
        //注册弹框前回调
        LGAccountManager.getAccountService().setGlobalLoginBoxPopCallBack(new ILoginBoxPopCallBack() {
            @Override
            public void onPreparePop() {
            }
        });
        //注册登录全局回调
        LGAccountManager.getAccountService().setGlobalLoginCallback(new LGGlobalLoginCallback() {
            @Override
            public void onSuccess(User user, int apiLoginType) {
                String result;
                switch (apiLoginType) {
                    case 1:
                        result = "login success\n" + user + "--apiLoginType = " + apiLoginType;
                        Log.d(TAG, "loginsuccess");
                        // Script is notified first; the static flag and id are set right after on
                        // this thread. The script call is posted, so it runs after both are
                        // stored.
                        GameInfoManager.callLoginSuccess(user.open_id);
                        setLoginState(true);
                        setUserId(user.open_id);
                        break;
                    case 2:
                        result = "bind success\n" + user + "--apiLoginType = " + apiLoginType;
                        GameInfoManager.callBindAccountSuccess(user.open_id);
                        break;
                    case 3:
                        result = "switch success\n" + user + "--apiLoginType = " + apiLoginType;
                        GameInfoManager.callSwitchAccountSuccess(user.open_id);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFail(LGSDKResult lgsdkResult, int apiLoginType) {
                String result;
                switch (apiLoginType) {
                    case 1:
                        result = "login onFail:" + lgsdkResult.getCode() + ",error Msg: " + lgsdkResult.getMsg()
                                + "--apiLoginType = " + apiLoginType;
                        Log.d(TAG, result);
                        // The numeric SDK error code is passed to script as a quoted string, for
                        // example callLoginFail('1001').
                        GameInfoManager.callLoginFail(String.valueOf(lgsdkResult.getCode()));
                        break;
                    case 2:
                        result = "bind onFail:" + lgsdkResult.getCode() + ",error Msg: " + lgsdkResult.getMsg()
                                + "--apiLoginType = " + apiLoginType;
                        GameInfoManager.callBindAccountFail();
                        break;
                    case 3:
                        result = "switch onFail:" + lgsdkResult.getCode() + ",error Msg: " + lgsdkResult.getMsg()
                                + "--apiLoginType = " + apiLoginType;
                        GameInfoManager.callSwitchAccountFail();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 查询公告数
     */
    private void queryAnnouncementNum() {
        // Only failures are logged; a successful count result is ignored.
        LGSDKDevKit.getAnnouncementService().queryCount(new LGQueryAnnouncementCountCallback() {
            @Override
            public void onFail(int code, String msg) {
                Log.d("LG_Announcement", "code = " + code + "---message = " + msg);
            }

            @Override
            public void onSuccess(LGAnnouncementCountModel countModel) {
            }
        });

    }


    public static String getDeviceId() {
        return mDeviceId;
    }

    public static void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Anti-addiction uses this to ask script to end the game.
     */
    public static void callExitGame() {
        callbackToJs("callExitGame()");
    }

    public static void setUserId(String id) {
        mUserId = id;
    }
    public static String getUserId() {
        return mUserId;
    }

    public static void setLoginState(boolean state) {
        isLoginSuccess = state;
    }
    public static boolean getLoginState() {
        return isLoginSuccess;
    }
    public static void setRealNameState(boolean state) {
        isRealNameSuccess = state;
    }
    public static boolean getRealNameState() {
        return isRealNameSuccess;
    }
    public static void openPrivacyProtocol() {
        LGSDKDevKit.openPrivacyProtocol();
    }
    /**
     * Queries the device's real-name status. Unlike the global callback, success here does not set
     * isRealNameSuccess, and failure is ignored.
     */
    public static void checkDeviceIsRealName() {
        LGSDKDevKit.getRealNameManager().fetchDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameVaild, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Log.d(TAG, "isRealNameVaild onSuccess:" + isRealNameVaild + "isAulet: " + isAdult);
                if (isRealNameVaild && isAdult) {
                    GameInfoManager.callRealNameSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }
    /**
     * Fixed to false, so the debug checks in initSDK and showLoginView always take the non-debug
     * path.
     */
    public static boolean isDebug() {
        return false;
    }

    public static void showLoginView() {
        if (!isDebug()) {
            Log.d(TAG, "showloginview");
            // The login result arrives through the global callback registered in initLGAccountSDK,
            // not through a return value.
            LGAccountManager.getAccountService().normalLogin(getInstance().context);
        }

    }

    //设置剪切板内容
    public static String copyText(String content) {
        // Replaces the clipboard with plain text under a fixed label and returns the same content
        // to the caller.
        ClipboardManager clipboard = (ClipboardManager) getInstance().context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(mClipData);
        return content;
    }

    //返回剪切板内容
    public static String getCopyText(){
        // Returns "" when there is no clipboard service, no clip, no item, or a first item with no
        // text, such as a copied link or image.
        ClipboardManager clipMan = (ClipboardManager)getInstance().context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipMan == null) {
            return "";
        }
        if (!clipMan.hasPrimaryClip()) {
            return "";
        }
        if ( clipMan.getPrimaryClip().getItemCount() > 0){
            CharSequence retVal = clipMan.getPrimaryClip().getItemAt(0).getText();
            if (TextUtils.isEmpty(retVal)) {
                return "";
            }
            return retVal.toString();
        }
        return "";
    }


    /**
     * Sent both after a device check and after the global real-name callback for a valid adult.
     */
    public static void callRealNameSuccess() {
        callbackToJs("callRealNameSuccess()");
    }

    public static void callRealNameFail() {
        callbackToJs("callRealNameFail()");
    }

    /**
     * The open id is escaped because it is placed inside a single-quoted script argument.
     */
    public static void callLoginSuccess(String openId) {
        callbackToJs("callLoginSuccess('"+escapeJs(openId)+"')");
    }

    public static void callLoginFail(String code) {
        callbackToJs("callLoginFail('"+escapeJs(code)+"')");
    }

    public static void callSwitchAccountSuccess(String openId) {
        callbackToJs("callSwitchAccountSuccess('"+escapeJs(openId)+"')");
    }

    public static void callSwitchAccountFail() {
        callbackToJs("callSwitchAccountFail()");
    }

    public static void callBindAccountSuccess(String openId) {
        callbackToJs("callBindAccountSuccess('"+escapeJs(openId)+"')");
    }

    public static void callBindAccountFail() {
        callbackToJs("callBindAccountFail()");
    }


    /**
     * At most one ad is cached; null means none is ready to show. It is cleared after each showing
     * ends, so a loaded ad is shown at most once.
     */
    private static LGMediationAdRewardVideoAd rewardVideoAd = null;
    /**
     * True from the request until one of the load callbacks runs. While it is true, loadAd and
     * showAd return a -1 code instead of acting.
     */
    private static boolean isLoadingAd = false;

    /**
     * Reports to script through callbackRewardLoadVideoResult: -1 if a load is already running,
     * 200 when an ad is loaded, and -2 with the SDK code and message on error.
     */
    public static void loadAd() {
        if (isLoadingAd) {
            callbackGlobalToJs("callbackRewardLoadVideoResult(-1,'loadAd 广告正在加载中...')");
            return;
        }

        // Every request uses the same fixed parameters, including the code id, user id and a
        // reward of 3 coins.
        LGMediationAdRewardVideoAdDTO params = new LGMediationAdRewardVideoAdDTO();
        params.context = getInstance().context;
        params.codeID = "102158269";
        params.userID = "user123"; //non-null
        params.rewardName = "金币";
        params.rewardAmount = 3;
        params.videoPlayOrientation = 1;
        params.mediaExtraKey = "media_key";
        params.mediaExtra = "media_extra";
        params.isPopDownLoadWindow = true;

        LGAdManager.getMediationAdService().loadRewardAd(getInstance().context, params, new LGMediationAdService.MediationRewardVideoAdListener() {

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd rewardVideoAd) {
                isLoadingAd = false;
                GameInfoManager.rewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd rewardVideoAd) {
                isLoadingAd = false;
                GameInfoManager.rewardVideoAd = rewardVideoAd;
                callbackGlobalToJs("callbackRewardLoadVideoResult(200,'2000','loadAd onRewardVideoAdLoad')");
            }

            @Override
            public void onError(int code, String message) {
                isLoadingAd = false;
                // The code is an int and needs no escaping; the SDK message is escaped before it
                // is quoted.
                callbackGlobalToJs("callbackRewardLoadVideoResult(-2,'"+code+"','"+escapeJs(message)+"')");
            }
        });
        isLoadingAd = true;
    }

    /**
     * Reports through callbackRewardVideoResult: -1 while loading, -11 with no ready ad, -2 shown,
     * -3 show failed, -4 clicked, -5 closed, 201 video complete, -6 video error, 200 reward
     * verified and -7 skipped.
     */
    public static void showAd()
    {
        // 广告正在加载中
        if (isLoadingAd){
            callbackGlobalToJs("callbackRewardVideoResult(-1,'广告正在加载中...')");
            return;
        }

        // A cached ad can exist but not be ready yet; in that case showAd reports -11, the same as
        // when no ad is cached.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                @Override
                public void onRewardedAdShow() {
                    callbackGlobalToJs("callbackRewardVideoResult(-2, 'RewardVideoAd show')");
                }

                @Override
                public void onRewardedAdShowFail(int code, String message) {
                    String msg = "RewardVideoAd onRewardedAdShowFail code = " + code + "---message = " + message;
                    callbackGlobalToJs("callbackRewardVideoResult(-3, '" + escapeJs(msg) + "')");
                    rewardVideoAd = null;
                }

                @Override
                public void onRewardClick() {
                    callbackGlobalToJs("callbackRewardVideoResult(-4, 'RewardVideoAd bar click')");
                }

                @Override
                public void onRewardedAdClosed() {
                    rewardVideoAd = null;
                    // Closing starts loading the next ad, so one can be ready for the next showAd.
                    // Script gets -5 after that load request is sent.
                    loadAd();
                    callbackGlobalToJs("callbackRewardVideoResult(-5, 'RewardVideoAd close')");
                }

                @Override
                public void onVideoComplete() {
                    callbackGlobalToJs("callbackRewardVideoResult(201, 'RewardVideoAd complete')");
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    callbackGlobalToJs("callbackRewardVideoResult(-6, 'RewardVideoAd error')");
                    rewardVideoAd=null;
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {

                    // The reward code 200 is sent only when the SDK verifies the reward; an
                    // unverified result just clears the ad.
                    if (rewardVerify) {
                        callbackGlobalToJs("callbackRewardVideoResult(200, 'onRewardVerify')");
                    }
                    rewardVideoAd=null;
                }

                @Override
                public void onSkippedVideo() {
                    callbackGlobalToJs("callbackRewardVideoResult(-7, 'RewardVideoAd onSkippedVideo')");
                    rewardVideoAd=null;
                }
            });

            // The interaction callback is attached before showing, so no show or reward event is
            // missed.
            rewardVideoAd.showRewardAd(getInstance().context);

        } else {
            callbackGlobalToJs("callbackRewardVideoResult(-11, '请先加载广告')");
        }
    }

    /**
     * Frees the cached ad and clears the reference so showAd reports -11 afterward. The wake lock
     * is not touched here.
     */
    public static void onDestroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }



    private static void initLGPushSDK(){
    }
}
