/*
 * Runs junk scans on a shared background thread. A message with what 1001 sent to handler calls
 * scan(), which takes the "monitor" helper from ClearHelperFactory and registers a callback that
 * does nothing but log the found size when all tasks end. It then starts the scan.
 */
package app.cleaner.core.business.monitor;

import android.os.Handler;
import android.os.Message;

import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import app.clean.core.engine.fast.FastClearHelper;
import app.clean.core.sdk.ClearHelperFactory;
import framework.utils.log.Logger;
import module.common.base.thread.BackgroundThread;

/**
 * Background junk monitor: message 1001 runs a junk scan off the main thread and logs what it
 * found.
 */
public class ScanMonitor {

    public static final ScanMonitor INSTANCE = new ScanMonitor();
    public static boolean started;

    /**
     * Built on BackgroundThread's looper, so scan() runs there and not on the main thread.
     * Messages with any other what are ignored.
     */
    public final Handler handler = new Handler(BackgroundThread.get().getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                scan();
            }
        }
    };

    private void scan() {
        // The factory keeps one helper per name, so every scan here uses the same "monitor"
        // helper.
        final FastClearHelper helper = ClearHelperFactory.create("monitor");
        helper.registerCallback(new IClear.ICallbackScan() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int index, int max, String msg) {
            }

            @Override
            public void onSingleTaskEnd(int index, long size, long time) {
            }

            @Override
            public void onFoundJunk(int junkType, long size, long selectedSize, TrashInfo trashInfo) {
            }

            @Override
            public void onFoundJunk(long size, long selectedSize, TrashInfo trashInfo) {
            }

            @Override
            public void onAllTaskEnd(boolean isCanceled) {
                // Logs the size of the helper's category list whether or not the scan was
                // cancelled.
                Logger.i("scan_monitor", "junk found: " + TrashClearUtils.getResultInfo(helper.getCategoryList()).size);
            }
        }, null, handler);
        helper.scan();
    }
}
