/*
 * Restyles the title view in step with the sibling whose id is header_bg: each time that view
 * changes, its vertical translation is turned into a fraction of a 122 dp collapse distance and
 * handed to setIntermediateStateStyle.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiTitleView

import com.dravoro.base_library.ApplicationContainer

class HotelConfirmBookingTitleBehavior: CoordinatorLayout.Behavior<HotelApiTitleView> {
    constructor(): super()
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: HotelApiTitleView,
        dependency: View
    ): Boolean {
        return dependency.id == R.id.header_bg
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: HotelApiTitleView,
        dependency: View
    ): Boolean {
        // 阶段变化的百分比
        val percent = Math.abs(dependency.translationY / collapseDistancePx)
        LogUtil.v("HotelConfirmBookingTitleBehavior", "onDependentViewChanged -> percent = $percent")
        child.setIntermediateStateStyle(percent)
        // True tells the CoordinatorLayout that the child's state changed.
        return true
    }

    companion object {
        private val collapseDistancePx = CommonUtil.dp2px(
            ApplicationContainer.getApplication(),
            122f
        )
    }
}
