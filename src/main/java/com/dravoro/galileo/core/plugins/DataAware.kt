/*
 * Lets a plugin transform data, which by default is returned unchanged, and pick a handler per
 * event, which by default is null.
 */
package com.dravoro.galileo.core.plugins

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.event.Event

interface DataAware {

    fun <Data> onProcessData(data: Data?): Data? = data

    /**
     * 根据事件类型构造一个数据处理处理器
     *
     */
    fun provideDataHandler(event: Event): DataHandler<*>? = null
}
