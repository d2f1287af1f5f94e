// Stand-in for the JD ad SDK, which can't be had here: its init; ads load only after it.
package com.jd.ad.sdk;

import android.content.Context;

public final class JadYunSdk {
    static boolean initialized;

    private JadYunSdk() {
    }

    public static void init(Context context, JadYunSdkConfig config) {
        initialized = true;
    }
}
