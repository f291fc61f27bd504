package com.dravoro.eventtracker.data

import com.dravoro.eventtracker.eventlistener.EventListener

/**
 * 从 [InType] 类型转变为 [OutType] 类型的转换器，内部可以产生新的 Event。
 */
interface Transformer<InType, out OutType> {
    /**
     * InType: 输入类型模板
     * OutType: 输出类型模板
     * eventListener: 整个 Action 的流转监听器
     * 返回值即为被后续的 Transformer 或 DataHandler 所接收的类型
     */
    fun transform(node: InType, eventListener: EventListener): OutType

    /**
     * 为了不影响当前节点的输出类型，通常用于创建新 Event 之类的操作
     */
    fun transformForUpdate(node: InType) {}
}
