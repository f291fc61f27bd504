/*
 * Checks whether a sign-up belongs to an existing account, by phone, email or a social-login
 * token, and can create a fresh account from a social token. Each public method sends one request
 * through the model and observes the reply on the view's lifecycle owner, with the view's progress
 * and network-error views attached. Phone and email successes pass the account and the transformed
 * password to the view. Social successes go through verifySuccessWithSocialMedia, which either
 * stores the returned session and opens password setup, or finishes as a new account. Verify
 * successes also push a sign-up tracking event naming the channel.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.account.AccountPersistenceInfoEntity;
import com.dravoro.utils.CommonUtil;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.register.contract.RegisterVerifyListContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;
import com.dravoro.eventtrack.ga.GTMUtils;

public class RegisterVerifyPresenterImpl implements RegisterVerifyListContract.IRegisterVerifyListPresenter {
    private final RegisterVerifyListContract.IRegisterVerifyListView mView;
    /**
     * The constructor sets this to a RegisterModelImpl. It is not final because setModel can swap
     * it; a swap only affects requests started after it.
     */
    private IRegisterModel mModel;

    public RegisterVerifyPresenterImpl(RegisterVerifyListContract.IRegisterVerifyListView view) {
        mView = view;
        mModel = new RegisterModelImpl();
    }

    /**
     * Replaces the model this presenter sends its requests through.
     */
    public void setModel(IRegisterModel model) {
        mModel = model;
    }

    @Override
    public void verifyPhoneAccount(String phone, boolean isScheme, String password) {
        // The password is run through CommonUtil.encryption before it leaves the presenter. The
        // resulting value, not the typed password, goes to the model and later to the view on
        // success.
        String token = CommonUtil.encryption(password);
        mModel.verifyPhoneAccount(phone, token).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                // The transformed token is passed as the view's password argument, so whatever the
                // view stores or forwards is the same value the backend was given.
                verifySuccessWithAccountHasPassword(bean, token);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Phone Number");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                // A non-empty server message is shown as a snackbar and the handler returns true.
                // A null or empty message returns false and shows nothing here. The same rule is
                // repeated in every verify method below.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void verifyEmailAccount(String email, boolean isScheme, String password) {
        String token = CommonUtil.encryption(password);
        mModel.verifyEmailAccount(email, token).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                verifySuccessWithAccountHasPassword(bean, token);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Email");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void verifyGoogleAccount(String token, boolean isScheme, String password) {
        // For social logins the token identifies the provider session, and the password is sent to
        // the model unchanged, with no CommonUtil.encryption step.
        mModel.verifyGoogleAccount(token, password).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                // Unlike the phone and email paths, the social paths hand isScheme on, and it
                // decides which of the two finishing flows below runs.
                verifySuccessWithSocialMedia(bean, isScheme);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Google");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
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
     * A thin forwarder shared by the phone and email success handlers, so both reach the view
     * through one call.
     */
    private void verifySuccessWithAccountHasPassword(LoginBean bean, String password) {
        mView.verifySuccessWithAccountHasPassword(bean, password);
    }

    @Override
    public void verifyFacebookAccount(String token, boolean isScheme, String password) {
        mModel.verifyFacebookAccount(token, password).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                verifySuccessWithSocialMedia(bean, isScheme);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Facebook");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void verifyKakaoAccount(String token, boolean isScheme, String password) {
        mModel.verifyKakaoAccount(token, password).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                verifySuccessWithSocialMedia(bean, isScheme);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Kakao");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void verifyWeChatAccount(String token, boolean isScheme, String password) {
        mModel.verifyWeChatAccount(token, password).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                verifySuccessWithSocialMedia(bean, isScheme);
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Verify Old Account Successfully", "Wechat");
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loginKakaoAsNewAccount(String token) {
        // Only success is overridden in the new-account logins. Failures go to the
        // ObserverWithProgressView defaults, and no snackbar or tracking event is added here.
        mModel.loginKakaoAsNewAccount(token).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                mView.createSocialMediaAsNewAccount(bean);
            }
        });
    }

    @Override
    public void loginFacebookAsNewAccount(String token) {
        mModel.loginFacebookAsNewAccount(token).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                mView.createSocialMediaAsNewAccount(bean);
            }
        });
    }

    @Override
    public void loginGoogleAsNewAccount(String token) {
        mModel.loginGoogleAsNewAccount(token).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                mView.createSocialMediaAsNewAccount(bean);
            }
        });
    }

    private void verifySuccessWithSocialMedia(@NonNull LoginBean bean, boolean isScheme) {
        // When isScheme is true, the session from the reply is stored and the user is sent to set
        // a password. When false, the reply is treated as a new account and the current screen is
        // closed.
        if (isScheme) {
            // store the returned session before asking the user to set a password
            AccountPersistenceInfoEntity entity = UserKvCache.getInstance(mView.getContext()).getAccountPersistenceInfo();
            // This is a read-modify-write of the cached account info: only token and globalId are
            // replaced from the reply, and every other field is written back as it was read.
            entity.token = bean.result.token;
            entity.globalId = bean.result.global_id;
            UserKvCache.getInstance(mView.getContext()).updateUserAccountInfo(entity);
            // This runs after updateUserAccountInfo, so the cache already holds the new token and
            // globalId when the password screen starts.
            mView.startSetRegisterPasswordForResult(bean);
        } else {
            // The view is told about the new account before the activity is closed, so that
            // callback runs while the screen is still open.
            mView.createSocialMediaAsNewAccount(bean);
            mView.closeCurrentActivity();
        }
    }
}
