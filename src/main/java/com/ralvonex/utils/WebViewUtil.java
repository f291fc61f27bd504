package com.ralvonex.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.entity.JsResponseErrorEntity;
import com.ralvonex.myApp;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.multilanguage.external.KLanguageService;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewUtil {
    private static final String TAG = "WebViewUtil";

    /**
     * The method name is quoted as a JS string, but header and body are inserted unquoted. They
     * must already be valid JS expressions, such as JSON text.
     */
    private static final String CALL_JS_METHOD = "javascript:DravoroNative.reqWeb('%s', %s, %s)";

    /**
     * callbackId is also inserted unquoted, and the response arrives as a Gson JSON object
     * literal.
     */
    private static final String RESP_TO_JS = "javascript:DravoroNative.onNativeResp(%s,%s)";

    public static void callJsMethod(WebView webView, String method, String header, String body) {
        String url = String.format(CALL_JS_METHOD, method, header, body);
        LogUtil.d(TAG, "调用JS的方法：" + url);
        // Loading a javascript: URL runs the script in the page currently shown.
        webView.loadUrl(url);
    }

    public static String changeUrl2CurLanguage(Context context, String url) {
        String curLanguage = LanguageUtils.languageService().getCurrentLanguageSymbol();
        // Uses the language chosen in the app, so the page matches the activity.
        return changeUrl2Language(context, url, curLanguage);
    }

    /*
    * 切换语言的时候  webview 需要载入的 url 就需要 转换语言   使得和
    *  activity 的语言统一
    */

    public static String changeUrl2Language(Context context, String url, String language) {
        String webPrefix = "www.travelapp.example/";
        KLanguageService languageService = KRouter.get().getService(KLanguageService.class, "KLanguageService");
        try {
            String filterLanguage = languageService.getWebUrlLanguageSymbol(language);

            if (!TextUtils.isEmpty(url) && (url.contains(webPrefix) || url.contains(WebViewActivity.LINK_PRE_REAL))) {
                if (!url.contains(webPrefix)) {
                    webPrefix = WebViewActivity.LINK_PRE_REAL;
                }

                // split treats the prefix as a regular expression. The limit of 2 means only the
                // first occurrence divides the URL.
                String[] split = url.split(webPrefix, 2);
                // 如果 blog 类型的 webview 则直接退出
                if (split.length == 2 && split[1].startsWith("blog")) {
                    return url;
                }

                // Length 1 means the prefix did not divide the URL, so the language symbol is
                // appended after the whole URL plus the prefix.
                if (split.length == 1) {
                    url = split[0] + webPrefix + filterLanguage;
                } else {
                    // The first path segment including its slash, for example "en/". When split[1]
                    // has no slash, indexOf gives -1 and s is empty.
                    String s = split[1].substring(0, split[1].indexOf("/") + 1);
                    if (!TextUtils.equals(s, filterLanguage)) {
                        //make sure 当前链接的语言也存在

                        if (LanguageUtils.isLinkTypeLocalSupported(context, s)) {
                            // Replaces the old segment in place. With s "en/" and a symbol "fr/",
                            // "…example/en/hotel" becomes "…example/fr/hotel".
                            int start = url.indexOf(webPrefix) + webPrefix.length();
                            url = url.substring(0, start) + filterLanguage + url.substring(start + s.length());
                        }else{
                            // The first segment is not a supported language, so the symbol is
                            // inserted before the whole path instead of replacing anything.
                            url = split[0] + webPrefix+ filterLanguage+ split[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing language service, is only logged. The URL is
            // returned as it stands.
            LogUtil.e(TAG, "changeUrl2Language() --> exception" + e.getMessage());
        }

        return url;
    }

    /**
     * On API 21 and above, removeAllCookies runs asynchronously with no callback, and flush
     * persists the store. Older systems need CookieSyncManager.createInstance before getInstance
     * and sync.
     */
    public static void clearCookie(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            LogUtil.e("clearCookie", e);
        }
    }

    /**
     * Enables JavaScript, DOM storage and pinch zoom with the on-screen zoom buttons hidden, and
     * blocks file-URL cross access. The WebView must be a dsbridge DWebView, or the cast below
     * throws ClassCastException.
     */
    public static void initWebviewSetting(WebView realWebView) {
        WebSettings settings = realWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);                  //支持缩放
        settings.setBuiltInZoomControls(true);          //缩放图标
        settings.setUseWideViewPort(true);              //Set whether the WebView uses a "wide viewport"
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);          //启用或禁用应用程序缓存。
        settings.setDomStorageEnabled(true);      //启用或禁用DOM缓存。

        settings.setAllowFileAccessFromFileURLs(false);           //设置是否允许通过 file url 加载的 Javascript 读取其他的本地文件
        settings.setDisplayZoomControls(false);                   //取消缩放按钮
        settings.setAllowUniversalAccessFromFileURLs(false);      //禁止FileURL 跨域

        //不支持多窗口
        settings.setSupportMultipleWindows(false);

        String oldAgent = settings.getUserAgentString();
        // Appends the app's suffix to the WebView's own agent string. Calling this twice on one
        // WebView appends the suffix twice.
        String newAgent = oldAgent + AppUtil.getDravoroAgentSurffix();
        settings.setUserAgentString(newAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在安卓 5.0 之后，默认不允许 HTTPS 访问 HTTP 资源，需要设置
            // Compatibility mode still loads plain-HTTP images and media but blocks insecure
            // scripts, frames and styles on HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 供JS调用
        ((wendu.dsbridge.DWebView) realWebView).addJavascriptObject(new Object() {
            // Without this annotation, the method is not reachable from page scripts on modern
            // Android. The object is registered under the null namespace.
            @JavascriptInterface
            public void onAjaxRequest(Object msg, wendu.dsbridge.CompletionHandler f) {
                // The bridge message is cast straight to JSONObject and handed, with its
                // completion handler, to AjaxHandler.
                com.dravoro.base.business.dsbridge.AjaxHandler.onAjaxRequest((JSONObject) msg, f);
            }
        }, null);

    }

    //原生回调H5方法
    public static void respToJs(WebView webView, String callbackId, JsResponseErrorEntity response) {
        String url = String.format(RESP_TO_JS, callbackId, new Gson().toJson(response, JsResponseErrorEntity.class));
        LogUtil.d(TAG, "调用JS的方法：" + url);
        webView.loadUrl(url);
    }

    /**
     * 为cookie 设置token
     */
    public static void setTokenCookie(Context context, String url) {
        // Sends only the "_pt" token cookie, built by getTokenCookieMap.
        setCookie(context,url,getTokenCookieMap());
    }

    /**
     * 所有来自本站的链接  都需要加上 pt 用来判断是否登录了
     */
    public static void setCookie(Context context,String url, Map<String,String> cookies) {
        String webPrefix = "www.travelapp.example/";
        if(TextUtils.isEmpty(url) || !(isSiteHost(url, webPrefix) || isSiteHost(url, WebViewActivity.LINK_PRE_REAL)))
            return;
        if(cookies == null || cookies.isEmpty())
            return;
        try {
            // Each entry is written as a bare "key=value" for this URL, with no extra cookie
            // attributes added.
            for (String key : cookies.keySet()) {
                StringBuilder cookie = new StringBuilder(key);
                cookie.append("=").append(cookies.get(key));

                String url_domain = url;
                CookieManager.getInstance().setCookie(url_domain, cookie.toString());
            }

            // Persists the cookies the same way as clearCookie, by API level.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager instance = CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            LogUtil.e("setTokenCookie", e);
        }
    }

    private static boolean isSiteHost(String url, String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return false;
        }
        // A URL without a scheme parses with a null host, so it never matches.
        String host = Uri.parse(url).getHost();
        String prefixHost = prefix;
        int schemeEnd = prefixHost.indexOf("://");
        if (schemeEnd >= 0) {
            prefixHost = prefixHost.substring(schemeEnd + 3);
        }
        int slash = prefixHost.indexOf('/');
        if (slash >= 0) {
            prefixHost = prefixHost.substring(0, slash);
        }
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(prefixHost);
    }

    public static Map<String,String> getTokenCookieMap(){
        // When logged out, the token is an empty string. The map is still non-empty, so setCookie
        // writes "_pt=" with an empty value.
        final String token = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()? KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getToken():"";
        Map<String,String> cookies = new HashMap<>();
        cookies.put("_pt", token);
        return cookies;
    }

}
