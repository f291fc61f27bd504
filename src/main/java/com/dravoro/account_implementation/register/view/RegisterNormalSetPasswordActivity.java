/*
 * Collects the password for an email or phone sign-up and submits it through RegisterPresenter.
 * For email, confirming first fetches a behavior-verify configuration. The flow then continues
 * either in doNextWithNoVerify, which registers directly, or in triggerBehaviorVerify, which runs
 * a Geetest challenge whose result is sent with the registration. For phone, the raw password goes
 * to doRegisterWithPhone with the verify-code token from the intent. On success, the credential
 * may be saved through Smart Lock. finishRegister then closes this screen, posts
 * RegisterSuccessEvent and LoginCompleteEvent, and records tracking events.
 */
package com.dravoro.account_implementation.register.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.bean.GeetestApi1Info;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.response.ErrorResponse;

import modules.shared.stats.signup.SignupTracker;
import com.dravoro.R;
import modules.shared.account.login.GeetestCallback;
import modules.shared.account.login.helper.GeetestHelper;
import modules.shared.account.login.helper.PasswordValidator;
import modules.shared.account.login.cache.LoginCacheManager;
import modules.shared.account.login.event.LoginCompleteEvent;
import modules.shared.account.login.event.RegisterSuccessEvent;
import modules.shared.account.login.presenter.BehaviorVerifyPresenter;
import modules.shared.account.register.contract.RegisterPresenter;
import modules.shared.account.register.contract.RegisterView;
import modules.shared.account.register.contract.VerifyPresenter;
import modules.shared.account.register.contract.VerifyView;
import modules.shared.account.register.presenter.RegisterPresenterImpl;
import modules.shared.analytics.thirdparty.appsflyer.AppsFlyerTracker;
import modules.shared.base.json.GsonFactory;
import modules.shared.base.util.EventBusHelper;
import modules.shared.base.util.ParseUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNormalSetPasswordActivity extends BaseActivity implements RegisterView, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, VerifyView {
    public DravoroTitleView mTitleView;
    public KTextView mPageCategoryTv;
    public EditText mPasswordEt;
    public KTextView mPasswordHintTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    /**
     * Built in initData with this activity as its view, so register outcomes come back through
     * dealRegisterSuccess and dealRegisterFailed.
     */
    RegisterPresenter registerPresenter;


    private int registerType;//0 -   邮箱注册， 1-  电话号码注册

    /* 邮箱的登录相关 */
    private String email;
    /**
     * Fetches the behavior-verify configuration on confirm. It is used only in the email path.
     */
    VerifyPresenter verifyPresenter;
    /**
     * Set by triggerBehaviorVerify and read by the Geetest callbacks to build the challenge and
     * the registration call. clearConfiguration sets it back to null.
     */
    private CaptchaInitResultInfo captchaInfo;

    /* 该功能主要用于Smart Lock，用于 “帮助你保存你注册或登陆的账户密码，这样你之后不用 输入密码也能登陆，而是直接点击选择想要登陆的账户即可”*/
    private GoogleApiClient googleApiClient;
    /**
     * Holds the result while the Smart Lock save dialog is open, so onActivityResult can still
     * finish the sign-up.
     */
    private LoginBean loginBean;//保存账户信息，用于Smart Lock注册成功后，回调给Login操作

    /*手机号相关*/
    private String countryCode;
    private String phone;
    /**
     * Token from the earlier phone verification step, sent with the phone registration.
     */
    private String verifyCodeToken;


    /*geetest 集成*/
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    /**
     * Set when the Geetest challenge is requested. The two loading-time events measure from this
     * moment.
     */
    private long geetestStartTime;
    /**
     * True from the challenge request until a visual dialog appears. It tells onDialogResult
     * whether the check finished without any dialog.
     */
    private boolean waitingGeetestDialog;

    /**
     * The text is trimmed, so a password of only spaces counts as empty and keeps confirm
     * disabled.
     */
    private boolean isPasswordInputted(){
        String password = mPasswordEt.getText().toString().trim();
        return !TextUtils.isEmpty(password);
    }


    private void initGeetest() {
        // Geetest is only created for email sign-up, so geetestUtils stays null for phone. Later
        // uses check for null or run only on the email path.
        if(registerType == 1) return;
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        // 设置初始化回调
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback(){
            @Override
            public void onButtonClick() {
                // The challenge status is "1" normally and "0" when the captcha info marks Geetest
                // as offline.
                String status = "1";
                if (captchaInfo.result.geetest.offline) {
                    status = "0";
                }
                GeetestApi1Info gtApi1Info = new GeetestApi1Info(status, captchaInfo.result.geetest.challenge,
                        captchaInfo.result.geetest.gt);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(GsonFactory.create().toJson(gtApi1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The challenge parameters are built from captchaInfo, so triggerBehaviorVerify
                // must have stored it before the flow starts.
                geetestConfig.setApi1Json(jsonObject);
                geetestUtils.getGeetest();
                waitingGeetestDialog = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String dialog) {
                // A visual dialog is now showing, so the progress dialog is closed and the wait
                // flag cleared. The one-tap timing then does not fire.
                super.onDialogReady(dialog);
                getLoadProgressView().dismissProgressDialog();
                waitingGeetestDialog = false;
                // 获取云控动态验证码⽤用时（包含滑动/自定义动态验证验证）流程
                long endTime = System.currentTimeMillis();
                // The value pushed is elapsed milliseconds. For example, a start at 1000 and a
                // ready at 1800 sends "800".
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time", String.valueOf(endTime - geetestStartTime));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    // Still waiting means no dialog was ever shown, so the elapsed time is
                    // recorded as a one-tap verification instead.
                    if (waitingGeetestDialog){
                        // 云控动态验证码以自定义形式加载，计算⽤用时
                        long endTime = System.currentTimeMillis();
                        GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time", String.valueOf(endTime - geetestStartTime));
                    }
                    geetestUtils.dismissGeetestDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String validate = jsonObject.optString("geetest_validate");
                    String seccode = jsonObject.optString("geetest_seccode");
                    // The email path sends the MD5 hex of the untrimmed password, not the plain
                    // text.
                    String md5Password = (Md5Utils.getMD5HexString(mPasswordEt.getText().toString()));
                    // Sends challenge type "3" with the gt id, challenge, seccode and validate
                    // from the result, plus the offline flag. Any exception here is only printed,
                    // and no registration is sent.
                    registerPresenter.doRegisterWithEmailBindBehaviorVerify(email, md5Password, captchaInfo.result.captcha_seq_no, "3", captchaInfo.result.geetest.gt, challenge, seccode, validate, captchaInfo.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                getLoadProgressView().dismissProgressDialog();
                // Closes the progress dialog and records the Geetest error code as a loading
                // failure.
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", gt3ErrorBean.errorCode);
            }
        });
    }




    /**
     * Phone launcher: register_type 1 selects the phone path and skips Geetest. The three phone
     * extras are read back in initData.
     */
    public static void startRegisterWithPhone(Context context, String countryCode, String phone, String token) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("register_type", 1);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_code_token", token);
        context.startActivity(intent);
    }

    /**
     * Email launcher: register_type 0 enables Geetest and the behavior-verify path.
     */
    public static void startWithEmail(Context context, String email) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("key_intent_email", email);
        intent.putExtra("register_type", 0);//邮箱注册
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every edit, so confirm follows whether non-blank text is
                // present.
                setConfirmEnabled(isPasswordInputted());
            }
        });
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard Done key acts as a confirm tap, but only while confirm is enabled.
                if (i == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    RegisterNormalSetPasswordActivity.this.onClick(mConfirmTv);
                }
                // Returning false leaves the default Done handling in place.
                return false;
            }
        });
    }


    @Override
    public void clearConfiguration() {
        // Drops stored captcha data so later Geetest callbacks cannot reuse an old challenge.
        captchaInfo = null;
    }

    @Override
    public boolean dealRegisterFailed(ErrorResponse<LoginBean> response) {
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,"Sign Up Error Message" ,response.getErrorCode());
        if(!TextUtils.isEmpty(response.getErrorMessage())) {
            displaySnackBarMessage(response.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void dealRegisterSuccess(final LoginBean loginBean, final String username, final String password) {
        // The username is saved as the last login email only when it parses as an email, so phone
        // sign-ups leave it untouched.
        if (ParseUtils.isEmailCorrect(username)) {
            LoginCacheManager.getInstance(getContext()).putString(LoginCacheManager.LAST_LOGIN_EMAIL, username);
        }
        this.loginBean = loginBean;

        // Smart Lock is tried only when the client was built in initView and is currently
        // connected. Otherwise the sign-up finishes right away.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            //user smartlock
            Credential credential = new Credential.Builder(username)
                    .setPassword(password).build();

            Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            // RESOLUTION_REQUIRED opens the save dialog under request code 334 and
                            // waits for onActivityResult. Every other status finishes immediately.
                            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                try {
                                    // Show a dialog using startResolutionForResult() and wait for the result in onActivityResult
                                    status.startResolutionForResult(RegisterNormalSetPasswordActivity.this, 334);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If the dialog cannot be started, the sign-up still finishes,
                                    // so the user is never left on this screen.
                                    finishRegister(loginBean);
                                }
                            } else {
                                finishRegister(loginBean);
                            }
                        }
                    });
        } else {
            //not use smartlock
            finishRegister(loginBean);
        }
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInfo) {
        // Path with no verification: the MD5 password is sent with type "-1", empty Geetest fields
        // and offline set to true.
        String md5Password = (Md5Utils.getMD5HexString(mPasswordEt.getText().toString()));
        registerPresenter.doRegisterWithEmailBindBehaviorVerify(email, md5Password, captchaInfo.result.captcha_seq_no,
                "-1", "", "", "", "", true);
    }

    @Override
    protected void initData() {
        // Both presenters take this activity as their view, and the verify presenter takes it as
        // context too.
        registerPresenter = new RegisterPresenterImpl(this);
        verifyPresenter = new BehaviorVerifyPresenter(this,this);
        // Missing extras become empty strings, so the email or phone fields not used by the
        // current type stay empty rather than null.
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        verifyCodeToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_code_token", "");
    }

    @Override
    protected void initView() {
        // registerType is read before initGeetest because that method returns early for phone
        // sign-up.
        registerType = getIntent().getIntExtra("register_type", 0);
        initGeetest();

        setContentView(R.layout.activity_register_set_password);
        mTitleView = findViewById(R.id.titleView);
        mPageCategoryTv = findViewById(R.id.pageCategoryTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mPasswordHintTv = findViewById(R.id.passwordHintTv);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        mTitleView.setLeftImg(R.drawable.back_red);
        // Confirm starts disabled until the text watcher sees non-blank input.
        setConfirmEnabled(false);
        /*SmartLock注册相关设置*/
        if (GoogleServiceUtils.sIsSmartLockEnable && GoogleServiceUtils.isGoogleConnectable) {
            //注册时支持SMART LOCK
            CredentialsOptions options = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
            // With enableAutoManage, the client's connection follows this activity's lifecycle.
            // Saving is only attempted while it is connected.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API, options)
                    .build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 334) {
            // RESULT_OK is set whatever the user chose in the save dialog, and the sign-up then
            // finishes if a LoginBean was stored.
            setResult(RESULT_OK);
            if (loginBean != null) {
                finishRegister(loginBean);
            }
        }
    }

    @Override
    protected String getGaScreenName() {
        return "";
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirmTv) {
            String password = mPasswordEt.getText().toString();
            // PasswordValidator checks the untrimmed text. Only a passing password starts either
            // flow.
            if(PasswordValidator.isPasswordFormatCorrect(password,this)) {
                // Email does not register directly; it first requests the "register"
                // behavior-verify configuration.
                if (registerType == 0) {
                    verifyPresenter.getBehaviorVerifyConfiguration("register");
                } else {
                    // The phone path sends the plain password together with the verify-code token.
                    registerPresenter.doRegisterWithPhone(countryCode, phone, password, verifyCodeToken);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // geetest 仅在邮箱注册时初始化
        if (geetestUtils != null) {
            // The Geetest dialog layout is refreshed after a configuration change. This is skipped
            // for phone, where geetestUtils was never created.
            geetestUtils.changeDialogLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both callbacks are removed, so the client no longer calls into this destroyed activity.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
        if(geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInfo) {
        this.captchaInfo = captchaInfo;
        // captchaInfo must be stored before the flow starts, because onButtonClick and
        // onDialogResult read it.
        geetestUtils.startCustomFlow();
    }

    /**
     * The method chosen comes from registerType. The labels differ between trackers:
     * "Email"/"email" for email and "Phone number"/"Phone Number" for phone. The user's
     * create_time comes from UserAccountCacheCenter.
     */
    private void trackSignupSuccess(LoginBean loginBean) {
        if (registerType == 0) {
            //追踪注册成功
            //GA
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Signed Up Successfully", "Email");
            //Appsflyer
            Map appsFlyerParams = AppsFlyerTracker.getBaseAppsflyerParamsMap(loginBean.result.global_id);
            appsFlyerParams.put("af_registration_method", "email");
            AppsFlyerTracker.trackEvent(AppsFlyerTracker.SIGN_UP_SUCCESSFUL, appsFlyerParams);
            //Signup
            SignupTracker.trackSignup("Email", SignupTracker.SignupLocalization.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().getUserInfo().create_time, loginBean.result.global_id);
        } else {
            //追踪注册成功
            //GA
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Signed Up Successfully", "Phone number");
            //Appsflyer
            Map appsFlyerParams = AppsFlyerTracker.getBaseAppsflyerParamsMap(loginBean.result.global_id);
            appsFlyerParams.put("af_registration_method", "Phone number");
            AppsFlyerTracker.trackEvent(AppsFlyerTracker.SIGN_UP_SUCCESSFUL, appsFlyerParams);
            //Signup
            SignupTracker.trackSignup("Phone Number", SignupTracker.SignupLocalization.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().getUserInfo().create_time, loginBean.result.global_id);
        }
    }
    private void setConfirmEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }


    /**
     * Used by every success path. The screen closes first, then RegisterSuccessEvent lets
     * RegisterActivity return the login to its caller, then LoginCompleteEvent is posted and
     * tracking is recorded.
     */
    private void finishRegister(LoginBean loginBean){
        closeCurrentActivity();
        EventBusHelper.postEvent(new RegisterSuccessEvent(loginBean));
        EventBusHelper.postEvent(new LoginCompleteEvent());
        trackSignupSuccess(loginBean);
    }
}
