/*
 * Inflates its own layout into itself and reads the layout attributes once, in the constructor, to
 * fill the title and reveal the right button. Taps go to a single Listener field that the click
 * handlers read on each tap, so setListener can change it at any time. With no listener, a left
 * tap walks the context chain to an Activity and calls its back handling, and a right tap does
 * nothing.
 */
package com.ludashi.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;

/**
 * Title bar of a page: a back button on the left, the title, and an optional button on the
 * right. In a layout, app:naviTitle sets the title and app:naviRightText shows the right
 * button. Without a listener the back button works as the back key.
 */
public class NaviBar extends LinearLayout {

    /**
     * Told about taps on the bar's buttons.
     */
    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }

    private final ImageView leftButton;
    private final TextView titleView;
    private final TextView rightButton;
    /**
     * Null until setListener is called; setting it back to null restores the default back behavior
     * of the left button.
     */
    private Listener listener;

    public NaviBar(Context context) {
        this(context, null);
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ui_base_navi_bar_height));
        // A background from the layout XML or style is kept, since super applies it first; only
        // without one does the default bar color apply.
        if (getBackground() == null) {
            setBackgroundResource(R.color.ui_base_navi_bar_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.ui_base_navi_bar, this, true);
        leftButton = findViewById(R.id.ui_base_navi_left);
        titleView = findViewById(R.id.ui_base_navi_title);
        rightButton = findViewById(R.id.ui_base_navi_right);

        // Must run after inflation because it writes into the child views found above; recycle
        // must come after the last read. A missing naviTitle gives null, which shows an empty
        // title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NaviBar);
        titleView.setText(a.getText(R.styleable.NaviBar_naviTitle));
        CharSequence rightText = a.getText(R.styleable.NaviBar_naviRightText);
        // Without naviRightText the right button keeps the visibility from the inflated layout.
        if (rightText != null) {
            rightButton.setText(rightText);
            rightButton.setVisibility(VISIBLE);
        }
        a.recycle();

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the left tap entirely; the return skips the back press.
                if (listener != null) {
                    listener.onLeftClick();
                    return;
                }
                // If no Activity is found in the context chain, the tap has no effect.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows the right button with this drawable as its background.
     */
    public void setRightBtnBgResource(int resId) {
        rightButton.setBackgroundResource(resId);
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * Views can be given a ContextWrapper rather than the Activity itself, so base contexts are
     * unwrapped until an Activity turns up. A context that is not a wrapper ends the loop with
     * null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
