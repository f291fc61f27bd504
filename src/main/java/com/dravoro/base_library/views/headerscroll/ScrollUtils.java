package com.dravoro.base_library.views.headerscroll;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scroll offset of a list, which AbsListView does not report itself.
 */
public final class ScrollUtils {

    /** Row heights seen so far, per list, keyed by adapter position. */
    private static final Map<AbsListView, SparseIntArray> ROW_HEIGHTS = new WeakHashMap<>();

    private ScrollUtils() {
    }

    /**
     * Pixels the list content has scrolled past its top: the hidden part of the first visible row
     * plus the heights of the rows above it (as measured when they were on screen).
     */
    public static int getScrollY(AbsListView listView) {
        View first = listView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        SparseIntArray heights = ROW_HEIGHTS.get(listView);
        if (heights == null) {
            heights = new SparseIntArray();
            ROW_HEIGHTS.put(listView, heights);
        }
        int firstPosition = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            heights.put(firstPosition + i, listView.getChildAt(i).getHeight());
        }
        int scrollY = -first.getTop();
        for (int position = 0; position < firstPosition; position++) {
            scrollY += heights.get(position, 0);
        }
        return scrollY;
    }
}
