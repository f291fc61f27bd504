/*
 * Touch listener that consumes no event, so touches reach normal handling.
 */
package com.ralvonex.modules.order.settlement.view.widget

import android.view.MotionEvent
import android.view.View

internal object PassThroughTouchListener : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?) = false
}
