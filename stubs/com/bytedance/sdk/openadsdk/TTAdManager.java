// Stand-in for the Pangle ad SDK, which can't be had here: its manager, giving the SDK version.
package com.bytedance.sdk.openadsdk;

public final class TTAdManager {
    static final TTAdManager INSTANCE = new TTAdManager();

    public String getSDKVersion() {
        return "stand-in";
    }
}
