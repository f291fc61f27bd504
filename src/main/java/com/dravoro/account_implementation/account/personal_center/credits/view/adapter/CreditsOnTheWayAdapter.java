/*
 * Builds the on-the-way credits list as Epoxy models, reusing the history row model. A single
 * load-more footer is reused; its mode is switched, and it is appended only when absent. A first
 * page replaces all models, while a later page appends after the current ones.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.account_implementation.account.personal_center.credits.view.widget.CreditsHistoryItemModel_;
import com.dravoro.base.business.recycle_model.LoadMoreModel_;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.views.LoadingMoreView;

import java.util.List;

public class CreditsOnTheWayAdapter extends EpoxyAdapter {

    private LoadMoreModel_ mLoadMoreModel;
    private OnCallback mCallback;

    // Adds models without notifying; callers notify the change
    private void addItemModels(List<CreditsOnTheWayBean.ResultBean.CreditBean> credits) {
        for (CreditsOnTheWayBean.ResultBean.CreditBean credit : credits) {
            models.add(new CreditsHistoryItemModel_()
                    .credits(credit.creditCount)
                    .content(credit.transaction)
                    .createTime(CommonUtil.formatDateLocalized(credit.createTime, ApplicationContainer.getApplication(),"dd/MM/yyyy")));
        }
    }

    private void setLoadMoreMode(int mode) {
        mLoadMoreModel.mode(mode);
        // Keeps at most one footer: it is appended when missing, and otherwise redrawn in the new
        // mode.
        if (models.indexOf(mLoadMoreModel) == -1) {
            addModel(mLoadMoreModel);
        } else {
            notifyModelChanged(mLoadMoreModel);
        }
    }

    public CreditsOnTheWayAdapter(OnCallback callback) {
        super();
        mCallback = callback;
        mLoadMoreModel = new LoadMoreModel_().reloadListener(new LoadingMoreView.ReloadListener() {
            @Override
            public void reload() {
                mCallback.onReload();
            }
        });
    }

    public void appendCredits(List<CreditsOnTheWayBean.ResultBean.CreditBean> credits) {
        int originalSize = models.size();
        addItemModels(credits);
        // For example, 8 models and 5 new entries report rows 8 to 12 as inserted.
        notifyItemRangeInserted(originalSize, models.size() - originalSize);
    }

    public void initData(List<CreditsOnTheWayBean.ResultBean.CreditBean> credits) {
        // The models list is cleared directly, which also drops the footer and sends no
        // notification, so a full notifyDataSetChanged follows the rebuild.
        models.clear();
        addItemModels(credits);
        notifyDataSetChanged();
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
    }
}
