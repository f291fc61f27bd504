/*
 * Fills a refund breakdown layout from an OrderDetailBean.RefundInfo. setRefundData stores the
 * info, then runs the updates in a fixed order (cash amount, gift card, credit, coupon). After
 * that it appends one row per supported extra payment transaction below the inflated layout. Each
 * update reads the shared refundData field, and most of them get KCurrencyService through KRouter
 * to turn a currency code into a symbol. setInsuranceTerm works on its own, showing or hiding two
 * clickable insurance terms lines according to the order's insurance types.
 */
package com.ralvonex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.TextImageView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.view.InsuranceView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Description: refund breakdown of an order (cash amount, gift card, credits, coupon and extra payments)
 */

public class BaseRefundDetailView extends LinearLayout {

    public ConstraintLayout giftCardLayout;
    public ConstraintLayout creditLayout;
    public ConstraintLayout couponLayout;
    public PriceView amountPrice;
    public TextView actualAmountTv;
    public PriceView giftCardPrice;
    public TextView actualGiftCardTv;
    public TextView creditPriceTv;
    public TextView creditTv;
    public TextView couponNumberTv;
    public TextView couponPriceTv;
    public TextImageView creditTitleTv;
    public TextImageView couponTitleTv;
    public TextView flexTv;
    public TextView protectTv;
    public TextView giftCardTv;
    public TextImageView amountTitleTv;
    public TextView amountReloadTv;
    public OrderDetailBean.RefundInfo refundData;
    /**
     * Optional hook stored by the two-argument setRefundData; addExtraPaymentViews invokes it once
     * for each transaction whose refund method is 11.
     */
    public Function0<Void> callback;


    public BaseRefundDetailView(Context context) {
        this(context, null);
    }

