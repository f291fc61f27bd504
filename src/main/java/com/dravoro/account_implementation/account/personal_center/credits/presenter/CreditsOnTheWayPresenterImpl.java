/*
 * Loads pending credits by page number, 20 per page. queryCreditsOnTheWay uses an indicator-driven
 * observer, while queryCreditsOnTheWayForNextPage guards against overlap and end-of-list and
 * handles failures itself. Both end in handleSuccess, which hands each result to the view and then
 * either marks the list complete or advances mPageIndex.
 */
package com.dravoro.account_implementation.account.personal_center.credits.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.personal_center.credits.contract.CreditsOnTheWayContract;
import com.dravoro.account_implementation.account.personal_center.credits.model.CreditsModelImpl;
import com.dravoro.account_implementation.account.personal_center.credits.model.ICreditsModel;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;

public class CreditsOnTheWayPresenterImpl implements CreditsOnTheWayContract.IPresenter {
    private static final String TAG = "CreditsOnTheWayPresenterImpl";

    private static final int PAGE_SIZE = 20;

    private CreditsOnTheWayContract.IView mView;

    private ICreditsModel mModel;

    private boolean mIsLoading;

    private boolean mIsAllLoaded;

    /**
     * Page to request next; it starts at 1 and grows by one only after a full page arrives.
     */
    private int mPageIndex = 1;

    public CreditsOnTheWayPresenterImpl(CreditsOnTheWayContract.IView view) {
        this.mView = view;
        mModel = new CreditsModelImpl();
    }

    @Override
    public void queryCreditsOnTheWay() {
        // Requests page mPageIndex, which stays 1 until a full page has arrived.
        mModel.queryCreditsOnTheWay(PAGE_SIZE, mPageIndex)
                .observe(mView.getLifecycleOwner(), new ObserverWithIndicator<CreditsOnTheWayBean>(mView.getIndicatorView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull CreditsOnTheWayBean bean) {
                        super.dealSuccess(bean);
                        handleSuccess(bean.result, false);
                    }
                });
    }

    @Override
    public void queryCreditsOnTheWayForNextPage() {

        // Drops the call while a page is in flight or after a short page has ended the list.
        if (mIsAllLoaded || mIsLoading) {
            return;
        }

        mIsLoading = true;
        mView.showLoading();

        mModel.queryCreditsOnTheWay(PAGE_SIZE, mPageIndex)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<CreditsOnTheWayBean>(mView.getNetworkErrorView()) {
                    @Override
                    public boolean dealFailed(Resource<CreditsOnTheWayBean> error) {
                        handleFailed();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<CreditsOnTheWayBean> error) {
                        handleFailed();
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull CreditsOnTheWayBean bean) {
                        handleSuccess(bean.result, true);
                    }
                });
    }

    private void handleSuccess(CreditsOnTheWayBean.ResultBean result, boolean isNextPage) {
        mIsLoading = false;

        mView.removeLoading();

        if (result == null) {
            LogUtil.e(TAG, "no results");
            return;
        }

        mView.showCredits(result, isNextPage);

        // A short page ends paging: for example, 12 credits on page 3 sets mIsAllLoaded and shows
        // the no-more state, as an empty page also does.
        if (result.credits.size() < PAGE_SIZE) {
            mIsAllLoaded = true;
            mView.showLoadNoMore();

            return;
        }

        // After a full page of 20, for example page 2, the next request asks for page 3.
        mPageIndex++;
    }

    /**
     * Leaves mPageIndex unchanged, so the next call asks for the same page again.
     */
    private void handleFailed() {
        mIsLoading = false;

        mView.showLoadFailed();
    }
}
