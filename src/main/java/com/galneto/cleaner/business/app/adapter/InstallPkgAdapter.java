package com.galneto.cleaner.business.app.adapter;

import com.ludashi.function.appmanage.pkgclean.BaseInstallPkgAdapter;

import install.model.InstallPkgItem;
import lib.sdk.function.appmanage.pkg.PkgRecord;

import java.util.List;

/**
 * 安装包适配器
 */
public class InstallPkgAdapter extends BaseInstallPkgAdapter<InstallPkgItem> {
    /**
     * Builds the install-package adapter on the shared base adapter, typed on InstallPkgItem.
     */
    public InstallPkgAdapter(List<PkgRecord> items) {
        super(null);
    }
}
