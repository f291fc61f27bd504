/*
 * Shrinks the side margins of a filter layout inside an AppBarLayout to zero as the filter nears
 * the top edge, and adds a little inner padding in their place. Setup runs once from
 * layoutDependsOn: it registers an offset listener, records the filter's top after its first
 * layout, and applies the resting state. Until that top is known, topOffset is 0 and distances are
 * measured from the bar's own top.
 */
package com.ralvonex.modules.fnb_module.vertical.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;

import com.ralvonex.myApp;

public class NearByAndThemeAnimationBehavior extends AppBarLayout.Behavior {

    private ConstraintLayout filterLayout;
    private boolean initialized;

    private static final int sideMargin = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int sidePadding = CommonUtil.dip2px(myApp.getApplication(), 4);

    private static final int scrollThreshold = CommonUtil.dip2px(myApp.getApplication(), 16);

    private int topOffset;

    public NearByAndThemeAnimationBehavior() {
    }

    public NearByAndThemeAnimationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        if (!initialized) {

            initialized = true;

            child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    if (filterLayout.isInLayout()) return;

                    // topOffset + verticalOffset is how far the filter still is from the top. The
                    // effect starts once that distance is within 16dp; farther away, the filter is
                    // reset to its resting state.
                    if (topOffset + verticalOffset <= scrollThreshold) {

                        // With topOffset 100dp and offset -90dp, distance is 10dp and progress
                        // (16-10)/16 = 0.375; it is capped at 1 when scrolled further.
                        float progress = Math.min(1f, (float) (scrollThreshold - verticalOffset - topOffset) / scrollThreshold);
                        applyProgress(progress);
                    } else {
                        applyProgress(0);
                    }
                }
            });
            filterLayout = child.findViewById(R.id.fnb_vertical_filter);

            // getTop is 0 before layout, so the value is read on the first global layout. The
            // listener is then removed so that later layouts do not change topOffset.
            filterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    topOffset = filterLayout.getTop();
                    filterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            applyProgress(0);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    private void applyProgress(float progress) {
        // Padding grows from 0 to 4dp while the margins shrink from 16dp to 0. At progress 0.5,
        // that gives about 2dp of padding and 8dp margins.
        int currentPadding = (int) (progress * sidePadding);
        filterLayout.setPadding(currentPadding, 0, currentPadding, 0);

        // The filter's parent must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
        int margin = (int) (sideMargin + progress * (0 - sideMargin));
        params.setMargins(margin, 0, margin, 0);
        filterLayout.setLayoutParams(params);
    }

}
