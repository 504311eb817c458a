package com.ss.union.game.sdk.ad.ylh;

import android.app.Activity;
import android.util.Log;

import com.cocos.game.GameRunner;
import com.ss.union.game.sdk.ad.client_bidding.base.CBAd;
import com.ss.union.game.sdk.ad.client_bidding.model.CBExpressAdView;
import com.ss.union.game.sdk.ad.client_bidding.model.CBInterstitialAdSlot;
import com.ss.union.game.sdk.ad.client_bidding.model.CBNativeExpressAdSlot;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the client-bidding host's part for the interstitial and native express adapters, which
 * nothing in the game calls yet, and prints each event that reaches the host, with the adapters'
 * and the ad network's log lines. Surefire leaves it out unless asked:
 * mvn -q test -Dtest=AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    /** The host's listener: keeps each event in order, with its values, and logs it. */
    static class Host implements CBAd.Listener {
        final List<String> events = new ArrayList<>();
        final Map<String, Object[]> values = new HashMap<>();

        @Override
        public void onEvent(String event, Object... args) {
            events.add(event);
            values.put(event, args);
            Log.i("Host", event + " " + Arrays.toString(args));
        }
    }

    /** Lets the adapters' pool thread finish, then the main looper run. */
    static void settle() throws Exception {
        CBThreadUtils.runOnThreadPool(() -> null).get();
        ShadowLooper.idleMainLooper();
    }

    static CBInterstitialAdSlot interstitialSlot(String posId) {
        CBInterstitialAdSlot slot = new CBInterstitialAdSlot();
        slot.posId = posId;
        return slot;
    }

    /** A slot 600 pixels wide, of automatic height. */
    static CBNativeExpressAdSlot nativeSlot(String posId, int adCount) {
        CBNativeExpressAdSlot slot = new CBNativeExpressAdSlot();
        slot.posId = posId;
        slot.expectWidth = 600;
        slot.adCount = adCount;
        return slot;
    }

    @Test
    public void run() throws Exception {
        Activity activity = GameRunner.startGame();
        ShadowLog.stream = System.out;

        YlhInterstitialAd interstitial = new YlhInterstitialAd();
        interstitial.setListener(new Host());
        interstitial.load(activity, interstitialSlot("interstitial_1"));
        settle();
        interstitial.isReady();
        interstitial.getEcpm();
        interstitial.show(activity);
        settle();
        interstitial.receiveBidResult(true, 12.9, 0, null);
        interstitial.onDestroy();
        settle();
        interstitial.isReady();

        YlhNativeExpressAd nativeAd = new YlhNativeExpressAd();
        Host nativeHost = new Host();
        nativeAd.setListener(nativeHost);
        nativeAd.load(activity, nativeSlot("native_1", 1));
        settle();
        CBExpressAdView view = ((List<CBExpressAdView>) nativeHost.values.get("loadSuccess")[0]).get(0);
        view.setListener(new Host());
        view.renderInUIThread();
        settle();
        view.getEcpm();
        view.receiveBidResult(false, 0, 1, null);
        view.onDestroy();
        settle();
        view.isAdValid();
    }
}
