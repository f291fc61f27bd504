/*
 * Shows an email-and-password sign-in form, checks the user through a behaviour verification step,
 * sends the login through a presenter, and finishes the host activity with the login result.
 * initView builds the views and pre-fills the last saved email. initData lets a non-empty email
 * from the arguments replace it and creates the presenter, and initEvent wires the listeners that
 * keep the confirm button enabled only while both fields hold non-blank text. A confirm tap hashes
 * the password, loads the verification config, and calls doLoginEmail when verification passes or
 * is not needed; the presenter answers through doLoginSuccess, doLoginFailed or
 * doAccountInDeletion. A direct success and an account restored through AccountRestoreActivity
 * both end in dealEmailLoginSuccess, which saves the email and returns the LoginBean to the
 * calling activity.
 */
package com.dravoro.account_implementation.login.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerProperties;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_external.start_params.ForgetPasswordStartParams;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.LoginBiz;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.account_implementation.common.view.terms.CNTermsView;
import com.dravoro.account_implementation.login.contract.LoginContract;
import com.dravoro.account_implementation.login.contract.LoginPresenter;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the click handler for the forgot-password and confirm views and as the
 * LoginContract view that the presenter calls back.
 */
public class LoginWithEmailFragment extends BaseFragment implements View.OnClickListener, LoginContract {

    private static final String TAG = "LoginWithEmailFragment";

    /**
     * Argument key for an email to pre-fill, read in initData.
     */
    public static final String KEY_INTENT_EMAIL = "key_intent_email";

    /**
     * Argument key for the flag passed to LoginBiz.login; initData defaults it to true when the
     * key is absent.
     */
    public static final String KEY_INTENT_NOT_SWITCH_CURRENCY = "key_intent_not_switch_currency";

    public MaterialEditText mEmailEt;
    public MaterialEditText mPasswordEt;
    public EmailSuffixSuggestView mEmailSuggestView;
    public CNTermsView mCNTermsView;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public TextView mForgetPasswordTv;
    /**
     * Assigned in initData, so every path that calls doLoginEmail relies on initData having run
     * first.
     */
    private LoginPresenter loginPresenter;

    private String lastEmail;

    /**
     * Read from the arguments and passed unchanged to LoginBiz.login in dealEmailLoginSuccess.
     */
    private boolean notSwitchCurrency;

    /**
     * Initialised in initData only when an activity is attached; onClick uses it to load the
     * verification config before each login attempt.
     */
    private BehaviorVerifyHelper behaviorVerifyHelper = new BehaviorVerifyHelper();


