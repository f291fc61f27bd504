/*
 * Final step of a phone-based password reset, where the user types a new password twice. start
 * passes the verify-code token, phone number, avatar URL and account name in the intent, and
 * initData reads them back. When the two trimmed entries match and pass the format check, the
 * password is run through CommonUtil.encryption and sent with the token to resetPasswordPresenter.
 * On resetSuccess a toast is shown and two close events are posted. If a connected Google API
 * client exists, the phone number and password are saved as a Smart Lock credential; the activity
 * finishes with RESULT_OK after the save or its resolution, and finishes directly otherwise.
 */
package com.ralvonex.modules.account_module.forget_password.view;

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
import com.ralvonex.data.DataCacheCenter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.biz.PasswordCheckBiz;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdVerifyOrderEvent;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPasswordContract;
import com.ralvonex.modules.account_module.forget_password.presenter.ForgetPasswordPresenterImpl;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.circle_image.CircularImage;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.EventBusHelper;

/**
 * 忘记密码 - 设置新密码
 */

public class ForgetPwdSetNewPasswordActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ForgetPasswordContract.IView {
    public DravoroTitleView mTitleView;
    public CircularImage mHeadPortraitCircleIv;
    public TextView mAccountTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public TextView mPasswordPromptTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    /**
     * Built only when both DataCacheCenter Smart Lock flags are on, so it stays null otherwise and
     * every use checks it.
     */
    private GoogleApiClient googleApiClient;

    private ForgetPasswordContract.IPresenter resetPasswordPresenter;

    private String countryCode;
    private String phoneNumber;
    /**
     * Read from the intent in initData, with an empty string when the extra is absent; the token
     * is what identifies the reset in requestResetPassword.
     */
    String verifyCodeToken;
    String avatarUrl;
    String accountName;

    /**
     * The extra keys must match those initData reads.
     */
    public static void start(Context context, String countryCode, String phoneNumber, String avatarUrl, String accountName, String verifyCodeToken) {
        Intent intent = new Intent(context, ForgetPwdSetNewPasswordActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        intent.putExtra("key_intent_verify_code_token", verifyCodeToken);
        intent.putExtra("key_intent_avatar", avatarUrl);
        intent.putExtra("key_intent_name", accountName);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // One watcher on both fields, so a change to either re-evaluates whether confirm is
        // enabled.
        PasswordTextWatcher mPasswordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(mPasswordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(mPasswordTextWatcher);
        mConfirmTv.setOnClickListener(this);
        mConfirmPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's Done action on the confirm field submits only when the button is
                // enabled; returning false leaves the default IME handling in place.
                if(i == EditorInfo.IME_ACTION_DONE){
                    if(mConfirmTv.isEnabled()){
                        onClick(mConfirmTv);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_SET_PASSWORD;
    }

    @Override
    protected void initData() {
        resetPasswordPresenter = new ForgetPasswordPresenterImpl(this);

        countryCode = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneNumber = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        verifyCodeToken = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), "key_intent_verify_code_token", "");
        avatarUrl = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), "key_intent_avatar", "");
        accountName = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), "key_intent_name", "");

        mAccountTv.setText(accountName);
        ImageLoaderWrapper.displayImage(avatarUrl, mHeadPortraitCircleIv, CommonUtil.initUserIconDisplayOption());
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_pwd_set_password);
        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mHeadPortraitCircleIv = (CircularImage) findViewById(R.id.headPortraitCircleIv);
        mAccountTv = (TextView) findViewById(R.id.accountTv);
        mPasswordEt = (MaterialEditText) findViewById(R.id.passwordEt);
        mConfirmPasswordEt = (MaterialEditText) findViewById(R.id.confirmPasswordEt);
        mPasswordPromptTv = (TextView) findViewById(R.id.passwordPromptTv);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);

        // Disabled until PasswordTextWatcher sees text in both fields.
        setConfirmEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_reset_pwd_title);

        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0 /* clientId */,this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 334 is the request code used by saveCredential for credential resolution; whatever the
        // outcome, the screen closes with RESULT_OK.
        if(requestCode == 334){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirmTv) {
            // Both entries are trimmed before comparing, so "abc " and "abc" count as equal.
            String password = mPasswordEt.getText().toString().trim();
            String confirmPassword = mConfirmPasswordEt.getText().toString().trim();
            if(!password.equals(confirmPassword)){
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }
            if(PasswordCheckBiz.isPasswordFormatCorrect(password, this)){
                // Fully qualified because the imported CommonUtil is a different class of the same
                // name.
                String encryptionPwd = com.dravoro.utils.CommonUtil.encryption(password);
                // The two middle arguments are always empty on this screen; only the token and the
                // encrypted password are sent.
                resetPasswordPresenter.requestResetPassword(verifyCodeToken, "", "", encryptionPwd);
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only callbacks are unregistered here; disconnecting is left to auto-manage.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
    }

    /**
     * The success toast uses a custom layout centered on screen.
     */
    @Override
    public void resetSuccess() {
        Toast mToast = new Toast(getContext());
        View mToastView = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_forget_pwd_reset_success, null);
        mToast.setView(mToastView);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();

        // Both events are posted before the credential save, so subscribers react even if saving
        // is still pending.
        EventBusHelper.postEvent(new CloseForgetPwdVerifyOrderEvent());
        EventBusHelper.postEvent(new CloseForgetPwdEvent());

        // With a connected client, finishing waits for the save result; otherwise the screen
        // finishes at once. The GTM event below is pushed in both cases, since finish does not
        // return early.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            PhoneBiz formatter = new PhoneBiz();
            // The credential id is the backend-format phone number, and the password is the same
            // encrypted value sent in the reset request.
            Credential credential = new Credential.Builder(formatter.getBackendAcceptablePhoneNumber(countryCode, phoneNumber))
                    .setPassword(com.dravoro.utils.CommonUtil.encryption(mPasswordEt.getText().toString().trim()))
                    .build();
            saveCredential(credential);
        } else {
            finish();
        }

        GTMUtils.pushEvent(
                ScreenConstant.ACCOUNT_FORGOT_PASSWORD,
                "Reset Password Successfully with Phone Number",
                "No Need to Verify Bookings"
                );
    }

    public void saveCredential(Credential credential) {
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                new ResultCallback<Status>() {

                    @Override
                    public void onResult(@NonNull Status status) {
                        // RESOLUTION_REQUIRED starts a resolution whose result lands in
                        // onActivityResult; any other status, success or failure, finishes right
                        // away.
                        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            resolveCredentialStatus(status, 334);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void setConfirmEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }

    private void resolveCredentialStatus(Status status, int requestCode) {
        try {
            status.startResolutionForResult(
                    this, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK);
            finish();
        }
    }

    public class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when both fields are non-empty after trimming, so input made only of
            // spaces counts as empty.
            boolean isEnabled = !TextUtils.isEmpty(mPasswordEt.getText().toString().trim()) && !TextUtils.isEmpty(mConfirmPasswordEt.getText().toString().trim());
            setConfirmEnabled(isEnabled);
        }
    }

}
