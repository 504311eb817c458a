package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

/** Stand-in for the game SDK's ad module. */
public class LGAdManager {

    private static final LGMediationAdService MEDIATION_AD_SERVICE = new LGMediationAdService();

    public static LGMediationAdService getMediationAdService() {
        return MEDIATION_AD_SERVICE;
    }
}
