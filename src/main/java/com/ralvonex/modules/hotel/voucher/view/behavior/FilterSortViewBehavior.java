/*
 * Slides a view in from below once the app bar has scrolled past the header height, and slides it
 * back out when the app bar returns. layoutDependsOn picks the AppBarLayout as the dependency and
 * parks the child 68dp down. Each app bar move then runs onDependentViewChanged, which compares
 * the bar's offset with HotelVoucherFragment.getHeaderHeight(). It animates only when the state
 * changes, and that state is kept in the child's tag.
 */
package com.ralvonex.modules.hotel.voucher.view.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.base_platform.util.DimenUtils;
import com.ralvonex.modules.hotel.voucher.view.HotelVoucherFragment;

public class FilterSortViewBehavior extends CoordinatorLayout.Behavior<View> {


    /**
     * Distance in px the child sits below its resting place while hidden; zero means not yet set,
     * so the first AppBarLayout dependency check sets and applies it.
     */
    private int translationOffset;

    public FilterSortViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSortViewBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        boolean result = dependency instanceof AppBarLayout;
        if (result && translationOffset == 0) {
            translationOffset = DimenUtils.getDp(68);
            child.setTranslationY(translationOffset);
        }
        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The tag holds whether the child is shown; a fresh child starts as hidden.
        if (child.getTag() == null) {
            child.setTag(false);
        }

        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        float y = appBarLayout.getY();

        // For example, with a header height of 200 and the bar at y = -250, 250 > 200 and the
        // child slides up to 0; later moves past 200 see a true tag and do not animate again.
        if ((int) Math.abs(y) > HotelVoucherFragment.getHeaderHeight()) {
            if (!((boolean) child.getTag())) {
                ObjectAnimator.ofFloat(child, "translationY", translationOffset, 0).start();
                child.setTag(true);
            }
        } else {
            if (((boolean) child.getTag())) {
                ObjectAnimator.ofFloat(child, "translationY", 0, translationOffset).start();
                child.setTag(false);
            }
        }
        return true;
    }
}
