package com.dravoro.base_library.views.headerscroll;

import android.view.View;
import android.widget.AbsListView;

/**
 * List scroll listener that moves a header with the scroll: scrolling down pushes the header up
 * until it has moved minHeaderTranslation (a negative number of pixels), scrolling up brings it
 * back to 0. Every scroll event is also passed on to the OnScrollCallback, if one is set.
 */
public class HeaderScrollListener implements AbsListView.OnScrollListener {

    /** The list events passed on after the header has been moved. */
    public interface OnScrollCallback {
        void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView listView, int scrollState);
    }

    private final HeaderScrollType type;
    private final View header;
    private final int minHeaderTranslation;
    private final OnScrollCallback callback;
    private int prevScrollY;

    private HeaderScrollListener(Builder builder) {
        type = builder.type;
        header = builder.header;
        minHeaderTranslation = builder.minHeaderTranslation;
        callback = builder.callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (callback != null) {
            callback.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = ScrollUtils.getScrollY(view);
        int diff = prevScrollY - scrollY;
        prevScrollY = scrollY;
        if (type == HeaderScrollType.HEADER && header != null && diff != 0) {
            float translation = header.getTranslationY() + diff;
            if (translation < minHeaderTranslation) {
                translation = minHeaderTranslation;
            } else if (translation > 0) {
                translation = 0;
            }
            header.setTranslationY(translation);
        }
        if (callback != null) {
            callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public static class Builder {
        private final HeaderScrollType type;
        private View header;
        private int minHeaderTranslation;
        private OnScrollCallback callback;

        public Builder(HeaderScrollType type) {
            this.type = type;
        }

        public Builder header(View header) {
            this.header = header;
            return this;
        }

        public Builder minHeaderTranslation(int minHeaderTranslation) {
            this.minHeaderTranslation = minHeaderTranslation;
            return this;
        }

        public Builder setOnScrollListener(OnScrollCallback callback) {
            this.callback = callback;
            return this;
        }

        public HeaderScrollListener build() {
            return new HeaderScrollListener(this);
        }
    }
}
