/*
 * Hosts an external payment page in a WebView and returns its outcome to the launching activity.
 * start packs the URL, optional POST body, card info, currency, redirect data and flags into
 * Intent extras and launches for result with request code 1000. initView wires the WebView
 * clients, and initData reads the extras and loads the page; initData uses mWebView, so it relies
 * on initView having run first. The page calls back through JS prompts, which dealJsResponse
 * dispatches, and every outcome goes back through setResult as a Parcelable under KEY_JS_RESULT.
 * WebRTC camera requests are granted only to whitelisted https hosts, and only after the native
 * CAMERA permission is given.
 */
package com.dravoro.cashier_implementation.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.JsonObject;
import com.dravoro.base.business.ui.AbsBottomSheetActivity;
import com.dravoro.base.business.ui.util.ContentSize;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.permisson.PermissionDialog;
import com.dravoro.base_library.permisson.PermissionWithDialogBiz;
import com.dravoro.base_library.permisson.SettingGuide;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.common.biz.CashierBiz;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.cashier_implementation.common.biz.CashierDataCache;
import com.dravoro.cashier_implementation.common.utils.ImageUtilsKt;
import com.dravoro.cashier_implementation.common.utils.PayWebViewUtil;
import com.dravoro.cashier_implementation.common.utils.PaymentLogWrapperKt;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.JsPaymentConfigInfoBean;
import com.dravoro.cashier_implementation.model.bean.JsResponseResult;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.entity.PaymentCardInfoEntity;
import com.dravoro.cashier_implementation.ui.widget.DialogManagerKt;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * 用于加载 paynow 等外部支付 url
 */
@KTrackerPage(name = "InterPayment")
@GalileoPage(spm = "InterPayment")
public class PayWebViewActivity extends AbsBottomSheetActivity {

    /**
     * Result code returned when a page started with request code 3000 reports type "check_order";
     * no data Intent comes with it.
     */
    public static final int RESULT_ACTION_CHECK_ORDER = 3;

    public static final String TAG = "PayWebViewActivity";

    /**
     * Extra keys written by start and read back in initData and onPreCreate; both sides must use
     * the same constant or the value silently reads as null or false.
     */
    public static final String KEY_LOAD_URL = "load_url";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_POST_DATA = "post_data";
    public static final String KEY_JS_RESULT = "js_result";
    public static final String KEY_CARD_INFO = "card_info";
    public static final String KEY_UNINSTALL_TIP = "uninstall_tip";
    public static final String KEY_REDIRECT_DATA = "redirect_data";
    public static final String KEY_STAY_CURRENT_PAGE = "stay_current_page";
    /**
     * 可信 media-capture（相机）域名白名单的 Intent extra key。
     */
    public static final String KEY_MEDIA_CAPTURE_HOST_WHITE_LIST = "media_capture_host_white_list";
    public static final String KEY_FLOAT_STYLE = "float_style";

    //region js相关
    public static final String JS_METHOD_REQ_NATIVE = "reqNative";
    /**
     * "reqNative" is the _method value that marks a native request; the payment.* method values
     * below are either dispatched in dealJsResponse or sent into the page through
     * PayWebViewUtil.callJsMethod.
     */
    private static final String JS_METHOD_BASE_PAGE_CONFIG = "base.page.config";
    private static final String JS_METHOD_PAYMENT_CARDINFO = "payment.cardInfo";
    public static final String JS_METHOD_PAYMENT_RESULT = "payment.result";
    private static final String JS_METHOD_PAYMENT_REDIRECT_DATA = "payment.redirect.data";
    private static final String JS_METHOD_SAVE_QR_CODE = "payment.save.qrcode";
    public static final String JS_METHOD_PAYMENT_READY = "payment.ready";
    //endregion

