package com.ludashi.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ludashi.framework.view.NaviBar;

/**
 * Base of the app's full pages. On top of BaseFragmentActivity it gives a page a title bar
 * (for pages built in onCreateContent), an optional enter animation and swipe-back: a swipe to
 * the right that starts at the left edge acts as the back key.
 */
public abstract class BaseFrameActivity extends BaseFragmentActivity {

    /**
     * The page itself, for code that needs it as an Activity; set before onSafeCreate runs.
     */
    public Activity activity;

    /**
     * False opens the page without the window's enter animation.
     */
    public boolean enterAnimEnabled = true;

    /**
     * Whether the left-edge swipe goes back; isSwipeBackEnabled() returns it.
     */
    public boolean swipeBackEnabled = true;

    /**
     * Whether a NaviBar (titled with the page's label, its left button going back) is put above
     * the content built in onCreateContent.
     */
    public boolean showTitleBar = true;

    private boolean swipeTracking;
    private float swipeStartX;
    private float swipeStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        if (!enterAnimEnabled) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * By default the page builds its content in onCreateContent and gets the title bar above it.
     */
    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        onCreateContent(savedInstanceState);
        if (showTitleBar) {
            addTitleBar();
        }
    }

    /**
     * Builds the page's content. By default the page is empty, below its title bar.
     */
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(new FrameLayout(this));
    }

    /**
     * Puts a NaviBar above the content view set so far.
     */
    private void addTitleBar() {
        ViewGroup root = findViewById(android.R.id.content);
        if (root == null || root.getChildCount() == 0) {
            return;
        }
        View content = root.getChildAt(0);
        root.removeView(content);
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        NaviBar titleBar = new NaviBar(this);
        titleBar.setTitle(getTitle());
        frame.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether the left-edge swipe goes back on this page.
     */
    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    /**
     * Watches for the swipe-back gesture: down within 24dp of the left edge, up at least a third
     * of the width to the right and more sideways than up or down. Other events go on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeTracking = ev.getX() <= 24 * getResources().getDisplayMetrics().density;
                    swipeStartX = ev.getX();
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float deltaX = ev.getX() - swipeStartX;
                    float deltaY = Math.abs(ev.getY() - swipeStartY);
                    int width = getWindow().getDecorView().getWidth();
                    if (swipeTracking && width > 0 && deltaX > width / 3f && deltaY < deltaX / 2f) {
                        swipeTracking = false;
                        // The views under the finger see the gesture cancelled, not a tap.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        onBackPressed();
                        return true;
                    }
                    swipeTracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeTracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
