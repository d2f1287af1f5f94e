/*
 * Draws a battery gauge from three rectangles sized from the view's own width and height, so it
 * scales to any size; setProgress clamps the level to 0..100 and triggers a redraw.
 */
package com.galneto.cleaner.business.lockscreen.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn as an outline with its cap, filled to the level (0-100): green from 20 on,
 * red below.
 */
public class BatteryProcessView extends View {

    public int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the height and the cap a twelfth of the width; the body ends
        // at right, where the cap begins.
        float stroke = getHeight() / 12f;
        float capWidth = getWidth() / 12f;
        float right = getWidth() - capWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        canvas.drawRect(stroke / 2, stroke / 2, right - stroke / 2, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // Still white from the outline, the cap fills the middle third of the height from right to
        // the view's edge.
        canvas.drawRect(right, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setColor(progress >= 20 ? Color.GREEN : Color.RED);
        float inner = right - 2 * stroke;
        // The fill keeps half a stroke clear of the outline on every side; for width 120 and
        // height 60, stroke is 5 and right 110, so a full level spans 7.5 to 102.5, just inside
        // the outline's inner edge at 105.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * progress / 100f,
                getHeight() - stroke * 1.5f, paint);
    }
}
