/*
 * Collects a country code and a phone number for sign-up, then sends an SMS code, putting a
 * behavior-verification step in between. Tapping next checks the required terms, then asks the
 * register presenter whether the phone is taken. If it is taken, a login dialog appears. If not,
 * the result is stored and a verification config for "register" is requested. The config presenter
 * then calls triggerBehaviorVerify, which starts the GT3 custom flow and ends in onDialogResult,
 * or calls doNextWithNoVerify; both paths ask the SMS presenter to send a code. On success,
 * sendSmsCodeSuccess opens the code-check screen. Shared fields carry the captcha config, the
 * account result and the verification timing between these callbacks.
 */
package com.ralvonex.modules.account_module.register.view;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.SpecialTermsCache;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.login.view.LoginActivity;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.ralvonex.modules.account_module.register.contract.RegisterContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterPresenterImpl;
import com.ralvonex.modules.account_module.register.presenter.RegisterSendSmsWithBehaviorVerifyPresenterImpl;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.SpecialTermsView;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four contracts so the register, SMS and verification-config presenters can each call
 * back into this one view.
 */
public class RegisterWithPhoneFragment extends BaseFragment implements RegisterContract.IRegisterView, View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView, GetBehaviorVerifyConfigContract.IView {
    public KTextView mPageCategoryTv;
    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public View mMobileBottomLineView;
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;
    public TextView mGoSignWithEmailTv;
    private SpecialTermsView mSpecialTermsView;

    private RegisterContract.IRegisterPresenter mPresenter;
    /**
     * Loaded in initData; while it is null, tapping the country code opens no picker.
     */
    private CountryInfosBean mCountryInfosBean;

    /**
     * 联网校验接口
     */
    private GetBehaviorVerifyConfigContract.IPresenter mGeeTestPresenter;
    /**
     * 联网校验bean
     */
    private CaptchaInitResultInfo mCaptchaInitResultInfo;
    /**
     * 联网校验查看用户是否存在bean
     */
    private AccountExistResultBean mAccountExistResultBean;
    /**
     * 极验第三方 + 验证码服务端验证
     */
    private SendSmsWithBehaviorVerifyContract.IPresenter mSendSmsPresenter;
    /**
     * 默认的区域号
     */
    private String mDefaultCountryCode;

    // 极验
    private GT3GeetestUtils mGT3GeetestUtils;
    /**
     * Receives the api1 JSON in onButtonClick just before getGeetest is called.
     */
    private GT3ConfigBean mGt3ConfigBean;
    // 是否是免二次验证
    private boolean mIsPassedWithoutVerify;

    /**
     * Set to the current time in onButtonClick; the elapsed milliseconds since then are reported
     * when the challenge dialog becomes ready, or when a result arrives without a dialog.
     */
    private long mTimeStub;


    public static Fragment getInstance() {
        return new RegisterWithPhoneFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The GT3 objects are created before inflation, so they exist before any later callback or
        // onDestroy needs them.
        initGeeTest();
        View rootView = inflater.inflate(R.layout.fragment_register_phone, container, false);
        mPageCategoryTv = rootView.findViewById(R.id.pageCategoryTv);
        mPhoneLl = rootView.findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = rootView.findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = rootView.findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = rootView.findViewById(R.id.phoneEt);
        mMobileBottomLineView = rootView.findViewById(R.id.mobileBottomLineView);
        mNextStepRl = rootView.findViewById(R.id.nextStepRl);
        mNextStepTv = rootView.findViewById(R.id.nextStepTv);
        mGoSignWithEmailTv = rootView.findViewById(R.id.goSignWithEmailTv);
        mSpecialTermsView = rootView.findViewById(R.id.specialTermsView);
        setNextStepStatus(false);
        return rootView;
    }

