// Stand-in for the Pangle ad SDK, which can't be had here: the zoomed-splash (click-eye) listener.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {

    /** Told when the listener is set: whether the splash can be zoomed (always here). */
    void isSupportSplashClickEye(boolean support);

    /** The zoomed splash was closed; its window can go. */
    void onSplashClickEyeAnimationFinish();
}
