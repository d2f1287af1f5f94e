/*
 * Shows a short toast built on the application context rather than on the caller's context.
 */
package lib.adsdk.ui.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The task wall's short toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
