/*
 * Lets the user enter a contact phone (country code plus number) and special requests for an
 * airport transfer, or use a switch to mark the phone as unavailable. A caller opens it for a
 * result, passing an existing bean and a frozen flag. The screen prefills from that bean, and in
 * frozen mode it becomes read-only. Confirming returns at once when the switch is on; otherwise it
 * first asks the server to check the phone. Either way it then sends back a newly built bean under
 * the same extra key.
 */
package com.ralvonex.modules.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base.business.widget.account_info_view.MaterialCountryCodeEditText;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.modules.china_rail.common.view.TextWatcherAdapter;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base_library.utils.ScreenUtil;
public class AirportTransferOtherInfoActivity extends BaseActivity {

    private DravoroTitleView titleView;

    /**
     * Target of focusInput: requesting focus here takes it off whichever real field had it, before
     * the phone rows are toggled or the country code dialog opens.
     */
    private EditText focusEditText;

    private LinearLayout countryCodeLayout;
    private MaterialCountryCodeEditText countryCodeEditText;
    private ImageButton countryCodeButton;

    private RelativeLayout phoneNumberLayout;
    private MaterialEditText phoneNumberEditText;
    private Switch phoneNumberNotSwitch;

    private EditText specialRequestsEditText;

    private CountryInfosBean countryInfos;

    /**
     * The input bean from the intent, used only for prefilling. The result is a new bean from
     * buildOtherInfoBean, so this field is never updated.
     */
    GenerateOrderEntity.AirportTransferBean otherInfoBean;

    /**
     * Read-only mode, set only from the intent. It disables the inputs, hides the confirm title
     * and makes the country code click listener do nothing.
     */
    private boolean frozen;
    public static final String INTENT_DATA_OTHER_INFO = "intent_data_other_info";
    public static final String INTENT_DATA_IS_FROZE = "is_froze";

