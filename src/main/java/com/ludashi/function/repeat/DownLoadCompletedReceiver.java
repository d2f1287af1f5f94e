/*
 * Looks up the finished download's id in the system DownloadManager and hands its local file path
 * to the installer helper only when the path ends in .apk.
 */
package com.ludashi.function.repeat;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Told by the system download manager that a download finished: a downloaded app package goes to
 * the installer.
 */
public class DownLoadCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 marks a missing id extra.
        if (id < 0 || manager == null) {
            return;
        }
        // try-with-resources closes the cursor on every path, including the early return; an empty
        // cursor means the id matches no download.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            // COLUMN_LOCAL_URI holds a URI string; getPath drops the scheme to leave the file
            // path. It is null when the download has no local file.
            String path = local == null ? null : Uri.parse(local).getPath();
            if (path != null && path.endsWith(".apk")) {
                CollectionUtils.installApk(path, null, false, true);
            }
        }
    }
}
