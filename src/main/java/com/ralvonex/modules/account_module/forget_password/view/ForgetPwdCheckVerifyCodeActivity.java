/*
 * Lets the user enter the SMS code sent to their phone during a password reset, and request a new
 * code behind a Geetest behavior check. initView sets up Geetest and looks up the views; initData
 * and bindEvent both use those views, so initView must run first. initData reads the country code
 * and phone number that start put in the intent, then starts the resend countdown. Entering every
 * digit submits the code to verifyCodePresenter. Resend asks behaviorVerifyPresenter for a config,
 * which answers through doNextWithNoVerify or triggerBehaviorVerify; the Geetest callbacks then
 * read the captchaInfo stored by triggerBehaviorVerify.
 */
package com.ralvonex.modules.account_module.forget_password.view;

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
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.http.Resource;
import com.ralvonex.base.BaseActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.ralvonex.modules.account_module.common.ResendCountdownTimer;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPwdCheckVerifyCodeContract;
import com.ralvonex.modules.account_module.forget_password.presenter.ForgetPwdCheckVerifyCodePresenterImpl;
import com.ralvonex.modules.account_module.forget_password.presenter.ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.dravoro.eventtrack.ga.GTMUtils;

import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 忘记密码 - 验证手机号码
 */

public class ForgetPwdCheckVerifyCodeActivity extends BaseActivity implements View.OnClickListener, ForgetPwdCheckVerifyCodeContract.View, SendSmsWithBehaviorVerifyContract.IView, GetBehaviorVerifyConfigContract.IView {

    public DravoroTitleView mTitleView;
    public TextView mSendPromptTv;
    public TextView mPhoneNumberTv;
    public VerifyCodeView mVerifyCodeView;
    public TextView mResendTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    private ForgetPwdCheckVerifyCodeContract.Presenter verifyCodePresenter;
    private SendSmsWithBehaviorVerifyContract.IPresenter sendSmsPresenter;
    /**
     * Read from the intent in initData (empty string when the extra is absent) and passed to every
     * presenter request.
     */
    private String phoneNumber;
    private String countryCode;

    /**
     * Null until initData runs, which is why startCountDownTime and stopCountDownTime check it
     * first.
     */
    private ResendCountdownTimer countDownTimer;

    private GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    /**
     * Set only by triggerBehaviorVerify; the Geetest callbacks dereference it without a null
     * check, so they rely on that call having come first.
     */
    private CaptchaInitResultInfo captchaInfo;
    /**
     * True from onButtonClick until onDialogReady clears it, so in onDialogResult it means no
     * visual dialog was shown and the one-tap timing should be reported.
     */
    private boolean isOneTapVerify;
    /**
     * Recorded in onButtonClick; both timing events subtract it from the current time.
     */
    private long geetestStartTime;
    private View transparentView;
    /**
     * Takes focus once the code is complete so the keyboard can be hidden away from the code
     * fields.
     */
    private EditText fakeEditText;

    @Override
    public void clearConfiguration() {

    }

