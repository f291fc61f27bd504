/*
 * Lets a user who has already verified a phone number prove ownership of the account by entering
 * the name and the hidden part of the email, then choose a new password. The launching screen
 * packs the phone, the verification token and the verify result into the intent through start, and
 * initData reads them back. initData relies on the views bound in initView and fills the two
 * verify inputs from the verify result. The confirm button stays disabled until all four inputs
 * are non-empty. A confirm then checks the passwords and asks the presenter to reset, and
 * resetSuccess closes this screen and the earlier forget-password screens through EventBus.
 */
package com.dravoro.account_implementation.account.forget_password.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPasswordContract;
import com.dravoro.account_implementation.account.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.dravoro.account_implementation.account.forget_password.presenter.ResetPasswordPresenterImpl;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdVerifyOrderEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.VerifyInputView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入验证信息,以重置密码
 */
public class ForgetPwdVerifyOrderActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordContract.IView {
    private DravoroTitleView titleView;
    private TextView headerDescriptionTextView;
    private VerifyInputView nameVerifyInputView;
    private VerifyInputView emailVerifyInputView;
    private MaterialEditText passwordEditText;
    private MaterialEditText confirmPasswordEditText;
    private RelativeLayout confirmLayout;
    private TextView confirmTextView;

    private ForgetPasswordContract.IPresenter presenter;
    /**
     * Read back as a Serializable extra; it is null when the extra is absent, and initData then
     * skips filling the verify inputs.
     */
    ResetPasswordVerifyResultBean verifyResult;//验证结果
    /**
     * Token from the earlier code step, passed unchanged to the reset request; it is empty when
     * the extra is missing.
     */
    String verifyCodeToken;//验证码令牌
    private String phoneCountryCode;//手机区号
    private String phoneNumber;//手机号码

