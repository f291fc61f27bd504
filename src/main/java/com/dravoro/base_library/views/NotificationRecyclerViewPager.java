/*
 * Sizes the pager's height to one stored page view. Callers register page views by position with
 * setViewForPosition. resetHeight selects the target position and writes the last measured height
 * into the layout params. onMeasure remeasures the target view and forces that height on the
 * parent RecyclerViewPager.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;

import java.util.HashMap;
import java.util.Map;

public class NotificationRecyclerViewPager extends RecyclerViewPager {
    private int pageHeight = 0;
    private int targetPosition;

    private Map<Integer, View> viewsByPosition = new HashMap<>();

    public NotificationRecyclerViewPager(Context context) {
        super(context);
    }

    public NotificationRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The check compares the number of stored views with the position, not the stored keys. A
        // missing key gives null and keeps the previous pageHeight, which is 0 until a page has
        // been measured.
        if (viewsByPosition.size() > targetPosition) {
            View view = viewsByPosition.get(targetPosition);
            if (view != null) {
                // UNSPECIFIED lets the page report its full content height under the pager's own
                // width constraint.
                view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = view.getMeasuredHeight();
            }
        }

        // With no stored views the caller's height spec passes through unchanged. Otherwise the
        // pager is fixed at exactly pageHeight, e.g. 320 px for a page measuring 320 px.
        super.onMeasure(widthSpec, viewsByPosition.size() == 0 ? heightSpec :
                MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int pos) {
        targetPosition = pos;
        // pageHeight here is whatever the last onMeasure produced.
        if (viewsByPosition.size() > pos) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
            }

            setLayoutParams(layoutParams);
        }
    }

    public void setViewForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    public static void clearView() {

    }

}
