/*
 * Runs the registration screen where the user types the SMS code sent to a phone number, and
 * resends that code behind a Geetest check when asked. initData reads the phone, country code and
 * account-exist info from the intent, builds three presenters and starts a 61-second resend
 * countdown; it uses views that initView assigns, so it must run after initView. A completed code
 * is submitted through verifyCodePresenter, and success opens either the verify-list screen or the
 * set-password screen. Resend asks behaviorVerifyPresenter for a configuration, which answers
 * through either doNextWithNoVerify (send at once) or triggerBehaviorVerify. triggerBehaviorVerify
 * stores captchaInitInfo and starts the Geetest flow, whose callbacks read that field and send the
 * SMS.
 */
package com.dravoro.account_implementation.register.view.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.dravoro.account_implementation.common.ResendCountdownTimer;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.common.event.ClosePhoneCheckCodeEvent;
import com.dravoro.account_implementation.common.presenter.BehaviorVerifyPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.dravoro.account_implementation.register.contract.CaptchaView;
import com.dravoro.account_implementation.register.contract.RegisterVerifyCodeView;
import com.ralvonex.modules.account_module.register.contract.RegisterPhoneVerifyCodeCheckContract;
import com.dravoro.account_implementation.register.presenter.RegisterSendSmsPresenter;
import com.dravoro.account_implementation.register.presenter.VerifyCodePresenterImpl;
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the view for the verify-code, SMS-sending and captcha
 * presenters, so presenter results come back through the overridden methods below.
 */
