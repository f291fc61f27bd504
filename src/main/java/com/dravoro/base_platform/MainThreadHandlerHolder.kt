/*
 * Shares one main-Looper Handler, created on the first getHandler call and reused after that.
 */
package com.dravoro.base_platform

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler
 */
object MainThreadHandlerHolder {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
