/*
 * Keeps a DravoroTitleView in step with the collapsing header. Whenever an AppBarLayout sibling
 * moves, its vertical position is passed to the title view's onContentScrollDy, first as an
 * absolute distance and then as the signed value.
 */
package com.ralvonex.modules.hotel_voucher.view.behavior;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.base_library.views.DravoroTitleView;

public class TitleViewBehavior extends CoordinatorLayout.Behavior<DravoroTitleView> {
    public TitleViewBehavior() {
        super();
    }

    public TitleViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn( CoordinatorLayout parent, DravoroTitleView child, View dependency ) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged( CoordinatorLayout parent, DravoroTitleView child, View dependency) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        float scrollY = appBarLayout.getY();
        // For example, an app bar scrolled up by 120px has y = -120 and produces
        // onContentScrollDy(120, -120). Fractional pixels are truncated by the casts.
        child.onContentScrollDy((int) Math.abs(scrollY),(int) scrollY);
        return true;
    }


}
