package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): a RecyclerView with
 * header views, an empty view, pull-to-refresh (drag down at the top) and load-more (scrolled to
 * the last row) callbacks. It draws no refresh header or loading footer.
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = 10002;
    private static final int PULL_DP = 80;

    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private View emptyView;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private float pullStartY;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** Shown instead of this list (which is hidden) while the adapter has no rows. */
    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter() is not overridden, so after this call it returns the WrapAdapter, while the
        // library's XRecyclerView returns the adapter that was passed in.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrapAdapter.notifyItemRangeChanged(start + headerViews.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                wrapAdapter.notifyItemRangeChanged(start + headerViews.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrapAdapter.notifyItemRangeInserted(start + headerViews.size(), count);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrapAdapter.notifyItemRangeRemoved(start + headerViews.size(), count);
                checkEmpty();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
        checkEmpty();
    }

    /** Header views take a whole row of a grid; other positions keep the manager's own spans. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headers = headerViews.size();
                    return position < headers ? grid.getSpanCount() : spans.getSpanSize(position - headers);
                }
            });
        }
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) return;
        boolean empty = wrapAdapter.adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** A release after dragging down PULL_DP while the list stays at its top asks for a refresh. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Refresh here depends only on a fixed drag of PULL_DP density-scaled pixels. The library
        // instead shows a refresh header while pulling and calls onRefresh on release only once
        // that header has been pulled open past its full height.
        if (action == MotionEvent.ACTION_DOWN || canScrollVertically(-1)) {
            pullStartY = e.getRawY();
        } else if (action == MotionEvent.ACTION_UP && pullRefreshEnabled && loadingListener != null && !refreshing
                && e.getRawY() - pullStartY > PULL_DP * getResources().getDisplayMetrics().density) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    /** Scrolling stopped with the last row in sight (and more rows than fit) asks for the next page. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || refreshing
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.getChildCount() > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1
                && manager.getItemCount() > manager.getChildCount()) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            return position < headers ? HEADER_TYPE + position : adapter.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int header = viewType - HEADER_TYPE;
            if (header >= 0 && header < headerViews.size()) {
                return new ViewHolder(headerViews.get(header)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int headers = headerViews.size();
            if (position >= headers) adapter.onBindViewHolder(holder, position - headers);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int headers = headerViews.size();
            if (position >= headers) adapter.onBindViewHolder(holder, position - headers, payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!headerViews.contains(holder.itemView)) adapter.onViewRecycled(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!headerViews.contains(holder.itemView)) adapter.onViewAttachedToWindow(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!headerViews.contains(holder.itemView)) adapter.onViewDetachedFromWindow(holder);
        }
    }
}
