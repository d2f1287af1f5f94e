/*
 * Lists the apps that MemoryScanner finds running in the background and shows their count and the
 * memory they hold, with this page listening to both the scan and the clean. The button hands the
 * stored ScanResult back to the scanner. When cleaning ends, it opens result page 5 with the
 * count, the memory size and the incoming "extra_task_action", then closes.
 */
package com.clean.sdk.boost;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.clean.sdk.BaseActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import lib.clean.memory.scanner.MemoryScanner;
import lib.clean.memory.scanner.ScanResult;

/**
 * Phone boost: lists the apps running in the background with the memory they hold; the button
 * stops them and opens the boost result.
 */
public abstract class BaseBoostActivity extends BaseActivity implements MemoryScanner.ScanListener,
        MemoryScanner.CleanListener {

    public boolean scanStarted;
    public ArrayAdapter<String> adapter;
    public View headerView;
    /**
     * Stored by onScanFinished and read by the tap and by onCleanFinished; showFound only enables
     * the button once it is set and its package list is not empty.
     */
    public ScanResult scanResult;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The header is inflated against the list for its layout params but not attached, because
        // addHeaderView places it.
        headerView = getLayoutInflater().inflate(R.layout.clean_sdk_boost_header, listView, false);
        listView.addHeaderView(headerView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        actionButton.setText(R.string.clean_sdk_boost);
        scanStarted = true;
        MemoryScanner.getInstance().scan(this, null);
    }

    @Override
    public void onScanStart() {
        statusView.setText(R.string.clean_sdk_scanning);
    }

    @Override
    public void onScanFinished(ScanResult result) {
        if (destroyed) {
            return;
        }
        scanResult = result;
        // Each package appears as one row, using its toString text.
        adapter.addAll(result.packages);
        showFound(getString(R.string.clean_sdk_boost_found, result.packages.size()),
                FormatUtils.formatTrashSize(result.memorySize), !result.packages.isEmpty());
    }

    @Override
    public void onActionClick() {
        actionButton.setEnabled(false);
        MemoryScanner.getInstance().clean(scanResult, this);
    }

    @Override
    public void onCleanStart() {
        statusView.setText(R.string.clean_sdk_cleaning);
    }

    @Override
    public void onCleanFinished() {
        if (destroyed) {
            return;
        }
        Bundle bundle = new Bundle();
        // The count and freed size reported are those from the scan, taken before the clean ran.
        bundle.putInt("extra_boost_total_release_count", scanResult.packages.size());
        bundle.putLong("extra_boost_released_freedsize", scanResult.memorySize);
        bundle.putString("extra_task_action", getIntent().getStringExtra("extra_task_action"));
        startActivity(CommonResultActivity.createResultIntent(5, bundle));
        // Closing here means back from the result page does not return to this page.
        finish();
    }
}
