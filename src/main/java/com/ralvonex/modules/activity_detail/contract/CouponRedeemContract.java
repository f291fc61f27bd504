/*
 * Pairs a coupon code redemption request with a view callback that the shown presenter calls on
 * success.
 */
package com.ralvonex.modules.activity_detail.contract;

import com.dravoro.base_library.base.IBaseView;

public interface CouponRedeemContract {

    interface IView extends IBaseView {


        public void redeemSuccess();

    }

    interface IPresenter {


        public void requestRedeem(String couponCode);

    }
}
