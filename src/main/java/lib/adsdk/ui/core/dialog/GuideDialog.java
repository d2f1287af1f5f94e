/*
 * Builds and shows the download prompt for a task. The message is put together from the fields and
 * an optional second price, and the cancel button calls back into cancelClickListener when one is
 * set.
 */
package lib.adsdk.ui.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galneto.extreme.R;

/**
 * Asks the user to download the task's app: the reward (price), an optional second reward and
 * the task's extra words. Cancel tells cancelClickListener.
 */
public class GuideDialog {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public final Activity activity;
    public final String price;
    public final String extra;
    public OnCancelClickListener cancelClickListener;
    public AlertDialog dialog;

    public GuideDialog(Activity activity, String price, String extra) {
        this.activity = activity;
        this.price = price;
        this.extra = extra;
    }

    /** Shows the prompt; secondPrice may be null. */
    public void show(String secondPrice) {
        // A finishing activity can no longer show a window.
        if (activity.isFinishing()) {
            return;
        }
        // With price "5", second price "3" and extra "x", the text is "5  3", then "x", then the
        // prompt on a third line.
        StringBuilder message = new StringBuilder(price);
        if (!TextUtils.isEmpty(secondPrice)) {
            message.append("  ").append(secondPrice);
        }
        if (!TextUtils.isEmpty(extra)) {
            message.append('\n').append(extra);
        }
        message.append('\n').append(activity.getString(R.string.mm_download_prompt));
        // The go button has no listener of its own, so tapping it only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.mm_download_go, null)
                .setNegativeButton(R.string.mm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read when cancel is tapped, so it can be set after
                        // show().
                        if (cancelClickListener != null) {
                            cancelClickListener.onCancelClick();
                        }
                    }
                })
                .show();
    }
}
