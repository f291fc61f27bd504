/*
 * A screen that checks an SMS code while linking a phone number to the account. On entry it shows
 * the formatted number and starts a 61-second resend countdown without requesting a code itself.
 * When all code cells are filled, it hides the keyboard and submits the code to the verify
 * presenter. After a successful check, an account that already has a password binds the phone
 * directly and opens the success page; otherwise the user moves on to set a password. A resend
 * restarts the countdown only when it succeeds, and a failed resend stops it early.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneCheckVerifyCodeContract;
import com.ralvonex.modules.account_module.account_security.presenter.LinkPhoneBindPresenterImpl;
import com.ralvonex.modules.account_module.account_security.presenter.LinkPhoneCheckVerifyCodePresenterImpl;
import com.ralvonex.modules.account_module.account_security.presenter.LinkPhoneSendSmsCodePresenterImpl;
import com.ralvonex.modules.account_module.common.ResendCountdownTimer;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneCheckVerifyCodeEvent;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 校验验证码页面
 */

public class LinkPhoneCheckVerifyCodeActivity extends BaseActivity implements View.OnClickListener, SendSmsCodeContract.IView, LinkPhoneBindContract.IView, LinkPhoneCheckVerifyCodeContract.IView {
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mSendPromptTv;
    public TextView mPhoneNumberTv;
    public VerifyCodeView mVerifyCodeView;
    public TextView mResendTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    /**
     * The timer is built in initData from mResendTv, 61 * 1000 = 61000 ms in total and 1000 ms per
     * tick, so it ticks about 61 times.
     */
    ResendCountdownTimer countDownTimer;
    private View transparentView;
    /**
     * This hidden field takes focus once the code is complete, so the code cells lose focus and
     * the keyboard can be closed against its window token.
     */
    private EditText fakeEditText;
    private SendSmsCodeContract.IPresenter smsCodePresenter;
    private LinkPhoneBindContract.IPresenter bindPhonePresenter;
    private LinkPhoneCheckVerifyCodeContract.IPresenter phoneCodeVerifyPresenter;
    private String phoneNumber;
    private String countryCode;
    /**
     * This value from the launch intent decides, in verifyCodeCheckSuccess, whether to bind now or
     * to open the set-password page.
     */
    private boolean hasPassword = false;

