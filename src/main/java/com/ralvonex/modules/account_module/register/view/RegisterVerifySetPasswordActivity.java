/*
 * Runs the password-setting step of a registration flow: the user types a password twice, and the
 * confirm button is enabled only while both fields hold non-blank text. On confirm, the two
 * entries are checked to match, then checked by PasswordCheckBiz, then checked against the
 * required terms in SpecialTermsView; only after all three pass is the password sent through
 * RegisterApis.requestChangePassword. A successful request hands the encrypted password back to
 * the caller with RESULT_OK. Leaving by the back key or the title's left button always opens a
 * confirm dialog, and confirming it clears stored account data and returns RESULT_CANCELED.
 * bindEvent uses the views assigned in initView, so initView has to run first.
 */
package com.ralvonex.modules.account_module.register.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.common.ObserverWithProgressView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.modules.account_module.register.api.RegisterApis;
import com.ralvonex.modules.account_module.common.biz.PasswordCheckBiz;
import com.ralvonex.view.SpecialTermsView;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvonex.biz.AccountBiz;

public class RegisterVerifySetPasswordActivity extends BaseActivity implements View.OnClickListener{
    public DravoroTitleView mTitleView;
    public TextView mPromptDescTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    private SpecialTermsView termsView;

    /**
     * The caller gets its answer in onActivityResult under this request code, where RESULT_OK
     * carries the "key_intent_data_encrypted_password" extra.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterVerifySetPasswordActivity.class), requestCode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        // One watcher serves both fields, because the button state depends on the two of them
        // together.
        PasswordTextWatcher watcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(watcher);
        mConfirmPasswordEt.addTextChangedListener(watcher);
        // The title's back arrow and onBackPressed both route to showCancelDialog, so the screen
        // never closes without the dialog.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    @Override
    protected void initView() {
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
        // Both fields start empty, so the button starts disabled until the watcher sees text in
        // each.
        setConfirmEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press alone never finishes the activity; only the
        // dialog's positive button does.
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // Both values are trimmed, so " abc" and "abc" count as equal, and the trimmed
            // password is the one that gets checked and sent.
            String password = mPasswordEt.getText().toString().trim();
            String confirmPassword = mConfirmPasswordEt.getText().toString().trim();
            // The checks run in a fixed order (match, then format, then terms), and each failure
            // returns before any request is made.
            if (!password.equals(confirmPassword)) {
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }
            // No message is shown in this method when the format check fails; it just returns.
            if (!PasswordCheckBiz.isPasswordFormatCorrect(password, this)) {
                return;
            }
            if (! termsView.isAgreedAllRequiredTerms()) {
                displaySnackBarMessage(R.string.accept_terms);
                return;
            }
            // Agreed term ids are cached before the request is sent, so they stay stored even if
            // the request fails.
            SpecialTermsCache.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
            // The variable is final so the anonymous observer can capture it, and the same value
            // is both sent and returned to the caller.
            final String encryptedPassword = com.dravoro.utils.CommonUtil.encryption(password);
            HttpServiceCreator
                    .create(RegisterApis.class)
                    .requestChangePassword(encryptedPassword)
                    .observe(this, new ObserverWithProgressView<BaseResponseBean>(this, this) {
                        @Override
                        public void dealSuccess(@NonNull BaseResponseBean bean) {
                            // The base handling runs first, before the result is set and the
                            // screen closes.
                            super.dealSuccess(bean);

                            Intent intent = new Intent();
                            // The key must match the one the caller reads;
                            // VerifyEmailPhoneInputActivity returns its password under the same
                            // key.
                            intent.putExtra("key_intent_data_encrypted_password", encryptedPassword);
                            setResult(RESULT_OK, intent);
                            closeCurrentActivity();
                        }
                    });
        }
    }

    /**
     * Both fields must be non-empty after trimming; for example, "   " in either field makes this
     * false.
     */
    private boolean isPasswordInputFilled() {
        String password = mPasswordEt.getText().toString().trim();
        String confirmPassword = mConfirmPasswordEt.getText().toString().trim();
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            return true;
        } else {
            return false;
        }
    }

    private void setConfirmEnabled(boolean enabled) {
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
            // Runs after every edit in either field, so clearing one field disables the button
            // again.
            setConfirmEnabled(isPasswordInputFilled());
        }
    }

    private void showCancelDialog() {
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.account_register_set_password_cancel_alert_title)
                .content(R.string.account_register_set_password_cancel_desc)
                .positiveButton(getString(R.string.account_register_set_password_exit_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialogHandle, View view) {
                        // Stored data and the cached token are cleared before the activity reports
                        // RESULT_CANCELED and finishes.
                        AccountBiz.clearDBAndCacheToken(getContext());
                        dialogHandle.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .negativeButton(getString(R.string.account_register_set_password_cancel), null)
                .build()
                .show();
    }
}