    /**
     * The caller's onActivityResult must match request code 77 and read the returned bean under
     * INTENT_DATA_OTHER_INFO, the same key used to pass one in.
     */
    public static void start(Activity activity, GenerateOrderEntity.AirportTransferBean otherInfoBean, boolean frozen) {
        Intent intent = new Intent(activity, AirportTransferOtherInfoActivity.class);
        intent.putExtra(INTENT_DATA_OTHER_INFO, otherInfoBean);
        intent.putExtra(INTENT_DATA_IS_FROZE, frozen);
        activity.startActivityForResult(intent, 77);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airport_transfer_other_info);
        titleView = findViewById(R.id.airport_traveler_title);
        focusEditText = findViewById(R.id.account_etv_focouse);
        countryCodeLayout = findViewById(R.id.country_code_layout);
        countryCodeEditText = findViewById(R.id.country_code_etv);
        countryCodeButton = findViewById(R.id.country_code_ibt);
        phoneNumberLayout = findViewById(R.id.phone_number_layout);
        phoneNumberEditText = findViewById(R.id.phone_number_etv);
        phoneNumberNotSwitch = findViewById(R.id.phone_number_not_sw);
        specialRequestsEditText = findViewById(R.id.special_requests_etv);
    }

    @Override
    protected void initData() {
        // Loaded before the intent check, so the country code dialog has its list even when the
        // method returns early below.
        countryInfos = CountryBiz.getCountryCodeBean(this);
        // With no intent, frozen stays false and no field is prefilled or disabled.
        if (getIntent() == null) return;
        frozen = getIntent().getBooleanExtra(INTENT_DATA_IS_FROZE, false);

        otherInfoBean = (GenerateOrderEntity.AirportTransferBean) getIntent().getSerializableExtra(INTENT_DATA_OTHER_INFO);
        if (this.otherInfoBean != null) {
            countryCodeEditText.setText(otherInfoBean.country_code);
            phoneNumberEditText.setText(otherInfoBean.phone_number);
            specialRequestsEditText.setText(otherInfoBean.customer_special_instructions);
            // The switch means "no phone", so it is the inverse of phone_service: phone_service
            // false checks the switch.
            phoneNumberNotSwitch.setChecked(!otherInfoBean.phone_service);
            // setChecked fires the listener only when the state changes, so the rows and the
            // confirm button are updated directly here.
            updatePhoneVisibility(!otherInfoBean.phone_service);
            // Fields are disabled only when a bean was passed. A frozen launch without a bean
            // still blocks the country code dialog through the check in the click listener.
            if (frozen) {
                countryCodeEditText.setEnabled(false);
                phoneNumberEditText.setEnabled(false);
                specialRequestsEditText.setEnabled(false);
                phoneNumberNotSwitch.setEnabled(false);
            }
        } else {
            phoneNumberNotSwitch.setChecked(false);
            updatePhoneVisibility(false);
        }

        // Hides the confirm title, whose listener is the only path to returnResult, so a frozen
        // screen ends without setting a result.
        if (frozen) {
            titleView.dismissRightTitle();
        }
    }

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                ScreenUtil.hideSoftInput(AirportTransferOtherInfoActivity.this);
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPhoneAndSubmit();
            }
        });

        phoneNumberNotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                updatePhoneVisibility(checked);
            }
        });

        // All three views share one listener, so a tap anywhere on the country code row opens the
        // same dialog.
        countryCodeLayout.setOnClickListener(countryCodeClickListener);
        countryCodeEditText.setOnClickListener(countryCodeClickListener);
        countryCodeButton.setOnClickListener(countryCodeClickListener);

        // 此三个输入框，文字变化时只更新右上角按钮是否可点的样式。
        countryCodeEditText.addTextChangedListener(phoneTextWatcher);
        phoneNumberEditText.addTextChangedListener(phoneTextWatcher);
        specialRequestsEditText.addTextChangedListener(phoneTextWatcher);

        // A lone "+" is cleared, and non-empty text without any "+" gets one prefixed, with the
        // cursor moved to the end: typing "6" becomes "+6" with selection 2. Each setText
        // re-enters this method, but the second pass sees a "+" or empty text and changes nothing,
        // which ends the recursion.
        countryCodeEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                if (TextUtils.equals(code, "+")) {
                    countryCodeEditText.setText(null);
                } else if (code.length() > 0 && !code.contains("+")) {
                    countryCodeEditText.setText("+" + code);
                    countryCodeEditText.setSelection(code.length() + 1);
                }
            }
        });
        // Clears the inline error set by the phone check as soon as the number is edited.
        phoneNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                phoneNumberEditText.setError(null);
            }
        });

        // Sets the initial button state, since the watchers only react to later edits.
        updateConfirmButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenUtil.hideSoftInput(this);
    }

    private View.OnClickListener countryCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (frozen) return;
            focusInput();
            AccountInfoViewHelper.showCountryCodeDialog(AirportTransferOtherInfoActivity.this, countryInfos, countryCodeEditText, null);
        }
    };

    /**
     * With the switch on, nothing is sent to the server. Otherwise the phone is checked with a
     * GET. Every callback dismisses the progress dialog, and only a response with success true
     * returns the result, so any other outcome leaves the screen open.
     */
    private void checkPhoneAndSubmit() {
        if (phoneNumberNotSwitch.isChecked()) {
            returnResult();
            return;
        }
        showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.TRANSFER_OTHER_INFO_CHECK_PHONE,
                buildQueryParams(),
                new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, this) {
                    @Override
                    protected void onSuccess(DravoroBaseBean jsonBean) {
                        dismissMdProgressDialog();
                        if (jsonBean.success) {
                            returnResult();
                        }
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();
                        // Only this error code is shown on the phone field and answered with true;
                        // every other code returns false.
                        if (TextUtils.equals(error.code, "10014002")) {
                            phoneNumberEditText.setError(error.message);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();
                        return false;
                    }

                    @Override
                    protected void onFailed(HttpException error, String msg) {
                        dismissMdProgressDialog();
                    }
                }
        );
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_DATA_OTHER_INFO, buildOtherInfoBean());
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        ScreenUtil.hideSoftInput(AirportTransferOtherInfoActivity.this);
        finish();
    }

    /**
     * Sends the code from getCountryCode rather than the raw field text, and the number with
     * surrounding spaces trimmed.
     */
    private RequestParams buildQueryParams() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("country_code", countryCodeEditText.getCountryCode());
        params.addQueryStringParameter("phone_number", phoneNumberEditText.getText().toString().trim());
        return params;
    }

    /**
     * With the switch on, country_code and phone_number stay unset even if the fields hold text.
     * phone_service is the switch inverted, and special instructions are always copied trimmed.
     * For example, the switch on and requests " late " give phone_service false and "late".
     */
    private GenerateOrderEntity.AirportTransferBean buildOtherInfoBean() {
        GenerateOrderEntity.AirportTransferBean otherInfoBean = new GenerateOrderEntity.AirportTransferBean();
        if (!phoneNumberNotSwitch.isChecked()) {
            otherInfoBean.country_code = countryCodeEditText.getCountryCode();
            otherInfoBean.phone_number = phoneNumberEditText.getText().toString().trim();
        }
        otherInfoBean.phone_service = !phoneNumberNotSwitch.isChecked();
        otherInfoBean.customer_special_instructions = specialRequestsEditText.getText().toString().trim();
        return otherInfoBean;
    }

    /**
     * GONE also frees the rows' space. The button is re-evaluated because validity depends on the
     * switch.
     */
    private void updatePhoneVisibility(boolean phoneNotAvailable) {
        focusInput();
        int visibility = phoneNotAvailable ? View.GONE : View.VISIBLE;
        countryCodeLayout.setVisibility(visibility);
        phoneNumberLayout.setVisibility(visibility);
        updateConfirmButton();
    }

    private void focusInput() {
        focusEditText.requestFocus();
    }

    /**
     * Valid whenever the switch is on. Otherwise both the country code and the trimmed number must
     * be non-empty, so "+65" with "   " is invalid. Special requests never affect validity.
     */
    private boolean isInputValid() {
        if (phoneNumberNotSwitch.isChecked()) return true;
        return !(TextUtils.isEmpty(countryCodeEditText.getCountryCode()) ||
                TextUtils.isEmpty(phoneNumberEditText.getText().toString().trim()));
    }

    private void updateConfirmButton() {
        boolean valid = isInputValid();
        int colorId = valid ? R.color.bt_black_87 : R.color.calendar_unuseful;
        titleView.getRightTitleTv().setEnabled(valid);
        titleView.getRightTitleTv().setTextColor(ContextCompat.getColor(this, colorId));
    }


    private TextWatcherAdapter phoneTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateConfirmButton();
        }
    };

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.AIRPORT_TRANSFER_OTHER_INFO_SCREEN;
    }
}
