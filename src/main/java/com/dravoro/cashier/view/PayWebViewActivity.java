/*
 * Shows a payment page in a WebView and reports the outcome to the caller as result code 111 for
 * success or 222 for failure. start() packs the URL, base URL and currency into the intent and
 * launches through ResultLauncher. initView then installs the clients and initData loads the page.
 * The page talks to native code through JS prompts prefixed with __native_call=> that carry JSON.
 * A payment.ready message gets the page config sent back, and payment.result sets the result and
 * closes the screen. Links that are not http(s) are launched as intents. Back navigation is
 * blocked for the first 8000 ms.
 */
package com.dravoro.cashier.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.common.event.PayCompletedEvent;
import com.dravoro.cashier.model.entity.JsResponsePayEntity;
import com.dravoro.cashier.view.dialog.CashierDialogs;

import platform.common.base.util.EventBusHelper;
import platform.common.base.util.ToastUtil;
import com.dravoro.R;
import platform.common.cashier.kit.intent.IntentHelper;
import platform.common.cashier.kit.result.ResultCallback;
import platform.common.cashier.kit.result.ResultLauncher;
import platform.common.cashier.kit.tool.WebViewHelper;
import platform.common.cashier.model.PageConfig;

public class PayWebViewActivity extends CashierBaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private DravoroTitleView titleView;

    private String loadUrl;
    private String baseUrl;
    private String currency;
    /**
     * Extra carrying the exception text when handling a JS message throws; it is set together with
     * result 222.
     */
    public static final String KEY_ERROR_MESSAGE = "error_message";

    /**
     * Stays false until the delayed task in initView runs, and gates both system back and the
     * title button.
     */
    private boolean backAllowed = false;

    /**
     * The URL, base URL and currency travel as the load_url, base_url and currency extras that
     * initData reads back. ResultLauncher passes the returned result to the callback. The zero
     * transitions remove the opening animation.
     */
    public static void start(Activity from, String url, String baseUrl, String currency, ResultCallback callback) {
        Intent intent = new Intent(from, PayWebViewActivity.class);
        intent.putExtra("load_url", url);
        intent.putExtra("base_url", baseUrl);
        intent.putExtra("currency", currency);

        ResultLauncher resultLauncher = new ResultLauncher(from);
        resultLauncher.startForResult(intent, callback);
        from.overridePendingTransition(0, 0);

    }



    @Override
    protected void initView() {

        setContentView(R.layout.fragment_pay_webview);

        titleView = findViewById(R.id.ktv_webview_title);
        webView = findViewById(R.id.pay_webview);
        progressBar = findViewById(R.id.pay_webview_progressbar);

        // Hidden at first, then shown by the delayed task once back is allowed.
        titleView.getLeftImageBtn().setVisibility(View.INVISIBLE);

        // Clients are installed before the common settings, and the URL is loaded later in
        // initData, because onCreate calls initView before initData.
        setupWebView();

        WebViewHelper.initWebviewSetting(webView);

        // back navigation is only allowed after a delay
        titleView.postDelayed(() -> {
            // Runs on the UI thread through the title view's handler 8000 ms after setup.
            backAllowed = true;
            titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
        }, 8000);
    }

    @Override
    public void onBackPressed() {
        // Back presses before the delay ends are swallowed.
        if (backAllowed)
            super.onBackPressed();
    }

    @Override
    protected void bindEvent() {
        bindTitleClick();
    }

    /**
     * The payload is the prompt text with its prefix removed. Malformed JSON or a null method
     * makes this throw, which onJsPrompt turns into result 222 and closes the screen. Only
     * messages with _method reqNative are acted on, and method names other than the two cases fall
     * through silently.
     */
    public void dealJsResponse(String data) {
        LogUtil.d("log_cashier", "js 返回结果：" + data);
        Gson gson = new Gson();
        JsResponsePayEntity jsResponsePayEntity = gson.fromJson(data, JsResponsePayEntity.class);

        if (TextUtils.equals("reqNative", jsResponsePayEntity._method)) {
            switch (jsResponsePayEntity.method) {
                case "payment.ready":
                    // Replies to the page by calling its base.page.config function with the
                    // currency and base URL as JSON.
                    String json = gson.toJson(new PageConfig(currency, baseUrl), PageConfig.class);
                    WebViewHelper.callJsMethod(webView, "base.page.config", json);
                    break;
                case "payment.result":
                    handlePayResult(jsResponsePayEntity);
                    break;
            }
        }
    }

    protected void bindTitleClick() {
        // Routes the title's left button through onBackPressed, so the same delay applies to it.
        titleView.setLeftClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {

        // Without an intent, the fields stay null and no page is loaded.
        if (getIntent() == null) {
            return;
        }
        loadUrl = getIntent().getStringExtra("load_url");
        baseUrl = getIntent().getStringExtra("base_url");
        currency = getIntent().getStringExtra("currency");

        webView.loadUrl(loadUrl);

        LogUtil.d("log_cashier", "url = ：" + loadUrl);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CashierActivity.hideSoftInput(this);
        // Removes the WebView from its parent before destroying it; once it is null, later onPause
        // and onResume calls throw, and their catch blocks log the exception.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Suppresses the closing animation.
        overridePendingTransition(0, 0);
        try {
            // Pauses the WebView with the activity; any exception is logged only.
            webView.onPause();
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            webView.onResume();
        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    private void setupWebView() {


        webView.setWebViewClient(new WebViewClient() {

            //处理https问题
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Leaves the proceed or cancel decision to a dialog that holds the handler.
                CashierDialogs.showSslErrorDialog(PayWebViewActivity.this, handler);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("log_cashier", "url = ：" + url);
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Non-network schemes are kept out of the WebView and launched as intents instead.
                // Only the MoMo wallet scheme gets a not-installed message; other schemes fail
                // silently. Returning true stops the WebView from loading them itself.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (IntentHelper.isMomoWalletScheme(url)) {
                        launchIntentUrl(view.getContext(), url, getString(R.string.momo_app_not_installed));
                    } else {
                        launchIntentUrl(view.getContext(), url, "");
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String requestMsg, String defaultValue, JsPromptResult result) {

                LogUtil.d("log_cashier", "服务器返回信息：" + requestMsg);
                // The prefix __native_call=> is 15 characters long, so substring(15) leaves just
                // the JSON payload.
                if (requestMsg.startsWith("__native_call=>")) {
                    try {

                        String data = requestMsg.substring(15);
                        // Confirmed before handling, so the page's prompt call returns even if
                        // handling then throws.
                        result.confirm();
                        dealJsResponse(data);
                    } catch (Exception e) {
                        LogUtil.e("log_cashier", e);
                        Intent intent = new Intent();
                        intent.putExtra(KEY_ERROR_MESSAGE, e.toString());
                        setResult(222, intent);
                        closeCurrentActivity();

                    }

                    // True marks the prompt as handled, so no prompt dialog is shown.
                    return true;
                } else {
                    return super.onJsPrompt(view, url, requestMsg, defaultValue, result);
                }
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);

                // Above 98 the bar is hidden; any lower value, for example after a new navigation,
                // shows it again.
                if (newProgress > 98) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);

            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar follows the page's document title.
                titleView.setTitleName(title);
            }
        });



    }

    private void launchIntentUrl(Context context, String url, final String notFoundMsg) {
        // If the intent resolves, the page is blanked and the screen closes after a
        // PayCompletedEvent is posted. If it does not, result 222 is set, the screen stays open
        // and a toast appears only when a message was given.
        Intent intent = IntentHelper.parseUriToIntent(url);
        if (IntentHelper.startActivityCheckIntent(context, intent)) {
            context.startActivity(intent);
            EventBusHelper.postEvent(new PayCompletedEvent());
            webView.stopLoading();
            webView.loadUrl("about:blank");
            closeCurrentActivity();
        } else {
            setResult(222);

            if (!TextUtils.isEmpty(notFoundMsg)) {
                ToastUtil.showToast(context, notFoundMsg);
            }
        }
    }

    private void handlePayResult(JsResponsePayEntity jsResponsePayEntity) {
        // A missing args object counts as a failure and ends with finish() rather than
        // closeCurrentActivity.
        JsResponsePayEntity.UrlPayResult result = jsResponsePayEntity.args;
        if (result == null) {
            LogUtil.d("log_cashier", "js return result is empty");
            setResult(222);
            finish();

            return;
        }
        // success maps to result 111; anything else maps to 222.
        if (result.success) {
            setResult(111);
            LogUtil.d("log_cashier", "js return success");
        } else {
            setResult(222);
            LogUtil.d("log_cashier", "js return fails!");
        }
        closeCurrentActivity();
    }

}
