package com.ralvonex.modules.account_module.account_security.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * description:  校验Android端发送的验证码
 */

public interface LinkPhoneCheckVerifyCodeContract {

    /**
     * View for checking the code sent to the phone while logged in.
     */
    interface IView extends IBaseView{
        /**
         * 验证码校验成功
         * @param phone  手机号码
         * @param code   国家代码
         */
        void verifyCodeCheckSuccess(String phone, String code);

        /**
         * 验证码是否已经过期了
         * @param verifyCodeResult
         * @return     true 代表已经过期或者验证码错误   false则与返回值无关
         */
        boolean verifyCodeIsWrong(Resource<BaseResponseBean> verifyCodeResult);
    }

    /**
     * Presenter sends the code, phone and country code for verification.
     */
    interface IPresenter{

        /**
         * 请求校验验证码的接口
         * @param verifyCode   验证码
         * @param mobilePhone  手机号
         * @param countryCode  国家号
         */
        void requestVerifyPhoneCodeWithLogged(String verifyCode, String mobilePhone, String countryCode);

    }
}
