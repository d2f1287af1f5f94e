package lib.adsdk.ui.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A notice with one confirm button; the listener (may be null) hears the confirm.
 */
public class NoticeDialog extends AlertDialog {

    public NoticeDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        super(activity);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, activity.getString(com.galneto.extreme.R.string.mm_confirm), listener);
    }
}
