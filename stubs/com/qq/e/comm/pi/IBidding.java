package com.qq.e.comm.pi;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the GDT ad network's client bidding: the keys of the win and loss maps, and the
 * notifications, which here write their map to the log under TAG.
 */
public interface IBidding {
    String TAG = "GDT";
    String EXPECT_COST_PRICE = "expectCostPrice";
    String HIGHEST_LOSS_PRICE = "highestLossPrice";
    String LOSS_REASON = "lossReason";

    default void sendWinNotification(Map<String, Object> map) {
        Log.i(TAG, "win " + map);
    }

    default void sendLossNotification(Map<String, Object> map) {
        Log.i(TAG, "loss " + map);
    }
}
