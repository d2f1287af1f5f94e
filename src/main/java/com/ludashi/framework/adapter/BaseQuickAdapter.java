package com.ludashi.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;

import java.util.ArrayList;
import java.util.List;

import framework.thread.MainThread;

/**
 * RecyclerView adapter over a list of items, one row layout per item type. Rows go in this
 * order: one header row (the views added with addHeaderView), the data rows (bound in convert),
 * one footer row (footerLayout, when it has views) and the load-more row (while load-more is
 * on). Data positions given to convert and to the click listener do not count the header.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    /**
     * Shown list items. Changing it directly needs a notify call afterwards.
     */
    public List<T> data;
    /**
     * Context of the list the rows are made for.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Holds the footer views; the footer row shows while it has children.
     */
    public LinearLayout footerLayout;
    public OnItemClickListener onItemClickListener;
    /**
     * Asked for the next page when the load-more row comes into view.
     */
    public RequestLoadMoreListener loadMoreListener;
    /**
     * The load-more row shows only while this is on, a listener is set and the list has data.
     */
    public boolean loadMoreEnabled;
    /**
     * Whether more pages exist; when off the load-more row says there is no more.
     */
    public boolean nextLoadEnable;
    /**
     * True from a load-more request until new data is set.
     */
    public boolean loading;
    public LoadMoreView loadMoreView = new LoadMoreView();

    private final int layoutResId;
    private LinearLayout headerLayout;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one data row.
     */
    public abstract void convert(K helper, T item, int position);

    /**
     * Makes this the list's adapter.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /**
     * Replaces the list and shows it; a pending load-more request counts as answered.
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        loading = false;
        loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * The data item at this data position, or null outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Adds a view at the end of the header row.
     */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /**
     * 1 while the header row shows, else 0.
     */
    public int getHeaderCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 1 while the load-more row shows, else 0.
     */
    public int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderCount() + data.size() + getFooterCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + getFooterCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        if (dataPosition - data.size() < getFooterCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data position; one type unless a subclass has more.
     */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /**
     * Row layout of a data view type.
     */
    protected int getLayoutResId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return (K) new BaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return (K) new BaseViewHolder(detach(footerLayout));
            case LOADING_VIEW:
                return (K) new BaseViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.ui_base_load_more, parent, false));
            default:
                View view = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
                final K holder = (K) new BaseViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderCount());
                        }
                    }
                });
                return holder;
        }
    }

    /**
     * The header or footer view, taken out of a row it was shown in before.
     */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                // Their views are shown as the caller built them.
                break;
            case LOADING_VIEW:
                requestLoadMore();
                loadMoreView.bind(holder);
                break;
            default:
                int dataPosition = position - getHeaderCount();
                convert(holder, data.get(dataPosition), dataPosition);
                break;
        }
    }

    /**
     * Asks the listener for the next page once the load-more row is shown, unless a request is
     * still open. The request is posted, since the listener may change the list and the list
     * cannot change while it lays out.
     */
    private void requestLoadMore() {
        if (!nextLoadEnable) {
            loadMoreView.status = LoadMoreView.STATUS_END;
            return;
        }
        if (loading || loadMoreView.status != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loading = true;
        loadMoreView.status = LoadMoreView.STATUS_LOADING;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /**
     * State of the load-more row.
     */
    public static class LoadMoreView {
        public static final int STATUS_DEFAULT = 1;
        public static final int STATUS_LOADING = 2;
        public static final int STATUS_END = 3;

        public int status = STATUS_DEFAULT;

        /**
         * Shows the spinner while loading and the no-more text at the end.
         */
        public void bind(BaseViewHolder holder) {
            View progress = holder.getView(R.id.ui_base_load_more_progress);
            progress.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
            holder.setText(R.id.ui_base_load_more_text, status == STATUS_END
                    ? holder.itemView.getContext().getString(R.string.ui_base_load_more_end)
                    : status == STATUS_LOADING
                    ? holder.itemView.getContext().getString(R.string.ui_base_loading) : "");
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the data position of the tapped row.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