    private String mCurrency;
    /**
     * Stays false until the delayed runnable in initView fires; until then both the back handler
     * and the close button do nothing.
     */
    private boolean mCanBack = false;
    private CardInfos mCardInfos;
    private TextView mTitleView;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUnInstallTip;
    private String mRedirectData;
    /**
     * Set in onPreCreate from the Intent; it selects the bottom-sheet layout, the status bar
     * colour, and whether the base onPreCreate and onPostFinish run.
     */
    private boolean mFloatStyle;
    private AppCompatImageView mCloseIv;
    private AppCompatImageView mRightIv;

    /**
     * Forwarded unchanged to DeeplinkActivity.start when the page opens a non-network URL.
     */
    private boolean mStayCurrentPage;
    /**
     * Host of the initial URL; JS prompts are dispatched only from pages on this host. A URL
     * without a host leaves it null, so every prompt falls back to default handling.
     */
    private String mLoadHost;
    /**
     * 可信 media-capture（相机）域名白名单，来自 Intent extra。
     */
    private ArrayList<String> mMediaCaptureHostWhiteList;

    /**
     * This overload passes a null whitelist, so isTrustedMediaCaptureOrigin returns false and
     * every WebRTC camera request is denied.
     */
    public static void start(
            Activity activity,
            String loadUrl,
            byte[] postData,
            CardInfos cardInfos,
            String currency,
            String uninstallTip,
            String redirectData,
            boolean stayCurrentPage,
            boolean floatStyle
    ) {
        // 不传白名单：没有可信 origin，WebRTC 一律拒绝授权
        start(activity, loadUrl, postData, cardInfos, currency, uninstallTip, redirectData, stayCurrentPage, null, floatStyle);
    }

