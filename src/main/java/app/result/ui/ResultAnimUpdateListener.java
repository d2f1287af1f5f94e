/*
 * On each animator frame, scales the fragment's trash icon uniformly, using the animated value for
 * both X and Y. The animator must produce Float values, or the cast throws.
 */
package app.result.ui;

import android.animation.ValueAnimator;

import com.galneto.cleaner.business.result.fragment.ResultAnimFragment;

/**
 * 结果页动画更新
 */
public class ResultAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ResultAnimFragment resultAnimFragment;

    public ResultAnimUpdateListener(ResultAnimFragment resultAnimFragment) {
        this.resultAnimFragment = resultAnimFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        resultAnimFragment.trashIcon.setScaleX(value);
        resultAnimFragment.trashIcon.setScaleY(value);
    }
}
