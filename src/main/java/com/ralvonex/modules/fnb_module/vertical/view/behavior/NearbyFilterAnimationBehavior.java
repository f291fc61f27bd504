/*
 * Flattens a filter bar inside an AppBarLayout during the first 16dp of scroll. Over that range
 * the bar's side margins shrink from 16dp to 0, while the padding of a content layout grows from
 * 12dp to 16dp. Setup runs once from layoutDependsOn: it looks up both views, registers the offset
 * listener and applies the resting state.
 */
package com.ralvonex.modules.fnb_module.vertical.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;

import com.ralvonex.myApp;

public class NearbyFilterAnimationBehavior extends AppBarLayout.Behavior {

    private FnbFilterAndSortBarView filterBar;
    private ConstraintLayout contentLayout;
    private boolean initialized;

    private static final int sideMargin = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int sidePadding = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int startPadding = CommonUtil.dip2px(myApp.getApplication(), 12);

    private static final int scrollRange = CommonUtil.dip2px(myApp.getApplication(),16);

    public NearbyFilterAnimationBehavior() {
    }


    public NearbyFilterAnimationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        if (!initialized) {

            initialized = true;

            // Both lookups must happen before applyProgress(0) below, because it touches both
            // views.
            filterBar = child.findViewById(R.id.fnb_vertical_filter);
            contentLayout = child.findViewById(R.id.content);

            child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    // Skips updates while the bar is being laid out, since applyProgress changes
                    // its layout params.
                    if (filterBar.isInLayout()) return;

                    // Clamped: beyond 16dp of scroll progress stays at 1 and the margin stays
                    // at 0.
                    float progress = Math.min(1f, Math.abs(verticalOffset * 1.0f / scrollRange));
                    applyProgress(progress);

                }
            });

            applyProgress(0);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    private void applyProgress(float progress) {

        // At an offset of -8dp, progress is 0.5, which gives 14dp padding and 8dp margins.
        int currentPadding = (int) (startPadding + progress * (sidePadding - startPadding));
        contentLayout.setPadding(currentPadding, 0, currentPadding, 0);

        // The bar's parent must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterBar.getLayoutParams();
        int margin = (int) (sideMargin + progress * (0 - sideMargin));
        params.setMargins(margin, 0, margin, 0);
        filterBar.setLayoutParams(params);
    }
}
