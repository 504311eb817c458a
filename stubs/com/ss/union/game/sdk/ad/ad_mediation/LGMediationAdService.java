package com.ss.union.game.sdk.ad.ad_mediation;

import android.content.Context;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.client_bidding.model.CBRewardVideoAdSlot;
import com.ss.union.game.sdk.ad.ylh.YlhRewardVideoAd;

/**
 * Stand-in for the game SDK's ad mediation. It has one network: a reward ad loads through the
 * client-bidding adapter YlhRewardVideoAd, with the slot taken from the request.
 */
public class LGMediationAdService {

    public interface MediationRewardVideoAdListener {
        void onRewardVideoCached(LGMediationAdRewardVideoAd rewardVideoAd);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd rewardVideoAd);

        void onError(int code, String message);
    }

    public void loadRewardAd(Context context, LGMediationAdRewardVideoAdDTO params, MediationRewardVideoAdListener listener) {
        CBRewardVideoAdSlot slot = new CBRewardVideoAdSlot();
        slot.posId = params.codeID;
        slot.rewardName = params.rewardName;
        slot.rewardAmount = params.rewardAmount;
        YlhRewardVideoAd adapter = new YlhRewardVideoAd();
        adapter.setListener(new LGMediationAdRewardVideoAd(adapter, listener));
        adapter.load(context, slot);
    }
}
