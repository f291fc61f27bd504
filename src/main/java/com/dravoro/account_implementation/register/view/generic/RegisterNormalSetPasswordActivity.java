/*
 * Collects the new account's password and submits it. The register_type extra picks one of two
 * paths. For email (0), the confirm button first asks the behavior-verify presenter for captcha
 * configuration, which answers with either doNextWithNoVerify, which registers at once, or
 * triggerBehaviorVerify, which runs a Geetest challenge whose result is sent along with the
 * registration. For phone (1), the raw password goes to doRegisterWithPhone with the token from
 * the earlier step, and no Geetest objects are created. On success the screen closes, posts
 * LoginEvent and CloseRegisterEvent, and records the sign-up way for analytics.
 */
package com.dravoro.account_implementation.register.view.generic;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.dravoro.account_implementation.common.event.LoginEvent;
import com.dravoro.account_implementation.common.presenter.BehaviorVerifyPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.dravoro.account_implementation.register.contract.CaptchaView;
import com.dravoro.account_implementation.register.contract.RegisterPresenter;
import com.dravoro.account_implementation.register.contract.RegisterVerifyCodeView;
import com.dravoro.account_implementation.register.presenter.RegisterPresenterImpl;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册，邮箱设置密码界面
 */
public class RegisterNormalSetPasswordActivity extends BaseActivity implements CaptchaView,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        RegisterVerifyCodeView {

    private static final String TAG = RegisterNormalSetPasswordActivity.class.getSimpleName();

    public DravoroTitleView mTitleView;
    public KTextView mPageCategoryTv;
    public EditText mPasswordEt;
    public KTextView mPasswordHintTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    /**
     * 0 for email, 1 for phone; it must be read before initGeeTest, which checks it.
     */
    private int registerType;
    private String email;
    private String phoneCountryCode;
    private String phone;
    private String phoneVerifyCodeToken;
    /**
     * Kept after a successful registration so a later request-334 result can repeat the success
     * path.
     */
    private LoginBean loginBean;

    /**
     * Set by triggerBehaviorVerify and read by the Geetest callbacks; clearConfiguration resets it
     * to null.
     */
    private CaptchaInitResultInfo captchaInitResult;//验证码初始化对象
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    /**
     * geetestStartTime marks when the challenge was requested; geetestLoading stays true until the
     * dialog is ready, and both feed the timing events.
     */
    private long geetestStartTime;
    private boolean geetestLoading;

