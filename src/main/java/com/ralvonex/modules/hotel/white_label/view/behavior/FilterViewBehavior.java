/*
 * Fades a filter bar in as the app bar collapses, and scrolls back to the top when the bar is
 * tapped. The first time CoordinatorLayout offers an AppBarLayout, layoutDependsOn does the
 * one-time setup: it keeps the app bar and the sibling recycler view, hides the bar, wires its
 * click and fills in its label. From then on, every change to the app bar calls
 * onDependentViewChanged, which maps the app bar's bottom edge to the bar's alpha and visibility.
 */
package com.ralvonex.modules.hotel.white_label.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;

import com.dravoro.base_library.ApplicationContainer;

public class FilterViewBehavior extends CoordinatorLayout.Behavior<ConstraintLayout> {

    /**
     * Above this bottom edge the bar is fully transparent; between it and MIN_BOTTOM_PX the alpha
     * rises linearly.
     */
    private static final int HIDE_BOTTOM_PX = CommonUtil.dip2px(ApplicationContainer.getApplication(), 104);
    private static final int MIN_BOTTOM_PX = CommonUtil.dip2px(ApplicationContainer.getApplication(), 56);
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    /**
     * layoutDependsOn is called repeatedly for every sibling, so this flag keeps the setup from
     * running more than once.
     */
    private boolean isBound = false;

    public FilterViewBehavior() {
        super();
    }

    public FilterViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        if (dependency instanceof AppBarLayout && !isBound) {
            isBound = true;
            recyclerView = parent.findViewById(R.id.recycler_view);
            appBarLayout = (AppBarLayout) dependency;
            // 最初隐藏起来
            child.setY(MIN_BOTTOM_PX);
            child.setAlpha(0.f);
            child.setVisibility(View.GONE);
            // 点击
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding the app bar and jumping the list to position 0 brings the full
                    // header back, which fades this bar out again.
                    appBarLayout.setExpanded(true);
                    recyclerView.scrollToPosition(0);
                }
            });
            // 文案处理
            TextView textView = child.findViewById(R.id.content);
            textView.setText(String.format("%s · %s · %s",
                    ApplicationContainer.getApplication().getString(R.string.hotel_white_label_filter_destination),
                    ApplicationContainer.getApplication().getString(R.string.hotel_white_label_filter_date),
                    ApplicationContainer.getApplication().getString(R.string.hotel_white_label_filter_person_and_room)));
        }
        // Returns true for every AppBarLayout, even after binding, so that onDependentViewChanged
        // keeps being called.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        int bottom = dependency.getBottom();
        float alpha;
        if (bottom > HIDE_BOTTOM_PX) {
            alpha = 0;
        } else if (bottom < MIN_BOTTOM_PX) {
            alpha = 1;
        } else {
            // For example, a bottom of 80dp gives (104 - 80) / (104 - 56) = 24 / 48 = 0.5.
            alpha = 1.f * (HIDE_BOTTOM_PX - bottom) / (HIDE_BOTTOM_PX - MIN_BOTTOM_PX);
        }
        child.setAlpha(alpha);
        // Fully transparent means GONE, so the invisible bar cannot take clicks.
        child.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);
        return true;
    }
}
