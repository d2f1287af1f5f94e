package com.galneto.cleaner.business.lockscreen.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;

import lib.app.main.module.clean.permission.CleanPermission;
import lib.clean.memory.scanner.MemoryScanner;

/**
 * The memory widget of the lock-screen page: the memory in use (in percent), what is going on
 * (scanning, cleaning, how much was freed, or that the clean permission is missing) and the
 * one-tap clean button, which scans again for the listener and, with the clean permission, cleans.
 */
public class MemoryClearLayout extends LinearLayout {

    /** Hears the scan and clean the one-tap button runs. */
    public interface MemoryClearListener extends MemoryScanner.ScanListener, MemoryScanner.CleanListener {
    }

    public final TextView ratioView;
    public final TextView stateView;
    public final Button cleanButton;
    public MemoryClearListener listener;
    public int memoryRatio;
    public boolean busy;
    private ValueAnimator animator;

    public MemoryClearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ratioView = new TextView(context);
        ratioView.setTextSize(28);
        stateView = new TextView(context);
        cleanButton = new Button(context);
        cleanButton.setText(R.string.lock_memory_clean);
        addView(ratioView);
        addView(stateView);
        addView(cleanButton);
        cleanButton.setOnClickListener(v -> {
            if (!busy && listener != null) {
                MemoryScanner.getInstance().scan(listener, CleanPermission.isGranted() ? listener : null);
            }
        });
        reset();
    }

    public void setMemoryClearListener(MemoryClearListener listener) {
        this.listener = listener;
    }

    public void setMemoryRatio(int ratio) {
        release();
        memoryRatio = ratio;
        ratioView.setText(getContext().getString(R.string.lock_memory_ratio, ratio));
    }

    public void setOptimizedMemoryRatio(int ratio) {
        if (ratio > 0) {
            stateView.setText(getContext().getString(R.string.lock_memory_optimized, ratio));
        }
    }

    public void showNoPermission() {
        stateView.setText(R.string.lock_memory_no_permission);
    }

    public void startScan() {
        busy = true;
        stateView.setText(R.string.lock_memory_scanning);
    }

    public void finishScan() {
        busy = false;
        stateView.setText(R.string.lock_memory_used);
    }

    public void startClean() {
        busy = true;
        stateView.setText(R.string.lock_memory_cleaning);
    }

    public void finishClean() {
        busy = false;
        stateView.setText(R.string.lock_memory_cleaned);
    }

    public void reset() {
        busy = false;
        stateView.setText(R.string.lock_memory_used);
    }

    /** Counts the shown percentage up from 0 to the memory in use. */
    public void startAnim() {
        release();
        final int target = memoryRatio;
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> ratioView.setText(
                getContext().getString(R.string.lock_memory_ratio, (int) a.getAnimatedValue())));
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
