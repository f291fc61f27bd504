/*
 * Helpers for cashier web views: one calls a page-side JavaScript function by loading a
 * javascript: URL, the other configures WebView settings and registers an ajax bridge object.
 * initWebviewSetting must be given a DWebView, since it casts the view to register that object.
 */
package com.dravoro.cashier_implementation.common.utils;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dravoro.base.business.dsbridge.AjaxHandler;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.constant.CashierConstant;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class PayWebViewUtil {

    /**
     * The method name is quoted as a string but data is inserted raw, so it must already be a
     * JavaScript expression; method pay with data {"a":1} loads
     * javascript:DravoroNative.reqWebV2('pay', {"a":1}).
     */
    private static final String CALL_JS_METHOD = "javascript:DravoroNative.reqWebV2('%s', %s)";

    public static void callJsMethod(WebView webView, String methodName, String data){
        String methodTemp = String.format(CALL_JS_METHOD, methodName, data);
        LogUtil.d(CashierConstant.LOG_TAG, "调用JS的方法：" + methodTemp);
        webView.loadUrl(methodTemp);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebviewSetting(WebView mWebview){
        WebSettings webSetting = mWebview.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        String ua = webSetting.getUserAgentString();
        // Appends the app's agent suffix to the default user agent.
        webSetting.setUserAgentString(ua + AppUtil.getDravoroAgentSurffix());
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //添加ajax
        Object ajaxObject=new Object(){
            @JavascriptInterface
            public void onAjaxRequest(Object obj, CompletionHandler completionHandler) {
                AjaxHandler.onAjaxRequest((JSONObject) obj, completionHandler);
            }
        };
        ((DWebView) mWebview).addJavascriptObject(ajaxObject, null);
    }
}
