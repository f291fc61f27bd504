/*
 * Lets the user pick one of three ticket print types, E2PAPER, PAH or TOD, and hands the choice
 * back to the calling screen together with a settlement. goTicketPrint packs the payment context,
 * the current type, the offered options and any mailing info and settlement into the intent, and
 * initData unpacks them. Clicks change the shared printType field and go through selectPrintType
 * to redraw the radios. E2PAPER needs mailing info first, which TicketMailingActivity supplies
 * through onActivityResult. Saving reuses a cached settlement or posts an update to the server,
 * then finishWithSettlement returns RESULT_OK and closes.
 */
package com.ralvonex.modules.pay.view;

import android.os.Bundle;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.HMApi;
import com.ralvonex.view.MailingInfoView;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.currency.external.KCurrencyService;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 门票打印方式信息
 */

public class TicketPrintActivity extends BaseActivity {
    /**
     * Result and launch key for the selected print type; callers read it back from the returned
     * intent.
     */
    public static final String INTENT_DATA_PRINT_TYPE = "intent_data_print_type";
    /**
     * When a result arrives with this code, mailing info has just been added, so onActivityResult
     * also switches the selection to E2PAPER.
     */
    public static final int REQUEST_CODE_ADD_MAILING_INFO = 60;
    public static final String INTENT_DATA_USECOUPON = "intent_data_usecoupon";
    public static final String INTENT_DATA_CREDITCARD_NUMBER_LAST4 = "intent_data_creditcard_number_last4";
    public static final String INTENT_DATA_CREDITCARD_NUMBER = "intent_data_creditcard_number";
    public static final String INTENT_DATA_CREDITCARD_TOKEN = "intent_data_creditcard_token";
    public static final String INTENT_DATA_GATWAY = "intent_data_gatway";
    public static final String INTENT_DATA_GATWAY_SUBOPTION = "intent_data_gatway_suboption";
    public static final String INTENT_DATA_MOBILE= "intent_data_mobile";
    public static final String INTENT_DATA_SETTLEMENT_TYPE = "intent_data_settlement_type";

    public static final String INTENT_DATA_SHOPPINGCART_GUID = "intent_data_shoppingcart_guid";
    public static final String INTENT_DATA_USECREDITS = "intent_data_usecredits";
    public static final String INTENT_DATA_WALLET_GUID = "intent_data_wallet_guid";
    /**
     * Payment context taken from the launch intent; it is never changed here, only forwarded to
     * TicketMailingActivity, MailingInfoView and the settlement update request.
     */
    private String useCoupon;
    private String walletGuid;
    private String useCredits;
    private String creditCardLast4;
    private String creditCardNumber;
    private String creditCardToken;
    private String gateway;
    private String gatewaySubOption;
    private String mobile;
    private String settlementType;
    private String shoppingCartGuid;

    /**
     * Mailing address used by E2PAPER. While it is null, choosing E2PAPER opens the mailing screen
     * instead of selecting the option.
     */
    private MailingInfo mailingInfo;
    /**
     * Cached settlement for E2PAPER. When it is null, saving with E2PAPER asks the server for a
     * new settlement.
     */
    private PaySettlementInfo e2PaperSettlement;
    /**
     * Cached settlement used when saving with any type other than E2PAPER. It is filled only when
     * the screen opens with printType PAH.
     */
    private PaySettlementInfo pahSettlement;

    /**
     * Currently selected type, or null or empty when none is chosen; an empty value disables the
     * save button.
     */
    private String printType;

    private DravoroTitleView titleView;

    private LinearLayout mailingLayout;
    private TextView mailingText;
    private TextView mailingCostText;
    private AppCompatRadioButton mailingRadio;
    private FrameLayout mailingDivider;
    private MailingInfoView mailingInfoView;

    private LinearLayout homeLayout;
    private TextView homeText;
    private AppCompatRadioButton homeRadio;
    private FrameLayout homeDivider;

