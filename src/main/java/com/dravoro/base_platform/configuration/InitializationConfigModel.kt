/*
 * Contract for one startup task run by InitializationConfigManager. By default it is asynchronous,
 * is not waited for and has priority 1.
 */
package com.dravoro.base_platform.configuration

import android.content.Context
import androidx.annotation.Keep

@Keep
interface InitializationConfigModel {
    fun isAsync(): Boolean = true

    /**
     * Only orders synchronous initializers; lower values run first.
     */
    fun priority() :Int = DEFAULT_SYNC_INIT_PRIORITY
    /**
     * 是否等待初始化完成
     * 如果请求配置初始化为异步，又有等待异步初始化完成的需求，则需要等待异步完成回调
     * @return true 则需要等待异步初始完毕
     */
    fun isWaitCompleted2Launch(): Boolean = false

    fun initialize(appContext: Context)
}

const val DEFAULT_SYNC_INIT_PRIORITY = 1

const val INITIALIZATION_COMPLETED_EVENT  = "platform_initialization_config_model_completed_event"
