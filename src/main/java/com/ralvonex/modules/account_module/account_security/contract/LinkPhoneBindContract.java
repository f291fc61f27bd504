package com.ralvonex.modules.account_module.account_security.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * description:  登录后绑定手机号码作为登录方式的契约类，这个可能包括两个子模块：
 * 1. 个人中心绑定手机
 * 2. 登录模块中的，已经存在userUuid的绑定。
 * 3. 这里统一下发movePhone参数，这个控制着成功之后的挪机状态呈现与优惠券弹窗呈现
 */
public interface LinkPhoneBindContract {

    /**
     * View notified once the phone is bound as a login way.
     */
    interface IView extends IBaseView{
        /**
         * 绑定手机作为一种登录方式成功
         * @param phone     手机号码
         * @param countryCode  国家代码
         * @param verifyCode   验证码
         */
        void bindPhoneAsLoginWaySuccess(String phone, String countryCode, String verifyCode);
    }

    /**
     * moveMobile is passed through to the server and, per the class note, drives the move-phone
     * and coupon display after success.
     */
    interface IPresenter{

        /**
         * 请求绑定手机作为一种登录方式
         * @param phone  手机号码
         * @param verifyCode   验证码
         * @param countryCode  国家代码
         * @param moveMobile   搬机状态
         */
        void requestBindPhoneAsLoginWay(String phone, String verifyCode, String countryCode, boolean moveMobile);
    }

}
