/*
 * Functional interface that creates a service; its description appears in KDi registration errors.
 */
package com.dravoro.di

fun interface IServiceFactory<out R> {

    //定义服务的创建逻辑
    fun create(): R

    //对该服务的描述信息，方便定位
    fun desc(): String = "设置工厂描述信息，方便注册服务冲突时排查问题"
}
