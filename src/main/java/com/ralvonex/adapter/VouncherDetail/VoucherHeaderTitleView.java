/*
 * Shows the two-line activity title at the top of a voucher header: a main title, plus an English
 * title that setActivityTitle hides when the ticket language is English. The constructor chain
 * inflates the layout into this view, sets full-width, wrap-content params with an 8dp bottom
 * margin and a vertical orientation, then looks up both text views. setActivityTitle and
 * setRedeemed rely on that lookup having run.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;

public class VoucherHeaderTitleView extends LinearLayout {
    public KTextView titleView, titleEnView;
    public VoucherHeaderTitleView(Context context) {
        this(context, null);
    }

    public VoucherHeaderTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoucherHeaderTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // initViews can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_voucher_header_title, this, true);
        // The view sets its own params here, replacing any that a caller assigned earlier.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = CommonUtil.dip2px(context, 8);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.activity_tv_title);
        titleEnView = findViewById(R.id.activity_tv_title_en);
    }

    public void setActivityTitle(String activityTitle, String activityEnName, String ticketLanguage) {
        if (LanguageUtils.isEnLanguage(ticketLanguage)) {
            titleEnView.setVisibility(GONE);
        } else {
            titleEnView.setVisibility(VISIBLE);
            titleEnView.setText(activityEnName);
        }
        titleView.setText(activityTitle);
    }

    /**
     * Changes only the text color of both lines; their visibility and text stay as
     * setActivityTitle left them.
     */
    public void setRedeemed() {
        titleView.setTextColor(getResources().getColor(R.color.article_text_nickname));
        titleEnView.setTextColor(getResources().getColor(R.color.article_text_nickname));
    }
}
