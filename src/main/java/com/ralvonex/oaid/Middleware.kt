/*
 * One asynchronous processing step that reports its outcome as a ProcessState.
 */
package com.ralvonex.oaid

/**
 * 处理中间件接口（泛型支持）
 */
interface Middleware<T> {
    suspend fun process(data: T): ProcessState
}
