/*
 * Wraps the adapter passed to setAdapter in an inner adapter that reports a huge item count when
 * there are two or more items and maps each position back with modulo. After a new adapter or a
 * structural data change, the pager jumps near the middle of that range to a position that maps to
 * item 0, leaving room to page both ways. getActualCurrentPosition maps the current page back the
 * same way. With one item the wrapper shows it once, and with none it shows nothing.
 */
package com.dravoro.base_library.views.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pager whose pages repeat without end: the adapter set here is shown over and over, starting in
 * the middle so that the user can page both ways. With fewer than two items nothing repeats.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    /**
     * Range reported for two or more items: Integer.MAX_VALUE / 2, that is 1073741823 positions.
     */
    private static final int LOOP_COUNT = Integer.MAX_VALUE / 2;

    private LoopAdapter<?> loopAdapter;

    public LoopRecyclerViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaches from the previous adapter so its data changes no longer notify the wrapper or
        // move this pager.
        if (loopAdapter != null) {
            loopAdapter.actual.unregisterAdapterDataObserver(loopAdapter.observer);
        }
        loopAdapter = adapter == null ? null : new LoopAdapter<>(adapter);
        super.setAdapter(loopAdapter);
        // Runs after the wrapper is attached, so the scroll targets the new range; with a null
        // adapter the count is 0 and nothing moves.
        scrollToMiddle();
    }

    /** Position of the current page within the adapter that was set (0 until count - 1). */
    public int getActualCurrentPosition() {
        int position = getCurrentPosition();
        int count = loopAdapter == null ? 0 : loopAdapter.getActualItemCount();
        // NO_POSITION and an empty adapter pass through unchanged.
        if (position == NO_POSITION || count == 0) {
            return position;
        }
        // For example, with 3 items position 536870914 maps to 1.
        return position % count;
    }

    private void scrollToMiddle() {
        int count = loopAdapter == null ? 0 : loopAdapter.getActualItemCount();
        if (count > 1) {
            int middle = LOOP_COUNT / 2;
            // Rounds the middle down to a multiple of count so item 0 shows first: middle
            // 536870911 with 3 items gives 536870910. scrollToPosition also reports this as the
            // current page.
            scrollToPosition(middle - middle % count);
        } else if (count == 1) {
            scrollToPosition(0);
        }
    }

    /**
     * Inner rather than nested, so its observer can call scrollToMiddle on the pager.
     */
    private final class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {

        private final Adapter<VH> actual;

        private final AdapterDataObserver observer;

        LoopAdapter(Adapter<VH> actual) {
            this.actual = actual;
            // Copied before the wrapper is attached, because RecyclerView refuses to change stable
            // ids once the adapter has observers.
            setHasStableIds(actual.hasStableIds());
            actual.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A change in item count or order can shift every looped position, so the
                    // whole range is rebound and the pager returns to the middle.
                    notifyDataSetChanged();
                    scrollToMiddle();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Content-only changes rebind without moving the pager.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }

        int getActualItemCount() {
            return actual.getItemCount();
        }

        private int actualPosition(int position) {
            // Called only for positions within the reported count, which is nonzero whenever there
            // is anything to bind.
            return position % actual.getItemCount();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return actual.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            actual.onBindViewHolder(holder, actualPosition(position));
        }

        @Override
        public int getItemCount() {
            int count = actual.getItemCount();
            // A single item stays one page rather than repeating.
            return count > 1 ? LOOP_COUNT : count;
        }

        @Override
        public int getItemViewType(int position) {
            return actual.getItemViewType(actualPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return actual.getItemId(actualPosition(position));
        }
    }
}
