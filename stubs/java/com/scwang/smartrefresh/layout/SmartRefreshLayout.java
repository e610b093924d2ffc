// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, 1.1.x API): a frame around the list.
// autoRefresh() runs the refresh listener on the next main-looper turn; load-more runs when the user
// scrolls the inner RecyclerView to its end, or through autoLoadMore() (the pull-up gesture).
// No header/footer animation: the finish* delays are animation times and the state ends at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView list;
    private boolean refreshPending, refreshing, loading, noMoreData;
    private boolean loadMoreWhenContentNotFull = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hooks the first RecyclerView inside (once) to load more when it is scrolled to its end. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (list != null) {
            return;
        }
        list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** A finished refresh also clears the "no more data" mark, as the 1.1.x library does. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshPending || refreshing) {
            return false;
        }
        refreshPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                if (refreshListener != null && !refreshing) {
                    refreshing = true;
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /**
     * The pull-up gesture: loads more unless loading or refreshing, after "no more data", or while the
     * list does not fill the view with load-more on short content switched off.
     */
    @Override
    public boolean autoLoadMore() {
        if (!loadMoreWhenContentNotFull && list != null
                && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) {
            return false;
        }
        return loadMore();
    }

    private boolean loadMore() {
        if (loadMoreListener == null || loading || refreshing || noMoreData) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }
}
