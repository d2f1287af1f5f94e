/*
 * Shows the animated summary for a finished task. It reads the page type and the task's figures
 * from the arguments, picks the icon and text for that type, and then starts a rotating ring and a
 * scale animation. While the view exists, BannerManager's resultPageShowing flag is raised when
 * BannerSwitch is enabled. onDestroyView lowers the flag again and cancels every animator recorded
 * in the list.
 */
package com.galneto.cleaner.business.result.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.function.messagebox.activity.BaseMessageListActivity;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import app.result.ui.ResultAnimEndListener;
import app.result.ui.ResultAnimUpdateListener;
import app.framework.function.banner.BannerManager;
import app.framework.function.banner.BannerSwitch;
import core.framework.function.stats.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ResultAnimFragment extends BaseFragment {

    public int pageType;

    public View rootView;
    public Bundle arguments;

    public ImageView trashIcon;
    public ImageView circleIcon;
    public ImageView circleBgIcon;
    public TextView cleanedText;
    public TextView sizeText;
    public TextView unitText;

    /**
     * Each started animator is recorded here so that onDestroyView can cancel it; the rotation
     * repeats forever and only stops that way.
     */
    public List<Animator> animators = new ArrayList<>();
    public boolean animationCancelled = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result_anim, null);
        // 解析参数
        arguments = getArguments();
        // Missing arguments finish the host and return a null view before any view is looked up.
        if (arguments == null) {
            activity.finish();
            return null;
        }

        if (activity instanceof BaseMessageListActivity) {
            ((BaseMessageListActivity) activity).setMessageBoxVisible(false);
        }

        // A missing page type (default -1) also finishes the host.
        if ((pageType = arguments.getInt("extra_page_type", -1)) == -1) {
            activity.finish();
            return null;
        }

        // The flag is set only when the switch is enabled, which matches the same check in
        // onDestroyView.
        if (BannerSwitch.isEnabled()) {
            BannerManager.Holder.INSTANCE.resultPageShowing = true;
        }

        trashIcon = rootView.findViewById(R.id.iv_trash_icon);
        circleIcon = rootView.findViewById(R.id.iv_circle);
        circleBgIcon = rootView.findViewById(R.id.iv_circle_bg);
        cleanedText = rootView.findViewById(R.id.tv_trash_cleaned);
        sizeText = rootView.findViewById(R.id.tv_trash_size);
        unitText = rootView.findViewById(R.id.tv_unit);

        // 根据页面赋值
        switch (pageType) {
            // Page types 7 and 15 keep the layout's default icon and text.
            case 7: {
                break;
            }
            case 11:
            case 1:
            case 3:
            case 2: {
                // FormatUtils.getFormatSizeSource returns the number at [0] and the unit at [1],
                // shown in separate views. A size of 0 or less shows the generic cleaned text and
                // leaves the size views as laid out.
                long trashSize = arguments.getLong("extra_trash_size", 0);
                if (trashSize > 0) {
                    String[] size = FormatUtils.getFormatSizeSource(trashSize);
                    sizeText.setText(size[0]);
                    unitText.setText(size[1]);
                    cleanedText.setText(R.string.common_result_trash_cleaned);
                } else {
                    cleanedText.setText(R.string.common_result_cleaned);
                }
                break;
            }
            case 6: {
                trashIcon.setImageResource(R.drawable.result_tick);
                circleBgIcon.setImageResource(R.drawable.result_circle_bg_cooling);
                cleanedText.setText(R.string.common_result_just_cooling);
                break;
            }
            case 5: {
                trashIcon.setImageResource(R.drawable.result_phone_boost_icon);
                // On Android O and later the count of released apps is shown with the unit 款; on
                // earlier versions the freed size is shown. Either way, zero shows the finished
                // text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int num = arguments.getInt("extra_boost_total_release_count", 0);
                    if (num > 0) {
                        cleanedText.setText(R.string.common_result_kill_apps);
                        sizeText.setText(num + "");
                        unitText.setText("款");
                    } else {
                        cleanedText.setText(R.string.common_result_phone_boosted_finish);
                    }
                } else {
                    long releaseSize = arguments.getLong("extra_boost_released_freedsize", 0);
                    if (releaseSize != 0) {
                        cleanedText.setText(R.string.common_result_phone_boosted);
                        String[] size = FormatUtils.getFormatSizeSource(releaseSize);
                        sizeText.setText(size[0]);
                        unitText.setText(size[1]);
                    } else {
                        cleanedText.setText(R.string.common_result_phone_boosted_finish);
                    }
                }
                break;
            }
            case 4: {
                trashIcon.setImageResource(R.drawable.result_tick);
                cleanedText.setText(R.string.common_result_no_msg);
                break;
            }
            case 14: {
                // A positive group count clears the size and unit views and formats the count into
                // the message instead.
                int num = arguments.getInt("extra_repeat_file_group", 0);
                if (num > 0) {
                    sizeText.setText("");
                    unitText.setText("");
                    cleanedText.setText(getString(R.string.repeat_trash_cleaned, num));
                } else {
                    cleanedText.setText(R.string.common_result_cleaned);
                }
                break;
            }
            case 15: {
                break;
            }
            default:
                break;
        }
        // The animation starts before the done event is logged.
        setShowingAnimation();
        // 打点done事件
        EventTracker.getInstance().onEvent(CommonResultActivity.getStatKey(pageType, false), "done");
        return rootView;
    }

    /**
     * 设置展示动画
     */
    public void setShowingAnimation() {
        // One linear turn every 1500 ms, repeating forever, until cancelled in onDestroyView.
        final ValueAnimator rotateAnimator = ObjectAnimator.ofFloat(circleIcon, View.ROTATION, 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(1500);
        rotateAnimator.start();
        animators.add(rotateAnimator);
        // The scale value runs 0.5 to 1.2 and settles at 1 over 1500 ms; with three evenly spaced
        // keyframes it reaches 1.2 at 750 ms. Each value goes to ResultAnimUpdateListener.
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.5f, 1.2f, 1f);
        scaleAnimator.addUpdateListener(new ResultAnimUpdateListener(this));
        scaleAnimator.setDuration(1500);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.addListener(new ResultAnimEndListener(this));
        scaleAnimator.start();
        animators.add(scaleAnimator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null entries are skipped. Cancelling a running animator also delivers onAnimationEnd, so
        // ResultAnimEndListener is called on this path too.
        for (Animator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
        if (BannerSwitch.isEnabled()) {
            BannerManager.Holder.INSTANCE.resultPageShowing = false;
        }
    }
}
