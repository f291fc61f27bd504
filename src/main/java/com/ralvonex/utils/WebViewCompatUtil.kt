package com.ralvonex.utils

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

@Suppress("DEPRECATION")
class WebViewCompatUtil {
    companion object {
        @JvmStatic
        fun initPieWebViewDataDir() {
            // setDataDirectorySuffix对pie之前的版本来说是无效的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                if (!TextUtils.equals(PROCESS, processName)) {
                    // The main process keeps the default directory; others use their process name,
                    // or "dravoro" if the name is empty.
                    WebView.setDataDirectorySuffix(if (TextUtils.isEmpty(processName)) "dravoro" else processName)
                }
            }
        }

        private const val PROCESS = "com.dravoro"
    }
}
