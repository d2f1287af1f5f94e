package app.cleaner.main.business.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galneto.extreme.R;

import app.widget.dialog.CommonDialog;

/**
 * A question with two buttons (btn_left, btn_right); the caller sets the texts and what each
 * button does.
 */
public class TipDialog extends CommonDialog {

    public TipDialog(Activity activity, int type) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.layout_download_dialog_warn);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    public void setTitleRes(int resId) {
        ((TextView) findViewById(R.id.dialog_title)).setText(resId);
    }

    public void setButtonText(int viewId, int resId) {
        ((TextView) findViewById(viewId)).setText(resId);
    }
}
