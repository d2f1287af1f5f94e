/*
 * Draws a loading spinner: a 270-degree arc in the Ring's current color with a filled triangle at
 * its end, turned by an angle that an endless ValueAnimator sweeps from 0 to 360 every 1332 ms.
 * Each animator update stores the angle and calls invalidateSelf, so the host redraws while the
 * animation runs; stop() cancels it and resets the angle. setSizeParameters supplies the sizes and
 * also the intrinsic size reported to layouts. The Ring fields are public and read on every draw,
 * so a change shows on the next frame.
 */
package sdk.game.core.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning ring with an arrow head at its end: the loading sign of the game screens.
 */
public class ProgressRingDrawable extends Drawable implements Animatable {

    /** What the ring looks like: its colors (the one at colorIndex is drawn), alpha and sizes. */
    public static class Ring {
        /**
         * Must hold at least one color: draw takes colorIndex modulo its length, e.g. colorIndex 5
         * with two colors draws colors[1].
         */
        public int[] colors = {0xFF000000};
        public int colorIndex;
        public int alpha = 255;
        /**
         * Zero or less means draw derives the radius from the intrinsic size.
         */
        public float centerRadius;
        public float strokeWidth;
        public float arrowWidth;
        public float arrowHeight;
    }

    public final Ring ring = new Ring();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float rotation;
    private int width;
    private int height;

    public ProgressRingDrawable(Context context, View parent) {
        // Round caps give both ends of the arc rounded tips.
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1332);
        // Infinite repeats with a linear interpolator give a constant speed of about 270 degrees
        // per second.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /**
     * The ints are kept as floats in the ring; width and height also become the intrinsic size, so
     * this is called before the drawable is measured.
     */
    public void setSizeParameters(int width, int height, int centerRadius, int strokeWidth, int arrowWidth, int arrowHeight) {
        this.width = width;
        this.height = height;
        ring.centerRadius = centerRadius;
        ring.strokeWidth = strokeWidth;
        ring.arrowWidth = arrowWidth;
        ring.arrowHeight = arrowHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // E.g. width 100, height 80, stroke 6 and no centerRadius give r = 40 - 6 = 34.
        float r = ring.centerRadius > 0 ? ring.centerRadius : Math.min(width, height) / 2f - ring.strokeWidth;
        paint.setColor(ring.colors[ring.colorIndex % ring.colors.length]);
        // Alpha is set after the color because setColor replaces the paint's alpha with the
        // color's own.
        paint.setAlpha(ring.alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring.strokeWidth);
        // The arc starts at the current rotation, measured clockwise from three o'clock, and
        // sweeps 270 degrees.
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), rotation, 270f, false, paint);
        // The angle of the arc's end locates the point (x, y) where the arrow sits.
        double end = Math.toRadians(rotation + 270f);
        float x = cx + (float) (r * Math.cos(end));
        float y = cy + (float) (r * Math.sin(end));
        // (dx, dy) runs along the radius, half the arrow width each way, so the arrow's base
        // straddles the ring.
        float dx = (float) Math.cos(end) * ring.arrowWidth / 2;
        float dy = (float) Math.sin(end) * ring.arrowWidth / 2;
        Path arrow = new Path();
        arrow.moveTo(x - dx, y - dy);
        arrow.lineTo(x + dx, y + dy);
        // (-sin, cos) is the tangent in the direction of increasing angle, so the tip points
        // onward in the sweep direction.
        arrow.lineTo(x - (float) Math.sin(end) * ring.arrowHeight, y + (float) Math.cos(end) * ring.arrowHeight);
        arrow.close();
        // Fill is needed for the triangle; draw sets STROKE again at its start, so the next arc is
        // still outlined.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrow, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the ring's pixels are painted, the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Without the guard a second start() would restart the sweep from 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
        // No invalidateSelf here, so the reset angle shows at the next redraw.
        rotation = 0;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
