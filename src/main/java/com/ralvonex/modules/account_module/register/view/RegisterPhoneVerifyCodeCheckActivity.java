/*
 * Android registration screen where the user types the SMS code sent to a phone number, and where
 * a new code can be requested under a resend countdown. A full code is sent to the check
 * presenter, and success opens the next screen chosen by accountExistResult. A resend first asks
 * for a behavior-verify configuration. The presenter then calls either triggerBehaviorVerify,
 * which runs a Geetest captcha whose result goes to the SMS presenter, or doNextWithNoVerify,
 * which sends without a captcha. The captcha callbacks share captchaInitResult, geetestLoading and
 * geetestStartTime, and they expect captchaInitResult to be set before the flow starts.
 */
package com.ralvonex.modules.account_module.register.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.ralvonex.modules.account_module.common.ResendCountdownTimer;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.ralvonex.modules.account_module.register.contract.RegisterPhoneVerifyCodeCheckContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterPhoneVerifyCodeCheckPresenterImpl;
import com.ralvonex.modules.account_module.register.presenter.RegisterSendSmsWithBehaviorVerifyPresenterImpl;
import com.dravoro.eventtrack.ga.GTMUtils;

import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register page that checks the verify code sent to the phone number
 */
public class RegisterPhoneVerifyCodeCheckActivity extends BaseActivity implements View.OnClickListener, RegisterPhoneVerifyCodeCheckContract.IView, SendSmsWithBehaviorVerifyContract.IView, GetBehaviorVerifyConfigContract.IView {

    // top title
    public DravoroTitleView mTitleView;
    // body part
    public KTextView mPageCategoryTv;
    /**
     * Body views, looked up in initView; initData needs them, since it writes to mResendTv and
     * mPhoneNumberTv.
     */
    public TextView mSendPromptTv;
    public TextView mPhoneNumberTv;
    public VerifyCodeView mVerifyCodeView;
    public TextView mResendTv;
    // next step
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;

    // behavior verify
    GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;
    /**
     * Geetest configuration given to GeetestHelper; its api1 JSON is replaced on every captcha
     * button click.
     */
    private GT3ConfigBean geetestConfig;
    private GT3GeetestUtils geetestUtils;
    /**
     * Takes focus away from the code cells so the soft keyboard can be hidden through its window
     * token.
     */
    private EditText fakeEditText;
    /**
     * Tapping this view reopens the keyboard on the code cell that is currently enabled.
     */
    private View transparentView;
    private RegisterPhoneVerifyCodeCheckContract.IPresenter phoneVerifyCodePresenter;
    private SendSmsWithBehaviorVerifyContract.IPresenter smsCodeBindPresenter;

    /**
     * Set in triggerBehaviorVerify, read in onButtonClick and onDialogResult, and reset to null by
     * clearConfiguration.
     */
    private CaptchaInitResultInfo captchaInitResult;
    /**
     * True from the captcha button click until onDialogReady; if a result arrives while still
     * true, it is timed as a one-tap verification.
     */
    private boolean geetestLoading;
    /**
     * Milliseconds when the captcha load began, used for the loading-time events.
     */
    private long geetestStartTime;

    private String phoneCountryCode;
    private String phoneNumber;
    ResendCountdownTimer resendCountDownTimer;
    /**
     * Read from the intent in initData; its is_verified flag decides which screen follows a
     * correct code.
     */
    private AccountExistResultBean accountExistResult;

