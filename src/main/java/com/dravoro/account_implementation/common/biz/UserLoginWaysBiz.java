/*
 * Maps numeric login-way types to display names and finds a user's binding for a given type. Both
 * methods take the type as an int code from the caller and share no state.
 */
package com.dravoro.account_implementation.common.biz;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.R;

import java.util.List;

public class UserLoginWaysBiz {

    /**
     * Types 3, 5, 2, 6, 1, 10 and 23 each return their own string resource, and any other type
     * returns an empty string. Example: 1 gives account_register_verify_name_email, while 99 gives
     * "".
     */
    public String getNameAccordingLoginWayType(Context context, int loginWayType) {
        if (loginWayType == 3) {
            return context.getString(R.string.account_register_verify_name_facebook);

        } else if (loginWayType == 5) {
            return context.getString(R.string.account_register_verify_name_kakao);

        } else if (loginWayType == 2) {
            return context.getString(R.string.account_register_verify_name_wechat);

        } else if (loginWayType == 6) {
            return context.getString(R.string.account_register_verify_name_phone);

        } else if (loginWayType == 1) {
            return context.getString(R.string.account_register_verify_name_email);

        } else if (loginWayType == 10) {
            return context.getString(R.string.account_register_verify_name_google);

        } else if (loginWayType == 23) {
            return context.getString(R.string._31000);

        } else {
            return "";
        }
    }


    @Nullable
    public UserLoginWaysResultBean.ResultBean.UserMappingBean getSpecialLoginWayInfo(int loginWayType, List<UserLoginWaysResultBean.ResultBean.UserMappingBean> loginWayList) {
        // Type 23 returns null whenever NaverLoginConfig reports that initialization failed,
        // before the list is read.
        if (loginWayType == 23 && !NaverLoginConfig.getInitializeSucceed()) {
            return null;
        }

        // Returns the first entry whose user_type matches, so any later duplicates are ignored.
        // loginWayList must be non-null once this loop is reached.
        for (UserLoginWaysResultBean.ResultBean.UserMappingBean userMapping : loginWayList) {
            if (loginWayType == userMapping.user_type) {
                return userMapping;
            }
        }

        return null;
    }
}
