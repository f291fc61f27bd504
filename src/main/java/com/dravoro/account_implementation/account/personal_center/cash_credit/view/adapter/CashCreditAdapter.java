/*
 * Builds the cash-credit screen as a flat list of Epoxy models. Each public bind method first
 * clears all models, then adds a top block: either a header with a redeem action (no wallet) or
 * one card per wallet followed by a redeem button. Both then call addOtherModel, which appends the
 * e-gift card entry, the FAQ rows and the terms markdown, separated by spacer models. The header
 * model is kept in a field so getHeaderHeight can report its height.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.CashCreditHeaderModel;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.CashSectionModel;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.CashWalletModel;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.EGiftCardModel_;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.ExpandableModel;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.GiftCardTitleModel_;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.RedeemGiftCardButtonModel_;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;
import com.dravoro.base.business.recycle_model.ActivitySectionModel;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;

import java.util.List;

public class CashCreditAdapter extends EpoxyAdapter {


    public interface RedeemListener {
        void onRedeem();
    }

    public interface BuyListener {
        void onBuy(String buyLink);
    }

    /**
     * Set only by bindNoWalletData; until that runs it is null and getHeaderHeight returns 0.
     */
    private CashCreditHeaderModel mCreditHeaderModel;

    /**
     * A null or empty list adds nothing. Only the first bean can get the small-show flag. With
     * three beans and isSmallShow true, the flags are true, false, false. The only call here
     * passes false, so every bean gets false.
     */
    private void addMarkDownModel(List<MarkdownBean> contentList, boolean isSmallShow) {
        if (contentList != null && contentList.size() >= 1) {
            int i = 0;
            for (MarkdownBean bean : contentList) {
                boolean secondMarkdownSmallShow = false;
                if (i == 0 && isSmallShow) {
                    secondMarkdownSmallShow = true;
                }
                addModel(new ActivityMarkdownViewModel(bean, secondMarkdownSmallShow, false, false,
                        new CommonLinkClickableSpanClickedListener()));
                i++;
            }
        }
    }

    /**
     * result must be non-null, since its fields are read without a check. Each optional block is
     * preceded by two ActivitySectionModel spacers.
     */
    private void addOtherModel(Context context, CashWalletBean.Result result, BuyListener buyListener) {
        if (result.egift_card_entry != null && result.egift_card_entry.show_entry) {
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new EGiftCardModel_()
                    .buyLink(result.egift_card_entry.deep_link).buyNow(buyListener));
        }
        List<CashWalletBean.Question> faqList = result.questions;
        if (faqList != null) {
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            // The FAQ title is added whenever the list is non-null, even if it is empty or every
            // entry is skipped below.
            addModel(new GiftCardTitleModel_().titleResId(R.string.gift_cart_faq_model_title));
            for (int i = 0; i < faqList.size(); i++) {
                // An entry with an empty title or empty content is dropped, so the number of rows
                // can be smaller than faqList.size().
                if (!TextUtils.isEmpty(faqList.get(i).content) && !TextUtils.isEmpty(faqList.get(i).title)) {
                    addModel(new ExpandableModel(context, faqList.get(i)));
                }
            }
        }
        // Added even when there are no terms, so the list always ends with at least one spacer.
        addModel(new ActivitySectionModel());
        if (result.terms_and_conditions != null) {
            addModel(new GiftCardTitleModel_().titleResId(R.string.gift_card_term_model_title));
            addMarkDownModel(result.terms_and_conditions, false);
        }
    }

    /**
     * Used when there is no wallet to show. cashWalletData is passed straight to addOtherModel, so
     * it must be non-null.
     */
    public void bindNoWalletData(Context context, CashWalletBean.Result cashWalletData,
                                 RedeemListener redeemListener, BuyListener buyListener) {
        removeAllModels();
        mCreditHeaderModel = new CashCreditHeaderModel(context, redeemListener);
        addModel(mCreditHeaderModel);
        //添加其他类型的窗口
        addOtherModel(context, cashWalletData, buyListener);
    }

    /**
     * cashWalletData.wallets must be non-null. Each wallet card gets its list index, and a
     * CashSectionModel with 16 follows it. CashSectionModel with 24 goes at the top and again
     * after the redeem button.
     */
    public void addCashWallet(Context context, CashWalletBean.Result cashWalletData,
                              RedeemListener redeemListener, BuyListener buyListener) {
        removeAllModels();
        addModel(new CashSectionModel(24, context));
        //添加钱包数据
        List<CashWalletBean.Wallet> walletList = cashWalletData.wallets;
        CashWalletBean.Wallet wallet;
        for (int i = 0; i < walletList.size(); i++) {
            wallet = walletList.get(i);
            addModel(new CashWalletModel(context, wallet, i));
            addModel(new CashSectionModel(16, context));
        }
        //添加Redeem按钮
        addModel(new RedeemGiftCardButtonModel_().onRedeem(redeemListener));
        //添加分隔符
        addModel(new CashSectionModel(24, context));
        //添加其他类型的窗口
        addOtherModel(context, cashWalletData, buyListener);
    }

    public int getHeaderHeight() {
        if (mCreditHeaderModel == null)
            return 0;
        return mCreditHeaderModel.getHeaderHeight();
    }

}
