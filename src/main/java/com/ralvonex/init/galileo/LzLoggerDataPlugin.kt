/*
 * Logs three kinds of tracker messages under the "GalileoLog" tag: screen views and clicks by
 * their spm, which falls back to "unknown", and app-state changes by their trigger. Every message
 * is then handed on unchanged to the default `DataPlugin` processing. Handler lookup is left to
 * the default, and errors are swallowed.
 */
package com.ralvonex.init.galileo

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.plugins.DataPlugin
import com.dravoro.galileo.schema.common.AppScreenViewUniversalMessage
import com.dravoro.galileo.schema.common.AppStateChangeUniversalMessage
import com.dravoro.galileo.schema.common.ClickUniversalMessage

import timber.log.Timber

class LzLoggerDataPlugin : DataPlugin {
    override fun <Data : Any?> onProcessData(data: Data?): Data? {
        if (data is AppScreenViewUniversalMessage) {
            val spm = data.msg?.event?.spm ?: "unknown"
            Timber.tag("GalileoLog").i("Screen: $spm")
        }
        if (data is ClickUniversalMessage) {
            val spm = data.msg?.event?.spm ?: "unknown"
            Timber.tag("GalileoLog").i("ViewClick: $spm")
        }
        if (data is AppStateChangeUniversalMessage) {
            // No fallback here, so a missing trigger is logged as "null".
            val trigger = data.msg?.event?.appStateTrigger
            Timber.tag("GalileoLog").i("AppStateChange: $trigger")
        }
        return super.onProcessData(data)
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return super.provideDataHandler(event)
    }

    /**
     * Errors reported to this plugin are dropped without logging.
     */
    override fun onError(throwable: Throwable) {
        // ignore
    }

    companion object
}
