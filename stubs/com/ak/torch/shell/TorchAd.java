// Stand-in for the Torch (360) ad SDK, which can't be had here: its init; ads load only after it.
package com.ak.torch.shell;

import android.content.Context;

public final class TorchAd {
    static boolean initialized;

    private TorchAd() {
    }

    public static void initSdk(Context context, String appKey, boolean debug, Object option) {
        initialized = true;
    }
}
