package com.dravoro.eventtracker.data

import com.dravoro.eventtracker.eventlistener.EventListener

/**
 * 为 [Transformer] 转换后的数据进行处理，作为 Pipeline 的终点。
 */
interface DataHandler<Type> {
    /**
     * Final pipeline step, which receives the output of the last Transformer.
     */
    fun run(data: Type, eventListener: EventListener)
}
