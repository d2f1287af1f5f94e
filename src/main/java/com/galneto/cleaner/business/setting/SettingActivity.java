/*
 * Builds two tappable rows in code that share one click handler, which tells them apart by
 * comparing the clicked view with the stored entries. The permission row opens the one-key
 * permission flow with source tag "src_setting". The other row opens the system notification
 * settings for this package.
 */
package com.galneto.cleaner.business.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.watchdog.permission.ui.AbsOneKeyPermissionActivity;

/**
 * The settings: the app's permissions and its notifications.
 */
public class SettingActivity extends BaseFrameActivity implements View.OnClickListener {
    public TextView permissionEntry;
    public TextView notificationEntry;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.setting_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        permissionEntry = addEntry(root, R.string.setting_permission);
        notificationEntry = addEntry(root, R.string.setting_notification);
        setContentView(root);
    }

    private TextView addEntry(LinearLayout root, int textRes) {
        TextView entry = new TextView(this);
        entry.setText(textRes);
        // Converts 16 dp to pixels; at density 3.0 that is 48 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(this);
        root.addView(entry);
        return entry;
    }

    @Override
    public void onClick(View v) {
        if (v == permissionEntry) {
            AbsOneKeyPermissionActivity.start(this, "src_setting");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
        }
    }
}
