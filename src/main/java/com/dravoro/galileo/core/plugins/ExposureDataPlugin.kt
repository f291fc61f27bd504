/*
 * Supplies an ExposureDataHandler for Exposure events only while a switch is on. When the switch
 * is off, and for other events, the DataAware default of null is returned. The switch is kept in
 * the companion, so setEnabled affects every instance at once and logs the new state.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.impl.ExposureDataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.Exposure

class ExposureDataPlugin : DataPlugin {

    override fun onError(throwable: Throwable) {
        // do nothing
    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return if (event is Exposure && enabled) {
            ExposureDataHandler(event)
        } else {
            super.provideDataHandler(event)
        }
    }

    companion object {
        /**
         * Starts as true, so exposures are handled until setEnabled(false) is called.
         */
        private var enabled = true

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
            Galileo.logger().i("ExposureDataPlugin is ${if (enabled) "enabled" else "disabled"}")
        }
    }
}
