package com.dravoro.account_implementation.account.account_security.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * A page that sends an SMS code to the account's phone before a login way is linked or
 * unlinked without a password.
 */
public interface LinkLoginWayView extends IBaseView {
    void sendSmsCodeSuccess(String phoneCountryCode, String phone, int loginWay, int actionType);

    /**
     * @return true when the page has handled the error itself
     */
    boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource);
}
