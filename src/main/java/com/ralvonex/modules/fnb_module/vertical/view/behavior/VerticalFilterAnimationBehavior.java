/*
 * Gives a filter bar inside an AppBarLayout a white background and shows a line above it once the
 * bar has scrolled up to the top edge; otherwise the background is transparent and the line
 * hidden. Setup runs once from layoutDependsOn. After that, each offset change refreshes the bar's
 * recorded top and computes a progress value, and only a progress of exactly 1 switches the look.
 */
package com.ralvonex.modules.fnb_module.vertical.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;

import com.ralvonex.myApp;

public class VerticalFilterAnimationBehavior extends AppBarLayout.Behavior {

    private FnbFilterAndSortBarView filterBar;
    private View topLine;
    private boolean initialized;

    private static final int sideMargin = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int sidePadding = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int startPadding = CommonUtil.dip2px(myApp.getApplication(), 12);

    private static final int scrollThreshold = CommonUtil.dip2px(myApp.getApplication(),32);

    private int topOffset = 0;

    public VerticalFilterAnimationBehavior() {
    }


    public VerticalFilterAnimationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        if (!initialized) {

            initialized = true;

            filterBar = child.findViewById(R.id.fnb_new_filter);
            topLine = child.findViewById(R.id.fnb_vertical_filter_top_line);
            ConstraintLayout contentLayout = child.findViewById(R.id.content);

            child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    if (filterBar.isInLayout()) return;

                    // A listener is registered on each offset change and removed after one global
                    // layout, so topOffset follows the bar's latest laid-out top. The check below
                    // uses the value recorded at an earlier layout.
                    filterBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            topOffset = filterBar.getTop();
                            filterBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    // A topOffset of 0 means no layout has been recorded yet, so the bar stays in
                    // its resting state until one is.
                    if (topOffset != 0 && topOffset + verticalOffset <= scrollThreshold) {
                        // Progress is exactly 1 when topOffset + verticalOffset equals 0, that is,
                        // when the bar touches the top. With the 32dp threshold and the bar 16dp
                        // from the top, progress is 0.5, so the line stays hidden and the
                        // background transparent.
                        float progress = (float) (scrollThreshold - verticalOffset - topOffset) / scrollThreshold;
                        if(progress == 1){
                            topLine.setVisibility(View.VISIBLE);
                        }else{
                            topLine.setVisibility(View.INVISIBLE);
                        }
                        updateBackground(progress);
                    } else {
                        updateBackground(0);
                        topLine.setVisibility(View.INVISIBLE);
                    }

                }
            });
            updateBackground(0);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * Only the two end states are drawn: any progress other than exactly 1 gives the transparent
     * background.
     */
    private void updateBackground(float progress) {

        if (progress == 1) {
            filterBar.setBackgroundResource(R.color.white);
        } else {
            filterBar.setBackgroundResource(R.color.transparent);
        }

    }
}
