/*
 * Pairs the pending-credits screen with its presenter, with no empty-state or login callbacks, so
 * an empty first page still reaches showCredits.
 */
package com.dravoro.account_implementation.account.personal_center.credits.contract;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;

public interface CreditsOnTheWayContract {

    interface IView extends IBaseView {
        /**
         * isLoadMore is false for first-page results and true for results from
         * queryCreditsOnTheWayForNextPage.
         */
        void showCredits(CreditsOnTheWayBean.ResultBean result, boolean isLoadMore);

        void showLoading();

        void removeLoading();

        void showLoadFailed();

        void showLoadNoMore();

        @NonNull
        IIndicatorView getIndicatorView();
    }

    interface IPresenter {
        void queryCreditsOnTheWay();

        void queryCreditsOnTheWayForNextPage();
    }
}