    /**
     * Passwords are trimmed, so a password of only spaces counts as empty and keeps the button
     * disabled. The name and email parts are checked as getVerifyInputText returns them.
     */
    private boolean isInputFilled() {
        String password = passwordEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();

        String nameFill = nameVerifyInputView.getVerifyInputText();
        String emailFill = emailVerifyInputView.getVerifyInputText();

        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)
                && !TextUtils.isEmpty(nameFill)
                && !TextUtils.isEmpty(emailFill);
    }

    /**
     * Both views change together: the click listener sits on confirmTextView, and the keyboard
     * Done action checks its enabled state.
     */
    private void setConfirmEnabled(boolean isEnabled) {
        confirmLayout.setEnabled(isEnabled);
        confirmTextView.setEnabled(isEnabled);
    }

    /**
     * The extra keys here must match the ones initData reads; verifyResult travels as a
     * Serializable extra.
     */
    public static void start(Context context, String country,
                             String phone, String verifyCodeToken, ResetPasswordVerifyResultBean verifyResult) {
        Intent intent = new Intent(context, ForgetPwdVerifyOrderActivity.class);
        intent.putExtra("key_intent_phone_country_code", country);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_verify_info", verifyResult);
        intent.putExtra("key_intent_verify_code_token", verifyCodeToken);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        confirmTextView.setOnClickListener(this);
        PasswordTextWatcher passwordTextWatcher =  new PasswordTextWatcher();
        passwordEditText.addTextChangedListener(passwordTextWatcher);
        confirmPasswordEditText.addTextChangedListener(passwordTextWatcher);
        nameVerifyInputView.setEditInputListener(new VerifyInputView.InputListener() {
            @Override
            public void inputListener(boolean isFilledTag) {
                // The view's own filled flag is combined with the check of all four fields, so
                // completing the name alone cannot enable confirm while a password is still empty.
                boolean tag = isFilledTag && isInputFilled();
                setConfirmEnabled(tag);
            }
        });
        emailVerifyInputView.setEditInputListener(new VerifyInputView.InputListener() {
            @Override
            public void inputListener(boolean isFilledTag) {
                boolean tag = isFilledTag && isInputFilled();
                setConfirmEnabled(tag);
            }
        });

        // Pressing Done on the confirm field goes through the same onClick path as tapping the
        // button, but only while it is enabled. Returning false leaves the action unconsumed.
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (confirmTextView.isEnabled()){
                        onClick(confirmTextView);
                    }
                }
                return false;
            }
        });
    }


    /**
     * One instance is shared by both password fields, and it re-evaluates all four inputs after
     * every edit.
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
            setConfirmEnabled(isInputFilled());
        }
    }

    /**
     * Delivered on the main thread while this activity is registered, from initView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseForgetPwdVerifyOrderEvent event) {
        finish();

    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_SET_PASSWORD;
    }

    @Override
    protected void initData() {
        presenter = new ResetPasswordPresenterImpl(this);
        // Missing string extras fall back to the empty string, not null.
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        verifyCodeToken= CommonUtil.getStringFromIntent(getIntent(), "key_intent_verify_code_token", "");
        verifyResult = (ResetPasswordVerifyResultBean) getIntent().getSerializableExtra("key_intent_verify_info");
        if (verifyResult == null) {
            return;
        }

        // The name prompt shows family_name, and email_hide_len sets how many characters the email
        // input takes. Text input is used because that part of the email is not numeric.
        nameVerifyInputView.setVerifyPromptText(verifyResult.result.family_name);
        emailVerifyInputView.setVerifyCodeNumber(verifyResult.result.email_hide_len);
        emailVerifyInputView.setVerifyCodeViewInputType(EditorInfo.TYPE_CLASS_TEXT);
        // The same suffix is shown as the prompt and later appended to the typed prefix in
        // onClick.
        emailVerifyInputView.setVerifyPromptText(verifyResult.result.email_suffix);
        nameVerifyInputView.requestFocus();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd_verify_order);

        EventBusHelper.register(this);

        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        headerDescriptionTextView = (TextView) findViewById(R.id.headerDescriptionTv);
        nameVerifyInputView = (VerifyInputView) findViewById(R.id.nameVerifyInputView);
        emailVerifyInputView = (VerifyInputView) findViewById(R.id.emailVerifyInputView);
        passwordEditText = (MaterialEditText) findViewById(R.id.passwordEt);
        confirmPasswordEditText = (MaterialEditText) findViewById(R.id.confirmPasswordEt);
        confirmLayout = (RelativeLayout)findViewById(R.id.confirmRl);
        confirmTextView = (TextView)findViewById(R.id.confirmTv);

        // Starts disabled because every field is empty when the layout is first shown.
        setConfirmEnabled(false);

        titleView.setLeftImg(R.drawable.back_red);
        titleView.setTitleName(R.string.reset_pwd_title);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 334 finishes this screen with RESULT_OK, whatever resultCode
        // the child returned.
        if (requestCode == 334) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // These are not trimmed, unlike in isInputFilled, so "abc " and "abc" fail the
            // equality check below.
            String password = passwordEditText.getText().toString();
            String confirm = confirmPasswordEditText.getText().toString();

            if (!password.equals(confirm)) {
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }

            // When the validator rejects the password, the method returns and no request is sent.
            if (!PasswordValidator.isPasswordFormatCorrect(password, this)) {
                return;
            }

            // The full email is the typed hidden part followed directly by email_suffix, with
            // nothing added between them.
            String email = emailVerifyInputView.getVerifyInputText() + verifyResult.result.email_suffix;
            // Only the MD5 hex digest of the password is sent, together with the token, the
            // rebuilt email and the typed name.
            presenter.requestResetPassword(verifyCodeToken, email, nameVerifyInputView.getVerifyInputText(), Md5Utils.getMD5HexString(password));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so closePage stops receiving events once the
        // activity is destroyed.
        EventBusHelper.unRegister(this);
    }

    @Override
    public void resetSuccess() {
        // A long, centred toast with a custom layout, built from the context instead of through
        // makeText.
        Toast toast = new Toast(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_forget_pwd_reset_success, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Posted before finish so that the earlier forget-password screens subscribed to this
        // event close as well.
        EventBusHelper.postEvent(new CloseForgetPwdEvent());
        finish();

        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_FORGOT_PASSWORD, "Reset Password Successfully with Phone Number" ,
                "Need to Verify Bookings");
    }
}
