/*
 * Restores the host screen for the common result page. It shows the title bar, also shows the
 * header on a message-list host, and leaves full-screen mode if it is on. This undoes the changes
 * ScreenAdShowRunnable makes before showing an ad.
 */
package app.result.ui;

import android.view.View;
import android.view.WindowManager;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;
import com.ludashi.framework.base.BaseFragmentActivity;
import com.ludashi.function.messagebox.activity.BaseMessageListActivity;

/**
 * 通用结果页展示信息
 */
public class CommonResultShowRunnable implements Runnable {
    public final CommonResultFragment fragment;

    public CommonResultShowRunnable(CommonResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns early when the fragment has no host or its activity is destroyed, because every
        // view touched below belongs to that activity.
        if (CommonResultFragment.getHostActivity(fragment) == null || fragment.activity.destroyed) {
            return;
        }

        BaseFragmentActivity host = fragment.activity;
        if (host instanceof CommonResultActivity) {
            ((CommonResultActivity) host).titleBar.setVisibility(View.VISIBLE);
        } else if (host instanceof BaseMessageListActivity) {
            ((BaseMessageListActivity) host).titleBar.setVisibility(View.VISIBLE);
            ((BaseMessageListActivity) host).showHeader(true);
        }
        // The fullScreen field is cleared together with the window flag, so it keeps matching the
        // window's state.
        if (host.fullScreen) {
            host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            host.fullScreen = false;
        }
    }
}
