/*
 * Animates a people-count and date filter strip inside an AppBarLayout as the bar scrolls, and
 * stops the user from dragging the bar itself. On the first layoutDependsOn call it finds the
 * strip, registers an offset listener and places the strip in its start state. After that, each
 * offset change maps the scroll distance to a progress value that moves the strip down, widens its
 * padding and shrinks its side margins.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;

import com.ralvonex.myApp;

public class PeopleCountAndDateBehavior extends AppBarLayout.Behavior {

    private LinearLayout filterContainer;
    private boolean initialized;

    private static final int sideMargin = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int sidePadding = CommonUtil.dip2px(myApp.getApplication(), 8);

    private static final int endPadding = CommonUtil.dip2px(myApp.getApplication(), 18);

    private static final int startY = CommonUtil.dip2px(myApp.getApplication(), 16);

    private static final int endY = CommonUtil.dip2px(myApp.getApplication(),32);

    public PeopleCountAndDateBehavior() {
    }


    public PeopleCountAndDateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning false from canDrag blocks drags that start on the app bar itself.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        if (!initialized) {

            // The flag is set first so the setup runs only once, even though layoutDependsOn is
            // called repeatedly during layout.
            initialized = true;

            child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Skips changes that arrive while the strip is being laid out, since
                    // updateLayout changes its layout params.
                    if (filterContainer.isInLayout()) return;
                    // Progress is the scroll distance divided by 32dp. An offset of -16dp gives
                    // 0.5, which puts the strip at y 24dp with 13dp padding and 8dp margins (in
                    // their pixel equivalents).
                    float progress = Math.abs(verticalOffset * 1.0f / endY);
                    updateLayout(progress);
                }
            });
            filterContainer =
                    child.findViewById(R.id.people_count_and_date_filter_container);
            // Applies the progress-0 state: y 16dp, padding 8dp, margins 16dp.
            updateLayout(0);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    private void updateLayout(float progress) {
        float y = startY + progress * (endY - startY);
        filterContainer.setY(y);

        int currentPadding = (int) (sidePadding + progress * (endPadding - sidePadding));
        filterContainer.setPadding(currentPadding, 0, currentPadding, 0);

        // The strip's parent must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterContainer.getLayoutParams();
        int margin = (int) (sideMargin + progress * (0 - sideMargin));
        params.setMargins(margin, 0, margin, 0);
        filterContainer.setLayoutParams(params);
    }
}
