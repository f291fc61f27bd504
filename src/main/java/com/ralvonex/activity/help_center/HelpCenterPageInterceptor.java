/*
 * Guards help-center page routing by taking a url parameter from the parsed route, or from the
 * request's extras if the route has none, and checking it with the web view interceptor's safety
 * test. An unsafe url sends the user to the home route and is logged and reported instead of
 * letting the chain continue. Any other url, including an empty one, lets the chain proceed.
 */
package com.ralvonex.activity.help_center;

import android.text.TextUtils;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.router.Cable;
import com.dravoro.router.ParseResult;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.crouter.page.IPageInterceptor;
import com.dravoro.router.crouter.page.IPageInterceptorCallback;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.activity.webview.ui.WebViewPageInterceptor;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.utils.deeplink.PushDeepLinkLog;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HelpCenterPageInterceptor implements IPageInterceptor {
    public static final String TAG = "HelpCenterPageInterceptor";

    @Override
    public void intercept(@NotNull RouterRequest routerRequest, @NotNull ParseResult.Complete complete, @NotNull IPageInterceptorCallback iPageInterceptorCallback) {
        // The parsed route params win, and the extras are consulted only when the route gave no
        // url or an empty one, with the empty string kept as the fallback default.
        String url = ParamsUtilsKt.stringValueOfKey(complete.getParams(), "url", "");
        if (TextUtils.isEmpty(url)) {
            url = ParamsUtilsKt.stringValueOfKey(routerRequest.getExtraParams(), "url", url);
        }

        Object flagFromExternalApp = routerRequest.getExtraParams().get("is_from_external_app");
        boolean isFromExternalApp = false;
        // Only a String value counts, and Boolean.parseBoolean accepts "true" in any letter case,
        // so any other string, a Boolean object or a missing key leaves this false.
        if (flagFromExternalApp instanceof String) {
            isFromExternalApp = Boolean.parseBoolean((String) flagFromExternalApp);
        }

        // An empty url skips the safety check entirely and falls through to next().
        boolean isUrlUnsafe = !TextUtils.isEmpty(url) && WebViewPageInterceptor.isUnSafe(url, isFromExternalApp);
        if (isUrlUnsafe) {
            LogUtil.e(TAG, "unsafe url: " + url + ", go home page");
            // next() is never called on this path, so the requested page is not opened and the
            // user lands on the home route instead.
            Cable.get().openInternal(routerRequest.getContext(), "dravoro-native://consume_platform/home");
            Map<String, String> params1 = new HashMap<>();
            params1.put("url", url);
            params1.put("type", "unsafe url");
            FELogger.get("infra").e("WebView", params1);

            //上报tracker
            PushDeepLinkLog.INSTANCE.e(url);
        } else {
            iPageInterceptorCallback.next();
        }
    }
}
