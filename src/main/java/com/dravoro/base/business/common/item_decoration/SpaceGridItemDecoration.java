/*
 * Grid item decoration that splits a fixed gap evenly across columns, with optional outer edges.
 * The span count is read from the layout manager on each call, and each item's left and right
 * insets are derived from its column.
 */
package com.dravoro.base.business.common.item_decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_platform.util.DisplayExtendsKt;

public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;
    private int spanCount = 3;

    public SpaceGridItemDecoration(Context context, int divider, boolean includeEdge) {
        // divider is passed through getDp before it is used as the gap.
        this.spacing = DisplayExtendsKt.getDp(divider);
        this.includeEdge = includeEdge;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Uses 3 columns when the layout manager is not a GridLayoutManager.
        int spanCount = 3;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 12 and 3 columns, left/right insets are 12/4, 8/8 and 4/12. Each gap
            // between neighbours therefore sums to 12, and the outer edges also get 12.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same example without edges gives 0/8, 4/4 and 8/0, and neighbouring gaps still
            // sum to 12. Integer division truncates: with spacing 10 and edges, the left insets
            // are 10, 7 and 4.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
