/*
 * Builds the credits history list as Epoxy models. The list holds a header with the balance and
 * expiry, an optional locked-credits row, an optional on-the-way row, then one row per credit
 * entry. A single load-more footer model is created once and reused. showLoading, showLoadFailed
 * and showLoadNoMore switch its mode, and it is added at the end only when absent. User actions
 * reach the owner through OnCallback.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.adapter;

import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_implementation.account.personal_center.credits.view.widget.CreditsHistoryHeaderModel_;
import com.dravoro.account_implementation.account.personal_center.credits.view.widget.CreditsHistoryItemModel_;
import com.dravoro.account_implementation.account.personal_center.credits.view.widget.CreditsHistoryLockedModel_;
import com.dravoro.account_implementation.account.personal_center.credits.view.widget.CreditsHistoryOnTheWayModel_;
import com.dravoro.base.business.recycle_model.LoadMoreModel_;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.modules.credits.lob.CreditsHistoryManager;

import java.util.List;

public class CreditsHistoryAdapter extends EpoxyAdapter {

    private LoadMoreModel_ mLoadMoreModel;
    private OnCallback mCallback;

    // Adds models without notifying; callers notify the inserted range
    private void addCreditItemModels(List<CreditsHistoryBean.ResultBean.CreditBean> credits) {
        for (CreditsHistoryBean.ResultBean.CreditBean credit : credits) {
            // An entry counts as a use when its used value parses to a negative int; an unparsable
            // value reads as 0. For example, used "-30" shows the used amount, while used "0"
            // shows the received amount. The test reads the raw entry, while the shown fields come
            // from the built copy.
            boolean isUse = StringUtils.convertToInt(credit.used, 0) < 0;
            CreditsHistoryBean.ResultBean.CreditBean bean = CreditsHistoryManager.buildData(credit);
            models.add(new CreditsHistoryItemModel_()
                    .createTime(bean.createTime)
                    .content(bean.transaction)
                    .orderId(bean.orderId)
                    .credits(isUse ? bean.used : bean.received)
                    .rebateCreditsLevel(bean.rebateCreditsLevel)
                    .highlight(bean.highlight)
                    .tags(bean.tags));

        }
    }

    /**
     * Keeps at most one footer: it is appended when missing, and otherwise only redrawn in its new
     * mode.
     */
    private void setLoadMoreMode(int mode) {
        mLoadMoreModel.mode(mode);
        if (models.indexOf(mLoadMoreModel) == -1) {
            addModel(mLoadMoreModel);
        } else {
            notifyModelChanged(mLoadMoreModel);
        }
    }

    public CreditsHistoryAdapter(OnCallback callback) {
        super();
        mCallback = callback;
        // Footer retry is routed to the owner's onReload.
        mLoadMoreModel = new LoadMoreModel_().reloadListener(new LoadingMoreView.ReloadListener() {
            @Override
            public void reload() {
                mCallback.onReload();
            }
        });
    }

    public void appendCredits(List<CreditsHistoryBean.ResultBean.CreditBean> credits) {
        int originalSize = models.size();
        addCreditItemModels(credits);
        // Example: with 12 models and 10 new entries, rows 12 to 21 are reported as inserted. Rows
        // go to the end of models, so a footer that is still present stays where it was.
        notifyItemRangeInserted(originalSize, models.size() - originalSize);
    }

    public void init(CreditsHistoryBean.ResultBean data) {
        // Clearing also drops the footer, which a later setLoadMoreMode appends again.
        if (models.size() > 0) {
            removeAllModels();
        }
        models.add(new CreditsHistoryHeaderModel_()
                .amountDes(data.amountDes)
                .credits(data.credits)
                .expiredCredits(data.expiredCredits)
                .expiredTime(data.expiredTime));
        // The locked and on-the-way rows appear only for positive amounts; zero or negative omits
        // them.
        if(data.lockedCredits > 0){
            models.add(new CreditsHistoryLockedModel_().creditsLocked(data.lockedCredits));
        }
        if(data.creditsOnTheWay > 0){
            models.add(new CreditsHistoryOnTheWayModel_()
                    .creditsOnTheWay(data.creditsOnTheWay)
                    .amountOnTheWayDes(data.amountOnTheWayDes)
                    .listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onShowCreditsOnTheWay();
                        }
                    }));
        }

        addCreditItemModels(data.creditList);
        // Every model was added directly, so the whole list is reported as inserted from 0. For
        // example, a header, a locked row and 5 entries give 7 rows.
        notifyItemRangeInserted(0, models.size());
    }

    public void removeLoading(){
        removeModel(mLoadMoreModel);
    }

    public void showLoadFailed() {
        setLoadMoreMode(2);
    }

    public void showLoadNoMore() {
        setLoadMoreMode(3);
    }

    public void showLoading() {
        setLoadMoreMode(1);
    }

    public interface OnCallback {
        void onReload();
        void onShowCreditsOnTheWay();
    }
}
