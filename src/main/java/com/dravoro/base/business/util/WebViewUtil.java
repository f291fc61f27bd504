/*
 * Provides shared WebView helpers: one-time settings for a WebView, cookie writing and clearing
 * through the process-wide CookieManager, and a host check against a whitelist of domains. The
 * whitelist comes from ConfigKvCache and falls back to the built-in suffix set below. Both
 * setCookie and urlWithSecureHost read that same list, so editing it changes which hosts receive
 * cookies and which URLs pass the check. Cookie failures are logged and also sent to the shared
 * error reporter instead of being thrown.
 */
package com.dravoro.base.business.util;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * webview的一些共用方法
 */
public class WebViewUtil {
    private static final String TAG = "WebViewUtil";

    /**
     * Fallback whitelist used when ConfigKvCache holds no stored set. Entries starting with "."
     * match any subdomain, and entries without the dot match that host or its subdomains (see
     * hostMatchesDomain).
     */
    public static final HashSet<String> defaultWebViewCookieHostSuffixes = new HashSet<String>();

    static {
        defaultWebViewCookieHostSuffixes.add("www.travelsite.example");
        defaultWebViewCookieHostSuffixes.add(".travelsite.example");
        defaultWebViewCookieHostSuffixes.add("www.travelsite-cn.example");
        defaultWebViewCookieHostSuffixes.add(".travelsite-cn.example");
        defaultWebViewCookieHostSuffixes.add(".travelsite-io.example");
    }

    /**
     * Public and static, so any caller can replace the reporter for every later setCookie error.
     */
    public static CookieSettingErrorReporter cookieSettingErrorReporter = new CookieSettingErrorReporter();

    /**
     * Removes every cookie in the WebView store, not only whitelisted ones. The flush makes the
     * removal persistent, and any exception is logged and swallowed.
     */
    public static void clearCookie() {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            LogUtil.e("clearCookie", e);
        }
    }

    /**
     * Reads the configured set from ConfigKvCache, falling back to the static default, so a stored
     * config replaces the defaults entirely rather than adding to them.
     */
    public static Set<String> getHostSuffixWhiteList() {
        return ConfigKvCache.getInstance(AppContextHolderKt.appContext).getStringSet(ConfigKvCache.WEBVIEW_COOKIE_HOSTS, defaultWebViewCookieHostSuffixes);
    }

    public static void initWebViewSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许 JS 自动打开窗口
        webSettings.setJavaScriptEnabled(true);// 解析javascript
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 根据屏幕大小显示网页

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(false);

        // 禁止 file 协议下的 JS 访问其他来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setSupportMultipleWindows(false);

        // agent string
        String userAgentString = webSettings.getUserAgentString();
        // The app's suffix is appended to the platform agent rather than replacing it, so the
        // standard WebView agent stays visible to servers.
        userAgentString += AppUtil.getDravoroAgentSurffix();
        webSettings.setUserAgentString(userAgentString);

        // Compatibility mode blocks insecure scripts, frames and styles on HTTPS pages but still
        // shows plain-HTTP images and media, as PayWebViewUtil does.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    /**
     * 为白名单中的每个域名写入 cookie
     */
    public static void setCookie(String url, Map<String, String> cookieMap) {
        // An empty or null map is reported as "EMPTY_COOKIES" and nothing is written.
        if (cookieMap == null || cookieMap.isEmpty()) {
            cookieSettingErrorReporter.reportCookieSettingError(url, "EMPTY_COOKIES");
            return;
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            Set<String> domains = getHostSuffixWhiteList();
            for (String domain : domains) {
                // Blank entries in the configured whitelist are skipped rather than producing a
                // malformed URL.
                if (domain != null && !domain.isEmpty()) {
                    for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                        try {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            String cookieValue = domain.startsWith(".") ? key + "=" + value + "; domain=" + domain + "; path=/" : key + "=" + value + "; path=/";
                            String setCookieUrl = domain.startsWith(".") ? "https://" + domain.substring(1) : "https://" + domain;
                            cookieManager.setCookie(setCookieUrl, cookieValue, value1 -> LogUtil.d(TAG, "setCookie result: " + value1));
                        } catch (Exception e) {
                            LogUtil.e(TAG, "SET_COOKIES_FAILED_INNER_LOOP: " + e.getMessage());
                            cookieSettingErrorReporter.reportCookieSettingError(url, "SET_COOKIES_FAILED_INNER_LOOP: " + e.getMessage());
                        }
                    }
                }
            }

            // Flushed once after all domains and entries, to persist the writes.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            LogUtil.e(TAG, "SET_COOKIES_FAILED: " + e.getMessage());
            cookieSettingErrorReporter.reportCookieSettingError(url, "SET_COOKIES_FAILED: " + e.getMessage());
        }
    }

    /**
     * Returns false when the URI has no host or scheme. Otherwise the first whitelist entry that
     * matches the host decides the result, and a host matching no entry returns false. If the
     * whitelist lookup yields null, any URI with a host and scheme passes.
     */
    public static boolean urlWithSecureHost(@NonNull Uri uri) {
        String url = uri.toString();
        String host = uri.getHost();
        String scheme = uri.getScheme();
        /**
         * 一下情况不安全
         * 1. host 为空
         * 2. scheme 为空
         */
        LogUtil.d(TAG, "urlWithSecureHost()   ----->   url = " + url + "  host = " + host + "  scheme = " + scheme);
        if (host == null || scheme == null) {
            return false;
        } else {
            Set<String> domains = getHostSuffixWhiteList();
            if (domains != null) {
                for (String domain : domains) {
                    if (hostMatchesDomain(host, domain)) {
                        if (url.indexOf(scheme) + scheme.length() + 3 == url.indexOf(host)) {
                            return true;
                        }
                        // Stops at the first matching entry, so no other whitelist entry gets a
                        // second chance for the same host.
                        break;
                    }
                }
                return false;
            }
            return true;
        }
    }

    private static boolean hostMatchesDomain(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
