/*
 * Moves a header view upward as a RecyclerView in the same CoordinatorLayout scrolls. On the first
 * layoutDependsOn call that sees a RecyclerView, the behavior attaches a pre-draw listener to that
 * list, and before every frame the listener sets the header's translationY from the list's current
 * scroll offset.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil

import com.dravoro.base_library.ApplicationContainer

class HotelConfirmBookingHeaderBehavior: CoordinatorLayout.Behavior<View> {
    constructor(): super()
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * Guards against a second listener, since layoutDependsOn is called again for each sibling on
     * every layout pass.
     */
    private var listenerAdded = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is RecyclerView && !listenerAdded) {
            listenerAdded = true
            dependency.viewTreeObserver.addOnPreDrawListener(HeaderOffsetListener(dependency, child))
        }
        // Always false: the list is never a layout dependency, because the pre-draw listener does
        // the positioning instead.
        return false
    }

    companion object {
        internal val headerOffsetPx = CommonUtil.dp2px(
            ApplicationContainer.getApplication(), 56f)
    }

    class HeaderOffsetListener(
        private val dependency: View,
        private val child: View
    ) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val verticalOffset = (dependency as RecyclerView).computeVerticalScrollOffset()
            LogUtil.v("HotelConfirmBookingHeaderBehavior", "onPreDraw -> vertical offset = $verticalOffset")

            // 计算出 header 是否应该在屏幕上
            child.translationY = -(headerOffsetPx + verticalOffset)

            // True lets the frame go on drawing with the new translation.
            return true
        }
    }
}