    /**
     * Puts both values into the argument bundle, so they are still there when the fragment is
     * re-created and are read back in initData.
     */
    public static Fragment getInstance(String email, boolean notSwitchCurrency) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_INTENT_EMAIL, email);
        bundle.putBoolean(KEY_INTENT_NOT_SWITCH_CURRENCY, notSwitchCurrency);
        Fragment f = new LoginWithEmailFragment();
        f.setArguments(bundle);
        return f;
    }

    public static String getTitle(Context context) {
        return context.getString(R.string.account_login_email);
    }

    /**
     * Receives the value the suffix suggestion view reports, which replaces the whole email text,
     * then moves focus to the password.
     */
    private void fillEmail(String email) {
        mEmailEt.setText(email);
        mPasswordEt.requestFocus();
    }

    /**
     * Toggles both the container and its label; the keyboard Done handler checks
     * mConfirmTv.isEnabled, so the two must stay in step.
     */
    private void setConfirmEnabled(boolean enable) {
        mConfirmRl.setEnabled(enable);
        mConfirmTv.setEnabled(enable);
    }

    private boolean isInputValid() {
        // Whitespace-only input counts as empty: for example "   " trims to "" and keeps the
        // button disabled.
        return mEmailEt.getText() != null && mPasswordEt.getText() != null && !TextUtils.isEmpty(mEmailEt.getText().toString().trim()) && !TextUtils.isEmpty(mPasswordEt.getText().toString().trim());
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_IN_EMAIL;
    }

    @Override
    protected void initData() {
        // Skipped when detached, which leaves behaviorVerifyHelper uninitialised.
        if (null != getActivity()){
            behaviorVerifyHelper.init(getActivity(), this, this);
        }
        if (null != getArguments()) {
            String email = getArguments().getString(KEY_INTENT_EMAIL, "");
            notSwitchCurrency = getArguments().getBoolean(KEY_INTENT_NOT_SWITCH_CURRENCY, true);
            // An empty argument keeps the cached email set in initView; a non-empty one replaces
            // it and moves focus to the password.
            if (!TextUtils.isEmpty(email)) {
                lastEmail = email;
                mEmailEt.setText(email);
                mPasswordEt.requestFocus();
            }
        }

        // Uses the full name of the presenter implementation because the imported LoginPresenter
        // is the contract type with the same simple name.
        loginPresenter = new com.dravoro.account_implementation.login.presenter.LoginPresenter(this);
    }

    @Override
    protected void initEvent() {
        mForgetPasswordTv.setOnClickListener(this);
        // One named watcher serves the password; the email watcher is inline because it also feeds
        // the suffix suggestions.
        PasswordTextWatcher t = new PasswordTextWatcher();
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each email edit refreshes the suffix suggestions and re-evaluates whether
                // confirm is enabled.
                mEmailSuggestView.onEmailInputChange(s.toString());
                setConfirmEnabled(isInputValid());
            }
        });
        mPasswordEt.addTextChangedListener(t);
        mConfirmTv.setOnClickListener(this);
        // 回车事件监听
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard acts like a tap on confirm, but only while confirm
                // is enabled, so blank input never starts a login.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        mEmailSuggestView.setOnEmailSuffixSelect(suffix -> fillEmail(suffix));
        // Registers click tracking on the confirm view under the module name NextBtn.
        KTracker.trackModule(mConfirmTv, "NextBtn").trackClick();
        if (null != getView()) {
            // Needs the root view, so it is skipped when getView returns null.
            FontUtils.adjustFont(getView());
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class receives the returned view.
        View view = inflater.inflate(R.layout.fragment_login_with_email, null);
        mEmailEt = (MaterialEditText) view.findViewById(R.id.emailEt);
        mPasswordEt = (MaterialEditText) view.findViewById(R.id.passwordEt);
        mEmailSuggestView = (EmailSuffixSuggestView) view.findViewById(R.id.emailSuggestView);
        mConfirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) view.findViewById(R.id.confirmTv);
        mCNTermsView = (CNTermsView) view.findViewById(R.id.terms_view);
        mForgetPasswordTv = (TextView) view.findViewById(R.id.forgetPasswordTv);
        // Confirm stays disabled until a watcher finds both fields non-blank.
        setConfirmEnabled(false);
        // Reads the email that saveLoginAndFinish stored after an earlier login; null when none
        // was saved.
        lastEmail = UserKvCache.getInstance(getActivity()).getString(UserKvCache.LAST_LOGIN_EMAIL, null);
        if (!TextUtils.isEmpty(lastEmail)) {
            mEmailEt.setText(lastEmail);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when doAccountInDeletion starts AccountRestoreActivity.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Serializable loginBean = data.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN");
                // A missing bean is logged and ignored, which leaves the form open.
                if (loginBean == null) {
                    LogUtil.e(TAG, "onActivityResult -> login bean is NULL from AccountRestoreActivity");
                    return;
                }
                LoginBean loginInfo = (LoginBean) loginBean;
                onAccountRestored(loginInfo);
            }
            else if (resultCode == Activity.RESULT_CANCELED){
                if (getActivity() == null){
                    return;
                }
                Activity activity = getActivity();
                activity.setResult(10);
                activity.finish();
            }
        }
    }

    private void onAccountRestored(LoginBean loginInfo) {
        // A detached fragment drops the restored login, so no toast is shown and no activity
        // result is set.
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(), R.string.account_deletion_restore_complete_indication, Toast.LENGTH_LONG).show();

        dealEmailLoginSuccess(getActivity(), loginInfo);
    }

    /**
     * Takes the email from the field at call time rather than from the bean, stores login way 1,
     * and gives saveLoginAndFinish to LoginBiz.login as its callback.
     */
    public void dealEmailLoginSuccess(Activity activity, final LoginBean loginBeanInfo){
        String emailOrMobile = mEmailEt.getText().toString().trim();
        KvCache.getInstance(activity).putInt(KvCache.LAST_LOGIN_WAY, 1);
        LoginBiz.login(activity, loginBeanInfo,
                () -> saveLoginAndFinish(activity, emailOrMobile, loginBeanInfo)
                , notSwitchCurrency, false);
    }

    /**
     * The result intent carries the account-changed flag kept in KvCache and the LoginBean;
     * tracking and the special terms service start after the activity has been asked to finish.
     */
    private void saveLoginAndFinish(Activity activity, String emailOrMobile, LoginBean loginBeanInfo) {
        //保存最后登录的邮箱地址
        UserKvCache.getInstance(activity).putString(UserKvCache.LAST_LOGIN_EMAIL, emailOrMobile);

        boolean accountChanged = KvCache.getInstance(activity)
                .getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);

        Intent data = new Intent();
        data.putExtra("data_account_exchanged", accountChanged);
        data.putExtra("data_logged_account_info", loginBeanInfo);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

        trackLoginSuccess(emailOrMobile, loginBeanInfo);

        SpecialTermsService.start(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forgetPasswordTv) {
            if (getActivity() != null) {
                KRouter.get().startPage(StartPageConfig.with(getActivity(), "account/account_security/forget_password").startParam(new ForgetPasswordStartParams(0)).build());
            }
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                    "Forget Password Clicked", "Email");
        } else if (id == R.id.confirmTv) {
            // Stops the login while the terms view reports the terms as not agreed; the sign-in
            // click event is then not sent either.
            if (mEmailEt.getText() == null || mPasswordEt.getText() == null || !mCNTermsView.agreeTerms()) {
                return;
            }
            if (getActivity() != null) {
                ScreenUtil.hideSoftInput(getActivity());
                final String email = mEmailEt.getText().toString().trim();
                // Only the MD5 hex of the raw password is sent, and unlike the email it is not
                // trimmed, so leading or trailing spaces change the hash.
                final String password = Md5Utils.getMD5HexString(mPasswordEt.getText().toString());
                // Of the four callbacks, only geeTestVerifySuccess and backendConfigNotNeedVerify
                // call doLoginEmail; the first forwards the verification values, while the second
                // passes empty strings and true for the password-verify flag.
                behaviorVerifyHelper.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2", "login", new BehaviorVerifyCallback() {
                    @Override
                    public void geeTestDealFailed(@NonNull Resource<CaptchaInitResultInfo> result) {

                    }

                    @Override
                    public void googleV3VerifySuccess() {

                    }

                    @Override
                    public void geeTestVerifySuccess(@NotNull
                                                             String captchaKey, @NotNull
                                                             String challenge, @NotNull
                                                             String validate, @NotNull
                                                             String userPin, @NotNull
                                                             String behaviorVerifyType, boolean isPasswordVerify) {
                        loginPresenter.doLoginEmail(email, password,
                                false, userPin, "3", behaviorVerifyType, captchaKey, validate, challenge, isPasswordVerify);
                    }

                    @Override
                    public void backendConfigNotNeedVerify(@NotNull String captchaKey, @NotNull String userPin) {
                        loginPresenter.doLoginEmail(email, password,
                                false, userPin, "-1", "", "", "", "", true);
                    }
                });
            }
            // Sent once the terms check passes, even when no activity was attached and no
            // verification was started.
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                    "Sign In button Clicked", "Email");
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // When the page becomes visible, focus goes to the first field that still needs input.
        if (!TextUtils.isEmpty(mEmailEt.getText().toString())) {
            mPasswordEt.requestFocus();
        } else {
            mEmailEt.requestFocus();
        }
    }

    @Override
    public void doLoginSuccess(String md5Password, String emailOrMobile, boolean rememberPwd, LoginBean loginBeanInfo) {
        // A detached fragment ignores the success, so no activity result is set.
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(), getResources().getString(R.string.login_successfully), Toast.LENGTH_LONG).show();

        dealEmailLoginSuccess(getActivity(), loginBeanInfo);
    }

    @Override
    public boolean doLoginFailed(Resource<LoginBean> errorBeanHttpResource) {
        // The error code is tracked before the message is checked.
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN,
                "Sign In Error Message", errorBeanHttpResource.getErrorCode());
        // Returns true only after showing a non-empty server message; false means nothing was
        // shown.
        if (!TextUtils.isEmpty(errorBeanHttpResource.getErrorMessage())) {
            displaySnackBarMessage(errorBeanHttpResource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void doAccountInDeletion(@NonNull AccountCloseInfo data) {
        if (getActivity() == null) {
            return;
        }
        // Request code 100 routes the restore result back to onActivityResult.
        AccountRestoreActivity.start(this, 100, data);
    }

    private void trackLoginSuccess(String emailOrMobile, LoginBean loginBeanInfo) {
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", "Email");

        // Reads loginBeanInfo.result.global_id, so the bean must carry a non-null result here.
        AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL,
                AppsflyerUtils.getBaseAppsflyerParamsMap(loginBeanInfo.result.global_id));

        // The email is passed to AppsflyerUtils only when it is non-empty.
        if (!TextUtils.isEmpty(emailOrMobile)) {
            AppsflyerUtils.setUserEmails(emailOrMobile);
        }
    }

    /**
     * An inner class so it can reach the fragment; each password edit applies the same enable rule
     * as the email watcher.
     */
    public class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LoginWithEmailFragment.this.setConfirmEnabled(LoginWithEmailFragment.this.isInputValid());
        }
    }
}
