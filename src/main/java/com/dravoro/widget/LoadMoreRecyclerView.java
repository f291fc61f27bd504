/*
 * Fires a load-more callback once the last adapter item becomes visible during a downward scroll.
 * A scroll listener added in the constructor calls checkLoadMore on each downward step. That
 * method gives up when there is no more to load, no listener, no layout manager or no adapter.
 * Otherwise it compares the adapter's item count with the count remembered at the last callback.
 * Callers report results through setLoadMoreType, onSuccess or onFailure: the no-more states clear
 * haveMore, and the failure states forget the remembered count so the same count can trigger
 * again.
 */
package com.dravoro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 滑到底部时回调 {@link OnLoadMoreListener#onLoadMore()} 的 RecyclerView。
 * 向下滑动使最后一项可见时回调一次；列表条数变化后（加载到新数据）才会再次回调。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 还有更多，可继续加载 */
    public static final int TYPE_LOAD_MORE = 1;
    /** 页面加载失败 */
    public static final int TYPE_PAGE_FAILED = 2;
    /** 没有更多了 */
    public static final int TYPE_NO_MORE = 3;
    /** 加载更多失败，再次滑到底部时重试 */
    public static final int TYPE_LOAD_MORE_FAILED = 4;
    /** 已全部加载（最后一页为空） */
    public static final int TYPE_LOADED_ALL = 5;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Item count when the listener last fired. -1 matches no real count, so after a reset the next
     * scroll to the end fires even with an unchanged count. Example: with 20 items the callback
     * fires and stores 20; the load fails and onFailure sets -1; the next downward scroll with
     * item 19 visible fires again.
     */
    private int lastNotifiedItemCount = -1;
    private int loadMoreType = TYPE_LOAD_MORE;
    /**
     * Cleared by the no-more states and by onSuccess(false); while false, checkLoadMore returns
     * before it looks at any position.
     */
    private boolean haveMore = true;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a positive dy checks, so scrolling up or a pass with dy 0 never asks for a
                // load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Sets the footer state: 1 more can load, 2 page load failed, 3 no more, 4 load-more failed,
     * 5 all loaded. The failure states let the next scroll to the end ask again.
     */
    public void setLoadMoreType(int type) {
        // The type is stored for getLoadMoreType even when no case matches; an unknown value
        // leaves haveMore and the remembered count as they were.
        loadMoreType = type;
        switch (type) {
            case TYPE_LOAD_MORE:
                haveMore = true;
                break;
            case TYPE_NO_MORE:
            case TYPE_LOADED_ALL:
                haveMore = false;
                break;
            case TYPE_PAGE_FAILED:
            case TYPE_LOAD_MORE_FAILED:
                // The failure states leave haveMore as it is and only forget the remembered count.
                onFailure();
                break;
            default:
                break;
        }
    }

    public int getLoadMoreType() {
        return loadMoreType;
    }

    public void setIsHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    /**
     * A page loaded; {@code hasMore} tells whether another page can be asked for.
     */
    public void onSuccess(boolean hasMore) {
        setIsHaveMore(hasMore);
    }

    /**
     * A load failed: the next scroll to the end asks for the same page again.
     */
    public void onFailure() {
        lastNotifiedItemCount = -1;
    }

    private void checkLoadMore() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (!haveMore || onLoadMoreListener == null || layoutManager == null || adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // An empty list never fires, and a count equal to the remembered one means this page was
        // already asked for.
        if (itemCount == 0 || itemCount == lastNotifiedItemCount) {
            return;
        }
        // Example: with 20 items, a last visible position of 19 fires and 18 waits. The count is
        // stored before the listener runs, so a check re-entered while the listener works returns
        // early.
        if (findLastVisiblePosition(layoutManager) >= itemCount - 1) {
            lastNotifiedItemCount = itemCount;
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Any other kind of layout manager gives NO_POSITION (-1), which checkLoadMore never treats as
     * the end, because an empty list has already returned.
     */
    private static int findLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest is taken, and a
            // span reporting NO_POSITION loses to any real position.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
