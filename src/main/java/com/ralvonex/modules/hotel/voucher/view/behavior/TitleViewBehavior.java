/*
 * Feeds each app bar movement to the title view so it can react to how far the content has
 * scrolled; the AppBarLayout is the only dependency.
 */
package com.ralvonex.modules.hotel.voucher.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.base_library.views.DravoroTitleView;

public class TitleViewBehavior extends CoordinatorLayout.Behavior<DravoroTitleView> {



    public TitleViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleViewBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, DravoroTitleView child, @NonNull View dependency) {
        boolean result = dependency instanceof AppBarLayout;
        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, DravoroTitleView child, View dependency) {

        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        float y = appBarLayout.getY();
        // Both values truncate toward zero: a bar at y = -120.6 gives a distance of 120 and a
        // signed offset of -120.
        int dy_show = (int) Math.abs(y);
        int offset = (int) y;
        child.onContentScrollDy(dy_show, offset);
        // Returning true reports the child as changed on every app bar move.
        return true;
    }
}
