package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravoro.base.business.ui.AbsBusinessActivity;
import com.dravoro.base.business.util.UrlUtils;
import com.ralvonex.R;
import com.ralvonex.activity.webview.ui.CommonWebViewFragment;

/**
 * The customer-service chat page: the chat web page (CHAT_SERVICE_URL, or the url a deep link
 * gives) in the common web view fragment.
 */
public class ChatServiceActivity extends AbsBusinessActivity {

    public static final String INTENT_DATA_WEBLINK = "intent_data_weblink";

    public static String CHAT_SERVICE_URL = UrlUtils.getMobileWebBaseUrl() + "chat?app_platform=android";

    private CommonWebViewFragment webViewFragment;

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, ChatServiceActivity.class);
        intent.putExtra(INTENT_DATA_WEBLINK, TextUtils.isEmpty(url) ? CHAT_SERVICE_URL : url);
        return intent;
    }

    public static void start(Context context, String url) {
        context.startActivity(getIntent(context, url));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_new);
    }

    @Override
    public void initData() {
        // A recreated page gets its fragment back from the fragment manager; adding another would
        // stack a second chat page on it.
        if (getSupportFragmentManager().findFragmentById(R.id.containerFl) instanceof CommonWebViewFragment) {
            webViewFragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.containerFl);
            return;
        }
        String url = getIntent().getStringExtra(INTENT_DATA_WEBLINK);
        if (TextUtils.isEmpty(url)) {
            url = CHAT_SERVICE_URL;
        }
        webViewFragment = CommonWebViewFragment.getInstance(false, true, url, "");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerFl, webViewFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void refresh() {
        // The fragment reloads the page itself when it can; otherwise the base activity refreshes.
        if (webViewFragment == null || !webViewFragment.refresh()) {
            super.refresh();
        }
    }
}
