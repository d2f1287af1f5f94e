/*
 * Prepares the host and shows the fragment's ad. It hides the title bar, switches the window to
 * full-screen mode and sets fullScreen to match, attaches a ScreenAdListener, shows the ad in the
 * fragment's container and marks it as shown. CommonResultShowRunnable reverses the title bar and
 * full-screen changes.
 */
package app.result.ui;

import android.view.View;
import android.view.WindowManager;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.fragment.ScreenAdFragment;
import com.ludashi.framework.base.BaseFragmentActivity;
import com.ludashi.function.messagebox.activity.BaseMessageListActivity;

/**
 * 屏幕广告显示
 */
public class ScreenAdShowRunnable implements Runnable {
    public final ScreenAdFragment fragment;

    public ScreenAdShowRunnable(ScreenAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns before touching any view or window when the fragment has lost its host or the
        // activity is destroyed.
        if (ScreenAdFragment.getHostActivity(fragment) == null || fragment.activity.destroyed) {
            return;
        }

        BaseFragmentActivity host = fragment.activity;
        if (host instanceof CommonResultActivity) {
            ((CommonResultActivity) host).titleBar.setVisibility(View.GONE);
        } else if (host instanceof BaseMessageListActivity) {
            ((BaseMessageListActivity) host).titleBar.setVisibility(View.GONE);
        }
        host.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        host.fullScreen = true;

        // The listener is attached before show is called, so events raised while showing reach it.
        fragment.adResult.eventListener = new ScreenAdListener(fragment);
        fragment.adResult.show(fragment.activity, fragment.adContainer);
        fragment.adShown = true;
    }
}
