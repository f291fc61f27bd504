/*
 * A phone-number login screen with no password field. The user types a number and can pick a
 * dialling code. Confirm first loads the behaviour-verification (captcha) config for the "login"
 * scene. It then asks the presenter to send an SMS code and opens the code-entry activity under
 * request 100. The result of that activity carries a LoginBean. That bean is handed to
 * LoginBiz.login, and the fragment then saves the phone, sets the host activity's result and
 * finishes it. initData and initEvent dereference the view fields that initView looks up, so they
 * depend on it having run first.
 */
package com.dravoro.account_implementation.login.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_external.start_params.ForgetPasswordStartParams;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.biz.CountrySelector;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.LoginBiz;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.dravoro.account_implementation.public_login.LoginSignupVerifyPhoneCodeActivity;
import com.dravoro.account_implementation.register.presenter.RegisterSendSmsPresenter;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.KTracker;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class LoginPhoneNoPasswordFragment extends BaseFragment implements View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView {

    public LinearLayout mPhoneLl;
    public TextView mPhoneCountryCodeTv;
    public LinearLayout mPhoneCountryCodeLl;
    public MaterialEditText mPhoneEt;
    public RelativeLayout mConfirmRl;
    public TextView mForgetPasswordTv;
    public TextView mConfirmTv;
    public View mMobileBottomLineView;

    /**
     * Dialling code without the leading "+", for example "86". It is set in initData and replaced
     * by onCountryCodeSelected, and it becomes the preselection the next time the country picker
     * opens.
     */
    private String currentCountryCode;
    /**
     * Passed through to LoginBiz.login. It stays false if the fragment has no arguments, and
     * becomes true if the arguments lack the key.
     */
    private boolean notSwitchCurrency;
    private CountryInfosBean countryInfo;
    private String initialCountryCode;
    /**
     * Phone handed in by getInstance. Null is stored as "" because Bundle.getString with a default
     * returns the default for a null value too.
     */
    private @Nullable
    String initialPhone;
    /**
     * Created in initData. Its success callback is sendSmsCodeSuccess.
     */
    private SendSmsWithBehaviorVerifyContract.IPresenter presenter;

    private BehaviorVerifyHelper behaviorVerifyHelper = new BehaviorVerifyHelper();

    /**
     * The three argument keys written here are the ones initData reads back. Passing a null phone
     * is allowed and ends up as "".
     */
    public static Fragment getInstance(@NonNull String countryCode, @Nullable String phone, boolean notSwitchCurrency) {
        Fragment f = new LoginPhoneNoPasswordFragment();
        Bundle b = new Bundle();
        b.putString("key_intent_phone_country_code", countryCode);
        b.putString("key_intent_phone", phone);
        b.putBoolean("key_intent_not_switch_currency", notSwitchCurrency);
        f.setArguments(b);
        return f;
    }

    public static String getTitle(Context context) {
        return context.getString(R.string.account_login_phone);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_IN_PHONE;
    }

    @Override
    protected void initData() {
        //presenter
        presenter = new RegisterSendSmsPresenter(this);
        // The helper is bound to this fragment before onClick can use it to start verification.
        behaviorVerifyHelper.init(requireContext(), this, this);

        if (getArguments() != null) {
            notSwitchCurrency = getArguments().getBoolean("key_intent_not_switch_currency", true);
            initialCountryCode = getArguments().getString("key_intent_phone_country_code", "");
            initialPhone = getArguments().getString("key_intent_phone", "");
        }
        //init country code

        countryInfo = CountryBiz.getCountryCodeBean(getContext());
        // An empty country code from the arguments falls back to the default that CountryBiz
        // derives from the loaded country info. For example, "" with a default of "44" gives
        // currentCountryCode "44" and the label "+44".
        String defaultCountryCode = TextUtils.isEmpty(initialCountryCode) ? CountryBiz.getDefaultCountryCode(countryInfo) :
                initialCountryCode;
        currentCountryCode = defaultCountryCode;
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", defaultCountryCode));
    }

    @Override
    protected void initEvent() {
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        // The watcher is attached before the phone is prefilled below. This lets the setText calls
        // there enable confirm right away when a number is restored.
        mPhoneEt.addTextChangedListener(phoneTextWatcher);

        mConfirmTv.setOnClickListener(this);
        mPhoneCountryCodeLl.setOnClickListener(this);
        mForgetPasswordTv.setOnClickListener((v) -> openForgetPassword(v));
        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key acts like tapping confirm only while confirm is enabled, so an
                // empty field does nothing. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    LoginPhoneNoPasswordFragment.this.onClick(mConfirmTv);
                }
                return false;
            }
        });

        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline under the phone field becomes 2dp and coloured while it has focus,
                // and goes back to 1dp and a translucent grey when it loses focus.
                if (hasFocus) {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 2f);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#ff5722"));

                } else {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 1f);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#1e000000"));
                }
            }
        });
        mPhoneEt.requestFocus();
        //init phone
        if (!TextUtils.isEmpty(initialPhone)) {
            mPhoneEt.setText(initialPhone);
        } else {
            String lastLoginPhoneNumber = UserKvCache.getInstance(AppContextHolder.appContext).getString(UserKvCache.LAST_LOGIN_PHONE, ""); //last login phone number
            if (!TextUtils.isEmpty(lastLoginPhoneNumber)) {
                mPhoneEt.setText(lastLoginPhoneNumber);
            }
        }
        KTracker.trackModule(mConfirmTv, "NextBtn").trackClick();
        if (getView() != null) {
            FontUtils.adjustFont(getView());
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; BaseFragment receives the returned root.
        View view = inflater.inflate(R.layout.fragment_login_phone_with_no_password, null);
        mPhoneLl = view.findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = view.findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = view.findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = view.findViewById(R.id.phoneEt);
        mMobileBottomLineView = view.findViewById(R.id.mobileBottomLineView);
        mConfirmRl = view.findViewById(R.id.confirmRl);
        mConfirmTv = view.findViewById(R.id.confirmTv);
        mForgetPasswordTv = view.findViewById(R.id.forgetPasswordTv);

        // Confirm starts disabled and is only switched on by PhoneTextWatcher once both the label
        // and the phone are non-empty.
        setConfirmEnabled(false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the code sendSmsCodeSuccess uses to start the verification activity.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or detached activity leaves the screen as it is without logging
                // in.
                if (getActivity() == null || data == null) {
                    return;
                }
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("key_intent_data_login_success");
                boolean isNewAccount = data.getBooleanExtra("key_intent_data_create_new_account", false);
                boolean isAccountRestored = data.getBooleanExtra("com.dravoro.account_implementation.extra.IS_ACCOUNT_RESTORED", false);
                if (getActivity() != null) {
                    //registered
                    if (isNewAccount) {
                        // The new-account toast is shown when the extra says an account was
                        // created. Otherwise the message depends on whether a deleted account was
                        // restored.
                        Toast.makeText(getActivity(), getString(R.string.cn_login_indication_register_success), Toast.LENGTH_LONG).show();
                    } else {
                        //show ACCOUNT_DELETION_RESTORE_COMPLETE_INDICATION in case of restored account, CN_LOGIN_INDICATION_LOGIN_SUCCESS in case of normal login
                        Toast.makeText(getActivity(), getString((isAccountRestored) ? R.string.account_deletion_restore_complete_indication : R.string.cn_login_indication_login_success), Toast.LENGTH_LONG).show();
                    }
                    performLogin(getActivity(), loginBean, isNewAccount, isAccountRestored);
                }
            } else if (resultCode == 10) {
                if (getActivity() != null) getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == (R.id.confirmTv)) {
            if (mPhoneEt.getText() == null) {
                return;
            }
            // This is the label text, so it includes the "+". A selected code of "86" is sent as
            // "+86" both to the format check and to the presenter.
            final String countryCode = mPhoneCountryCodeTv.getText().toString().trim();
            final String phone = mPhoneEt.getText().toString().trim();
            if (StringUtils.phoneNumberFormatNotCorrect(countryCode, phone)) {
                displaySnackBarMessage(getString(R.string.account_input_valid_phone_error));
                return;
            }
            //get backend request phone number here
            PhoneNumberFormatter.getBackendAcceptablePhoneNumber(countryCode, phone);

            //send verify code
            behaviorVerifyHelper.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2", "login", new BehaviorVerifyCallback() {
                @Override
                public void backendConfigNotNeedVerify(@NotNull String gatewayKey, @NotNull String captchaServiceSessionId) {
                    //资源已拿到 不需要验证
                    presenter.sendSmsCodeBindBehaviorVerify(countryCode, phone, captchaServiceSessionId, "-1", "", "", "", "", true);
                }

                @Override
                public void geeTestVerifySuccess(@NotNull String gee4Challenge, @NotNull String gee4Seccode, @NotNull String gee4Gen, @NotNull String captchaServiceSessionId, @NotNull String captchaServiceChallengeData, boolean captchaServiceIsVerified) {
                    // After a GeeTest pass, the four GeeTest values and the service's challenge
                    // data and verified flag are forwarded with the type value "3".
                    presenter.sendSmsCodeBindBehaviorVerify(countryCode, phone, captchaServiceSessionId, "3", captchaServiceChallengeData, gee4Challenge, gee4Gen, gee4Seccode, captchaServiceIsVerified);
                }


                @Override
                public void googleV3VerifySuccess() {
                }


                @Override
                public void geeTestDealFailed(@NonNull Resource<CaptchaInitResultInfo> it) {

                }
            });
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In button Clicked", "Phone Number");
        } else if (i == (R.id.phoneCountryCodeLl)) {
            // The picker opens only if country info was loaded in initData; otherwise a tap does
            // nothing.
            if (countryInfo != null) {
                CountrySelector.INSTANCE.selectionCountry(getContext(), currentCountryCode, (String countryCode) -> onCountryCodeSelected(countryCode));
            }
        }
    }

    private void openForgetPassword(View v) {
        if (getActivity() != null) {
            KRouter.get().startPage(StartPageConfig.with(getActivity(), "account/account_security/forget_password").startParam(new ForgetPasswordStartParams(1)).build());
        }
    }

    /**
     * Records login way 11 before the login runs. onLoginSuccess runs only when LoginBiz.login
     * invokes the callback.
     */
    private void performLogin(@NonNull final Activity activity, final LoginBean loginBean, boolean isNewAccount, boolean isAccountRestored) {
        KvCache.getInstance(activity).putInt(KvCache.LAST_LOGIN_WAY, 11);
        LoginBiz.login(activity, loginBean, () -> onLoginSuccess(activity, loginBean, isNewAccount, isAccountRestored), notSwitchCurrency, false);

    }

    /**
     * The Unit return type lets this method serve as the Kotlin callback given to CountrySelector.
     * It always returns null.
     */
    private Unit onCountryCodeSelected(String countryCode) {
        currentCountryCode = countryCode;
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
        return null;
    }

    private void setConfirmEnabled(boolean confirmEnabled) {
        mConfirmRl.setEnabled(confirmEnabled);
        mConfirmTv.setEnabled(confirmEnabled);
    }

    /**
     * The label holds at least "+" once initData has run, so in practice the phone text decides.
     * Whitespace-only input counts as empty because of trim.
     */
    private boolean isFormFilled() {
        if (mPhoneEt.getText() == null) {
            return false;
        }
        String countryCode = mPhoneCountryCodeTv.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        return !(TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phone));
    }

    private void onLoginSuccess(Activity activity, LoginBean loginBean, boolean isNewAccount, boolean isAccountRestored) {
        // This trimmed phone is what initEvent restores on the next visit when no phone is passed
        // in.
        UserKvCache.getInstance(activity).putString(UserKvCache.LAST_LOGIN_PHONE, mPhoneEt.getText().toString().trim());//last login phone number
        boolean isChanged = KvCache.getInstance(activity).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data_account_exchanged", isChanged);
        resultIntent.putExtra("data_logged_account_info", loginBean);
        // finish does not stop this method, so the special-terms service and tracking below still
        // run after the result is set.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        SpecialTermsService.start(true);
        trackLoginEvent(loginBean, isNewAccount, isAccountRestored);
    }

    private void trackLoginEvent(final LoginBean loginBean, boolean isNewAccount, boolean isAccountRestored) {
        // New accounts get only the sign-up GA event. Existing accounts get the sign-in GA event
        // plus an AppsFlyer login event keyed by the account's global_id.
        if (isNewAccount) {
            //new account login
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "CN Signed Up Successfully", "Phone Number");

        } else {
            //account login
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", "Phone Number");
            AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL, AppsflyerUtils.getBaseAppsflyerParamsMap(loginBean.result.global_id));
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Focus is pulled back to the phone field each time the page becomes visible, but only
        // when a phone was supplied through the arguments.
        if (!TextUtils.isEmpty(initialPhone)) {
            mPhoneEt.requestFocus();
        }
    }

    @Override
    public void sendSmsCodeSuccess(@NotNull String countryCode, @NotNull String phoneNumber) {
        // A detached fragment ignores the success, and no verification screen is opened.
        if (getActivity() == null) {
            return;
        }
        // Opens code entry for the number as sent. Its result comes back through onActivityResult
        // under request 100.
        LoginSignupVerifyPhoneCodeActivity.starter(this, 100, countryCode, phoneNumber, false, true, null);
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> it) {
        // Returns false for every failure without any handling in this fragment.
        return false;
    }

    /**
     * Re-evaluates after each edit whether confirm may be enabled. It only uses afterTextChanged.
     */
    public class PhoneTextWatcher implements TextWatcher {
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
