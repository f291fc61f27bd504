/*
 * Final step of a phone-based password reset: the user types a name code and the hidden part of an
 * email, then enters a new password twice. Watchers keep the confirm button disabled until all
 * four inputs are non-empty. A click checks the passwords and hands the token, rebuilt email, name
 * code and transformed password to the presenter. On success, resetSuccess posts an event that
 * closes earlier reset screens and, when a Google credentials client is connected, offers to save
 * the phone credential before finishing.
 */
package com.ralvonex.modules.account_module.forget_password.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdVerifyOrderEvent;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;
import com.ralvonex.modules.account_module.common.biz.PasswordCheckBiz;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPasswordContract;
import com.ralvonex.modules.account_module.forget_password.presenter.ForgetPasswordPresenterImpl;
import com.ralvonex.modules.account_module.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.VerifyInputView;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as its own click, Google API connection and
 * connection-failure listener.
 */
public class ForgetPwdVerifyOrderActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ForgetPasswordContract.IView {

    private DravoroTitleView           titleView;
    private VerifyInputView          nameVerifyInputView;
    private VerifyInputView          emailVerifyInputView;
    private MaterialEditText         passwordEditText;
    private MaterialEditText         confirmPasswordEditText;
    private RelativeLayout           confirmLayout;
    private TextView                 confirmTextView;
    /**
     * Server hints from the earlier verify step; initData returns early when it is missing,
     * leaving the prompts unset, while onClick still reads its email_suffix.
     */
    ResetPasswordVerifyResultBean verifyResultBean;
    /**
     * Defaults to an empty string when the extra is absent; sent as the first argument of the
     * reset request.
     */
    String verifyCodeToken;

    /**
     * Built only when Smart Lock is enabled and Google is reachable per DataCacheCenter; otherwise
     * null, which makes resetSuccess finish without saving a credential.
     */
    private GoogleApiClient    googleApiClient;
    private ForgetPasswordContract.IPresenter presenter;

    /**
     * Kept only to build the saved credential's id in resetSuccess.
     */
    private String phoneCountryCode;
    private String phoneNumber;

    /**
     * The extra keys here must match those read in initData; the result bean is read back there
     * with getSerializableExtra.
     */
    public static void start(Context context, String phoneCountryCode, String phoneNumber, String verifyCodeToken, ResetPasswordVerifyResultBean result) {
        Intent intent = new Intent(context, ForgetPwdVerifyOrderActivity.class);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_verify_info", result);
        intent.putExtra("key_intent_verify_code_token", verifyCodeToken);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        presenter = new ForgetPasswordPresenterImpl(this);
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        verifyCodeToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_verify_code_token", "");
        verifyResultBean = (ResetPasswordVerifyResultBean) getIntent().getSerializableExtra("key_intent_verify_info");
        if (verifyResultBean == null) {
            return;
        }
        nameVerifyInputView.setVerifyPromptText(verifyResultBean.result.family_name);
        emailVerifyInputView.setVerifyCodeNumber(verifyResultBean.result.email_hide_len);
        emailVerifyInputView.setVerifyCodeViewInputType(InputType.TYPE_CLASS_TEXT);
        emailVerifyInputView.setVerifyPromptText(verifyResultBean.result.email_suffix);
        nameVerifyInputView.requestFocus();
    }

    @Override
    protected void bindEvent() {
        confirmTextView.setOnClickListener(this);
        FormTextWatcher formTextWatcher = new FormTextWatcher();
        passwordEditText.addTextChangedListener(formTextWatcher);
        confirmPasswordEditText.addTextChangedListener(formTextWatcher);
        nameVerifyInputView.setEditInputListener(new VerifyInputView.EditInputListener() {
            @Override
            public void inputListener(boolean isDone) {
                setConfirmEnabled(isDone && isFormFilled());
            }
        });
        emailVerifyInputView.setEditInputListener(new VerifyInputView.EditInputListener() {
            @Override
            public void inputListener(boolean isDone) {
                setConfirmEnabled(isDone && isFormFilled());
            }
        });
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the last field submits only when the button is enabled;
                // returning false lets the keyboard's default action still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (confirmTextView.isEnabled()) {
                        onClick(confirmTextView);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Lets other screens close this page through the event bus; MAIN mode delivers on the UI
     * thread, where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseForgetPwdVerifyOrderEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the bus holds no reference to a destroyed
        // activity; the Google client's listeners are removed for the same reason.
        EventBusHelper.unRegister(this);
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_SET_PASSWORD;
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_pwd_verify_order);
        EventBusHelper.register(this);
        titleView = findViewById(R.id.titleView);
        TextView promptTextView = findViewById(R.id.headerDescriptionTv);
        nameVerifyInputView = findViewById(R.id.nameVerifyInputView);
        emailVerifyInputView = findViewById(R.id.emailVerifyInputView);
        passwordEditText = findViewById(R.id.passwordEt);
        confirmPasswordEditText = findViewById(R.id.confirmPasswordEt);
        confirmLayout = findViewById(R.id.confirmRl);
        confirmTextView = findViewById(R.id.confirmTv);
        // The button starts disabled and is re-enabled only by the listeners set up in bindEvent.
        setConfirmEnabled(false);

