package com.dravoro.account_external.service.interfaces;

import com.dravoro.account_external.bean.account.UserInfoBean;

/**
 * Result callback for a user-info request; each outcome arrives through one of these methods.
 */
public interface CallBack {
    void onSuccess(UserInfoBean.UserInfo userInfo);

    void onFailed();

    /**
     * 处置未登录返回
     *
     * @return ture 处理 false 未处理
     */
    boolean onNotLoginError();

    /**
     * 处置其他返回
     *
     * @return ture 处理 false 未处理
     */
    boolean onOtherError();
}