    /**
     * The three extra keys must match the keys read back in initData.
     */
    public static void start(Context context, String countryCode, String phoneNumber, AccountExistResultBean accountExistResult) {
        Intent intent = new Intent(context, RegisterPhoneVerifyCodeCheckActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_account_exist_info", accountExistResult);
        context.startActivity(intent);
    }

    /**
     * Builds the Geetest objects before the layout and registers for bus events, which onDestroy
     * unregisters; next step stays disabled until every digit is entered.
     */
    @Override
    protected void initView() {
        // init geetest first
        initGeetest();

        setContentView(R.layout.activity_register_check_phone_verfify_code);
        EventBusHelper.register(this);

        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mPageCategoryTv = (KTextView) findViewById(R.id.pageCategoryTv);
        mSendPromptTv = (TextView) findViewById(R.id.sendPromptTv);
        mPhoneNumberTv = (TextView) findViewById(R.id.phoneNumberTv);
        mVerifyCodeView = (VerifyCodeView) findViewById(R.id.verifyCodeView);
        mResendTv = (TextView) findViewById(R.id.resendTv);
        mNextStepRl = (RelativeLayout) findViewById(R.id.nextStepRl);
        mNextStepTv = (TextView) findViewById(R.id.nextStepTv);
        fakeEditText = (EditText) findViewById(R.id.fakeEt);
        transparentView = findViewById(R.id.transparentView);
        setNextStepEnabled(false);
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    /**
     * Stops the countdown and destroys the Geetest helper if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        stopCountDownTime();

        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    /**
     * Wires code entry to the next-step button and to an automatic submit once the code is
     * complete.
     */
    @Override
    protected void bindEvent() {
        mVerifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean isInputFinish) {
                // The button state always follows whether the code is complete, so clearing a
                // digit disables it again.
                setNextStepEnabled(isInputFinish);

                // go next step automatically after user input finished all code digits
                if (isInputFinish) {
                    // hide keyboard before going to the next step
                    fakeEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);

                    // The button was just enabled above, so a finished code submits at once, the
                    // same as tapping next step.
                    if (mNextStepTv.isEnabled()) {
                        onClick(mNextStepTv);
                    }
                }
            }
        });

        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // display phone keyboard for user
                ScreenUtil.showSoftInput(RegisterPhoneVerifyCodeCheckActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        });
        mNextStepTv.setOnClickListener(this);
        mResendTv.setOnClickListener(this);
        // Puts focus on the code view as soon as the screen is bound.
        mVerifyCodeView.requestFocus();
    }

    /**
     * enabled not enabled status for next step
     */
    private void setNextStepEnabled(boolean isEnabled) {
        // Both the container and its text change together, so they show one state.
        mNextStepRl.setEnabled(isEnabled);
        mNextStepTv.setEnabled(isEnabled);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to empty strings instead of null.
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        accountExistResult = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        phoneVerifyCodePresenter = new RegisterPhoneVerifyCodeCheckPresenterImpl(this);
        smsCodeBindPresenter = new RegisterSendSmsWithBehaviorVerifyPresenterImpl(this);
        behaviorVerifyPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);

        // 61,000 ms with 1,000 ms ticks, so the resend view counts down about 61 one-second steps;
        // it starts as soon as the screen opens.
        resendCountDownTimer = new ResendCountdownTimer(mResendTv, 1000 * 61, 1000);
        startCountDownTime();
        PhoneBiz formatter = new PhoneBiz();
        // Shows the number formatted together with its country code.
        mPhoneNumberTv.setText(formatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phoneNumber));
    }

    @Override
    public void onClick(View v) {
        // Resend does not send the SMS directly: it requests the "register" behavior-verify
        // configuration, and the reply leads to triggerBehaviorVerify or doNextWithNoVerify.
        int id = v.getId();
        if (id == R.id.resendTv) {
            behaviorVerifyPresenter.getBehaviorVerifyConfiguration("register");
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Resend Verification Code");
        } else if (id == R.id.nextStepTv) {
            // query phone verification token from backend
            phoneVerifyCodePresenter.checkPhoneVerifyCode(phoneCountryCode, phoneNumber, mVerifyCodeView.getCodeContentString());
        }
    }

    /**
     * Creates the Geetest helper and its callbacks; each callback reads captchaInitResult, so it
     * works only after triggerBehaviorVerify has stored a result.
     */
    private void initGeetest() {
        // init geetest
        geetestUtils = new GT3GeetestUtils(this);
        // config for geetest
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {
            @Override
            public void onButtonClick() {
                // The flag is inverted: offline true gives "0" and offline false gives "1".
                String successOffline = captchaInitResult.result.geetest.offline ? "0" : "1";
                // api1 contains success/challenge/gt
                GeetestApi1Info geetestApi1Info = new GeetestApi1Info(successOffline,
                        captchaInitResult.result.geetest.challenge,
                        captchaInitResult.result.geetest.gt);
                // If the Gson output cannot be parsed, api1Json stays null and null is set on the
                // config.
                JSONObject api1Json = null;
                try {
                    api1Json = new JSONObject(GsonCreator.create().toJson(geetestApi1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setApi1Json(api1Json);
                // Starts the captcha load and marks the start of timing, so a later callback can
                // measure the load.
                geetestUtils.getGeetest();
                geetestLoading = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String s) {
                super.onDialogReady(s);
                getLoadProgressView().dismissProgressDialog();
                geetestLoading = false;
                final long endTime = System.currentTimeMillis();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Visual Verify Loading Time",
                        String.valueOf(endTime - geetestStartTime));
            }

            @Override
            public void onDialogResult(String result) {
                /**
                 * 二次验证数据，用于提交至开发者服务器进行再次验证
                 */
                try {
                    // Still loading means onDialogReady never ran, so the time is logged as a
                    // one-tap verification instead of a visual one.
                    if (geetestLoading) {
                        final long endTime = System.currentTimeMillis();

                            GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                                "Geetest One Tap Verify Loading Time",
                                String.valueOf(endTime - geetestStartTime));
                    }
                    geetestUtils.dismissGeetestDialog();

                    JSONObject resultJson = new JSONObject(result);

                    String challenge = resultJson.optString("geetest_challenge");
                    String validate = resultJson.optString("geetest_validate");
                    String seccode = resultJson.optString("geetest_seccode");
                    smsCodeBindPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phoneNumber, captchaInitResult.result.captcha_seq_no, "3", captchaInitResult.result.geetest.gt,challenge, seccode, validate, captchaInitResult.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                super.onFailed(errorBean);
                getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Verify Loading Fail", errorBean.errorCode);
            }
        });
    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        this.captchaInitResult = captchaInitResultInfo;
        geetestUtils.startCustomFlow();
    }

    // close this page on close event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(CloseRegisterEvent event) {
        finish();
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phoneNumber) {
        startCountDownTime();
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> apiResponse) {
        stopCountDownTime();

        if (!TextUtils.isEmpty(apiResponse.getErrorMessage())) {
            displaySnackBarMessage(apiResponse.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        smsCodeBindPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phoneNumber, captchaInitResultInfo.result.captcha_seq_no, "-1", "", "", "","", true);
    }

    @Override
    public void clearConfiguration() {
        captchaInitResult = null;
    }

    @Override
    public void checkPhoneVerifyCodeSuccess(String phoneVerifyToken) {
        if (accountExistResult.result.is_verified) {
            RegisterVerifyListActivity.startVerifyRegisterWithPhone(getContext(), phoneCountryCode, phoneNumber, accountExistResult, phoneVerifyToken);
        } else {
            RegisterNormalSetPasswordActivity.startRegisterWithPhone(getContext(), phoneCountryCode, phoneNumber, phoneVerifyToken);
        }
        closeCurrentActivity();
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Success");
    }

    @Override
    public void clearVerifyCodeContentAndShowErrorMessage(String errorMessage) {
        mVerifyCodeView.clearAllInput();

        Snackbar.make(mTitleView, errorMessage, Snackbar.LENGTH_LONG).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);

                // experience optimization, display phone keyboard for user
                ScreenUtil.showSoftInput(RegisterPhoneVerifyCodeCheckActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        }).show();
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Failed");
    }

    @Override
    public void startCountDownTime() {
        resendCountDownTimer.start();
    }

    @Override
    public void stopCountDownTime() {
        if (resendCountDownTimer != null) {
            resendCountDownTimer.cancel();
            resendCountDownTimer.onFinish();
        }
    }
}
