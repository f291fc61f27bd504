/*
 * MVP contract for the voucher list screen. The view has separate loading and failure states for
 * the whole screen, the activity list and paging. It also signals no results and no more pages,
 * and receives activities in batches. The presenter adds first-load, reorder, next-page and
 * destination query entry points on top of the raw query.
 */
package com.ralvonex.modules.hotel_voucher.contract;

import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherView;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

import java.util.List;

public interface HotelVoucherContract {

    interface IView extends IBaseHotelVoucherView {
        void showLoading();
        void hideLoading();

        void showActivitiesLoading();
        void hideActivitiesLoading();

        void showPageLoading();
        void hidePageLoading();

        void showLoadFailed();
        void showPageLoadFailed();

        void showNoMorePages();
        void showNoResult();

        void appendActivities(List<HotelVoucherBean.ResultBean.ActivityBean> activities);
    }

    interface IPresenter extends IBaseHotelVoucherPresenter {
        void query();
        void queryInOrder();
        void queryNextPage();
        void queryByDestinations();
    }
}
