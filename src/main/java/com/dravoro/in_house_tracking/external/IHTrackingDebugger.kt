/*
 * Holds a process-wide debug flag that any caller can set but only code in this module can read.
 */
package com.dravoro.in_house_tracking.external

object IHTrackingDebugger {
  private var isDebug = false

  fun setDebugModel(isDebug: Boolean){
    this.isDebug = isDebug
  }

  internal fun isDebug():Boolean{
    return isDebug
  }

}
