/*
 * Response bean for a coupon list view: result holds the counts of valid and used coupons plus the
 * coupon entries themselves.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.account_external.bean.CouponEntity;

import java.util.List;

public class PromotionCouponLiseViewBean extends DravoroBaseBean {
    public mResult result;

    public class mResult {
        public int valid_coupon_counts;
        public int used_coupon_counts;
        public List<CouponEntity> coupons;
    }
}
