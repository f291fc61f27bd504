/*
 * Pairs a presenter that asks for an SMS code by country code and phone with a view that gets both
 * values on success, or a failure resource through a boolean-returning callback.
 */
package com.ralvonex.modules.account_module.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

public interface SendSmsCodeContract {
    interface IPresenter {
        void requestSendSmsCode(final String countryCode, final String phone);
    }

    interface IView extends IBaseView {
        void sendSmsCodeSuccess(final String countryCode, final String phone);

        boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource);
    }
}
