/*
 * Exercises the reward video flow through GameInfoManager. It reads back the result calls sent to
 * the script and counts ad loads from the ad network's log lines. Each result is cut to its call
 * name and its first argument, the status code, so sequences of codes can be compared directly.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    private static final String LOAD = "callbackRewardLoadVideoResult(";
    private static final String SHOW = "callbackRewardVideoResult(";

    @Before
    public void startGame() {
        GameRunner.startGame();
        // Destroying right after launch leaves no reward ad, so each test begins in the state
        // where showing gives -11.
        GameInfoManager.onDestroy();
    }

    /** The reward results that the script got, each up to its first comma. */
    private static List<String> results() {
        List<String> results = new ArrayList<>();
        for (String script : GameRunner.scriptCalls()) {
            if (script.startsWith("callbackReward")) {
                // For example, callbackRewardVideoResult(201,'...') becomes
                // callbackRewardVideoResult(201.
                results.add(script.substring(0, script.indexOf(',')));
            }
        }
        return results;
    }

    private static int loadsStarted() {
        return ShadowLog.getLogsForTag(IBidding.TAG).size();
    }

    @Test
    public void rewardAdLoadsShowsRewardsReloadsAndIsDestroyed() {
        // A show before any load gives -11. A second load while the first is pending gives -1 and
        // starts nothing, and a show before it finishes gives -1. The pending load then completes
        // with 200.
        GameInfoManager.showAd();
        GameInfoManager.loadAd();
        GameInfoManager.loadAd();
        GameInfoManager.showAd();
        assertEquals(1, loadsStarted());
        assertEquals(Arrays.asList(SHOW + "-11", LOAD + "-1", SHOW + "-1", LOAD + "200"), results());
        assertTrue(GameRunner.scriptCalls().contains(LOAD + "200,'2000','loadAd onRewardVideoAdLoad')"));

        // Showing the loaded ad sends -2, 201, 200 and -5 in that order, then a new load starts by
        // itself and succeeds, making two loads in all.
        GameInfoManager.showAd();
        List<String> shown = results().subList(4, 9);
        assertEquals(Arrays.asList(SHOW + "-2", SHOW + "201", SHOW + "200", SHOW + "-5", LOAD + "200"), shown);
        assertEquals(2, loadsStarted());

        GameInfoManager.onDestroy();
        // After destroy the ad is gone, and showing gives -11 again.
        GameInfoManager.showAd();
        assertEquals(SHOW + "-11", results().get(9));
    }

    @Test
    public void failedLoadSendsTheCodeAndEscapedMessage() {
        // The error makes the next load fail with -2, the error code as text and the message with
        // its apostrophes escaped; the finally clears the error so the next load succeeds.
        RewardVideoAD.error = new AdError(7, "no 'fill'");
        try {
            GameInfoManager.loadAd();
            assertTrue(GameRunner.scriptCalls().contains(LOAD + "-2,'7','no \\'fill\\'')"));
        } finally {
            RewardVideoAD.error = null;
        }
        GameInfoManager.loadAd();
        assertEquals(LOAD + "200", results().get(1));
    }
}
