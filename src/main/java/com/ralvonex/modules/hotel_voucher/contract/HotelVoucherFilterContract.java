/*
 * MVP contract for the filter screen. The presenter runs a query from a Request of filter
 * criteria. The view shows loading, no-result or failure states, or renders the whole result.
 */
package com.ralvonex.modules.hotel_voucher.contract;

import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherView;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public interface HotelVoucherFilterContract {

    interface IView extends IBaseHotelVoucherView {
        void showLoading();
        void showNoResults();
        void showLoadFailed();

        void updateUI(HotelVoucherBean.ResultBean result);
    }

    interface IPresenter extends IBaseHotelVoucherPresenter {
        void queryByFilters(Request request);
    }
}