    private LinearLayout departureLayout;
    private TextView departureText;
    private AppCompatRadioButton departureRadio;

    @Override
    protected String getGaScreenName() {
        // Screen name that BaseActivity reports to analytics.
        return "Ticket Priting Options Screen";
    }

    /**
     * Launches the screen with request code 131, so the caller's onActivityResult must check for
     * that code. Null mailing info or a null settlement is left out of the intent rather than
     * stored as null. printOptions decides which rows are shown and must not be null, because
     * initData calls contains on it.
     */
    public static void goTicketPrint(Activity activity, MailingInfo mailingInfo, PaySettlementInfo paySettlementInfo
            , String printType, ArrayList<String> printOptions, String useCoupon,String useCredits
            , String last4CreditCardNumber, String creditCardNumber, String token, String gateway
            , String gatewaySubOption, String mobile, String settlementType, String shoppingCartGuid, String walletGuid) {

        Intent intent = new Intent(activity, TicketPrintActivity.class);

        if(mailingInfo != null) {
            intent.putExtra("intent_data_mailing_info", mailingInfo);
        }
        if(paySettlementInfo != null) {
            intent.putExtra("intent_data_settlement", paySettlementInfo);
        }
        intent.putExtra(INTENT_DATA_PRINT_TYPE, printType);
        intent.putStringArrayListExtra("intent_data_print_options", printOptions);

        intent.putExtra(INTENT_DATA_CREDITCARD_NUMBER, creditCardNumber);
        intent.putExtra(INTENT_DATA_CREDITCARD_NUMBER_LAST4, last4CreditCardNumber);
        intent.putExtra(INTENT_DATA_CREDITCARD_TOKEN, token);
        intent.putExtra(INTENT_DATA_GATWAY, gateway);
        intent.putExtra(INTENT_DATA_GATWAY_SUBOPTION, gatewaySubOption);
        intent.putExtra(INTENT_DATA_MOBILE, mobile);
        intent.putExtra(INTENT_DATA_SETTLEMENT_TYPE, settlementType);

        intent.putExtra(INTENT_DATA_SHOPPINGCART_GUID, shoppingCartGuid);
        intent.putExtra(INTENT_DATA_USECOUPON, useCoupon);
        intent.putExtra(INTENT_DATA_USECREDITS, useCredits);
        intent.putExtra(INTENT_DATA_WALLET_GUID, walletGuid);

        // The request code is passed as a literal, not as one of the constants above.
        activity.startActivityForResult(intent, 131);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every view lookup below depends on this layout; initData and bindEvent run against these
        // fields afterwards.
        setContentView(R.layout.activity_ticket_print);

        this.titleView = findViewById(R.id.print_title);
        this.mailingLayout = findViewById(R.id.print_rl_mainling);
        this.mailingText = findViewById(R.id.print_tv_mailing);
        this.mailingCostText = findViewById(R.id.print_tv_mailing_cost);
        this.mailingRadio = findViewById(R.id.print_rbtn_mailing);
        this.mailingDivider = findViewById(R.id.print_fl_divider_mailing);
        this.mailingInfoView = findViewById(R.id.print_mailinginfo);
        this.homeLayout = findViewById(R.id.print_ll_home);
        this.homeText = findViewById(R.id.print_tv_home);
        this.homeRadio = findViewById(R.id.print_rbtn_home);
        this.homeDivider = findViewById(R.id.print_fl_divider_home);
        this.departureLayout = findViewById(R.id.print_ll_departure);
        this.departureText = findViewById(R.id.print_tv_departure);
        this.departureRadio = findViewById(R.id.print_rbtn_departure);

    }

