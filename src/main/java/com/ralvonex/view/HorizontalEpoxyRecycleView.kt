/*
 * The down position stored on each ACTION_DOWN is the point that later move events in the same
 * gesture are measured against.
 */
package com.ralvonex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * Takes over mostly horizontal drags so the parent does not intercept them.
 */
class HorizontalEpoxyRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EpoxyRecyclerView(context, attrs) {

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Each new gesture starts by letting the parent intercept again, which undoes any
                // claim left from the previous drag.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val dx = Math.abs(downX - moveX)
                val dy = Math.abs(downY - moveY)
                // The gesture is claimed once horizontal travel beats vertical travel and passes
                // 10 px. For example, dx 15 and dy 4 claims it, while dx 8 and dy 2 keeps waiting.
                if (dx > dy && dx > 10) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
