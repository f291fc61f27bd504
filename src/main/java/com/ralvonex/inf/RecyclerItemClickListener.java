/*
 * Feeds each touch event the RecyclerView passes to its item touch listeners into a gesture
 * detector, and maps single taps and long presses to the item view under the touch point.
 * Subclasses override onItemClick and onLongClick, which receive that item's ViewHolder and its
 * current adapter position.
 */
package com.ralvonex.inf;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目的单击/长按监听：按手势找到触点下的条目，回调它的 ViewHolder 和 adapter 位置。
 * 只识别手势，不消费触摸事件，列表的滑动和条目内控件的点击照常进行。
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final GestureDetectorCompat mGestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The detector uses the list's context, and its listener returns false from onSingleTapUp,
        // so taps are only observed.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onItemClick(vh, vh.getAdapterPosition());
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
    }

    private RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        // Returns null when the touch falls between or outside items. It also returns null when
        // the holder has no adapter position, such as an item already removed from the adapter, so
        // the callbacks never receive NO_POSITION.
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
        return vh.getAdapterPosition() == RecyclerView.NO_POSITION ? null : vh;
    }

    /**
     * 单击条目
     */
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
    }

    /**
     * 长按条目
     */
    public void onLongClick(RecyclerView.ViewHolder vh, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Returning false never takes the gesture away from the RecyclerView, so scrolling and
        // clicks on views inside items keep working.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
