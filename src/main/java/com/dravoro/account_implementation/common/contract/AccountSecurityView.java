package com.dravoro.account_implementation.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * An account-security page that sends an SMS code to the phone being linked.
 */
public interface AccountSecurityView extends IBaseView {
    void sendSmsCodeSuccess(String phoneCountryCode, String phone);

    /**
     * @return true when the page has handled the error itself
     */
    boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource);
}
