package com.clean.sdk.explain;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clean.sdk.BaseActivity;
import com.galneto.extreme.R;

/**
 * Asks for storage access, then opens the intent under "extra_key_jump" and closes. When access
 * is refused it opens "extra_key_jump_back", if given, instead. With access already granted it
 * goes on at once. The coin task that opened it ("extra_task_action") goes on with the next page.
 */
public class BaseApplyPermissionActivity extends BaseActivity {

    private static final int REQUEST_STORAGE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        statusView.setText(R.string.clean_sdk_permission_hint);
        actionButton.setText(R.string.clean_sdk_permission_allow);
        actionButton.setEnabled(true);
        if (granted()) {
            leave(true);
        }
    }

    private boolean granted() {
        return ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActionClick() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        leave(granted());
    }

    private void leave(boolean granted) {
        Intent next = getIntent().getParcelableExtra(granted ? "extra_key_jump" : "extra_key_jump_back");
        if (next != null) {
            startActivity(next.putExtra("extra_task_action", getIntent().getStringExtra("extra_task_action")));
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
