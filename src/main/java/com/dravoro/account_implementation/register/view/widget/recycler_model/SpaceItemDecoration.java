/*
 * Computes the padding RecyclerView adds around each child during layout so that every column in a
 * grid of mSpanCount columns ends up the same width, with mSpacing between neighbours.
 */
package com.dravoro.account_implementation.register.view.widget.recycler_model;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the items of a grid (or a list, with one column): [spacing] pixels
 * between items, and at the outer edges too when includeEdge.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the adapter position alone, so this only holds while every item
        // fills one span; mSpanCount must be above zero or the modulo throws.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // E.g. 3 columns with spacing 30 get lefts 30, 20, 10 and rights 10, 20, 30, so each
            // item gives up 40 and each inner gap is 10 + 20 = 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
