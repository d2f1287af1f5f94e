package com.ludashi.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import framework.thread.MainThread;

/**
 * Base of a screen that loads and shows one full-screen ad: a spinner (view iv_loading) while the
 * ad loads, a timeout the subclass posts that closes the screen if no ad came, and the ad's show
 * and click reports.
 */
public abstract class BaseFullScreenAdActivity extends BaseFrameActivity {
    /** The ad on screen (an AdResult or AdLoadedResult), kept for the screen's life. */
    public Object adResult;
    /** True from onAdLoadStart until an ad is on screen. */
    public boolean loading;
    public Animator loadingAnimator;
    /** Closes the screen when the ad is still loading. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loading && !destroyed) {
                finish();
            }
        }
    };

    /** An ad of the type (1 splash, 2 reward video, 3 draw) starts loading from the source. */
    public void onAdLoadStart(int type, int source) {
        loading = true;
        View spinner = findViewById(R.id.iv_loading);
        if (spinner != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(spinner, View.ROTATION, 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            loadingAnimator = animator;
        }
    }

    public void reportShow(int type, int source) {
        markAdShown(this);
        onAdShow(type, source);
    }

    public void reportClick(int type, int source) {
        onAdClick(type, source);
    }

    public abstract void onAdShow(int type, int source);

    public abstract void onAdClick(int type, int source);

    /** An ad is on screen: the timeout leaves the screen open. */
    public static void markAdShown(BaseFullScreenAdActivity activity) {
        activity.loading = false;
    }

    @Override
    protected void onDestroy() {
        MainThread.handler.removeCallbacks(timeoutRunnable);
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onDestroy();
    }
}
