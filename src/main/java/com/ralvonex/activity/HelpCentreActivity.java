/*
 * Shows either the help-centre FAQ page or the customer chat page in a WebView, chosen by the URL
 * that the static factory methods put under the "intent_data_weblink" extra. initData reads that
 * URL and the activity type, adds the cached user token to the chat URL, and installs a
 * WebViewClient that takes over login, upload-host, feedback, go-back and mailto links. bindEvent
 * then adds the pay parameter, converts the URL to the current language, sets the token cookie and
 * starts the load, so it relies on initView having run before initData, and initData before
 * bindEvent. Error callbacks set isFail and isServerError, which drive the load indicator and
 * decide what a back press does on the chat page.
 */
package com.ralvonex.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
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

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.fragment.MailAction;
import com.dravoro.base.business.util.UrlUtils;
import com.ralvonex.userinfo.AskDravoroActivity;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.dialog.DialogManager;

/**
 * 客服聊天页
 *
 */
public class HelpCentreActivity extends BaseWebViewActivity {

    private static final String TAG = "HelpCentreActivity";
    /**
     * Built once when the class loads, so a later change in the base URL does not reach this
     * string.
     */
    public static String HELP_CENTER_URL = UrlUtils.getMobileWebBaseUrl() + "faq?app_platform=android";
    /**
     * initData compares this by exact equality, while onBackPressed uses contains, because by then
     * mUrl may carry an appended user_token.
     */
    public static String CHAT_SERVICE_URL = UrlUtils.getMobileWebBaseUrl() + "chat?app_platform=android";
    /**
     * url //dravoro://app/feedback
     * 跳转Askkook页
     */
    private static final String FEEDBACK_URL = "dravoro://app/feedback";
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private DravoroTitleView mTitleView;
    /**
     * Read from the ACTIVITY_TYPE extra and defaults to ACTIVITY_TYPE_NORMAL; only
     * ACTIVITY_TYPE_PAY changes the title and the URL.
     */
    private int mActivityType;
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final int ACTIVITY_TYPE_PAY = 2;
    public static final int ACTIVITY_TYPE_NORMAL = 1;
    /**
     * Starts with "&" because the help URL already has a query, giving for example
     * ".../faq?app_platform=android&comefrom=paypage".
     */
    private static final String PAY_PARAMETER = "&comefrom=paypage";

    private LoadIndicatorView mLoadIndicatorView;
    /**
     * Holds the loaded page URL, plus any token or pay parameter. Back handling checks it, and
     * login redirects fall back to it.
     */
    private String mUrl;
    /**
     * Set by onReceivedError and cleared on reload. While it is true, onPageFinished does not
     * switch the indicator to success.
     */
    private boolean isFail;
    /**
     * Once true, a back press on the chat page closes the activity normally instead of running the
     * page's leave script.
     */
    private boolean isServerError;

    /**
     * Sets no ACTIVITY_TYPE extra, so the page opens in normal mode.
     */
    public static Intent getHelpCenterIntent(Context context){
        Intent intent = new Intent(context, HelpCentreActivity.class);
        intent.putExtra("intent_data_weblink", HELP_CENTER_URL);
        return intent;
    }

    public static Intent getChatServiceIntent(Context context) {
        Intent intent = new Intent(context, HelpCentreActivity.class);
        intent.putExtra("intent_data_weblink", CHAT_SERVICE_URL);
        return intent;
    }

    public static void actionStartChatService(Context context){
        context.startActivity(getChatServiceIntent(context));
    }

