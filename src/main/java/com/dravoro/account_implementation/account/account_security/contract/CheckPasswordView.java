package com.dravoro.account_implementation.account.account_security.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * A page that asks for the account password before a login way is changed.
 */
public interface CheckPasswordView extends IBaseView {
    void verifyAccountPasswordSuccess(int loginWay);
}
