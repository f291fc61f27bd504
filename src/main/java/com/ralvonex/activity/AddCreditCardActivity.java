/*
 * Collects a new card in a CardForm, records it against the current order on the server and
 * returns the card details to the calling screen. initView builds the views and the form, initData
 * reads the intent extras and fills the supported-card icons, and bindEvent wires the listeners.
 * The card-type listener turns the mobile fields on only for UnionPay and keeps
 * mobileNumberRequired in step. A submit runs validateCardForm, then isCardTypeAccepted, then
 * submitCard, whose post picks one of three parameter sets by orderGuid and railType. On success,
 * finishWithResult returns RESULT_OK with the card extras; an expired login returns result code 6.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.utils.CardType;
import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CardForm;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.cashier_implementation.kcardform.SupportedCardTypesView;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.base_library.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCreditCardActivity extends BaseActivity implements OnCardFormSubmitListener {
    /**
     * A non-empty order guid selects the pending-payment branch in submitCard and the
     * pending-payment GA screen name.
     */
    public static final String INTENT_DATA_ORDER_GUID = "intent_data_order_guid"; // 等待支付传递的参数
    public static final String INTENT_DATA_SETTLEMENT_TYPE = "intent_data_settlement_type";
    public static final String INTENT_DATA_SHOPPINGCART_ID = "intent_data_shoppingcart_id";
    public static final String INTENT_DATA_SHOPPINGCART_GUID = "intent_data_shoppingcart_guid";
    public static final String INTENT_DATA_RAIL_TYPE = "intent_data_rail_type";
    public static final String INTENT_DATA_USECREDITS = "intent_data_usecredits";
    public static final String INTENT_DATA_USECOUPON = "intent_data_usecoupon";
    public static final String INTENT_DATA_MOBILE = "intent_data_mobile";
    public static final String INTENT_DATA_SAVE_CREDITCARD = "intent_data_save_creditcard";

    public static final String INTENT_DATA_CURRENCY = "intent_data_currency";
    public static final String INTENT_DATA_MAILING_INFO = "intent_data_mailing_info";
    public static final String INTENT_DATA_WALLET_GUID = "intent_data_wallet_guid";
    public static final String INTENT_DATA_SHOPPINGCART_TICKET_INFOS = "intent_data_shoppingcart_ticket_infos";
    /**
     * Values written under INTENT_DATA_SAVE_CREDITCARD from the save checkbox: SAVE when checked,
     * UNSAVE otherwise.
     */
    public static final String CREDIT_CARD_SAVE = "1";
    public static final String CREDIT_CARD_UNSAVE = "0";


    /**
     * Keys from here down are result extras written by finishWithResult for the caller, not inputs
     * read by initData.
     */
    public static final String INTENT_DATA_CARD_NUMBER = "intent_data_card_number";
    public static final String INTENT_DATA_CARD_TYPE = "intent_data_client_type";
    public static final String INTENT_DATA_EXPIRATION = "intent_data_expiration";
    public static final String INTENT_DATA_CVV = "intent_data_cvv";
    public static final String INTENT_DATA_COUNTRY_CODE = "intent_data_country_code";
    public static final String INTENT_DATA_PHONE_NUMBER = "intent_data_phone_number";
    public static final String INTENT_DATA_SETTLEMENTINFO_COUPON = "intent_data_settlementinfo_coupon";

    private DravoroTitleView titleView;
    private CardForm cardForm;
    private ImageView saveImageView;
    private CheckBox saveCheckBox;
    /**
     * Read with a default of -1 when the extra is absent; useCredits defaults to 0.
     */
    private int settlementType;
    private String shoppingCartId;
    private String shoppingCartGuid;
    private String railType;
    private int useCredits;
    private String useCoupon;
    private String mobile;
    private String orderGuid;
    private String gaScreenName;
    private MailingInfo mailingInfo;
    private String walletGuid;
    /**
     * Sent only on the edit branch of submitCard, while mailingInfo is sent only on the update
     * branch.
     */
    private List<GenerateOrderEntity.mShoppingcartTicketInfos> ticketInfos;
    private String currency;
    // the served card form keeps no readable "mobile number required" state: the page keeps it
    private boolean mobileNumberRequired;

    /**
     * Sets the flag and re-runs the form setup together, so the checks match what the form shows;
     * called from the card-type listener.
     */
    private void setMobileNumberRequired(boolean required) {
        mobileNumberRequired = required;
        cardForm.mobileNumberRequired(required).setup(this);
    }

    // 返回0表示校验通过，否则返回第一个不合法字段的编号(1-5)
    private int validateCardForm() {
        // Checks stop at the first invalid field, which gets its error text. For a valid number
        // with a bad expiry the result is 2, and the CVV is not checked.
        if (!cardForm.getCardEditText().isValid()) {
            cardForm.getCardEditText().setError(cardForm.getCardEditText().getErrorMessage());
            return 1;
        } else if (!cardForm.getExpirationDateEditText().isValid()) {
            cardForm.getExpirationDateEditText().setError(cardForm.getExpirationDateEditText().getErrorMessage());
            return 2;
        } else if (!cardForm.getCvvEditText().isValid()) {
            cardForm.getCvvEditText().setError(cardForm.getCvvEditText().getErrorMessage());
            return 3;
        } else if (mobileNumberRequired) {
            if (!cardForm.getCountryCodeEditText().isValid()) {
                cardForm.getCountryCodeEditText().setError(cardForm.getCountryCodeEditText().getErrorMessage());
                return 4;
            } else if (!cardForm.getMobileNumberEditText().isValid()) {
                cardForm.getMobileNumberEditText().setError(cardForm.getMobileNumberEditText().getErrorMessage());
                return 5;
            }
        }

        return 0;
    }

    private void submitCard() {
        // The dialog stays until a response callback dismisses it, except on login expiry, where
        // the page finishes.
        showMdProgressDialog();

        String cc = cardForm.getCardNumber();
        // Last four digits of the number, e.g. "4111111111111111" gives "1111"; the first six,
        // "411111", are sent as well. The form has already passed validation when this runs.
        String hideRwo = cc.substring(cc.length() - 4, cc.length());
        RequestParams params;
        if (TextUtils.isEmpty(orderGuid)) {//下单页

            // Rail Europe, rail China and airport transfer carts are updated by cart guid with the
            // last four digits and mailing info. Any other rail type is edited by cart id with
            // ticket infos and no mailing info.
            boolean isRailEurope = TextUtils.equals(railType, "rail_europe");
            boolean isRailChina = TextUtils.equals(railType, "rail_china");
            boolean isAirportTransfer = TextUtils.equals(railType, "airport_transfer");
            if (isRailEurope || isRailChina || isAirportTransfer) {
                params = HMApi.getUpdateSettlementInfoParams(settlementType, shoppingCartGuid, hideRwo, useCoupon, "braintree", "", "", cardForm.getCardNumber().substring(0, 6), useCredits, mobile, mailingInfo, walletGuid);
            } else {
                params = HMApi.getEditSettlementInfoParams(settlementType, shoppingCartId, useCoupon, "braintree", "", "", cardForm.getCardNumber().substring(0, 6), useCredits, mobile, null, walletGuid, ticketInfos);
            }
        } else {//待支付
            // A pending payment sends the order guid with both the first six and the last four
            // digits.
            params = HMApi.getWaitPaymentEditParams(orderGuid, "braintree", "", "", cc.substring(0, 6), hideRwo, useCredits, useCoupon, walletGuid);
        }
        // The URL is picked from the same orderGuid and railType that chose the parameters above.
        String payUpdateSettlementInfoUrl = HMApi.getPayUpdateCreditOrCouponOrChangePaymentTypeUrl(orderGuid, railType);
        // Every callback below dismisses the progress dialog except onNologinError, which finishes
        // the page.
        DravoroHttpUtils.post(payUpdateSettlementInfoUrl, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, this) {

            @Override
            public void onFailed(HttpException e, String s) {
                dismissMdProgressDialog();
                showHttpError(e.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // An expired token starts the login check, hands result code 6 back to the caller
                // and closes the page without a success result.
                LoginChecker.with(AddCreditCardActivity.this).isTokenExpire(true).startCheck();
                setResult(6);
                finish();
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // The progress dialog is dismissed here, as in onFailed and onSuccess.
                dismissMdProgressDialog();
                Toast.makeText(AddCreditCardActivity.this, error.message, Toast.LENGTH_SHORT).show();
                return true;
            }

            @Override
            public void onSuccess(UseCouponBean useCouponBean) {
                dismissMdProgressDialog();
                //结束并返回
                finishWithResult(useCouponBean.result);
                GaEventTracker.pushEvent(gaScreenName, "New Card Added Successfully");
            }


        });

    }

    /**
     * Puts the full number, the CVV and the expiry as month + "/" + year into the result, e.g.
     * "08" and "27" give "08/27". It also adds the card type name, the save flag and, for
     * UnionPay, the phone data.
     */
    private void finishWithResult(PaySettlementInfo data) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_DATA_CARD_NUMBER, cardForm.getCardNumber());
        intent.putExtra(INTENT_DATA_CVV, cardForm.getCvv());
        intent.putExtra(INTENT_DATA_EXPIRATION, cardForm.getExpirationMonth() + "/" + cardForm.getExpirationYear());
        // Settlement info from the server is added only when the response carried one.
        if (data != null) {
            intent.putExtra(INTENT_DATA_SETTLEMENTINFO_COUPON, data);
        }

        intent.putExtra(INTENT_DATA_CARD_TYPE, cardForm.getCardEditText().getCardType().name());

        if (saveCheckBox.isChecked()) {
            intent.putExtra(INTENT_DATA_SAVE_CREDITCARD, CREDIT_CARD_SAVE);
        } else {
            intent.putExtra(INTENT_DATA_SAVE_CREDITCARD, CREDIT_CARD_UNSAVE);
        }

        if (mobileNumberRequired) {
            // Every '+' is removed, e.g. "+44" becomes "44".
            intent.putExtra(INTENT_DATA_COUNTRY_CODE, cardForm.getCountryCode().replace("+", ""));
            intent.putExtra(INTENT_DATA_PHONE_NUMBER, cardForm.getMobileNumber());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Acceptance is decided by this array alone; the icon arrays below only feed the display.
     */
    private static final CardType[] supportedCardTypes = {
            CardType.VISA, CardType.MASTERCARD, CardType.AMEX, CardType.UNIONPAY, CardType.JCB
    };

    private static final int[] cardTypeIcons = {
            R.drawable.bt_ic_visa,
            R.drawable.bt_ic_mastercard,
            R.drawable.bt_ic_amex,
            R.drawable.bt_ic_unionpay,
            R.drawable.bt_ic_jcb,
            R.drawable.bt_ic_cb
    };

    /**
     * Shown instead of cardTypeIcons, with its own title, when the currency is SEK.
     */
    private static final int[] cardTypeIconsSek = {
            R.drawable.bt_ic_vpay,
            R.drawable.bt_ic_masetro_new,
            R.drawable.bt_ic_visa,
            R.drawable.bt_ic_mastercard,
            R.drawable.bt_ic_unionpay,
            R.drawable.bt_ic_jcb,
            R.drawable.bt_ic_cb,
            R.drawable.bt_ic_amex
    };

    private TextView cardTypesTitle;
    private SupportedCardTypesView supportedCardTypesView;

    /**
     * Needs the views found in initView and the currency read in initData, so it works only once
     * both have set them.
     */
    private void populateCardTypes() {
        if (PayModel.isCurrencySEK(currency)) {
            cardTypesTitle.setText(R.string.add_card_type_title_sek);
            List<CheckoutResultBean.TypesBean> icons = new ArrayList<>();
            for (int icon : cardTypeIconsSek) {
                CheckoutResultBean.TypesBean typesBean = new CheckoutResultBean.TypesBean(null, null, null, false);
                typesBean.icon = "drawable://" + icon;
                icons.add(typesBean);
            }
            supportedCardTypesView.setSupportedIcons(icons);
        } else {
            cardTypesTitle.setText(R.string.addcreditcard_tv_card_type);
            List<CheckoutResultBean.TypesBean> icons = new ArrayList<>();
            for (int icon : cardTypeIcons) {
                CheckoutResultBean.TypesBean typesBean = new CheckoutResultBean.TypesBean(null, null, null, false);
                typesBean.icon = "drawable://" + icon;
                icons.add(typesBean);
            }
            supportedCardTypesView.setSupportedIcons(icons);
        }
    }


    /**
     * True only when every field is empty, with the mobile fields counted only while required.
     * onBackPressed uses it to skip the leave dialog.
     */
    private boolean isFormEmpty() {

        if (!TextUtils.isEmpty(cardForm.getCardNumber())) {
            return false;
        }
        if (!TextUtils.isEmpty(cardForm.getCvv())) {
            return false;
        }
        if (!TextUtils.isEmpty(cardForm.getExpirationMonth())) {
            return false;
        }
        if (!TextUtils.isEmpty(cardForm.getExpirationYear())) {
            return false;
        }
        if (mobileNumberRequired) {
            if (!TextUtils.isEmpty(cardForm.getCountryCode())) {
                return false;
            }
            if (!TextUtils.isEmpty(cardForm.getMobileNumber())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares enum names against supportedCardTypes, so UNIONPAY passes and any type not in that
     * array gives false.
     */
    private boolean isCardTypeAccepted() {
        CardType cardType = cardForm.getCardEditText().getCardType();
        for (CardType supportedType : supportedCardTypes) {

            if (TextUtils.equals(cardType.name(), supportedType.name())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.ADD_NEW_CARD_PAGE;
    }

    @Override
    protected void initData() {
        orderGuid = getIntent().getStringExtra(INTENT_DATA_ORDER_GUID);
        settlementType = getIntent().getIntExtra(INTENT_DATA_SETTLEMENT_TYPE, -1);
        shoppingCartId = getIntent().getStringExtra(INTENT_DATA_SHOPPINGCART_ID);
        shoppingCartGuid = getIntent().getStringExtra(INTENT_DATA_SHOPPINGCART_GUID);
        railType = getIntent().getStringExtra(INTENT_DATA_RAIL_TYPE);
        useCredits = getIntent().getIntExtra(INTENT_DATA_USECREDITS, 0);

        useCoupon = getIntent().getStringExtra(INTENT_DATA_USECOUPON);
        mobile = getIntent().getStringExtra(INTENT_DATA_MOBILE);

        mailingInfo = (MailingInfo) getIntent().getSerializableExtra(INTENT_DATA_MAILING_INFO);
        walletGuid = getIntent().getStringExtra(INTENT_DATA_WALLET_GUID);
        // Unchecked cast of the serializable extra; it is null when the caller put none.
        ticketInfos = (List<GenerateOrderEntity.mShoppingcartTicketInfos>) getIntent().getSerializableExtra(INTENT_DATA_SHOPPINGCART_TICKET_INFOS);
        currency = getIntent().getStringExtra(INTENT_DATA_CURRENCY);

        // Same rule as in submitCard: a pending order gets the pending-payment screen name for GA
        // events.
        if (TextUtils.isEmpty(orderGuid)) {
            gaScreenName = ScreenConstant.PAYMENT_SCREEN;
        } else {
            gaScreenName = ScreenConstant.PENDING_PAYMENT_SCREEN;
        }

        // Runs after currency is read, since the icon set depends on it.
        populateCardTypes();
    }

    @Override
    protected void bindEvent() {
        // The save icon only shows an info dialog; the checkbox alone sets the save flag.
        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentInfoDialog();
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title's right text submits the same way as the form's own submit action.
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardFormSubmit();
            }
        });

        cardForm.setOnCardFormSubmitListener(this);
        cardForm.setOnCardTypeChangedListener(new CardEditText.OnCardTypeChangedListener() {
            @Override
            public void onCardTypeChanged(CardType cardType) {
                // UnionPay turns the country code and mobile fields on; any other type, including
                // a change away from UnionPay, turns them off again.
                if (cardType.equals(CardType.UNIONPAY)) {
                    setMobileNumberRequired(true);
                } else {
                    setMobileNumberRequired(false);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_add_credit_crad);

        titleView = (DravoroTitleView) findViewById(R.id.addcreditcard_ktv_title);
        cardTypesTitle = findViewById(R.id.supported_card_types_title);
        supportedCardTypesView = findViewById(R.id.supported_card_types);
        saveCheckBox = (CheckBox) findViewById(R.id.addcreditcard_cb_save);
        // Starts unchecked, so the result carries CREDIT_CARD_UNSAVE unless the user ticks it.
        saveCheckBox.setChecked(false);
        cardForm = (CardForm) findViewById(R.id.card_form);
        saveImageView = (ImageView) findViewById(R.id.addcreditcard_imv_save);//保存信息弹出

        // Card number, expiry and CVV are required and postal code never is; the mobile fields
        // stay off until the type listener sees a UnionPay card.
        cardForm
                .cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .setup(this);
    }


    @Override
    public void onBackPressed() {
        // A form with nothing typed closes at once; otherwise a dialog asks first, and its
        // negative button has no listener.
        ScreenUtil.hideSoftInput(this);
        if (isFormEmpty()) {
            finish();
        } else {
            new DravoroMaterialDialog.Builder(this)
                    .title(R.string.addcreditcard_tv_leave_title)
                    .content(R.string.addcreditcard_tv_leave)
                    .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View v) {
                            finish();
                        }
                    }).negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null).build().show();
        }
    }

    @Override
    public void onCardFormSubmit() {
        int status = validateCardForm();
        // The keyboard is hidden whatever the result. Field checks run before the card-type check,
        // so a bad field is reported first.
        ScreenUtil.hideSoftInput(this);
        if (status == 0) {
            if (isCardTypeAccepted()) {
                submitCard();
            } else {
                Toast.makeText(AddCreditCardActivity.this, R.string.addcreditcard_tv_acceptable_card_type2, Toast.LENGTH_SHORT).show();
            }
        } else {
            showValidationError(status);
        }
    }

    /**
     * Maps codes 1-5 to a field label for the message, with an empty label for any other code. The
     * OK button focuses that field, e.g. 3 names the CVV and focuses its input.
     */
    private void showValidationError(final int errorType) {
        String errorName =
                errorType == 1 ? getResources().getString(R.string.addcreditcard_creditcard_number) :
                        errorType == 2 ? getResources().getString(R.string.addcreditcard_creditcard_expiration) :
                                errorType == 3 ? getResources().getString(R.string.addcreditcard_creditcard_cvv) :
                                        errorType == 4 ? getResources().getString(R.string.popupwindow_basicinfo_country_name_lable) :
                                                errorType == 5 ? getResources().getString(R.string.popupwindow_basicinfo_rl6_tv2) :
                                                        "";
        String errorMessage = getResources().getString(R.string.addcreditcard_check_failed_content, errorName);

        new DravoroMaterialDialog.Builder(this)
                .content(errorMessage)
                .positiveButton(getString(R.string.addcreditcard_check_failed_ok), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View v) {
                        switch (errorType) {
                            case 1:
                                cardForm.getCardEditText().requestFocus();
                                break;
                            case 2:
                                cardForm.getExpirationDateEditText().requestFocus();
                                break;
                            case 3:
                                cardForm.getCvvEditText().requestFocus();
                                break;
                            case 4:
                                cardForm.getCountryCodeEditText().requestFocus();
                                break;
                            case 5:
                                cardForm.getMobileNumberEditText().requestFocus();
                                break;

                        }
                    }
                }).build().show();
    }

    /**
     * Opened from the save icon; it only informs, and its button has no listener.
     */
    private void showPaymentInfoDialog() {
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.pay_second_version_credit_card_title)
                .content(R.string.pay_second_version_credit_card_msg)
                .positiveButton(getString(R.string.make_sure), null)
                .build().show();
    }
}
