/*
 * Models a user info response whose result is a UserInfo with profile, contact, order, unread,
 * group and subscription fields plus a list of dynamic super properties. UserInfo.clone first
 * copies every field shallowly, then replaces the property list with the result of
 * CommonUtil.deepCopy.
 */
package com.dravoro.base_library.net.netbeans.account;

import com.dravoro.base_library.net.netbeans.DynamicSuperPropertiesBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import com.dravoro.base.business.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoBean extends DravoroBaseBean {

    public UserInfo result;

    /**
     * Implements Cloneable, so super.clone in clone below does not throw
     * CloneNotSupportedException.
     */
    public static class UserInfo implements Cloneable {
        public String avatar = "";
        public String country_code = "";
        public String credits = "";
        public String email = "";
        public String family_name = "";
        public String first_name = "";
        public String title = "";
        public boolean has_order;
        public boolean has_unread;
        public String invite_user_id = "";
        public int latest_id;
        public String mobile = "";

        public int mobile_status;
        public int push_unread_num;
        public int user_group;
        public String valid_coupons = "";
        public String user_name = "";
        public String create_time = "";
        public boolean sms_open;// 用户订阅状态
        public String user_id = "";
        /**
         * Has no default, unlike most String fields here, so it is null until set.
         */
        public String latest_unreview_booking_ref_no;

        public List<DynamicSuperPropertiesBean> dynamic_super_properties;

        /**
         * Lists every field except dynamic_super_properties.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "avatar='" + avatar + '\'' +
                    ", country_code='" + country_code + '\'' +
                    ", credits='" + credits + '\'' +
                    ", email='" + email + '\'' +
                    ", family_name='" + family_name + '\'' +
                    ", first_name='" + first_name + '\'' +
                    ", title='" + title + '\'' +
                    ", has_order=" + has_order +
                    ", has_unread=" + has_unread +
                    ", invite_user_id='" + invite_user_id + '\'' +
                    ", latest_id=" + latest_id +
                    ", mobile='" + mobile + '\'' +
                    ", mobile_status=" + mobile_status +
                    ", push_unread_num=" + push_unread_num +
                    ", user_group=" + user_group +
                    ", valid_coupons='" + valid_coupons + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", sms_open=" + sms_open +
                    ", user_id='" + user_id + '\'' +
                    ", latest_unreview_booking_ref_no='" + latest_unreview_booking_ref_no + '\'' +
                    '}';
        }

        @Override
        public UserInfo clone() {
            UserInfo o = null;
            try {
                // Field-by-field copy: primitives are copied by value, and strings and the list
                // reference are shared until the next step.
                o = (UserInfo) super.clone();
                if (this.dynamic_super_properties != null) {
                    // The list must be an ArrayList, or this cast throws ClassCastException, which
                    // the catch below does not handle.
                    ArrayList<DynamicSuperPropertiesBean> it = (ArrayList<DynamicSuperPropertiesBean>) this.dynamic_super_properties;
                    o.dynamic_super_properties = CommonUtil.deepCopy(it);
                }
            } catch (CloneNotSupportedException e) {
                // If this is reached, o is still null and the method returns null.
                e.printStackTrace();
            }
            return o;
        }
    }
}
