/*
 * Maps Scroll events to a new ScrollDataHandler built from the event. Other events fall back to
 * the DataAware default of null, and errors passed to onError are ignored.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.ScrollDataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.Scroll

class ScrollDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return if (event is Scroll) {
            ScrollDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }
}
