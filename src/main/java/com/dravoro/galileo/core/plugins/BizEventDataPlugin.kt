/*
 * Maps each BizEvent to a new BizDataHandler built from it. Every other event gets the inherited
 * DataAware default of null, and onError discards errors.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.BizDataHandler
import com.dravoro.galileo.core.event.BizEvent
import com.dravoro.galileo.core.event.Event

class BizEventDataPlugin : DataPlugin {
  override fun provideDataHandler(event: Event): DataHandler<*>? {
    return if (event is BizEvent) {
      BizDataHandler(event)
    } else {
      super.provideDataHandler(event)
    }
  }

  override fun onError(throwable: Throwable) {
    // do nothing
  }
}
