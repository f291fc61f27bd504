package com.ralvonex.modules.account_module.common.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

public interface SendSmsWithBehaviorVerifyContract {
    interface IView extends IBaseView {
        void sendSmsCodeSuccess(String countryCodeText, String phoneNumberText);

        /**
         * Returns whether the view consumed the failure.
         */
        boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource);
    }

    interface IPresenter {
        /**
         * 带上行为验证信息的发送短信验证码接口
         *
         * @param verifyMethod      验证方式
         * @param challenge         极验的参数
         * @param validate          极验的参数
         * @param seccode           极验的参数
         * @param sessionId         STR-data的参数
         * @param sceneId           STR-data的参数
         * @param needCaptchaVerify 是否需要验证码验证
         */
        void sendSmsCodeBindBehaviorVerify(String countryCodeText, String phoneNumberText, String verifyMethod,
                                           String challenge, String validate, String seccode,
                                           String sessionId, String sceneId, boolean needCaptchaVerify);
    }
}
