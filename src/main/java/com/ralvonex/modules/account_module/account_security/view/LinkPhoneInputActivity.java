/*
 * Collects a phone number and country calling code as the first step of linking a phone to the
 * account, then asks the presenter to send an SMS code. initView must run before bindEvent and
 * initData, because both use the views it looks up. Confirm stays disabled until the trimmed
 * number is non-empty, and the keyboard's Done action triggers the same click. A successful send
 * opens LinkPhoneCheckVerifyCodeActivity with the hasPassword flag carried over. A
 * CloseLinkPhoneInputEvent received on the main thread closes this screen with RESULT_OK, and the
 * EventBus registration made in initView is removed in onDestroy.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.ralvonex.modules.account_module.account_security.presenter.LinkPhoneSendSmsCodePresenterImpl;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneInputEvent;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;

public class LinkPhoneInputActivity extends BaseActivity implements View.OnClickListener, SendSmsCodeContract.IView {
    /**
     * Intent extra written by start and read in initData; a missing extra yields false.
     */
    public static final String KEY_INTENT_HAS_PASSWORD = "key_intent_has_password";
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public View mMobileBottomLineView;
    private SendSmsCodeContract.IPresenter smsCodePresenter;

    /**
     * 是否已设置密码
     */
    private boolean hasPassword = false;
    /**
     * Loaded once in initData; when it is null, tapping the country code does nothing.
     */
    private CountryInfosBean countryCodeBean;
    /**
     * Digits without the leading "+", used as the picker's preselection; the SMS request reads the
     * displayed label instead.
     */
    private String countryCode;

    /**
     * Launches the screen; hasPassword is only forwarded to the verify-code step after a
     * successful send.
     */
    public static void start(Context context, boolean hasPassword) {
        Intent intent = new Intent(context, LinkPhoneInputActivity.class);
        intent.putExtra(KEY_INTENT_HAS_PASSWORD, hasPassword);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mPhoneCountryCodeLl.setOnClickListener(this);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the whole field after each edit, so a number made only of spaces keeps
                // both the container and the button disabled.
                boolean enable = !TextUtils.isEmpty(mPhoneEt.getText().toString().trim());
                mConfirmRl.setEnabled(enable);
                mConfirmTv.setEnabled(enable);
            }
        });

        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override

            public void onFocusChange(View v, boolean hasFocus) {
                //焦点变化时切换底部线的高度和颜色
                if (hasFocus) {
                    // Focus thickens the underline to 2dp and losing focus returns it to 1dp; the
                    // layout params are set back so the new height takes effect.
                    ViewGroup.LayoutParams params = mMobileBottomLineView.getLayoutParams();
                    params.height = CommonUtil.dip2px(getContext(), 2);
                    mMobileBottomLineView.setLayoutParams(params);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#ff5722"));
                } else {
                    ViewGroup.LayoutParams params = mMobileBottomLineView.getLayoutParams();
                    params.height = CommonUtil.dip2px(getContext(), 1);
                    mMobileBottomLineView.setLayoutParams(params);
                    mMobileBottomLineView.setBackgroundColor(Color.parseColor("#1e000000"));
                }
            }
        });

        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //手机号码可用，模拟点击发送验证码
                    if (mConfirmTv.isEnabled()) {
                        // Goes through onClick so the Done key and a tap share one request path;
                        // nothing happens while the button is disabled.
                        onClick(mConfirmTv);
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard still handles Done
                // in its usual way.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter reports back through sendSmsCodeSuccess and sendSmsCodeFailed on this
        // view.
        smsCodePresenter = new LinkPhoneSendSmsCodePresenterImpl(this);
        hasPassword = getIntent().getBooleanExtra(KEY_INTENT_HAS_PASSWORD, false);

        countryCodeBean = CountryBiz.getCountryCodeBean(getContext());
        countryCode = CountryBiz.getDefaultCountryCode(countryCodeBean);
        // For example, a default code "86" is shown as "+86".
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_phone_input);
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mPhoneLl = findViewById(R.id.phoneLl);
        mPhoneCountryCodeLl = findViewById(R.id.phoneCountryCodeLl);
        mPhoneCountryCodeTv = findViewById(R.id.phoneCountryCodeTv);
        mPhoneEt = findViewById(R.id.phoneEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        mMobileBottomLineView = findViewById(R.id.mobileBottomLineView);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_phone);

        // Starts disabled because the field is empty; the text watcher enables it once a number is
        // typed.
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirmTv) {
            // Sends the label text, which includes the "+" (such as "+86"), together with the
            // trimmed number.
            smsCodePresenter.requestSendSmsCode(mPhoneCountryCodeTv.getText().toString(), mPhoneEt.getText().toString().trim());
        } else if (id == R.id.phoneCountryCodeLl) {
            if (countryCodeBean != null) {
                DialogManager.showCountryCodeDialog(getContext(), countryCodeBean, countryCode, new DialogManager.SelectCountryListener() {

                    @Override
                    public void onSelect(String code) {
                        // Precondition: the chosen value contains a "+". For "+86" the split gives
                        // ["", "86"] and "86" is kept for both the label and the field.
                        String[] split = code.split("\\+");
                        code = split[1];
                        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", code));
                        countryCode = code;
                    }
                });
            }
        }
    }

    /**
     * Posted by LinkSuccessActivity when the link flow ends; MAIN delivery keeps setResult and
     * finish on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLinkPhoneInputEvent closeLinkFlowEvent) {
        // Returns the launch intent as result data together with RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phoneNumber) {
        // Passes on the codes the presenter returns, not the fields on this screen.
        LinkPhoneCheckVerifyCodeActivity.start(getContext(), countryCode, phoneNumber, hasPassword);
    }

    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> response) {
        // Returns true only when a non-empty message was shown; otherwise it reports the failure
        // as not handled here.
        if (!TextUtils.isEmpty(response.getErrorMessage())) {
            displaySnackBarMessage(response.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity receives no further
        // close events.
        EventBusHelper.unRegister(this);
    }
}
