/*
 * Provides a static run entry point whose body ignores both arguments and does nothing.
 */
package com.ralvonex.init

import android.content.Context

object KakaoInit {
    @JvmStatic
    fun run(context: Context, naverAppKey: String) {
        // 目前为空实现
    }
}
