package com.dravoro.base_platform.router

import android.content.Context

/**
 * ROUTER框架适配接口
 */
interface IRouterAdapter {

    /**
     * 获取某个接口所对应service类集合
     *
     * @param clazz 要获取service类的接口
     */
    fun <I> getAllServiceClasses(clazz: Class<I>): MutableList<Class<I>>

    /**
     * 获取指定接口的所有service实现
     *
     * @param clazz 指定接口
     */
    fun <I> getAllServices(clazz: Class<I>): MutableList<I>

    /**
     * 获取指定接口和给定key的service实现
     */
    fun <I> getService(clazz: Class<I>, key: String): I

    /**
     * 获取指定接口的所有service实现，使用context构造
     */
    fun <I> getAllServices(clazz: Class<I>, context: Context): MutableList<I>

    /**
     * 获取指定接口和给定key的service实现
     *
     * @param clazz   service实现类继承的接口
     * @param key     service的key
     * @param context 当前页面的context
     * @return 给定接口的实现
     */
    fun <I> getService(clazz: Class<I>, key: String, context: Context): I

    /**
     * 自定义 Service 构造器
     */
    fun <I> getAllServices(clazz: Class<I>, factory: IServiceFactory): MutableList<I>

    /**
     * 自定义 Service 构造器
     */
    fun <I> getService(clazz: Class<I>, key: String, factory: IServiceFactory): I

    /**
     * 获取指定接口和给定key的service类
     *
     * @param clazz 要获取service类的接口
     */
    fun <I> getServiceClass(clazz: Class<I>, key: String): Class<I>?

    /**
     * 启动一个页面
     */
    fun startPage(startPageConfig: StartPageConfig)
}
