package com.ralvonex.modules.events.seat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip (held seats, ticket categories) of the seat chooser that fades only at its
 * right edge, hinting that more items follow; the left edge never fades.
 */
public class SeatFadingEdgeRightRecyclerView extends RecyclerView {

    public SeatFadingEdgeRightRecyclerView(Context context) {
        this(context, null);
    }

    public SeatFadingEdgeRightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatFadingEdgeRightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalFadingEdgeEnabled(true);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0f;
    }
}
