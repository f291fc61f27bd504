/*
 * Runs phone-number sign-up with no password step. The user picks a country code and types a
 * number, and the confirm button is enabled only while both are non-empty. On confirm, the
 * fragment checks the terms, validates the number's format and runs behavior verification through
 * BehaviorVerifyHelper; only then does the presenter send the SMS code. When sending succeeds, the
 * code-entry activity is started for request 100. Its result, carrying a LoginBean, is passed to
 * LoginBiz.login, and the host activity then gets RESULT_OK and finishes. countryCode, presetPhone
 * and notSwitchCurrency are shared across these steps.
 */
package com.dravoro.account_implementation.register.view.generic.fragment;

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
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.biz.CountrySelector;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.LoginBiz;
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
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.KTracker;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：手机号注册 (无需密码界面）
 */
public class RegisterPhoneNoPasswordFragment extends BaseFragment implements View.OnClickListener,
        SendSmsWithBehaviorVerifyContract.IView {

    // 输入手机号相关
    @Nullable
    private String presetPhone;
    /**
     * Bound in initView; initData writes mPhoneCountryCodeTv, so initView must have run before
     * initData.
     */
    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public View mMobileBottomLineView;
    private SpecialTermsView termsView;

    // 底部确定相关
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    private CountryInfosBean countryInfo;
    /**
     * The dial code without the "+" sign. It is set from the device country in initData and
     * replaced by setCountryCode when the user picks another country.
     */
    private String countryCode;

    /**
     * Passed on to LoginBiz.login. It is read as true when arguments exist but lack the key, and
     * stays false when there are no arguments at all.
     */
    private boolean notSwitchCurrency;
    /**
     * Created with the fragment but usable only after the init call in initData.
     */
    private BehaviorVerifyHelper behaviorVerify = new BehaviorVerifyHelper();

    // Presenter
    private SendSmsWithBehaviorVerifyContract.IPresenter presenter;


    /**
     * get instance
     */
    public static Fragment getInstance(@Nullable String phone, boolean notSwitchCurrency) {
        RegisterPhoneNoPasswordFragment fragment = new RegisterPhoneNoPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_phone", phone);
        bundle.putBoolean("key_intent_not_switch_currency", notSwitchCurrency);
        fragment.setArguments(bundle);
        return fragment;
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
        // The presenter is created before anything else so that onClick and the behavior-verify
        // callbacks always find it set.
        presenter = new RegisterSendSmsPresenter(this);
        behaviorVerify.init(requireContext(), this, this);
        if (getArguments() != null) {
            notSwitchCurrency = getArguments().getBoolean("key_intent_not_switch_currency", true);
            // Bundle.getString returns the "" default for a missing or null value; the isEmpty
            // checks treat that as "no preset".
            presetPhone = getArguments().getString("key_intent_phone", "");
        }
        this.countryInfo = CountryBiz.getCountryCodeBean(getContext());
        this.countryCode = CountryBiz.getDefaultCountryCode(countryInfo);
        // The label keeps the "+" prefix, e.g. code 44 shows "+44". onClick reads this label, so
        // the code sent to the presenter includes the "+".
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
    }


    @Override
    protected void initEvent() {
        // The watcher recomputes the confirm state after every edit, including setText calls.
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        mPhoneEt.addTextChangedListener(phoneTextWatcher);
        mConfirmTv.setOnClickListener(this);
        mPhoneCountryCodeLl.setOnClickListener(this);
        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME Done goes down the same path as tapping confirm, but only while the button
                // is enabled. Returning false leaves the default handling of the action to the
                // editor.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 是否可以点击注册按钮
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
                return false;
            }
        });
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused field gets a 2dp bottom line in the highlight color; losing focus
                // restores a 1dp line in the translucent divider color.
                if (hasFocus) {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 2);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#ff5722"));
                } else {
                    ViewGroup.LayoutParams layoutParams = mMobileBottomLineView.getLayoutParams();
                    layoutParams.height = CommonUtil.dip2px(getContext(), 1);
                    mMobileBottomLineView.setLayoutParams(layoutParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#1E000000"));
                }
            }
        });
        mPhoneEt.requestFocus();
        // 预填手机号码
        if (!TextUtils.isEmpty(presetPhone)) {
            mPhoneEt.setText(presetPhone);
        }

        // Registers click tracking for the confirm button under the module name "NextBtn".
        KTracker.trackModule(mConfirmTv, "NextBtn").trackClick();

        // Support dynamic font
        if (getView() != null) {
            FontUtils.adjustFont(getView());
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone_with_no_password, null);
        mPhoneLl = view.findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = view.findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = view.findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = view.findViewById(R.id.phoneEt);
        mMobileBottomLineView = view.findViewById(R.id.mobileBottomLineView);
        mConfirmRl = view.findViewById(R.id.confirmRl);
        mConfirmTv = view.findViewById(R.id.confirmTv);
        termsView = view.findViewById(R.id.specialTermsView);
        // Confirm starts disabled; only PhoneTextWatcher enables it.
        setConfirmEnabled(false);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used in sendSmsCodeSuccess. RESULT_OK logs in. Result code 10
        // only closes the host activity. Any other result is ignored, and the user stays on this
        // screen.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Activity activity = getActivity();
                if (activity == null || data == null) {
                    return;
                }
                // Unpacks the login result, the "new account" flag and the "account restored" flag
                // from the code-entry screen.
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("key_intent_data_login_success");
                boolean isCreateNewAccount = data.getBooleanExtra("key_intent_data_create_new_account", false);

                // 是否恢复了账号
                boolean isAccountRestored = data.getBooleanExtra("com.dravoro.account_implementation.extra.IS_ACCOUNT_RESTORED", false);

                if (getActivity() == null) {
                    return;
                }

                // Example: isCreateNewAccount=false with isAccountRestored=true shows the
                // restore-complete toast instead of the login-success one.
                if (isCreateNewAccount) {  // 注册成功
                    Toast.makeText(getActivity(), getString(R.string.cn_login_indication_register_success), Toast.LENGTH_LONG).show();
                } else {  // 登录成功；若恢复了账号，提示账号恢复完成
                    Toast.makeText(getActivity(), getString(isAccountRestored ? R.string.account_deletion_restore_complete_indication : R.string.cn_login_indication_login_success), Toast.LENGTH_LONG).show();
                }
                loginThenFinish(getActivity(), loginBean, isCreateNewAccount, isAccountRestored);

            } else if (resultCode == 10) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each check below returns early without sending anything, in this order: terms agreement,
        // phone format, then behavior verification.
        if (id == R.id.confirmTv) {
            // 进一步确认输入是否有效
            if (mPhoneEt.getText() == null) {
                return;
            }
            if (!checkTermsAgreed()) {
                return;
            }
            String phoneCountryCode = mPhoneCountryCodeTv.getText().toString().trim();
            String phone = mPhoneEt.getText().toString().trim();

            // This is the only format check. isInputValid only tests that both values are
            // non-empty.
            if (StringUtils.phoneNumberFormatNotCorrect(phoneCountryCode, phone)) {
                displaySnackBarMessage(getString(R.string.account_input_valid_phone_error));
                return;
            }
            // Only backendConfigNotNeedVerify and geeTestVerifySuccess send the SMS. The other two
            // callbacks leave the screen unchanged. phoneCountryCode and phone are captured here,
            // so later edits don't affect a pending send.
            this.behaviorVerify.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2", "login", new BehaviorVerifyCallback() {

                @Override
                public void backendConfigNotNeedVerify(@NotNull String captchaId, @NotNull String captchaToken) {
                    //发送短信验证码
                    presenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, captchaToken, "-1", "", "", "", "", true);
                }

                @Override
                public void geeTestVerifySuccess(@NotNull String geeChallenge, @NotNull String geeValidate
                        , @NotNull String geeSeccode, @NotNull String captchaId, @NotNull String captchaToken, boolean needVerifyInPush) {
                    //发送短信验证码
                    presenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, captchaId, "3", captchaToken, geeChallenge, geeSeccode, geeValidate, needVerifyInPush);
                }

                @Override
                public void geeTestDealFailed(@NonNull Resource<CaptchaInitResultInfo> result) {
                }

                @Override
                public void googleV3VerifySuccess() {

                }
            });
        } else if (id == R.id.phoneCountryCodeLl) {
            // The country picker opens only if country info loaded in initData. The click is
            // tracked in either case, and the picked value arrives in setCountryCode.
            if (countryInfo != null) {
                CountrySelector.INSTANCE.selectionCountry(getContext(), countryCode, this::setCountryCode);
            }
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Country Code Clicked");
        }
    }


    /**
     * the Fragment to show
     */
    @Override
    public void onUserVisible() {
        // Focus returns to the number field each time the page becomes visible, but only when a
        // phone was preset.
        super.onUserVisible();
        // 若有预填手机号，输入框获取焦点
        if (!TextUtils.isEmpty(presetPhone)) {
            mPhoneEt.requestFocus();
        }
    }

    /**
     * 切换国家
     */
    private Unit setCountryCode(@Nullable String countryCode) {
        // Updates the field and the "+" label together, so onClick and a later picker call see the
        // same code. The null return fills the Unit return type that the picker callback expects.
        this.countryCode = countryCode;
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
        return null;
    }

    private void setConfirmEnabled(boolean enabled) {
        // The container and the text toggle together. The IME Done handler checks
        // mConfirmTv.isEnabled().
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }


    /**
     * 确认输入是否有效
     */
    private boolean isInputValid() {
        // A cheap emptiness test run on every keystroke. Whitespace-only input counts as empty
        // because of trim().
        if (mPhoneEt.getText() == null) {
            return false;
        }

        String phoneCountryCode = mPhoneCountryCodeTv.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        return !TextUtils.isEmpty(phoneCountryCode) && !TextUtils.isEmpty(phone);

    }

    /**
     * 检查是否同意规范
     */
    private boolean checkTermsAgreed() {
        // Blocks only when the terms view is shown and some required term is unchecked. Otherwise
        // it stores the view's term IDs as agreed in the TermsManager singleton before the flow
        // goes on.
        if (termsView.isShow() && !termsView.isAgreedAllRequiredTerms()) {
            displaySnackBarMessage(R.string.accept_terms);
            return false;
        }
        TermsManager.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
        return true;
    }


    /**
     * 登录打点
     *
     * @param activity  Activity
     * @param loginBean LoginBean
     */
    private void trackLoginEvent(Activity activity, @NonNull LoginBean loginBean, boolean isRegister, boolean restoreAccountSuccess) {
        // Sign-up and sign-in push different analytics events. Sign-in also sends an attribution
        // event keyed by loginBean.result.global_id, so loginBean must be non-null there.
        if (isRegister) {
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "CN Signed Up Successfully", "Phone Number");
        } else {
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", "Phone Number");
            AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL,
                    AppsflyerUtils.getBaseAppsflyerParamsMap(loginBean.result.global_id));
        }
    }

    /**
     * 登录并退出页面
     *
     * @param activity              activity
     * @param loginBean             LoginBean
     * @param isRegister            是否是注册
     * @param restoreAccountSuccess 是否恢复了账号
     */
    private void loginThenFinish(@NonNull Activity activity, LoginBean loginBean, boolean isRegister, boolean restoreAccountSuccess) {

        // 记录这次使用的登录方式
        KvCache.getInstance(activity).putInt(KvCache.LAST_LOGIN_WAY, 11);

        // 登录相应操作
        LoginBiz.login(activity, loginBean, () -> finishWithResult(activity, loginBean, isRegister, restoreAccountSuccess), notSwitchCurrency, false);

    }

    /**
     * Reads the phone from mPhoneEt, so the fragment's view must still exist when LoginBiz calls
     * back. finish() only schedules the close, which lets the terms service start and tracking run
     * afterwards.
     */
    private void finishWithResult(Activity activity, LoginBean loginBean, boolean isRegister, boolean restoreAccountSuccess) {
        // 缓存信息
        UserKvCache.getInstance(activity).putString(UserKvCache.LAST_LOGIN_PHONE, mPhoneEt.getText().toString().trim());
        // 是否切换过账号
        boolean accountExchanged = KvCache.getInstance(activity).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);
        // 通知页面
        Intent intent = new Intent();
        // The caller gets the account-changed flag that the login module stored in KvCache, plus
        // the LoginBean.
        intent.putExtra("data_account_exchanged", accountExchanged);
        intent.putExtra("data_logged_account_info", loginBean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

        //获取协议信息
        SpecialTermsService.start(true);
        trackLoginEvent(activity, loginBean, isRegister, restoreAccountSuccess);
    }

    @Override
    public void sendSmsCodeSuccess(@NotNull String phoneCountryCode, @NotNull String phoneNumber) {
        // No code-entry screen is launched once the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Request code 100 routes the result back to onActivityResult.
        LoginSignupVerifyPhoneCodeActivity.starter(this, 100,
                phoneCountryCode, phoneNumber, false, false, null);
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> result) {
        return false;
    }

    /**
     * Only afterTextChanged acts: it keeps the confirm state in step with isInputValid.
     */
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            setConfirmEnabled(isInputValid());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
