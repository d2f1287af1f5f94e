/*
 * Runs one scan-then-clean cycle over the junk engine that the subclass supplies. Creation builds
 * the engine, registers both callbacks and starts a scan. Scan callbacks fill the list and the
 * size line, and the final summary sets the status, size and button. The tap records the selected
 * size before asking the engine to clear, and the clear callback broadcasts
 * "action_refresh_cleaned" and passes that recorded size to onCleanFinished. Any callback arriving
 * once destroyed is set does nothing.
 */
package com.clean.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galneto.extreme.R;
import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.io.File;

/**
 * A junk page over the cleaning engine: it scans on opening, lists what it found with the total
 * size, cleans the selected items on the button and hands the cleaned size to onCleanFinished.
 */
public abstract class BaseClearActivity extends BaseActivity {

    /**
     * Set once in onCreateContent from createClearHelper; the action, destroy and callback methods
     * all read it without a null check.
     */
    public BaseClearHelper clearHelper;
    public ArrayAdapter<String> adapter;
    /**
     * The selected size at the moment of the tap; onCleanFinished receives this value, not
     * anything measured after the clean.
     */
    public long cleanSize;

    /** The engine for this page's kind of junk. */
    public abstract BaseClearHelper createClearHelper();

    /** The clean is done; trashSize is the size removed. */
    public abstract void onCleanFinished(long trashSize);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The adapter is attached and the callbacks registered before scan() so that the first
        // onStart and onFoundJunk calls already have somewhere to write.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        clearHelper = createClearHelper();
        clearHelper.registerCallback(scanCallback, clearCallback, null);
        clearHelper.scan();
    }

    @Override
    public void onActionClick() {
        // The engine's summary over its current category list gives selectedSize, which counts
        // only the items still selected at this tap.
        cleanSize = TrashClearUtils.getResultInfo(clearHelper.getCategoryList()).selectedSize;
        // The button stays off during the clean; only a later showFound call can turn it back on.
        actionButton.setEnabled(false);
        clearHelper.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan still running when the page goes away.
        clearHelper.cancelScan();
    }

    public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
            statusView.setText(R.string.clean_sdk_scanning);
        }

        @Override
        public void onProgressUpdate(int index, int max, String msg) {
            // The engine's progress message is placed into the scanning string; index and max are
            // not shown.
            statusView.setText(getString(R.string.clean_sdk_scanning_path, msg));
        }

        @Override
        public void onSingleTaskEnd(int index, long size, long time) {
        }

        @Override
        public void onFoundJunk(int junkType, long size, long selectedSize, TrashInfo trashInfo) {
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo trashInfo) {
            // The engine passes a running total here, so each call replaces the size line instead
            // of adding to it.
            sizeView.setText(FormatUtils.formatTrashSize(size));
            // A row is the last path segment plus the item's size; for example, path
            // "/sdcard/x/cache.tmp" gives "cache.tmp  " followed by its formatted size.
            adapter.add(new File(trashInfo.path).getName() + "  " + FormatUtils.formatTrashSize(trashInfo.size));
        }

        @Override
        public void onAllTaskEnd(boolean isCanceled) {
            if (destroyed) {
                return;
            }
            ResultSummaryInfo info = TrashClearUtils.getResultInfo(clearHelper.getCategoryList());
            // The button and empty text depend on count > 0, while the size line shows the
            // selected size rather than the total found.
            showFound(getString(R.string.clean_sdk_found, info.count),
                    FormatUtils.formatTrashSize(info.selectedSize), info.count > 0);
        }
    };

    public IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
            statusView.setText(R.string.clean_sdk_cleaning);
        }

        @Override
        public void onFinish(boolean isCanceled) {
            if (destroyed) {
                return;
            }
            // The home tab's one-tap monitor shows the phone as cleaned.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("action_refresh_cleaned"));
            // The broadcast goes out before onCleanFinished, which may close or replace the page.
            onCleanFinished(cleanSize);
        }
    };
}
