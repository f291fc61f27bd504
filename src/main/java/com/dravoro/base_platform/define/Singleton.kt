package com.dravoro.base_platform.define

/**
 * 线程安全的懒加载单例：首次 [get] 时用参数调用 [create]，之后一直返回同一个实例。
 */
abstract class Singleton<T, P> {

    @Volatile
    private var instance: T? = null

    protected abstract fun create(params: P): T

    operator fun get(params: P): T {
        instance?.let { return it }
        synchronized(this) {
            instance?.let { return it }
            return create(params).also { instance = it }
        }
    }
}
