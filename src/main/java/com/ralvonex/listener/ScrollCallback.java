package com.ralvonex.listener;

/**
 * Told by a page inside MainActivity (DiscoveryFragment, OrderListFragment) which way its list scrolls, so the host can
 * show or hide its own chrome.
 */
public interface ScrollCallback {

    /**
     * @param scrollUp true while the content moves up (the user scrolls down the list), false when it moves back
     */
    void onScroll(boolean scrollUp);
}