    public static void actionStart(Context context){
        context.startActivity(getHelpCenterIntent(context));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_centre);
        mWebView = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        mTitleView = findViewById(R.id.webview_titleview);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.webview_loading);
    }

    @Override
    protected void initData() {
        mActivityType = getIntent().getIntExtra(ACTIVITY_TYPE, ACTIVITY_TYPE_NORMAL);
        mUrl = getIntent().getStringExtra("intent_data_weblink");
        // Only an exact chat-URL match gets the token. The help URL never gets one, because the
        // pay parameter is added later in bindEvent.
        if(TextUtils.equals(mUrl, CHAT_SERVICE_URL)) {
            mUrl = StringUtils.appendOrReplaceQueryParameters(mUrl,
                    "user_token",
                    UserKvCache.getInstance(this).getAccountPersistenceInfo().token);
        }
        if (mActivityType == ACTIVITY_TYPE_PAY) {
            mTitleView.setTitleName(R.string.user_common_questions);
        }
        // Handled links return true so the WebView does not load them. Any other URL returns false
        // and loads normally.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The dialog receives the handler, so the choice to proceed or cancel the SSL
                // error is made there.
                DialogManager.showSslErrorDialog(HelpCentreActivity.this, handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The token cookie is set for every navigation, including ones that are then taken
                // over below.
                WebViewUtil.setTokenCookie(HelpCentreActivity.this, url);
                //如果需要登陆Dynamic
                if (LinkActionParseBiz.isLoginUrl(url)) {
                    Intent intent = new Intent(view.getContext(), ThirdPartyLoginActivity.class);
                    // After sign-in the login screen returns to this redirect URL, or to mUrl if
                    // there is none. This activity then finishes.
                    String urlLast = LinkActionParseBiz.getSignInSuccessRedirectUrl(url);
                    intent.putExtra("intent_data_webview", TextUtils.isEmpty(urlLast) ?
                            mUrl : urlLast);
                    view.getContext().startActivity(intent);
                    finish();
                    return true;
                }
                //打开第三方url
                boolean needOpenOtherUrlByOtherApp = url.contains("https://v2uploads.zopim.io");
                // Links containing the upload host open in a separate WebViewActivity rather than
                // inside the chat page.
                if (needOpenOtherUrlByOtherApp) {
                    WebViewActivity.actionStart(HelpCentreActivity.this, url);
                    return true;
                }
                // Each handled app-scheme or mailto branch falls through to the final return true.
                if (TextUtils.equals(url, FEEDBACK_URL)) {
                    Intent intent = new Intent(HelpCentreActivity.this, AskDravoroActivity.class);
                    startActivity(intent);
                    mTitleView.setVisibility(View.GONE);
                    GTMUtils.pushEvent(ScreenConstant.HELP_CENTER, "Ask Dravoro Button Clicked");
                } else if (TextUtils.equals(url, "dravoro://app/goback")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    mTitleView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
                    MailAction mailAction = new MailAction(HelpCentreActivity.this, url);
                    mailAction.actionStartIntent(HelpCentreActivity.this);
                } else {
                    //不拦截
                    return false;
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the page and shows the failed mode with its reload option. The title is
                // shown again so the user can still leave.
                view.setVisibility(View.GONE);
                isFail = true;
                isServerError = true;
                mLoadIndicatorView.setLoadFailedMode();
                mTitleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only a load with no error since the last reload counts as a success.
                if (!isFail) {
                    mTitleView.setVisibility(View.GONE);
                    mLoadIndicatorView.setLoadSuccessMode();
                }
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only status 404 or 500 marks a server error, and it does not switch on the
                // failure UI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 500)) {
                    isServerError = true;
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Clearing isFail lets the next onPageFinished show success again.
                mLoadIndicatorView.setLoadingMode();
                mWebView.reload();
                mWebView.setVisibility(View.VISIBLE);
                isFail = false;
            }
        });

        mWebView.setWebChromeClient(new FileChooserClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                // The bar stays visible until progress passes 98, so at 99 or 100 it hides.
                if (progress > 98) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }

            /**
             * Android5.0以下设备无法通过HTTP错误回调判断web异常，故当标题与url相同时视为异常
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Older devices have no HTTP error callback, so a title equal to the
                // language-converted URL is taken as a failed page.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (TextUtils.equals(title, LanguageBiz.changeUrl2CurLanguage(mUrl))) {
                        isServerError = true;
                    }
                }
            }
        });
        WebViewUtil.initWebviewSetting(mWebView);
        // Added after the chat-URL token check, so only the help URL opened by goPayHelpe gets
        // "&comefrom=paypage".
        if (mActivityType == ACTIVITY_TYPE_PAY) {
            mUrl += PAY_PARAMETER;
        }
        String changedUrl = LanguageBiz.changeUrl2CurLanguage(mUrl);
        // The cookie is set for the converted URL, which is the one actually loaded.
        WebViewUtil.setTokenCookie(this, changedUrl);
        mWebView.loadUrl(changedUrl);
        mLoadIndicatorView.setLoadingMode();
    }

    @Override
    public void onBackPressed() {
        // WebView history comes first. Only at its start does the chat page, if it has no server
        // error, call initLeavePageAtApp in the page instead of closing, and the page then handles
        // leaving.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if(mUrl.contains(CHAT_SERVICE_URL) && !isServerError) {
                String javascript = "javascript:initLeavePageAtApp()";
                mWebView.loadUrl(javascript);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always routed to onBackPressed and consumed, so the history and chat
        // rules also apply to hardware back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the help URL in pay mode, which sets the common-questions title and adds the pay
     * parameter.
     */
    public static void goPayHelpe(Context context) {
        Intent intent = getHelpCenterIntent(context);
        intent.putExtra(ACTIVITY_TYPE, ACTIVITY_TYPE_PAY);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the WebView call is swallowed, so the activity's own pause still
        // completes.
        try {
            mWebView.onPause();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mWebView.onResume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is removed from its parent before destroy and then nulled, so a second call
        // skips this block.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
