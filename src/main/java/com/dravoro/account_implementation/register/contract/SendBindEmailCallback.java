package com.dravoro.account_implementation.register.contract;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Result of sending the email that verifies a new account's address.
 */
public interface SendBindEmailCallback {
    void dealSendBindEmailSuccess(BaseResponseBean bean);

    /**
     * @return true when the page has handled the error itself
     */
    boolean dealSendBindEmailFailed(Resource<BaseResponseBean> resource);
}
