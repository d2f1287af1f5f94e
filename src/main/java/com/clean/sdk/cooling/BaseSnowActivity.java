/*
 * Starts a MemoryScanner scan with this page as both the scan and the clean listener, showing the
 * count passed in "heat_problem_key". When cleaning finishes, it stores the current time under the
 * last-cooling key and marks the page done. The button opens result page 6 with that count and the
 * task action, then closes.
 */
package com.clean.sdk.cooling;

import android.os.Bundle;

import com.clean.sdk.BaseActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;

import app.base.function.permission.check.DeviceUtils;
import app.framework.base.storage.Prefs;
import lib.clean.memory.scanner.MemoryScanner;
import lib.clean.memory.scanner.ScanResult;

/**
 * Cools the phone down: stops the background apps ("heat_problem_key" of them were found), then
 * the button opens the cooling result.
 */
public abstract class BaseSnowActivity extends BaseActivity implements MemoryScanner.ScanListener,
        MemoryScanner.CleanListener {

    public int problemCount;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The count is 0 when the extra is absent; it is only displayed and forwarded, never
        // recomputed from the scan.
        problemCount = getIntent().getIntExtra("heat_problem_key", 0);
        statusView.setText(getString(R.string.clean_sdk_cooling, problemCount));
        actionButton.setText(R.string.clean_sdk_done);
        MemoryScanner.getInstance().scan(this, this);
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanFinished(ScanResult result) {
    }

    @Override
    public void onCleanStart() {
    }

    @Override
    public void onCleanFinished() {
        // The time is saved before the destroyed check, so it is recorded even if the page is
        // already gone.
        Prefs.putLong(DeviceUtils.KEY_LAST_COOLING_TIME, System.currentTimeMillis());
        if (!destroyed) {
            // found = true enables the button and hides the empty text; the size line is blanked.
            showFound(getString(R.string.clean_sdk_cooled), "", true);
        }
    }

    @Override
    public void onActionClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_hot_count", problemCount);
        bundle.putString("extra_task_action", getIntent().getStringExtra("extra_task_action"));
        startActivity(CommonResultActivity.createResultIntent(6, bundle));
        finish();
    }
}
