/*
 * Extends dsbridge's DWebView so that each scroll change is passed on to an optional listener
 * after the base class handles it. The listener receives the new and old horizontal and vertical
 * offsets.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget

import android.content.Context
import android.util.AttributeSet

import wendu.dsbridge.DWebView

class ScrollObservableWebView : DWebView {
    /**
     * While this is null, scroll changes are not forwarded.
     */
    var onScrollChangedCallback: ScrollChangedListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
    }

    interface ScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
