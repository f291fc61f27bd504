/*
 * Login-event tracking hook whose body does nothing when called.
 */
package com.dravoro.account_implementation.common.biz

import android.app.Activity

object AdWordsTracking {

  fun trackLoginEvent(context: Activity) {
    // do nothing
  }

}
