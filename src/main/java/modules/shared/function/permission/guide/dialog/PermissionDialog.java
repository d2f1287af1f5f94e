/*
 * A dialog over an activity with the permission guide layout. The open button reports onConfirm to
 * the callback and the close button reports onClose; either way the dialog then closes.
 */
package modules.shared.function.permission.guide.dialog;

import android.app.Activity;
import android.view.View;

import com.galneto.extreme.R;

import core.framework.common.dialog.BaseDialog;
import modules.cleaner.app.home.PermissionDialogCallback;

/**
 * Tells the user the cleaner lacks permissions, and offers to grant them.
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    public final PermissionDialogCallback callback;

    public PermissionDialog(Activity activity, PermissionDialogCallback callback) {
        super(activity, R.style.dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_permission_guide);
        findViewById(R.id.btn_permission_open).setOnClickListener(this);
        findViewById(R.id.btn_permission_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the open button counts as close, so only that button
        // confirms.
        if (v.getId() == R.id.btn_permission_open) {
            callback.onConfirm();
        } else {
            callback.onClose();
        }
        // Dismissed after the callback has run, so the callback still sees the dialog showing.
        dismiss();
    }
}
