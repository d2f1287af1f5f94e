/*
 * Runs one memory scan-and-clean through MemoryScanner with no layout of its own. The scan
 * callback stores its result. The clean callback then records the time of the action, shows a
 * toast with the memory size from that stored result and closes the screen. The mode extra only
 * chooses which timestamp key and which toast text are used; both modes run the same scan and
 * clean.
 */
package com.galneto.cleaner.business.shortcuts;

import android.content.Intent;
import android.os.Bundle;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import app.base.function.permission.check.DeviceUtils;
import app.cleaner.main.business.boost.state.BoostState;
import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import lib.clean.memory.scanner.MemoryScanner;
import lib.clean.memory.scanner.ScanResult;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * One-key speed (mode 0) or one-key cooling (mode 1): stops the other apps running in the
 * background without a page of its own, tells the user how much memory was freed and closes.
 */
public class OneKeyShortCutActivity extends BaseFrameActivity {

    public static final String EXTRA_MODE = "extra_mode";

    public int mode;
    public ScanResult scanResult;

    public static Intent createIntent(int mode) {
        Intent intent = new Intent(AppGlobals.context, OneKeyShortCutActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        // A missing extra falls back to 0, the speed mode; any value other than 1 is treated as
        // speed below.
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        MemoryScanner.getInstance().scan(new MemoryScanner.ScanListener() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanFinished(ScanResult result) {
                scanResult = result;
            }
        }, new MemoryScanner.CleanListener() {
            @Override
            public void onCleanStart() {
            }

            @Override
            public void onCleanFinished() {
                // Mode 1 writes the cooling timestamp and any other mode the boost timestamp; the
                // value is wall-clock milliseconds.
                Prefs.putLong(mode == 1 ? DeviceUtils.KEY_LAST_COOLING_TIME : BoostState.KEY_LAST_BOOST_TIME, System.currentTimeMillis());
                CollectionUtils.showToast(getString(mode == 1 ? R.string.one_key_cooling_done : R.string.one_key_speed_done,
                        CollectionUtils.formatSize(scanResult.memorySize, false)));
                finish();
            }
        });
    }
}
