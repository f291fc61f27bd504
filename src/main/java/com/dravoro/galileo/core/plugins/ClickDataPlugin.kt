/*
 * Maps each Click event to a new ClickDataHandler built from it. Other events get the inherited
 * DataAware default of null, and errors passed to onError are ignored.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.ClickDataHandler
import com.dravoro.galileo.core.event.Click
import com.dravoro.galileo.core.event.Event

class ClickDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return if (event is Click) {
            ClickDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }
}
