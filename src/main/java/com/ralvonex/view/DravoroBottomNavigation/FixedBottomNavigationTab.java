/*
 * Bottom navigation tab whose label shrinks when unselected and returns to full size when
 * selected. setupViews reads the active and inactive top paddings and the views from the fixed
 * item layout, then computes the shrink factor before calling the base setup. select and unSelect
 * animate the label scale over the given duration, then defer to the base class.
 */
package com.ralvonex.view.DravoroBottomNavigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonex.R;

class FixedBottomNavigationTab extends BottomNavigationTab {
    /**
     * Ratio of inactive to active label size, set in setupViews; for example, 12 over 14 gives
     * about 0.857.
     */
    public float inactiveScale;

    public FixedBottomNavigationTab(Context context) {
        super(context);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedBottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setupViews() {
        //这部分代码用于获取当前tab处于active状态下距离顶部的距离
        activePaddingTop = (int) getResources().getDimension(R.dimen.fixed_height_top_padding_active);
        //这部分代码用户获取当前tab处于inactive状态下距离顶部的距离
        inactivePaddingTop = (int) getResources().getDimension(R.dimen.fixed_height_top_padding_inactive);
        //Inflate一个layout
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.fixed_bottom_navigation_item, this, true);
        //找到相应的View
        containerView = layout.findViewById(R.id.fixed_bottom_navigation_container);
        labelView = (TextView) layout.findViewById(R.id.fixed_bottom_navigation_title);
        iconView = (ImageView) layout.findViewById(R.id.fixed_bottom_navigation_icon);
        badgeView = (TextView) layout.findViewById(R.id.fixed_bottom_navigation_badge);
        // Dividing two dimensions in the same unit yields a unitless factor, so the shrunk label
        // matches the inactive size without changing its text size.
        inactiveScale = getResources().getDimension(R.dimen.fixed_label_inactive)
                / getResources().getDimension(R.dimen.fixed_label_active);
        // Called only after the paddings, views and scale are assigned, so the base setup runs
        // with them in place.
        super.setupViews();
    }

    /**
     * Scale 1 restores the full active label size, and this animation starts before the base
     * select runs.
     */
    @Override
    public void select(boolean isAnimate, int animationDuration) {
        //设置动画中的属性
        labelView.animate().scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
        super.select(isAnimate, animationDuration);
    }

    /**
     * The label animates down to inactiveScale over animationDuration, and the duration is used
     * even when isAnimate is false.
     */
    @Override
    public void unSelect(boolean isAnimate, int animationDuration) {
        //设置动画中的属性
        labelView.animate().scaleX(inactiveScale).scaleY(inactiveScale).setDuration(animationDuration).start();
        super.unSelect(isAnimate, animationDuration);
    }


}
