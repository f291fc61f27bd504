package com.dravoro.account_implementation.register.contract;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.base_library.base.IBaseView;

/**
 * A page where a new sign-up proves it owns an existing account (by one of its login ways) or
 * creates a new account instead.
 */
public interface RegisterVerifyView extends IBaseView {
    /** Verified; the account has no password yet and must set one. */
    void startSetRegisterPasswordForResult(LoginBean loginBean);

    /** Verified; the account has a password (the MD5 given when one was typed). */
    void verifySuccessWithAccountHasPassword(LoginBean loginBean, String encryptedPassword);

    /** A new account was created with the third-party login. */
    void createSocialMediaAsNewAccount(LoginBean loginBean);
}
