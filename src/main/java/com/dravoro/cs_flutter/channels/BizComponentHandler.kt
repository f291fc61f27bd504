/*
 * Declares the native work that BizComponentChannel does for calls coming from Dart.
 */
package com.dravoro.cs_flutter.channels

interface BizComponentHandler {

    /**
     * get bizBackendTimeSTmap
     */
    fun getBizBackendTimeStamp(): String

    fun refreshShoppingCartItemsCount(count: Int)

    fun openSurveyWebView(link:String)
}
