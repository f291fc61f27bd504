package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.dialog.DialogManager;

/**
 * The older in-app browser. It opens the url passed as "intent_data_weblink"; "intent_data_reset_url"
 * (default true) moves that url to the current app language first; "intent_data_share" with
 * "intent_data_share_data" offers a share action in the title bar. Subclasses (NoticeWebActivity) change
 * the title and what is loaded through setTitleName and loadUrl.
 */
public class WebViewActivity extends BaseWebViewActivity {

    private static final String INTENT_DATA_WEBLINK = "intent_data_weblink";
    private static final String INTENT_DATA_RESET_URL = "intent_data_reset_url";
    private static final String INTENT_DATA_SHARE = "intent_data_share";
    private static final String INTENT_DATA_SHARE_DATA = "intent_data_share_data";
    private static final String INTENT_DATA_CLOSE_MARK = "intent_data_close_mark";
    /** The site's second web host (path prefix form, as "www.travelapp.example/"): its links are the app's own too. */
    public static final String LINK_PRE_REAL = "www.travelapp-cn.example/";

    protected WebView webView;
    protected DravoroTitleView titleView;
    protected ProgressBar progressBar;
    protected LoadIndicatorView loadIndicatorView;
    protected String mUrl;
    private String closeMark;

    public static void actionStart(Context context, String url) {
        actionStart(context, url, null);
    }

    /**
     * closeMark: when the page before the current one has this text in its url, back closes the screen
     * instead of returning to it (used for the partner transfer pages).
     */
    public static void actionStart(Context context, String url, String closeMark) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_DATA_WEBLINK, url);
        if (!TextUtils.isEmpty(closeMark)) {
            intent.putExtra(INTENT_DATA_CLOSE_MARK, closeMark);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.webview_titleview);
        progressBar = findViewById(R.id.webview_progressbar);
        loadIndicatorView = findViewById(R.id.webview_loading);
        WebViewUtil.initWebviewSetting(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                DialogManager.showSslErrorDialog(WebViewActivity.this, handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewUtil.setTokenCookie(WebViewActivity.this, url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadIndicatorView.setLoadSuccessMode();
                applyTitle(url);
                onPageReady();
            }
        });
        webView.setWebChromeClient(new FileChooserClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress > 98 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleName(title);
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        closeMark = intent.getStringExtra(INTENT_DATA_CLOSE_MARK);
        mUrl = intent.getStringExtra(INTENT_DATA_WEBLINK);
        if (mUrl != null && intent.getBooleanExtra(INTENT_DATA_RESET_URL, true)) {
            mUrl = LanguageBiz.changeUrl2CurLanguage(mUrl);
        }
        if (intent.getBooleanExtra(INTENT_DATA_SHARE, false)) {
            final String shareText = intent.getStringExtra(INTENT_DATA_SHARE_DATA);
            titleView.setTitleRight(getString(R.string.share));
            titleView.setRightTvClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(TextUtils.isEmpty(shareText) ? getSharedUrl() : shareText);
                }
            });
        }
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl);
        }
    }

    /** Loads a page, with the user's token cookie set for it. */
    protected void loadUrl(String url) {
        WebViewUtil.setTokenCookie(this, url);
        loadIndicatorView.setLoadingMode();
        webView.loadUrl(url);
    }

    protected void setTitleName(String title) {
        titleView.setTitleName(title);
    }

    /**
     * Title once a page has finished loading; by default the page's own title (set as it arrives)
     * stays. Subclasses that show a fixed title set it here.
     */
    protected void applyTitle(String url) {
    }

    /** Called each time a page has finished loading, after its title is applied. */
    protected void onPageReady() {
    }

    /** The address the share action sends: the page now shown. */
    public String getSharedUrl() {
        String url = webView.getUrl();
        return TextUtils.isEmpty(url) ? mUrl : url;
    }

    private void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack() && !previousPageIsMarked()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private boolean previousPageIsMarked() {
        if (TextUtils.isEmpty(closeMark)) {
            return false;
        }
        WebBackForwardList history = webView.copyBackForwardList();
        int previous = history.getCurrentIndex() - 1;
        if (previous < 0) {
            return false;
        }
        String url = history.getItemAtIndex(previous).getUrl();
        return url != null && url.contains(closeMark);
    }
}
