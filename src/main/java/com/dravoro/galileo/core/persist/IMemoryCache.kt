package com.dravoro.galileo.core.persist

interface IMemoryCache<T> {
    fun add(log: T)
    fun addAll(logs: List<T>)
    /**
     * Returns null when the cache is empty.
     */
    fun firstOrNull(): T?

    /**
     * 根据条件筛选最多 [size] 个元素
     */
    fun where(size: Int, predicate: (T) -> Boolean): List<T>

    fun all(): List<T>

    /**
     * 清除内存缓存数据
     */
    fun clear()

    /**
     * 删除指定的 [logs]
     * @param logs 要删除的数据，类型为 [LogEntry] 实体
     */
    fun delete(logs: List<T>)

    /**
     * Full does not block adds; it only reports the size has reached the limit.
     */
    fun isEmpty(): Boolean
    /**
     * 是否超过内存缓存数量限制
     */
    fun isFull(): Boolean
}
