/*
 * Builds and rewrites links to the mobile website. The current web host comes from the override in
 * the test key-value cache if one is set. Otherwise it comes from the network layer's base URL:
 * the market's online web host, a fixed stage web host, or the API base URL with "appapi" replaced
 * by "www". changeUrl2Language uses that host and the market's online-host check to pick which
 * links to change, then puts the target language's web code in the first path segment. The nested
 * ReplaceWithCurrentDravoroHost selects online or stage web links whose host differs from the one
 * it was built with.
 */
package com.dravoro.base.business.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.market.MarketManager;
import com.dravoro.multilanguage.external.KLanguageService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.manager.IBaseUrlManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UrlUtils {

    private static final String TAG = "UrlUtils";

    /**
     * 将URL地址中的语言标识替换为当前语言
     */
    public static String changeUrl2CurLanguage(@NonNull Context context, @Nullable String url) {
        return changeUrl2Language(context, url, LanguageUtils.languageService().getCurrentLanguageSymbol());
    }


    public static String changeUrl2Language(Context context, @Nullable String url, String symbol) {
        try {
            if (TextUtils.isEmpty(url)) {
                return url;
            }

            // Links that are neither on an online market host nor contain the current web host
            // text come back untouched. That host text normally ends with "/", so a bare host
            // without a path does not match it.
            if (!isOnlineWebUrl(url) && !url.contains(getCurMobileWebHost())) {
                return url;
            }

            Uri parse = Uri.parse(url);
            final String host = parse.getHost();
            String tag = host + "/";

            String target = url;
            if (!url.contains(tag)) {
                int hostEnd = url.indexOf(host) + host.length();
                target = url.substring(0, hostEnd) + "/" + url.substring(hostEnd);
            }
            String[] split = target.split(tag, 2);
            // blog 链接不做语言替换
            if (split.length == 2 && split[1].startsWith("blog")) {
                return url;
            }


            //取得当前支持语言对应的Url标识代码
            final String curLanguageSymbol = KRouter.get().getService(KLanguageService.class, "KLanguageService").getWebUrlLanguageSymbol(symbol);

            if (split.length == 1 || split[1].isEmpty()) {
                return split[0] + tag + curLanguageSymbol;
            } else {
                // The first path segment with its trailing slash: "en-US/" from
                // "en-US/activity/1". It is "" when the path has no slash.
                String linkLanguageSymbol = split[1].substring(0, split[1].indexOf("/") + 1);

                //url中已是当前语言，不变更
                if (TextUtils.equals(linkLanguageSymbol, curLanguageSymbol)) {
                    return url;
                } else {
                    //转换语言代码
                    if (LanguageUtils.isLinkTypeLocalSupported(context, linkLanguageSymbol)) {
                        // A recognized language segment is swapped; the rest of the path is kept.
                        return split[0] + tag + curLanguageSymbol + split[1].substring(linkLanguageSymbol.length());
                    } else {
                        // An unknown or empty first segment is kept: "activity/1" becomes code +
                        // "activity/1".
                        return split[0] + tag + curLanguageSymbol + split[1];
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "changeUrl2Language() --> exception" + e.getMessage());
            return url;
        }
    }

    /**
     * 获取当前web站点的域名，结尾带/
     */
    @NonNull
    public static String getCurMobileWebHost() {
        return getCurMobileWebHost(true);
    }

    /**
     * 获取市场对应线上的web域名
     */
    public static String getCurrentOnlineWebHost(Context context) {
        IBaseUrlManager baseUrlManager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager();
        Uri uri = Uri.parse(baseUrlManager.getBaseUrl());
        //stage 站点的处理
        if (DefaultBaseUrlManager.getStageHost().equals(uri.getHost())) {
            return DefaultBaseUrlManager.getWebStageHost();
        } else if (DefaultBaseUrlManager.getStageHostCn().equals(uri.getHost())) {
            return DefaultBaseUrlManager.getWebStageHostCn();
        } else {
            MarketManager marketManager = MarketManager.getInstance(context);
            String webHost = marketManager.getMarketConfig().curAppOnlineWebHost();
            return webHost;
        }
    }


    /**
     * 获取市场对应线上的web链接（https）
     *
     * @param endWithSlash 是否在结尾追加/
     */
    public static String getCurrentOnlineWebUrl(Context context, boolean endWithSlash) {
        return "https://" + getCurrentOnlineWebHost(context) + (endWithSlash ? "/" : "");
    }


    /**
     * 获取Web链接（非线上环境时通过域名替换得到）
     * @return 当前web站点应该对应的请求链接
     */
    public static String getMobileWebBaseUrl() {
        String baseUrl;
        IBaseUrlManager baseUrlManager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager();
        boolean isOnlineApi = baseUrlManager.isOnlineApi();

        if (isOnlineApi) {
            //获取对应的线上链接的web host
            baseUrl = getCurrentOnlineWebUrl(AppContextHolderKt.getAppContext(), true);
        } else {
            baseUrl = baseUrlManager.getBaseUrl();
            Uri uri = Uri.parse(baseUrl);
            //stage 站点的处理
            if (DefaultBaseUrlManager.getStageHost().equals(uri.getHost())) {
                baseUrl = uri.getScheme() + "://" + DefaultBaseUrlManager.getWebStageHost() + "/";
            } else if (DefaultBaseUrlManager.getStageHostCn().equals(uri.getHost())) {
                baseUrl = uri.getScheme() + "://" + DefaultBaseUrlManager.getWebStageHostCn() + "/";
            } else {
                //通用处理
                baseUrl = baseUrl == null ? baseUrl : baseUrl.replace("appapi", "www");
            }

        }
        return baseUrl;
    }

    /**
     * 是否是线上域名（包括所有市场）
     */
    public static boolean isOnlineWebHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        MarketManager marketManager = MarketManager.getInstance(AppContextHolderKt.getAppContext());
        return marketManager.getMarketConfig().isOnlineWebHost(host);
    }


    /**
     * 通过Url地址判断是否是线上Web的地址
     */
    public static boolean isOnlineWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = null;
        try {
            Uri parse = Uri.parse(url);
            host = parse.getHost();
        } catch (Exception w) {
        }
        // Unparsable or relative URLs have no host and count as not online.
        if (host == null) {
            return false;
        }
        return isOnlineWebHost(host);
    }


    /**
     * 判断域名是否是stage站点的web域名
     *
     * @param host 需要判断的域名
     */
    public static boolean isStageWebHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Only an exact match with one of the two stage web hosts counts.
        List<String> witeList = new ArrayList<>();
        witeList.add(DefaultBaseUrlManager.getWebStageHost());
        witeList.add(DefaultBaseUrlManager.getWebStageHostCn());
        return witeList.contains(host);
    }

    /**
     * 获取当前web站点的域名
     *
     * @return 当前web站点的域名，解析失败时返回web链接
     */
    public static String getCurMobileWebHost(boolean https) {
        String host = null;
        // A non-empty override wins and is returned as stored, without the slash handling below.
        String customXDravoroHost = TestKvCache.getInstance(AppContextHolderKt.getAppContext()).getString(TestKvCache.CUSTOM_X_DRAVORO_HOST, "");
        //如果配置了自原始的Host,则使用这个作为host
        if (!TextUtils.isEmpty(customXDravoroHost)) {
            host = customXDravoroHost;
        } else {
            String mobileWebBaseUrl = getMobileWebBaseUrl();
            try {
                Uri parse = Uri.parse(mobileWebBaseUrl);
                host = parse.getHost();
            } catch (Exception w) {
            }
            if (host == null) {
                return mobileWebBaseUrl;
            }
            // The flag only decides whether "/" is appended; no scheme is added.
            host = host + (https ? "/" : "");
        }
        return host;
    }

    /**
     * Selects URIs whose host should be replaced with the host given to the constructor, which
     * getHost() from the base class returns.
     */
    public static class ReplaceWithCurrentDravoroHost extends com.dravoro.base_library.utils.UrlUtils.ReplaceHost {
        public ReplaceWithCurrentDravoroHost(@NotNull String host) {
            super(host);
        }

        @Override
        public boolean needHandle(@NotNull Uri uri) {
            String host = uri.getHost();
            if (host == null) return false;

            // A URI already on the target host needs no change.
            if (host.equals(getHost())) return false;

            // Only online market web hosts and stage web hosts are selected; any other host is
            // left alone.
            if (isOnlineWebHost(host)) {
                return true;
            }

            if (isStageWebHost(host)) {
                return true;
            }

            return false;
        }
    }
}
