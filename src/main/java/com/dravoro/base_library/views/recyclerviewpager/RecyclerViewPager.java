/*
 * Attaches a PagerSnapHelper so scrolling settles on one page, and tracks which adapter position
 * is the current page. The position is re-read from the snapped view each time scrolling goes
 * idle, and scrollToPosition sets it directly. Both paths go through one update step that tells
 * listeners only when the page really changes. getCurrentPosition prefers the live snapped view
 * and falls back to the last recorded page.
 */
package com.dravoro.base_library.views.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that moves one page per fling and settles on a whole page. Listeners hear of each
 * change of the current page once scrolling has stopped (or after scrollToPosition).
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<>();
    /**
     * Last page reported to listeners; it is NO_POSITION until the first report and is passed as
     * oldPosition then.
     */
    private int currentPosition = NO_POSITION;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        // Null and repeated registrations are ignored, so each listener hears a change once.
        if (listener != null && !onPageChangedListeners.contains(listener)) {
            onPageChangedListeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.remove(listener);
    }

    public void clearOnPageChangedListeners() {
        onPageChangedListeners.clear();
    }

    /** Adapter position of the page shown now (the snapped page), or NO_POSITION when empty. */
    public int getCurrentPosition() {
        int position = findSnappedPosition();
        // Falls back to the recorded page when there is no layout manager or no view to snap to,
        // as before the first layout.
        return position != NO_POSITION ? position : currentPosition;
    }

    private int findSnappedPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        // The snap helper picks the view its snapping settles on; that view's adapter position can
        // be NO_POSITION while the adapter is changing.
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateCurrentPosition(findSnappedPosition());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Reports the requested position at once, before layout has placed the page.
        updateCurrentPosition(position);
    }

    private void updateCurrentPosition(int newPosition) {
        // Unknown and unchanged positions are dropped, so listeners never get a change from a page
        // to itself.
        if (newPosition == NO_POSITION || newPosition == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = newPosition;
        // Iterates over a copy so a listener may add or remove listeners while it is being called.
        for (OnPageChangedListener listener : new ArrayList<>(onPageChangedListeners)) {
            listener.OnPageChanged(oldPosition, newPosition);
        }
    }
}
