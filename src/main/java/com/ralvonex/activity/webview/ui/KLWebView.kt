package com.ralvonex.activity.webview.ui

import android.content.Context
import android.util.AttributeSet
import wendu.dsbridge.DWebView

/**
 * The app's web view (layout activity_webview): a DSBridge web view, so the pages' JS bridges
 * (OldJSInject, DravoroJSBridge) can be attached to it.
 */
class KLWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DWebView(context, attrs)
