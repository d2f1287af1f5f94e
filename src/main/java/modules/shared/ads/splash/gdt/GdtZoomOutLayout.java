package modules.shared.ads.splash.gdt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import modules.cleaner.app.business.util.view.ViewUtils;

/**
 * The small window of the zoomed GDT splash ad, with a close mark in its corner that takes the
 * window away.
 */
public class GdtZoomOutLayout extends FrameLayout {
    public final int margin;

    public GdtZoomOutLayout(Context context, int margin) {
        super(context);
        this.margin = margin;
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(margin / 2, 0, margin / 2, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.removeFromParent(GdtZoomOutLayout.this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
