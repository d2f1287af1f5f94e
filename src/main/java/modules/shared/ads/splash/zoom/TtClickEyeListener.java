/*
 * Pangle's click-eye listener for the zoomed splash ad. When the SDK reports that the close
 * animation finished, it takes the small window off the screen and clears the shared manager's
 * view and ad, so nothing refers to them.
 */
package modules.shared.ads.splash.zoom;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;

import modules.cleaner.app.business.util.view.ViewUtils;

/**
 * Closes the small window of the Pangle splash ad when the user closes the ad.
 */
public class TtClickEyeListener implements ISplashClickEyeListener {
    public final ZoomOutManager manager;
    public final ZoomOutManager.Callback callback;

    public TtClickEyeListener(ZoomOutManager manager, ZoomOutManager.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void isSupportSplashClickEye(boolean support) {
    }

    @Override
    public void onSplashClickEyeAnimationFinish() {
        ViewUtils.removeFromParent(manager.currentView);
        manager.currentView = null;
        manager.currentResult = null;
    }
}
