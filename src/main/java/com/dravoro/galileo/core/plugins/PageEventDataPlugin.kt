/*
 * Chooses a handler by page event type. PageView, PageLeave and PageLoad each get their own
 * handler built from the event, and anything else gets the DataAware default of null. Errors
 * passed to onError are discarded.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.PageLeaveDataHandler
import com.dravoro.galileo.core.data.impl.PageLoadDataHandler
import com.dravoro.galileo.core.data.impl.PageViewDataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.PageLeave
import com.dravoro.galileo.core.event.PageLoad
import com.dravoro.galileo.core.event.PageView

class PageEventDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        // The checks run in this order, so an event that matches more than one of these types gets
        // the handler of the first match.
        return if (event is PageView) {
            PageViewDataHandler(event)
        } else if (event is PageLeave) {
            PageLeaveDataHandler(event)
        } else if (event is PageLoad) {
            PageLoadDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }
}
