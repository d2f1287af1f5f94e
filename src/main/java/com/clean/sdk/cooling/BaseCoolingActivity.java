package com.clean.sdk.cooling;

import android.os.Bundle;

import com.clean.sdk.BaseActivity;
import com.galneto.extreme.R;

import lib.clean.memory.scanner.MemoryScanner;
import lib.clean.memory.scanner.ScanResult;

/**
 * Cooling check: looks for the apps running in the background, which heat the phone, and hands
 * their count to onScanFinished (normal when there are none).
 */
public abstract class BaseCoolingActivity extends BaseActivity {

    public abstract void onScanFinished(boolean isNormal, int problemCount);

    public void onScanStart() {
        statusView.setText(R.string.clean_sdk_cooling_scan);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        MemoryScanner.getInstance().scan(new MemoryScanner.ScanListener() {
            @Override
            public void onScanStart() {
                BaseCoolingActivity.this.onScanStart();
            }

            @Override
            public void onScanFinished(ScanResult result) {
                if (!destroyed) {
                    BaseCoolingActivity.this.onScanFinished(result.packages.isEmpty(), result.packages.size());
                }
            }
        }, null);
    }
}
