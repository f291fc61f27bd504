/*
 * Single-method callback with no arguments, invoked through onLoadMore.
 */
package com.ralvonex.inf;

public interface LoadMoreCallBack {
    void onLoadMore();
}
