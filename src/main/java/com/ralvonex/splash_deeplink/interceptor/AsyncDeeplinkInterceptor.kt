package com.ralvonex.splash_deeplink.interceptor

import android.os.Handler
import android.os.Looper
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * Base class of the interceptor need to do some asynchronous handling
 */
abstract class AsyncDeeplinkInterceptor() : DeeplinkInterceptor {
    /**
     * Main-looper handler, so posted launches run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    fun post(runnable: Runnable, delayMillis: Long = 0) {
        LogUtil.v(TAG, "Post a async launching from ${javaClass.simpleName}")
        handler.postDelayed(runnable, delayMillis)
    }

    /** Same as [post], for a Kotlin block. */
    fun postAsync(block: () -> Unit, delayMillis: Long = 0) {
        post(Runnable(block), delayMillis)
    }

    /** Runs [block] on the main thread after [delayMillis]; removed by [teardown] like every post. */
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        post(Runnable(block), delayMillis)
    }

    override fun teardown() {
        super.teardown()
        // Removes every pending post, so delayed launches never fire after teardown.
        handler.removeCallbacksAndMessages(null)
    }
}
