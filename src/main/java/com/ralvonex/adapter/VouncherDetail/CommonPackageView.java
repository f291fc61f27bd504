/*
 * A vertical block that shows a voucher's package name with a localized caption, plus a "view
 * details" link for some activity templates. The constructor inflates the layout into this view
 * with 8dp top and bottom margins and caches the child views. setData then fills those views from
 * one VoucherDetailBean.ResultBean, and setRedeemed recolours every text.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

public class CommonPackageView extends LinearLayout {

    public KTextView titleTv;
    public KTextView descTv;
    public KTextView titleEnTv;
    public TextView showDetailsTv;

    public CommonPackageView(Context context) {
        this(context,null);
    }

    public CommonPackageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonPackageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_package,this,true);
        // dip2px converts the 8dp margins to pixels for the current screen density.
        LayoutParams mlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mlayoutParams.topMargin = CommonUtil.dip2px(context,8);
        mlayoutParams.bottomMargin = CommonUtil.dip2px(context,8);
        setLayoutParams(mlayoutParams);
        setOrientation(VERTICAL);
        bindViews();
    }

    public final void bindViews() {
        descTv = findViewById(R.id.package_desc_tv);
        titleTv = findViewById(R.id.package_tv_title);
        titleEnTv = findViewById(R.id.package_tv_title_en);
        showDetailsTv = findViewById(R.id.vouncher_tv_show_details);
    }


    /**
     * setData makes two independent choices. The ticket language decides the caption and whether
     * the English name line shows. isShowViewDetail on the template id decides where both names
     * come from and whether the details link is wired. The isEnLanguage argument only gates the
     * link's visibility and is separate from ticket_language.
     */
    public void setData(final VoucherDetailBean.ResultBean resultBean, boolean isEnLanguage){
        // For an English ticket, the caption is the English string alone and the English name line
        // is hidden. Otherwise the caption is the ticket-language string, a space, then the
        // English string, for example "X Y", and the English name line is shown.
        if (LanguageUtils.isEnLanguage(resultBean.ticket_language)){
            descTv.setText(StringUtils.getStringByLanguage(getContext(),"en_BS",R.string.voucher_package_title));
            titleEnTv.setVisibility(View.GONE);
        }else {
            //设置英文包裹名
            descTv.setText(StringUtils.getStringByLanguage(getContext(),resultBean.ticket_language,R.string.voucher_package_title) + " " + StringUtils.getStringByLanguage(getContext(),"en_BS",R.string.voucher_package_title));
            titleEnTv.setVisibility(View.VISIBLE);
            // Templates with a detail view take the English name from
            // getPackageSaleTotalName(true). Other templates use package_en_name.
            if (OrderBiz.isShowViewDetail(resultBean.activity_template_id)){
                titleEnTv.setText(resultBean.getPackageSaleTotalName(true));
            }else {
                titleEnTv.setText(resultBean.package_en_name);
            }
        }

        if (OrderBiz.isShowViewDetail(resultBean.activity_template_id)) {
            //需要拼接标题
            titleTv.setText(resultBean.getPackageSaleTotalName(false));
            // The link is also set GONE in the else branch, so a reused view never keeps a link
            // from an earlier bean.
            showDetailsTv.setVisibility(isEnLanguage ? VISIBLE : GONE);
            showDetailsTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click logs an analytics event and then has VouncherHeaderModel open the
                    // dialog for the resultBean captured here.
                    GTMUtils.pushEvent(ScreenConstant.VOUCHERS_PAGE,"Voucher Package Name View Details Clicked");
                    VouncherHeaderModel.showPackageDetailsDialog(resultBean,getContext());
                }
            });
        } else {
            titleTv.setText(resultBean.package_title);
            showDetailsTv.setVisibility(GONE);
        }

    }

    /**
     * Uses the same colour resource as CommonInfoView.setRedeemed, so both blocks look alike once
     * redeemed.
     */
    public void setRedeemed(){
        descTv.setTextColor(getResources().getColor(R.color.article_text_nickname));
        titleTv.setTextColor(getResources().getColor(R.color.article_text_nickname));
        titleEnTv.setTextColor(getResources().getColor(R.color.article_text_nickname));
        showDetailsTv.setTextColor(getResources().getColor(R.color.article_text_nickname));
    }

}
