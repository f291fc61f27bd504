/*
 * A CoordinatorLayout behavior that drives a DravoroTitleView from the vertical scrolling of a
 * sibling RecyclerView. It treats a RecyclerView as a dependency only when that RecyclerView uses
 * an OffsetLinearLayoutManager, and keeps a weak reference to that layout manager. On each nested
 * scroll, it reads the list's absolute vertical offset from that layout manager and passes it to
 * the title view together with the consumed delta.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class DravoroTitleBehavior extends CoordinatorLayout.Behavior<DravoroTitleView> {

    /**
     * Set the first time a matching RecyclerView is found, so the title view gets exactly one (0,
     * 0) call to set its initial state even though layoutDependsOn is called many times.
     */
    private boolean mHaveInitScroll = false;
    /**
     * Weak, so that the behavior does not keep the layout manager in memory; it is refreshed each
     * time layoutDependsOn sees a matching RecyclerView.
     */
    private WeakReference<OffsetLinearLayoutManager> mLayoutManager;

    public DravoroTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DravoroTitleView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical scrolls are accepted, so a purely horizontal nested scroll never reaches
        // onNestedScroll.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, DravoroTitleView child, View dependency) {
        if (dependency instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) dependency).getLayoutManager();
            if (layoutManager instanceof OffsetLinearLayoutManager) {
                // Replaced on every matching call, so it always points at the current dependency's
                // layout manager.
                mLayoutManager = new WeakReference<>((OffsetLinearLayoutManager) layoutManager);
                if (!mHaveInitScroll) {
                    child.onContentScrollDy(0, 0);
                    mHaveInitScroll = true;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DravoroTitleView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Skips the update until a matching RecyclerView has been seen, or after its layout
        // manager has been collected.
        if (mLayoutManager != null && mLayoutManager.get() != null) {
            // Passes the absolute offset rather than summing deltas, so the title state cannot
            // drift from the list's real position.
            child.onContentScrollDy(mLayoutManager.get().computeVerticalScrollOffset(null), dyConsumed);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * Lets the behavior be created without XML attributes.
     */
    public DravoroTitleBehavior() {
    }
}
