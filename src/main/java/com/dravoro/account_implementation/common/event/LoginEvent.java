package com.dravoro.account_implementation.common.event;

import com.dravoro.account_external.bean.LoginBean;

/**
 * Posted when registration or login has finished, with the login result. It is an
 * {@link com.dravoro.account_external.eventbus.LoginEvent}, so subscribers of the public event
 * receive it too.
 */
public class LoginEvent extends com.dravoro.account_external.eventbus.LoginEvent {
    public LoginBean loginBean;
    public boolean restoreAccountSuccess;

    public LoginEvent(LoginBean loginBean) {
        this(loginBean, false);
    }

    public LoginEvent(LoginBean loginBean, boolean restoreAccountSuccess) {
        this.loginBean = loginBean;
        this.restoreAccountSuccess = restoreAccountSuccess;
    }
}
