/*
 * Binds each install-package row. The file name and size come from the path in the item's info,
 * and the status text and its color both follow item.isSafe(). The checkbox shows item.selected.
 * Checkbox clicks and whole-row clicks go to separate listener objects, each given this adapter
 * and the item, so selection and row actions are handled outside this class.
 */
package com.galneto.cleaner.business.app.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseViewHolder;
import com.ludashi.function.appmanage.pkgclean.BaseInstallPkgAdapter;

import install.adapter.InstallPkgClickListener;
import install.adapter.InstallPkgSelectListener;
import install.model.InstallPkgItem;
import module.sdk.ui.base.utils.CollectionUtils;

import java.io.File;
import java.util.List;

/**
 * 安装包适配器
 */
public class InstallPkgAdapter extends BaseInstallPkgAdapter<InstallPkgItem> {
    public InstallPkgAdapter(List<InstallPkgItem> items) {
        super(items);
    }

    @Override
    public void convert(BaseViewHolder helper, InstallPkgItem item, int position) {
        // File.length() returns 0 for a path that no longer exists, so a removed package shows a
        // zero size instead of failing.
        File file = new File(item.info.path);
        helper.setText(R.id.tv_install_pkg_name, file.getName());
        TextView desc = helper.getView(R.id.tv_install_pkg_desc);
        desc.setText(CollectionUtils.formatSize(file.length(), false) + "  "
                + context.getString(item.isSafe() ? R.string.install_pkg_safe : R.string.install_pkg_unsafe));
        desc.setTextColor(context.getResources().getColor(item.isSafe() ? R.color.install_safe : R.color.install_unsafe));
        CheckBox check = helper.getView(R.id.cb_install_pkg);
        // Rows are recycled, so the checked state and both listeners are reset on every bind;
        // otherwise a row could keep another item's state.
        check.setChecked(item.selected);
        check.setOnClickListener(new InstallPkgSelectListener(this, item));
        helper.itemView.setOnClickListener(new InstallPkgClickListener(this, item, helper));
    }
}
