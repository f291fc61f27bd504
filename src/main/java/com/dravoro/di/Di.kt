/*
 * Contract for a registry that maps service interface classes to factories and returns services on
 * request.
 */
package com.dravoro.di

interface Di {
    fun <T> contains(serviceInterfaceClass: Class<T>): Boolean
    fun <T, R : T> register(serviceInterfaceClass: Class<T>, serviceFactory: IServiceFactory<R>)
    fun remove(serviceInterfaceClass: Class<Any>)
    fun <T> getService(serviceInterfaceClass: Class<T>): T?
    fun removeAll()
}