    public static void start(
            Activity activity,
            String loadUrl,
            byte[] postData,
            CardInfos cardInfos,
            String currency,
            String uninstallTip,
            String redirectData,
            boolean stayCurrentPage,
            ArrayList<String> mediaCaptureHostWhiteList,
            boolean floatStyle
    ) {
        // Float style launches the PayWebViewFloatActivity class instead, with the same extras.
        Intent intent = new Intent(activity, floatStyle ? PayWebViewFloatActivity.class : PayWebViewActivity.class);
        intent.putExtra(KEY_LOAD_URL, loadUrl);
        intent.putExtra(KEY_CURRENCY, currency);
        intent.putExtra(KEY_POST_DATA, postData);
        intent.putExtra(PayWebViewActivity.KEY_CARD_INFO, cardInfos);
        intent.putExtra(PayWebViewActivity.KEY_UNINSTALL_TIP, uninstallTip);
        intent.putExtra(PayWebViewActivity.KEY_REDIRECT_DATA, redirectData);
        intent.putExtra(PayWebViewActivity.KEY_STAY_CURRENT_PAGE, stayCurrentPage);
        intent.putStringArrayListExtra(PayWebViewActivity.KEY_MEDIA_CAPTURE_HOST_WHITE_LIST, mediaCaptureHostWhiteList);
        intent.putExtra(KEY_FLOAT_STYLE, floatStyle);

        // Turns off the transition animation; the caller receives the outcome in onActivityResult
        // under request code 1000.
        activity.overridePendingTransition(0, 0);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onPreCreate() {
        // A missing Intent or extra gives false, i.e. the full-screen style; the base pre-create
        // step runs only for the float style.
        mFloatStyle = getIntent() != null && getIntent().getBooleanExtra(KEY_FLOAT_STYLE, false);
        if (mFloatStyle) {
            super.onPreCreate();
        }
    }

    @Override
    public boolean getNeedChangeStatusBarBlack() {
        // Only the full-screen style asks for a dark status bar.
        return !mFloatStyle;
    }

    @Override
    public void initData() {
        // With no Intent, a failed UrlPayResult is set before finishing, so the caller gets
        // RESULT_OK carrying a failure rather than RESULT_CANCELED.
        if (getIntent() == null) {
            payFailure("payment_failure_not_dealwith");
            finishCurrentPage();
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder().message("Webview 初始化失败").fileName(TAG).build());
            return;
        }
        String loadUrl = getIntent().getStringExtra(KEY_LOAD_URL);
        // An empty URL produces the same failure result, but nothing is logged.
        if (TextUtils.isEmpty(loadUrl)) {
            payFailure("payment_failure_not_dealwith");
            finishCurrentPage();
            return;
        }

        mLoadHost = Uri.parse(loadUrl).getHost();
        mCurrency = getIntent().getStringExtra(KEY_CURRENCY);
        mCardInfos = getIntent().getParcelableExtra(KEY_CARD_INFO);
        mUnInstallTip = getIntent().getStringExtra(KEY_UNINSTALL_TIP);
        byte[] postData = getIntent().getByteArrayExtra(KEY_POST_DATA);
        mRedirectData = getIntent().getStringExtra(KEY_REDIRECT_DATA);
        mStayCurrentPage = getIntent().getBooleanExtra(KEY_STAY_CURRENT_PAGE, false);

        // WebRTC 相机授权时用到的可信域名白名单
        ArrayList<String> mediaCaptureHostWhiteList = getIntent().getStringArrayListExtra(KEY_MEDIA_CAPTURE_HOST_WHITE_LIST);
        // May be null, which denies every media request.
        mMediaCaptureHostWhiteList = mediaCaptureHostWhiteList;

        LogUtil.d("log_cashier", "url = ：" + loadUrl);

        // A non-empty body is sent as a POST; a null or zero-length body falls back to a plain GET
        // of the same URL.
        if (postData != null && postData.length > 0) {
            mWebView.postUrl(loadUrl, postData);
        } else {
            mWebView.loadUrl(loadUrl);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        // The bottom-sheet binding depends on mFloatStyle, so onPreCreate must already have set
        // it.
        if (mFloatStyle) {
            bindFloatStyle();
        }
        mCloseIv = findViewById(R.id.mCloseIv);
        mTitleView = findViewById(R.id.mTitleView);
        mRightIv = findViewById(R.id.mRightIv);
        mWebView = findViewById(R.id.mWebview);
        mProgressBar = findViewById(R.id.mProgressbar);
        // The clients are set first, then the shared settings are applied and the channel objects
        // are injected into the same WebView.
        initWebView();
        PayWebViewUtil.initWebviewSetting(mWebView);
        new CashierChannelFactoryImpl().webViewInject(mWebView);


        // The close button stays hidden and back stays blocked for 8 seconds against the online
        // API, or 3 seconds otherwise, giving the payment page time to load.
        mCloseIv.postDelayed(() -> {
            mCanBack = true;
            mCloseIv.setVisibility(View.VISIBLE);
        }, CashierBizKt.isOnlineApi() ? 8 * 1000 : 3 * 1000);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(/* enabled= */ true) {
            @Override
            public void handleOnBackPressed() {
                ScreenUtil.hideSoftInput(PayWebViewActivity.this);
                // While mCanBack is false, back presses are swallowed and only the keyboard is
                // hidden.
                if (!mCanBack) {
                    return;
                }
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // The callback disables itself so that re-dispatching reaches the default back
                    // behaviour instead of this handler again, then re-enables itself in case the
                    // activity stays.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Closing reports RESULT_CANCELED with no payment result; taps before the delay are
        // ignored.
        mCloseIv.setOnClickListener(v -> {
            if (mCanBack) {
                PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder().message("用户关闭支付 webview floatStyle=" + mFloatStyle).fileName(TAG).build());
                setResult(RESULT_CANCELED);
                finishCurrentPage();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ScreenUtil.hideSoftInput(this);
        // The WebView is removed from its parent before destroy and the field is nulled, which the
        // back handler's null check depends on; onResume and onPause catch exceptions around their
        // WebView calls.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mWebView.onResume();
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Suppresses the animation here as well as in start, so leaving the page is not animated.
        overridePendingTransition(0, 0);
        try {
            mWebView.onPause();
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    /**
     * 浮层样式下，底部留出系统栏与键盘中较高者的空间
     */
    private void bindFloatStyle() {
        // The bottom sheet gets a fixed content height of 85% of the screen.
        bindBottomSheetStyle(new ContentSize.Fixed(0.85f), null, false, false, false);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            // The larger inset wins: with a 48px system bar and a closed keyboard the padding is
            // 48; with a 300px keyboard open it is 300. This keeps the page content above both.
            int bottomPadding = Math.max(navigationBars.bottom, ime.bottom);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding);
            return insets;
        });
    }


    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            // Nothing proceeds or cancels here; the decision is left to the dialog that receives
            // the handler.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书异常时弹窗交给用户处理
                DialogManagerKt.showSslErrorDialog(PayWebViewActivity.this, handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("log_cashier", ("url = ：") + url);

                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Any URL that is not http or https is treated as an app link and handed to
                // DeeplinkActivity. Wallet schemes recognised by CashierBiz get the built-in tip,
                // while others use the tip from the extras. Returning true stops the WebView from
                // loading it.
                if (!URLUtil.isNetworkUrl(url)) {
                    //MoMo钱包，跳转失败时提示用户未安装MoMo钱包
                    String uninstallTip = CashierBiz.isMomoWalletScheme(url)
                            ? PayWebViewActivity.this.getString(R.string.momo_app_not_installed)
                            : mUnInstallTip;
                    DeeplinkActivity.start(PayWebViewActivity.this, url, "webview", uninstallTip, null, true, mStayCurrentPage);
                    return true;
                }


                // A result page on the mobile web host ends the flow. For example,
                // "...?success=true" yields a success result, while
                // "...?success=false&error_code=E1" calls payFailure("E1", null) when
                // error_message is absent.
                if (url.contains("web3/order-payment-result") && isMobileWebPage(url)) {
                    LogUtil.d("log_cashier", ("支付结果中转页 url = ") + url);
                    Uri uri = Uri.parse(url);
                    if (uri.getBooleanQueryParameter("success", false)) {
                        PayWebViewActivity.this.setResult(new JsResponseResult.UrlPayResult(true, null, null));
                    } else {
                        String errorCode = uri.getQueryParameter("error_code");
                        String errorMessage = uri.getQueryParameter("error_message");
                        PayWebViewActivity.this.payFailure(errorCode, errorMessage);
                    }
                    PayWebViewActivity.this.finishCurrentPage();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.d("log_cashier", ("服务器返回信息：") + message);
                // The page sends "__native_call=>" followed by JSON. The prefix is stripped and
                // the prompt is confirmed so the JS call returns before the message is dispatched.
                // Any exception while dispatching records a failure and closes the page.
                String scheme = "__native_call=>";
                // Prompts from any other host, or without the prefix, get default WebView
                // handling.
                if (message.startsWith(scheme) && isLoadHostPage(url)) {
                    try {
                        message = message.substring(scheme.length());
                        result.confirm();
                        dealJsResponse(message);
                    } catch (Exception exception) {
                        LogUtil.e("log_cashier", exception);
                        payFailure("payment_failure_not_dealwith");
                        finishCurrentPage();
                        PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder().message(MessageFormat.format("处理 JS 方法异常:{0}", exception.toString())).fileName(TAG).build());
                    }
                    return true;
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            }

            /**
             * 页面请求 WebRTC 媒体权限时，按可信域名白名单决定是否授权。
             */
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                LogUtil.d(
                        "log_cashier",
                        "onPermissionRequest origin=" + request.getOrigin() + " resources=" + TextUtils.join(", ", request.getResources())
                );
                requestWebRtcPermission(request);
            }

            @Override
            public void onProgressChanged(WebView view,
                                          int progress) {
                // The bar hides only above 98, so 99 and 100 hide it and 98 still shows it.
                mProgressBar.setProgress(progress);
                if (progress > 98) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleView.setText(title);
                // The title length affects whether the right icon keeps its space, so it is
                // rechecked on every new title.
                setTitlePaddingRight();

            }
        });

        //long click save image
        mWebView.setOnLongClickListener(v -> {
            // Returning false lets the WebView's own long-click handling continue after the save
            // dialog is shown.
            DialogManagerKt.saveImageDialog(PayWebViewActivity.this, mWebView);
            return false;
        });

    }

    /**
     * Hosts are compared case-insensitively; a null page URL or a missing load host means the page
     * is not trusted for prompts.
     */
    private boolean isLoadHostPage(String pageUrl) {
        if (pageUrl == null || mLoadHost == null) {
            return false;
        }
        return mLoadHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private boolean isMobileWebPage(String pageUrl) {
        // The host of the configured mobile web base URL must equal the page host; a base URL
        // without a host matches nothing.
        String webHost = Uri.parse(UrlUtils.getMobileWebBaseUrl()).getHost();
        return webHost != null && webHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * 校验 origin 是否为 https 且 host 命中可信白名单（精确匹配或其子域名）。
     * true 转交相机权限，false 直接 deny。
     */
    private boolean isTrustedMediaCaptureOrigin(Uri origin) {
        LogUtil.d("log_cashier", "media capture 白名单校验 origin=" + origin + " backend=" + mMediaCaptureHostWhiteList);
        // Only https origins pass; http, other schemes and a null origin are rejected before the
        // whitelist is read.
        if (origin == null || !"https".equalsIgnoreCase(origin.getScheme())) {
            return false;
        }
        String host = origin.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String checkHost = host.toLowerCase();
        if (mMediaCaptureHostWhiteList == null) {
            return false;
        }
        // 白名单项先规整化（去空白、小写），并剔除不合法项
        Set<String> trustedHosts = new LinkedHashSet<>();
        for (String candidate : mMediaCaptureHostWhiteList) {
            String trustedHost = normalizedTrustedHostOrNull(candidate);
            if (trustedHost != null) {
                trustedHosts.add(trustedHost);
            }
        }
        LogUtil.d("log_cashier", "media capture 可信 host 集合=" + trustedHosts + " 待校验 host=" + checkHost);
        for (String trustedHost : trustedHosts) {
            // Matches exactly or as a subdomain. The entry "b.c" accepts "b.c" and "a.b.c", but
            // not "xb.c", because a subdomain match needs the leading dot.
            if (checkHost.equals(trustedHost) || checkHost.endsWith("." + trustedHost)) {
                return true;
            }
        }
        return false;
    }

    // 只接受由 [a-z0-9.-] 组成、含点、不以点开头或结尾、且不是纯数字 IP 的 host，否则返回 null
    @Nullable
    private static String normalizedTrustedHostOrNull(@Nullable String host) {
        if (host == null) {
            return null;
        }
        String normalized = host.trim().toLowerCase();
        if (!normalized.matches("[a-z0-9.-]+") || !normalized.contains(".") || normalized.startsWith(".") || normalized.endsWith(".")) {
            return null;
        }
        if (normalized.matches("[0-9.]+")) {
            return null;
        }
        return normalized;
    }

    /**
     * 把卡片信息传给 H5 页面。
     */
    private void postCardInfo() {
        // Without card info nothing is sent, and the page receives no card data.
        if (mCardInfos == null) {
            return;
        }
        // The card number, CVV and expiry month and year are serialized to JSON and pushed to the
        // page under payment.cardInfo.
        String card = GsonCreator.create().toJson(new PaymentCardInfoEntity(
                mCardInfos.getCardNumber(),
                mCardInfos.getCvv(),
                mCardInfos.getExpirationMonth(),
                mCardInfos.getExpirationYear()));
        PayWebViewUtil.callJsMethod(mWebView, JS_METHOD_PAYMENT_CARDINFO, card);
    }

    private void postConfig() {
        // The page config carries the currency, the current API base URL and the cached cashier
        // token.
        JsPaymentConfigInfoBean bean = new JsPaymentConfigInfoBean(mCurrency,
                HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().getBaseUrl(),
                CashierDataCache.INSTANCE.getToken());
        String configContent = GsonCreator.create().toJson(bean, JsPaymentConfigInfoBean.class);
        PayWebViewUtil.callJsMethod(mWebView, JS_METHOD_BASE_PAGE_CONFIG, configContent);
    }

    private void postRedirectData() {
        // Redirect data is passed to the page as the raw string from the extras and is skipped
        // when empty.
        if (!TextUtils.isEmpty(mRedirectData)) {
            PayWebViewUtil.callJsMethod(mWebView, JS_METHOD_PAYMENT_REDIRECT_DATA, mRedirectData);
        }
    }

    public void dealJsResponse(String message) {
        LogUtil.d("log_cashier", ("js 返回结果：") + message);
        // Only messages whose _method is "reqNative" are acted on, by their method value; unknown
        // methods fall through. Every message is logged afterwards, including those that are
        // ignored.
        JsResponseResult result = GsonCreator.create().fromJson(message, JsResponseResult.class);
        if (TextUtils.equals(JS_METHOD_REQ_NATIVE, result.get_method())) {
            switch (result.getMethod()) {
                case JS_METHOD_PAYMENT_READY:
                    // The page's ready signal triggers the pushes in a fixed order: config first,
                    // then card info, then redirect data.
                    postConfig();
                    postCardInfo();
                    postRedirectData();
                    break;
                case JS_METHOD_PAYMENT_RESULT:
                    // The page's args become the activity result before it finishes.
                    setResult(result.getArgs());
                    finishCurrentPage();
                    break;
                case JS_METHOD_SAVE_QR_CODE:
                    handleSaveQrCode();
                    break;
                default:
                    break;

            }
        }
        PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder().message("JS 返回 json 数据：" + message).fileName(TAG).build());
    }

    /**
     * Successes and failures alike return RESULT_OK; the caller tells them apart through the flag
     * inside the Parcelable under KEY_JS_RESULT.
     */
    public void setResult(Parcelable parcelable) {
        Bundle b = new Bundle();
        b.putParcelable(KEY_JS_RESULT, parcelable);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
    }

    public void payFailure(String error_message) {
        payFailure(null,error_message);
    }

    public void payFailure(String errorCode, String error_message) {
        // A null code becomes "", so ErrorInfo never receives a null code, although the message
        // may still be null.
        if (errorCode == null) {
            errorCode = "";
        }
        setResult(new JsResponseResult.UrlPayResult(false, null, new JsResponseResult.ErrorInfo(errorCode, error_message)));
    }

    private void handleSaveQrCode() {
        // The redirect data must parse as a JSON object. A non-null "code_data" value is wrapped
        // as a base64 PNG data URI and handed to the image save flow, which asks for permission
        // first.
        if (mRedirectData == null || mRedirectData.isEmpty()) {
            return;
        }
        JsonObject redirectData = GsonCreator.create().fromJson(mRedirectData, JsonObject.class);
        if (redirectData.has("code_data") && !redirectData.get("code_data").isJsonNull()) {
            String qr = "data:image/png;base64," + redirectData.get("code_data").getAsString();
            ImageUtilsKt.requestPermission(PayWebViewActivity.this, qr);
        } else {
            // A missing or null code_data shows a toast and logs the raw redirect data.
            ToastUtil.showToast(PayWebViewActivity.this, getString(R.string._30781));
            PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder().message("Paynow 二维码保存失败：" + mRedirectData).fileName(TAG).build());
        }
    }

    public void finishCurrentPage() {
        // The keyboard is hidden and loading stopped before finish, so no further page callbacks
        // arrive while the activity closes.
        ScreenUtil.hideSoftInput(this);
        mWebView.stopLoading();
        finish();
    }

    /**
     * 标题最后一行被省略时隐藏右侧图标（GONE），否则设为 INVISIBLE 占位。
     */
    private void setTitlePaddingRight() {
        // Posted so it runs after the new title has been laid out. If the last line is ellipsized,
        // the right icon is GONE to give the title its width; otherwise it stays INVISIBLE and
        // keeps its space.
        mTitleView.post(() -> {
            if (mTitleView.getLayout() == null || mTitleView.getLineCount() == 0) {
                return;
            }
            int ellipsisCount = mTitleView.getLayout().getEllipsisCount(mTitleView.getLineCount() - 1);
            mRightIv.setVisibility(ellipsisCount != 0 ? View.GONE : View.INVISIBLE);
        });
    }

    @Override
    public void onPostFinish() {
        // The base finish step runs only in float style, matching onPreCreate.
        if (mFloatStyle) {
            super.onPostFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 3000 carry a "type" extra; types other than "check_order" and
        // "payment_callback" are ignored, as is a null data Intent.
        if (requestCode == 3000 && data != null) {
            String viewLookType = data.getStringExtra("type");
            LogUtil.d("log_cashier", "type = " + viewLookType);
            if (TextUtils.equals("check_order", viewLookType)) {
                // This is the int overload of setResult, with no data Intent, unlike the
                // Parcelable overload used for payment results.
                this.setResult(RESULT_ACTION_CHECK_ORDER);
                finishCurrentPage();
            } else if (TextUtils.equals("payment_callback", viewLookType)) {
                //将支付的回调链接加载到 webview 中继续处理
                String payUrl = data.getStringExtra("url");
                LogUtil.d("log_cashier", "url = " + payUrl);
                if (!TextUtils.isEmpty(payUrl)) {
                    // An empty callback URL is ignored, and the page stays as it was.
                    mWebView.loadUrl(data.getStringExtra("url"));
                }
            }

        }
    }


    /**
     * WebRTC 相机权限入口（onPermissionRequest 调过来）。
     * origin 不可信或请求中没有 VIDEO_CAPTURE 时直接 deny；
     * 否则申请原生 CAMERA 权限，授权后 request.grant，否则 deny。
     */
    private void requestWebRtcPermission(PermissionRequest request) {
        // The origin check runs first, so an untrusted page is denied without any native
        // permission dialog.
        if (!isTrustedMediaCaptureOrigin(request.getOrigin())) {
            LogUtil.d("log_cashier", ("media capture 域名不可信，拒绝授权 origin=") + request.getOrigin());
            request.deny();
            return;
        }
        String[] resources = request.getResources();
        boolean needsCamera = false;
        // Only the presence of VIDEO_CAPTURE matters; the other requested resources are not
        // inspected.
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                needsCamera = true;
                break;
            }
        }
        if (!needsCamera) {
            // 只处理 VIDEO_CAPTURE（相机）；其他资源一律拒绝
            LogUtil.d("log_cashier", "media capture 无相机资源，拒绝 resources=" + TextUtils.join(", ", request.getResources()));
            request.deny();
            return;
        }
        // grant/deny 切回 UI 线程执行
        new PermissionWithDialogBiz.Builder(PayWebViewActivity.this, "PayWebViewActivity")
                .requestPermission(Manifest.permission.CAMERA)
                .explain(new PermissionDialog(
                        Integer.valueOf(R.drawable.icon_permission_camera),
                        getString(R.string._19684),
                        ""
                ))
                .guideToSetting(SettingGuide.Direct.INSTANCE)
                .setPermissionCallBack(new PermissionWithDialogBiz.PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        // Only VIDEO_CAPTURE is granted, so any audio resource in the same request
                        // stays ungranted.
                        runOnUiThread(() -> request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}));
                    }

                    @Override
                    public void onDenied() {
                        runOnUiThread(request::deny);
                    }

                    @Override
                    public void onAlwaysDenied() {
                        runOnUiThread(request::deny);
                    }
                })
                .build();
    }
}
