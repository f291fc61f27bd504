/*
 * Carries the app's version code and name as strings; @Keep protects it from shrinking.
 */
package com.ralvonex.init.webview

import androidx.annotation.Keep

@Keep
class AppInfo(
    // 当前应用的版本号
    val versionCode: String,
    // 当前应用展示的版本名
    val versionName: String,
)
