/*
 * Shows the phone sign-in form with a selectable country code and passes the phone account and
 * encrypted password to the activity-scoped LoginViewModel. initView binds the views with the
 * confirm button disabled. initData fills in the phone from the arguments and shows CountryBiz's
 * default code as "+code". A shared LoginTextWatcher enables the button only while the country
 * code, phone and password are all non-empty, and a focus listener restyles the line under the
 * phone field. onClick handles forgot password, confirm and the country-code picker. Confirm
 * checks the number's format before writing anything, and the picker updates both the shown code
 * and mDefaultCountryCode.
 */
package com.ralvonex.modules.account_module.login.view;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.forget_password.view.ForgetPwdActivity;
import com.ralvonex.modules.account_module.login.common.LoginViewModel;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

public class LoginWithPhoneFragment extends BaseFragment implements View.OnClickListener {

    public static String getTitle(Context mContext) {
        return mContext.getString(R.string.account_login_phone);
    }

    /**
     * Stores the phone under KEY_INTENT_PHONE, where initData reads it back.
     */
    public static Fragment getInstance(String phone) {
        Fragment fragment = new LoginWithPhoneFragment();
        Bundle b = new Bundle();
        b.putString(KEY_INTENT_PHONE, phone);
        fragment.setArguments(b);
        return fragment;
    }

    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public View mMobileBottomLineView;
    public MaterialEditText mPasswordEt;

    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public TextView mForgetPasswordTv;

    /**
     * Holds the phone argument, or "" when the key is absent. Only this value, not the typed text,
     * decides focus in onUserVisible.
     */
    private String mPhone;

    private static final String KEY_INTENT_PHONE = "key_intent_phone";

    /**
     * The country code digits without the "+". It starts as CountryBiz's default, is replaced by
     * each picker choice, and is handed back to the dialog as the current selection.
     */
    private String mDefaultCountryCode;
    /**
     * May be null, in which case the country-code picker does not open.
     */
    private CountryInfosBean mCountryInfosBean;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_login_with_phone, null);

        mPhoneLl = inflateView.findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = inflateView.findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = inflateView.findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = inflateView.findViewById(R.id.phoneEt);
        mMobileBottomLineView = inflateView.findViewById(R.id.mobileBottomLineView);
        mPasswordEt = inflateView.findViewById(R.id.passwordEt);

        mConfirmRl = inflateView.findViewById(R.id.confirmRl);
        mConfirmTv = inflateView.findViewById(R.id.confirmTv);
        mForgetPasswordTv = inflateView.findViewById(R.id.forgetPasswordTv);

        setLoginButtonStatus(false);

        return inflateView;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The "" default covers a missing key. An empty value leaves the phone field
            // untouched.
            mPhone = getArguments().getString(KEY_INTENT_PHONE, "");
            if (!TextUtils.isEmpty(mPhone)) {
                mPhoneEt.setText(mPhone);
            }
        }
        mCountryInfosBean = CountryBiz.getCountryCodeBean(getContext());
        mDefaultCountryCode = CountryBiz.getDefaultCountryCode(mCountryInfosBean);
        // MessageFormat prefixes the code with "+", so "44" becomes "+44". onClick and
        // shouldEnableLoginButton both read this prefixed form from the text view.
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", mDefaultCountryCode));
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_IN_PHONE;
    }

    @Override
    protected void initEvent() {
        mForgetPasswordTv.setOnClickListener(this);
        LoginTextWatcher mPhoneWatcher = new LoginTextWatcher();
        mPhoneEt.addTextChangedListener(mPhoneWatcher);
        mPasswordEt.addTextChangedListener(mPhoneWatcher);
        mConfirmTv.setOnClickListener(this);
        // The whole country-code row is clickable, and onClick tells it apart by the row's id.
        mPhoneCountryCodeLl.setOnClickListener(this);

        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only when the button is enabled. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                return false;
            }
        });

        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused field gets an underline sized through dip2px with 2 and a highlight
                // color; an unfocused one gets 1 and a second color. setLayoutParams is called
                // again because changing the params object alone does not request a new layout, so
                // the height change would not show.
                if (hasFocus) {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 2);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#ff5722"));
                } else {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 1);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#1e000000"));
                }
            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Focus moves to the password only when a phone number arrived through the arguments.
        // Typed text, or having no argument, leaves focus where it is.
        if (!TextUtils.isEmpty(mPhone)){
            mPasswordEt.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forgetPasswordTv) {
            ForgetPwdActivity.start(getContext(), 1);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Forget Password Clicked", "Phone Number");
        } else if (id == R.id.confirmTv) {
            // The country code is read from the text view, so it includes the "+" (for example
            // "+44"). Both the format check and PhoneBiz receive it in that form.
            String countryCode = mPhoneCountryCodeTv.getText().toString().trim();
            String phoneNumber = mPhoneEt.getText().toString().trim();
            String pwd = mPasswordEt.getText().toString().trim();

            // A bad format shows a snackbar and returns before encryption, the view model writes
            // and the analytics, so rejected input sends no events.
            if (StringUtils.phoneNumberFormatNotCorrect(countryCode, phoneNumber)) {
                displaySnackBarMessage(getString(R.string.account_input_valid_phone_error));
                return;
            }

            String encryptionPassword = com.dravoro.utils.CommonUtil.encryption(pwd);
            // The account value written to the view model is the code and number combined by
            // PhoneBiz, not the raw digits from the field.
            String acceptablePhoneNumber = new PhoneBiz().getBackendAcceptablePhoneNumber(countryCode, phoneNumber);
            if (getActivity() != null) {
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getAccount().setValue(acceptablePhoneNumber);
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getEncryptedPasswordLiveData().setValue(encryptionPassword);
                // Set last, after the account and password hold their new values, because setValue
                // notifies active observers at once.
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getBehaviorConfigFetchTrigger()
                        .setValue(0);
            }

            AnalyticDecorator.sendActivityEvent("Login","Login Confirm","Phone Number",null);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In button Clicked", "Phone Number");
        } else if (id == R.id.phoneCountryCodeLl) {
            // With no country info loaded, tapping the row does nothing.
            if (mCountryInfosBean != null) {
                DialogManager.showCountryCodeDialog(getContext(), mCountryInfosBean, mDefaultCountryCode, new DialogManager.SelectCountryListener() {
                    @Override
                    public void onSelect(String item) {
                        // Takes the text between the first and second "+" of the chosen item, so
                        // an item ending in "+44" gives "44". It is kept without the "+" so it can
                        // be formatted again and passed back as the dialog's default next time.
                        String code = item.split("\\+")[1];
                        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", code));
                        mDefaultCountryCode = code;
                    }
                });
            }
        }
    }

    public class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // No suggestion view exists on this screen; every edit re-checks all three fields.
            setLoginButtonStatus(shouldEnableLoginButton());
        }
    }

    private boolean shouldEnableLoginButton() {
        String country = mPhoneCountryCodeTv.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        // After initData the country text always starts with "+", so from then on the phone and
        // password decide the result. For example, "+44", "" and "pw" gives false.
        return !TextUtils.isEmpty(country) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(password);
    }

    private void setLoginButtonStatus(boolean enabled) {
        // Toggles the container and the text view together. The Done handler checks
        // mConfirmTv.isEnabled to decide whether to submit.
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }

}
