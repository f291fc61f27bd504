/*
 * Holds two RecyclerView helpers as static nested classes of a class that cannot be instantiated.
 * The decoration asks the adapter for a header id per position, reserves room before the first
 * item of each run of equal ids, and draws that run's header there, keeping the header of the
 * first visible item pinned at the list start until the next header pushes it out. Header views
 * are built once per id and cached. The click listener feeds touches to a GestureDetector and
 * reports single taps with the touched child and its adapter position.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView 吸顶分组头与点击工具
 */
public final class StickRecycleView {

    private StickRecycleView() {
    }

    /**
     * 分组头的数据来源：相同 headerId 的连续条目共用一个头
     */
    public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
        /**
         * Consecutive positions returning the same id share one header; the id is also the cache
         * key for the header view.
         */
        long getHeaderId(int position);

        /**
         * The returned holder's itemView is measured and drawn by the decoration without ever
         * being added to the list.
         */
        VH onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(VH holder, int position);

        int getItemCount();
    }

    /**
     * 在每组第一个条目前留出头的位置并绘制，当前组的头停在列表起始处，被下一组的头推走
     */
    public static class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
        private final StickyRecyclerHeadersAdapter adapter;
        /**
         * Each entry is created, bound with the first position seen for its id, measured and laid
         * out once, then reused for every later draw with that id.
         */
        private final Map<Long, View> headerViews = new HashMap<>();

        public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the first item of a group gets room: a top offset equal to the header height,
            // or a left offset equal to its width in a horizontal LinearLayoutManager; onDrawOver
            // draws the header into that gap.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
                return;
            }
            View header = getHeaderView(parent, position);
            if (isHorizontal(parent)) {
                outRect.left = header.getWidth();
            } else {
                outRect.top = header.getHeight();
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            boolean horizontal = isHorizontal(parent);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // The first visible child always gets a header so the current group's header stays
                // on screen; other children get one only when they start a group.
                if (position == RecyclerView.NO_POSITION || (i != 0 && !hasNewHeader(position))) {
                    continue;
                }
                View header = getHeaderView(parent, position);
                int size = horizontal ? header.getWidth() : header.getHeight();
                // By default the header sits in the gap just before its item: item start minus
                // header size.
                int start = (horizontal ? child.getLeft() : child.getTop()) - size;
                if (i == 0) {
                    // Clamping to 0 pins the header at the list start while its item scrolls past.
                    start = Math.max(0, start);
                    // the next group's header pushes the stuck one out
                    for (int j = 1; j < childCount; j++) {
                        View next = parent.getChildAt(j);
                        int nextPosition = parent.getChildAdapterPosition(next);
                        if (nextPosition != RecyclerView.NO_POSITION && hasNewHeader(nextPosition)) {
                            View nextHeader = getHeaderView(parent, nextPosition);
                            int nextStart = horizontal ? next.getLeft() - nextHeader.getWidth() : next.getTop() - nextHeader.getHeight();
                            // The first later child that starts a group limits the stuck header to
                            // end where that group's header begins. Example: both headers 40 px,
                            // next item top 60: nextStart = 20, start = min(0, 20 - 40) = -20, so
                            // the stuck header is pushed 20 px off the top.
                            start = Math.min(start, nextStart - size);
                            break;
                        }
                    }
                }
                c.save();
                if (horizontal) {
                    // The cross axis starts at the list padding, matching the padding subtracted
                    // when the header was measured.
                    c.translate(start, parent.getPaddingTop());
                } else {
                    c.translate(parent.getPaddingLeft(), start);
                }
                header.draw(c);
                c.restore();
            }
        }

        private boolean hasNewHeader(int position) {
            // Position 0 always starts a group; any other position does when its id differs from
            // the one before it.
            return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
        }

        @SuppressWarnings("unchecked")
        private View getHeaderView(RecyclerView parent, int position) {
            long headerId = adapter.getHeaderId(position);
            View header = headerViews.get(headerId);
            if (header == null) {
                RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
                adapter.onBindHeaderViewHolder(holder, position);
                header = holder.itemView;
                // getChildMeasureSpec below reads these layout params, so a header without any
                // gets wrap_content on both axes.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                boolean horizontal = isHorizontal(parent);
                // The cross axis gets the list size as an exact limit, minus padding; the scroll
                // axis is unspecified, so the header takes its own content size there.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), horizontal ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), horizontal ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
                header.measure(childWidth, childHeight);
                // A view never attached to the list must be laid out by hand before draw() renders
                // it; it stays at 0,0 and is moved by canvas translation.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                headerViews.put(headerId, header);
            }
            return header;
        }

        private boolean isHorizontal(RecyclerView parent) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Only a LinearLayoutManager or subclass set to HORIZONTAL counts as horizontal; any
            // other layout manager is treated as vertical.
            return layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        }
    }

    /**
     * 单击条目时回调 onItemClick(条目 View, adapter 位置)
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private final OnItemClickListener listener;
        private final GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            this.listener = listener;
            // Returning true only from onSingleTapUp makes the detector report true for the up
            // event of a tap, not for drags.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events that land on a child; the position passed on can be
            // RecyclerView.NO_POSITION.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Never claims the gesture, so scrolling and the children's own click handling go on
            // as usual.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
