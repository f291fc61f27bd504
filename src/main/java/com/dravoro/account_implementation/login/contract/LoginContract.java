package com.dravoro.account_implementation.login.contract;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;

/**
 * A page that logs in with an account (email or phone) and a password.
 */
public interface LoginContract extends IBaseView {
    /**
     * @param account           the email or the backend form of the phone number
     * @param passwordEncrypted the MD5 of the password that was sent
     * @param isCredential      the account and password came from saved credentials
     */
    void doLoginSuccess(String account, String passwordEncrypted, boolean isCredential, LoginBean data);

    /**
     * @return true when the page has handled the error itself
     */
    boolean doLoginFailed(Resource<LoginBean> resource);

    /**
     * The account is being deleted and may still be restored.
     */
    default void doAccountInDeletion(AccountCloseInfo accountCloseInfo) {
    }
}
