/*
 * Every change starts from the page's current login-way list. Linking email or phone, or linking
 * or unlinking a social account, first asks whether the account can prove itself. If it can,
 * checkWhetherNeedVerify asks the backend; then either requestProof sends the page to a password
 * or SMS check, or goOn carries on. goOn opens the email or phone page, starts the third-party
 * login, or unlinks. The token from a third-party login comes back through the bind methods, which
 * post a LoginWayChangedEvent on success and turn the backend's conflict codes into dialogs.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.account.account_security.contract.AccountSecurityPresenter;
import com.dravoro.account_implementation.account.account_security.contract.AccountSecurityView;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyPasswordResultBean;
import com.dravoro.account_implementation.account.account_security.view.LinkEmailInputActivity;
import com.dravoro.account_implementation.account.account_security.view.LinkEmailSendDefaultActivity;
import com.dravoro.account_implementation.account.account_security.view.LinkPhoneInputActivity;
import com.dravoro.account_implementation.account.account_security.view.LinkSuccessActivity;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.common.event.LoginWayChangedEvent;
import com.ralvonex.modules.account_module.common.event.UnLinkSuccessEvent;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

/**
 * Links and unlinks the login ways of the logged-in account. A change to an account that can
 * prove itself (password, or phone login without password) may first need that proof: the
 * backend says whether, and the page asks for the password or an SMS code.
 */
public class AccountSecurityPresenterImpl implements AccountSecurityPresenter {
    /**
     * These are the login-way types and actions as the page's contract numbers them; the social
     * types appear as literals in the bind and unbind methods.
     */
    private static final int LOGIN_WAY_EMAIL = 1;
    private static final int LOGIN_WAY_PHONE = 6;
    private static final int ACTION_LINK = 1;
    private static final int ACTION_UNLINK = 2;
    /** Another account uses the third-party account as its only login way. */
    private static final String ERROR_ONLY_LOGIN_WAY_OF_OTHER = "10136";
    /** Another account uses the third-party account as a login way. */
    private static final String ERROR_LOGIN_WAY_OF_OTHER = "10135";

    private final AccountSecurityView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public AccountSecurityPresenterImpl(AccountSecurityView view) {
        mView = view;
    }

