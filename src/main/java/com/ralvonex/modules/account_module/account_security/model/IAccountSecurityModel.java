/*
 * Declares the account-security requests, each returning a CancelableWithResourceLiveData typed
 * with its response bean. They cover login ways, the password check, email and phone verification
 * codes, and binding or unbinding phone, Facebook, Google, Kakao and WeChat.
 * AccountSecurityModelImpl implements every method by delegating to AccountSecurityApis. Binding
 * methods take a moveType flag, which the implementation forwards as moveMobile. The two logged-in
 * code senders take only a phone number, unlike sendPhoneVerifyCode, which also takes a country
 * code.
 */
package com.ralvonex.modules.account_module.account_security.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.account_security.model.bean.VerifyPasswordResultBean;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

/**
 * Only getUserLoginWays and checkWhetherNeedVerifyPassword return specific beans; every other
 * method returns BaseResponseBean.
 */
public interface IAccountSecurityModel {


    /**
     * Takes no parameters and returns the bean type that
     * AccountSecurityContract.View.refreshUserLoginWayInfo accepts.
     */
    CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays();


    /**
     * 验证密码是否正确
     *
     * @param confirmPassword
     */
    CancelableWithResourceLiveData<BaseResponseBean> verifyAccountPassword(String confirmPassword);

    /**
     * 发送绑定邮箱操作
     *
     * @param emailAddress
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendEmailBindEmail(String emailAddress);

    /**
     * 发送手机验证码
     *
     * @param countryCode
     * @param phoneNumber
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendPhoneVerifyCode(String phoneNumber, String countryCode);

    /**
     * 检查手机号弹窗 -- 发送手机验证码
     *
     * @param phoneNumber 手机号
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendCheckPhoneVerifyCodeWhenLoggedIn(String phoneNumber);

    /**
     * 绑定手机  -- 发送手机验证码
     *
     * @param phoneNumber 手机号
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendBindPhoneVerifyCodeWhenLoggedIn(String phoneNumber);

    /**
     * 检查手机号弹窗 -- 验证手机验证码
     *
     * @param code     手机验证码
     * @param phoneNum 手机号
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> verifyPhoneCodeLogined(String code, String phoneNum);

    /**
     * 检查是否需要验证密码
     *
     * @return
     */
    CancelableWithResourceLiveData<VerifyPasswordResultBean> checkWhetherNeedVerifyPassword();


    /**
     * 绑定手机作为登录方式
     *
     * @param phone
     * @param verifyCode
     * @param moveType
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindPhoneAsLoginWay(String phone, String verifyCode, boolean moveType);

    /**
     * 绑定Facebook
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindFacebook(String externalToken, boolean moveType);

    /**
     * 解绑Facebook
     *
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> unbindFacebook();

    /**
     * 绑定Google
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindGoogle(String externalToken, boolean moveType);

    /**
     * 解绑Google
     *
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> unbindGoogle();

    /**
     * 绑定Kakao
     *
     * @param openId
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindKakao(String openId, boolean moveType);

    /**
     * 取消Kakao的绑定
     */
    CancelableWithResourceLiveData<BaseResponseBean> unbindKakao();

    /**
     * 绑定微信
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindWeChat(String code, boolean moveType);

    /**
     * 解绑微信
     *
     * @return
     */
    CancelableWithResourceLiveData<BaseResponseBean> unbindWeChat();

}
