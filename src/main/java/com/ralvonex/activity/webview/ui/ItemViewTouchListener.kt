/*
 * Drags a window-manager view up and down: each move adds the change in raw Y to the window's y,
 * keeps x at 0 and updates the layout.
 */
package com.ralvonex.activity.webview.ui

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 * 触摸监听：纵向拖动悬浮窗
 */
class ItemViewTouchListener(private val wl: WindowManager.LayoutParams, private val windowManager: WindowManager) : View.OnTouchListener {

    private var lastTouchX = 0

    private var lastTouchY = 0

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = 0
                lastTouchY = motionEvent.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val nowTouchY = motionEvent.rawY.toInt()
                // A change from the previous event, so a move from 400 to 412 lowers the window by
                // 12 px.
                val diffY = nowTouchY - lastTouchY
                lastTouchY = nowTouchY
                wl.x = 0
                wl.y = wl.y + diffY
                windowManager.updateViewLayout(view, wl)
            }
        }
        // Returning false passes the event on to the view's own handling, such as clicks.
        return false
    }
}
