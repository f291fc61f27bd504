/*
 * Issues the account-recovery HTTP requests. Each method builds a service through
 * HttpServiceCreator and returns that call's CancelableWithResourceLiveData unchanged for a
 * presenter to observe. Three of the methods go to ForgetPasswordApis, while the SMS send goes
 * through RegisterApis.
 */
package com.ralvonex.modules.account_module.forget_password.model;

import android.text.TextUtils;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.forget_password.api.ForgetPasswordApis;
import com.ralvonex.modules.account_module.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.ralvonex.modules.account_module.register.api.RegisterApis;

public class ForgetPasswordModelImpl implements IForgetPwdModel {

    @Override
    public CancelableWithResourceLiveData<ResetPasswordVerifyResultBean> requestResetPasswordOrderVerfifyInfo(String token, int type) {
        // The token and type are forwarded as given; ForgetPwdCheckVerifyCodePresenterImpl
        // supplies the token from a phone-code check that has passed.
        return HttpServiceCreator.create(ForgetPasswordApis.class).requestResetPasswordOrderVerfifyInfo(token, type);
    }

    /**
     * 重置新密码接口
     */
    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> requestResetPassword(String token, String password, String confirm, String order_number) {
        // Both the new password and its confirmation are sent, together with the order_number the
        // caller supplies.
        return HttpServiceCreator.create(ForgetPasswordApis.class).requestResetPassword(token, password, confirm, order_number);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> requestSendFindPasswordEmail(String email, int is_curr_lang) {
        return HttpServiceCreator.create(ForgetPasswordApis.class).findPasswordSendEmail(email, 1);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendPasswordForgetSmsBindBehaviorVerify(String country_code, String mobile, String csrf_token, String jt, String sig, String session_id, String appFileName, boolean isVoice) {
        // A fixed "1" is always sent as is_australia, whatever country_code holds.
        String is_australia = "1";
        // A null or empty mobile is replaced by "", so the request never carries null for it.
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        }
        return HttpServiceCreator.create(RegisterApis.class).sendPhoneVerifyCodeBindBehaviorVerify(country_code, is_australia, mobile, csrf_token, jt, sig, session_id, appFileName, isVoice);
    }
}
