/*
 * Event holding, in a public field, the LoginBean given to its constructor.
 */
package com.ralvonex.modules.account_module.common.event;

import com.ralvonex.modules.account_module.common.bean.LoginBean;

public class RegisterSuccessEvent {

    public LoginBean mLoginBean;

    public RegisterSuccessEvent(LoginBean loginBean) {
        this.mLoginBean = loginBean;
    }
}
