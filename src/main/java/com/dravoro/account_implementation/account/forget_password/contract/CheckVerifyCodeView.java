package com.dravoro.account_implementation.account.forget_password.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * The page where the SMS code of a password reset is typed.
 */
public interface CheckVerifyCodeView extends IBaseView {
    /**
     * The code was wrong: clear it and show the backend's message.
     */
    void clearVerifyCodeContent(String errorMessage);
}
