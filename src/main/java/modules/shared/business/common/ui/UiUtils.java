package modules.shared.business.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import framework.thread.MainThread;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Screen helpers that take resource ids: status bar color by color resource, toasts by string
 * resource or with a chosen duration.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** Paints the status bar in the color of a color resource (not a color value). */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        if (activity == null) {
            return;
        }
        CollectionUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    /** Shows a short toast with the text of a string resource. */
    public static void showToastRes(int resId) {
        CollectionUtils.showToast(resId);
    }

    /**
     * Shows a toast with the text for {@code duration} ({@link Toast#LENGTH_SHORT} 0 or
     * {@link Toast#LENGTH_LONG} 1), from any thread. Empty text shows nothing.
     */
    public static void showToast(Context context, final String text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MainThread.handler.post(show);
        }
    }
}