        titleView.setLeftImg(R.drawable.back_red);
        titleView.setTitleName(R.string.reset_pwd_title);

        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            // enableAutoManage ties the client to this activity's lifecycle, connecting in onStart
            // and disconnecting in onStop, with client id 0 and this activity as the
            // unresolved-failure listener.
            googleApiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this).enableAutoManage(this, 0, this).addApi(Auth.CREDENTIALS_API).build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 334: request code of the Smart Lock save resolution
        if (requestCode == 334) {
            // Whatever the prompt's result code, the page reports RESULT_OK and finishes, the same
            // outcome as a save that needs no prompt.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmTv) {
            // Both inputs are trimmed before comparison, so "abc " and "abc" match; a mismatch
            // shows a snackbar and stops before the format check.
            String pwdText = passwordEditText.getText().toString().trim();
            String confirmPwdText = confirmPasswordEditText.getText().toString().trim();
            if (!pwdText.equals(confirmPwdText)) {
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }
            // Nothing is sent unless the format check passes; this method shows no message of its
            // own when it fails.
            if (PasswordCheckBiz.isPasswordFormatCorrect(pwdText, this)) {
                String entranceWord = emailVerifyInputView.getVerifyInputText() + verifyResultBean.result.email_suffix;
                // The name view's text is what gets sent as the verification code.
                String verificationCode = nameVerifyInputView.getVerifyInputText();
                // The password is passed through com.dravoro.utils.CommonUtil.encryption before sending, never as
                // the raw typed text.
                presenter.requestResetPassword(verifyCodeToken, entranceWord, verificationCode, com.dravoro.utils.CommonUtil.encryption(pwdText));
            }
        }
    }

    @Override
    public void resetSuccess() {
        Toast toast = new Toast(getContext());
        View toastView = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_forget_pwd_reset_success, null);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        EventBusHelper.postEvent(new CloseForgetPwdEvent());
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            finish();
        } else {
            PhoneBiz phoneNumberFormatter = new PhoneBiz();
            // The credential id is the phone number in PhoneBiz's backend format, and the stored
            // password is the same transformed value sent in onClick, read again from the field.
            saveCredential(new Credential.Builder(phoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phoneNumber)).setPassword(com.dravoro.utils.CommonUtil.encryption(passwordEditText.getText().toString().trim())).build());
        }

        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_FORGOT_PASSWORD, "Reset Password Successfully with Phone Number", "Need to Verify Bookings");
    }

    /**
     * The three connection callbacks do nothing; resetSuccess only checks isConnected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Requires a non-null, connected googleApiClient, which resetSuccess checks first.
     * RESOLUTION_REQUIRED means the user must confirm the save, so a prompt starts with request
     * code 334 and the page waits for onActivityResult; any other status, success or failure,
     * finishes at once with RESULT_OK.
     */
    public void saveCredential(Credential credential) {
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(ForgetPwdVerifyOrderActivity.this, 334);
                    } catch (IntentSender.SendIntentException e) {
                        // If the prompt cannot be launched, the exception is printed and the
                        // page finishes without saving.
                        e.printStackTrace();
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * The layout and its text view are always toggled together; onEditorAction reads the text
     * view's state to decide whether to submit.
     */
    private void setConfirmEnabled(boolean isEnabled) {
        confirmLayout.setEnabled(isEnabled);
        confirmTextView.setEnabled(isEnabled);
    }

    /**
     * True only when all four inputs are non-empty; the passwords are trimmed, so whitespace-only
     * entries count as empty, while the verify texts are checked as returned.
     */
    private boolean isFormFilled() {
        return !TextUtils.isEmpty(passwordEditText.getText().toString().trim()) && !TextUtils.isEmpty(confirmPasswordEditText.getText().toString().trim()) && !TextUtils.isEmpty(nameVerifyInputView.getVerifyInputText()) && !TextUtils.isEmpty(emailVerifyInputView.getVerifyInputText());
    }

    /**
     * Only afterTextChanged acts, recomputing the button state after every edit to either password
     * field.
     */
    public class FormTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setConfirmEnabled(isFormFilled());
        }
    }
}
