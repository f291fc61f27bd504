package com.dravoro.base_platform.app

/**
 * 网络底层初始化器
 */
interface NetworkInitializer {

    /**
     * 初始化okhttp
     */
    fun initOkhttpClient()

    /**
     * 初始化Retrofit
     */
    fun initRetrofit()
}
