package com.ss.union.game.sdk.common.d;

import android.content.Context;

/** Stand-in for an obfuscated game SDK check that the OAID listener is registered behind. */
public class ae {
    public static boolean a(Context context) {
        return true;
    }
}
