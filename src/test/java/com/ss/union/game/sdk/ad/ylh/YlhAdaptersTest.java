/*
 * Tests the GDT adapters for reward video, interstitial and native express ads against a
 * client-bidding host. Each adapter reports to an AdapterExample.Host, whose recorded event names
 * and argument arrays are compared in order. AdapterExample.settle runs the adapters' pool work
 * and then the main looper before each check. Prices come from static price fields on the
 * network's ad classes, which tests set and reset to -1 in finally blocks. Win and loss
 * notifications are read back from the network's log under IBidding.TAG and compared with maps
 * built by YlhBidHelper.
 */
package com.ss.union.game.sdk.ad.ylh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cocos.game.GameRunner;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.ss.union.game.sdk.ad.client_bidding.base.CBRewardVideoAd;
import com.ss.union.game.sdk.ad.client_bidding.error.CBErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.model.CBExpressAdView;
import com.ss.union.game.sdk.ad.client_bidding.model.CBNativeExpressAdSlot;
import com.ss.union.game.sdk.ad.client_bidding.model.CBRewardVideoAdSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YlhAdaptersTest {

    private Activity activity;

    @Before
    public void startGame() {
        activity = GameRunner.startGame();
    }

    /** The win and loss notifications that the ad network got, in order. */
    private static List<String> bids() {
        List<String> bids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(IBidding.TAG)) {
            // Only lines starting with win or loss are bids; the same tag also carries other
            // lines, such as the reward load's volume line.
            if (item.msg.startsWith("win ") || item.msg.startsWith("loss ")) {
                bids.add(item.msg);
            }
        }
        return bids;
    }

    private static CBRewardVideoAdSlot rewardSlot() {
        CBRewardVideoAdSlot slot = new CBRewardVideoAdSlot();
        // The reward name, amount and mute flag set here are what the reward and the first log
        // line are checked against.
        slot.posId = "r1";
        slot.rewardName = "gold";
        slot.rewardAmount = 5;
        slot.muted = true;
        return slot;
    }

    @Test
    public void rewardAdLoadsMutedShowsAndRewardsFromTheSlot() throws Exception {
        AdapterExample.Host host = new AdapterExample.Host();
        YlhRewardVideoAd ad = new YlhRewardVideoAd();
        ad.setListener(host);
        ad.load(activity, rewardSlot());
        AdapterExample.settle();
        // A muted slot makes the load log the volume as off, as the first line under the bidding
        // tag.
        assertEquals("reward ad r1 volume off", ShadowLog.getLogsForTag(IBidding.TAG).get(0).msg);
        assertTrue(ad.isReady());

        ad.show(activity);
        AdapterExample.settle();
        // One load and one show yield this whole sequence; the reward comes after the video
        // completes and before the close.
        assertEquals(Arrays.asList("loadSuccess", "videoCached", "show", "videoComplete", "reward", "close"), host.events);
        CBRewardVideoAd.RewardResult reward = (CBRewardVideoAd.RewardResult) host.values.get("reward")[0];
        assertTrue(reward.rewardVerify);
        assertEquals("gold", reward.rewardName);
        assertEquals(5, reward.rewardAmount);
        // The reward's extra holds only the slot's posId.
        assertEquals(Collections.singletonMap("posId", "r1"), reward.extra);
        // A shown ad is used up, so it is no longer ready.
        assertFalse(ad.isReady());
    }

    @Test
    public void rewardAdPricesAndBidsOnlyWhileLoaded() throws Exception {
        YlhRewardVideoAd ad = new YlhRewardVideoAd();
        // A bid result before any load sends nothing; bids() below holds only the two results
        // given while the ad was loaded.
        ad.receiveBidResult(true, 5, 0, null);
        ad.load(activity, rewardSlot());
        AdapterExample.settle();
        // At the network's default price the ecpm reads 0, and a price of 1500 reads back as
        // 1500.0.
        assertEquals(0.0, ad.getEcpm(), 0);
        RewardVideoAD.price = 1500;
        try {
            assertEquals(1500.0, ad.getEcpm(), 0);
        } finally {
            RewardVideoAD.price = -1;
        }
        // The win price 12.9 is truncated to 12 in the win map, with 0 as the highest loss price;
        // the loss reason 3 goes through unchanged.
        ad.receiveBidResult(true, 12.9, 0, null);
        ad.receiveBidResult(false, 0, 3, null);
        ad.onDestroy();
        // After destroy a win is dropped, and the ad is not ready.
        ad.receiveBidResult(true, 20, 0, null);

        assertFalse(ad.isReady());
        assertEquals(Arrays.asList("win " + YlhBidHelper.buildWinInfo(12, 0), "loss " + YlhBidHelper.buildLossInfo(3)), bids());
    }

    @Test
    public void interstitialLoadFailsWithoutAnActivityOrAPosId() throws Exception {
        AdapterExample.Host noActivity = new AdapterExample.Host();
        YlhInterstitialAd ad = new YlhInterstitialAd();
        ad.setListener(noActivity);
        // The application context is not an Activity, so the load fails with LOAD_ERROR's code.
        ad.load(RuntimeEnvironment.getApplication(), AdapterExample.interstitialSlot("i1"));
        AdapterExample.Host noPosId = new AdapterExample.Host();
        // The listener is swapped before settle, yet the first failure must still reach
        // noActivity.
        ad.setListener(noPosId);
        // An empty posId fails with code 4001 and a plain message, checked as the exact argument
        // array.
        ad.load(activity, AdapterExample.interstitialSlot(""));
        AdapterExample.settle();

        Object[] fail = noActivity.values.get("loadFail");
        assertEquals(CBErrorCode.LOAD_ERROR.code, fail[0]);
        assertTrue(((String) fail[1]).endsWith("context is not Activity"));
        assertArrayEquals(new Object[] {4001, "posId is empty"}, noPosId.values.get("loadFail"));
    }

    @Test
    public void interstitialLoadsShowsPricesBidsAndIsDestroyed() throws Exception {
        AdapterExample.Host host = new AdapterExample.Host();
        YlhInterstitialAd ad = new YlhInterstitialAd();
        ad.setListener(host);
        ad.load(activity, AdapterExample.interstitialSlot("i1"));
        AdapterExample.settle();
        assertTrue(ad.isReady());
        ad.show(activity);
        AdapterExample.settle();
        // Opened comes before show, and close ends the sequence.
        assertEquals(Arrays.asList("loadSuccess", "opened", "show", "close"), host.events);

        // Reloading with a new posId gives a fresh ad to price and bid on.
        ad.load(activity, AdapterExample.interstitialSlot("i2"));
        AdapterExample.settle();
        // A price of 800 reads back as 800.0, and after the reset to -1 the ecpm reads 0.
        UnifiedInterstitialAD.price = 800;
        try {
            assertEquals(800.0, ad.getEcpm(), 0);
        } finally {
            UnifiedInterstitialAD.price = -1;
        }
        assertEquals(0.0, ad.getEcpm(), 0);
        // The loss with reason 2 is the only bid sent, because the win after destroy is dropped.
        ad.receiveBidResult(false, 0, 2, null);
        ad.onDestroy();
        AdapterExample.settle();
        ad.receiveBidResult(true, 20, 0, null);
        assertFalse(ad.isReady());
        assertEquals(Collections.singletonList("loss " + YlhBidHelper.buildLossInfo(2)), bids());
    }

    @Test
    public void nativeAdLoadsRendersAndRoutesEachViewsEvents() throws Exception {
        AdapterExample.Host host = new AdapterExample.Host();
        YlhNativeExpressAd ad = new YlhNativeExpressAd();
        ad.setListener(host);
        // Asking for two ads yields two views, each id made of the posId, an underscore and the
        // index.
        ad.load(activity, AdapterExample.nativeSlot("n1", 2));
        AdapterExample.settle();
        List<CBExpressAdView> views = (List<CBExpressAdView>) host.values.get("loadSuccess")[0];
        assertEquals("n1_0", views.get(0).getAdId());
        assertEquals("n1_1", views.get(1).getAdId());

        CBExpressAdView view = views.get(0);
        AdapterExample.Host viewHost = new AdapterExample.Host();
        view.setListener(viewHost);
        view.renderInUIThread();
        AdapterExample.settle();
        NativeExpressADView gdtView = (NativeExpressADView) view.getExpressView();
        // Rendering reports the expected width, with the height scaled by the view's measured
        // aspect and truncated to an int. For example, a view measured at 400 by 150 at width 600
        // gives 600 by 225.
        int height = (int) (600.0 * gdtView.getMeasuredHeight() / gdtView.getMeasuredWidth());
        assertArrayEquals(new Object[] {600, height}, viewHost.values.get("renderSuccess"));

        // These events are fired straight on the network's listener after rendering; a late render
        // failure is still passed on with RENDER_FAIL's code and message.
        gdtView.listener.onRenderFail(gdtView);
        gdtView.listener.onADExposure(gdtView);
        gdtView.listener.onADClicked(gdtView);
        // The close is not passed on as an event, and the click after it is dropped, leaving the
        // view invalid.
        gdtView.listener.onADClosed(gdtView);
        gdtView.listener.onADClicked(gdtView);
        AdapterExample.settle();
        assertArrayEquals(new Object[] {CBErrorCode.RENDER_FAIL.code, CBErrorCode.RENDER_FAIL.message},
                viewHost.values.get("renderFail"));
        assertEquals(Arrays.asList("renderSuccess", "renderFail", "exposure", "click"), viewHost.events);
        assertFalse(view.isAdValid());
    }

    @Test
    public void nativeAdWithNoExpectedWidthReportsTheMeasuredSize() throws Exception {
        AdapterExample.Host host = new AdapterExample.Host();
        YlhNativeExpressAd ad = new YlhNativeExpressAd();
        ad.setListener(host);
        CBNativeExpressAdSlot slot = AdapterExample.nativeSlot("n2", 1);
        // With no expected width, the measured size is reported unscaled.
        slot.expectWidth = 0;
        ad.load(activity, slot);
        AdapterExample.settle();
        CBExpressAdView view = ((List<CBExpressAdView>) host.values.get("loadSuccess")[0]).get(0);
        AdapterExample.Host viewHost = new AdapterExample.Host();
        view.setListener(viewHost);
        view.renderInUIThread();
        AdapterExample.settle();
        NativeExpressADView gdtView = (NativeExpressADView) view.getExpressView();
        // The measured size must be nonzero, so the equality below is not met by zeros.
        assertTrue(gdtView.getMeasuredWidth() > 0 && gdtView.getMeasuredHeight() > 0);
        assertArrayEquals(new Object[] {gdtView.getMeasuredWidth(), gdtView.getMeasuredHeight()},
                viewHost.values.get("renderSuccess"));
    }

    @Test
    public void viewImageModeFollowsThePatternTypeAndVideoEventsReachTheHost() {
        final NativeExpressMediaListener[] media = new NativeExpressMediaListener[1];
        // The override captures the media listener that the adapter view registers, so the test
        // can fire video events itself; pattern type 2 is expected to give the video mode.
        NativeExpressADView video = new NativeExpressADView(activity, new AdData(2, "t", "d"), null) {
            @Override
            public void setMediaListener(NativeExpressMediaListener mediaListener) {
                media[0] = mediaListener;
            }
        };
        YlhNativeExpressAdView view = new YlhNativeExpressAdView(video, "p_0");
        AdapterExample.Host host = new AdapterExample.Host();
        view.setListener(host);
        media[0].onVideoStart(video);
        media[0].onVideoPause(video);
        media[0].onVideoComplete(video);
        // A null error still reaches the host as VIDEO_ERROR's code and message.
        media[0].onVideoError(video, null);

        assertEquals(Arrays.asList("videoStart", "videoPause", "videoComplete", "videoError"), host.events);
        assertArrayEquals(new Object[] {CBErrorCode.VIDEO_ERROR.code, CBErrorCode.VIDEO_ERROR.message}, host.values.get("videoError"));
        assertEquals(CBExpressAdView.ImageMode.IMAGE_MODE_VIDEO, view.getAdImageMode());
        CBExpressAdView.ImageMode[] modes = new CBExpressAdView.ImageMode[4];
        // Each pattern type is paired with the mode at the same index: 3 gives the group mode, and
        // 1, 4 and 5 give the large image mode.
        int[] types = {3, 1, 4, 5};
        for (int i = 0; i < types.length; i++) {
            modes[i] = new YlhNativeExpressAdView(new NativeExpressADView(activity, new AdData(types[i], "t", "d"), null), "p").getAdImageMode();
        }
        assertArrayEquals(new CBExpressAdView.ImageMode[] {CBExpressAdView.ImageMode.IMAGE_MODE_GROUP_IMG,
                CBExpressAdView.ImageMode.IMAGE_MODE_LARGE_IMG, CBExpressAdView.ImageMode.IMAGE_MODE_LARGE_IMG,
                CBExpressAdView.ImageMode.IMAGE_MODE_LARGE_IMG}, modes);
    }

    @Test
    public void viewTextPriceBidsAndDestroy() throws Exception {
        // A null title and description read as empty strings, and with no price set the ecpm is 0.
        YlhNativeExpressAdView view = new YlhNativeExpressAdView(new NativeExpressADView(activity, new AdData(1, null, null), null), "p_0");
        assertEquals("", view.getTitle());
        assertEquals("", view.getDescription());
        assertEquals(0.0, view.getEcpm(), 0);
        assertTrue(view.isAdValid());
        // 8.7 is truncated to 8 in the win map, and the loss after destroy is not sent.
        view.receiveBidResult(true, 8.7, 0, null);
        view.onDestroy();
        AdapterExample.settle();
        view.receiveBidResult(false, 0, 1, null);

        assertFalse(view.isAdValid());
        assertEquals(Collections.singletonList("win " + YlhBidHelper.buildWinInfo(8, 0)), bids());
    }

    @Test
    public void bidHelperPutsTheValuesUnderGdtsKeys() {
        // Prices go in as given, under the network's own keys.
        Map<String, Object> win = YlhBidHelper.buildWinInfo(12, 9);
        assertEquals(12, win.get(IBidding.EXPECT_COST_PRICE));
        assertEquals(9, win.get(IBidding.HIGHEST_LOSS_PRICE));
        assertEquals(Collections.singletonMap(IBidding.LOSS_REASON, 3), YlhBidHelper.buildLossInfo(3));
    }
}
