/*
 * Click handler for a download prompt: it closes the dialog, shows a toast that names the app from
 * the item's apkInfo, and starts that APK download through ApkDownloadMgr.
 */
package app.result.config;

import android.view.View;

import com.galneto.extreme.R;
import com.ludashi.function.download.mgr.ApkDownloadMgr;

import app.widget.dialog.CommonDialog;
import module.sdk.ui.base.utils.CollectionUtils;
import appbase.env.runtime.global.AppGlobals;

public final class DownloadClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final ShortcutEntryItem item;

    public DownloadClickListener(CommonDialog dialog, ShortcutEntryItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // item.apkInfo must be set, and only the JSON constructor sets it, for the download
        // action.
        dialog.dismiss();
        CollectionUtils.showToast(AppGlobals.context.getString(R.string.click_self_ads_download_toast, item.apkInfo.name));
        ApkDownloadMgr.getInstance().startDownload(item.apkInfo, true);
    }
}
