/*
 * Declares the recovery requests a presenter can start; each one returns live data that the
 * presenter observes for the result.
 */
package com.ralvonex.modules.account_module.forget_password.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.forget_password.model.bean.ResetPasswordVerifyResultBean;

public interface IForgetPwdModel {
    /**
     * Yields the verify result whose result.email_hide_len decides, in
     * ForgetPwdCheckVerifyCodePresenterImpl, which screen comes next.
     */
    CancelableWithResourceLiveData<ResetPasswordVerifyResultBean> requestResetPasswordOrderVerfifyInfo(String token, int type);

    /**
     * Sends the new password and its confirmation, tied to the token and order number.
     */
    CancelableWithResourceLiveData<BaseResponseBean> requestResetPassword(String token, String password, String confirm, String order_number);

    CancelableWithResourceLiveData<BaseResponseBean> requestSendFindPasswordEmail(String email, int is_curr_lang);

    /**
     * 忘记密码 - 发送短信验证码
     * */
    CancelableWithResourceLiveData<BaseResponseBean> sendPasswordForgetSmsBindBehaviorVerify(String country_code, String mobile, String csrf_token, String jt, String sig, String session_id, String appFileName, boolean isVoice);
}
