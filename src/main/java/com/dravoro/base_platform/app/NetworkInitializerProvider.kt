package com.dravoro.base_platform.app

/**
 * 网络底层初始化器提供者
 */
interface NetworkInitializerProvider {

    /**
     * 网络底层初始化器提供者
     */
    fun networkInitializerProvider(): NetworkInitializer
}
