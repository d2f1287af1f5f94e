package modules.cleaner.app.business.money.task;

import app.task.reward.BaseTask;
import framework.thread.MainThread;
import module.cleaner.main.business.money.model.TaskCenter;

/**
 * Counts the loaded tasks' cooldowns down, asking each task isValid once a second while a tab
 * listens and some task still waits, and redraws the tab's list after each count.
 */
public class TaskMonitor implements Runnable {

    public static final long TICK_MS = 1000L;

    /** The tab the count runs for; it stops while none listens. */
    public Listener listener;
    public final MakeMoneyPresenter presenter;

    public TaskMonitor(MakeMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    /** Starts the count again for newly loaded tasks. */
    public void watch() {
        release();
        MainThread.handler.postDelayed(this, TICK_MS);
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        boolean waiting = false;
        for (BaseTask task : TaskCenter.Holder.instance.tasks.values()) {
            waiting |= !task.isValid();
        }
        presenter.show();
        if (waiting) {
            MainThread.handler.postDelayed(this, TICK_MS);
        }
    }

    /** Stops the count. */
    public void release() {
        MainThread.handler.removeCallbacks(this);
    }

    /** A tab showing the tasks. */
    public interface Listener {
    }
}
