package com.dravoro.account_implementation.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * A screen that sends an SMS code and then counts down until it may be sent again.
 */
public interface CountDownView extends IBaseView {
    /**
     * The code was sent to the given number; the countdown starts.
     */
    void sendSmsCodeSuccess(String phoneCountryCode, String phone);

    /**
     * Sending failed.
     *
     * @return true when the screen has handled the error itself
     */
    boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource);
}