    /**
     * The extra keys must match the ones initData reads, or the screen gets empty strings.
     */
    public static void start(Context context, String countryCode, String phoneNumber) {
        Intent intent = new Intent(context, ForgetPwdCheckVerifyCodeActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mResendTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // Fires as digits change: the confirm button is enabled only when all digits are in; then
        // the keyboard is hidden and the code is submitted without a tap.
        mVerifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean isAllInput) {
                setVerifyButtonsEnabled(isAllInput);
                if(isAllInput){
                    fakeEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);
                    // setVerifyButtonsEnabled(true) has just run, so a complete code always
                    // auto-submits here.
                    if(mConfirmTv.isEnabled()){
                        onClick(mConfirmTv);
                    }
                }
            }
        });
        // The overlay reopens the keyboard on whichever code field the view currently allows input
        // in.
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.showSoftInput(ForgetPwdCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        });
        mVerifyCodeView.requestFocus();
    }

    /**
     * Called after a rejected code: every digit is cleared and the keyboard is reopened only once
     * the Snackbar is dismissed, so the keyboard does not cover the message.
     */
    @Override
    public void clearVerifyCodeContent(String tips) {
        mVerifyCodeView.clearAllInput();
        Snackbar.make(mTitleView, tips, Snackbar.LENGTH_LONG).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                ScreenUtil.showSoftInput(ForgetPwdCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        }).show();
    }

    /**
     * Used when no behavior check is needed: the SMS request carries the captcha sequence number
     * with type "-1", blank Geetest fields and a true final flag, unlike the "3" request sent
     * after a Geetest result.
     */
    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo info) {
        sendSmsPresenter.sendSmsCodeBindBehaviorVerify(countryCode, phoneNumber, info.result.captcha_seq_no, "-1", "","", "", "",  true);
    }

    @Override
    protected void initData() {
        verifyCodePresenter = new ForgetPwdCheckVerifyCodePresenterImpl(this);
        sendSmsPresenter = new ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl(this);
        behaviorVerifyPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);

        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");

        // Shows the number in display format; the raw values are kept for requests.
        PhoneBiz formatter = new PhoneBiz();
        mPhoneNumberTv.setText(formatter.getPhoneNumberDisplayFormatText(countryCode, phoneNumber));

        // The timer drives the resend view and is started right away, so the resend countdown runs
        // as soon as the screen opens.
        countDownTimer = new ResendCountdownTimer(mResendTv, 61000L, 1000L);
        startCountDownTime();
    }

    @Override
    protected void initView() {
        // Runs before setContentView, since it needs only the context and no views.
        initGeetest();
        setContentView(R.layout.activity_forget_pwd_check_phone_verfify_code);
        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mSendPromptTv = (TextView) findViewById(R.id.sendPromptTv);
        mPhoneNumberTv = (TextView) findViewById(R.id.phoneNumberTv);
        mVerifyCodeView = (VerifyCodeView) findViewById(R.id.verifyCodeView);
        mResendTv = (TextView) findViewById(R.id.resendTv);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);
        transparentView = findViewById(R.id.transparentView);
        fakeEditText = (EditText) findViewById(R.id.fakeEt);

        mTitleView.setTitleName(R.string.account_reset_pwd_title);
        mTitleView.setLeftImg(R.drawable.back_red);

        // Confirm stays disabled until inputFinish reports that every digit is entered.
        setVerifyButtonsEnabled(false);
    }

    /**
     * Also called directly from inputFinish, not only from taps.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resendTv) {
            // Resend does not send an SMS itself; it fetches the "forget_password"
            // behavior-verification config, and the result comes back through doNextWithNoVerify
            // or triggerBehaviorVerify.
            behaviorVerifyPresenter.getBehaviorVerifyConfiguration("forget_password");
        } else if (id == R.id.confirmTv) {
            verifyCodePresenter.requestCheckPhoneVerifyCode(countryCode, phoneNumber, mVerifyCodeView.getCodeContentString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the resend view after the screen is
        // gone.
        stopCountDownTime();
        if(geetestUtils != null){
            geetestUtils.destory();
        }
    }

    /**
     * Ends the countdown and returns true only when an error message was shown, so the caller can
     * tell whether it still has to report the failure.
     */
    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> response) {
        stopCountDownTime();
        if(!TextUtils.isEmpty(response.getErrorMessage())){
            displaySnackBarMessage(response.getErrorMessage());
            return true;
        }
        return false;
    }

    /**
     * The parameters are unused; a successful send just restarts the countdown on the stored
     * timer.
     */
    @Override
    public void sendSmsCodeSuccess(String phoneNumber, String countryCode) {
        startCountDownTime();
    }

    @Override
    public void startCountDownTime() {
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    @Override
    public void stopCountDownTime() {
        if(countDownTimer != null){
            // cancel halts the ticks, then onFinish is called directly so the timer's finish
            // handling runs at once.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    private void setVerifyButtonsEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo info) {
        // Must be stored before the flow starts, because onButtonClick and onDialogResult read it.
        captchaInfo = info;
        geetestUtils.startCustomFlow();
    }

    private void initGeetest(){
        geetestUtils = new GT3GeetestUtils(getContext());
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback(){
            @Override
            public void onButtonClick() {
                // A true offline flag maps to "0" and false maps to "1" for the api1 JSON.
                String offline = captchaInfo.result.geetest.offline ? "0" : "1";
                GeetestApi1Info apiInfo = new GeetestApi1Info(offline, captchaInfo.result.geetest.challenge, captchaInfo.result.geetest.gt);
                JSONObject api1Json = null;
                try {
                    // The info is serialized with Gson and re-parsed as a JSONObject; on
                    // JSONException api1Json stays null and null is passed to the config.
                    api1Json = new JSONObject(GsonCreator.create().toJson(apiInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setApi1Json(api1Json);
                geetestUtils.getGeetest();
                isOneTapVerify = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String s) {
                super.onDialogReady(s);
                getLoadProgressView().dismissProgressDialog();
                isOneTapVerify = false;
                long endTime = System.currentTimeMillis();
                GTMUtils.pushEvent(
                        ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Visual Verify Loading Time",
                        String.valueOf(endTime - geetestStartTime)
                );
            }

            @Override
            public void onDialogResult(String s) {
                // Any exception here, such as unparsable JSON, is only printed, and no SMS request
                // is sent.
                try {
                    if(isOneTapVerify){
                        long endTime = System.currentTimeMillis();
                        GTMUtils.pushEvent(
                                ScreenConstant.CATEGORY_GEETEST_VERIFY,
                                "Geetest One Tap Verify Loading Time",
                                String.valueOf(endTime - geetestStartTime)
                        );
                    }
                    geetestUtils.dismissGeetestDialog();
                    JSONObject json = new JSONObject(s);
                    // optString yields an empty string for any missing key, so the request is
                    // still sent with blank fields.
                    String challenge = json.optString("geetest_challenge");
                    String validate = json.optString("geetest_validate");
                    String seccode = json.optString("geetest_seccode");

                    // Type "3" request with the gt, challenge, seccode, validate and offline flag,
                    // in that order after the sequence number.
                    sendSmsPresenter.sendSmsCodeBindBehaviorVerify(countryCode, phoneNumber, captchaInfo.result.captcha_seq_no, "3",  captchaInfo.result.geetest.gt, challenge, seccode, validate, captchaInfo.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(
                        ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Verify Loading Fail",
                        gt3ErrorBean.errorCode
                );
            }
        });
    }
}
