package com.galneto.cleaner.business.lockscreen.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical scrolling container. Its children are stacked one under another, each at its full
 * content height (a list shows all its rows, a web view its whole page), and the stack scrolls
 * as one by drag.
 */
public class ConsecutiveScrollerLayout extends LinearLayout {

    /**
     * Told whenever the stack's vertical scroll position changes.
     */
    public interface OnVerticalScrollChangeListener {
        /**
         * @param view       this layout
         * @param scrollY    the new scroll position
         * @param oldScrollY the previous scroll position
         * @param maxScrollY the largest scroll position the content allows now
         */
        void onScrollChange(View view, int scrollY, int oldScrollY, int maxScrollY);

        /**
         * @param scrollY the new scroll position
         */
        void onVerticalScrollChange(int scrollY);
    }

    public OnVerticalScrollChangeListener scrollChangeListener;

    private final int touchSlop;
    private float lastY;
    /**
     * Height of all children stacked, padding included.
     */
    private int contentHeight;
    private boolean scrollToTopOnLayout;
    private boolean clampOnLayout;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * Measures and lays out every child again, for a child whose content height changed (a page
     * grew, rows were added).
     *
     * @param scrollToTop   go back to the top after the new layout
     * @param keepInBounds  pull the scroll position back inside the new content range when the
     *                      content became shorter
     */
    public void updateLayout(boolean scrollToTop, boolean keepInBounds) {
        scrollToTopOnLayout |= scrollToTop;
        clampOnLayout |= keepInBounds;
        // A child is only measured again when it is marked, even if this layout is.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).forceLayout();
        }
        requestLayout();
    }

    /**
     * The largest scroll position: how far the stacked content reaches below this view.
     */
    public int getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children get all the room they want, so each shows its whole content and this
        // layout does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollToTopOnLayout || clampOnLayout) {
            scrollTo(0, scrollToTopOnLayout ? 0 : getScrollY());
            scrollToTopOnLayout = false;
            clampOnLayout = false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only vertical scrolling, always inside the content.
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null && t != oldt) {
            scrollChangeListener.onScrollChange(this, t, oldt, getMaxScrollY());
            scrollChangeListener.onVerticalScrollChange(t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // A move beyond the touch slop drags the stack instead of reaching a child.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }
}
