/*
 * Lets the user request a password-reset SMS code by phone number. Confirm checks the number's
 * format, then asks the behaviour-verify presenter for the captcha configuration of the
 * forget_password scene. The presenter answers through triggerBehaviorVerify, which starts the
 * Geetest flow, or through doNextWithNoVerify, which sends the SMS request directly. The Geetest
 * callbacks read captchaInfo, so it has to be set before the flow runs; on success they pass
 * challenge, validate and seccode to the SMS presenter. A sent code opens the code-check screen
 * with the chosen country code and number.
 */
package com.ralvonex.modules.account_module.forget_password.view;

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

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.dravoro.R;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseFragment;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.forget_password.presenter.ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过手机找回密码
 * 
 */
public class FindWithPhoneFragment extends BaseFragment implements View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView, GetBehaviorVerifyConfigContract.IView {
    /**
     * Bound in initView; the listeners and presenter callbacks below assume these views are
     * already set.
     */
    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public TextView mDescriptionTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public TextView mGoResetByEmailTv;
    public View mMobileBottomLineView;
    
    private CountryInfosBean countryCodeBean;         // 国家列表
    private String countryCode;                        // 当前选中的国家码，默认值在countryCodeBean中获取

    private SendSmsWithBehaviorVerifyContract.IPresenter smsCodePresenter;

    /**
     * Stamped when the captcha request starts and used to compute the logged load times.
     */
    private long geetestStartTime;
    /**
     * True from the captcha request until the dialog is ready, which tells onDialogResult whether
     * a result arrived without a visible dialog.
     */
    private boolean geetestInProgress;

    private GetBehaviorVerifyConfigContract.IPresenter behaviorVerifyPresenter;

    /**
     * Set by triggerBehaviorVerify and read by every Geetest callback that builds a request, so it
     * must be non-null while the flow runs.
     */
    private CaptchaInitResultInfo captchaInfo;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;

    /**
     * Returns a new fragment on each call; it takes no arguments.
     */
    public static FindWithPhoneFragment getInstance() {
        return new FindWithPhoneFragment();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_PHONE;
    }

    @Override
    protected void initData() {
        // Both presenters receive this fragment as their view and report back through the IView
        // methods below.
        smsCodePresenter = new ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl(this);
        behaviorVerifyPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);

