/*
 * Hands a coupon list bean to the coupon fragment and a total cash bean to the credit fragment.
 */
package com.ralvonex.inf;

import com.ralvonex.net.netbeans.PromotionCouponLiseViewBean;
import com.ralvonex.net.netbeans.TotalCashBean;

public interface InitPromotionDataItf {
    void setDataOnCouponFragment(PromotionCouponLiseViewBean promotionCouponLiseViewBean);

    void setDataOnCreditFragment(TotalCashBean totalCashBean);
}
