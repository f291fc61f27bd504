/*
 * Supplies the data handler for app state changes. An AppStateChanged event gets a new
 * AppStateDataHandler, and any other event falls through to the DataAware default of null. Errors
 * passed to onError are ignored.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.AppStateDataHandler
import com.dravoro.galileo.core.event.AppStateChanged
import com.dravoro.galileo.core.event.Event

/**
 * app状态相关数据收集插件
 *
 */
internal class AppStateDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return if (event is AppStateChanged) {
            AppStateDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }
}
