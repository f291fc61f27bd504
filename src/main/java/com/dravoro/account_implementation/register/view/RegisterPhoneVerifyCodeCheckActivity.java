/*
 * Verifies the SMS code typed during phone registration and routes to the next registration
 * screen. start() packs the intent extras that initData reads back; initData also builds the
 * presenters and starts the resend countdown. A complete code is submitted automatically to
 * verifyCodePresenter, whose success callback opens the verified-register list or the password
 * screen. Resend first asks behaviorVerifyPresenter for captcha settings, which leads to either
 * the GT3 captcha flow (triggerBehaviorVerify) or a direct send (doNextWithNoVerify); both paths
 * end in sendSmsPresenter. captchaInitInfo carries the captcha settings between those callbacks,
 * and a CloseActivityEvent on the event bus finishes the screen.
 */
package com.dravoro.account_implementation.register.view;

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
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.bean.GeetestApi1Info;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.result.ApiResult;
import com.dravoro.network.http.bean.BaseResponseBean;

import com.dravoro.account_implementation.R;
import app.module.account.verify.GeetestCallback;
import com.dravoro.account_implementation.common.ResendCountdownTimer;
import app.module.account.verify.helper.GeetestHelper;
import app.module.account.verify.helper.PhoneFormatUtils;
import app.module.account.verify.sms.SendSmsPresenter;
import app.module.account.verify.sms.SendSmsView;
import app.module.account.verify.event.CloseActivityEvent;
import app.module.account.verify.captcha.BehaviorVerifyPresenterImpl;
import app.module.account.phone.contract.BehaviorVerifyPresenter;
import app.module.account.phone.contract.BehaviorVerifyView;
import app.module.account.phone.contract.VerifyCodeCheckView;
import app.module.account.phone.contract.VerifyCodePresenter;
import app.module.account.phone.presenter.SendSmsPresenterImpl;
import app.module.account.phone.presenter.VerifyCodePresenterImpl;
import app.module.common.json.GsonProvider;
import app.module.common.util.EventBusHelper;
import app.module.common.util.SoftInputUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneVerifyCodeCheckActivity extends BaseActivity implements View.OnClickListener , VerifyCodeCheckView, SendSmsView, BehaviorVerifyView {

    /**
     * The extra keys must match the ones initData reads, or initData gets "" for the strings and
     * null for the account info.
     */
    public static void start(Context context, String countryCode, String phoneNumber, AccountExistResultBean accountExistInfo){
        Intent intent = new Intent(context, RegisterPhoneVerifyCodeCheckActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        context.startActivity(intent);
    }

    public DravoroTitleView mTitleView;
    public KTextView mPageCategoryTv;
    public TextView mSendPromptTv;
    public TextView mPhoneNumberTv;
    public VerifyCodeView mVerifyCodeView;
    public TextView mResendTv;
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;
    /**
     * Takes focus once the code is complete, so the keyboard can be hidden using this field's
     * window token.
     */
    private EditText fakeEditText;
    /**
     * Tapping this view reopens the keyboard on the code view's currently enabled input.
     */
    private View transParentView;

    private String phoneNumber;
    private String countryCode;
    private AccountExistResultBean accountExistInfo;

    private VerifyCodePresenter verifyCodePresenter;
    private SendSmsPresenter sendSmsPresenter;
    BehaviorVerifyPresenter behaviorVerifyPresenter;
    /**
     * Drives the resend text; created in initData and restarted after each successful send.
     */
    ResendCountdownTimer countDownTimer;
    // 极验参数
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Set when the captcha button flow starts and used to measure both loading times reported
     * below.
     */
    private long gt3StartTime;
    /**
     * True from the button click until onDialogReady clears it; onDialogResult reports a one-tap
     * time only while it is still true.
     */
    private boolean isGt3Long;

    /**
     * Set by triggerBehaviorVerify, read by onButtonClick and onDialogResult, and cleared by
     * clearConfiguration.
     */
    private CaptchaInitResultInfo captchaInitInfo;
    @Override
    protected void initView() {
        // Runs before the layout is set, so the SDK helper and its callbacks exist before any
        // resend can start the captcha flow.
        initGeetest();

        setContentView(R.layout.activity_register_check_phone_verfify_code);
        // Paired with unRegister in onDestroy; without it doClose never receives events.
        EventBusHelper.register(this);

        mTitleView=findViewById(R.id.titleView);
        mPageCategoryTv = findViewById(R.id.pageCategoryTv);
        mSendPromptTv = findViewById(R.id.sendPromptTv);
        mPhoneNumberTv = findViewById(R.id.phoneNumberTv);
        mVerifyCodeView = findViewById(R.id.verifyCodeView);
        mResendTv = findViewById(R.id.resendTv);
        mNextStepRl = findViewById(R.id.nextStepRl);
        mNextStepTv = findViewById(R.id.nextStepTv);
        fakeEditText = findViewById(R.id.fakeEt);
        transParentView = findViewById(R.id.transparentView);
        // Next stays disabled until the code view reports every slot filled.
        setNextStepEnabled(false);
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    protected void bindEvent() {

        // The listener receives whether the code is complete; an incomplete code disables Next
        // again.
        mVerifyCodeView.setInputCallbackListener(inputComplete -> {

            setNextStepEnabled(inputComplete);
            if (inputComplete) {
                // Moving focus off the code inputs before hiding the keyboard keeps the keyboard
                // from reopening on the last digit.
                fakeEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);
                if(mNextStepTv.isEnabled()) {
                    // Submits without a tap by calling the click handler as if Next were pressed.
                    onClick(mNextStepTv);
                }
            }
        });

        transParentView.setOnClickListener((View v) -> SoftInputUtils.showSoftInput(this, mVerifyCodeView.getEnabledEditText()));
        mNextStepTv.setOnClickListener(this);
        mResendTv.setOnClickListener(this);
        mVerifyCodeView.requestFocus();

    }

    @Override
    protected void initData() {

        // Missing string extras fall back to "", and a missing account bean reads as null.
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone","");
        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code","");
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        verifyCodePresenter = new VerifyCodePresenterImpl(this);
        sendSmsPresenter = new SendSmsPresenterImpl(this);
        behaviorVerifyPresenter = new BehaviorVerifyPresenterImpl(this, this);
        // 61000 ms total with 1000 ms ticks, about 61 ticks; the timer starts as soon as the
        // screen loads.
        countDownTimer = new ResendCountdownTimer(mResendTv, 61000L, 1000L);
        startCountDownTime();

        mPhoneNumberTv.setText(PhoneFormatUtils.getPhoneNumberDisplayFormatText(countryCode, phoneNumber));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resendTv) {
            // Resend does not send an SMS directly; it fetches the "register" captcha settings,
            // and the presenter answers through triggerBehaviorVerify or doNextWithNoVerify.
            behaviorVerifyPresenter.getBehaviorVerifyConfiguration("register");
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Resend Verification Code");

        } else if (id == R.id.nextStepTv) {
            // Sends the joined code with the country code and phone number; the result comes back
            // through checkPhoneVerifyCodeSuccess or clearVerifyCodeContentAndShowErrorMessage.
            verifyCodePresenter.checkPhoneVerifyCode(countryCode,phoneNumber,mVerifyCodeView.getCodeContentString());

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        stopCountDownTime();
        // Releases the SDK helper created in initGeetest.
        if (gt3GeetestUtils != null) gt3GeetestUtils.destory();
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phoneNumber) {
        // A successful send opens a new countdown window before the next resend.
        startCountDownTime();
    }

    @Override
    public boolean sendSmsCodeFailed(ApiResult<BaseResponseBean> err) {
        // Stopping the countdown on failure lets the user retry. The method returns true when it
        // showed the server message as a snackbar, and false when that message is empty.
        stopCountDownTime();
        if (!TextUtils.isEmpty(err.getErrorMessage())) {
            this.displaySnackBarMessage(err.getErrorMessage());
            return true;
        }
        return false;
    }

    public void stopCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Calling onFinish directly applies the finished state at once instead of waiting for
            // the remaining ticks.
            countDownTimer.onFinish();
        }
    }


    @Override
    public void checkPhoneVerifyCodeSuccess(String verifyToken) {
        //register new user
        if(accountExistInfo.result.is_verified){
            RegisterVerifyListActivity.startVerifyRegisterWithPhone(getContext(),countryCode,phoneNumber,accountExistInfo,verifyToken);
        }else{
            RegisterNormalSetPasswordActivity.startRegisterWithPhone(getContext(),countryCode,phoneNumber,verifyToken);
        }

        // The current screen is closed after the next one is started.
        closeCurrentActivity();
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Success");

    }


    @Override
    public void clearVerifyCodeContentAndShowErrorMessage(String message) {
        // All digits are cleared so the user retypes the whole code; the keyboard reopens only
        // after the snackbar is dismissed.
        mVerifyCodeView.clearAllInput();
        Snackbar snackbar = Snackbar.make(mTitleView, message, Snackbar.LENGTH_LONG);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                SoftInputUtils.showSoftInput(RegisterPhoneVerifyCodeCheckActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        });
        snackbar.show();
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Phone Number Input Verification Code", "Failed");

    }


    public void startCountDownTime() {
        // This needs the timer created in initData, because start is called without a null check.
        countDownTimer.start();
    }

    private void setNextStepEnabled(boolean enabled) {
        mNextStepRl.setEnabled(enabled);
        mNextStepTv.setEnabled(enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(CloseActivityEvent event) {
        // Any posted CloseActivityEvent finishes this screen on the main thread.
        RegisterPhoneVerifyCodeCheckActivity.this.finish();
    }


    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitInfo) {
        // The settings are stored before the custom flow starts because onButtonClick reads them.
        this.captchaInitInfo = captchaInitInfo;
        gt3GeetestUtils.startCustomFlow();
    }

    @Override
    public void clearConfiguration() {
        captchaInitInfo = null;
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInitInfo) {
        // The direct path passes the captcha sequence number, "-1", four empty strings and true,
        // with no captcha answer.
        sendSmsPresenter.sendSmsCodeBindBehaviorVerify(countryCode, phoneNumber, captchaInitInfo.result.captcha_seq_no, "-1","","","","", true);
    }

    private void initGeetest() {
        gt3GeetestUtils = new GT3GeetestUtils(this);
        gt3ConfigBean = new GT3ConfigBean();

        GeetestHelper.initGeeTest(gt3GeetestUtils, gt3ConfigBean, new GeetestCallback() {
            /**
             * 用点击按钮形式开启验证
             *
             * 请确保点击按钮时候，无论异步同步，
             * 都必须调用gt3GeetestUtils.getGeetest()启动验证，
             * 这样才能初始化sdk和弹出验证框。
             */
            @Override
            public void onButtonClick() {

                // offline true maps to "0" and false to "1". The value is built into an object
                // with challenge and gt, serialized by Gson, then reparsed because setApi1Json
                // takes a JSONObject.
                String offlineStatus = captchaInitInfo.result.geetest.offline?"0":"1";
                GeetestApi1Info api1Info = new GeetestApi1Info(offlineStatus,captchaInitInfo.result.geetest.challenge, captchaInitInfo.result.geetest.gt);
                String json = GsonProvider.create().toJson(api1Info);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gt3ConfigBean.setApi1Json(jsonObject);
                // As the note above says, getGeetest must run on this click to initialize the SDK
                // and show the dialog; timing starts right after.
                gt3GeetestUtils.getGeetest();

                isGt3Long = true;
                gt3StartTime = System.currentTimeMillis();


            }

            @Override
            public void onDialogReady(String result) {
                super.onDialogReady(result);
                getLoadProgressView().dismissProgressDialog();
                isGt3Long = false;
                // Elapsed time is reported as a string, for example start 1000 and ready 1800
                // gives "800".
                long gt3Cost = System.currentTimeMillis() - gt3StartTime;
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time", String.valueOf(gt3Cost));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    // The flag is still true only if onDialogReady never fired, so this time is
                    // logged as a one-tap verification.
                    if (isGt3Long) {
                        long gt3Cost = System.currentTimeMillis() - gt3StartTime;
                        GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time", String.valueOf(gt3Cost));

                    }

                    gt3GeetestUtils.dismissGeetestDialog();

                    // optString turns missing fields into "". The answer is sent with "3", gt and
                    // the offline flag. Any exception is printed and swallowed, so no SMS is sent.
                    JSONObject jsonObject = new JSONObject(result);
                    String geetest_challenge = jsonObject.optString("geetest_challenge");
                    String geetest_validate = jsonObject.optString("geetest_validate");
                    String geetest_seccode = jsonObject.optString("geetest_seccode");
                    sendSmsPresenter.sendSmsCodeBindBehaviorVerify(countryCode, phoneNumber, captchaInitInfo.result.captcha_seq_no, "3", captchaInitInfo.result.geetest.gt, geetest_challenge, geetest_seccode, geetest_validate, captchaInitInfo.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }




            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                // On failure the progress dialog closes and the SDK error code is tracked; nothing
                // is sent.
                getLoadProgressView().dismissProgressDialog();
                GaEventTracker.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", gt3ErrorBean.errorCode);
            }
        });
    }
}
