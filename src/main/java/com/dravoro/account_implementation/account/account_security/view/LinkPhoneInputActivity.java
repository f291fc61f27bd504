/*
 * First step of linking a phone number: the user picks a country code and enters a number, and
 * confirming asks the SMS presenter to send a code. Whether the account already has a password
 * arrives in the launch intent and is only passed on to the verify page opened after a successful
 * send. The confirm button follows whether the number field holds non-blank text, and the
 * keyboard's Done action presses it. The page stays behind the verify page and closes itself with
 * RESULT_OK when a close event arrives on the event bus.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.presenter.SendSmsCodePresenter;
import com.dravoro.account_implementation.common.biz.CountrySelector;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.common.event.CloseLinkPhoneInputEvent;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkPhoneInputActivity extends BaseActivity implements View.OnClickListener, SendSmsCodeContract.IView {

    /**
     * Shared extra key; LinkPhoneCheckVerifyCodeActivity reads this key, and its own start method
     * writes the same literal.
     */
    public static final String KEY_INTENT_HAS_PASSWORD = "key_intent_has_password";

    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public LinearLayout mPhoneLl;
    public LinearLayout mPhoneCountryCodeLl;
    public TextView mPhoneCountryCodeTv;
    public MaterialEditText mPhoneEt;
    public View mMobileBottomLineView;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    private SendSmsCodeContract.IPresenter presenter;

    /**
     * Holds the bare code, e.g. 86; only the text view shows it as +86.
     */
    private String countryCode;
    /**
     * When CountryBiz returns null here, onClick never opens the country picker.
     */
    private CountryInfosBean countryInfo;
    private boolean hasPassword = false;

    /**
     * @param hasPassword 是否有密码：从其他页面跳转过来时会带上之前用户是否有密码的信息，从而决定之后的流程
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
                // Trimmed, so a field holding only spaces keeps confirm disabled.
                boolean canBindPhone = !TextUtils.isEmpty(mPhoneEt.getText().toString().trim());
                mConfirmRl.setEnabled(canBindPhone);
                mConfirmTv.setEnabled(canBindPhone);
            }
        });

        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus thickens the line under the number field to 2dp with one color;
                // losing focus returns it to 1dp with the other color. Both heights go through
                // CommonUtil.dip2px before being set.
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

        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done presses confirm only while it is enabled; returning false still lets the
                // keyboard run its own Done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                return false;
            }
        });
    }

    /**
     * Sets RESULT_OK with the launching intent and finishes; the registration is made in initView
     * and removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLinkPhoneInputEvent event) {
        setResult(RESULT_OK, getIntent());
        finish();
    }


    @Override
    protected void initData() {
        // Needs initView first, since it writes to the country code view; a missing has-password
        // extra means false.
        presenter = new SendSmsCodePresenter(this);
        hasPassword = getIntent().getBooleanExtra(KEY_INTENT_HAS_PASSWORD, false);
        countryInfo = CountryBiz.getCountryCodeBean(getContext());
        countryCode = CountryBiz.getDefaultCountryCode(countryInfo);
        // MessageFormat turns a code such as "86" into "+86".
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", countryCode));
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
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

        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.confirmTv) {
            // The code sent is the displayed text, so it carries the leading plus sign, e.g.
            // "+86", rather than the bare countryCode field.
            String countryCode = mPhoneCountryCodeTv.getText().toString();
            String phone = mPhoneEt.getText().toString().trim();
            presenter.requestSendSmsCode(countryCode, phone);
        } else if (id == R.id.phoneCountryCodeLl) {
            // The picker opens only when country data loaded; it starts from the current code and
            // reports the choice to onCountryCodeSelected.
            if (countryInfo != null) {
                CountrySelector.INSTANCE.selectionCountry(getContext(), countryCode, this::onCountryCodeSelected);
            }
        }
    }

    /**
     * Passed as a Kotlin function callback, hence the Unit return type; keeps the field and the
     * displayed +code in step.
     */
    private Unit onCountryCodeSelected(String code) {
        countryCode = code;
        mPhoneCountryCodeTv.setText(MessageFormat.format("+{0}", code));
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * Only shows the error, as this page has no countdown. Returns true when a message was shown,
     * false otherwise.
     */
    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> errorResource) {
        if (!TextUtils.isEmpty(errorResource.getErrorMessage())) {
            displaySnackBarMessage(errorResource.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void sendSmsCodeSuccess(String countryCode, String phone) {
        // Opens the verify page with the code and phone the presenter reports, passing hasPassword
        // on; this page is not finished here.
        LinkPhoneCheckVerifyCodeActivity.start(getContext(), countryCode, phone, hasPassword);
    }
}
