/*
 * Routes each incoming event to the first data plugin that can handle it and pushes the resulting
 * handler onward. `on` asks createDataHandler to walk the plugins in list order. The first
 * non-null DataHandler goes to the DataPusher. If none is found, the event is logged as a warning
 * and dropped.
 */
package com.dravoro.galileo.core.event

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.plugins.DataPlugin

/**
 * event manager receive the event have appear and decide whether to handle or not handle
 *
 */
open class EventManager(
    private val dataPusher: DataPusher,
    private val dataPlugins: List<DataPlugin>
) {

    /**
     * data handler generate by [DataPlugin]
     *
     */
    private fun createDataHandler(event: Event, dataPlugins: List<DataPlugin>): DataHandler<*>? {
        // A plugin that throws is reported through its own onError and skipped, so later plugins
        // still get a chance.
        for (it in dataPlugins) {
            try {
                val dataHandler = it.provideDataHandler(event)
                if (dataHandler != null) {
                    // just use first
                    return dataHandler
                }
            } catch (e: Exception) {
                it.onError(e)
            }

        }
        return null
    }

    open fun on(event: Event) {
        val dataHandler = createDataHandler(event, dataPlugins)
        if (dataHandler == null) {
            Galileo.logger().w("[EventManager] no DataHandler found for handling this event, ignore it unique id = ${event.uniqueId}, type = ${event::class.java.simpleName}")
            return
        }
        dataPusher.push(dataHandler)
        Galileo.logger().v("[EventManager] a new event pushed, unique id = ${event.uniqueId}")
        Galileo.logger().v("[EventManager] $event")
    }
}