        countryCodeBean = CountryBiz.getCountryCodeBean(getContext());
        countryCode = CountryBiz.getDefaultCountryCode(countryCodeBean);
        // The label shows the code with a leading plus, for example code 44 becomes +44.
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
    }

    @Override
    protected void initEvent() {
        mPhoneCountryCodeLl.setOnClickListener(this);
        mGoResetByEmailTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness after trimming is checked here, so input of only spaces keeps the
                // button disabled; the format check waits for the click.
                boolean enable = !TextUtils.isEmpty(mPhoneEt.getText().toString().trim());
                mConfirmRl.setEnabled(enable);
                mConfirmTv.setEnabled(enable);
            }
        });
        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done on the keyboard acts like tapping confirm, but only when the button is
                // enabled; returning false leaves the key to the default editor handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }
                }
                return false;
            }
        });
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus thickens the underline to 2dp with one colour; losing it restores
                // 1dp with another. dip2px converts the dp value for screen density.
                if (b) {
                    ViewGroup.LayoutParams phoneBottomLineParams = mMobileBottomLineView.getLayoutParams();
                    phoneBottomLineParams.height = CommonUtil.dip2px(getContext(), 2);
                    mMobileBottomLineView.setLayoutParams(phoneBottomLineParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#ff5722"));
                } else {
                    ViewGroup.LayoutParams phoneBottomLineParams = mMobileBottomLineView.getLayoutParams();
                    phoneBottomLineParams.height = CommonUtil.dip2px(getContext(), 1);
                    mMobileBottomLineView.setLayoutParams(phoneBottomLineParams);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#1e000000"));
                }
            }
        });
        // Runs after the focus listener is attached, so the focused underline style applies from
        // the start.
        mPhoneEt.requestFocus();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before any view exists, so geetestUtils is ready before the user can press
        // confirm and start the flow.
        initGeetest();
        View view = inflater.inflate(R.layout.fragment_forget_pwd_phone_input, container, false);
        mPhoneLl = (LinearLayout) view.findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = (LinearLayout) view.findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = (TextView) view.findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = (MaterialEditText) view.findViewById(R.id.phoneEt);
        mDescriptionTv = (TextView) view.findViewById(R.id.descriptionTv);
        mConfirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
        mConfirmTv = (TextView) view.findViewById(R.id.confirmTv);
        mGoResetByEmailTv = (TextView) view.findViewById(R.id.goResetByEmailTv);
        mMobileBottomLineView = view.findViewById(R.id.mobileBottomLineView);

        //默认设置为不能点击
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmTv) {
            // 检查输入的手机号码是否正确
            if (!StringUtils.phoneNumberFormatNotCorrect(mPhoneCountryCodeTv.getText().toString().trim(), mPhoneEt.getText().toString().trim())) {
                // Reached only when the full label, plus sign included, and the trimmed number
                // pass the format check; the scene name forget_password is passed to the
                // configuration request.
                behaviorVerifyPresenter.getBehaviorVerifyConfiguration("forget_password");
            } else {
                displaySnackBarMessage(getString(R.string.account_input_valid_phone_error));
            }
        } else if (id == R.id.goResetByEmailTv) {
            // switchFragment(0) swaps in the email fragment with the slide animation; the cast
            // assumes the host is ForgetPwdActivity.
            if (getActivity() != null) {
                ((ForgetPwdActivity) getActivity()).switchFragment(0);
            }
        } else if (id == R.id.phoneCountryCodeLl) {
            // The dialog opens only when the country list loaded, preselecting the current code.
            if (countryCodeBean != null) {
                DialogManager.showCountryCodeDialog(getContext(), countryCodeBean, countryCode,
                        new DialogManager.SelectCountryListener() {
                        @Override
                        public void onSelect(String item) {
                            // The item has to contain a plus followed by the code: for an item
                            // like 'Name +44', split gives 'Name ' and '44', and index 1 is 44.
                            String countryCode = item.split("\\+")[1];
                            mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
                            // The local countryCode shadows the field, hence the qualified
                            // assignment.
                            FindWithPhoneFragment.this.countryCode = countryCode;
                        }
                    });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the helper.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> httpResponse) {
        // Returns true when the server message was shown here; false means this screen showed
        // nothing for the failure.
        if (!TextUtils.isEmpty(httpResponse.getErrorMessage())) {
            displaySnackBarMessage(httpResponse.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phoneNumber) {
        // Uses the values the presenter reports rather than re-reading the views.
        ForgetPwdCheckVerifyCodeActivity.start(getContext(), countryCode, phoneNumber);
    }

    @Override
    public void clearConfiguration() {
        // After this, a new triggerBehaviorVerify has to run before the Geetest flow can use
        // captchaInfo again.
        captchaInfo = null;
    }

    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInfo) {
        this.captchaInfo = captchaInfo;
        // The flow's callbacks read captchaInfo, so it is stored before the flow starts.
        geetestUtils.startCustomFlow();
    }

    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInfo) {
        // Without a captcha the type is sent as "-1", the four Geetest values as empty strings and
        // the trailing flag as true; only the sequence number comes from the configuration.
        smsCodePresenter.sendSmsCodeBindBehaviorVerify(
                mPhoneCountryCodeTv.getText().toString().trim(), mPhoneEt.getText().toString().trim(),
                captchaInfo.result.captcha_seq_no, "-1", "", "", "", "", true);
    }

    /**
     * Registers the callbacks of one Geetest run: onButtonClick supplies the first-step
     * parameters, onDialogReady or onFailed end the loading state, and onDialogResult sends the
     * SMS request.
     */
    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(getContext());
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {
            @Override
            public void onButtonClick() {
                // success is the inverse of offline: offline true gives "0", false gives "1".
                String offline = captchaInfo.result.geetest.offline ? "0" : "1";
                GeetestApi1Info api1Info = new GeetestApi1Info(offline,
                        captchaInfo.result.geetest.challenge, captchaInfo.result.geetest.gt);
                // If conversion throws, paramJson stays null and is still handed to the config.
                JSONObject paramJson = null;
                try {
                    // Gson serialises the bean, and the string is re-parsed into the JSONObject
                    // that the config accepts.
                    paramJson = new JSONObject(GsonCreator.create().toJson(api1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setApi1Json(paramJson);
                geetestUtils.getGeetest();
                // Marked right after requesting the captcha, so both later callbacks measure from
                // this moment.
                geetestInProgress = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String s) {
                super.onDialogReady(s);
                // Closes the loading dialog, clears the flag and logs the elapsed time: a start at
                // 1000 ms and ready at 1450 ms logs "450".
                getLoadProgressView().dismissProgressDialog();
                geetestInProgress = false;
                long endTime = System.currentTimeMillis();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,  "Geetest Visual Verify Loading Time",
                        String.valueOf(endTime - geetestStartTime));
            }

            @Override
            public void onDialogResult(String result) {
                try {
                    // Still in progress means no dialog became ready, so the time is logged as
                    // one-tap; after a visible dialog the flag is already false.
                    if (geetestInProgress) {
                        long endTime = System.currentTimeMillis();
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY,  "Geetest One Tap Verify Loading Time",
                                String.valueOf(endTime - geetestStartTime));
                    }
                    geetestUtils.dismissGeetestDialog();
                    // optString returns an empty string for a missing key, so absent fields are
                    // sent empty instead of throwing.
                    JSONObject obj = new JSONObject(result);
                    String challenge = obj.optString("geetest_challenge");
                    String validate = obj.optString("geetest_validate");
                    String secCode = obj.optString("geetest_seccode");

                    // 验证成功，发送短信验证码接口
                    smsCodePresenter.sendSmsCodeBindBehaviorVerify(
                            mPhoneCountryCodeTv.getText().toString().trim(), mPhoneEt.getText().toString().trim(),
                            captchaInfo.result.captcha_seq_no, "3", captchaInfo.result.geetest.gt,
                            challenge, secCode, validate, captchaInfo.result.geetest.offline);
                } catch (Exception e1) {
                    // Any failure here, such as unparsable result JSON, is only printed and no SMS
                    // request is sent.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                // On failure the loading dialog closes and the SDK error code is logged; no SMS
                // request follows.
                getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail",
                                gt3ErrorBean.errorCode);
            }
        });
    }
}
