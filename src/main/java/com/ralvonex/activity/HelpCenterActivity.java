/*
 * Hosts the help-center web page in a dsbridge WebView and decides what happens to each link the
 * page tries to open. initData reads the router start params, maps the category to a number,
 * builds pageUrl and installs the WebViewClient. bindEvent then adds the pay-page marker, the
 * current language and cookies, and loads the page; both rely on initView having found the views.
 * shouldOverrideUrlLoading tests each link in a fixed order: login, native call intent, app
 * command links, mailto, and finally router link parsing. The loadFailed flag is shared by the
 * error callback, the page-finished callback and the reload listener to decide whether the WebView
 * and title bar are shown.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.common.CommonDialogManager;
import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.util.WebViewUtil;
import com.dravoro.base.business.widget.markdownview.action.MailAction;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.ParseResult;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.util.RouterParamUtils;
import com.ralvonex.R;
import com.ralvonex.activity.webview.WebViewActionHandler;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.CommonCookieBuilder;
import com.ralvonex.biz.CookieBuilder;
import com.ralvonex.biz.Token;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.utils.DebugUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import wendu.dsbridge.DWebView;

public class HelpCenterActivity extends BaseWebViewActivity {

    private static final String LOG_TAG = "HelpCenterActivity";
    /**
     * ACTIVITY_TYPE_PAY also becomes the category number in the URL built for the pay category,
     * and ACTIVITY_TYPE_NORMAL the number for an unknown or empty category name.
     */
    public static final int ACTIVITY_TYPE_NORMAL = 1;
    public static final int ACTIVITY_TYPE_PAY = 2;

    private DWebView webView;
    ProgressBar progressBar;

    private String pageUrl;

    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;

    /**
     * Set by onReceivedError and cleared by the reload listener; while it is true, onPageFinished
     * leaves the title bar visible.
     */
    private boolean loadFailed;//是否加载失败了
    /**
     * Set on any general load error, and on HTTP responses only for status 404 or 500.
     */
    private boolean httpErrorOccurred;// 是否报错了，404，500
    private int activityType;

    /**
     * These ids go into the category path of the help-center URL; for example, europe_rail becomes
     * category-11.
     */
    public static final int CATEGORY_EUROPE_RAIL = 11;//油铁Europe Rail
    public static final int CATEGORY_CHINA_RAIL = 12;//国铁
    public static final int CATEGORY_AIRPORT_TRANSFERS = 9;//国际机场
    public static final int CATEGORY_CAR_RENTAL = 29;//Car Rental
    /**
     * Starts with a slash and a question mark, so it is meant to follow a URL path that has no
     * query yet.
     */
    public static final String PLATFORM_SUFFIX = "/?app_platform=android";
    /**
     * Both base URLs are computed once, when the class is initialized, from the mobile web base
     * URL at that time.
     */
    public static String HELP_CENTER_URL = UrlUtils.getMobileWebBaseUrl() + "faq?app_platform=android";
    public static String HELP_CENTER_URL_WITH_CATEGORY_PREFIX = UrlUtils.getMobileWebBaseUrl() + "faq/category-";

    /**
     * 支付页进入帮助中心: the help center route with the pay category (as the settlement page opens it).
     */
    public static void goPayHelpe(Activity activity) {
        // parseCategory turns the value "pay" into ACTIVITY_TYPE_PAY, which sets the
        // common-questions title and adds the comefrom=paypage marker.
        Map<String, Object> params = new HashMap<>();
        params.put("category", "pay");
        Cable.get().openInternal(new RouterRequest.Builder(activity, "dravoro-native://common/help_center").extraParams(params).build());
    }

    /**
     * Null becomes an empty string, so the string switch cannot throw. Any unknown or empty name
     * gives ACTIVITY_TYPE_NORMAL (1).
     */
    private int parseCategory(@Nullable String category) {
        if (category == null) {
            category = "";
        }
        switch (category) {
            case "europe_rail":
                return CATEGORY_EUROPE_RAIL;
            case "china_rail":
                return CATEGORY_CHINA_RAIL;
            case "airport_transfer":
                return CATEGORY_AIRPORT_TRANSFERS;
            case "pay":
                return ACTIVITY_TYPE_PAY;//支付跳转
            case "car_rental":
                return CATEGORY_CAR_RENTAL;//Car Rental
            default:
                return ACTIVITY_TYPE_NORMAL;
        }
    }

    @Override
    protected void bindEvent() {
        // Retries from the failed state: shows loading again, reloads the current page, and undoes
        // the hiding done in onReceivedError.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {

            @Override
            public void onReload() {
                loadIndicator.setLoadingMode();
                webView.reload();
                webView.setVisibility(View.VISIBLE);
                loadFailed = false;
            }
        });

        webView.setWebChromeClient(new ProgressChromeClient(this));
        WebViewUtil.initWebViewSetting(webView);
        // For pay with no url given, initData produced .../faq/category-2/?app_platform=android,
        // so this gives ...&comefrom=paypage.
        if (activityType == ACTIVITY_TYPE_PAY) {
            pageUrl = pageUrl + "&comefrom=paypage";
        }
        // The cookie is set for pageUrl before loadUrl, so the first request carries it. The URL
        // actually loaded is the language-adjusted one.
        String url = UrlUtils.changeUrl2CurLanguage(this, pageUrl);
        WebViewUtil.setCookie(pageUrl, new CommonCookieBuilder().build());//同步cookie到webview
        webView.loadUrl(url);
        loadIndicator.setLoadingMode();
    }

    @Override
    protected void initData() {
        // Reads category and url from the router start params; each defaults to an empty string.
        Map<String, Object> startParams = RouterParamUtils.getPageStartParams(getIntent());
        String category = RouterParamUtils.stringValueOfKey(startParams, "category", "");
        activityType = parseCategory(category);
        pageUrl = RouterParamUtils.stringValueOfKey(startParams, "url", "");

        // Neither value given: the plain FAQ URL is used. Only a category given: a category path
        // is built, e.g. "china_rail" gives <base>faq/category-12/?app_platform=android. A given
        // url that contains "category" gets PLATFORM_SUFFIX appended; any other given url is used
        // as is.
        if (TextUtils.isEmpty(category) && TextUtils.isEmpty(pageUrl)) {
            pageUrl = HELP_CENTER_URL;
        } else if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = HELP_CENTER_URL_WITH_CATEGORY_PREFIX + activityType + PLATFORM_SUFFIX;
        } else if (pageUrl.contains("category")) {
            pageUrl = pageUrl + PLATFORM_SUFFIX;
        }
        if (activityType == ACTIVITY_TYPE_PAY) {
            titleView.setTitleName(R.string.user_common_questions);
        }
        // The client below reads pageUrl and startParams, both captured from this method.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every intercepted URL first gets a cookie that includes the Token, before any
                // branch decides what to do with the URL.
                WebViewUtil.setCookie(url, new CookieBuilder()
                        .add(new Token())
                        .build());
                // A login link starts the login check. On success, the check opens the link's
                // redirect, or pageUrl when the link has none, through DeepLinkManager. The
                // activity finishes right after starting the check, without waiting for its
                // result.
                if (LinkActionParseBiz.isLoginUrl(url)) {
                    String redirectUrl = LinkActionParseBiz.getSignInSuccessRedirectUrl(url);
                    if (TextUtils.isEmpty(redirectUrl)) {
                        redirectUrl = pageUrl;
                    }
                    final String jumpUrl = redirectUrl;
                    LoginChecker.with(HelpCenterActivity.this, true).
                            onLoginSuccess(new OnLoginSuccess() {
                                @Override
                                public void onLoginSuccess(boolean isCancelled) {
                                    //跳登录 成功 打开跳转链接
                                    DeepLinkManager.newInstance(HelpCenterActivity.this).linkTo(jumpUrl);
                                }
                            }).startCheck();
                    finish();
                    return true;
                } else {
                    // A link that maps to a native call intent is offered in an action sheet
                    // instead of being loaded.
                    Action callNative = NativeActionBiz.getCallNativeIntentAction(url, HelpCenterActivity.this);
                    if (callNative != null) {
                        CommonDialogManager.showActionSheetDialog(callNative, HelpCenterActivity.this);
                        return true;
                    } else {
                        // App command links are matched by substring, so they are recognized
                        // anywhere in the URL.
                        if (url.contains("dravoro://app/feedback")) {
                            //意见反馈 打开路由
                            Cable.get().openInternal(getContext(), "dravoro-native://common/ask_dravoro");

                            titleView.setVisibility(View.GONE);
                            GaEventTracker.pushEvent(ScreenConstant.HELP_CENTER, "Ask Dravoro Button Clicked");
                            return true;
                        } else if (url.contains("dravoro://app/wechat_subscibe")) {
                            //获取微信弹窗数据
                            String jsonString = KvCache.getInstance(HelpCenterActivity.this).getString(KvCache.WECHAT_INFO_KEY, null);
                            // The cached WeChat info is JSON keyed by language symbol. Only when
                            // the current language has an entry is the dialog shown and the link
                            // consumed; otherwise this branch falls through to the mailto and
                            // link-parsing steps below.
                            if (!TextUtils.isEmpty(jsonString)) {
                                HashMap<String, Object> languageWechatInfoHashMap = GsonCreator.create().fromJson(jsonString, HashMap.class);
                                String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
                                if (languageWechatInfoHashMap != null && languageWechatInfoHashMap.containsKey(language)) {
                                    GaEventTracker.pushEvent(ScreenConstant.HELP_CENTER, "WeChat Click");
                                    // The entry was parsed as a generic map, so it is written back
                                    // to JSON and read again as WechatInfo to get a typed object.
                                    String json = GsonCreator.create().toJson(languageWechatInfoHashMap.get(language));
                                    AppConfigInfos.WechatInfo wechatInfo = GsonCreator.create().fromJson(json, AppConfigInfos.WechatInfo.class);
                                    OrderDialogManager.showWechatSubscribeDialog(HelpCenterActivity.this, wechatInfo);
                                    return true;
                                }
                            }
                        } else if (url.contains("dravoro://app/goback")) {
                            // Steps back in the WebView history when possible, and only closes the
                            // screen when there is none.
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            titleView.setVisibility(View.GONE);
                            return true;
                        }
                        if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
                            new MailAction(HelpCenterActivity.this, url).actionStartIntent(HelpCenterActivity.this);
                            return true;
                        }
                        //协议跳转
                        try {
                            // A faq host returns false, so the WebView loads the link itself. A
                            // link containing new-chat opens the chat login page. Any other link
                            // goes to the router parser, whose result is passed to handleReload.
                            // An exception is logged, and the URL is still consumed by the final
                            // return true.
                            LinkActionParseBean linkActionParseBean = LinkActionParseBiz.parseDravoroLinkAction(url);
                            if ("faq".equalsIgnoreCase(linkActionParseBean.host)) {
                                return false;
                            } else if (linkActionParseBean.link.contains("new-chat")) {
                                // These keys are written into the start-params map captured from
                                // initData, so they remain in it for later clicks.
                                startParams.put("page_name", "HelpCenterHomepage");
                                startParams.put("link", linkActionParseBean.link);
                                Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-native://chat_login_page").extraParams(startParams).build());
                                return true;
                            } else {
                                Cable.get().parse(url, callback -> {
                                    handleReload(view, url, linkActionParseBean, callback);
                                    return null;
                                });
                            }
                        } catch (Exception e) {
                            LogUtil.e(LOG_TAG, e);
                        }
                    }
                }

                return true;
            }

            // Matches the Kotlin callback shape: passes the route result, WebView, URL and parsed
            // link to WebViewActionHandler.dealReloadUrl, and yields null for the Unit return.
            private Unit handleReload(WebView view, String url, LinkActionParseBean linkActionParseBean, ParseResult routeCallback) {
                WebViewActionHandler.INSTANCE.dealReloadUrl(HelpCenterActivity.this, view, url, routeCallback, linkActionParseBean);
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page that finishes after an error keeps the title bar that onReceivedError
                // made visible.
                if (!loadFailed) {
                    titleView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the WebView and shows the title bar and the load-failed indicator; the
                // reload listener reverses this.
                view.setVisibility(View.GONE);
                loadFailed = true;
                httpErrorOccurred = true;
                loadIndicator.setLoadFailedMode();
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only 404 and 500 set the flag. Other error statuses, such as 403 or 503, leave
                // it unchanged, and the page is not hidden here.
                if (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 500) {
                    httpErrorOccurred = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called, since its default cancels the load; the dialog gets the
                // handler and makes the proceed-or-cancel choice.
                DialogManager.showSslErrorDialog(HelpCenterActivity.this, handler);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_center);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.webview_progressbar);
        titleView = findViewById(R.id.webview_titleview);
        loadIndicator = findViewById(R.id.webview_loading);
        // Lets Chrome remote inspection attach to WebViews, but only when the debug switch is on.
        if (DebugUtil.isDebugChromeInspect()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Walks back through the page history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent through onBackPressed, so WebView history is
        // handled the same way for both.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception is swallowed, including the one from a webView already nulled by
        // onDetachedFromWindow; onResume does the same.
        try {
            webView.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            webView.onResume();
        } catch (Exception e) {
        }

        // The screen is always reported with HELP_CENTER_URL, whatever page is actually loaded.
        ScreenNameParams screenNameParams = new ScreenNameParams();
        screenNameParams.setWebUrl(HELP_CENTER_URL);
        GaEventTracker.pushScreenName("WebLink Screen", screenNameParams);
    }


}
