package com.dravoro.galileo.core.event

import com.dravoro.galileo.core.data.DataHandler

/**
 * Receives the one handler EventManager picked for each event it accepts.
 */
interface DataPusher {
    fun push(dataHandler: DataHandler<*>)
}
