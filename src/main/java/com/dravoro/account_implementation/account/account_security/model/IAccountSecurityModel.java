/*
 * Contract for the account security data layer: every method returns a
 * CancelableWithResourceLiveData that carries the server response. AccountSecurityModelImpl is the
 * implementation in view, and it maps each method onto one AccountSecurityApis endpoint. Most
 * methods mirror the endpoint's parameters, while the two logged-in SMS helpers hide the code
 * type.
 */
package com.dravoro.account_implementation.account.account_security.model;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyPasswordResultBean;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public interface IAccountSecurityModel {
    CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays();


    /**
     * verifyTypeList may be empty, in which case no verify type is sent alongside the password.
     */
    CancelableWithResourceLiveData<VerifyTokenResultBean> verifyAccountPassword(String verifyPassword, int... verifyTypeList);

    //检查是否需要登录态密码验证
    CancelableWithResourceLiveData<VerifyPasswordResultBean> checkWhetherNeedVerifyPassword();


    //发送验证码
    CancelableWithResourceLiveData<BaseResponseBean> sendPhoneVerifyCode(String phone, String codeType);

    /**
     * Takes only the phone number. The implementation supplies code type "1".
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendBindPhoneVerifyCodeWhenLoggedIn(String phone);

    /**
     * Takes only the phone number. The implementation supplies code type "0".
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendCheckPhoneVerifyCodeWhenLoggedIn(String phone);

    /**
     * An empty or null captchaSeqNo is accepted; the implementation sends it as "".
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendBindAccountPhoneVerifyCodeWithBehaviorVerify(String phoneNum, String captchaSeqNo, String captchaType, String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline, String action);

    //发送绑定邮箱验证邮件
    CancelableWithResourceLiveData<BaseResponseBean> sendEmailBindEmail(String email, String bindSource);

    //验证登录之后的手机号验证码
    CancelableWithResourceLiveData<BaseResponseBean> verifyPhoneCodeLogined(String phoneNum, String code);


    CancelableWithResourceLiveData<BaseResponseBean> bindFacebook(String fbToken, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> unbindFacebook();

    /**
     * In the implementation, verifyCodeLoginToken fills the mobile field and verifyCode fills the
     * password field.
     */
    CancelableWithResourceLiveData<BaseResponseBean> bindPhoneAsLoginWay(String verifyCodeLoginToken, String verifyCode, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> bindGoogle(String loginToken, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> bindWeChat(String loginToken, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> bindKakao(String loginToken, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> bindNaver(String loginToken, boolean forceBind);

    CancelableWithResourceLiveData<BaseResponseBean> unbindWeChat();

    CancelableWithResourceLiveData<BaseResponseBean> unbindKakao();

    CancelableWithResourceLiveData<BaseResponseBean> unbindNaver();

    CancelableWithResourceLiveData<BaseResponseBean> unbindGoogle();

    /**
     * Overload of getUserLoginWays that also sends showOriginal to the server as show_original.
     */
    CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays(int showOriginal);
}
