package com.dravoro.account_implementation.account.forget_password.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * A page that sets the new password at the end of a password reset.
 */
public interface ResetPasswordView extends IBaseView {
    void resetSuccess();
}
