/*
 * Vertical scroll offset built from the recorded heights of items, for use in place of
 * LinearLayoutManager's estimate. After each layout pass, the height of every attached child is
 * stored under its adapter position. computeVerticalScrollOffset adds the heights of all positions
 * above the first visible item to the distance that item is scrolled past the top. An entry is
 * overwritten whenever its position is laid out again.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    public OffsetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OffsetLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int computeVerticalScrollOffset(@Nullable RecyclerView.State state) {
        int height;
        try {
            if (getChildCount() == 0) {
                return 0;
            }
            int firstVisibleItem = findFirstVisibleItemPosition();
            View firstView = findViewByPosition(firstVisibleItem);
            // A partly scrolled-off first view has Y ≤ 0, so negating it gives the hidden pixels.
            // For example, with items 0–2 recorded at 100 px and item 3 at Y = -40, the result is
            // 40 + 300 = 340.
            int scrolledRange = -(int) firstView.getY();
            for (int i = 0; i < firstVisibleItem; i++) {
                // Positions never laid out count as 0, so the offset comes out lower after a jump
                // past unmeasured items.
                scrolledRange += heightMap.get(i) == null ? 0 : heightMap.get(i);
            }
            height = scrolledRange;
        } catch (Exception e) {
            height = 0;
        }
        return height;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int visibleCount = getChildCount();
        int firstVisibleItem = findFirstVisibleItemPosition();
        for (int i = 0; i < visibleCount; i++) {
            View item = getChildAt(i);
            // Child index i is stored under adapter position firstVisibleItem + i.
            heightMap.put(i + firstVisibleItem, item.getHeight());
        }
    }

}
