/*
 * Touch listener that consumes every event, so its view receives no touches.
 */
package com.ralvonex.modules.order.settlement.view.widget

import android.view.MotionEvent
import android.view.View

internal object BlockingTouchListener : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?) = true
}
