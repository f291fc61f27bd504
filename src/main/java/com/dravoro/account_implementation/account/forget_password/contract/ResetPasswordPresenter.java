package com.dravoro.account_implementation.account.forget_password.contract;

/**
 * Sets the new password of a reset proven by the SMS-code token.
 */
public interface ResetPasswordPresenter {
    /**
     * @param email       the account's email as the user completed it ("" when not asked)
     * @param name        the account holder's first name ("" when not asked)
     * @param newPassword the MD5 of the new password
     */
    void requestResetPassword(String verifyCodeToken, String email, String name, String newPassword);
}
