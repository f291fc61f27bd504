package com.dravoro.router.crouter.service

/**
 * Receives the service result; the value may be null.
 */
interface IRouterServiceCallback {
    /**
     * 回调
     * @param value 返回值
     */
    fun callback(value: Any?)
}
