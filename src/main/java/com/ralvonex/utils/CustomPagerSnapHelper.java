/*
 * A PagerSnapHelper that settles each snap 8dp away from the default snap position on each
 * scrollable axis, and reports page changes to a callback. Attaching records the first visible
 * position and installs a scroll listener. On each scroll-state change, the listener compares the
 * first visible position with the stored page, and on a difference it calls the callback with the
 * old and new index, then stores the new one. Reattaching removes the listener from the previously
 * attached RecyclerView first. The callback is read at each event, so it may be set before or
 * after attaching.
 */
package com.ralvonex.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义吸附效果
 */

public class CustomPagerSnapHelper extends PagerSnapHelper {
    private PagerChangeCallBack pagerChangeCallback;
    /**
     * Stays -1 until attached. It may also stay -1 when nothing is laid out yet, because
     * findFirstVisibleItemPosition returns NO_POSITION.
     */
    private int currentPager =-1;
    private RecyclerView attachedRecyclerView;
    private RecyclerView.OnScrollListener pagerScrollListener;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (attachedRecyclerView != null && pagerScrollListener != null) {
            attachedRecyclerView.removeOnScrollListener(pagerScrollListener);
        }
        attachedRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        // Assumes a LinearLayoutManager is already set. A different manager
        // throws here, after super has attached.
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
        currentPager =  linearLayoutManager.findFirstVisibleItemPosition();
        pagerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int i = linearLayoutManager.findFirstVisibleItemPosition();
                // With no callback set, currentPager is not updated. The first event after setting
                // one therefore reports the change from the last stored page.
                if (null != pagerChangeCallback&&i!=currentPager){
                    pagerChangeCallback.onPageChange(currentPager,i);
                    currentPager = i;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(pagerScrollListener);

    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // super returns the {x, y} scroll still needed to align the target.
        int[] out = super.calculateDistanceToFinalSnap(layoutManager, targetView);

        if (layoutManager.canScrollHorizontally()) {
            int dp8 = com.dravoro.base.business.util.CommonUtil.dip2px(targetView.getContext(), 8);
            // Subtracting 8dp makes the target settle 8dp past the default point. A needed
            // distance of 100px becomes 92px, and -100px becomes -108px; either way the target
            // ends 8dp to the right.
            out[0] -= dp8;
        }

        if (layoutManager.canScrollVertically()) {
            // The same 8dp shift applies vertically, so the target ends 8dp below the default
            // point.
            out[1] -= com.dravoro.base.business.util.CommonUtil.dip2px(targetView.getContext(), 8);
        }

        return out;
    }

    public void setPagerChangeCallback(PagerChangeCallBack pagerChangeCallback) {
        this.pagerChangeCallback = pagerChangeCallback;
    }

    public interface PagerChangeCallBack{
        void onPageChange(int oldPager,int newPager);
    }
}
