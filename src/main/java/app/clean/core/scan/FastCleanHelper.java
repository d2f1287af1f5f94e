/*
 * Holds the one-tap scan's state along with a callback that can be swapped. scanCallbackProxy
 * forwards each scan event to whatever callback holds when the event arrives, so a screen can
 * attach or detach while a scan runs. In this class, only the proxy's onAllTaskEnd changes state,
 * and only from 1 to 2.
 */
package app.clean.core.scan;

import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import app.clean.core.engine.fast.FastClearHelper;

/**
 * State of the one-tap junk scan (0 idle, 1 scanning, 2 scanned, 3 cleaned). The proxies pass the
 * engine's calls on to callback; a scan that ends uncancelled moves the state to 2.
 */
public class FastCleanHelper {

    /**
     * Nothing in this class sets 1. If state is not 1 when the scan ends, onAllTaskEnd leaves it
     * as it is.
     */
    public int state;
    public FastClearHelper clearHelper;
    public IClear.ICallbackScan callback;

    /**
     * Each method reads callback at call time, so events after callback is set to null are dropped
     * rather than failing.
     */
    public IClear.ICallbackScan scanCallbackProxy = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onProgressUpdate(int index, int max, String msg) {
            if (callback != null) {
                callback.onProgressUpdate(index, max, msg);
            }
        }

        @Override
        public void onSingleTaskEnd(int index, long size, long time) {
            if (callback != null) {
                callback.onSingleTaskEnd(index, size, time);
            }
        }

        @Override
        public void onFoundJunk(int junkType, long size, long selectedSize, TrashInfo trashInfo) {
            if (callback != null) {
                callback.onFoundJunk(junkType, size, selectedSize, trashInfo);
            }
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo trashInfo) {
            if (callback != null) {
                callback.onFoundJunk(size, selectedSize, trashInfo);
            }
        }

        @Override
        public void onAllTaskEnd(boolean isCanceled) {
            // For example, state 1 with isCanceled false becomes 2. A cancelled scan, or one
            // ending while state is 0, 2 or 3, keeps its state. The state changes before callback
            // hears of the end, so the callback already sees 2.
            if (!isCanceled && state == 1) {
                state = 2;
            }
            if (callback != null) {
                callback.onAllTaskEnd(isCanceled);
            }
        }
    };

    /**
     * Both clear events are ignored, so clearing through this proxy changes neither state nor
     * callback.
     */
    public IClear.ICallbackClear clearCallbackProxy = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(boolean isCanceled) {
        }
    };

    public int getState() {
        return state;
    }

    /** Stops a running scan; its callbacks no longer reach callback. */
    public void stop() {
        // With no clearHelper, only the callback is cleared. Once callback is null, any later
        // events are dropped by the proxies' null checks.
        if (clearHelper != null) {
            clearHelper.cancelScan();
        }
        callback = null;
    }
}
