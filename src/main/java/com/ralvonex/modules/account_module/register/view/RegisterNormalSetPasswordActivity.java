/*
 * Runs the final registration step, where the user sets a password for an email or a phone
 * sign-up. The starter methods put the account details and a register type into the intent, and
 * the activity reads them back; confirm checks the password format and then takes one of two
 * paths. The email path needs every required term agreed, then asks a presenter for
 * behaviour-verification settings, which either registers at once or runs a Geetest challenge
 * first. The phone path registers straight away with the verified code token. On success the
 * activity may offer to save the login with Google's Credentials API, then posts events, closes
 * itself and logs sign-up analytics.
 */
package com.ralvonex.modules.account_module.register.view;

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
import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.SpecialTermsCache;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.biz.PasswordCheckBiz;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.ralvonex.modules.account_module.common.event.RegisterSuccessEvent;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.ralvonex.modules.account_module.register.contract.RegisterNormalSetPasswordContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterNormalSetPasswordPresenterImpl;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.SpecialTermsView;

import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.EventBusHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNormalSetPasswordActivity extends BaseActivity implements RegisterNormalSetPasswordContract.IView, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GetBehaviorVerifyConfigContract.IView {

    public DravoroTitleView mTitleView;
    public KTextView mPageCategoryTv;
    public EditText mPasswordEt;
    public KTextView mPasswordHintTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    /**
     * Set from the "register_type" extra: startWithEmail writes 0 and startRegisterWithPhone
     * writes 1; onClick treats 0 as email and any other value as phone.
     */
    private int registerType;
    //type == 0
    private String email;
    //type == 1
    private String phone;
    private String phoneCountryCode;
    private String phoneVerifyCodeToken;

    /**
     * Stays null unless the cached flags allow both Smart Lock and a Google connection; every use
     * checks for null first.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Kept from dealRegisterSuccess so onActivityResult can still finish the registration after
     * the credential-save dialog returns.
     */
    private LoginBean loginBean;
    private SpecialTermsView termsView;

    RegisterNormalSetPasswordContract.IPresenter registerPresenter;
    GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;

    /**
     * Holds the behaviour-verify settings between triggerBehaviorVerify and the Geetest callbacks,
     * which read its challenge, gt, offline flag and sequence number.
     */
    private CaptchaInitResultInfo captchaInitResult;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    /**
     * True from the button click until the dialog becomes ready; if a result arrives while it is
     * still true, no visual dialog was shown and the timing is logged as one-tap.
     */
    private boolean geetestVerifying;
    /**
     * Click timestamp in milliseconds used for both timing events; a click at 1000 and a ready
     * dialog at 1850 logs "850".
     */
    private long geetestClickTime;

    @Override
    protected void initData() {
        registerPresenter = new RegisterNormalSetPasswordPresenterImpl(this);
        behaviorVerifyPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneVerifyCodeToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_code_token", "");
    }

    @Override
    protected void initView() {
        // Read before initGeetest, which skips Geetest setup when the type is 1.
        registerType = getIntent().getIntExtra("register_type", 0);
        initGeetest();
        setContentView(R.layout.activity_register_set_password);
        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mPageCategoryTv = (KTextView) findViewById(R.id.pageCategoryTv);
        mPasswordEt = (EditText) findViewById(R.id.passwordEt);
        mPasswordHintTv = (KTextView) findViewById(R.id.passwordHintTv);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);
        termsView = (SpecialTermsView) findViewById(R.id.specialTermsView);
        mTitleView.setLeftImg(R.drawable.back_red);
        setConfirmEnabled(false);
        // Both cached flags must be true, or no credential client is built and the credential-save
        // step is skipped.
        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            CredentialsOptions credentialsOptions = new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build();
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle, with client id 0 and this activity as the failure listener.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(RegisterNormalSetPasswordActivity.this)
                    .enableAutoManage(RegisterNormalSetPasswordActivity.this, 0, this)
                    .addApi(Auth.CREDENTIALS_API, credentialsOptions)
                    .build();
        }
    }

    /**
     * Trimmed, so a password made only of spaces counts as empty and keeps confirm disabled.
     */
    private boolean hasPassword() {
        return !TextUtils.isEmpty(mPasswordEt.getText().toString().trim());
    }

    private void initGeetest() {
        // Phone registration never runs behaviour verification, so geetestUtils and geetestConfig
        // stay null for type 1.
        if (registerType == 1) {
            return;
        }
        geetestUtils = new GT3GeetestUtils(RegisterNormalSetPasswordActivity.this);
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {
            @Override
            public void onButtonClick() {
                // Maps the offline flag to a string: offline true gives "0" and false gives "1".
                String offlineStr = captchaInitResult.result.geetest.offline ? "0" : "1";
                GeetestApi1Info api1 = new GeetestApi1Info(offlineStr, captchaInitResult.result.geetest.challenge, captchaInitResult.result.geetest.gt);
                // Serialised with Gson and parsed back because setApi1Json takes a JSONObject, not
                // the bean.
                String api1Json = GsonCreator.create().toJson(api1);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(api1Json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setApi1Json(jsonObject);
                // Starts the challenge using the api1 data set on the config just above.
                geetestUtils.getGeetest();
                geetestVerifying = true;
                geetestClickTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String dialog) {
                super.onDialogReady(dialog);
                // Clears the loading spinner once the visual challenge is on screen.
                getLoadProgressView().dismissProgressDialog();
                geetestVerifying = false;
                long geetestDialogReadyTime = System.currentTimeMillis();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time", String.valueOf(geetestDialogReadyTime - geetestClickTime));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    if (geetestVerifying) {
                        long geetestResultTime = System.currentTimeMillis();
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time", String.valueOf(geetestResultTime - geetestClickTime));
                    }
                    geetestUtils.dismissGeetestDialog();
                    // The result JSON carries the three fields the server checks; optString yields
                    // an empty string for any field that is absent.
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String validate = jsonObject.optString("geetest_validate");
                    String seccode = jsonObject.optString("geetest_seccode");
                    // The password is read again from the field at this point, so the text current
                    // when the challenge finishes is what gets sent.
                    String encryptedPassword = com.dravoro.utils.CommonUtil.encryption(mPasswordEt.getText().toString().trim());
                    // Email registration with the Geetest proof; "3" is passed as is together with
                    // the values kept in captchaInitResult.
                    registerPresenter.doRegisterWithEmailBindBehaviorVerify(email, encryptedPassword,
                            captchaInitResult.result.captcha_seq_no, "3", captchaInitResult.result.geetest.gt,
                            challenge, seccode, validate, captchaInitResult.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean error) {
                super.onFailed(error);
                // A failed challenge only clears the spinner and logs the error code; the user can
                // tap confirm again.
                getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", error.errorCode);
            }
        });
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so the confirm button follows whether the trimmed
                // text is non-empty.
                setConfirmEnabled(hasPassword());
            }
        });
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done submits only when confirm is enabled, matching what a tap would allow.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
        // The terms view is shown only for email registration, which is also the only path that
        // checks agreement.
        if (registerType == 1) {
            termsView.setVisibility(View.GONE);
        } else {
            termsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getGaScreenName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            String password = mPasswordEt.getText().toString().trim();
            // PasswordCheckBiz gets this activity as its context; when the format fails nothing
            // else happens here.
            if (PasswordCheckBiz.isPasswordFormatCorrect(password, this)) {
                if (registerType == 0) {
                    if(!termsView.isAgreedAllRequiredTerms()){
                        displaySnackBarMessage(R.string.accept_terms);
                        return;
                    }
                    // Caches the agreed term ids before verification starts, so they are in place
                    // for the later registration request.
                    SpecialTermsCache.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
                    // The result arrives through doNextWithNoVerify or triggerBehaviorVerify; only
                    // this email branch asks for it.
                    behaviorVerifyPresenter.getBehaviorVerifyConfiguration("register");
                }else{
                    // Phone registration sends the trimmed password as typed, without the
                    // encryption applied on the email path.
                    registerPresenter.doRegisterWithPhone(phoneCountryCode, phone, password,phoneVerifyCodeToken);
                }

            }
        }
    }

    @Override
    public boolean dealRegisterFailed(Resource<LoginBean> apiResponse) {
        // The error code is logged before the message check, so every failure is tracked.
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Sign Up Error Message", apiResponse.getErrorCode());
        // Returns true only when a message was shown; an empty message returns false.
        if (!TextUtils.isEmpty(apiResponse.getErrorMessage())) {
            displaySnackBarMessage(apiResponse.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void dealRegisterSuccess(final LoginBean loginBean,String loginAccount,String loginPsd) {

        // Only account strings that pass the email format check are remembered as the last login
        // email.
        if (StringUtils.isEmailCorrect(loginAccount)) {
            UserKvCache.getInstance(getContext()).putString("last_login_email", loginAccount);
        }
        this.loginBean = loginBean;
        //smart lock
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            finishRegistration(loginBean);
            return;
        }
        Credential credential = new Credential.Builder(loginAccount)
                .setPassword(loginPsd)
                .build();
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                // Resolution needed means the user must confirm the save; the answer comes back in
                // onActivityResult with request code 334.
                if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    // Ask the user to confirm saving the credential.
                    try {
                        status.startResolutionForResult(RegisterNormalSetPasswordActivity.this, 334);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the dialog cannot be started, registration finishes without saving
                        // the credential.
                        finishRegistration(loginBean);
                    }
                } else {
                    finishRegistration(loginBean);

                }
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 334 matches the code passed to startResolutionForResult; RESULT_OK is set whatever the
        // user chose in the save dialog.
        if (requestCode == 334) {
            setResult(RESULT_OK);
            // loginBean is null if no registration has succeeded, in which case nothing is
            // finished here.
            if (loginBean != null) {
                finishRegistration(loginBean);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Geetest is not set up for phone registration.
        if (geetestUtils != null) {
            // Lets Geetest re-lay out its dialog for the new orientation or size.
            geetestUtils.changeDialogLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity as listener so the client holds no callbacks into a destroyed
        // activity.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo result) {
        String encryptedPassword = com.dravoro.utils.CommonUtil.encryption(mPasswordEt.getText().toString().trim());
        registerPresenter.doRegisterWithEmailBindBehaviorVerify(email, encryptedPassword, result.result.captcha_seq_no, "-1", "", "", "", "", true);

    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo result) {
        // Must be stored before startCustomFlow, because the Geetest callbacks read
        // captchaInitResult.
        captchaInitResult = result;
        // geetestUtils exists here only because this callback follows the email branch of onClick,
        // for which initGeetest built it.
        geetestUtils.startCustomFlow();
    }

    @Override
    public void clearConfiguration() {
        captchaInitResult = null;
    }

    private void setConfirmEnabled(boolean isEnabled) {
        // Both the container and the text are toggled so taps on either follow the same state.
        mConfirmRl.setEnabled(isEnabled);
        mConfirmTv.setEnabled(isEnabled);
    }

    private void finishRegistration(LoginBean loginBean) {
        // The activity is closed first; the success and close-register events are then posted for
        // other screens, followed by analytics.
        closeCurrentActivity();
        EventBusHelper.postEvent(new RegisterSuccessEvent(loginBean));
        EventBusHelper.postEvent(new CloseRegisterEvent());
        trackSignUpSuccess();
    }

    /**
     * Sends the same sign-up success event to three trackers with a method label; type 0 is tagged
     * as email and any other type as phone.
     */
    private void trackSignUpSuccess() {
        if (registerType == 0) {
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Signed Up Successfully", "Email");
            Map<String, Object> params = AppsflyerUtils.getBaseAppsflyerParamsMap();
            params.put("af_registration_method", "email");
            AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, params);
            MixpanelUtil.trackSignup("Email");
        } else {
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Signed Up Successfully", "Phone number");
            Map<String, Object> params = AppsflyerUtils.getBaseAppsflyerParamsMap();
            params.put("af_registration_method", "Phone number");
            AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, params);
            // The Mixpanel label is "Phone Number" while the GTM and AppsFlyer labels use "Phone
            // number".
            MixpanelUtil.trackSignup("Phone Number");
        }
    }

    /**
     * Email entry point: sets register type 0 and the email extra that initData reads.
     */
    public static void startWithEmail(Context context, String email) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("key_intent_email", email);
        intent.putExtra("register_type", 0);
        context.startActivity(intent);

    }
    /**
     * Phone entry point: sets register type 1 and the phone extras; no email is set, so initData
     * reads an empty email.
     */
    public static void startRegisterWithPhone(Context context, String phoneCountryCode,String phone,String phone_verify_code_token) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("register_type", 1);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent .putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_code_token",phone_verify_code_token);
        context.startActivity(intent);
    }
}
