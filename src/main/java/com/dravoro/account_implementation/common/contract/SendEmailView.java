package com.dravoro.account_implementation.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * A page that sends an email (password reset link, or the link that binds an email).
 */
public interface SendEmailView extends IBaseView {
    void sendEmailSuccess(String email);

    /**
     * @return true when the page has handled the error itself
     */
    boolean sendEmailFailed(Resource<BaseResponseBean> resource);
}
