package com.dravoro.galileo.core.persist

interface IDiskCache<T> {
    suspend fun add(log: T)


    /**
     * Adds the whole list in one call.
     */
    suspend fun addAll(logs: List<T>)

    /**
     * 提取 Logger.
     * [size] 提取最多多少条数据
     */
    suspend fun take(size: Int): List<T>

    /**
     * 删除指定的 [logs]
     * @param logs 要删除的数据，类型为 [LogEntry] 实体
     */
    suspend fun delete(logs: List<T>)
}
