/*
 * Adds spacing around grid items in a RecyclerView and treats adapter position 0 as a header that
 * gets only bottom spacing. Later positions are shifted down by one, so the first grid row starts
 * at column 0. An item with no adapter position (a negative value) gets no offsets.
 */
package com.luck.picture.lib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InstagramGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public InstagramGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        if (position == 0) {
            outRect.set(0, 0, 0, spacing);
        } else if (position > 0) {
            position -= 1; // 替换成新的位置
            // With includeEdge, spanCount 3 and spacing 12, the columns get left/right offsets of
            // 12/4, 8/8 and 4/12, so every gap is 12. Without includeEdge they get 0/8, 4/4 and
            // 8/0. Integer division truncates when spacing is not a multiple of spanCount.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                outRect.bottom = spacing;
            }
        }
    }
}
