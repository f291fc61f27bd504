/*
 * Response bean whose result wraps one user record with account, locale, credit, unread-count and
 * coupon fields.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base.business.common.bean.DynamicSuperPropertiesBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class CheckInfoBean extends DravoroBaseBean {
    public Result result;
    public class Result {
        public mUser user;
    }
    /**
     * Non-static inner class, so each mUser instance belongs to an enclosing CheckInfoBean.
     */
    public class mUser {
        public String global_id;
        /**
         * Starts at -1 when constructed, unlike push_unread_num, which starts at 0.
         */
        public int latest_id = -1;
        public String mobile;
        public String email;
        public String language;
        public String currency;
        public String country;
        public String credits;
        public boolean has_unread;
        public String create_time;
        public int push_unread_num;
        public String avatar_url;
        public String latest_unreview_booking_ref_no;
        public String valid_coupons;
        public List<DynamicSuperPropertiesBean> dynamic_super_properties;
    }
}
