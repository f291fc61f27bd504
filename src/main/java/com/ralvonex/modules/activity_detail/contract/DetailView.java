package com.ralvonex.modules.activity_detail.contract;

/**
 * What a template-specific detail page shows back: the coupon redeem result (through
 * CouponRedeemContract.IView) and the activity / package status changes pushed by the shared
 * status view model.
 */
public interface DetailView extends CouponRedeemContract.IView {

    void setActivityOffline();

    void setActivitySoldOut();

    void setPackageOffline();

    void setPackageSoldOut();
}
