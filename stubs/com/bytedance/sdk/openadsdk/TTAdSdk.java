// Stand-in for the Pangle ad SDK, which can't be had here: its entry point; ads load only after init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static boolean initialized;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        initialized = true;
    }

    public static TTAdManager getAdManager() {
        return TTAdManager.INSTANCE;
    }
}
