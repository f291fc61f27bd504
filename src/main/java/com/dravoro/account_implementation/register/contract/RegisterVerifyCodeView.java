package com.dravoro.account_implementation.register.contract;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;

/**
 * A page that creates the account (email or phone, with a password) at the end of sign-up.
 */
public interface RegisterVerifyCodeView extends IBaseView {
    /**
     * The account was created; its login answer, the account and the MD5 of its password.
     */
    void dealRegisterSuccess(LoginBean data, String account, String encryptedPassword);

    /**
     * @return true when the page has handled the error itself
     */
    boolean dealRegisterFailed(Resource<LoginBean> resource);
}
