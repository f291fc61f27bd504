package com.dravoro.account_implementation.common.biz;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.base_library.utils.StringUtils;

import java.util.List;

/**
 * Login ways by type (1 email, 2 WeChat, 3 Facebook, 5 Kakao, 6 phone, 10 Google, 23 Naver):
 * their names, and which of them an account has.
 */
public class LoginWayHelper extends UserLoginWaysBiz {

    /**
     * The active login way of the given type among an existing account's login ways, or null.
     */
    @Nullable
    public AccountExistResultBean.ResultBean.LoginWaysBean checkExistSpecialActiveLoginWay(int loginWayType, List<AccountExistResultBean.ResultBean.LoginWaysBean> loginWays) {
        if (loginWays == null) {
            return null;
        }
        for (AccountExistResultBean.ResultBean.LoginWaysBean loginWay : loginWays) {
            if (loginWay.user_type == loginWayType && loginWay.isActive()) {
                return loginWay;
            }
        }
        return null;
    }

    /**
     * "Verify with ..." for the given login way.
     */
    public String getVerifyDescriptionText(Context context, int loginWayType) {
        return StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1", getNameAccordingLoginWayType(context, loginWayType));
    }

    /**
     * The login way's name as the analytics events give it.
     */
    public static String getGANameAccordingLoginWayType(int loginWayType) {
        switch (loginWayType) {
            case 1:
                return "Email";
            case 2:
                return "WeChat";
            case 3:
                return "Facebook";
            case 5:
                return "Kakao";
            case 6:
                return "Phone";
            case 10:
                return "Google";
            case 23:
                return "Naver";
            default:
                return "";
        }
    }
}
