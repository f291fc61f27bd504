/*
 * Joins UI control, title control and page info into one page contract.
 */
package com.ralvonex.activity.webview

import android.content.Context
import android.webkit.WebView

interface IWebViewPage : IPageUiController,INavTitleController, IPageInfoProvider{

    override fun getWebView(): WebView

    override fun getContext(): Context
}
