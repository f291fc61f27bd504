/*
 * Pairs the account-security screen's callbacks with the presenter's actions for reading login
 * ways, binding email or phone, and binding or unbinding social logins. View extends IBaseView,
 * while Presenter extends nothing here. Several presenter methods take isNeedSkipVerifyPassword.
 * The View opens password verification with startVerifyAccountPassword, whose startCode parameter
 * shares its name with the one in LinkCheckPasswordContract's success callback.
 */
package com.ralvonex.modules.account_module.account_security.contract;

import androidx.annotation.NonNull;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

/**
 * description: 账号安全契约类
 */

public interface AccountSecurityContract {

    interface View extends IBaseView{

        /**
         * Callers must pass a non-null bean; it is the same type that
         * IAccountSecurityModel.getUserLoginWays yields.
         */
        void refreshUserLoginWayInfo(@NonNull UserLoginWaysResultBean loginWaysInfo);

        // 显示是否要绑定连接登录方式的对话框
        void showDialogLinkSocialMediaLoginMethodOfOther(int socialType, String email);

        // 显示只剩一个登录方式，需要绑定备用登录方式的对话框
        void showDialogLinkSocialMediaOnlyLoginMethod(int socialType);

        // 显示更新密码的对话框
        void showDialogSetPasswordFirst(int socialType);

        // 调起输入密码的页面
        void startVerifyAccountPassword(int startCode, int position);

        /**
         * 解绑成功
         */
        void unLinkedSuccess();

        // 触发调用第三方登录
        void triggerSocialMediaLogin(int socialType);

    }

    interface Presenter {

        void getUserLoginWayInfo();

        // 开始绑定邮箱，先跳转设置密码界面，再绑定邮箱
        void startEmailSendPage(UserLoginWaysResultBean.ResultBean.UserMappingBean userLoginWaysResultBean);

        // 开始发送验证邮箱的请求
        void startBindEmail(boolean isNeedSkipVerifyPassword, UserLoginWaysResultBean.ResultBean.UserMappingBean userLoginWaysResultBean);

        // 绑定手机号码作为一种登录方式，跳到发送手机验证码的界面
        void bindPhone(boolean isNeedSkipVerifyPassword);

        /**
         * 处理社交媒体的绑定
         *
         * @param socialMediaAction
         * @param isBind
         * @param bindPosition
         */
        void dealSocialMediaAction(int socialMediaAction, boolean isBind, int bindPosition);

        // 绑定第三方社交媒体的登录方式
        void bindFaceBook(String token, boolean isNeedSkipVerifyPassword);

        // 绑定谷歌登录
        void bindGoogle(String token, boolean isNeedSkipVerifyPassword);

        /**
         * 绑定Kakao登录
         *
         * @param token
         */
        void bindKakao(String token, boolean isNeedSkipVerifyPassword);

        // 取消绑定各种社交媒体登录
        void unBindSocialMedia(int socialMediaType);

        /**
         * 微信绑定
         */
        void bindWeChat(String token, boolean isNeedSkipVerifyPassword);

        /**
         * 取消Kakao账号的绑定
         */
        void unBindKaKao();


        /**
         * These no-argument unbind calls sit beside unBindSocialMedia, which selects the platform
         * by an int type instead.
         */
        void unBindGoogle();

        void unBindWeChat();


        void unBindFacebook();
    }
}
