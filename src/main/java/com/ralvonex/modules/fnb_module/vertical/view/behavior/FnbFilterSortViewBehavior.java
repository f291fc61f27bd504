/*
 * Slides a view in from below once the AppBarLayout it depends on has scrolled more than 100dp,
 * and slides it back out when the bar returns. The view's tag holds a Boolean that records whether
 * the view is showing, so each crossing of the threshold starts only one animation.
 */
package com.ralvonex.modules.fnb_module.vertical.view.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.tools.ScreenUtils;

import com.ralvonex.myApp;

public class FnbFilterSortViewBehavior extends CoordinatorLayout.Behavior<View> {

    private int hiddenOffset;
    public FnbFilterSortViewBehavior() {
        super();
    }

    public FnbFilterSortViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        boolean isDepend = dependency instanceof AppBarLayout;

        // A hiddenOffset of 0 marks first use. The 68dp shift parks the view below its laid-out
        // position before any scrolling happens.
        if (isDepend && hiddenOffset == 0) {
            hiddenOffset = ScreenUtils.dip2px(myApp.getApplication(), 68);
            child.setTranslationY(hiddenOffset);
        }

        return isDepend;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // Seeds the state as hidden so the Boolean casts below never unbox null.
        if (child.getTag() == null) {
            child.setTag(false);
        }

        int offsetY = (int) Math.abs(((AppBarLayout) dependency).getY());
        if (offsetY > ScreenUtils.dip2px(myApp.getApplication(), 100)) {
            // 如果隐藏了
            if(!(boolean) child.getTag()){
                ObjectAnimator.ofFloat(child, "translationY", hiddenOffset, 0).start();
                child.setTag(true);
            }
        } else {
            // 如果显示中
            if ((boolean) child.getTag()) {
                ObjectAnimator.ofFloat(child, "translationY", 0, hiddenOffset).start();
                child.setTag(false);
            }
        }

        // Returning true tells CoordinatorLayout that this behavior changed the child's position.
        return true;
    }
}