    public BaseRefundDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefundDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation makes the inflated children, and any extra payment rows appended
        // later, stack from top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_base_refund_detail, this, true);
        bindViews();
    }

    public final void bindViews() {
        giftCardLayout = findViewById(R.id.refund_gift_card_layout);
        creditLayout = findViewById(R.id.refund_credit_layout);
        couponLayout = findViewById(R.id.refund_coupon_layout);
        amountPrice = findViewById(R.id.refund_amount_price_view);
        actualAmountTv = findViewById(R.id.refund_actual_amount_tv);
        giftCardPrice = findViewById(R.id.refund_gift_card_view);
        actualGiftCardTv = findViewById(R.id.refund_actual_gift_card_tv);
        creditTv = findViewById(R.id.refund_credit_tv);
        creditPriceTv = findViewById(R.id.refund_credit_price_tv);
        couponNumberTv = findViewById(R.id.refund_coupon_number_tv);
        couponPriceTv = findViewById(R.id.refund_coupon_price_tv);
        creditTitleTv = findViewById(R.id.refund_credit_title_tv);
        couponTitleTv = findViewById(R.id.refund_coupon_title_tv);
        flexTv = findViewById(R.id.dravoro_flex_tv);
        protectTv = findViewById(R.id.dravoro_protect_tv);
        giftCardTv = findViewById(R.id.refund_gift_card_tv);
        amountTitleTv = findViewById(R.id.refund_amount_title_tv);
        amountReloadTv = findViewById(R.id.refund_amount_reload);
    }

    /**
     * Needs refundData to be set; a null transaction list adds no rows.
     */
    public final void addExtraPaymentViews() {
        if (refundData.extra_payment_transactions == null) {
            return;
        }

        KCurrencyService kCurrencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        for (OrderDetailBean.ExtraPaymentTransaction extraPaymentTransaction : refundData.extra_payment_transactions) {
            String title;
            String infoStr;
            // Methods 11 and 12 each choose a title and an info string. Any other value returns
            // from the whole method, so later transactions get no row even if they are 11 or 12.
            // Example: methods [12, 5, 11] add a row for 12 and stop at 5.
            switch (extraPaymentTransaction.refund_method) {
                case 11:
                    title = getContext().getString(R.string._30883);
                    infoStr = getContext().getString(R.string._31054);
                    if (callback != null) {
                        callback.invoke();
                    }
                    break;
                case 12:
                    title = getContext().getString(R.string._31121);
                    infoStr = getContext().getString(R.string._31073);
                    break;
                default:
                    return;
            }
            // Inflating with a null parent drops the root layout params from the item XML, so
            // addView gives the row this LinearLayout's default params.
            @SuppressLint("InflateParams") View extraPaymentView = LayoutInflater.from(getContext()).inflate(R.layout.view_base_refund_detail_extra_item, null);
            ((TextView) extraPaymentView.findViewById(R.id.refund_title_tv)).setText(title);
            // The row's price is filled only when both the amount and the currency are present.
            if (extraPaymentTransaction.pay_currency != null && extraPaymentTransaction.pay_amount != null) {
                ((PriceView) extraPaymentView.findViewById(R.id.refund_amount_price_view)).setPrice(extraPaymentTransaction.pay_amount, extraPaymentTransaction.pay_currency);
            }
            if (infoStr != null) {
                ((TextView) extraPaymentView.findViewById(R.id.refund_info_tv)).setText(infoStr);
            }
            // Rows are appended after the existing children, and each call adds a new set without
            // removing the rows from earlier calls.
            addView(extraPaymentView);
        }
    }


    /**
     * The cash refund is always shown in the preferred currency. The secondary line appears only
     * when the paying currency differs; TextUtils.equals treats two nulls as equal, which also
     * hides it. Example: pay USD and prefer EUR show the EUR amount in amountPrice, plus a line
     * with the label, the USD symbol and cash_refund_pay_amount formatted by
     * StringUtils.formateThousandth.
     */
    public final void updateAmount() {
        // update Refund Amount
        if (TextUtils.equals(refundData.pay_currency, refundData.prefer_currency)) {
            actualAmountTv.setVisibility(GONE);
        } else {
            actualAmountTv.setVisibility(VISIBLE);
            KCurrencyService kCurrencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
            actualAmountTv.setText(MessageFormat.format("{0} {1} {2}", getContext().getString(R.string.refund_amount_diffent_currency), kCurrencyService.getCurrencyKeySymbol(refundData.pay_currency), StringUtils.formateThousandth(refundData.cash_refund_pay_amount)));
        }
        amountPrice.setVisibility(VISIBLE);
        amountPrice.setPrice(refundData.cash_refund_prefer_amount, refundData.prefer_currency);
    }

    public final void updateCoupon() {
        // update coupon
        if (refundData.is_refund_coupon && !TextUtils.isEmpty(refundData.refund_coupon_code)) {
            couponLayout.setVisibility(VISIBLE);
            couponNumberTv.setText(refundData.refund_coupon_code);
            KCurrencyService kCurrencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
            couponPriceTv.setText(MessageFormat.format("{0} {1} {2}", getContext().getString(R.string.orderlv_rltickets_tv), kCurrencyService.getCurrencyKeySymbol(refundData.prefer_currency), StringUtils.formateThousandth(refundData.refund_coupon_discount)));

        } else {
            couponLayout.setVisibility(GONE);
        }
    }

    public final void updateCredit() {
        // update credit
        if (refundData.refund_credit_amount > 0) {
            creditTv.setVisibility(VISIBLE);
            creditTv.setText(String.valueOf(refundData.refund_credit_amount));
            KCurrencyService kCurrencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
            creditPriceTv.setText(MessageFormat.format("{0} {1} {2}", getContext().getString(R.string.orderlv_rltickets_tv), kCurrencyService.getCurrencyKeySymbol(refundData.prefer_currency), StringUtils.formateThousandth(refundData.refund_credit_discount)));
        } else {
            creditLayout.setVisibility(GONE);
        }
    }

    public final void updateGiftCard() {
        // update gift card
        actualGiftCardTv.setVisibility(GONE);
        // The wallet amount is a string converted to double with 0d as the default; only a result
        // above zero shows the gift card layout, priced in the preferred currency.
        if (StringUtils.convertToDouble(refundData.refund_wallet_money_prefer_amount, 0d) > 0d) {
            giftCardLayout.setVisibility(VISIBLE);
            giftCardPrice.setPrice(refundData.refund_wallet_money_prefer_amount, refundData.prefer_currency);
        } else {
            giftCardLayout.setVisibility(GONE);
        }
    }

    public OrderDetailBean.RefundInfo getRefundData() {
        return refundData;
    }


    /**
     * Null info, or a null insurance field, hides both terms lines and returns. Otherwise each
     * line is decided on its own: type 1 drives flexTv and type 2 drives protectTv, both checked
     * through OrderBiz.hasInsuranceType.
     */
    public void setInsuranceTerm(@Nullable OrderListBean.InsuranceInfoBean insuranceInfo) {
        // This phrase fills the var1 placeholder in both terms strings, and the click and colour
        // spans are attached to it.
        final String clickTerm = getContext().getString(R.string.insurance_term_condition_click_5_18);
        if (insuranceInfo == null || insuranceInfo.insurance == null) {
            flexTv.setVisibility(GONE);
            protectTv.setVisibility(GONE);
            return;
        }
        if (OrderBiz.hasInsuranceType(1, insuranceInfo)) {
            // LinkMovementMethod is needed for the ClickableSpan in the text to receive taps.
            flexTv.setMovementMethod(LinkMovementMethod.getInstance());
            flexTv.setVisibility(VISIBLE);
            SpannableString spanned = new SpanBuilder(StringUtils.getStringByPlaceHolder(getContext(), R.string.insurance_flex_non_refundable_tc_5_18, new String[]{"var1"}, new Object[]{clickTerm}))
                    .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Tapping the phrase opens the in-app webview route with the flex
                            // claim introduction URL as the url extra, then records a view of the
                            // intro screen.
                            RouterRequest.Builder builder = new RouterRequest.Builder(getContext(), "dravoro-h5://webview");
                            Map<String, Object> map = new HashMap<>();
                            map.put("url", InsuranceView.getFlexClaimIntroduceUrl());
                            builder.extraParams(map);
                            Cable.get().openInternal(builder.build());
                            GTMUtils.pushScreenName(ScreenConstant.DRAVORO_FLEX_INTRO_PAGE_SCREEN);
                        }
                    }, clickTerm))
                    .addStyle(new SpanBuilder.ForegroundColorStyle("#00699e", clickTerm))
                    .builder();
            flexTv.setText(spanned);
        } else {
            flexTv.setVisibility(GONE);
        }
        if (OrderBiz.hasInsuranceType(2, insuranceInfo)) {
            protectTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Built like the flex line: the same phrase is filled into the placeholder and
            // coloured the same way.
            SpannableString spanned = new SpanBuilder(
                    StringUtils.getStringByPlaceHolder(getContext(), R.string.insurance_protect_non_refundable_tc_5_18, new String[]{"var1"}, new Object[]{clickTerm}))
                    .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {

                        }
                    }, clickTerm))
                    .addStyle(new SpanBuilder.ForegroundColorStyle("#00699e", clickTerm))
                    .builder();
            protectTv.setText(spanned);
            protectTv.setVisibility(VISIBLE);
        } else {
            protectTv.setVisibility(GONE);
        }
    }


    /**
     * The callback is stored before delegating so that addExtraPaymentViews can reach it during
     * this same call.
     */
    public void setRefundData(OrderDetailBean.RefundInfo refundInfo, Function0<Void> callback) {
        this.callback = callback;
        setRefundData(refundInfo);
    }

    /**
     * refundData is assigned first because every update method below reads it.
     */
    public void setRefundData(OrderDetailBean.RefundInfo refundInfo) {
        this.refundData = refundInfo;
        updateAmount();
        updateGiftCard();
        updateCredit();
        updateCoupon();
        addExtraPaymentViews();
    }
}
