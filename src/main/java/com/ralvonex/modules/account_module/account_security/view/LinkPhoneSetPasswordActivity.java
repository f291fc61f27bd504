/*
 * Lets the user choose a password while linking a phone, then binds the phone and password as a
 * login way. The phone number and country code arrive as intent extras, which start writes and
 * initData reads under the same keys. Confirm is enabled only while both fields are non-blank. A
 * click first checks that the fields match, then runs the format check, and only then sends the
 * encrypted password to the presenter. On success it opens LinkSuccessActivity with a
 * display-formatted number and finishes.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.ralvonex.modules.account_module.account_security.presenter.LinkPhoneBindPresenterImpl;
import com.ralvonex.modules.account_module.common.biz.PasswordCheckBiz;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base.business.util.CommonUtil;

public class LinkPhoneSetPasswordActivity extends BaseActivity implements View.OnClickListener, LinkPhoneBindContract.IView {
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    /**
     * Both default to "" when the extra is missing.
     */
    private String phoneCountryCode;
    private String phoneNumber;
    private LinkPhoneBindContract.IPresenter bindPresenter;

    /**
     * One instance watches both fields and reads both on every change, so editing either field
     * re-evaluates the button.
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
            String password = mPasswordEt.getText().toString().trim();
            String confirmPassword = mConfirmPasswordEt.getText().toString().trim();
            // Only non-emptiness is checked here; matching and format are checked on click.
            boolean enabled = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword);
            mConfirmRl.setEnabled(enabled);
            mConfirmTv.setEnabled(enabled);
        }
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(passwordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(passwordTextWatcher);
        // Only the first password field has a Done handler. It reuses onClick when the button is
        // enabled and returns false, so the keyboard keeps its default Done behaviour.
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //输入完成，模拟点击确认
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        bindPresenter = new LinkPhoneBindPresenterImpl(this);
        // These keys must match the ones written in start.
        phoneNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_set_password);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mConfirmPasswordEt = findViewById(R.id.confirmPasswordEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);

        // Starts disabled; the shared watcher enables it once both fields have text.
        mConfirmTv.setEnabled(false);
        mConfirmRl.setEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // Both fields are trimmed before comparing, so "abc1 " and "abc1" count as equal, and
            // the trimmed value is what gets encrypted.
            String passWord = mPasswordEt.getText().toString().trim();
            if (!passWord.equals(mConfirmPasswordEt.getText().toString().trim())) {
                // A mismatch stops here and nothing is sent.
                displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                return;
            }

            // Only a password that passes the format check is sent; the check receives this
            // activity as its context.
            if (PasswordCheckBiz.isPasswordFormatCorrect(passWord, this)) {
                // The password reaches the presenter only in encrypted form.
                bindPresenter.requestBindPhoneAsLoginWay(phoneCountryCode, phoneNumber, com.dravoro.utils.CommonUtil.encryption(passWord), false);
            }
        }
    }

    /**
     * Writes the two extras that initData reads.
     */
    public static void start(Context context, String phoneCountryCode, String phoneNumber) {
        Intent intent = new Intent(context, LinkPhoneSetPasswordActivity.class);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public void bindPhoneAsLoginWaySuccess(String linkResult, String phoneCountryCode, String phoneNumber) {
        PhoneBiz phoneNumberFormatter = new PhoneBiz();
        // Formats this screen's stored country code and number rather than the callback's
        // arguments.
        LinkSuccessActivity.startLinkPhoneSuccess(getContext(), phoneNumberFormatter.getPhoneNumberDisplayFormatText(this.phoneCountryCode,this.phoneNumber));
        // Closes this screen once the success page has been launched.
        finish();
    }
}
