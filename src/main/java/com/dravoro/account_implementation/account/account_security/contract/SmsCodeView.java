package com.dravoro.account_implementation.account.account_security.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * A page where the logged-in user types the SMS code sent to a phone number.
 */
public interface SmsCodeView extends IBaseView {
    void verifyCodeCheckSuccess(String phoneCountryCode, String phone);

    /**
     * @return true when the page has handled the error itself
     */
    boolean verifyCodeIsWrong(Resource<BaseResponseBean> resource);
}
