package com.dravoro.account_implementation.account.account_security.contract;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;

/**
 * Links and unlinks the login ways of the logged-in account.
 */
public interface AccountSecurityPresenter {
    /**
     * @param maskStatus the privacy mask of the page (1 shows login ids unmasked)
     */
    void getUserLoginWayInfo(int maskStatus);

    void startBindEmail(UserLoginWaysResultBean loginWays);

    void startEmailSendPage(UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWay);

    void bindPhone(UserLoginWaysResultBean loginWays);

    /**
     * @param actionType 1 link, 2 unlink
     */
    void dealSocialMediaAction(int loginWayType, UserLoginWaysResultBean loginWays, int actionType);

    void bindFaceBook(String token, boolean forceBind);

    void bindGoogle(String token, boolean forceBind);

    void bindKakao(String token, boolean forceBind);

    void bindNaver(String token, boolean forceBind);

    void bindWeChat(String token, boolean forceBind);

    void unBindSocialMedia(int loginWayType);
}
