/*
 * Builds service instances for a class; creation may throw any Exception.
 */
package com.dravoro.base_platform.router

/**
 * 服务对象构造器
 */
interface IServiceFactory{
    @Throws(Exception::class)
    fun <T> create(clazz: Class<T>): T
}
