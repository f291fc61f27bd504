/*
 * Final step of linking a phone when the account has no password: the user types a new password
 * twice. A matching password that passes validation is hashed and sent with the phone to the bind
 * presenter. The country code and phone come from the intent written by start. One
 * PasswordTextWatcher serves both fields and enables confirm once both hold non-blank text. On a
 * successful bind, the page opens the link success page and finishes.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.dravoro.account_implementation.account.account_security.presenter.BindPhonePresenter;
import com.dravoro.account_implementation.common.biz.PasswordValidator;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * from(Native)：LinkPhoneCheckVerifyCodeActivity，用户没有密码时需要设置密码，成功后绑定手机号
 */
public class LinkPhoneSetPasswordActivity extends BaseActivity implements View.OnClickListener, LinkPhoneBindContract.IView {

    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mPasswordEt;
    public MaterialEditText mConfirmPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    private String countryCode;
    private String phone;
    /**
     * Created in initData; onClick relies on it being set before confirm can be pressed.
     */
    private LinkPhoneBindContract.IPresenter presenter;

    public static void start(Context context, String countryCode, String phone) {
        Intent intent = new Intent(context, LinkPhoneSetPasswordActivity.class);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        // One watcher for both fields, since the enabled state depends on both texts whichever
        // field changed.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        mPasswordEt.addTextChangedListener(passwordTextWatcher);
        mConfirmPasswordEt.addTextChangedListener(passwordTextWatcher);

        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the first password field's Done key submits; returning false leaves the
                // keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                return false;
            }
        });
    }

    /**
     * Shows the success page with the intent's number, formatted for display, rather than the
     * callback's arguments, then finishes.
     */
    @Override
    public void bindPhoneAsLoginWaySuccess(String phone, String countryCode, String token) {
        // 跳转到 绑定手机号成功页面
        LinkSuccessActivity.startLinkPhoneSuccess(getContext(), PhoneNumberFormatter.getPhoneNumberDisplayFormatText(this.countryCode, this.phone));
        finish();
    }

    @Override
    protected void initData() {
        presenter = new BindPhonePresenter(this);
        // Missing extras fall back to empty strings.
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        countryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_account_security_link_set_password);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mConfirmPasswordEt = findViewById(R.id.confirmPasswordEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);


        mConfirmTv.setEnabled(false);
        mConfirmRl.setEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            // Compares the raw, untrimmed text, unlike the watcher. So "abc " and "abc" enable
            // confirm yet count as different and show the not-same message.
            if (mPasswordEt.getText() != null && mConfirmPasswordEt.getText() != null) {
                String password= mPasswordEt.getText().toString();
                String confirmPassword = mConfirmPasswordEt.getText().toString();
                if (!password.equals(confirmPassword)) {
                    displaySnackBarMessage(R.string.account_reset_pwd_not_same);
                    return;
                }
                // Format checking is left to PasswordValidator, which is given this activity. Only
                // a passing password is sent, as its MD5 hex string, along with the intent's
                // country code and phone.
                if (PasswordValidator.isPasswordFormatCorrect(password,this)) {
                    presenter.requestBindPhoneAsLoginWay(countryCode,phone,Md5Utils.getMD5HexString(password),false);
                }
            }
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
            // Both fields must be non-blank after trimming; matching is not checked here but in
            // onClick.
            if (mPasswordEt.getText() != null && mConfirmPasswordEt.getText() != null) {
                String password = mPasswordEt.getText().toString().trim();
                String confirmPassword = mConfirmPasswordEt.getText().toString().trim();
                boolean canShowLayout = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword);
                mConfirmRl.setEnabled(canShowLayout);
                mConfirmTv.setEnabled(canShowLayout);
            }
        }
    }

}
