package app.cleaner.main.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ludashi.framework.adapter.BaseQuickAdapter;

import app.widget.ItemExposureTracker;

/**
 * Works out which data rows of a list are on screen.
 */
public class ScrollCalculatorHelper {

    /**
     * Tells listener about every data row between the first and the last visible row; the
     * adapter's header rows are left out of the count.
     */
    public void dispatchVisible(RecyclerView recyclerView, LinearLayoutManager layoutManager, ItemExposureTracker.OnItemShownListener listener) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int headers = adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getHeaderCount() : 0;
        for (int position = Math.max(first, headers); position <= last; position++) {
            listener.onItemShown(position - headers);
        }
    }
}
