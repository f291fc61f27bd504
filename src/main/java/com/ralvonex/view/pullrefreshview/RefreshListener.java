package com.ralvonex.view.pullrefreshview;

/**
 * Callbacks of {@link RefreshListView}: pull-down at the top, and the two load-more points of its scroll handling.
 */
public interface RefreshListener {

    /** The list was pulled down while its first row is visible. */
    void onPullDownRefresh();

    /** The list reached its end: load the next page. */
    void onLoadingMore();

    /** Scrolling stopped with the third row or a later one visible. */
    void onLoading();
}