    public static void start(Context context, String countryCode, String phoneNumber, boolean hasPassword) {
        Intent intent = new Intent(context, LinkPhoneCheckVerifyCodeActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_has_password", hasPassword);
        context.startActivity(intent);
    }

    //region -------------------------------- 发送验证码后，控制一分钟只能发送一次

    /**
     * 做限制，一分钟只能发送一次
     */
    private void startCountDownTime() {
        // The null guard covers calls made before initData has created the timer.
        if (countDownTimer != null) countDownTimer.start();
    }

    /**
     * 解除
     */
    private void stopCountDownTime() {
        // CountDownTimer.cancel does not call onFinish, so it is called here by hand to run the
        // timer's end-of-countdown handling at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
//endregion -------------------------------- 发送验证码后，控制一分钟只能发送一次

    @Override
    protected void bindEvent() {
        mResendTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

        mVerifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean isFinish) {
                // Confirm is enabled exactly while every code cell is filled.
                mConfirmRl.setEnabled(isFinish);
                mConfirmTv.setEnabled(isFinish);
                if (isFinish) {
                    fakeEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only after focus has moved to the hidden field.
                    imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);
                    // This check is true whenever isFinish is true, so a completed code is
                    // submitted without a tap.
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
            }
        });
        //触发弹起输入框
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay opens the keyboard on whichever cell VerifyCodeView reports
                // as enabled.
                ScreenUtil.showSoftInput(LinkPhoneCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        });

        mVerifyCodeView.requestFocus();
    }

    @Override
    public void bindPhoneAsLoginWaySuccess(String accessToken, String accountId, String signOutToken) {
        //跳转绑定成功的页面
        PhoneBiz phoneNumberFormatter = new PhoneBiz();
        // The success page gets the display-formatted number, and this page then finishes.
        LinkSuccessActivity.startLinkPhoneSuccess(getContext(), phoneNumberFormatter.getPhoneNumberDisplayFormatText(countryCode, phoneNumber));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLinkPhoneCheckVerifyCodeEvent closePhoneVerifyEvent) {
        finish();
    }

    @Override
    protected void initData() {
        // Missing extras become "", and those values are sent to the presenters as they are.
        this.phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        this.countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        this.hasPassword = getIntent().getBooleanExtra("key_intent_has_password", false);
        smsCodePresenter = new LinkPhoneSendSmsCodePresenterImpl(this);
        bindPhonePresenter = new LinkPhoneBindPresenterImpl(this);
        phoneCodeVerifyPresenter = new LinkPhoneCheckVerifyCodePresenterImpl(this);
        PhoneBiz phoneNumberFormatter = new PhoneBiz();
        mPhoneNumberTv.setText(phoneNumberFormatter.getPhoneNumberDisplayFormatText(countryCode, phoneNumber));
        phoneNumberFormatter.getBackendAcceptablePhoneNumber(countryCode, phoneNumber);
        //region -------------------------------- 发送验证码后，控制一分钟只能发送一次
        countDownTimer = new ResendCountdownTimer(mResendTv, 61 * 1000, 1000);
        // On entry the countdown starts straight away, even though this screen has not requested a
        // code.
        startCountDownTime();
        //endregion

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_phone_check_verfify_code);
        // Registration here is paired with unRegister in onDestroy.
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mSendPromptTv = findViewById(R.id.sendPromptTv);
        mPhoneNumberTv = findViewById(R.id.phoneNumberTv);
        mVerifyCodeView = findViewById(R.id.verifyCodeView);
        mResendTv = findViewById(R.id.resendTv);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        transparentView = findViewById(R.id.transparentView);
        // Confirm starts disabled and is enabled only by the input callback in bindEvent.
        fakeEditText = findViewById(R.id.fakeEt);

        //默认不可用
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_phone);
    }

    @Override
    public void onClick(View v) {
        // A resend does not restart the countdown itself; that happens in sendSmsCodeSuccess, and
        // a failure stops it.
        if (v.getId() == R.id.resendTv) {
            //再次请求发送短信。
            smsCodePresenter.requestSendSmsCode(countryCode, phoneNumber);
        } else if (v.getId() == R.id.confirmTv) {
            // The code content is read from the view at the moment of the request.
            phoneCodeVerifyPresenter.requestVerifyPhoneCodeWithLogged(countryCode, phoneNumber, mVerifyCodeView.getCodeContentString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        // Stopping the timer here ends its ticks once the activity is destroyed.
        stopCountDownTime();
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> errorResponse) {
        // After a failed send the countdown is stopped so the user can ask for another code at
        // once; the method returns true only when it has shown a message.
        stopCountDownTime();
        if (TextUtils.isEmpty(errorResponse.getErrorMessage())) {
            return false;
        } else {
            displaySnackBarMessage(errorResponse.getErrorMessage());
            return true;
        }
    }

    /**
     * A successful resend starts the countdown again.
     */
    @Override
    public void sendSmsCodeSuccess(String code, String success) {
        //重新开始倒计时
        startCountDownTime();
    }

    @Override
    public void verifyCodeCheckSuccess(String accessToken, String accountId) {
        //已有密码则直接绑定，否则进入设置密码页面。
        if (hasPassword) {
            // An account that already has a password binds the phone without a new one, which is
            // why "" is passed.
            bindPhonePresenter.requestBindPhoneAsLoginWay(countryCode, phoneNumber, "", false);
        } else {
            // A user without a password goes to the set-password page, and this screen finishes.
            LinkPhoneSetPasswordActivity.start(getContext(), countryCode, phoneNumber);
            finish();
        }
    }

    /**
     * A wrong code clears every cell and shows the message as a long Snackbar; when the Snackbar
     * is dismissed, the keyboard reopens for a new attempt. If there is no message, the method
     * returns false and does nothing else.
     */
    @Override
    public boolean verifyCodeIsWrong(Resource<BaseResponseBean> errorResponse) {
        //验证码错误
        if (TextUtils.isEmpty(errorResponse.getErrorMessage())) {
            return false;
        } else {
            mVerifyCodeView.clearAllInput();
            Snackbar.make(mTitleView, errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    ScreenUtil.showSoftInput(LinkPhoneCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
                }
            }).show();
            return true;
        }
    }
}
