/*
 * Returns false for every touch, so the view it is set on handles the events as usual.
 */
package com.ralvonex.modules.settlement.external.widget

import android.view.MotionEvent
import android.view.View

internal object PassTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return false
    }

}
