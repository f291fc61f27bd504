/*
 * Slides the child view in and out as an AppBarLayout sibling scrolls inside a CoordinatorLayout.
 * The first time layoutDependsOn matches the app bar, it works out a 68dp offset and pushes the
 * child down by that much, so the child starts hidden. After that, onDependentViewChanged compares
 * how far the app bar has scrolled with HotelVoucherFragment.getHeaderHeight(). When the app bar
 * passes that height, the child's translationY is animated to 0, and when it comes back the child
 * is animated back to the offset. The child's tag holds a Boolean for "currently shown", so each
 * animation runs only once per crossing.
 */
package com.ralvonex.modules.hotel_voucher.view.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.braintreepayments.cardform.utils.ViewUtils;
import com.dravoro.base_library.ApplicationContainer;
import com.ralvonex.modules.hotel_voucher.view.HotelVoucherFragment;

public class FilterSortViewBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Hidden offset in pixels. Zero means it has not been computed yet, so the dp conversion and
     * the initial translation happen on the first dependency check only.
     */
    private int mAnimY;

    public FilterSortViewBehavior() {

    }

    public FilterSortViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if( dependency instanceof AppBarLayout ) {
            if( mAnimY == 0 ) {
                mAnimY = ViewUtils.dp2px(ApplicationContainer.getApplication(),68);
                child.setTranslationY(mAnimY);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The tag is null on the first call; false matches the initial state, because the child
        // was already translated down by mAnimY in layoutDependsOn.
        if(child.getTag() == null ) {
            child.setTag(false);
        }


        //head 高度
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        // The app bar's y is 0 when expanded and becomes negative as it scrolls up, so the
        // absolute value is the scrolled distance, e.g. y = -150 gives offset 150.
        int offset = (int) Math.abs(appBarLayout.getY());

        if( offset > HotelVoucherFragment.getHeaderHeight() ) {
            // The animation starts only on a state change; repeated scroll events on the same side
            // of the threshold do nothing because the tag already matches.
            if( !(boolean) child.getTag()) {
                ObjectAnimator.ofFloat(child, "translationY", mAnimY, 0f).start();
                child.setTag(true);
            }
        } else {
            if((boolean) child.getTag()) {
                ObjectAnimator.ofFloat(child, "translationY", 0f,mAnimY).start();
                child.setTag(false);
            }
        }

        return true;
    }
}
