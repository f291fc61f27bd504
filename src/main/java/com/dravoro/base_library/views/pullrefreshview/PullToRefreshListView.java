/*
 * Supplies a ListView to the pull base class and tells it when the list is at its top or at its
 * end. The class also listens to its own list's scroll state. With scroll loading on, a scroll
 * that stops, or a fling that starts, while the last position is showing starts a load. A
 * non-selectable footer is shown while that load runs and is hidden by onPullUpRefreshComplete.
 */
package com.dravoro.base_library.views.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.dravoro.base_library.views.LoadingMoreView;

/**
 * {@link PullToRefreshBase} on a ListView. With scroll loading on, reaching the last row when the
 * scroll stops starts a pull-up load and shows a loading footer until onPullUpRefreshComplete.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    /**
     * Assigned in createRefreshableView while the base constructor runs; it has no initializer, so
     * that value survives.
     */
    private ListView mListView;
    private LoadingMoreView mLoadMoreFooter;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        return mListView;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // The footer is created and added once per enabling and starts hidden; only
            // startLoading shows it. Disabling removes and drops it, so enabling again builds a
            // new one.
            if (mLoadMoreFooter == null) {
                mLoadMoreFooter = new LoadingMoreView(getContext());
                mListView.addFooterView(mLoadMoreFooter, null, false);
            }
            mLoadMoreFooter.setVisibility(View.GONE);
        } else if (mLoadMoreFooter != null) {
            mListView.removeFooterView(mLoadMoreFooter);
            mLoadMoreFooter = null;
        }
    }

    @Override
    protected void startLoading() {
        // The footer is shown before the base class calls the listener, so a listener that
        // completes at once hides it again.
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setVisibility(View.VISIBLE);
            mLoadMoreFooter.setLoadingMode();
        }
        super.startLoading();
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as at its top, so a pull can start with no rows.
        if (mListView.getCount() == 0) {
            return true;
        }
        View first = mListView.getChildAt(0);
        // The list is at its top when row 0 is the first child and its top has not moved above the
        // top padding.
        return mListView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= mListView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastPosition = mListView.getCount() - 1;
        if (mListView.getLastVisiblePosition() < lastPosition) {
            return false;
        }
        // The child index is the position minus the first visible position: 20 rows with row 15
        // first visible puts the last row at child 4. That row must end within the bottom padding.
        View last = mListView.getChildAt(lastPosition - mListView.getFirstVisiblePosition());
        return last != null && last.getBottom() <= mListView.getHeight() - mListView.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when no load is running, and only once scrolling stops or a fling begins with
        // the last position visible; for example, 20 items with position 19 visible start a load.
        if (isScrollLoadEnabled() && !isPullLoading()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && mListView.getCount() > 0 && mListView.getLastVisiblePosition() >= mListView.getCount() - 1) {
            startLoading();
        }
    }

    /**
     * Per-frame scrolling is not used; loading is decided only on state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
