/*
 * Single-method interface, so a Kotlin lambda can be passed wherever a close handler is
 * registered.
 */
package com.ralvonex.activity.webview

fun interface IWebViewPageCloseHandler {
    /**
     * 处理webviewPage页面的关闭操作
     * 当webviewPage想关闭自己的时候，可以先通过该方法去处理缓存数据或其他。
     * @return true:表示已处理，不在继续执行关闭操作；false:表示向后传递，让其他注册的handler继续处理。
     */
    fun handlePageClose(): Boolean
}
