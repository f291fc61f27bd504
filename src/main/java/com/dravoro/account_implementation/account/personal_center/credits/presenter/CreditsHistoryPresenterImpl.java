/*
 * Loads the credits history 20 records at a time, keyed by the id of the last record seen.
 * queryCredits fetches the first page through an indicator-driven observer that also handles the
 * not-logged-in case. queryCreditsForNextPage fetches later pages with its own loading and failure
 * callbacks. Both paths end in handleSuccess, which accumulates records, picks the empty, data or
 * no-more state and advances mLastId, while mIsLoading and mIsAllLoaded keep next-page calls from
 * overlapping or running past the end.
 */
package com.dravoro.account_implementation.account.personal_center.credits.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.account.personal_center.credits.contract.CreditsHistoryContract;
import com.dravoro.account_implementation.account.personal_center.credits.model.CreditsModelImpl;
import com.dravoro.account_implementation.account.personal_center.credits.model.ICreditsModel;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;

import java.util.ArrayList;
import java.util.List;

public class CreditsHistoryPresenterImpl implements CreditsHistoryContract.IPresenter {
    private static final String TAG = "CreditsHistoryPresenterImpl";

    private static final int PAGE_SIZE = 20;

    private CreditsHistoryContract.IView mView;

    private ICreditsModel mModel;

    /**
     * Set only on the next-page path and cleared in handleSuccess and handleFailed; while it is
     * true, further next-page calls are dropped.
     */
    private boolean mIsLoading;

    private boolean mIsAllLoaded;

    /**
     * -1 means no full page has arrived yet, and it is then sent as an empty last_id.
     */
    private int mLastId = -1;

    /**
     * Every record received so far, read only to decide whether the history is empty.
     */
    private List<CreditsHistoryBean.ResultBean.CreditBean> mTotalCreditList;

    public CreditsHistoryPresenterImpl(CreditsHistoryContract.IView view) {
        this.mView = view;
        mModel = new CreditsModelImpl();
        mTotalCreditList = new ArrayList<>();
    }

    @Override
    public void queryCredits() {
        // The first page always sends an empty last_id and neither checks nor sets mIsLoading.
        mModel.queryCredits(PAGE_SIZE, "")
                .observe(mView.getLifecycleOwner(), new ObserverWithIndicator<CreditsHistoryBean>(mView.getIndicatorView(), mView.getNetworkErrorView()) {
                    @Override
                    public boolean dealNotLogin(Resource<CreditsHistoryBean> error) {
                        super.dealNotLogin(error);
                        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
                        if (accountService.isLoggedIn()) {
                            mView.jumpToLogin(true);
                        } else {
                            mView.jumpToLogin(false);
                        }
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull CreditsHistoryBean bean) {
                        super.dealSuccess(bean);
                        handleSuccess(bean.result, false);
                    }
                });
    }

    @Override
    public void queryCreditsForNextPage() {

        if (mIsAllLoaded || mIsLoading) {
            return;
        }

        mIsLoading = true;
        mView.showLoading();

        // For example, after a full first page whose last record has id 57, this sends last_id
        // "57".
        mModel.queryCredits(PAGE_SIZE, mLastId == -1 ? "" : String.valueOf(mLastId))
                .observe(mView.getLifecycleOwner(), new AbstractObserver<CreditsHistoryBean>(mView.getNetworkErrorView()) {
                    @Override
                    public boolean dealFailed(Resource<CreditsHistoryBean> error) {
                        handleFailed();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<CreditsHistoryBean> error) {
                        handleFailed();
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull CreditsHistoryBean bean) {
                        handleSuccess(bean.result, true);
                    }
                });
    }

    private void handleSuccess(CreditsHistoryBean.ResultBean result, boolean isNextPage) {
        mIsLoading = false;
        mView.removeLoading();

        if (result == null) {
            LogUtil.e(TAG, "no results");
            return;
        }

        if (result.creditList == null) {
            LogUtil.e(TAG, "no credits");
            return;
        }

        mTotalCreditList.addAll(result.creditList);
        // After addAll, an empty total implies this page was empty too, and showNoCredits is
        // chosen only when creditsOnTheWay is also zero or less.
        if (mTotalCreditList.size() <= 0 && result.creditList.size() <= 0 && result.creditsOnTheWay <= 0) {
            mView.showNoCredits();
            return;
        }

        mView.showCredits(result, isNextPage);

        // A page shorter than PAGE_SIZE ends paging; the no-more notice is skipped only when the
        // first page came back with no records.
        if (result.creditList.size() < PAGE_SIZE) {
            mIsAllLoaded = true;
            if (mLastId != -1 || result.creditList.size() > 0) {
                mView.showLoadNoMore();
            }
            return;
        }

        // Only a full page of 20 moves the cursor, to the id of that page's last record.
        mLastId = result.creditList.get(result.creditList.size() - 1).id;
    }

    private void handleFailed() {
        mIsLoading = false;
        mView.showLoadFailed();
    }
}
