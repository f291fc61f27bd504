/*
 * Defines the contract between the activity detail screen and its presenter. The presenter starts
 * requests by activity id. As results arrive it calls back into the view with detail data, package
 * dates, package prices, or one of the special error outcomes. The view must return a non-null
 * indicator view, which the shown presenter hands to its loading observer.
 */
package com.ralvonex.modules.activity_detail.contract;

import androidx.annotation.NonNull;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;

public interface ActivityDetailContract {

    interface IView extends IBaseView {

        /**
         * 分发活动详情的相关数据
         * @param bean
         */
        void dispatchActivityDetailInfo(ActivityDetailBean bean);

        /**
         * B端商户的购买相关操作
         * @param message
         */
        void dealBClientOnly(String message);
        /**
         * canSwitchLanguage tells the view whether switching language is offered; the shown
         * presenter passes false for one error code and true for another.
         */
        void dealLanguageNotSupport(String message, boolean canSwitchLanguage);


        void setActivityPackageDate(ActivityPackagesDateBean activityPackagesBean);

        /**
         * The shown presenter calls this after a price request on success and on each failure
         * kind, so the dialog opens either way.
         */
        void showSkuDialog();

        /**
         * tourDate is the date given to loadPackagePrice, passed back with its price result.
         */
        void loadPackageDatePriceSuccess(String tourDate, ActivityPackagePriceBean activityPackagePriceBean);

        @NonNull
        IIndicatorView getIndicatorView();
    }

    interface IPresenter {

        void requestActivityInfo(String activityId, boolean isSnatchActivity, ReferralStat referralStat);

        void loadPackageDate(String activityId);

        void loadPackagePrice(String activityId, String selectDate);
    }
}
