package com.ralvonex.splash_deeplink

import androidx.annotation.MainThread

/**
 * 喺 [DeeplinkAction] 之上加埋讀取當前 deeplink，同用指定 action 啟動。
 */
@MainThread
interface DeeplinkLauncher : DeeplinkAction {
    override fun cancel()

    override fun finish()

    override fun launch(deeplink: String)

    /** 當前嘅 deeplink。 */
    fun currentDeeplink(): String

    /** 用 [action] 處理 [deeplink]。 */
    fun launchWith(deeplink: String, action: (String) -> Unit) {
        // By default this only forwards the deeplink unchanged to the given action.
        action(deeplink)
    }
}
