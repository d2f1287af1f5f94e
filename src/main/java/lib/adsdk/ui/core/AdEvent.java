package lib.adsdk.ui.core;

import android.content.Context;

/**
 * One event of the task wall, named by its event code (for example "12": the app-task page was
 * opened).
 */
public class AdEvent {
    public final Context context;
    public final String code;

    public AdEvent(Context context, String code) {
        this.context = context;
        this.code = code;
    }
}
