/*
 * Declares what a web page host exposes: its WebView, back navigation, prioritised close handlers,
 * load progress, full-screen custom views and a load-failure flag. Every method except getWebView
 * defaults to doing nothing or to reporting false.
 */
package com.ralvonex.activity.webview

import android.view.View
import android.webkit.WebView

interface IPageUiController{

    fun getWebView(): WebView

    fun goBack(){


    }

    /**
     * 注册关闭页面处理器
     */
    fun registerPageCloseHandler(pageCloseHandler: IWebViewPageCloseHandler, priority:Int = 1){

    }


    /**
     * 关闭当前页面，一定不会处理pageCloseHandler。
     */
    fun closePage(){

    }

    /**
     * 设置加载的进度
     */
    fun setPageLoadProgress(progress:Int){

    }
    /**
     * 设置进度条是否可见
     */
    fun setPageLoadProgressVisible(visible:Boolean){

    }

    /**
     * 展示横屏的全屏
     */
    fun showWebFullScreenCustomView(view: View?){

    }
    /**
     * 隐藏横屏全屏
     */
    fun hideWebFullScreenCustomView(){

    }

    fun isPageLoadFailed():Boolean{
        return false
    }

    fun setPageLoadFailed(){

    }
}
