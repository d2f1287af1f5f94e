package com.ludashi.function.appmanage.pkgclean;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import java.util.List;

/**
 * The list of APK files found on the phone, one row per file, each with a check box.
 */
public abstract class BaseInstallPkgAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Told of row taps and check box changes.
     */
    public Callback<T> callback;

    public BaseInstallPkgAdapter(List<T> data) {
        super(R.layout.item_install_pkg, data);
    }

    public interface Callback<T> {
        void onCheckChanged(T item);

        void onItemClick(T item, int position);
    }
}
