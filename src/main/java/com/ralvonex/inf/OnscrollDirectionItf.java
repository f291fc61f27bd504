/*
 * Single-method callback that passes one boolean flag, isup, to onScroll.
 */
package com.ralvonex.inf;

public interface OnscrollDirectionItf {
    void onScroll(boolean isup);
}
