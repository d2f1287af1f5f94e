package modules.framework.base.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a callback which rows of a list are on screen whenever that range changes, after the list
 * is laid out or scrolled.
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {

    /** Told the adapter positions of the first and last rows on screen. */
    public interface Callback {
        void onRowsShown(int first, int last);
    }

    public final ScrollState state;
    public final LinearLayoutManager layoutManager;
    public final Callback callback;

    public ListScrollListener(ScrollState state, LinearLayoutManager layoutManager, Callback callback) {
        this.state = state;
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION && state.update(first, last)) {
            callback.onRowsShown(first, last);
        }
    }
}
