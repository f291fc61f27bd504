/*
 * Drives the account-security screen: it loads the user's login ways, starts linking or unlinking
 * for email, phone and the social platforms, and reports each result back through the view and the
 * event bus. Every request goes to the model and is observed against the view's lifecycle owner.
 * When a password check applies, the model is first asked whether verification is required. If it
 * is, the view opens the password step with the same type and action codes; otherwise the flow
 * goes straight on to the email page, the phone input page, the platform login or the unlink call.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.account_security.contract.AccountSecurityContract;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;
import com.ralvonex.modules.account_module.account_security.model.bean.VerifyPasswordResultBean;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.account_security.view.LinkEmailInputActivity;
import com.ralvonex.modules.account_module.account_security.view.LinkEmailSendDefaultActivity;
import com.ralvonex.modules.account_module.account_security.view.LinkPhoneInputActivity;
import com.ralvonex.modules.account_module.account_security.view.LinkSuccessActivity;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.ralvonex.modules.account_module.common.event.LinkActionSuccessEvent;
import com.ralvonex.modules.account_module.common.event.RefreshAccountLoginWaysEvent;

public class AccountSecurityPresenterImpl implements AccountSecurityContract.Presenter {

    /**
     * Every callback below reaches back through this view for its lifecycle owner, context,
     * progress view and error view, so those must be usable whenever a request finishes.
     */
    private final AccountSecurityContract.View mView;
    /**
     * Built here rather than passed in, so each presenter instance owns its own model.
     */
    private final IAccountSecurityModel mModel;
    /**
     * Only used to build the payload of LinkActionSuccessEvent. The second argument is 1 after a
     * link and 2 after an unlink, matching the actionType codes of the password check.
     */
    private UserLoginWaysBiz mUserLoginWaysBiz;

    /**
     * Only stores the view; nothing is asked of it until one of the request methods runs.
     */
    public AccountSecurityPresenterImpl(AccountSecurityContract.View view) {
        this.mView = view;
        this.mModel = new AccountSecurityModelImpl();
        this.mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    public void getUserLoginWayInfo() {
        // Only the success path is overridden; loading and errors are left to AbstractObserver and
        // the network error view it is given.
        mModel.getUserLoginWays().observe(mView.getLifecycleOwner(), new AbstractObserver<UserLoginWaysResultBean>(mView.getNetworkErrorView()) {

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean data) {
                super.dealSuccess(data);
                // super.dealSuccess runs first so the base handling happens before the view
                // redraws the login ways.
                mView.refreshUserLoginWayInfo(data);
            }

        });
    }


    @Override
    public void startBindEmail(boolean isCheckedPassword, UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWayBean) {
        // The email bean is carried through the password check so the same page choice can be made
        // afterwards. For example, with isCheckedPassword true and the server not requiring
        // verification, the check's success path ends in startEmailSendPage with this bean.
        if (isCheckedPassword) {
            checkWhetherNeedVerifyPassword(1, 1, emailLoginWayBean);
        } else {
            startEmailSendPage(emailLoginWayBean);
        }
    }


    @Override
    public void startEmailSendPage(UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWayBean) {
        // A null bean opens nothing, which also covers a null passed through the check flow.
        if (emailLoginWayBean != null) {
            // Status 3 opens the send-default page and any other status opens the input page; both
            // receive the bean's login_id.
            if (emailLoginWayBean.status == 3) {
                LinkEmailSendDefaultActivity.start(mView.getContext(), emailLoginWayBean.login_id);
            } else {
                LinkEmailInputActivity.start(mView.getContext(), emailLoginWayBean.login_id);
            }
        }
    }

    @Override
    public void bindPhone(boolean isCheckedPassword) {
        // Type 6 is the code the check's success path maps to the phone input page. The direct
        // path starts that page with false, while the path through the check starts it with true.
        if (isCheckedPassword) {
            checkWhetherNeedVerifyPassword(6, 1, null);
        } else {
            LinkPhoneInputActivity.start(mView.getContext(), false);
        }
    }


    /**
     * The platform code doubles as the check's type, so after a check it comes back unchanged to
     * triggerSocialMediaLogin or unBindSocialMedia. Any actionType other than 2 is handled as a
     * link.
     */
    @Override
    public void dealSocialMediaAction(int platForm, boolean isCheckedPassword, int actionType) {
        if (actionType == 2) { //解绑操作
            if (isCheckedPassword) { //需要校验密码，用 actionType = 2 做校验密码的结果回调判断
                checkWhetherNeedVerifyPassword(platForm, 2, null);
            } else { //不需要校验密码，展示弹窗，提示先设置密码（Setting password first）
                mView.showDialogSetPasswordFirst(platForm);
            }
        } else { //绑定事件
            if (isCheckedPassword) {//当前用户需要校验密码，用 actionType = 1 做校验密码的结果回调判断
                checkWhetherNeedVerifyPassword(platForm, 1, null);
            } else { //不需要校验密码，直接触发对应的三方账号登录，返回对应的token
                mView.triggerSocialMediaLogin(platForm);
            }
        }
    }


    /**
     * 判断 是否需要调用验证 密码接口
     *
     * @param type            登录方式类型
     * @param actionType      1:isClickLink ,2:isClickUnlink
     * @param emailLoginWayBean 目前只有邮箱 需要，目的是 是否是 有邮箱未验证的情况，如果是跳转到邮箱验证界面
     */
    private void checkWhetherNeedVerifyPassword(int type, int actionType, UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWayBean) {

        // This uses the plain AbstractObserver, so the progress dialog opened on loading has to be
        // closed by hand on the paths that leave the screen or hand off.
        mModel.checkWhetherNeedVerifyPassword().observe(mView.getLifecycleOwner(), new AbstractObserver<VerifyPasswordResultBean>(mView.getNetworkErrorView()) {

            @Override
            public void dealLoading() {
                mView.getLoadProgressView().showProgressDialog();
            }

            // The dialog is closed before the base error handling runs, so an error never leaves
            // it showing.
            @Override
            public boolean dealOtherError(Resource<VerifyPasswordResultBean> resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealOtherError(resource);
            }

            @Override
            public void dealSuccess(@NonNull VerifyPasswordResultBean data) {
                super.dealSuccess(data);
                // When the server requires verification, the view gets the same type and
                // actionType so the password step can resume the original request.
                if (data.result.require_verify) {
                    mView.getLoadProgressView().dismissProgressDialog();
                    mView.startVerifyAccountPassword(type, actionType);
                } else {
                    // Type 1 is the code startBindEmail passes, so it continues to the email page
                    // using the bean captured by this call.
                    if (type == 1) {
                        mView.getLoadProgressView().dismissProgressDialog();
                        startEmailSendPage(emailLoginWayBean);
                    } else if (type == 6) {
                        mView.getLoadProgressView().dismissProgressDialog();
                        LinkPhoneInputActivity.start(mView.getContext(), true);
                    } else {
                        if (actionType == 1) { //绑定操作
                            mView.triggerSocialMediaLogin(type);
                        } else {
                            unBindSocialMedia(type);
                        }
                    }
                }
            }
        });

    }

    /************************************************************************************
     * 绑定
     ***********************************************************************************/


    /**
     * 绑定 Facebook
     *
     * @param facebookToken
     * @param isCheckedPassword 是否 需要校验密码
     */
    @Override
    public void bindFaceBook(String facebookToken, boolean isCheckedPassword) {
        // ObserverWithProgressView is given both the progress view and the error view. Only
        // success and non-network errors are overridden here.
        mModel.bindFacebook(facebookToken, isCheckedPassword).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                // Code 3 is used both for the success page and for the event payload, with 1
                // marking a link.
                LinkSuccessActivity.startLinkSocialMediaSuccess(mView.getContext(), 3);
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(3, 1)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                // The base handler runs for its side effects, but its result is dropped. The flag
                // returned comes from dealSocialMediaLinkError, which is false for any code other
                // than 10136 and 10135.
                super.dealOtherError(resource);
                return dealSocialMediaLinkError(resource, 3, facebookToken);
            }
        });
    }

    /**
     * 绑定 Google
     *
     * @param googleToken
     * @param isCheckedPassword 是否 需要校验密码
     */
    @Override
    public void bindGoogle(String googleToken, boolean isCheckedPassword) {
        // Same flow as bindFaceBook, with platform code 10 for the success page, the event payload
        // and the error dialogs.
        mModel.bindGoogle(googleToken, isCheckedPassword).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                LinkSuccessActivity.startLinkSocialMediaSuccess(mView.getContext(), 10);
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(10, 1)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                return dealSocialMediaLinkError(resource, 10, googleToken);
            }

        });
    }

    /**
     * 绑定 Kakao
     *
     * @param kakaoToken
     * @param isCheckedPassword 是否 需要校验密码
     */
    @Override
    public void bindKakao(String kakaoToken, boolean isCheckedPassword) {
        // Same flow as bindFaceBook, with platform code 5.
        mModel.bindKakao(kakaoToken, isCheckedPassword).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                LinkSuccessActivity.startLinkSocialMediaSuccess(mView.getContext(), 5);
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(5, 1)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                return dealSocialMediaLinkError(resource, 5, kakaoToken);
            }

        });
    }

    /**
     * 绑定 WeChat
     *
     * @param weChatToken
     * @param isCheckedPassword 是否 需要校验密码
     */
    @Override
    public void bindWeChat(String weChatToken, boolean isCheckedPassword) {
        // Same flow as bindFaceBook, with platform code 2.
        mModel.bindWeChat(weChatToken, isCheckedPassword).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                LinkSuccessActivity.startLinkSocialMediaSuccess(mView.getContext(), 2);
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(2, 1)));

            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                return dealSocialMediaLinkError(resource, 2, weChatToken);
            }

        });
    }

    /**
     * 解绑 FaceBook
     */
    @Override
    public void unBindFacebook() {

        // On success the view is told first, then a refresh event and a LinkActionSuccessEvent
        // with action 2 are posted, in that order.
        mModel.unbindFacebook().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {

            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                mView.unLinkedSuccess();
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(3, 2)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                // TextUtils.isEmpty is true for both null and "". With no message the method
                // returns false and shows nothing here; otherwise it shows the message and returns
                // true.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 解绑 Google
     */
    @Override
    public void unBindGoogle() {
        // Same unlink flow as unBindFacebook, with code 10 in the event payload.
        mModel.unbindGoogle().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                mView.unLinkedSuccess();
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(10, 2)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 解绑 kakao
     */
    @Override
    public void unBindKaKao() {
        // Same unlink flow as unBindFacebook, with code 5 in the event payload.
        mModel.unbindKakao().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                mView.unLinkedSuccess();
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(5, 2)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 解绑 weChat
     */
    @Override
    public void unBindWeChat() {
        // Same unlink flow as unBindFacebook, with code 2 in the event payload.
        mModel.unbindWeChat().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                mView.unLinkedSuccess();
                EventBusHelper.postEvent(new RefreshAccountLoginWaysEvent());
                EventBusHelper.postEvent(new LinkActionSuccessEvent(mUserLoginWaysBiz.generateLoginWayInfo(2, 2)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 解绑
     *
     * @param type
     */
    @Override
    public void unBindSocialMedia(int type) {
        // This is where the platform codes are fixed: 3 is Facebook, 5 is Kakao, 2 is WeChat and
        // 10 is Google. Any other value, including 1 or 6, makes no request.
        if (type == 3) {
            unBindFacebook();
        } else if (type == 5) {
            unBindKaKao();
        } else if (type == 2) {
            unBindWeChat();
        } else if (type == 10) {
            unBindGoogle();
        }
    }


    /**
     * 三方账号绑定异常统一处理
     */
    private boolean dealSocialMediaLinkError(Resource<BaseResponseBean> resource, int platform, String token) {
        //当前三方账号是其他账号的唯一登录方式（10136）
        if ("10136".equals(resource.getErrorCode())) {
            // Only the platform is passed for this case.
            mView.showDialogLinkSocialMediaOnlyLoginMethod(platform);
            return true;
        }

        //当前三方账号已经绑定其他账号（10135）
        if ("10135".equals(resource.getErrorCode())) {
            // Unlike the 10136 case, this dialog also receives the token that was sent to bind, so
            // the view has it at hand.
            mView.showDialogLinkSocialMediaLoginMethodOfOther(platform, token);
            return true;
        }

        // A null error code reaches here too, because the constant-first equals returns false for
        // null.
        return false;
    }

}
