package com.dravoro.account_implementation.account.account_security.contract;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.base_library.base.IBaseView;

/**
 * The account-security page: the account's login ways, which can be linked and unlinked.
 * Login ways: 1 email, 2 WeChat, 3 Facebook, 5 Kakao, 6 phone, 10 Google, 23 Naver; actions:
 * 1 link, 2 unlink.
 */
public interface AccountSecurityView extends IBaseView {
    void refreshUserLoginWayInfo(@NonNull UserLoginWaysResultBean result);

    /** The third-party account is another account's login way; the user may take it over. */
    void showDialogLinkSocialMediaLoginMethodOfOther(int otherLoginWayType, String socialMediaAccessToken);

    /** The third-party account is another account's only login way, so it can't be taken. */
    void showDialogLinkSocialMediaOnlyLoginMethod(int onlyLoginWayType);

    /** An account without a password can't unlink a login way. */
    void showDialogSetPasswordFirst(int loginWayType);

    /** The change needs the account password first. */
    void startVerifyAccountPassword(int loginWayType, int actionType);

    /** The change needs an SMS code to the account's phone first (account without password). */
    void triggerBehaviorVerify(int loginWayType, int actionType, String phoneCountryCode, String phone);

    /** Log in with the third party to get the token to link. */
    void triggerLinkSocialMediaLogin(int loginWayType);

    void unLinkedSuccess();
}
