/*
 * Shows one or more floating notices, passed in through the intent, one at a time in the inherited
 * WebView, with previous and next buttons and a title such as "(2/3)". initView reads the list and
 * the start index. initData loads the current notice, and reveals the navigation bar only when
 * there are at least two notices. Each move changes currentIndex, loads that notice through
 * loadCurrentNotice, and refreshes the buttons and title. loadUrl is overridden to do nothing, so
 * pages load only through loadCurrentNotice.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;
import com.dravoro.base.business.util.UrlUtils;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬浮条Web Activity
 */
public class NoticeWebActivity extends WebViewActivity {

    RelativeLayout noticeLayout;
    View bottomShadow;
    TextView lastButton;
    TextView nextButton;
    List<UserFloatNotice.ContentBean> noticeList;
    int currentIndex = 0;
    private Map<String, String> commonParams = new HashMap<>();

    /**
     * loadCurrentNotice appends platform=app to every notice URL.
     */
    public NoticeWebActivity() {
        commonParams.put("platform", "app");
    }

    public static void start(Context context, ArrayList<UserFloatNotice.ContentBean> contentBeans, int position) {
        Intent intent = new Intent(context, NoticeWebActivity.class);
        intent.putExtra("intent_data_weblink_list", contentBeans);
        intent.putExtra("intent_data_weblink_index", position);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String sharedUrl;

    @Override
    public String getSharedUrl() {
        return sharedUrl;
    }

    @Override
    protected void setTitleName(String title) {
        // The argument is ignored: the title is always the notice title plus the 1-based position,
        // e.g. index 1 of 3 gives " (2/3)".
        title = getString(R.string.important_notice_title);
        titleView.setTitleName(title + " (" + (currentIndex + 1) + "/" + noticeList.size() + ")");
    }


    @Override
    protected void initData() {
        super.initData();
        if (noticeList == null || noticeList.size() == 0) {
            return; //do nothing
        }
        loadCurrentNotice();
        if (noticeList.size() > 1) {
            noticeLayout.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            updateNavigationButtons();
        }
    }

    @Override
    protected void loadUrl(String url) {
    }

    private void loadCurrentNotice() {
        // Replaces the host with the current online web host and appends commonParams; needHandle
        // returns true, so every URI is processed. The result is kept in sharedUrl for
        // getSharedUrl.
        sharedUrl = com.dravoro.base_library.utils.UrlUtils.progress(noticeList.get(currentIndex).url, new UrlUtils.ReplaceWithCurrentDravoroHost(UrlUtils.getCurrentOnlineWebHost(this)), new com.dravoro.base_library.utils.UrlUtils.AppendParams(commonParams) {
            @Override
            public boolean needHandle(Uri uri) {
                return true;
            }
        });
        webView.loadUrl(sharedUrl);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        noticeLayout = findViewById(R.id.rl_notice_layout);
        bottomShadow = findViewById(R.id.bottom_shaodow);
        lastButton = findViewById(R.id.tv_last);
        nextButton = findViewById(R.id.tv_next);
        // The list must be read before setTitleIndex, because the title uses its size.
        currentIndex = this.getIntent().getIntExtra("intent_data_weblink_index", 0);
        noticeList = (List<UserFloatNotice.ContentBean>) this.getIntent().getSerializableExtra("intent_data_weblink_list");
        setTitleIndex();
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious(v);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext(v);
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void goToPrevious(View v) {
        // There is no bounds check here; the index relies on updateNavigationButtons hiding the
        // previous button at the first notice, and the next button at the last.
        currentIndex--;
        loadCurrentNotice();
        updateNavigationButtons();
    }

    private void goToNext(View v) {
        currentIndex++;
        loadCurrentNotice();
        updateNavigationButtons();
    }


    private void updateNavigationButtons() {
        setTitleIndex();
        if (noticeList.size() <= 1) {
            lastButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            return;
        }
        // With three notices, index 0 shows only next, index 1 shows both, and index 2 shows only
        // last. INVISIBLE keeps the buttons' space in the layout.
        if (currentIndex == 0) {
            lastButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentIndex > 0 && currentIndex < noticeList.size() - 1) {
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == noticeList.size() - 1) {
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes straight away, without going back through the WebView history.
        finish();
    }

    public void setTitleIndex() {
        setTitleName("");
    }
}
