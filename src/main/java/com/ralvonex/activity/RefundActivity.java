/*
 * Shows the refund request screen for one booking or ticket: it reads the booking reference or
 * ticket id from the launching intent, fetches the refund details, and fills the refund amount,
 * credit, coupon and gift-card rows. initView sets the views and ids that initData and bindEvent
 * then use, so it has to run first. After a successful fetch, refundResult backs both the reason
 * picker's labels and the lookups made when a reason is picked or submitted. Picking a reason sets
 * reasonCode and shows the confirm image in the title bar. Tapping that image with a reason set
 * closes the screen and logs the chosen reason's text as an analytics event.
 */
package com.ralvonex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.netbeans.refund.RefundData;
import com.ralvonex.net.netbeans.refund.RefundMessage;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;
import com.ralvonex.http.ApiUrls;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.SpaceDividerView;
import com.ralvonex.view.dialog.RailDialogs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.currency.external.KCurrencyService;
import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches; a RESULT_OK reply carries the reason code under
     * EXTRA_REASON_CODE.
     */
    public static final int REQUEST_CODE_REASON_CODE = 2;
    public static final String EXTRA_REASON_CODE = "extra_reason_code";
    public static final String EXTRA_REASON_NOTE = "extra_reason_note";
    public static final String EXTRA_REFUND_MESSAGE = "extra_refund_message";
    public static final String EXTRA_REASON_MESSAGE = "extra_reason_message";
    private KTextView moneyView, creditView, couponView;
    private EditText applyEditText;
    private KTextView payCreditView, payMoneyView, payCouponView;
    private TextView partialRefundTipsView;
    private KTextView detailsView;
    private LinearLayout creditLayout, couponLayout, refundButton;
    private SpaceDividerView creditDivider, couponDivider, giftCardDivider;
    //refund_reason
    private DravoroTitleView titleView;
    private MaterialEditText refundEditText;
    private ImageButton refundImageButton;

    /**
     * -1 means no reason is chosen yet, and the title's right-image handler does nothing until
     * this changes.
     */
    private int reasonCode = -1;
    /**
     * reasonNote follows applyEditText through its TextWatcher; bookingRefNo and ticketNo come
     * from the launching intent.
     */
    private String reasonNote, bookingRefNo, ticketNo;
    /**
     * Labels for the picker dialog, filled by populateReasons in the same order as
     * refundResult.reason_messages, so an index picked in the dialog points to the same entry in
     * both lists.
     */
    private List<String> reasonMessages = new ArrayList<>();
    private RefundTicketBean.mResult refundResult;
    /**
     * Shared index into reasonMessages and refundResult.reason_messages; -1 means no selection and
     * is passed to the dialog as the preselected item.
     */
    private int selectedReasonIndex = -1;
    //load indicator
    private LoadIndicatorView loadIndicator;

    private ConstraintLayout giftCardLayout;
    private TextView giftCardPriceView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_refund);
        // Either extra may be missing; fetchRefundData sends the booking reference when it is
        // present and falls back to the ticket id.
        bookingRefNo = getIntent().getStringExtra("extra_booking_reference_id");
        ticketNo = getIntent().getStringExtra("extra_ticked_id");
        loadIndicator = (LoadIndicatorView) findViewById(R.id.refund_loadindicator);
        // After a failed load, retrying shows the spinner again and repeats the same request.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadIndicator.setLoadingMode();
                fetchRefundData(ApiUrls.REFUNDTICKETGET);
            }
        });
        // Shows the spinner before initData starts the first request.
        loadIndicator.setLoadingMode();

        detailsView = (KTextView) findViewById(R.id.refund_ktv_details);
        moneyView = (KTextView) findViewById(R.id.refund_tv_money);
        payMoneyView = (KTextView) findViewById(R.id.refund_tv_paymoney);
        creditView = (KTextView) findViewById(R.id.refund_tv_credit);
        payCreditView = (KTextView) findViewById(R.id.refund_tv_paycredit);
        couponView = (KTextView) findViewById(R.id.refund_tv_coupon);
        payCouponView = (KTextView) findViewById(R.id.refund_tv_paycoupon);
        applyEditText = (EditText) findViewById(R.id.refund_et_apply);
        refundButton = (LinearLayout) findViewById(R.id.refund_ll_refund);

        LinearLayout moneyLayout = (LinearLayout) findViewById(R.id.refund_ll_money);
        creditLayout = (LinearLayout) findViewById(R.id.refund_ll_credit);
        couponLayout = (LinearLayout) findViewById(R.id.refund_ll_coupon);
        creditDivider = (SpaceDividerView) findViewById(R.id.refund_sdv_credit);
        couponDivider = (SpaceDividerView) findViewById(R.id.refund_sdv_coupon);

        titleView = (DravoroTitleView) findViewById(R.id.refund_titleview);
        refundEditText = (MaterialEditText) findViewById(R.id.refund_et_refund);
        refundImageButton = (ImageButton) findViewById(R.id.refund_ib_refund);
        partialRefundTipsView = (TextView) findViewById(R.id.partial_refund_tips_tv);

        giftCardLayout = findViewById(R.id.refund_gift_card_layout);
        giftCardPriceView = findViewById(R.id.refund_gift_card_price_view);
        giftCardDivider = findViewById(R.id.refund_gift_card_sdv);

        refundEditText.setTypeface(FontFacade.get45STypeface());
        applyEditText.setTypeface(FontFacade.get45STypeface());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REASON_CODE) {
            if (resultCode == RESULT_OK) {
                // Falls back to -1 when the extra is absent, which keeps the title confirm action
                // inactive.
                reasonCode = data.getIntExtra(EXTRA_REASON_CODE, -1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the title bar's left button routes here too.
        finish();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.REFUND_APPLICATION_PAGE;
    }

    @Override
    protected void initData() {
        fetchRefundData(ApiUrls.REFUNDTICKETGET);
    }

    private void fetchRefundData(String url) {
        RequestParams params = new RequestParams();
        // The booking reference wins when both ids are set, e.g. bookingRefNo "A1" and ticketNo
        // "T9" send only bookingRefNo=A1. A null or empty reference sends ticketId instead.
        if (TextUtils.isEmpty(bookingRefNo)){
            params.addQueryStringParameter("ticketId", ticketNo);
        }else{
            params.addQueryStringParameter("bookingRefNo", bookingRefNo);
        }

        HttpClient.get(url, params, new JsonCallback<RefundTicketBean>(RefundTicketBean.class, this) {
            @Override
            public void onFailed(HttpException e, String errMsg) {
                // Failures switch the indicator to its failed state, whose reload listener can
                // retry.
                loadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {

                // Only error code 050009 gets the RailDialogs dialog, whose button closes the
                // screen, and it skips the failed state. Every other code falls through to the
                // failed state below.
                if (TextUtils.equals(error.code, "050009")) {
                    RailDialogs.showRailNoRefundDialog(RefundActivity.this, new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View root) {
                            finish();
                        }
                    });
                    return true;
                }

                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public void onSuccess(RefundTicketBean refundBean) {
                loadIndicator.setLoadSuccessMode();
                // Stored before populateReasons, which reads it; the dialog handlers and the
                // submit handler read it later.
                refundResult = refundBean.result;
                populateReasons();
                showRefundDetails(refundBean.result.refund_message);

                // The partial-refund tip is visible only when the server flags a partial refund,
                // and hidden otherwise.
                if(refundBean.result.refund_message.refund_extra_info.has_partial_refund) {
                    partialRefundTipsView.setVisibility(View.VISIBLE);
                } else {
                    partialRefundTipsView.setVisibility(View.GONE);
                }

                GTMUtils.pushEvent(ScreenConstant.BOOKING_CATEGORY, "Refund Success");

            }
        });

    }

    @Override
    protected void bindEvent() {
        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason picked the tap does nothing. Otherwise the screen finishes and
                // the event carries the label of the entry at selectedReasonIndex.
                if (reasonCode != -1) {
                    RefundData refundData = new RefundData();
                    refundData.bookingRefNo = bookingRefNo;
                    refundData.reasonCode = reasonCode;
                    refundData.reasonNote = reasonNote;
                    refundData.ticketNo = ticketNo;
                    finish();
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Refund Submitted",refundResult.reason_messages.get(selectedReasonIndex).reason_message);
                }
            }
        });

        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button, the reason field and its image button all open the same picker.
                showReasonDialog();
            }
        });

        refundEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });

        refundImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });

        applyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps reasonNote equal to the current text on every edit; clearing the field
                // leaves an empty string.
                reasonNote = editable.toString();
            }
        });

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        detailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RefundActivity.this, RefundPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The single-choice dialog lists reasonMessages with the current selection preselected. A
     * click on an item applies the choice at once: it stores the index, writes the label into
     * refundEditText, sets reasonCode and shows the title confirm image. Because the click already
     * updated selectedReasonIndex, the cancel button writes back the label of the last clicked
     * item. If nothing was ever picked (-1), it leaves the field as it is.
     */
    private void showReasonDialog() {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this);
        builder.title(R.string.refund_cancelation)
                .singleItems(reasonMessages, selectedReasonIndex, new DravoroMaterialDialog.SingleChoiceListener() {
                    @Override
                    public void onSingleChoiceItemClicked(MaterialDialog selectDialog, Integer which, CharSequence text) {
                        // which is -1 when no item is given, so the lookups below run only with a
                        // real index.
                        if (refundEditText != null && which != -1) {
                            selectedReasonIndex = which;
                            refundEditText.setText(refundResult.reason_messages.get(which).reason_message);
                            reasonCode = refundResult.reason_messages.get(which).reason_code;
                            titleView.setRightImg(R.drawable.title_confirm);
                        }
                    }
                })
                .waitForPositive(true)
                .positiveButton(this.getString(R.string.make_sure), null)
                .negativeButton((this.getString(R.string.voucherdetailsinfo_redeem_concle)), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        if (refundEditText != null && selectedReasonIndex != -1) {
                            refundEditText.setText(refundResult.reason_messages.get(selectedReasonIndex).reason_message);
                        }
                    }
                });
        builder.build().show();
    }

    /**
     * Copies labels in server order; e.g. three reasons give indices 0 to 2, each matching the
     * same reason_messages entry and its reason_code.
     */
    private void populateReasons() {
        for (int index = 0; index < refundResult.reason_messages.size(); index++) {
            reasonMessages.add(refundResult.reason_messages.get(index).reason_message);
        }
    }

    /**
     * Currency codes are turned into symbols through the currency service taken from KRouter. When
     * the refund and paid currencies map to the same symbol, moneyView shows only the refund
     * amount. Otherwise payMoneyView shows the refund currency with refund_amount, and moneyView
     * shows the different-currency label, the paid currency and refund_pay_amount. Amounts pass
     * through formateThousandth for display.
     */
    private void showRefundDetails(RefundMessage refundMessage) {
        String currency = refundMessage.currency;
        String payCurrency = refundMessage.user_pay_currency;
        String money = refundMessage.refund_amount;
        String payMoney = refundMessage.refund_pay_amount;
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        // Empty codes are kept unconverted, so two empty codes compare equal and take the
        // single-amount branch.
        if (!TextUtils.isEmpty(currency)) {
            currency = currencyService.getCurrencyKeySymbol(currency);
        }
        if (!TextUtils.isEmpty(payCurrency)) {
            payCurrency = currencyService.getCurrencyKeySymbol(payCurrency);
        }
        if (TextUtils.equals(currency, payCurrency)) {
            payMoneyView.setVisibility(View.GONE);
            moneyView.setText(currency + " " + StringUtils.formateThousandth(money));
        } else {
            payMoneyView.setVisibility(View.VISIBLE);
            payMoneyView.setText(currency + " " + StringUtils.formateThousandth(money));
            moneyView.setText(getResources().getString(R.string.refund_amount_diffent_currency) + " " + payCurrency + " " + StringUtils.formateThousandth(payMoney));
        }
        // Parsed as a float; only a value above zero shows the credit row, e.g. "0" or "-2.5"
        // hides it.
        float refund_credit_discount = Float.valueOf(refundMessage.refund_credit_discount);
        //credit
        if (refund_credit_discount > 0) {
            creditView.setText(refundMessage.refund_credit_amount);
            // The refund_value string wraps the refund currency symbol and the thousand-separated
            // credit discount.
            payCreditView.setText(getResources().getString(R.string.refund_value, currency + " " + StringUtils.formateThousandth(refundMessage.refund_credit_discount)));
            creditLayout.setVisibility(View.VISIBLE);
            // The credit row's visibility also drives giftCardDivider.
            giftCardDivider.setVisibility(View.VISIBLE);
        } else {
            creditLayout.setVisibility(View.GONE);
            giftCardDivider.setVisibility(View.GONE);
        }
        //coupon
        if (refundMessage.is_refund_coupon) {
            couponView.setText(refundMessage.coupon_desc);
            payCouponView.setText(getResources().getString(R.string.refund_value, currency + " " + StringUtils.formateThousandth(refundMessage.refund_coupon_discount)));
            couponLayout.setVisibility(View.VISIBLE);
            couponDivider.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
            couponDivider.setVisibility(View.GONE);
        }

        //gift card
        if(StringUtils.convertToDouble(refundMessage.refund_wallet_money_prefer_amount, 0) > 0) {
            giftCardLayout.setVisibility(View.VISIBLE);
            giftCardPriceView.setText(currency + " " + StringUtils.formateThousandth(refundMessage.refund_wallet_money_prefer_amount));
            creditDivider.setVisibility(View.VISIBLE);
        } else {
            giftCardLayout.setVisibility(View.GONE);
            creditDivider.setVisibility(View.GONE);
        }
    }
}
