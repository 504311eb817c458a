package com.ss.union.game.sdk.ad.ylh;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the maps that the GDT ad objects' sendWinNotification and sendLossNotification take.
 */
class YlhBidHelper {

    /**
     * A win carries the price paid and the highest price among the losing bids.
     */
    public static Map<String, Object> buildWinInfo(int winPrice, int highestLossPrice) {
        Map<String, Object> map = new HashMap<>();
        map.put(IBidding.EXPECT_COST_PRICE, winPrice);
        map.put(IBidding.HIGHEST_LOSS_PRICE, highestLossPrice);
        return map;
    }

    /**
     * A loss carries its reason, as the host's loss type.
     */
    public static Map<String, Object> buildLossInfo(int lossType) {
        Map<String, Object> map = new HashMap<>();
        map.put(IBidding.LOSS_REASON, lossType);
        return map;
    }
}
