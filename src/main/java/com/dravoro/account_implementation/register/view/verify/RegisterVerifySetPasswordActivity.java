/*
 * Lets a user whose account has just been verified choose a password, then hands its MD5 hex
 * digest back to the activity that started this screen for a result. Both password fields share
 * one text watcher, which enables the confirm button only while both hold non-blank text. Tapping
 * confirm checks that the two entries match, pass the format validator and that all required terms
 * are agreed. It then sends the digest to the change-password API and, on success, returns it with
 * RESULT_OK. Leaving by the back key or the title's left button goes through a confirmation dialog
 * that clears the cached login info and returns RESULT_CANCELED.
 */
package com.dravoro.account_implementation.register.view.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 *  验证账号后设置密码的页面，设置成功后返回 MD5 加密后的密码
 */
public class RegisterVerifySetPasswordActivity extends BaseActivity implements View.OnClickListener {

    public DravoroTitleView mTitleView;
    public TextView mPromptDescTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    private SpecialTermsView termsView;

    /**
     * The caller gets the outcome in onActivityResult under the same requestCode; on RESULT_OK the
     * intent carries the MD5 hex digest under key_intent_data_encrypted_password.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterVerifySetPasswordActivity.class), requestCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Views are looked up here, and bindEvent attaches listeners to them, so this method has
        // to run before bindEvent.
        setContentView(R.layout.activity_register_verify_set_password);

        mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
        mPromptDescTv = (TextView) findViewById(R.id.promptDescTv);
        mPasswordEt = (MaterialEditText) findViewById(R.id.passwordEt);
        mConfirmPasswordEt = (MaterialEditText) findViewById(R.id.confirmPasswordEt);
        mConfirmRl = (RelativeLayout) findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);
        termsView = findViewById(R.id.specialTermsView);

        mTitleView.setTitleName(getString(R.string.account_register_set_password));
        mTitleView.setLeftImg(R.drawable.back_red);

        // The button starts disabled because both fields are empty; after this only the text
        // watcher changes its state.
        setConfirmEnabled(false);
    }

    @Override
    protected void bindEvent() {

        mConfirmTv.setOnClickListener(this);

        // One watcher instance serves both fields, because afterTextChanged ignores which field
        // changed and re-reads both.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(passwordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(passwordTextWatcher);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        FontUtils.adjustFont(getWindow().getDecorView());
    }

    /**
     * The back key leads to the same confirmation dialog as the title's back button instead of
     * closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // If either Editable is null the tap is ignored, and nothing is shown to the user.
            if (mPasswordEt.getText() == null || mConfirmPasswordEt.getText() == null) {
                return;
            }
            // The raw text is compared and hashed here, unlike isInputValid which trims it, so "
            // ab" and "ab" count as different passwords.
            String password1 = mPasswordEt.getText().toString();
            String password2 = mConfirmPasswordEt.getText().toString();
            if (!password1.equals(password2)) {
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }
            // If the format check fails, this method returns without showing a message of its own.
            if (PasswordValidator.isPasswordFormatCorrect(password1, this)) {
                if (!termsView.isAgreedAllRequiredTerms()) {
                    displaySnackBarMessage(R.string.accept_terms);
                    return;
                }
                // The agreed term ids are stored before the request is sent, so they stay recorded
                // even if the request later fails.
                TermsManager.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
                // Only this hex digest is sent to the server and returned to the caller; the plain
                // password is neither sent nor returned.
                String md5Password = Md5Utils.getMD5HexString(password1);
                HttpServiceCreator.create(RegisterApis.class).requestChangePassword(md5Password)
                        .observe(this, new ObserverWithProgressView<BaseResponseBean>(this,this) {
                            @Override
                            public void dealSuccess(@NonNull BaseResponseBean responseBean) {
                                // The superclass handling runs first, and only after it is the
                                // result set and the screen closed.
                                super.dealSuccess(responseBean);
                                Intent data = new Intent();
                                data.putExtra("key_intent_data_encrypted_password", md5Password);
                                setResult(RESULT_OK, data);
                                closeCurrentActivity();
                            }
                        });

            }
        }
    }

    /**
     * Both inputs are trimmed, so a field holding only spaces counts as empty; for example "  "
     * and "abc" give false and keep the button disabled.
     */
    private boolean isInputValid() {
        if (mPasswordEt.getText() == null || mConfirmPasswordEt.getText() == null) {
            return false;
        }
        String password1 = mPasswordEt.getText().toString().trim();
        String password2 = mConfirmPasswordEt.getText().toString().trim();
        return !TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2);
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
            // The button state is recomputed after every edit to either field, so it always
            // reflects both current inputs.
            setConfirmEnabled(isInputValid());
        }
    }

    private void setConfirmEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }


    /**
     * A new dialog is built on every call, and its negative button has no listener attached.
     */
    private void showCancelDialog() {
        final DravoroMaterialDialog.Builder dialogBuilder = new DravoroMaterialDialog.Builder(this);
        dialogBuilder
                .title(R.string.account_register_set_password_cancel_alert_title)
                .content(R.string.account_register_set_password_cancel_desc)
                .positiveButton(getString(R.string.account_register_set_password_exit_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // Cancelling clears the cached logged-in info before returning
                        // RESULT_CANCELED, so the caller receives no password and the cache keeps
                        // no login data.
                        UserKvCache.getInstance(RegisterVerifySetPasswordActivity.this).clearLoggedCachedInfo();
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).negativeButton(getString(R.string.account_register_set_password_cancel), null)
                .build().show();
    }
}