public class RegisterPhoneVerifyCodeCheckActivity extends BaseActivity implements View.OnClickListener, RegisterVerifyCodeView,
        SendSmsWithBehaviorVerifyContract.IView, CaptchaView {

    public DravoroTitleView mTitleView;
    public KTextView mPageCategoryTv;
    public TextView mSendPromptTv;
    public TextView mPhoneNumberTv;
    public VerifyCodeView mVerifyCodeView;
    public TextView mResendTv;
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;
    private EditText fakeEditText;
    private View transparentView;
    /**
     * Filled from intent extras in initData, with an empty string when the extra is absent, and
     * passed unchanged to every presenter call.
     */
    private String phoneNumber;
    private String phoneCountryCode;
    /**
     * Read from the Serializable extra; checkPhoneVerifyCodeSuccess dereferences it, so start must
     * be given a non-null bean.
     */
    private AccountExistResultBean accountExistInfo;
    /**
     * Null until initData runs, which is why stopCountDownTime checks for null.
     */
    ResendCountdownTimer countDownTimer;

    /**
     * Creates the Geetest helper and config and registers callbacks that share captchaInitInfo,
     * isGeetestRequested and geetestStartTime with the rest of the class.
     */
    private void setupGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {
            @Override
            public void onButtonClick() {
                // Runs after triggerBehaviorVerify has stored captchaInitInfo; a true offline flag
                // becomes "0" and false becomes "1".
                String offline = captchaInitInfo.result.geetest.offline ? "0" : "1";
                String host = captchaInitInfo.result.geetest_host;
                GeetestApi1Info geetestApi1Info = new GeetestApi1Info(offline, captchaInitInfo.result.geetest.challenge, captchaInitInfo.result.geetest.gt);
                // Gson turns the bean into a string that is parsed into the JSONObject the SDK
                // takes as its api1 setting; if parsing throws, the object stays null and null is
                // what gets set.
                JSONObject jsObject = null;
                try {
                    jsObject = new JSONObject(GsonCreator.create().toJson(geetestApi1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setGt3ServiceNode(GeetestHelper.gt3ServiceNode(host));
                geetestConfig.setApi1Json(jsObject);
                geetestUtils.getGeetest();
                // The flag and start time let the later callbacks report how long the captcha took
                // to load.
                isGeetestRequested = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String geetestResult) {
                // Clearing the flag here means onDialogResult reports the one-tap time only when a
                // result arrives without the visual dialog ever becoming ready.
                super.onDialogReady(geetestResult);
                getLoadProgressView().dismissProgressDialog();
                isGeetestRequested = false;
                long geetestEndTime = System.currentTimeMillis();
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time",
                        String.valueOf(geetestEndTime - geetestStartTime));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    if (isGeetestRequested) {
                        long geetestEndTime = System.currentTimeMillis();
                        GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time",
                                String.valueOf(geetestEndTime - geetestStartTime));
                    }
                    // The dialog is dismissed before parsing, so it closes even when the result
                    // cannot be read.
                    geetestUtils.dismissGeetestDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    // optString does not throw on a missing key, so an incomplete result still
                    // reaches the presenter.
                    String geetestChallenge = jsonObject.optString("geetest_challenge");
                    String geetestValidate = jsonObject.optString("geetest_validate");
                    String geetestSeccode = jsonObject.optString("geetest_seccode");
                    // The literal "3" here and "-1" in doNextWithNoVerify are the two type values
                    // this screen sends, one with Geetest values and one without.
                    sendSmsCodePresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phoneNumber,
                            captchaInitInfo.result.captcha_seq_no, "3", captchaInitInfo.result.geetest.gt, geetestChallenge,
                            geetestSeccode, geetestValidate, captchaInitInfo.result.geetest.offline);
                } catch (Exception e) {
                    // Any failure, such as a result that is not JSON, is only printed and no SMS
                    // request is made.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean error) {
                super.onFailed(error);
                // On failure the progress dialog is closed and the SDK error code is logged as the
                // event value.
                getLoadProgressView().dismissProgressDialog();
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", error.errorCode);
            }
        });
    }

    /**
     * Runs on every input change: incomplete input disables Next, and complete input moves focus
     * to a hidden edit text so the keyboard can be hidden, then submits the code without a tap.
     */
    private void onVerifyCodeInputChanged(boolean inputCompleted) {
        setNextStepEnabled(inputCompleted);
        if (inputCompleted) {
            fakeEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);
            // Right after setNextStepEnabled(true) this check passes, so a completed code is
            // checked at once.
            if (mNextStepTv.isEnabled()) {
                onClick(mNextStepTv);
            }
        }
    }

    /**
     * The transparent overlay reopens the keyboard on whichever code box is currently enabled; the
     * clicked view is not used.
     */
    private void showVerifyCodeKeyboard(View v) {
        ScreenUtil.showSoftInput(this, mVerifyCodeView.getEnabledEditText());
    }

    private void setNextStepEnabled(boolean enable) {
        mNextStepRl.setEnabled(enable);
        mNextStepTv.setEnabled(enable);
    }

    /**
     * The three extra keys must match those read in initData; the account bean travels as a
     * Serializable extra.
     */
    public static void start(Context context, String phoneCountryCode, String phoneNumber,
                             final AccountExistResultBean accountExistInfo) {
        Intent intent = new Intent(context, RegisterPhoneVerifyCodeCheckActivity.class);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // A complete code auto-submits through onVerifyCodeInputChanged, and taps on the overlay
        // bring the keyboard back.
        mVerifyCodeView.setInputCallbackListener((boolean isInputCompleted) -> this.onVerifyCodeInputChanged(isInputCompleted));
        transparentView.setOnClickListener((View v) -> this.showVerifyCodeKeyboard(v));
        mNextStepTv.setOnClickListener(this);
        mResendTv.setOnClickListener(this);
        mVerifyCodeView.requestFocus();
        FontUtils.adjustFont(this.getWindow().getDecorView());
    }

    @Override
    public void checkPhoneVerifyCodeSuccess(final String verifyCode) {
        // A verified account goes to the verify-list screen with the accepted code; any other goes
        // to setting a password.
        if (accountExistInfo.result.is_verified) {
            RegisterVerifyListActivity.startVerifyRegisterWithPhone(getContext(), phoneCountryCode, phoneNumber, accountExistInfo, verifyCode);
        } else {
            RegisterNormalSetPasswordActivity.startRegisterWithPhone(getContext(), phoneCountryCode, phoneNumber, verifyCode);
        }
        // The screen is closed only after the next screen has been started.
        closeCurrentActivity();
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Success");
    }

    @Override
    public void clearConfiguration() {
        // After this, a Geetest button click that comes before a new triggerBehaviorVerify would
        // read a null captchaInitInfo.
        captchaInitInfo = null;
    }

    @Override
    public void clearVerifyCodeContentAndShowErrorMessage(@NotNull String message) {
        // The wrong code is wiped so the user starts again, and the keyboard is reopened only once
        // the snackbar has gone.
        mVerifyCodeView.clearAllInput();
        Snackbar.make(mTitleView, message, Snackbar.LENGTH_LONG).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                ScreenUtil.showSoftInput(RegisterPhoneVerifyCodeCheckActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        }).show();
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Failed");
    }

    /**
     * Any ClosePhoneCheckCodeEvent closes this screen, for example when the flow is finished from another
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(ClosePhoneCheckCodeEvent event) {
        this.finish();
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // Sends the SMS with no Geetest values, only the captcha sequence number and an offline
        // flag of true.
        sendSmsCodePresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phoneNumber,
                captchaInitResultInfo.result.captcha_seq_no,"-1", "", "", "", "", true);
    }

    @Override
    protected void initData() {
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        verifyCodePresenter = new VerifyCodePresenterImpl(this);
        sendSmsCodePresenter = new RegisterSendSmsPresenter(this);
        behaviorVerifyPresenter = new BehaviorVerifyPresenterImpl(this,this);
        // 61000 ms in 1000 ms steps gives about 61 ticks on the resend label, and the countdown
        // starts as soon as the screen opens.
        countDownTimer = new ResendCountdownTimer(mResendTv, 61000L, 1000L);
        startCountDownTime();
        mPhoneNumberTv.setText(PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phoneNumber));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setupGeetest runs before the layout is set, so geetestUtils exists before any click can
        // reach triggerBehaviorVerify.
        setupGeetest();
        setContentView(R.layout.activity_register_check_phone_verfify_code);
        // Registration here pairs with the unregister in onDestroy and lets doClose receive close
        // events.
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        mPageCategoryTv = findViewById(R.id.pageCategoryTv);
        mSendPromptTv = findViewById(R.id.sendPromptTv);
        mPhoneNumberTv = findViewById(R.id.phoneNumberTv);
        mVerifyCodeView = findViewById(R.id.verifyCodeView);
        mResendTv = findViewById(R.id.resendTv);
        mNextStepRl = findViewById(R.id.nextStepRl);
        mNextStepTv = findViewById(R.id.nextStepTv);
        fakeEditText = findViewById(R.id.fakeEt);
        transparentView = findViewById(R.id.transparentView);
        // Next stays disabled until onVerifyCodeInputChanged reports a complete code.
        setNextStepEnabled(false);
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void onClick(View v) {
        int ViewId = v.getId();
        if ((ViewId == R.id.resendTv)) {
            // Resend does not send directly; the "register" configuration request ends in either
            // doNextWithNoVerify or triggerBehaviorVerify.
            behaviorVerifyPresenter.getBehaviorVerifyConfiguration("register");
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,"Resend Verification Code");
        } else if (ViewId == R.id.nextStepTv) {
            // The code string comes from the multi-box view, and the result arrives through
            // checkPhoneVerifyCodeSuccess or clearVerifyCodeContentAndShowErrorMessage.
            verifyCodePresenter.checkPhoneVerifyCode(phoneCountryCode, phoneNumber,
                    mVerifyCodeView.getCodeContentString());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the event bus keeps ClosePhoneCheckCodeEvent from reaching a destroyed
        // activity.
        super.onDestroy();
        EventBusHelper.unRegister(this);
        stopCountDownTime();
        if (geetestUtils != null) {
            // Destroyed only if setupGeetest got as far as creating it.
            geetestUtils.destory();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> responseBeanHttpResource) {
        // A failed send stops the countdown; the return value tells the caller whether a message
        // was already shown, true only when the error message is non-empty.
        stopCountDownTime();
        if (!TextUtils.isEmpty(responseBeanHttpResource.getErrorMessage())) {
            displaySnackBarMessage(responseBeanHttpResource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void sendSmsCodeSuccess(@NotNull String countryCode, @NotNull String phoneNumber) {
        // A successful resend starts the countdown again from the full 61 seconds.
        startCountDownTime();
    }

    @Override
    public void startCountDownTime() {
        countDownTimer.start();
    }

    @Override
    public void stopCountDownTime() {
        if (countDownTimer != null) {
            // Calling onFinish after cancel runs the timer's finishing step at once instead of
            // waiting for the time to run out.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * Fetches the captcha configuration whose answer decides between doNextWithNoVerify and
     * triggerBehaviorVerify.
     */
    GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;

    /**
     * Set in triggerBehaviorVerify, read by the Geetest callbacks and cleared by
     * clearConfiguration.
     */
    private CaptchaInitResultInfo captchaInitInfo;

    private GT3GeetestUtils geetestUtils;

    private GT3ConfigBean geetestConfig;

    /**
     * Sends the SMS both with and without Geetest values and reports back through
     * sendSmsCodeSuccess or sendSmsCodeFailed.
     */
    private SendSmsWithBehaviorVerifyContract.IPresenter sendSmsCodePresenter;

    private RegisterPhoneVerifyCodeCheckContract.IPresenter verifyCodePresenter;

    //For Gt ga
    private boolean isGeetestRequested;
    /**
     * Set when the Geetest button is clicked and subtracted from the current time in the
     * dialog-ready and result callbacks.
     */
    private long geetestStartTime;


    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // The info must be stored before the flow starts, because the button-click callback reads
        // its challenge, gt and host.
        captchaInitInfo = captchaInitResultInfo;
        geetestUtils.startCustomFlow();
    }

    @Override
    public void geeTestDealFailed(Resource<CaptchaInitResultInfo> result) {

    }

}
