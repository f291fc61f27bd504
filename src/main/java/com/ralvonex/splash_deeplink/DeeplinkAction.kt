package com.ralvonex.splash_deeplink

import androidx.annotation.MainThread

/**
 * Splash deeplink 流程用嘅操作介面。
 */
@MainThread
interface DeeplinkAction {
    /** 完成流程。 */
    fun finish()

    /** 啟動 [deeplink]。 */
    fun launch(deeplink: String)

    /** 取消流程。 */
    fun cancel()
}
