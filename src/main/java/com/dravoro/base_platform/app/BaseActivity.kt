package com.dravoro.base_platform.app

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

/**
 * 平台基础 Activity（无业务功能）
 */
abstract class BaseActivity : AppCompatActivity() {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [action] on the main thread after [delay] ms. */
    protected fun postDelayed(action: Runnable, delay: Long) {
        mainHandler.postDelayed(action, delay)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
