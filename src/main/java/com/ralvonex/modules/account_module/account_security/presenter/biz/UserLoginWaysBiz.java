/*
 * Stateless helpers that interpret login-way data from the backend. They build a single mapping
 * bean from a type and a linked flag, find the entry of a given type in a list, and map integer
 * type codes to display names, analytics labels or verify prompts. The name and label methods use
 * the same codes, and a code matching none of their branches yields an empty string.
 */
package com.ralvonex.modules.account_module.account_security.presenter.biz;

import android.content.Context;

import com.ralvonex.R;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 根据用户的登录方式列表信息进行业务处理
 *
 */
public class UserLoginWaysBiz {

    /**
     * 根据后台返回的信息，生成某种登录方式的VO
     *
     * @param type
     * @param isLinked
     * @return
     */
    public UserLoginWaysResultBean.ResultBean.UserMappingBean generateLoginWayInfo(int type, int isLinked) {
        // Only user_type and status are set; every other field keeps its default.
        UserLoginWaysResultBean.ResultBean.UserMappingBean tempInfo = new UserLoginWaysResultBean.ResultBean.UserMappingBean();
        tempInfo.user_type = type;
        // Only isLinked equal to 1 gives status 0 (linked). Any other value, for example 0 or 2,
        // gives -1 (unlinked), the two states the bind-status models branch on.
        if (isLinked == 1) {
            tempInfo.status = 0;
        } else {
            tempInfo.status = -1;
        }
        return tempInfo;
    }

    /**
     * 根据数字类型，获得某种登录方式的有关信息
     *
     * @param type
     * @param user_mapping
     * @return
     */
    public UserLoginWaysResultBean.ResultBean.UserMappingBean getSpecialLoginWayInfo(int type, List<UserLoginWaysResultBean.ResultBean.UserMappingBean> user_mapping) {
        // user_mapping must not be null. The first entry with a matching user_type is returned, so
        // later duplicates are ignored; null means no entry of that type.
        for (UserLoginWaysResultBean.ResultBean.UserMappingBean loginBean : user_mapping) {
            if (type == loginBean.user_type) {
                return loginBean;
            }
        }
        return null;
    }

    /**
     * Type codes not covered below, such as 4, return an empty string rather than null.
     */
    public String getNameAccordingLoginWayType(Context context, int loginWayType) {
        String loginWayName = "";
        if (loginWayType == 1) {
            loginWayName = context.getString(R.string.account_register_verify_name_email);
        } else if (loginWayType == 2) {
            loginWayName = context.getString(R.string.account_register_verify_name_wechat);
        } else if (loginWayType == 6) {
            loginWayName = context.getString(R.string.account_register_verify_name_phone);
        } else if (loginWayType == 5) {
            loginWayName = context.getString(R.string.account_register_verify_name_kakao);
        } else if (loginWayType == 3) {
            loginWayName = context.getString(R.string.account_register_verify_name_facebook);
        }else if (loginWayType == 10) {
            loginWayName = context.getString(R.string.account_register_verify_name_google);
        }
        return loginWayName;
    }
    /**
     * Uses the same codes as getNameAccordingLoginWayType but returns fixed English labels for
     * analytics instead of localized resources, so both methods need the same branch when a type
     * is added.
     */
    public String getGANameAccordingLoginWayType(int loginWayType) {
        String loginWayName = "";
        if (loginWayType == 1) {
            loginWayName = "Email";
        } else if (loginWayType == 2) {
            loginWayName = "Wechat";
        } else if (loginWayType == 6) {
            loginWayName = "Phone Number";
        } else if (loginWayType == 5) {
            loginWayName = "Kakao";
        } else if (loginWayType == 3) {
            loginWayName = "Facebook";
        }else if (loginWayType == 10) {
            loginWayName = "Google";
        }
        return loginWayName;
    }

    /**
     * 查询当前的登录方式里，是否有已经绑定并状态生效的对应登录方式
     *
     * @param loginWays
     * @return
     */
    public AccountExistResultBean.ResultBean.LoginWaysBean checkExistSpecialActiveLoginWay(int loginWayType, ArrayList<AccountExistResultBean.ResultBean.LoginWaysBean> loginWays) {
        // A null list is treated like an empty one and yields null.
        if (loginWays != null) {
            for (AccountExistResultBean.ResultBean.LoginWaysBean loginWayBean : loginWays) {
                if (loginWayType == loginWayBean.user_type) {
                    // An inactive entry of the right type is skipped, not returned, so the loop
                    // goes on to any later entry of that type that is active.
                    if (loginWayBean.isActive()) {
                        return loginWayBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获得第二步验证页面里，对应的验证登录方式的描述文字，邮箱手机不同
     * @param context
     * @param loginWayType
     * @return
     */
    public String getVerifyDescriptionText(Context context, int loginWayType) {
        String verifyDescriptionText;
        // Only type 6 gets the phone prompt; every other type, including unknown ones, gets the
        // email prompt.
        if (loginWayType == 6) {
            verifyDescriptionText = context.getString(R.string.account_register_phone_verify_prompt);
        } else {
            verifyDescriptionText = context.getString(R.string.account_register_email_verify_prompt);
        }
        return verifyDescriptionText;
    }
}