    @Override
    public void getUserLoginWayInfo(int maskStatus) {
        // Only the network-error view is passed here, with no progress view, and the page is
        // refreshed with the whole list on each success.
        mModel.getUserLoginWays(maskStatus).observe(mView.getLifecycleOwner(), new AbstractObserver<UserLoginWaysResultBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean data) {
                super.dealSuccess(data);
                mView.refreshUserLoginWayInfo(data);
            }
        });
    }

    @Override
    public void startBindEmail(UserLoginWaysResultBean loginWays) {
        // Without a password or phone login, the email page opens at once; with one, the backend
        // first decides whether proof is needed.
        if (loginWays.hasPasswordOrPhoneLoginWithNoPassword()) {
            checkWhetherNeedVerify(LOGIN_WAY_EMAIL, ACTION_LINK, loginWays);
        } else {
            // When the list has no email entry, findLoginWay gives null and startEmailSendPage
            // opens nothing.
            startEmailSendPage(findLoginWay(loginWays, LOGIN_WAY_EMAIL));
        }
    }

    @Override
    public void startEmailSendPage(UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWay) {
        if (emailLoginWay == null) {
            return;
        }
        // Status 3: the email is bound but not yet confirmed; the page to resend it opens.
        if (emailLoginWay.status == 3) {
            LinkEmailSendDefaultActivity.start(mView.getContext(), emailLoginWay.login_id);
        } else {
            // Any status other than 3 opens the input page with the current address.
            LinkEmailInputActivity.start(mView.getContext(), emailLoginWay.login_id);
        }
    }

    @Override
    public void bindPhone(UserLoginWaysResultBean loginWays) {
        if (loginWays.hasPasswordOrPhoneLoginWithNoPassword()) {
            checkWhetherNeedVerify(LOGIN_WAY_PHONE, ACTION_LINK, loginWays);
        } else {
            // No proof is possible, so the phone input page opens with false; goOn opens it with
            // true after the check.
            LinkPhoneInputActivity.start(mView.getContext(), false);
        }
    }

    @Override
    public void dealSocialMediaAction(int loginWayType, UserLoginWaysResultBean loginWays, int actionType) {
        // One proof test decides both actions, but the fallbacks differ: unlinking needs a
        // password first, while linking goes straight to the third-party login. For example,
        // Facebook (3) with action 2 on an account without proof shows the set-password dialog for
        // 3.
        boolean canProve = loginWays.hasPasswordOrPhoneLoginWithNoPassword();
        if (actionType == ACTION_UNLINK) {
            if (canProve) {
                checkWhetherNeedVerify(loginWayType, ACTION_UNLINK, loginWays);
            } else {
                mView.showDialogSetPasswordFirst(loginWayType);
            }
        } else {
            if (canProve) {
                checkWhetherNeedVerify(loginWayType, ACTION_LINK, loginWays);
            } else {
                mView.triggerLinkSocialMediaLogin(loginWayType);
            }
        }
    }

    private void checkWhetherNeedVerify(final int loginWayType, final int actionType, final UserLoginWaysResultBean loginWays) {
        mModel.checkWhetherNeedVerifyPassword().observe(mView.getLifecycleOwner(), new ObserverWithProgressView<VerifyPasswordResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull VerifyPasswordResultBean data) {
                super.dealSuccess(data);
                // A null result counts as no verification needed, so goOn runs.
                if (data.result != null && data.result.require_verify) {
                    requestProof(loginWayType, actionType, loginWays);
                } else {
                    goOn(loginWayType, actionType, loginWays);
                }
            }
        });
    }

    /**
     * The password when the account has one, else an SMS code to its phone.
     */
    private void requestProof(int loginWayType, int actionType, UserLoginWaysResultBean loginWays) {
        // A password takes precedence over the SMS route, and the page verifies it for this login
        // way and action.
        if (loginWays.result != null && loginWays.result.has_password) {
            mView.startVerifyAccountPassword(loginWayType, actionType);
            return;
        }
        // An account that can prove itself but has no password logs in by phone, so the phone
        // entry's login id is split into a country code and a number for the SMS step. If no phone
        // entry is found, the null id goes to the formatter as is.
        UserLoginWaysResultBean.ResultBean.UserMappingBean phone = findLoginWay(loginWays, LOGIN_WAY_PHONE);
        String loginId = phone == null ? null : phone.login_id;
        mView.triggerBehaviorVerify(loginWayType, actionType,
                PhoneNumberFormatter.getPhoneCountryCode(loginId), PhoneNumberFormatter.getPhone(loginId));
    }

    private void goOn(int loginWayType, int actionType, UserLoginWaysResultBean loginWays) {
        // Email and phone are matched by type before the action is looked at, so for them
        // actionType makes no difference. For social ways, 1 starts the third-party login and
        // anything else unlinks.
        if (loginWayType == LOGIN_WAY_EMAIL) {
            startEmailSendPage(findLoginWay(loginWays, LOGIN_WAY_EMAIL));
        } else if (loginWayType == LOGIN_WAY_PHONE) {
            LinkPhoneInputActivity.start(mView.getContext(), true);
        } else if (actionType == ACTION_LINK) {
            mView.triggerLinkSocialMediaLogin(loginWayType);
        } else {
            unBindSocialMedia(loginWayType);
        }
    }

    @Override
    public void bindFaceBook(String token, boolean forceBind) {
        // Each bind call passes the login way's type from the page's contract: 3 Facebook, 10
        // Google, 5 Kakao, 23 Naver, 2 WeChat.
        observeBind(mModel.bindFacebook(token, forceBind), 3, token);
    }

    @Override
    public void bindGoogle(String token, boolean forceBind) {
        observeBind(mModel.bindGoogle(token, forceBind), 10, token);
    }

    @Override
    public void bindKakao(String token, boolean forceBind) {
        observeBind(mModel.bindKakao(token, forceBind), 5, token);
    }

    @Override
    public void bindNaver(String token, boolean forceBind) {
        observeBind(mModel.bindNaver(token, forceBind), 23, token);
    }

    @Override
    public void bindWeChat(String token, boolean forceBind) {
        observeBind(mModel.bindWeChat(token, forceBind), 2, token);
    }

    /**
     * The callback keeps loginWayType and token: the type for the success page and the event, and
     * the token for the take-over dialog.
     */
    private void observeBind(CancelableWithResourceLiveData<BaseResponseBean> call, final int loginWayType, final String token) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                LinkSuccessActivity.startLinkSocialMediaSuccess(mView.getContext(), loginWayType);
                // Other screens learn of the change through the event, which carries a bean with
                // this type and status 0.
                EventBusHelper.postEvent(new LoginWayChangedEvent(loginWayState(loginWayType, true)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                // Code 10136 is checked first and opens a dialog without the token. Code 10135
                // passes the token to the page along with the type. Both return true to mark the
                // error as handled, and any other code returns false.
                if (ERROR_ONLY_LOGIN_WAY_OF_OTHER.equals(resource.getErrorCode())) {
                    mView.showDialogLinkSocialMediaOnlyLoginMethod(loginWayType);
                    return true;
                }
                if (ERROR_LOGIN_WAY_OF_OTHER.equals(resource.getErrorCode())) {
                    mView.showDialogLinkSocialMediaLoginMethodOfOther(loginWayType, token);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void unBindSocialMedia(final int loginWayType) {
        CancelableWithResourceLiveData<BaseResponseBean> call;
        // Only the five social types have an unlink call; any other type, such as email 1 or phone
        // 6, returns without a request.
        switch (loginWayType) {
            case 2:
                call = mModel.unbindWeChat();
                break;
            case 3:
                call = mModel.unbindFacebook();
                break;
            case 5:
                call = mModel.unbindKakao();
                break;
            case 10:
                call = mModel.unbindGoogle();
                break;
            case 23:
                call = mModel.unbindNaver();
                break;
            default:
                return;
        }
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean data) {
                super.dealSuccess(data);
                // On success two events are posted: UnLinkSuccessEvent first, then the login-way
                // change with status -1.
                EventBusHelper.postEvent(new UnLinkSuccessEvent());
                EventBusHelper.postEvent(new LoginWayChangedEvent(loginWayState(loginWayType, false)));
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                // The backend's message is shown when there is one; an empty or null message
                // returns false.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    private static UserLoginWaysResultBean.ResultBean.UserMappingBean findLoginWay(UserLoginWaysResultBean loginWays, int loginWayType) {
        // Any missing level of the list gives null rather than an exception.
        if (loginWays == null || loginWays.result == null || loginWays.result.user_mapping == null) {
            return null;
        }
        return loginWays.result.getSpecialLoginWayInfo(loginWayType);
    }

    /**
     * A login way's state after a change: status 0 linked, -1 not linked.
     */
    private static UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayState(int loginWayType, boolean linked) {
        // The fresh bean has only its type and status set. For example, loginWayState(10, true)
        // gives type 10 and status 0, and loginWayState(10, false) gives type 10 and status -1.
        UserLoginWaysResultBean.ResultBean.UserMappingBean state = new UserLoginWaysResultBean.ResultBean.UserMappingBean();
        state.user_type = loginWayType;
        state.status = linked ? 0 : -1;
        return state;
    }
}
