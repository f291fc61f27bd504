/*
 * Second step of linking a phone number to a signed-in account: it shows the number the code was
 * sent to, collects the SMS code and checks it through the verify presenter. After a correct code,
 * it binds the phone right away through the bind presenter when the intent says the account
 * already has a password. Otherwise it hands off to the set-password page. A resend countdown
 * starts on entry, restarts after each successful resend, and stops on send failure or when the
 * page is destroyed. The page registers on the event bus in initView and unregisters in onDestroy,
 * so another page can close it with a close event.
 */
package com.dravoro.account_implementation.account.account_security.view;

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

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneCheckVerifyCodeContract;
import com.dravoro.account_implementation.account.account_security.presenter.BindPhonePresenter;
import com.dravoro.account_implementation.account.account_security.presenter.SendSmsCodePresenter;
import com.dravoro.account_implementation.account.account_security.presenter.VerifyPhoneCodePresenter;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneCheckVerifyCodeEvent;
import com.dravoro.account_implementation.common.ResendCountdownTimer;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * from(Native)：LinkPhoneInputActivity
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

    private String phone;
    private String countryCode;
    /**
     * Read from the launching intent and defaults to false when the extra is missing; after a
     * correct code it decides between binding directly and going to set a password first.
     */
    private boolean hasPassword = false;
    /**
     * Created in initData and null until then, which is why the start and stop helpers check for
     * null.
     */
    ResendCountdownTimer countDownTimer;

    private EditText fakeEditText;
    private View transparentView;

    private SendSmsCodeContract.IPresenter sendCodePresenter;

    private LinkPhoneBindContract.IPresenter bindPresenter;

    private LinkPhoneCheckVerifyCodeContract.IPresenter verifyCodePresenter;

    /**
     * Launch entry used by the phone input page once its code was sent. The has-password key is
     * the same string as LinkPhoneInputActivity.KEY_INTENT_HAS_PASSWORD, which initData reads
     * back.
     */
    public static void start(Context context, String phoneCountryCode, String phone, boolean hasPassword) {
        Intent intent = new Intent(context, LinkPhoneCheckVerifyCodeActivity.class);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_has_password", hasPassword);
        context.startActivity(intent);
    }

    private void startCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancels the countdown and then runs its finish handler directly, so the resend view reaches
     * its finished state at once instead of after the remaining time.
     */
    private void stopCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void bindEvent() {
        mResendTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mVerifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean showPwd) {
                mConfirmRl.setEnabled(showPwd);
                mConfirmTv.setEnabled(showPwd);
                if (showPwd) {
                    fakeEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fakeEditText.getWindowToken(), 0);
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
            }
        });
        // Tapping the transparent overlay above the code boxes reopens the keyboard on whichever
        // box the code view reports as enabled.
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.showSoftInput(LinkPhoneCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
            }
        });
        mVerifyCodeView.requestFocus();
    }

    /**
     * Reached in the has-password path. It shows the success page with this page's own country
     * code and phone, formatted for display, rather than the callback's arguments, then closes.
     */
    @Override
    public void bindPhoneAsLoginWaySuccess(String phone, String countryCode, String token) {
        // 跳转到 绑定手机号成功页面
        LinkSuccessActivity.startLinkPhoneSuccess(getContext(), PhoneNumberFormatter.getPhoneNumberDisplayFormatText(this.countryCode, this.phone));
        finish();
    }

    /**
     * Delivered on the main thread through the registration made in initView; posting this event
     * from anywhere closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLinkPhoneCheckVerifyCodeEvent phoneLinkedEvent) {
        finish();
    }

    @Override
    protected void initData() {
        // Missing extras fall back to empty strings. This method needs initView to have run first,
        // because it writes the formatted number into a view found there.
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        hasPassword = getIntent().getBooleanExtra(LinkPhoneInputActivity.KEY_INTENT_HAS_PASSWORD, false);
        sendCodePresenter = new SendSmsCodePresenter(this);
        bindPresenter = new BindPhonePresenter(this);
        verifyCodePresenter = new VerifyPhoneCodePresenter(this);
        mPhoneNumberTv.setText(PhoneNumberFormatter.getPhoneNumberDisplayFormatText(countryCode, phone));
        // Started straight away because the previous page opens this one only after a code was
        // sent; it is built with the resend view, 61000 and 1000.
        countDownTimer =  new ResendCountdownTimer(mResendTv,61000, 1000);
        startCountDownTime();
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_account_security_link_phone_check_verfify_code);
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
        fakeEditText = findViewById(R.id.fakeEt);

        // Confirm starts disabled; the code view's input callback turns it on once a full code is
        // entered.
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_phone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Resend asks for a new code for the same number; the timer restarts only in
        // sendSmsCodeSuccess.
        if (id == R.id.resendTv) {
            sendCodePresenter.requestSendSmsCode(countryCode, phone);
        } else if (id == R.id.confirmTv) {
            verifyCodePresenter.requestVerifyPhoneCodeWithLogged(countryCode, phone, mVerifyCodeView.getCodeContentString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed page, then stops the timer.
        EventBusHelper.unRegister(this);
        stopCountDownTime();
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> errorResource) {
        // Stopping the countdown makes resend available again. Returns true only when a non-empty
        // message was shown here; false reports the error as not handled.
        stopCountDownTime();
        if (!TextUtils.isEmpty(errorResource.getErrorMessage())) {
            displaySnackBarMessage(errorResource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phone) {
        startCountDownTime();
    }

    @Override
    public void verifyCodeCheckSuccess(String phone, String countryCode) {
        // Uses the intent's fields, not the callback arguments. With a password, the bind request
        // goes out with an empty password string and false. Without one, this page is replaced by
        // the set-password page, which performs the bind.
        if (hasPassword) {
            // 如果有密码，直接绑定
            bindPresenter.requestBindPhoneAsLoginWay(this.countryCode, this.phone, "", false);
        } else {
            // 如果没有密码，直接进入设置密码页面进行设置
            LinkPhoneSetPasswordActivity.start(getContext(), this.countryCode, this.phone);
            finish();
        }
    }

    @Override
    public boolean verifyCodeIsWrong(Resource<BaseResponseBean> errorResource) {
        if (!TextUtils.isEmpty(errorResource.getErrorMessage())) {
            // Clears all boxes for a fresh try and shows the message on a long snackbar anchored
            // at the title view. The keyboard reopens only after the snackbar is dismissed.
            // Returns true when handled here, false for an empty message.
            mVerifyCodeView.clearAllInput();
            Snackbar.make(mTitleView, errorResource.getErrorMessage(), Snackbar.LENGTH_LONG)
                    .addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            super.onDismissed(transientBottomBar, event);
                            ScreenUtil.showSoftInput(LinkPhoneCheckVerifyCodeActivity.this, mVerifyCodeView.getEnabledEditText());
                        }
                    })
                    .show();
            return true;
        }
        return false;
    }
}
