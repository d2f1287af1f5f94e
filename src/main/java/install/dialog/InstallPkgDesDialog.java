/*
 * Dialog that shows an install package's app name and description rows, with install and cancel
 * buttons. Install passes the package path and name to CollectionUtils.installApk, records the
 * package name with InstallRecorder, then dismisses. descContainer is public, and createDescView
 * builds one label and content row from its own layout.
 */
package install.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;

import install.model.InstallPkgItem;
import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.basic.util.helper.install.InstallRecorder;
import core.framework.common.dialog.BaseDialog;
import lib.base.common.util.ClickUtils;

public class InstallPkgDesDialog extends BaseDialog implements View.OnClickListener {
    // 应用名称
    public TextView appNameView;
    public LinearLayout descContainer;

    /**
     * Set by the caller and read only when the install button is tapped.
     */
    public InstallPkgItem item;

    public InstallPkgDesDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_install_pkg_des);
        appNameView = findViewById(R.id.tv_install_pkg_dialog_app_name);
        descContainer = findViewById(R.id.ll_install_pkg_des);
        findViewById(R.id.btn_cancel_install).setOnClickListener(this);
        findViewById(R.id.btn_install_pkg).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags as too quick are ignored on both buttons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_cancel_install:
                dismiss();
                break;
            case R.id.btn_install_pkg:
                // With no item or no package info, nothing is installed, but the dialog still
                // closes.
                if (item != null && item.info != null) {
                    CollectionUtils.installApk(item.info.path, item.info.packageName, true, false);
                    InstallRecorder.record(item.info.packageName);
                }
                dismiss();
                break;
        }
    }


    public final View createDescView(LayoutInflater inflater, String title, String content) {
        // Inflated with a null parent, so the row is unattached and its root layout parameters
        // take effect only once it is added to a container.
        View view = inflater.inflate(R.layout.item_install_pkg_des, null);
        TextView label = view.findViewById(R.id.tv_install_pkg_dialog_pkg_des);
        TextView desContent = view.findViewById(R.id.tv_install_pkg_dialog_pkg_des_content);
        label.setText(title);
        desContent.setText(content);
        return view;
    }
}
