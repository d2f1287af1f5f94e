/*
 * Shows an animated ProgressRingDrawable spinner inside an image view, configured from XML
 * attributes. The constructor reads the color, inner radius, stroke width and arrow size. Then
 * onLayout sizes the drawable to the smaller side of the view, fills in derived defaults, and
 * starts it when visible. Attach, detach and setVisibility keep the drawable's visibility and
 * running state in step with the view. Attaching stops the animation and requests layout, so the
 * restart happens in onLayout.
 */
package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cmcm.cmgame.R;

import sdk.game.core.widget.progress.ProgressRingDrawable;

public class MareriaProgressBar extends AppCompatImageView {

    // integer for animation size
    public int size;
    // drawable
    public ProgressRingDrawable progressDrawable;

    /**
     * A single black color until the constructor replaces it with the configured progress color.
     */
    public int[] colors = new int[]{0xFF000000};

    public int strokeWidth;
    public int innerRadius;
    public int arrowHeight;
    public int arrowWidth;
    public int progressColor;

    public MareriaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.cmgame_sdk_common_sdk, 0, 0);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Defaults are a blue ring and a 3dp stroke. A value of -1 for inner radius and arrow
        // sizes means derive them from stroke and size in onLayout.
        progressColor = a.getColor(R.styleable.cmgame_sdk_common_sdk_cmgame_sdk_mlpb_progress_color,0xFF1976D2);
        colors = new int[]{progressColor};
        innerRadius = a.getDimensionPixelOffset(
                R.styleable.cmgame_sdk_common_sdk_cmgame_sdk_mlpb_inner_radius, -1);
        strokeWidth = a
                .getDimensionPixelOffset(
                        R.styleable.cmgame_sdk_common_sdk_cmgame_sdk_mlpb_progress_stoke_width,
                        (int) (density * 3));
        arrowWidth = a.getDimensionPixelOffset(
                R.styleable.cmgame_sdk_common_sdk_cmgame_sdk_mlpb_arrow_width, -1);
        arrowHeight = a.getDimensionPixelOffset(
                R.styleable.cmgame_sdk_common_sdk_cmgame_sdk_mlpb_arrow_height, -1);
        a.recycle();

        progressDrawable = new ProgressRingDrawable(getContext(), this);
        super.setImageDrawable(progressDrawable);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Set the ring size, default 56dp
        size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Before measuring, size can be 0; at density 2 the fallback is 112 px.
        if (size <= 0) {
            size = (int) (density * 56);
        }
        // set colors
        ProgressRingDrawable.Ring ring = progressDrawable.ring;
        ring.colors = colors;
        ring.colorIndex = 0;

        // With no attributes, size 112 and stroke 6 give an inner radius of (112 - 12) / 4 = 25,
        // an arrow width of 24 and an arrow height of 12.
        progressDrawable.setSizeParameters(size, size,
                (innerRadius <= 0 ? (size - strokeWidth * 2) / 4 : innerRadius),
                strokeWidth,
                (arrowWidth < 0 ? strokeWidth * 4 : arrowWidth),
                (arrowHeight < 0 ? strokeWidth * 2 : arrowHeight));

        // Setting null first is needed because ImageView ignores setImageDrawable with the
        // drawable it already holds; this makes it pick up the resized drawable.
        super.setImageDrawable(null);
        super.setImageDrawable(progressDrawable);
        // Ring alpha is reset to fully opaque on every layout pass.
        progressDrawable.ring.alpha = 255;
        
        if (getVisibility() == VISIBLE) {
            progressDrawable.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops any running animation and requests a layout, so onLayout restarts it with fresh
        // sizes if the view is visible.
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setVisible(getVisibility() == VISIBLE, false);
            requestLayout();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressDrawable != null) {
            progressDrawable.stop();
            // Hidden and stopped so the ring does not keep animating while off the window.
            progressDrawable.setVisible(false, false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (progressDrawable != null) {
            progressDrawable.setVisible(visibility == VISIBLE, false);

            if (visibility != VISIBLE) {
                progressDrawable.stop();
            } else {
                // Stopping before starting makes a repeated VISIBLE call restart the animation
                // instead of overlapping a running one.
                if (progressDrawable.isRunning()) {
                    progressDrawable.stop();
                }
                progressDrawable.start();
            }
        }
    }
}
