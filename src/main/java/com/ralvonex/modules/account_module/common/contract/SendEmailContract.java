/*
 * Pairs a presenter that asks for an email to be sent with a view that gets the address back on
 * success, or a failure resource through a boolean-returning callback.
 */
package com.ralvonex.modules.account_module.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

public interface SendEmailContract {
    interface IPresenter {
        void requestSendEmail(final String email);
    }

    interface IView extends IBaseView {
        void sendEmailSuccess(final String email);

        boolean sendEmailFailed(final Resource<BaseResponseBean> resource);
    }
}
