/*
 * Hides the wrapped view when run, setting it GONE so it leaves layout.
 */
package com.ralvonex.modules.settlement.external.behavior

import android.view.View

/**
 * 主要用于隐藏提示浮层浮层
 */
internal class HideViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
