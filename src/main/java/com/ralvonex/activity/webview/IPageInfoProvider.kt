/*
 * Supplies the page's Android context and its starting URL, empty by default.
 */
package com.ralvonex.activity.webview

import android.content.Context

interface IPageInfoProvider{

    fun getContext(): Context

    fun getInitialUrl(): String {
        return ""
    }
}
