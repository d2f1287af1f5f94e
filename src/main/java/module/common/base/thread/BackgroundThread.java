package module.common.base.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread with a handler, for short work off the main thread; a new one
 * starts when a failed task has ended the last.
 */
public final class BackgroundThread {

    private static Handler handler;

    private BackgroundThread() {
    }

    public static synchronized Handler get() {
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
