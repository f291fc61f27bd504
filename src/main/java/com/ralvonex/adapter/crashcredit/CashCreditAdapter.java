/*
 * Builds the cash-credit screen as one flat list of Epoxy models. bindNoWalletData appends a
 * header banner without clearing anything first, while addCashWallet clears the list and lays out
 * wallet cards with spacer rows around and between them. Both then call addOtherModel, which
 * appends the FAQ block and the terms block. mCreditHeaderModel is kept after binding so that
 * getHeaderHeight can report the banner height; it stays 0 until bindNoWalletData has run.
 */
package com.ralvonex.adapter.crashcredit;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.bean.CashWalletBean;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.net.netbeans.MarkdownBean;

import java.util.List;

public class CashCreditAdapter extends EpoxyAdapter {

    /**
     * Set only by bindNoWalletData and never cleared, so addCashWallet does not reset it.
     */
    private CashCreditHeaderModel mCreditHeaderModel;

    /**
     * 绑定没有钱包的数据
     */
    public void bindNoWalletData(Context context, CashWalletBean.Result result) {
        mCreditHeaderModel = (new CashCreditHeaderModel(context));
        addModel(mCreditHeaderModel);
        // add other model
        addOtherModel(context, result);
    }

    /**
     * 添加其它model
     */
    private void addOtherModel(Context context, CashWalletBean.Result result) {
        // A null list skips the whole FAQ block, title included. An empty but non-null list still
        // adds two spacers and the title with no rows under it.
        List<CashWalletBean.Question> questions = result.questions;
        if (questions != null) {
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivityActivityInfoTitleModel(R.string.gift_cart_faq_model_title));
            for (int i = 0; i < questions.size(); i++) {
                // Questions missing a title or content are skipped. For example, three questions
                // where one has an empty title give two expandable rows.
                if (TextUtils.isEmpty(questions.get(i).content) || TextUtils.isEmpty(questions.get(i).title)) {
                    continue;
                }
                addModel(new ExpandableModel(context, questions.get(i)));
            }
        }

        // This spacer is added in every case. The terms title depends only on the list being
        // non-null, so an empty list leaves the title with no markdown rows.
        addModel(new ActivitySectionModel());
        if (result.terms_and_conditions != null) {
            addModel(new ActivityActivityInfoTitleModel(R.string.gift_card_term_model_title));
            addMarkDownModel(result.terms_and_conditions, false);
        }
    }

    private void addMarkDownModel(List<MarkdownBean> markDownList, boolean startWithTitle) {
        if (markDownList == null || markDownList.size() < 1) {
            return;
        }
        int index = 0;
        for (MarkdownBean markdownBean : markDownList) {

            // Only the first entry can get the top space line, and only when startWithTitle is
            // true. The only caller here passes false.
            boolean showTopSpaceLine = index == 0 && startWithTitle;
            addModel(new ActivityMarkdownViewModel(markdownBean, showTopSpaceLine, false, false));
            index++;

        }
    }

    /**
     * @return 顶部控件的高度
     */
    public int getHeaderHeight() {
        if(mCreditHeaderModel==null){
            return 0;
        }
        return mCreditHeaderModel.getHeaderHeight();
    }

    /**
     * add cash wallet info
     */
    public void addCashWallet(Context context, CashWalletBean.Result result) {
        // Clearing first means a repeated call replaces the list instead of appending to it.
        removeAllModels();
        addModel(new CashSectionModel(24, context));
        List<CashWalletBean.Wallet> walletList = result.wallets;
        // result.wallets must be non-null, because size() is called on it directly.
        for (int i = 0; i < walletList.size(); i++) {
            addModel(new CashWalletModel(context, walletList.get(i), i));
            // Spacers go only between cards. Three wallets give 24dp, card, 16dp, card, 16dp,
            // card, 24dp.
            if(i<walletList.size()-1){
                addModel(new CashSectionModel(16f, context));
            }
        }
        addModel(new CashSectionModel(24, context));
        // add other model
        addOtherModel(context, result);
    }

}
