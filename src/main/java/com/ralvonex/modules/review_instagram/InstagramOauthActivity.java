/*
 * Obtains an Instagram access token, then hands off to picture selection. On a normal launch,
 * initData sends the OAuth code cached in the account service straight to the token request. On a
 * launch for switching accounts, it loads the authorize page in the WebView and waits for a
 * navigation to the redirect address, where handleRedirect takes the code. When requestAccessToken
 * gets a non-empty token, it calls clearCookies, stores the code and token in the account service
 * and starts the picture activity, whose OK result is passed back before this activity finishes.
 */
package com.ralvonex.modules.review_instagram;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.WebViewUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.netbeans.InstagramInfoBean;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class InstagramOauthActivity extends BaseActivity {

    private WebView webView;

    private ProgressBar progressBar;

    private DravoroTitleView titleView;

    private LoadIndicatorView loadIndicator;

    /**
     * Read from the intent in initData; true means the authorize page is loaded instead of reusing
     * the cached code.
     */
    private boolean switchAccount;

    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InstagramOauthActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForSwitchAccount(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InstagramOauthActivity.class);
        // This key must match the one initData reads; actionStart omits it, so initData falls back
        // to false.
        intent.putExtra("KEY_INTENT_FOR_SWITCH_ACCOUNT", true);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initViews() {
        loadIndicator = (LoadIndicatorView)findViewById(R.id.webViewLoading);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        WebViewUtil.initWebViewSetting(webView);
    }

    /**
     * Returns true for any URL starting with the redirect address, even one without a code, so the
     * WebView never loads that page; only a non-empty code query parameter starts the token
     * request. Other URLs return false and load normally.
     */
    private boolean handleRedirect(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("https://www.shop.example/webapi/instagram_redir")) {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            if (!TextUtils.isEmpty(code)) {
                requestAccessToken(code);
            }
            return true;
        }
        return false;
    }

    private void clearCookies() {
        WebViewUtil.clearCookie();
    }


    /**
     * 用授权码换取 access token
     */
    private void requestAccessToken(@NonNull final String code) {
        showMdProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        // Sends the same redirect value that initData puts in the authorize URL.
        params.addBodyParameter("redirect_uri", "https://www.shop.example/webapi/instagram_redir");
        // Each callback overridden here dismisses the progress dialog shown above, whether the
        // request succeeds, returns either error kind or fails.
        DravoroHttpUtils.post(HMApi.orderReviewImageInstagramAccessToken(), params, new DravoroResponse<InstagramInfoBean>(InstagramInfoBean.class, this) {
            @Override
            protected void onSuccess(InstagramInfoBean instagramInfoBean) {
                dismissMdProgressDialog();
                // A reply with no result or an empty token does nothing further and leaves the
                // activity open where it is.
                if (instagramInfoBean.result != null && !TextUtils.isEmpty(instagramInfoBean.result.access_token)) {
                    clearCookies();
                    //存入缓存
                    KRouter.get().getService(IAccountService.class,"AccountServiceImpl").setInstagramOauthCode(code);
                    KRouter.get().getService(IAccountService.class,"AccountServiceImpl").setInstagramAccessToken(instagramInfoBean.result.access_token);
                    //跳转页面
                    InstagramSelectPictureActivity.actionStart(InstagramOauthActivity.this, 150);
                }

            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected void onFailed(HttpException error, @NonNull String errorMessage) {
                dismissMdProgressDialog();
                showHttpError(error.getMessage());
            }
        });
    }

    @Override
    protected void bindEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures hide the page and show the failed state; a failed
                // sub-resource leaves the page visible.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    loadIndicator.setLoadFailedMode();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called because its default cancels the load; the handler goes to
                // the dialog instead, which leaves the decision to it.
                DialogManager.showSslErrorDialog(InstagramOauthActivity.this, handler);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads send the URL to handleRedirect: this one for older platforms, and
                // the request-based one below from API 21 on.
                return handleRedirect(url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress of 99 or 100 hides the bar, and anything lower shows it again, so the
                // bar reappears when a new load starts.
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
                titleView.setTitleName(title);
            }
        });
    }


    @Override
    protected void initData() {
        switchAccount = getIntent().getBooleanExtra("KEY_INTENT_FOR_SWITCH_ACCOUNT", false);
        // Without the flag, no page is loaded and the WebView plays no part; the cached code goes
        // straight to requestAccessToken.
        if (switchAccount) {
            //切换账号时重新打开网页授权
            webView.loadUrl("https://api.instagram.com/oauth/authorize?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=https://www.shop.example/webapi/instagram_redir&scope=user_profile,user_media&response_type=code");
        } else {
            //使用缓存的授权码换取token
            requestAccessToken(KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getInstagramOauthCode());
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_instagram_oauth);
        // initViews assigns webView and the other views that bindEvent and initData use, so it
        // must run before them.
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the picker finishes this activity. Only RESULT_OK for request 150 is
        // forwarded to the caller with its data; otherwise the caller gets the default canceled
        // result.
        if (resultCode == Activity.RESULT_OK && requestCode == 150) {
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(webView != null) {
            // When the window detaches, the WebView is removed from its parent and then stopped,
            // stripped of JavaScript, history and child views, and destroyed, in that order.
            ViewParent parent = webView.getParent();
            if(parent != null){
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }


}
