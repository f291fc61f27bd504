/*
 * A nested vertical scroll view that, after each scroll change, passes only its new top offset to
 * one optional listener; the horizontal offset and the old values are dropped.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;

public class ListenableVerticalScrollView extends VerticalNestedScrollView {
    private OnScrollListener onScrollListener;

    public ListenableVerticalScrollView(Context context) {
        super(context);
    }

    public ListenableVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll behaves as in the parent class; setting a listener
        // replaces the previous one.
        if (onScrollListener != null){
            onScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener{
        void onScroll(int scrollY);
    }
}