    @Override
    protected void initData() {
        // The default code is derived from the country list and shown with a "+" prefix; for
        // example, "44" becomes "+44". Later reads of this TextView therefore include the "+".
        mCountryInfosBean = CountryBiz.getCountryCodeBean(getContext());
        mDefaultCountryCode = CountryBiz.getDefaultCountryCode(mCountryInfosBean);
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", mDefaultCountryCode));

        // Each presenter gets this fragment as its view, so the registration flow moves back and
        // forth between them through the callbacks below.
        mPresenter = new RegisterPresenterImpl(this);
        mSendSmsPresenter = new RegisterSendSmsWithBehaviorVerifyPresenterImpl(this);
        mGeeTestPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        mPhoneCountryCodeLl.setOnClickListener(this);
        mNextStepRl.setOnClickListener(this);
        mGoSignWithEmailTv.setOnClickListener(this);
        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done triggers onClick with mNextStepRl, the id that onClick checks for, and only
                // while the button is enabled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mNextStepTv.isEnabled()) {
                        onClick(mNextStepRl);
                    }
                }
                return false;
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks both the phone text and the country code after every edit.
                setNextStepStatus(getNextStepButtonStatus());
            }
        });
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused field gets a 2dp bottom line in one color; an unfocused field gets a
                // 1dp line in another color, with dp converted to pixels for the current screen.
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
        // Focus is requested after the focus listener is attached, so the focused line style is
        // applied from the start.
        mPhoneEt.requestFocus();
    }

    private void initGeeTest() {
        mGT3GeetestUtils = new GT3GeetestUtils(getContext());
        mGt3ConfigBean = new GT3ConfigBean();
        GeetestHelper.initGeeTest(mGT3GeetestUtils, mGt3ConfigBean, new GeetestCallback() {
            @Override
            public void onDialogReady(String s) {
                // The visible challenge dialog is ready. Clearing the flag here means
                // onDialogResult will not also report a one-tap time.
                super.onDialogReady(s);
                RegisterWithPhoneFragment.this.getLoadProgressView().dismissProgressDialog();
                mIsPassedWithoutVerify = false;
                long timeStub2 = System.currentTimeMillis();
                // Reports how long the dialog took to become ready after onButtonClick recorded
                // mTimeStub.
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Visual Verify Loading Time",
                        String.valueOf(timeStub2 - mTimeStub));
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                // On failure the progress dialog is closed and the SDK error code is sent as the
                // event label.
                RegisterWithPhoneFragment.this.getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                        "Geetest Verify Loading Fail",
                        gt3ErrorBean.errorCode);
            }

            @Override
            public void onDialogResult(String s) {
                try {
                    // The flag is still true only if a result arrived with no onDialogReady in
                    // between, meaning the check passed without a visible challenge.
                    if (mIsPassedWithoutVerify) { // 延迟统计
                        long timeStub2 = System.currentTimeMillis();
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,
                                "Geetest One Tap Verify Loading Time",
                                String.valueOf(timeStub2 - mTimeStub));
                    }
                    mGT3GeetestUtils.dismissGeetestDialog();
                    // optString returns an empty string for a missing key, so absent fields are
                    // sent as "" and do not throw.
                    JSONObject res_json = new JSONObject(s);

                    String geetest_challenge = res_json.optString("geetest_challenge");
                    String geetest_validate = res_json.optString("geetest_validate");
                    String geetest_seccode = res_json.optString("geetest_seccode");
                    // A fixed result code is sent on this path, unlike the value used in
                    // doNextWithNoVerify.
                    String result = "3";
                    // These values come from the config stored by triggerBehaviorVerify, which
                    // must have run before this result arrives.
                    String captchaId = mCaptchaInitResultInfo.result.captcha_seq_no;
                    String gt = mCaptchaInitResultInfo.result.geetest.gt;
                    boolean isOffline = mCaptchaInitResultInfo.result.geetest.offline;
                    // The country code is sent as the displayed text, including its "+" prefix.
                    mSendSmsPresenter.sendSmsCodeBindBehaviorVerify(
                            mPhoneCountryCodeTv.getText().toString().trim(),
                            mPhoneEt.getText().toString().trim(),
                            captchaId,
                            result,
                            gt,
                            geetest_challenge,
                            geetest_seccode,
                            geetest_validate,
                            isOffline);
                } catch (Exception e) {
                    // Any exception, such as unparsable JSON or missing config fields, is only
                    // printed, so no SMS request is made and nothing is shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClick() {
                // The status is "1" by default and "0" when the stored config marks the service
                // offline.
                String geetestStatus = "1";
                if (mCaptchaInitResultInfo.result.geetest.offline) {
                    geetestStatus = "0";
                }
                GeetestApi1Info geetestApi1Info = new GeetestApi1Info(
                        geetestStatus,
                        mCaptchaInitResultInfo.result.geetest.challenge,
                        mCaptchaInitResultInfo.result.geetest.gt
                );
                JSONObject jsonObject = null;
                try {
                    // The info object is serialized with Gson and reparsed as a JSONObject. If
                    // parsing throws, jsonObject stays null and null is what gets set as api1.
                    jsonObject = new JSONObject(GsonCreator.create().toJson(geetestApi1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mGt3ConfigBean.setApi1Json(jsonObject);

                // The flag and start time are set after getGeetest, and later callbacks read them.
                mGT3GeetestUtils.getGeetest();
                mIsPassedWithoutVerify = true;
                mTimeStub = System.currentTimeMillis();
            }
        });
    }

    /**
     * 判断电话号码输入框输入内容是否符合要求
     *
     * @return true: 符合 false:不符合
     */
    private boolean getNextStepButtonStatus() {
        String countryCode = mPhoneCountryCodeTv.getText().toString().trim();
        // The button is enabled only when both the trimmed phone text and the displayed country
        // code are non-empty.
        return (!TextUtils.isEmpty(mPhoneEt.getText().toString().trim()) && !TextUtils.isEmpty(countryCode));
    }


    /**
     * 根据{@code enableStatus}设置下一步按钮的状态
     * @param enableStatus 按钮是否可用
     */
    private void setNextStepStatus(boolean enableStatus) {
        mNextStepRl.setEnabled(enableStatus);
        mNextStepTv.setEnabled(enableStatus);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStepRl) {
            // The terms gate comes first, so no network request is made until every required term
            // is agreed.
            if(!mSpecialTermsView.isAgreedAllRequiredTerms()){
                displaySnackBarMessage(R.string.accept_terms);
                return;
            }
            // The agreed term ids are cached before the existence check, so they are stored even
            // if the phone later turns out to be taken.
            SpecialTermsCache.getInstance().setAllAgreeTermsIds(mSpecialTermsView.getTermsIds());
            String countryCode = mPhoneCountryCodeTv.getText().toString().trim();
            String phone = mPhoneEt.getText().toString().trim();
            mPresenter.checkWhetherPhoneAccountExist(countryCode, phone);
        } else if (id == R.id.phoneCountryCodeLl) {
            if (null != mCountryInfosBean) {
                DialogManager.showCountryCodeDialog(getContext(), mCountryInfosBean, mDefaultCountryCode, new DialogManager.SelectCountryListener() {
                    @Override
                    public void onSelect(String item) {
                        // The picked item is split on "+" and the part after the first "+" is
                        // kept; for example, "United Kingdom +44" gives "44".
                        String temp[] = item.split("\\+");
                        String countryCode = temp[1];
                        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
                        // Storing the pick means it is passed back into the dialog the next time
                        // it opens.
                        mDefaultCountryCode = countryCode;
                    }
                });
            }
            // The event is pushed on every tap, even when no country list was loaded.
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                    "Country Code Clicked");
        } else if (id == R.id.goSignWithEmailTv) {
            // Index 0 is passed to the host's switchFragment; the cast requires the host activity
            // to be a RegisterActivity.
            if(getActivity() != null) {
                ((RegisterActivity) getActivity()).switchFragment(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mGT3GeetestUtils!=null){
            // Calls the GT3 helper's destory method when the fragment is destroyed, if the helper
            // was created.
            mGT3GeetestUtils.destory();
        }
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_UP_PHONE;
    }

    @Override
    public void showDialogAlertAlreadyHasAccount() {
        new DravoroMaterialDialog.Builder(getContext())
                .content(getString(R.string.account_register_phone_account_exists))
                .negativeButton(getString(R.string.account_register_cancel), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                    }
                })
                .positiveButton(getString(R.string.account_register_login), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        RegisterActivity activity = (RegisterActivity) getActivity();
                        if (activity != null) {
                            // The phone number is passed to login without its country code, along
                            // with the host activity's webViewData and loginNotSwitchCurrency.
                            LoginActivity.startLoginWithPhoneForResult(activity, mPhoneEt.getText().toString().trim(), activity.webViewData, activity.loginNotSwitchCurrency);
                        }
                    }
                })
                .build().show();
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                "Account Already Exist",
                "Phone Number");
    }

    @Override
    public void dealAccountNotExist(AccountExistResultBean accountExistResultBean) {
        // The result is stored for sendSmsCodeSuccess; the verification config request starts the
        // SMS path.
        mAccountExistResultBean = accountExistResultBean;
        mGeeTestPresenter.getBehaviorVerifyConfiguration("register");
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                "Send Verification Code");
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phone) {
        // Navigation happens only when an account result was stored, and the code-check screen
        // gets the displayed code with its "+".
        if (mAccountExistResultBean != null) {
            RegisterPhoneVerifyCodeCheckActivity.start(getContext(),
                    mPhoneCountryCodeTv.getText().toString().trim(),
                    mPhoneEt.getText().toString().trim(),
                    mAccountExistResultBean);
        }
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> resource) {
        // Returns true when a non-empty server message was shown here, and false when nothing was
        // shown.
        if(!TextUtils.isEmpty(resource.getErrorMessage())) { // 服务器错误优先级最高
            displaySnackBarMessage(resource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void clearConfiguration() {
        // Dropping the stored config means the callbacks that read it have no config until
        // triggerBehaviorVerify stores a new one.
        mCaptchaInitResultInfo = null;
    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // 拿到数据，开启验证
        mCaptchaInitResultInfo = captchaInitResultInfo;
        // The config must be stored before the flow starts, because onButtonClick and
        // onDialogResult read it.
        mGT3GeetestUtils.startCustomFlow();
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInitResultInfo) {
        // Without a challenge, only the captcha sequence number from the server is used; the other
        // fields are a fixed result code, empty strings and offline set to true.
        String captchaId = captchaInitResultInfo.result.captcha_seq_no;
        String result = "-1";
        String gt = "";
        String geetestChallenge = "";
        String geetestValidate = "";
        String geetestSecCode = "";
        mSendSmsPresenter.sendSmsCodeBindBehaviorVerify(
                mPhoneCountryCodeTv.getText().toString().trim(),
                mPhoneEt.getText().toString().trim(),
                captchaId,
                result,
                gt,
                geetestChallenge,
                geetestSecCode,
                geetestValidate,
                true);
    }
}
