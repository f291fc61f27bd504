package com.dravoro.account_implementation.common.event;

import com.dravoro.account_external.bean.LoginBean;

/**
 * Posted when a registration has finished, with the login result of the new account.
 */
public class LoginEvent {
    public LoginBean mLoginBean;
    public boolean restoreAccountSuccess;

    public LoginEvent(LoginBean loginBean) {
        this(loginBean, false);
    }

    public LoginEvent(LoginBean loginBean, boolean restoreAccountSuccess) {
        this.mLoginBean = loginBean;
        this.restoreAccountSuccess = restoreAccountSuccess;
    }
}
