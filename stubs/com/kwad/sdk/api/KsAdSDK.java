// Stand-in for the Kuaishou ad SDK, which can't be had here: its entry point; ads load only after init.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    static boolean initialized;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        initialized = true;
    }
}
