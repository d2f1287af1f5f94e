package app.launch.core.home.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galneto.cleaner.home.fragment.HomeFragment;

/**
 * Repeats the wiggle of the home page's permission warning while the warning is shown and the page
 * is in front.
 */
public class PermissionWarnAnimListener extends AnimatorListenerAdapter {
    public final HomeFragment fragment;
    public boolean canceled;

    public PermissionWarnAnimListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled && fragment.isResumed() && fragment.permissionWarnButton.getVisibility() == View.VISIBLE) {
            animation.start();
        }
    }
}
