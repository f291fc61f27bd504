/*
 * Router page interceptor that checks web page URLs sent by other apps before the web container
 * opens them. intercept reads the "url" route parameter and the "is_from_external_app" extra.
 * isUnSafe rejects an external request whose URL is not http/https or whose host is neither a test
 * URL nor whitelisted. A rejected request is reported with a reason from getUnsafeReason, sent to
 * the native home page and logged, and the interceptor chain does not continue.
 */
package com.ralvonex.activity.webview.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.dravoro.base.business.util.DravoroDomainValidator;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.router.Cable;
import com.dravoro.router.ParseResult;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.crouter.page.IPageInterceptor;
import com.dravoro.router.crouter.page.IPageInterceptorCallback;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.init.CableConfig;
import com.ralvonex.utils.deeplink.PushDeepLinkLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class WebViewPageInterceptor implements IPageInterceptor {
    public static final String TAG = "WebViewPageInterceptor";

    @Override
    public void intercept(@NotNull RouterRequest request, @NotNull ParseResult.Complete complete, @NotNull IPageInterceptorCallback callback) {
        String url = ParamsUtilsKt.stringValueOfKey(complete.getParams(), "url", "");

        Object isFromExternalAppVal = request.getExtraParams().get("is_from_external_app");
        // Only a String value such as "true" or "TRUE" marks the request as external. A Boolean
        // true or a missing key counts as internal, and internal requests are never blocked.
        boolean isFromExternalApp = isFromExternalAppVal instanceof String && Boolean.parseBoolean((String) isFromExternalAppVal);
        if (isUnSafe(url, isFromExternalApp)) {
            LogUtil.e(TAG, "unsafe url: " + url + ", go home page");
            try {
                // A failure while reporting is swallowed so that the redirect to home still
                // happens.
                KLDeeplinkFullLinkMonitor.INSTANCE.reportContainerFallback(getUnsafeReason(url), url);
            } catch (Exception ignored) {
            }
            Cable.get().openInternal(request.getContext(), "dravoro-native://consume_platform/home");
            // 构造日志
            Map<String, String> logParams = new HashMap<>();
            logParams.put("url", url);
            logParams.put("type", "unsafe url");
            FELogger.get("infra").e("WebView", logParams);
            PushDeepLinkLog.INSTANCE.e(url);
            // Returning without calling callback.next() ends the chain, so the requested web page
            // is never opened.
            return;
        }

        callback.next();
    }

    public static String getUnsafeReason(String url) {
        if (TextUtils.isEmpty(url)) {
            return "missing_url";
        }
        Uri uri = Uri.parse(url);
        if (isSchemeHttp(uri)) {
            if (!TextUtils.isEmpty(uri.getHost())) {
                return "host_not_allowed";
            }
        }
        return "not_routable";
    }

    public static boolean isUnSafe(String url, boolean isFromExternalApp) {
        Uri uri = Uri.parse(url);
        // An empty url parses to a URI with no scheme, so an external request with no url is
        // always unsafe.
        return isFromExternalApp && (!isSchemeHttp(uri) || !isUrlHostSafe(uri));
    }

    public static boolean isSchemeHttp(Uri uri) {
        String scheme = null;
        if (uri != null) {
            scheme = uri.getScheme();
        }
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 校验Host是否是安全的
     *
     * @param uri 待校验的Url
     */
    public static boolean isUrlHostSafe(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        // The whitelist comes from the config cache, and getSupportedHosts() is the default when
        // the cache has no stored set. A URI without a host is checked as "".
        Set<String> hostWhiteList = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getStringSet(ConfigKvCache.WEBVIEW_DEEPLINK_WHITE_LIST, getSupportedHosts());

        return DravoroDomainValidator.isTestUrl(uri) ||
                containsHost(host, hostWhiteList);
    }

    public static boolean containsHost(String host, Set<String> hostWhiteList) {
        // The host must equal a listed entry as a whole string, so a subdomain of a listed host
        // does not match. A null list matches nothing.
        return hostWhiteList != null && hostWhiteList.contains(host);
    }

    public static Set<String> getSupportedHosts() {
        // Returns a new set on each call, so a caller can change it without changing the
        // collection it was built from.
        return new HashSet<>(CableConfig.getSupportedHosts());
    }
}
