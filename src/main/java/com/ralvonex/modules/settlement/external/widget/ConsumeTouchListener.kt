/*
 * Consumes every touch on the view it is set on by always reporting the event as handled.
 */
package com.ralvonex.modules.settlement.external.widget

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
