/*
 * Chooses a handler for popup events. PopupView gets a PopupViewDataHandler, PopupLoad gets a
 * PopupLoadDataHandler, and other events get the DataAware default of null. Errors passed to
 * onError are ignored.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.PopupLoadDataHandler
import com.dravoro.galileo.core.data.impl.PopupViewDataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.PopupLoad
import com.dravoro.galileo.core.event.PopupView

class PopupEventDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        // PopupView is tested first, so an event of both types is handled as a view.
        return if (event is PopupView) {
            PopupViewDataHandler(event)
        } else if (event is PopupLoad) {
            PopupLoadDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }
}
