/*
 * Screen where a user sets and confirms a new password during registration, then sends its MD5 hex
 * digest to the server. Both text fields share one watcher that keeps the confirm button disabled
 * until each field holds non-blank text. A tap on confirm checks three things in order: the fields
 * match, PasswordValidator accepts the format, and all required terms are agreed. It then records
 * the agreed terms in TermsManager and sends the request. On success the digest goes back to the
 * caller with RESULT_OK; the back key and the title's left button both open a dialog that can
 * clear cached login info and return RESULT_CANCELED.
 */
package com.dravoro.account_implementation.register.view;

import android.os.Bundle;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.R;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.dravoro.account_implementation.common.cache.UserKvCache;

public class RegisterVerifySetPasswordActivity extends BaseActivity implements View.OnClickListener{

    public DravoroTitleView mTitleView;
    public TextView mPromptDescTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    /**
     * Supplies both the check that required terms are agreed and the term ids stored before the
     * request is sent.
     */
    private SpecialTermsView termsView;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        // One watcher instance serves both fields, because its callback rereads both fields rather
        // than only the edited text.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(passwordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(passwordTextWatcher);
        // The left title button goes through the same cancel confirmation as the back key instead
        // of closing directly.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_verify_set_password);

        mTitleView = findViewById(R.id.titleView);
        mPromptDescTv = findViewById(R.id.promptDescTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mConfirmPasswordEt = findViewById(R.id.confirmPasswordEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        termsView = findViewById(R.id.specialTermsView);
        mTitleView.setTitleName(getString(R.string.account_register_set_password));
        mTitleView.setLeftImg(R.drawable.back_red);

        // Starts disabled because both fields are empty on creation; after this only the watcher
        // changes the state.
        setButtonsEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; in this class the screen closes only through the dialog's
        // exit button or after a successful request.
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // Each check returns early; the compared and sent password is the raw text, while the
            // enable check trims, so surrounding spaces stay part of the password.
            if (mPasswordEt.getText() != null && mConfirmPasswordEt.getText() != null) {
                String password = mPasswordEt.getText().toString();
                if (!password.equals(mConfirmPasswordEt.getText().toString())) {
                    displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                    return;
                }

                // Format is checked only after the two entries match, and this method shows no
                // message of its own when it fails.
                if (!PasswordValidator.isPasswordFormatCorrect(password, this)) {
                    return;
                }

                if (!termsView.isAgreedAllRequiredTerms()) {
                    displaySnackBarMessage(R.string.accept_terms);
                    return;
                }

                // Agreed term ids are stored before the request, so they stay recorded even if the
                // request later fails.
                TermsManager.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());

                // Only the MD5 hex string leaves the activity: it is both what the server receives
                // and what the caller gets back.
                final String encryptedPassword = Md5Utils.getMD5HexString(password);
                HttpServiceCreator.create(RegisterApis.class).requestChangePassword(encryptedPassword).observe(this, new ObserverWithProgressView<BaseResponseBean>(this, this) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean result) {
                        // Base success handling runs first, then the result intent carries the
                        // digest under the same key VerifyEmailPhoneInputActivity uses for its
                        // result.
                        super.dealSuccess(result);
                        Intent intent = new Intent();
                        intent.putExtra("key_intent_data_encrypted_password", encryptedPassword);
                        setResult(RESULT_OK, intent);
                        closeCurrentActivity();
                    }
                });
            }
        }
    }

    /**
     * Returns true only when both fields have text after trimming; for example "abc" and "   "
     * give false, which keeps confirm disabled.
     */
    private boolean isFormFilled() {
        if (mPasswordEt.getText() == null || mConfirmPasswordEt.getText() == null) {
            return false;
        }
        String pwd = mPasswordEt.getText().toString().trim();
        String confirmPwd = mConfirmPasswordEt.getText().toString().trim();

        // both password fields must be non-empty
        return !(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd));
    }

    /**
     * Container and text are switched together so both show the same state, though only the text
     * view has the click listener.
     */
    private void setButtonsEnabled(boolean enabled) {
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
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
            // Recomputed after every edit in either field, so clearing one field disables confirm
            // again.
            setButtonsEnabled(isFormFilled());
        }
    }

    /**
     * The caller gets this screen's result in onActivityResult under requestCode; RESULT_OK
     * carries the digest extra.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterVerifySetPasswordActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    private void showCancelDialog() {
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.account_register_set_password_cancel_alert_title)
                .content(R.string.account_register_set_password_cancel_desc)
                .positiveButton(getString(R.string.account_register_set_password_exit_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // clear last cached info
                        UserKvCache.getInstance(RegisterVerifySetPasswordActivity.this).clearLoggedCachedInfo();
                        dialog.dismiss();
                        // RESULT_CANCELED goes back with no intent, telling the caller no password
                        // was set.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .negativeButton(getString(R.string.account_register_set_password_cancel), null)
                .build().show();
    }


}
