/*
 * Turns the row range that a list scroll listener reports into show calls on the earn-money tab's
 * tasks.
 */
package modules.cleaner.app.business.money;

import com.galneto.cleaner.business.m.MakeMoneyFragment;

import app.task.reward.BaseTask;
import modules.framework.base.utils.ListScrollListener;

/**
 * Reports the earn-money tasks that come on screen (each task reports its show once).
 */
public class TaskScrollCallback implements ListScrollListener.Callback {
    public final MakeMoneyFragment fragment;

    public TaskScrollCallback(MakeMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRowsShown(int first, int last) {
        for (int i = first; i <= last; i++) {
            // The positions count the adapter's header rows, so the header count is subtracted.
            // With one header, rows 1..3 become items 0..2. Rows with no task are skipped.
            BaseTask task = fragment.adapter.getItem(i - fragment.adapter.getHeaderCount());
            if (task != null) {
                task.show();
            }
        }
    }
}
