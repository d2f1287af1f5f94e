/*
 * Two-button warning dialog whose title, message and buttons come from its layout. It handles both
 * button taps itself and passes each tap on to the caller-set leftListener or rightListener. The
 * fields are public so callers can fill in the texts and listeners.
 */
package install.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneto.extreme.R;

import core.framework.common.dialog.BaseDialog;

public class DownloadWarnDialog extends BaseDialog implements View.OnClickListener {

    public TextView messageView;
    public Button leftButton;
    public Button rightButton;
    public TextView titleView;
    /**
     * Both listeners must be set before the user taps, because onClick calls them without null
     * checks.
     */
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    public DownloadWarnDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_download_dialog_warn);
        messageView = findViewById(R.id.dialog_msg);
        titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the left button goes to rightListener, and only the two buttons are
        // registered with this handler.
        if (v.getId() != R.id.btn_left) {
            rightListener.onClick(v);
        } else {
            leftListener.onClick(v);
        }
    }
}
