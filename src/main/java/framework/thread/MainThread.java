package framework.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The main (UI) thread's handler.
 */
public final class MainThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Runs the task on the main thread: at once when already on it, else posted. */
    public static void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
