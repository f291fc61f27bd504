/*
 * Last step of a phone-based password reset: the user enters a new password twice. start packs the
 * account details and a verify-code token into the Intent. initData shows the avatar and name and
 * creates the presenter. One watcher enables confirm when both fields are non-blank. Confirm
 * checks that the fields match, checks the format, hashes the password with MD5 and asks the
 * presenter to reset it with the token. resetSuccess shows a toast, posts events that close the
 * earlier screens, including ForgetPwdActivity, and finishes.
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
import com.dravoro.account_implementation.account.forget_password.presenter.ResetPasswordPresenterImpl;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdVerifyOrderEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.circle_image.CircularImage;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgetPwdSetNewPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordContract.IView {

    public TextView mAccountTv;
    public MaterialEditText mPasswordEt;
    public TextView mPasswordPromptTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public DravoroTitleView mTitleView;
    public MaterialEditText mConfirmPasswordEt;
    public CircularImage mHeadPortraitCircleIv;

    /**
     * Created in initData with this activity as its view. It calls resetSuccess when the reset
     * succeeds.
     */
    private ForgetPasswordContract.IPresenter presenter;

    String avatarUrl;
    String userName;
    /**
     * Read from the Intent in initData. It is the value passed to requestResetPassword, so an
     * empty token is sent as "".
     */
    String verifyCodeToken;
    private String countryCode;
    private String phone;

    public static void start(Context context, String countryCode, String phone, String avatarUrl, String userName, String verifyCodeToken) {
        Intent intent = new Intent(context, ForgetPwdSetNewPasswordActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_verify_code_token", verifyCodeToken);
        intent.putExtra("key_intent_avatar", avatarUrl);
        intent.putExtra("key_intent_name", userName);
        context.startActivity(intent);
    }


    //设置“确认”按钮是否可用
    private void setConfirmEnabled(boolean isEnable) {
        mConfirmRl.setEnabled(isEnable);
        mConfirmTv.setEnabled(isEnable);
    }


    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_SET_PASSWORD;
    }

    @Override
    protected void bindEvent() {
        // One watcher serves both fields and rereads both each time, so the button state is
        // correct whichever field changes last.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(passwordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(passwordTextWatcher);

        mConfirmTv.setOnClickListener(this);

        // 软键盘点击完成按钮
        mConfirmPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the second field submits like the confirm button, but only when it is
                // enabled. Returning false keeps the default keyboard behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    ForgetPwdSetNewPasswordActivity.this.onClick(mConfirmTv);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        this.presenter = new ResetPasswordPresenterImpl(this);

        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        // Each missing extra becomes "" instead of null.
        verifyCodeToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_verify_code_token", "");

        avatarUrl = CommonUtil.getStringFromIntent(getIntent(), "key_intent_avatar", "");
        userName = CommonUtil.getStringFromIntent(getIntent(), "key_intent_name", "");

        mAccountTv.setText(userName);
        // Loads the avatar URL into the circular image with the shared user-icon display options.
        ImageLoaderWrapper.displayImage(avatarUrl, mHeadPortraitCircleIv, CommonUtil.initUserIconDisplayOption());
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd_set_password);
        mTitleView = ((DravoroTitleView) findViewById(R.id.titleView));
        mHeadPortraitCircleIv = ((CircularImage) findViewById(R.id.headPortraitCircleIv));
        mAccountTv = ((TextView) findViewById(R.id.accountTv));
        mPasswordEt = ((MaterialEditText) findViewById(R.id.passwordEt));
        mConfirmPasswordEt = ((MaterialEditText) findViewById(R.id.confirmPasswordEt));
        mPasswordPromptTv = ((TextView) findViewById(R.id.passwordPromptTv));
        mConfirmRl = ((RelativeLayout) findViewById(R.id.confirmRl));
        mConfirmTv = ((TextView) findViewById(R.id.confirmTv));

        //确认按钮默认不可用
        setConfirmEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_reset_pwd_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 334 the screen reports RESULT_OK to its caller and closes, whatever the
        // returned result code.
        if (requestCode == 334) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // A null Editable would throw on toString below, so the click is ignored instead.
            if (mPasswordEt.getText() == null || mConfirmPasswordEt.getText() == null) {
                return;
            }
            String password = mPasswordEt.getText().toString();
            String confirmPassword = mConfirmPasswordEt.getText().toString();

            //如果密码与确认密码 不一致
            if (!password.equals(confirmPassword)) {
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }

            //如果密码格式不正确
            if (!PasswordValidator.isPasswordFormatCorrect(password, this)) {
                return;
            }

            // Only the MD5 hex digest leaves the screen. Both middle arguments are empty strings
            // and only the token identifies the reset.
            String encodePwd = Md5Utils.getMD5HexString(password);
            this.presenter.requestResetPassword(verifyCodeToken, "", "", encodePwd);
        }
    }

    @Override
    public void resetSuccess() {
        // A custom layout centered on screen with long duration replaces the default toast look.
        Toast toast = new Toast(getContext());
        toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.view_toast_forget_pwd_reset_success, null));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // CloseForgetPwdEvent triggers ForgetPwdActivity.closePage, so the whole forgot-password
        // stack closes along with this screen.
        EventBusHelper.postEvent(new CloseForgetPwdVerifyOrderEvent());
        EventBusHelper.postEvent(new CloseForgetPwdEvent());
        finish();

        // push google event
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_FORGOT_PASSWORD, "Reset Password Successfully with Phone Number", "No Need to Verify Bookings");
    }


    /**
     * An inner class so it can read both password fields. The check runs after every edit in
     * either field.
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
            // Both trimmed texts must be non-empty, so a whitespace-only field keeps confirm
            // disabled.
            boolean confirmEnable = !TextUtils.isEmpty(mPasswordEt.getText().toString().trim())
                    && !TextUtils.isEmpty(mConfirmPasswordEt.getText().toString().trim());

            setConfirmEnabled(confirmEnable);
        }
    }
}
