/*
 * Provides the service registry behind Di by keeping interface classes mapped to factories in a
 * ConcurrentHashMap. getService builds a service by calling the stored factory. KDi.init must run
 * before instance is read, and its debug flag makes early access and duplicate registration throw.
 */
package com.dravoro.di

import java.util.concurrent.ConcurrentHashMap

class KDi private constructor() : Di {

    private val serviceMap = ConcurrentHashMap<Class<*>, IServiceFactory<*>>()

    override fun <T> contains(serviceInterfaceClass: Class<T>): Boolean {
        return serviceMap.containsKey(serviceInterfaceClass)
    }

    override fun <T, R : T> register(serviceInterfaceClass: Class<T>, serviceFactory: IServiceFactory<R>) {
        if (!serviceInterfaceClass.isInterface) {
            throw IllegalArgumentException("参数不合法，${serviceInterfaceClass}不是接口类，服务工厂：${serviceFactory.desc()}")
        }
        // put runs before the duplicate check, so in debug mode the new factory has already
        // replaced the old one when the exception is thrown. With debug off, a second registration
        // replaces the first.
        val previous = serviceMap.put(serviceInterfaceClass, serviceFactory)
        // 调试模式下禁止同一接口重复注册
        if (isDebug && previous != null) {
            throw IllegalArgumentException("请勿重复注册！接口：${serviceInterfaceClass}，服务工厂：${serviceFactory.desc()}")
        }
    }

    override fun remove(serviceInterfaceClass: Class<Any>) {
        serviceMap.remove(serviceInterfaceClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(serviceInterfaceClass: Class<T>): T? {
        val factory = serviceMap[serviceInterfaceClass] as? IServiceFactory<T>
        // create is called on every lookup, so whether callers share one object depends on the
        // factory; a class that was never registered yields null.
        return factory?.create()
    }

    override fun removeAll() {
        serviceMap.clear()
    }

    companion object {
        @Volatile
        private var isInitialed = false //是否初始化

        @Volatile
        private var di: Di? = null

        private var isDebug = true

        @get:JvmStatic
        val instance: Di
            get() {
                // isDebug starts true and only init changes it, so reading instance before init
                // throws.
                if (!isInitialed) {
                    if (isDebug) {
                        throw IllegalStateException("请先调用init进行初始化！")
                    }
                }
                if (di == null) {
                    // 立即加锁防止同一时间的多线程访问
                    synchronized(KDi::class.java) {
                        // The second null check under the lock stops two threads that both saw
                        // null from each creating a KDi.
                        if (di == null) {
                            di = KDi()
                        }
                    }
                }
                return di!!
            }

        fun init(isDebug: Boolean) {
            this.isDebug = isDebug
            isInitialed = true
        }
    }
}
