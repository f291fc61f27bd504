package com.dravoro.cs_in_house_tracking_external

import java.util.concurrent.ConcurrentHashMap

/**
 * GA 属性存储
 */
object GAPropertyProvider {

    /**
     * 内部存储的属性列表
     */
    private val properties: ConcurrentHashMap<String, Any> by lazy {
        ConcurrentHashMap()
    }

    /**
     * 添加字符串类型的属性键值对
     *
     * @param key 属性名
     * @param value 属性值
     * @return 当前单例实例，支持链式调用
     */
    fun add(key: String, value: String) = this.apply {
        properties[key] = value
    }

    /**
     * 添加长整型类型的属性键值对
     *
     * @param key 属性名
     * @param value 属性值
     * @return 当前单例实例，支持链式调用
     */
    fun add(key: String, value: Long) = this.apply {
        properties[key] = value
    }

    /**
     * 获取当前所有存储的属性
     *
     * @return 属性 Map 的不可变副本
     */
    fun get(): Map<String, Any> = properties.toMap()

}
