/*
 * Moves the attached view so that it rides just above the nearby-info bottom sheet whenever the
 * sheet moves inside a CoordinatorLayout.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R

class HotelLocationIndicatorBehavior : CoordinatorLayout.Behavior<View> {

    constructor()

    /**
     * Used when the behavior is named in XML.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency.id == R.id.near_by_info_bottom_sheet
    }

    // Keeps the indicator a fixed distance above the top edge of the bottom sheet
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // For example, a sheet y of 1500px with 42dp at 2x gives a translationY of 1416px.
        child.translationY = dependency.y - CommonUtil.dip2px(
            child.context,
            42F
        )
        return true
    }
}
