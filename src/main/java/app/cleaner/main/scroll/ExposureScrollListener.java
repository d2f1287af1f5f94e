/*
 * Links a list's scrolling to exposure reports. Each onScrolled passes the held list, layout
 * manager and listener to ScrollCalculatorHelper.dispatchVisible, which reports every visible data
 * row.
 */
package app.cleaner.main.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemExposureTracker;

/**
 * Reports the rows on screen each time the list scrolls or is laid out again.
 */
public class ExposureScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollCalculatorHelper helper;
    public final LinearLayoutManager layoutManager;
    public final ItemExposureTracker.OnItemShownListener listener;

    public ExposureScrollListener(ScrollCalculatorHelper helper, LinearLayoutManager layoutManager, ItemExposureTracker.OnItemShownListener listener) {
        this.helper = helper;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView also calls this with dx and dy of 0 after a layout pass. Rows still on
        // screen are reported again on every call, so the listener must tolerate repeats.
        helper.dispatchVisible(recyclerView, layoutManager, listener);
    }
}
