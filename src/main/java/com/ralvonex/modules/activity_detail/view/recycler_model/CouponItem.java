package com.ralvonex.modules.activity_detail.view.recycler_model;

/**
 * Listener of the package detail entry shown next to the coupon/package rows of the detail page.
 */
public final class CouponItem {

    private CouponItem() {
    }

    public interface CouponListener {
        /**
         * The user asked to see the package details.
         */
        void onPackageDetailClick();
    }
}
