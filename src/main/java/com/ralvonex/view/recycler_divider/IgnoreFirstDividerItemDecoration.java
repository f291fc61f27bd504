/*
 * Reserves space for a divider drawable in front of every item except adapter position 0, and
 * paints the drawable into that space. getItemOffsets makes the gap and onDraw fills it, both
 * along the orientation given to the constructor. Nothing is reserved or drawn until setDrawable
 * has supplied a drawable.
 */
package com.ralvonex.view.recycler_divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list (card pagers, shop strips): the divider drawable stands before
 * every item but the first, so the list has neither a leading nor a trailing gap.
 * Orientation is {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
 */
public class IgnoreFirstDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    /**
     * The context is not used; any orientation other than RecyclerView.HORIZONTAL is treated as
     * vertical.
     */
    public IgnoreFirstDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    private boolean isFirst(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The first item gets no offset, so gaps appear only between items and never before the
        // first one.
        if (mDivider == null || isFirst(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == RecyclerView.HORIZONTAL) {
            // A horizontal list reserves the drawable's intrinsic width on each item's left, so a
            // 12px-wide drawable shifts every item but the first 12px right; a vertical list
            // reserves its intrinsic height on top.
            outRect.set(mDivider.getIntrinsicWidth(), 0, 0, 0);
        } else {
            outRect.set(0, mDivider.getIntrinsicHeight(), 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The adapter position is checked for each child, because view index 0 is no longer
            // the first item once the list has scrolled.
            if (isFirst(child, parent)) {
                continue;
            }
            // Decorated bounds include the offset from getItemOffsets, so mBounds.left or top is
            // where the gap begins; adding the child's translation keeps the divider with the item
            // while it animates.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == RecyclerView.HORIZONTAL) {
                int left = mBounds.left + Math.round(child.getTranslationX());
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            } else {
                int top = mBounds.top + Math.round(child.getTranslationY());
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mDivider.getIntrinsicHeight());
            }
            mDivider.draw(c);
        }
        c.restore();
    }
}
