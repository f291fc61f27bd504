/*
 * Pairs the credits-history screen with its presenter: queryCredits fetches the first page,
 * queryCreditsForNextPage each further page, and the presenter answers through the show and remove
 * callbacks.
 */
package com.dravoro.account_implementation.account.personal_center.credits.contract;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;

public interface CreditsHistoryContract {

    interface IView extends IBaseView {
        void showCredits(CreditsHistoryBean.ResultBean result, boolean isLoadMore);

        void showNoCredits();

        void showLoading();

        void removeLoading();

        void showLoadFailed();

        void showLoadNoMore();

        /**
         * isCache is true when the account service still reports a logged-in user after the server
         * answered not-logged-in.
         */
        void jumpToLogin(boolean isCache);

        @NonNull
        IIndicatorView getIndicatorView();
    }

    interface IPresenter {
        void queryCredits();

        void queryCreditsForNextPage();
    }
}