    @Override
    protected void initData() {
        // The incoming settlement is filed under E2PAPER or PAH according to the type the screen
        // opened with. For TOD or no type, both caches stay null, so the first save sends a
        // request.
        printType = getIntent().getStringExtra(TicketPrintActivity.INTENT_DATA_PRINT_TYPE);
        mailingInfo = (MailingInfo) getIntent().getSerializableExtra("intent_data_mailing_info");
        if(TextUtils.equals(printType, "E2PAPER"))
        {
            e2PaperSettlement = (PaySettlementInfo) getIntent().getSerializableExtra("intent_data_settlement");
        }
        else if(TextUtils.equals(printType, "PAH")
                || TextUtils.equals(printType, "PAH"))
        {
            pahSettlement = (PaySettlementInfo) getIntent().getSerializableExtra("intent_data_settlement");
        }

        useCoupon = getIntent().getStringExtra(INTENT_DATA_USECOUPON);
        useCredits = getIntent().getStringExtra(INTENT_DATA_USECREDITS);
        creditCardLast4 = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_NUMBER_LAST4);
        creditCardNumber = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_NUMBER);
        creditCardToken = getIntent().getStringExtra(INTENT_DATA_CREDITCARD_TOKEN);
        gateway = getIntent().getStringExtra(INTENT_DATA_GATWAY);
        gatewaySubOption = getIntent().getStringExtra(INTENT_DATA_GATWAY_SUBOPTION);
        mobile = getIntent().getStringExtra(INTENT_DATA_MOBILE);
        settlementType = getIntent().getStringExtra(INTENT_DATA_SETTLEMENT_TYPE);

        shoppingCartGuid = getIntent().getStringExtra(INTENT_DATA_SHOPPINGCART_GUID);
        walletGuid = getIntent().getStringExtra(INTENT_DATA_WALLET_GUID);

        // A missing option hides its row. E2PAPER also hides the mailing info view and its
        // divider, and PAH hides its divider.
        ArrayList<String> printOptions = getIntent().getStringArrayListExtra("intent_data_print_options");

        if(!printOptions.contains("E2PAPER"))
        {
            this.mailingLayout.setVisibility(View.GONE);
            this.mailingInfoView.setVisibility(View.GONE);
            this.mailingDivider.setVisibility(View.GONE);
        }

        if(!printOptions.contains("PAH"))
        {
            this.homeLayout.setVisibility(View.GONE);
            this.homeDivider.setVisibility(View.GONE);
        }

        if(!printOptions.contains("TOD"))
        {
            this.departureLayout.setVisibility(View.GONE);
        }

        // Selection runs before the mailing info check, so the save button state and radios show
        // the incoming type even when that type's row is hidden.
        selectPrintType(printType);
        // With no mailing info, the postage text is cleared and the info view hidden. Otherwise
        // showMailingInfo fills both using e2PaperSettlement.
        if(mailingInfo == null)
        {
            mailingCostText.setText(null);
            mailingInfoView.setVisibility(View.GONE);
        }
        else
            showMailingInfo();
    }

    @Override
    protected void bindEvent() {
        // The radio and its whole row share one listener, so tapping either has the same effect.
        this.mailingRadio.setOnClickListener(e2PaperClickListener);
        this.homeRadio.setOnClickListener(pahClickListener);
        this.departureRadio.setOnClickListener(todClickListener);

        this.mailingLayout.setOnClickListener(e2PaperClickListener);
        this.homeLayout.setOnClickListener(pahClickListener);
        this.departureLayout.setOnClickListener(todClickListener);

        // CompoundButton toggles its checked state before the click listener runs. A tap while
        // printType is not yet E2PAPER first checks this radio, and this line unchecks it again.
        // If mailing info exists, e2PaperClickListener then sets E2PAPER and selectPrintType
        // checks it. If not, the radio stays unchecked while the mailing screen opens.
        this.mailingRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if(isChecked && !TextUtils.equals(printType, "E2PAPER"))
                {
                    mailingRadio.setChecked(false);
                }
            }
        });

        this.titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Tickets printing Options Save Button Clicked");
                // Guards against saving with no type, even though refreshSaveButton already
                // disables the button in that case.
                if(TextUtils.isEmpty(printType)) return;

                // E2PAPER uses its own cache. Every other type, TOD included, falls to the else
                // branch and uses pahSettlement.
                if(TextUtils.equals(printType, "E2PAPER"))
                {
                    if(e2PaperSettlement == null) {
                        submitSettlement();
                    }
                    else
                    {
                        finishWithSettlement(e2PaperSettlement);
                    }
                }
                else
                {
                    if(pahSettlement == null) {
                        submitSettlement();
                    }
                    else
                    {
                        finishWithSettlement(pahSettlement);
                    }
                }
            }
        });

        this.mailingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's label opens a dialog describing that type and logs which type was
                // asked about.
                showDescriptionDialog(R.string.order_rail_mail_ticket_desc);
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Ticket Collection Iformation Clicked", "E2PAPER");
            }
        });

        this.homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescriptionDialog(R.string.order_rail_print_at_home_desc);
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Ticket Collection Iformation Clicked", "PAH");
            }
        });

        this.departureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescriptionDialog(R.string.order_rail_pick_up_station_desc);
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Ticket Collection Iformation Clicked", "TOD");
            }
        });
    }

    /**
     * Without mailing info, this hands the full payment context to TicketMailingActivity and
     * leaves the selection unchanged until a result comes back. With mailing info, it selects
     * E2PAPER at once.
     */
    private View.OnClickListener e2PaperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mailingInfo == null) {
                TicketMailingActivity.addTicketMailing(TicketPrintActivity.this,useCoupon, useCredits, creditCardLast4, creditCardNumber, creditCardToken, gateway, gatewaySubOption, mobile, settlementType, shoppingCartGuid, walletGuid);
            }
            else
            {
                printType = "E2PAPER";
                selectPrintType(printType);
            }
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Tickets Printing Options Clicked", "E2PAPER");
        }
    };

    /**
     * PAH and TOD need no extra data, so a tap selects them directly.
     */
    private View.OnClickListener pahClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            printType = "PAH";
            selectPrintType(printType);
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Tickets Printing Options Clicked", "PAH");

        }
    };

    private View.OnClickListener todClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            printType = "TOD";
            selectPrintType(printType);
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Tickets Printing Options Clicked", "TOD");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes take the returned mailing info and settlement, replacing
        // e2PaperSettlement. Only REQUEST_CODE_ADD_MAILING_INFO (60) also moves the selection to
        // E2PAPER; code 50 refreshes the shown info only. The data intent is read only on
        // RESULT_OK, so a cancelled child screen changes nothing.
        if(requestCode == 50
                || requestCode == REQUEST_CODE_ADD_MAILING_INFO)
        {
            if(resultCode == RESULT_OK)
            {
                mailingInfo = (MailingInfo) data.getSerializableExtra("intent_data_mailing_info");
                e2PaperSettlement = (PaySettlementInfo) data.getSerializableExtra("intent_data_settlement");
                showMailingInfo();

                if(requestCode == REQUEST_CODE_ADD_MAILING_INFO)
                {
                    printType = "E2PAPER";
                    selectPrintType(printType);
                }
            }
        }
    }

    /**
     * Every caller stores the type in the printType field before passing it, so refreshSaveButton,
     * which reads the field, sees the same value. Any value other than the three known types, null
     * included, unchecks all radios.
     */
    private void selectPrintType(String printType)
    {
        refreshSaveButton();
        if(TextUtils.equals(printType, "E2PAPER"))
        {
            this.mailingRadio.setChecked(true);
            this.homeRadio.setChecked(false);
            this.departureRadio.setChecked(false);
        }
        else if(TextUtils.equals(printType, "PAH"))
        {
            this.mailingRadio.setChecked(false);
            this.homeRadio.setChecked(true);
            this.departureRadio.setChecked(false);
        }
        else if(TextUtils.equals(printType, "TOD"))
        {
            this.mailingRadio.setChecked(false);
            this.homeRadio.setChecked(false);
            this.departureRadio.setChecked(true);
        }
        else
        {
            this.mailingRadio.setChecked(false);
            this.homeRadio.setChecked(false);
            this.departureRadio.setChecked(false);
        }
    }

    /**
     * The save action in the title view is enabled only while a type is chosen.
     */
    private void refreshSaveButton() {
        if(TextUtils.isEmpty(printType))
        {
            this.titleView.setRightTvEnable(false);
        }
        else
        {
            this.titleView.setRightTvEnable(true);
        }
    }

    /**
     * Builds the postage line with the pattern "{0}: {1}{2}". For example, label "Mailing fee",
     * symbol "€" and value 12 give "Mailing fee: €12". It then shows the mailing info view and
     * binds it to the address, the postage item and the payment context.
     */
    private void showMailingInfo()
    {
        PaySettlementInfo.SettltmentSubPriceItem mailingCost = PayModel.getPostagePrice(e2PaperSettlement);

        // The currency symbol comes from the KCurrencyService registered in KRouter under that
        // name.
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String mailingCostString = MessageFormat.format("{0}: {1}{2}", this.getResources().getString(R.string.pay_rail_mailing_fee), currencyService.getCurrencyKeySymbol(mailingCost.currency), mailingCost.value);
        mailingCostText.setText(mailingCostString);

        this.mailingInfoView.setVisibility(View.VISIBLE);
        mailingInfoView.bindData(this,mailingInfo, PayModel.getPostagePrice(e2PaperSettlement), useCoupon, useCredits, creditCardLast4, creditCardNumber, creditCardToken, gateway, gatewaySubOption, mobile, settlementType, shoppingCartGuid, walletGuid);

    }

    /**
     * Posts the chosen options to the settlement update endpoint. The mailing info from the view
     * is sent only for E2PAPER, so other types send null. settlementType and useCredits are
     * strings passed to StringUtils.convertToInt with -1 and 0 as the second argument. The
     * progress dialog opened here is dismissed in every callback shown.
     */
    private void submitSettlement()
    {
        MailingInfo mailingInfo_ = null;
        if (TextUtils.equals(printType, "E2PAPER"))
            mailingInfo_ = this.mailingInfoView.getMailingInfo();

        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getUpdateSettlementUrl(), HMApi.getUpdateSettlementInfoParams(StringUtils.convertToInt(settlementType, -1), shoppingCartGuid, creditCardLast4, useCoupon, gateway, gatewaySubOption,
                creditCardToken, creditCardNumber, StringUtils.convertToInt(useCredits, 0), mobile, mailingInfo_, walletGuid), new DravoroResponse<UseCouponBean>(UseCouponBean.class,this) {
            @Override
            protected void onFailed(HttpException error, String strMsg) {
                dismissMdProgressDialog();
                showHttpError(error.getMessage());
            }

            @Override
            protected void onSuccess(UseCouponBean response) {
                dismissMdProgressDialog();
                // A successful response's result becomes the returned settlement and closes the
                // screen; it is not written into either cache.
                finishWithSettlement(response.result);
            }

            // Both error hooks only dismiss the dialog and return false, leaving anything further
            // to DravoroResponse.
            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }
        });
    }

    /**
     * The returned mailing info is read from mailingInfoView, not from the mailingInfo field, and
     * it is included whatever type is chosen. RESULT_OK is set before finish so the caller
     * receives the type, mailing info and settlement together.
     */
    private void finishWithSettlement(PaySettlementInfo paySettlementInfo)
    {
        Intent intent = new Intent();
        intent.putExtra(INTENT_DATA_PRINT_TYPE, printType);
        intent.putExtra("intent_data_mailing_info", mailingInfoView.getMailingInfo());
        intent.putExtra("intent_data_settlement", paySettlementInfo);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Shows the given description text with a single confirm button that has no click action.
     */
    private void showDescriptionDialog(@StringRes int desc) {
        new DravoroMaterialDialog.Builder(this)
            .content(desc)
            .positiveButton(getString(R.string.make_sure), null)
            .build()
            .show();
    }
}
