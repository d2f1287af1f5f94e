// Stand-in helper for the ad SDK stand-ins (the SDKs can't be had here): the shared placeholder ad.
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The placeholder ad every SDK stand-in shows (a solid coloured view reading "Ad", with a close mark) and
 * the main-thread answers to their loads.
 */
public class Placeholder extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A load's failure answer: the SDK's error code and message. */
    public interface Failure {
        void on(int code, String message);
    }

    private final Runnable onShow;
    private boolean shown;

    /**
     * onShow runs once the ad is first on screen, onClick on a tap, onClose when the close mark is
     * tapped (the view then leaves its parent); without onClose there is no close mark.
     */
    public Placeholder(Context context, int color, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        super(context);
        this.onShow = onShow;
        setBackgroundColor(color);
        setMinimumHeight((int) (90 * getResources().getDisplayMetrics().density));
        TextView label = text(context, "Ad", 24);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = text(context, "×", 20);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(Placeholder.this);
                    }
                    onClose.run();
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
    }

    private static TextView text(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            MAIN.post(onShow);
        }
    }

    /** Covers the activity's content, as full-screen ads do. */
    public void showOver(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    public static void later(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /**
     * Answers a load on the main thread, as the SDKs do: loaded, or error -1 when the SDK was not
     * initialized (no network is involved).
     */
    public static void load(final boolean initialized, final Runnable loaded, final Failure failed) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    loaded.run();
                } else {
                    failed.on(-1, "sdk not initialized");
                }
            }
        });
    }
}
