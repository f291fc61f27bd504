package com.ralvonex.platform.plan.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SlidingDrawer
import com.ralvonex.R

/**
 * SlidingDrawer whose handle lets child views tagged with
 * R.string.tag_ignore_sliding_drawer_handle_touch_event take touches themselves instead of
 * starting a drawer drag or toggle.
 */
class ClickableSlidingDrawer @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : SlidingDrawer(context, attrs, defStyle) {
    private val hitRect: Rect = Rect()
    private var handleLayout: ViewGroup? = null

    /**
     * Run through the handle layout to find out the clicked point is inside one view that
     * tag with R.string.tag_ignore_sliding_drawer_handle_touch_event or not.
     *
     * @param handleClickX - The x position of the click relative to the handle layout.
     * @param handleClickY - The y position of the click relative to the handle layout.
     * @param handleLayout - The layout of the handle.
     * @return The view that will receive the touch event, Null if cant find
     */
    private fun findTouchTarget(handleClickX : Int, handleClickY: Int, handleLayout : ViewGroup) : View? {
        val hitRect = Rect()
        for (i in 0 until handleLayout.childCount) {
            val v = handleLayout.getChildAt(i)
            v.getHitRect(hitRect)
            if (hitRect.contains(handleClickX, handleClickY)) {
                if (v is ViewGroup && context.getString(R.string.tag_ignore_sliding_drawer_handle_touch_event) != v.tag) {
                   // Untagged groups are searched again with the point moved into their frame. The first child whose
                   // hit rect contains the point decides the result, so later overlapping siblings
                   // are never checked.
                   return findTouchTarget(handleClickX - v.left + v.scrollX, handleClickY - v.top + v.scrollY, v)
                }

                if (context.getString(R.string.tag_ignore_sliding_drawer_handle_touch_event) == v.tag)
                    return v
            }
        }
        return null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If the handle is not a ViewGroup this stays null, and every touch gets the default
        // SlidingDrawer interception.
        handleLayout = handle as? ViewGroup
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        /* As the default on touch event may block some touch target, such as children of the handle layout
           We try to resolve it by having two types of view, one is the general one, another one
           is the one tagged with R.string.tag_ignore_sliding_drawer_handle_touch_event, we ask all
           the latter one to be handled separately. Or it will be call super to let it be handled as
           default.
         */
        handleLayout?.let { viewLayout ->
            val cx = (event.x - viewLayout.x).toInt()
            // Event coordinates are relative to the drawer. Subtracting the handle's position puts
            // them in the handle's frame, e.g. a touch at y=520 on a handle at y=500 gives cy=20.
            val cy = (event.y - viewLayout.y).toInt()
            // Returning false leaves the event with the tagged child rather than the drawer.
            findTouchTarget(cx, cy, viewLayout)?.let { target ->
                return false
            }
        }
        // Touches outside any tagged view are handled as a normal drawer drag or toggle.
        return super.onInterceptTouchEvent(event)
    }
}
