/*
 * Single-method callback that EventManager uses to hand off each resolved DataHandler.
 */
package com.dravoro.galileo.core.event

import com.dravoro.galileo.core.data.DataHandler

fun interface DataPusher {
    fun push(dataHandler: DataHandler<*>)
}
