// Stand-in for the Fun (Funshion) ad SDK, which can't be had here: its init; ads load only after it.
package com.fun.xm.ad;

import android.content.Context;

public final class FSAD {
    static boolean initialized;

    private FSAD() {
    }

    public static void init(Context context, String appId) {
        initialized = true;
    }
}
