/*
 * When the result animation ends without having been cancelled, switches the activity to the ad
 * page if ResultAdManager holds a preloaded ad, and otherwise to the common result page. Both
 * pages get the animation fragment's arguments and the same transition. The two callbacks
 * communicate through the fragment's animationCancelled flag.
 */
package app.result.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galneto.cleaner.business.result.fragment.CommonResultFragment;
import com.galneto.cleaner.business.result.fragment.ResultAnimFragment;
import com.galneto.cleaner.business.result.fragment.ScreenAdFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.framework.base.BaseFragmentActivity;

import app.result.config.ResultAdManager;

/**
 * 结果页动画完成
 */
public class ResultAnimEndListener extends AnimatorListenerAdapter {
    public final ResultAnimFragment resultAnimFragment;

    public ResultAnimEndListener(ResultAnimFragment resultAnimFragment) {
        this.resultAnimFragment = resultAnimFragment;
    }

    /**
     * Android also calls onAnimationEnd after a cancel. The animationCancelled flag set in
     * onAnimationCancel stops a cancelled animation from switching pages.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!resultAnimFragment.animationCancelled) {
            // 动画完成：有预加载的广告则先展示广告页，否则直接展示结果页
            BaseFragmentActivity activity;
            BaseFragment fragment;
            // The ad must have finished loading by the time the animation ends. An ad that arrives
            // later is not used by this switch.
            if (ResultAdManager.getInstance().loadedAd != null) {
                activity = resultAnimFragment.activity;
                fragment = ScreenAdFragment.newInstance(resultAnimFragment.arguments);
            } else {
                activity = resultAnimFragment.activity;
                fragment = CommonResultFragment.newInstance(resultAnimFragment.arguments);
            }
            // Both branches use the same enter and exit animations.
            activity.switchFragment(fragment, R.anim.right_enter_anim, R.anim.left_exit_anim, true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        resultAnimFragment.animationCancelled = true;
    }
}