    /**
     * 注册，邮箱设置密码
     */
    public static void startWithEmail(Context context, String name) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("key_intent_email", name);
        intent.putExtra("register_type", 0);
        context.startActivity(intent);
    }

    /**
     * 注册，手机号设置密码
     */
    public static void startRegisterWithPhone(Context context, String phoneCountryCode, String phone, String phoneVerifyCodeToken) {
        Intent intent = new Intent(context, RegisterNormalSetPasswordActivity.class);
        intent.putExtra("register_type", 1);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_code_token", phoneVerifyCodeToken);
        context.startActivity(intent);
    }

    /**
     * Both presenters are created in initData and receive this activity as their view.
     */
    RegisterPresenter registerPresenter;
    GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(RegisterNormalSetPasswordActivity.this);

        mPasswordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the trimmed text is non-empty, so "   " keeps it
                // disabled even though the untrimmed password is what gets submitted.
                setConfirmEnabled(isPasswordNotEmpty());
            }
        });

        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The Done key counts as a tap only when confirm is enabled, which keeps the
                // empty-password rule.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }

                // 返回值：
                // 返回false，close键盘
                // 返回true，不会close键盘
                return false;
            }
        });
        FontUtils.adjustFont(this.getWindow().getDecorView());
    }

    @Override
    protected void initData() {
        registerPresenter = new RegisterPresenterImpl(this);
        behaviorVerifyPresenter = new BehaviorVerifyPresenterImpl(this, this);

        // Each extra falls back to "", so the email path has blank phone fields and the phone path
        // a blank email.
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneVerifyCodeToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_code_token", "");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Read here instead of in initData because initGeeTest, just below, needs it; a missing
        // extra means email.
        registerType = getIntent().getIntExtra("register_type", 0);//0: email ; 1: mobile phone

        initGeeTest();

        setContentView(R.layout.activity_register_set_password);

        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mPageCategoryTv = (KTextView) findViewById(R.id.pageCategoryTv);
        mPasswordEt = (EditText) findViewById(R.id.passwordEt);
        mPasswordHintTv = (KTextView) findViewById(R.id.passwordHintTv);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);

        mTitleView.setLeftImg(R.drawable.back_red);

        // Starts disabled until the text watcher sees a non-blank password.
        setConfirmEnabled(false);

    }

    private void onLoginSucceeded(LoginBean loginBean) {
        // Closes this screen first, then posts the events, then tracks the sign-up.
        closeCurrentActivity();
        EventBusHelper.postEvent(new LoginEvent(loginBean));
        EventBusHelper.postEvent(new CloseRegisterEvent());
        // 跟踪注册成功
        trackSignUpSuccess(loginBean);
    }

    private boolean isPasswordNotEmpty() {
        return !TextUtils.isEmpty(mPasswordEt.getText().toString().trim());
    }

    private void initGeeTest() {
        // On the phone path geetestUtils stays null, which is why onConfigurationChanged and
        // onDestroy check it.
        if (registerType == 1) {
            return;
        }
        geetestUtils = new GT3GeetestUtils(RegisterNormalSetPasswordActivity.this);

        geetestConfig = new GT3ConfigBean();

        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {

            @Override
            public void onButtonClick() {
                //设置api1json数据
                String oflineStr;
                // The offline flag is sent as text: offline true gives "0", otherwise "1".
                if (captchaInitResult.result.geetest.offline) {
                    oflineStr = "0";
                } else {
                    oflineStr = "1";
                }

                String hostUri = captchaInitResult.result.geetest_host;

                GeetestApi1Info geetestApi1Info =
                        new GeetestApi1Info(
                                oflineStr,
                                captchaInitResult.result.geetest.challenge,
                                captchaInitResult.result.geetest.gt);

                JSONObject api1Json = null;
                // If the JSON conversion throws, api1Json stays null and is still handed to the
                // config.
                try {
                    api1Json = new JSONObject(GsonCreator.create().toJson(geetestApi1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                geetestConfig.setGt3ServiceNode(GeetestHelper.gt3ServiceNode(hostUri));
                geetestConfig.setApi1Json(api1Json);
                geetestUtils.getGeetest();
                // Marks loading so that a result arriving before onDialogReady is timed as a
                // one-tap verify.
                geetestLoading = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String msg) {
                super.onDialogReady(msg);
                getLoadProgressView().dismissProgressDialog();
                geetestLoading = false;
                long current = System.currentTimeMillis();
                // Elapsed time in milliseconds, e.g. start 1000 and ready 1750 report "750".
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time", String.valueOf(current - geetestStartTime));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    // Still loading here means onDialogReady never ran, so no dialog was shown and
                    // the time is reported as one-tap.
                    if (geetestLoading) {
                        long current = System.currentTimeMillis();
                        GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time", String.valueOf(current - geetestStartTime));
                    }
                    geetestUtils.dismissGeetestDialog();
                    // optString yields "" for any missing key, so absent fields are sent empty
                    // instead of failing.
                    JSONObject res_json = new JSONObject(result);

                    String geetest_challenge = res_json.optString("geetest_challenge");
                    String geetest_validate = res_json.optString("geetest_validate");
                    String geetest_seccode = res_json.optString("geetest_seccode");

                    String password = mPasswordEt.getText().toString();

                    // The email path sends an MD5 hex of the untrimmed password with verify type
                    // "3" and the Geetest fields from the result.
                    String passwordMd5String = Md5Utils.getMD5HexString(password);

                    registerPresenter.doRegisterWithEmailBindBehaviorVerify(
                            email, passwordMd5String, captchaInitResult.result.captcha_seq_no, "3", captchaInitResult.result.geetest.gt, geetest_challenge, geetest_seccode, geetest_validate, captchaInitResult.result.geetest.offline, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                // Dismisses the progress dialog and reports the SDK error code as the event value.
                getLoadProgressView().dismissProgressDialog();
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", gt3ErrorBean.errorCode);
            }
        });
    }

    private void setConfirmEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 334 sets RESULT_OK and, if a registration already succeeded, repeats the
        // success path with the stored bean.
        if (requestCode == 334) {
            setResult(RESULT_OK);
            if (loginBean != null) {
                onLoginSucceeded(loginBean);
            }
        }
    }

    @Override
    public boolean dealRegisterFailed(Resource<LoginBean> httpResource) {
        // Returns true when it showed the server message itself, false when the message is empty
        // so the caller handles it.
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Sign Up Error Message", httpResource.getErrorCode());

        if (!TextUtils.isEmpty(httpResource.getErrorMessage())) {
            displaySnackBarMessage(httpResource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void dealRegisterSuccess(LoginBean info, String userAccount, String loginMethod) {
        // The account is cached as the last login email only if it is a well-formed email, so a
        // phone number is never stored there.
        if (StringUtils.isEmailCorrect(userAccount)) {
            UserKvCache.getInstance(getContext()).putString(UserKvCache.LAST_LOGIN_EMAIL, userAccount);
        }
        loginBean = info;
        onLoginSucceeded(info);
    }

    @Override
    public void clearConfiguration() {
        // Drops the stored captcha data, so a later Geetest button callback needs
        // triggerBehaviorVerify to run again.
        captchaInitResult = null;
    }

    private void trackSignUpSuccess(LoginBean loginBean) {
        // Login way 1 means email and 6 means phone, the same values RegisterActivity writes.
        if (registerType == 0) {//email
            KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, 1);
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                    "Signed Up Successfully",
                    "Email");

            // Reads loginBean.result.global_id, so the bean passed in must have a result.
            Map<String, Object> afValuesMap = AppsflyerUtils.getBaseAppsflyerParamsMap(loginBean.result.global_id);
            afValuesMap.put("af_registration_method", "email");
            AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, afValuesMap);

        } else {//phone number
            KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, 6);
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                    "Signed Up Successfully",
                    "Phone number");

            Map<String, Object> afValuesMap = AppsflyerUtils.getBaseAppsflyerParamsMap(loginBean.result.global_id);
            afValuesMap.put("af_registration_method", "Phone number");
            AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, afValuesMap);

        }


    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // Used when no behavior check is needed: verify type "-1", empty Geetest fields and
        // offline true, with the same MD5 password as the Geetest path.
        String password = mPasswordEt.getText().toString();

        String passwordMd5String = Md5Utils.getMD5HexString(password);

        registerPresenter.doRegisterWithEmailBindBehaviorVerify(
                email,
                passwordMd5String,
                captchaInitResultInfo.result.captcha_seq_no,
                "-1", "", "", "", "",
                true,
                "");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void geeTestDealFailed(Resource<CaptchaInitResultInfo> httpResource) {

    }

    @Override
    protected String getGaScreenName() {
        return "";
    }

    /**
     * 触发行为验证的动作
     *
     * @param captchaInitResultInfo
     */
    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // Stored before the flow starts because onButtonClick reads it from inside the flow.
        this.captchaInitResult = captchaInitResultInfo;
        //开启验证
        geetestUtils.startCustomFlow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            String password = mPasswordEt.getText().toString();
            // Validates the untrimmed password; if validation fails, nothing is sent.
            if (PasswordValidator.isPasswordFormatCorrect(password, this)) {
                if (registerType == 0) {
                    // The email path does not register here; it waits for the presenter to call
                    // doNextWithNoVerify or triggerBehaviorVerify.
                    behaviorVerifyPresenter.getBehaviorVerifyConfiguration("register");
                } else {
                    // The phone path sends the plain password, not its MD5, together with the
                    // verify-code token.
                    registerPresenter.doRegisterWithPhone(phoneCountryCode, phone, password, phoneVerifyCodeToken);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // phone registration never creates the geetest utils
        if (geetestUtils != null) {
            geetestUtils.changeDialogLayout();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 传入activity销毁回调后，记得主动销毁，要不然可能会引起内存泄露
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }
}
