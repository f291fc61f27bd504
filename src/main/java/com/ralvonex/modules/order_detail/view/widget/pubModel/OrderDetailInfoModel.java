/*
 * Renders the price breakdown and action area of an order detail screen from one order result, as
 * an Epoxy model. bind() runs a fixed sequence of bind helpers. Each helper reads fields of the
 * result and sets text and visibility on views that ViewHolder looked up once. Five of the helpers
 * report whether they showed a breakdown row, and the totals block is shown only when at least one
 * did. Click handlers attached last open a coupon details dialog, a receipt web page, a cancel
 * confirmation that posts a cancellation request, or a franked-receipt flow that branches on the
 * elevy status. Cancellation casts the context to BaseActivity, and the elevy server check runs
 * only when the context is one.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.string_i18n.manager.resource.ContextExtenderKt;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;
import com.ralvonex.modules.order_detail.model.OrderDetailModelImpl;
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.order_detail.view.OrderDetailSubPriceView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailInfoModel extends EpoxyModelWithHolder<OrderDetailInfoModel.ViewHolder> {

    /**
     * Used for inflating views, resolving strings and colours, building dialogs and routing; the
     * cancellation path casts it to BaseActivity for the progress dialog and the response
     * callback.
     */
    public Context mContext;
    /**
     * Order data read by every bind helper and click handler; most of them dereference it without
     * a null check, so the model expects a non-null result.
     */
    private OrderDetailBean.Result result;
    /**
     * Created with each model and cleared in onViewDetachedFromWindow.
     */
    private CompositeDisposable disposables;

    public OrderDetailInfoModel(Context context, OrderDetailBean.Result result) {
        this.result = result;
        this.mContext = context;
        disposables = new CompositeDisposable();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_info;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        // The holder starts empty; its view references are filled by bindView once Epoxy inflates
        // the layout.
        return new ViewHolder();
    }

    /**
     * Caches every view the bind helpers touch, so bind() can run repeatedly on a recycled item
     * without searching the hierarchy again.
     */
    public class ViewHolder extends EpoxyHolder {
        PriceView totalPriceView;
        TextView totalPriceTitle;
        PriceView promotionPriceView;
        PriceView creditPriceView;
        PriceView grandPriceView;
        PriceView actualPaymentPriceView;
        RelativeLayout totalPriceLayout;
        RelativeLayout promotionLayout;
        TextView promotionCodeTv;
        TextView cancelBookingClick;
        TextView viewReceiptClick;
        LinearLayout cancelBookingLayout;
        LinearLayout viewReceiptLayout;
        TextView viewReceiptHintTv;
        RelativeLayout grandPriceLayout;
        RelativeLayout actualPaymentLayout;
        RelativeLayout creditLayout;
        LinearLayout totalLayout;
        LinearLayout refundInfoLayout;
        TextView refundCreditCountTv;
        PriceView refundCreditPriceView;
        PriceView refundCouponPriceView;
        TextView refundCouponTv;
        RelativeLayout refundCouponLayout;
        RelativeLayout refundCreditLayout;
        CustomLinearLayout railSubPrice;
        CustomLinearLayout srvSubPrice;
        RelativeLayout giftCardLayout;
        PriceView giftCardPriceView;
        TextView paymentAmountTitle;
        ConstraintLayout refundGiftCardLayout;
        PriceView refundGiftCardPriceView;
        LinearLayout viewELevyLayout;
        TextView viewELevyClick;

        @Override
        public void bindView(View itemView) {
            // Each id must exist in the layout; if one is absent the field stays null and the bind
            // helper that uses it fails on its first call.
            totalPriceView = itemView.findViewById(R.id.total_price_view);
            totalPriceTitle = itemView.findViewById(R.id.total_price_title);
            promotionPriceView = itemView.findViewById(R.id.promotion_price_view);
            creditPriceView = itemView.findViewById(R.id.credit_price_view);
            grandPriceView = itemView.findViewById(R.id.grand_price_view);
            actualPaymentPriceView = itemView.findViewById(R.id.actual_payment_price_view);
            promotionCodeTv = itemView.findViewById(R.id.promotion_code_tv);
            cancelBookingClick = itemView.findViewById(R.id.cancel_booking_click);
            viewReceiptClick = itemView.findViewById(R.id.view_recipt_click);
            cancelBookingLayout = itemView.findViewById(R.id.cancel_booking_layout);
            promotionLayout = itemView.findViewById(R.id.promotion_layout);
            creditLayout = itemView.findViewById(R.id.credit_layout);
            viewReceiptLayout = itemView.findViewById(R.id.view_recipt_layout);
            viewReceiptHintTv = itemView.findViewById(R.id.view_recipt_hint_tv);
            totalLayout = itemView.findViewById(R.id.total_layout);
            totalPriceLayout = itemView.findViewById(R.id.total_price_layout);
            grandPriceLayout = itemView.findViewById(R.id.grand_price_layout);
            actualPaymentLayout = itemView.findViewById(R.id.actual_payment_layout);
            refundInfoLayout = itemView.findViewById(R.id.refund_info_layout);
            railSubPrice = itemView.findViewById(R.id.rail_sub_price);
            srvSubPrice = itemView.findViewById(R.id.srv_sub_price);
            refundCreditCountTv = itemView.findViewById(R.id.refund_credit_count_tv);
            refundCreditPriceView = itemView.findViewById(R.id.refund_credit_price_view);
            refundCouponPriceView = itemView.findViewById(R.id.refund_coupon_price_view);
            refundCouponTv = itemView.findViewById(R.id.refund_coupon_tv);
            refundCouponLayout = itemView.findViewById(R.id.refund_coupon_layout);
            refundCreditLayout = itemView.findViewById(R.id.refund_credit_layout);
            giftCardLayout = itemView.findViewById(R.id.gift_card_layout);
            giftCardPriceView = itemView.findViewById(R.id.gift_card_price_view);
            paymentAmountTitle = itemView.findViewById(R.id.payment_amount_title);
            refundGiftCardLayout = itemView.findViewById(R.id.refund_gift_card_layout);
            refundGiftCardPriceView = itemView.findViewById(R.id.refund_gift_card_price_view);
            viewELevyLayout = itemView.findViewById(R.id.view_e_levy_layout);
            viewELevyClick = itemView.findViewById(R.id.view_e_levy_click);
        }
    }

    public interface ClickListener {
        void onClickViewElevy(String orderNo, String bookingNo);
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindTotalPrice(holder);
        // Each of these five helpers returns true only when it made at least one breakdown row
        // visible; the results are combined below to decide on the totals block.
        boolean isSrvDiscount = bindSrvPrice(holder);
        boolean isCouponDiscount = bindCouponDiscount(holder);
        boolean isCredit = bindCreditDiscount(holder);
        boolean isGiftCard = bindWalletPrice(holder);
        boolean isRailSubPrice = bindSettlementSubPrices(holder);
        //无明细条目不显示明细
        if (isCouponDiscount || isCredit || isGiftCard || isRailSubPrice || isSrvDiscount) {
            // For example, if only credit_discount is "5", isCredit is true and the block shows;
            // if all five are false the whole block is hidden even though the total and grand
            // price rows are always bound.
            holder.totalLayout.setVisibility(View.VISIBLE);
        } else {
            holder.totalLayout.setVisibility(View.GONE);
        }
        bindActualPayment(holder);
        bindFontStyles(holder);
        bindGrandPrice(holder);
        bindRefundInfo(holder);
        bindReceiptButton(holder);
        bindCancelBooking(holder);
        bindElevy(holder);
        // Listeners are reattached on every bind, so each handler reads the result this model
        // holds rather than one from an earlier binding of the recycled view.
        bindClickListeners(holder);
    }

    /**
     * Builds one OrderDetailSubPriceView per entry, in list order, passing isPlus through to each
     * view; a null list yields an empty list, so the caller can add the result without a check.
     */
    private List buildSubPriceViews(List<OrderDetailBean.SubPrice> subPrices, boolean isPlus) {
        List priceViews = new ArrayList();
        if (subPrices == null) {
            return priceViews;
        }
        for (int i = 0; i < subPrices.size(); i++) {
            OrderDetailBean.SubPrice subPrice = subPrices.get(i);
            OrderDetailSubPriceView subPriceView = new OrderDetailSubPriceView(mContext);
            subPriceView.setData(subPrice, isPlus);
            priceViews.add(subPriceView);
        }
        return priceViews;
    }

    private void bindTotalPrice(ViewHolder holder) {
        // The total row is always shown, priced in prefer_currency.
        holder.totalPriceLayout.setVisibility(View.VISIBLE);
        holder.totalPriceView.setPrice(result.total_amount, result.prefer_currency);
        // The title depends on the first ticket's template; with a null or empty ticket list the
        // title is not set here, so it keeps whatever text the view already had.
        if (result.tickets != null && result.tickets.size() > 0) {
            if (ActivityTemplateIdConstants.isRailEurope(result.tickets.get(0).activity_template_id)) {
                holder.totalPriceTitle.setText(mContext.getString(R.string.europe_rail_solutions_detail_ticket_fee));
            } else {
                holder.totalPriceTitle.setText(mContext.getString(R.string.order_detail_total_price));
            }
        }
    }

    /**
     * When srv_price is null, srvSubPrice is neither cleared nor hidden here and the method
     * returns false.
     */
    private boolean bindSrvPrice(ViewHolder holder) {
        boolean isShowSrvPrice = false;
        if (result.srv_price != null) {
            // Cleared first so rebinding a recycled view does not stack duplicate rows.
            holder.srvSubPrice.removeAllViews();

            // A row is added only when the string converts to a value above zero; "0" or "0.00"
            // adds nothing, while "12.5" adds a discount row in prefer_currency.
            if (result.srv_price.srv_discount != null && !TextUtils.isEmpty(result.srv_price.srv_discount) && CommonUtil.convertStringToBigDecimal(result.srv_price.srv_discount).compareTo(BigDecimal.ZERO) > 0) {
                isShowSrvPrice = true;
                OrderDetailSubPriceView subPriceView = new OrderDetailSubPriceView(mContext);
                subPriceView.setData(ContextExtenderKt.getStyleString(mContext, R.string.srv_discount_name).toString(), result.srv_price.srv_discount, result.prefer_currency, true, true);
                holder.srvSubPrice.addView(subPriceView);
            }

            // Same rule as above for the minor discount; either row alone is enough to show the
            // container.
            if (result.srv_price.minor_discount != null && !TextUtils.isEmpty(result.srv_price.minor_discount) && CommonUtil.convertStringToBigDecimal(result.srv_price.minor_discount).compareTo(BigDecimal.ZERO) > 0) {
                isShowSrvPrice = true;
                OrderDetailSubPriceView subPriceView = new OrderDetailSubPriceView(mContext);
                subPriceView.setData(ContextExtenderKt.getStyleString(mContext, R.string.srv_minor_discount_name).toString(), result.srv_price.minor_discount, result.prefer_currency, true, true);
                holder.srvSubPrice.addView(subPriceView);
            }

            //无明细条目不显示明细
            if (isShowSrvPrice) {
                holder.srvSubPrice.setVisibility(View.VISIBLE);
            } else {
                holder.srvSubPrice.setVisibility(View.GONE);
            }
        }
        return isShowSrvPrice;
    }

    private boolean bindSettlementSubPrices(ViewHolder holder) {
        // A non-empty list shows the container and rebuilds its children; a null or empty list
        // hides it.
        if (result.settlement_sub_price_items != null && result.settlement_sub_price_items.size() > 0) {
            holder.railSubPrice.setVisibility(View.VISIBLE);
            // Cleared before adding for the same reason as the service price rows: recycled views
            // keep their old children.
            holder.railSubPrice.removeAllViews();
            holder.railSubPrice.addViews(buildSubPriceViews(result.settlement_sub_price_items, true));
            return true;
        } else {
            holder.railSubPrice.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean bindCouponDiscount(ViewHolder holder) {
        // All four conditions must hold. The discount conversion uses -1.0 as its fallback and
        // accepts values >= 0, so "0" still shows the promo row, while a value that fails to
        // convert is treated as -1 and hides it. coupon_detail must be present and hasCouponCode
        // must pass.
        if (!TextUtils.isEmpty(result.coupon_discount) && StringUtils.convertToDouble(result.coupon_discount, -1.0) >= 0 && result.coupon_detail != null && hasCouponCode()) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
            // The label and the code are joined with one space, for example the promo label
            // followed by " SUMMER10".
            String code = mContext.getString(R.string.order_detail_promo_code) + " " + result.coupon_code;
            holder.promotionCodeTv.setText(code);
            holder.promotionPriceView.setSubPrice(result.prefer_currency, result.coupon_discount);
            return true;
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean hasCouponCode() {
        // True only for a non-null result whose coupon code is non-empty; null and "" both give
        // false.
        if (result != null && result.coupon_code != null && !TextUtils.isEmpty(result.coupon_code)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean bindCreditDiscount(ViewHolder holder) {
        // Unlike the coupon rule, the fallback is 0.0 and the test is strictly greater than zero,
        // so a credit discount of "0" hides the row.
        if (!TextUtils.isEmpty(result.credit_discount) && StringUtils.convertToDouble(result.credit_discount, 0.0) > 0) {
            holder.creditLayout.setVisibility(View.VISIBLE);
            holder.creditPriceView.setSubPrice(result.prefer_currency, result.credit_discount);
            return true;
        } else {
            holder.creditLayout.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean bindWalletPrice(ViewHolder holder) {
        // There is no emptiness check here; the row depends only on the converted value, with 0.0
        // passed as the fallback, being above zero.
        if (StringUtils.convertToDouble(result.total_wallet_money, 0.0) > 0) {
            holder.giftCardLayout.setVisibility(View.VISIBLE);
            holder.giftCardPriceView.setSubPrice(result.prefer_currency, result.total_wallet_money);
            return true;
        } else {
            holder.giftCardLayout.setVisibility(View.GONE);
            return false;
        }
    }

    private void bindGrandPrice(ViewHolder holder) {
        // The grand price row is always shown, using total_pay_amount in prefer_currency.
        holder.grandPriceLayout.setVisibility(View.VISIBLE);
        holder.grandPriceView.setPrice(result.total_pay_amount, result.prefer_currency);
    }

    /**
     * Refund details apply only to orders whose status is exactly "Expired" and that carry return
     * info. Each of the coupon, credit and wallet parts is shown on its own. refundInfoLayout is
     * made visible by whichever part qualifies, and stays hidden when none does.
     */
    private void bindRefundInfo(ViewHolder holder) {
        if (result.order_expired_return_info != null && TextUtils.equals(result.order_status, "Expired")) {
            OrderDetailBean.OrderExpireRefundInfo orderExpiredReturnInfo = result.order_expired_return_info;
            // Hidden first so that only a part qualifying in this binding can reveal it; a
            // recycled view may still be visible from an earlier order.
            holder.refundInfoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderExpiredReturnInfo.return_coupon_code)) {
                holder.refundInfoLayout.setVisibility(View.VISIBLE);
                holder.refundCouponLayout.setVisibility(View.VISIBLE);
                holder.refundCouponTv.setText(orderExpiredReturnInfo.return_coupon_code);
                holder.refundCouponPriceView.setPrice(orderExpiredReturnInfo.return_coupon_discount, result.prefer_currency);
            } else {
                holder.refundCouponLayout.setVisibility(View.GONE);
            }
            // The credit count is numeric, so it is compared directly; the count and its money
            // value are shown in separate views.
            if (orderExpiredReturnInfo.return_credit_amount > 0) {
                holder.refundInfoLayout.setVisibility(View.VISIBLE);
                holder.refundCreditLayout.setVisibility(View.VISIBLE);
                holder.refundCreditCountTv.setText(String.valueOf(orderExpiredReturnInfo.return_credit_amount));
                holder.refundCreditPriceView.setPrice(orderExpiredReturnInfo.return_credit_discount, result.prefer_currency);
            } else {
                holder.refundCreditLayout.setVisibility(View.GONE);
            }
            // The wallet refund is a string and passes only when it converts to a value above
            // zero, with 0.0 as the fallback.
            if (StringUtils.convertToDouble(orderExpiredReturnInfo.return_wallet_money, 0.0) > 0) {
                holder.refundInfoLayout.setVisibility(View.VISIBLE);
                holder.refundGiftCardLayout.setVisibility(View.VISIBLE);
                holder.refundGiftCardPriceView.setPrice(orderExpiredReturnInfo.return_wallet_money, result.prefer_currency);
            } else {
                holder.refundGiftCardLayout.setVisibility(View.GONE);
            }
        } else {
            holder.refundInfoLayout.setVisibility(View.GONE);
        }
    }

    private void bindFontStyles(ViewHolder holder) {
        // When the display and payment currencies differ and no wallet money was used, the payment
        // title and grand price are demoted to 14sp in the price-guarantee colour, with normal
        // weight; in every other case they use 16sp bold in the title colour.
        if (!TextUtils.equals(result.prefer_currency, result.pay_currency) &&
                !(StringUtils.convertToDouble(result.total_wallet_money, 0.0) > 0)) {
            holder.paymentAmountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.paymentAmountTitle.setTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
            holder.grandPriceView.setNormalFontStyle();
            holder.grandPriceView.setTextSizeSP(14);
            holder.grandPriceView.setTextColor(R.color.activity_price_guarantee);
        } else {
            holder.paymentAmountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.paymentAmountTitle.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            holder.grandPriceView.setBoldFontStyle();
            holder.grandPriceView.setTextSizeSP(16);
            holder.grandPriceView.setTextColor(R.color.activity_title);
        }
    }

    private void bindReceiptButton(ViewHolder holder) {
        // There are three outcomes: "UnconfirmedOrCanceled" shows only the hint text, "OK" shows
        // only the receipt button, and any other value, including null, hides both.
        if (TextUtils.equals(result.receipt_status, "UnconfirmedOrCanceled")) {
            holder.viewReceiptHintTv.setVisibility(View.VISIBLE);
            holder.viewReceiptLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(result.receipt_status, "OK")) {
            holder.viewReceiptHintTv.setVisibility(View.GONE);
            holder.viewReceiptLayout.setVisibility(View.VISIBLE);
            holder.viewReceiptClick.setText(mContext.getString(R.string.orderlv_view_receipt));
        } else {
            holder.viewReceiptLayout.setVisibility(View.GONE);
            holder.viewReceiptHintTv.setVisibility(View.GONE);
        }
    }

    private void bindCancelBooking(ViewHolder holder) {
        // Cancelling is offered only while the order status is exactly "WaitPay".
        if (TextUtils.equals(result.order_status, "WaitPay")) {
            holder.cancelBookingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cancelBookingLayout.setVisibility(View.GONE);
        }
    }

    private void bindActualPayment(ViewHolder holder) {
        // The layout params object is changed in place, and the margin is chosen together with
        // visibility.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.actualPaymentLayout.getLayoutParams();
        // The row is hidden when both currencies match or when the user's paid amount is not above
        // zero. For example, prefer_currency USD, pay_currency EUR and user_total_pay_amount
        // "105.20" show the row with a 4dp top margin, priced in EUR.
        if (TextUtils.equals(result.prefer_currency, result.pay_currency) ||
                !(StringUtils.convertToDouble(result.user_total_pay_amount, 0.0) > 0)) {
            params.topMargin = CommonUtil.dip2px(mContext, 16);
            holder.actualPaymentLayout.setVisibility(View.GONE);
        } else {
            params.topMargin = CommonUtil.dip2px(mContext, 4);
            holder.actualPaymentLayout.setLayoutParams(params);
            holder.actualPaymentPriceView.setPrice(result.user_total_pay_amount, result.pay_currency);
            holder.actualPaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindElevy(ViewHolder holder) {
        OrderDetailBean.ElevyInfo elevyInfo = result.elevy;
        // The button label depends on the status. Status 5 and status 10 share the view label, 0
        // uses the issue label and 1 uses the processing label. Any other status leaves the label
        // from the layout or from a previous bind.
        if (elevyInfo != null && elevyInfo.isElevy()) {
            holder.viewELevyLayout.setVisibility(View.VISIBLE);
            if (elevyInfo.getStatus() == 5) {
                holder.viewELevyClick.setText(mContext.getString(R.string.view_franked_receipt_5_22));
            } else if (elevyInfo.getStatus() == 0) {
                holder.viewELevyClick.setText(mContext.getString(R.string.issue_franked_receipt_5_22));
            } else if (elevyInfo.getStatus() == 1) {
                holder.viewELevyClick.setText(mContext.getString(R.string.processing_franked_receipt_5_22));
            } else if (elevyInfo.getStatus() == 10) {
                holder.viewELevyClick.setText(mContext.getString(R.string.view_franked_receipt_5_22));
            }
        } else {
            holder.viewELevyLayout.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(ViewHolder holder) {
        // The dialog is built fresh on each tap from coupon_detail, with each field prefixed by
        // its localized label. The expiry label is joined to the date without a separator, while
        // the other labels add a space.
        holder.promotionCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View customView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_coupon, null);
                TextView discountDescTv = customView.findViewById(R.id.discount_desc_tv);
                TextView couponTypeTv = customView.findViewById(R.id.coupon_type_tv);
                TextView applicableConditionTv = customView.findViewById(R.id.applicable_condition_tv);
                TextView expireDateTv = customView.findViewById(R.id.expire_date_tv);
                TextView couponCodeTv = customView.findViewById(R.id.coupon_code_tv);
                String expireDate = mContext.getString(R.string.coupon_expire_date);
                String applicableTo = mContext.getString(R.string.coupon_applicable_to);
                String promoCode = mContext.getString(R.string.coupon_promo_code);
                OrderDetailBean.CouponDetail couponDetail = result.coupon_detail;
                expireDateTv.setText(expireDate + couponDetail.end_date);
                discountDescTv.setText(couponDetail.discount_desc);
                couponCodeTv.setText(promoCode + " " + couponDetail.code);
                couponTypeTv.setText(couponDetail.special_desc);
                applicableConditionTv.setText(applicableTo + " " + couponDetail.desc);
                new DravoroMaterialDialog.Builder(mContext)
                        .customView(customView, false)
                        .positiveButton(mContext.getString(R.string.dialog_close_click), null)
                        .build().show();
                // The analytics event is sent after the dialog is shown.
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Promo Code Details Icon Clicked");
            }
        });

        holder.viewReceiptClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again here because the listener is attached whatever the
                // status; only "OK" opens the receipt.
                if (TextUtils.equals(result.receipt_status, "OK")) {
                    RouterRequest.Builder builder = new RouterRequest.Builder(mContext, "dravoro-h5://webview");
                    Map<String, Object> params = new HashMap<>();
                    // The receipt page address is built from the order guid, the user language and
                    // the first booking number, then opened in the in-app web view route.
                    params.put("url", HMApi.getViewReceiptUrl(mContext, result.order_guid, result.user_language, result.getFirstBookingNo()));
                    builder.extraParams(params);
                    Cable.get().openInternal(builder.build());
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "View Receipt Button Clicked");
                }
            }
        });

        holder.cancelBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens first. The tracking event then depends on whether
                // the first ticket belongs to a gift card template.
                showCancelDialog();

                List<OrderDetailBean.Ticket> ticketList = result.tickets;
                if (ticketList != null && !ticketList.isEmpty() && ActivityTemplateIdConstants.isGiftCard(ticketList.get(0).activity_template_id)) {
                    GTMUtils.pushEvent("Gift Card Order Screen", "Cancel Booking Button Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Cancel Booking Clicked");
                }
            }
        });

        holder.viewELevyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailBean.ElevyInfo elevyInfo = result.elevy;
                if (elevyInfo != null && elevyInfo.isElevy()) {
                    // The branches follow the labels set in bindElevy. Status 5 asks the server
                    // before opening the receipt, and 0 opens the native traveler page with the
                    // order number and start_path "order_detail". Status 1 shows a processing
                    // notice and 10 shows a contact-support notice. Other statuses do nothing.
                    if (elevyInfo.getStatus() == 5) {
                        //检查后再跳转
                        checkElevyStatus(result.order_no);
                    } else if (elevyInfo.getStatus() == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("order_no", result.order_no);
                        params.put("start_path", "order_detail");
                        Cable.get().openInternal(new RouterRequest.Builder(mContext, "dravoro-native://consume_platform/elevy_add_travelers_page").extraParams(params).build());
                    } else if (elevyInfo.getStatus() == 1) {
                        new DravoroMaterialDialog.Builder(mContext)
                                .content(mContext.getString(R.string.processing_franked_receipt_dialog_content_5_22))
                                .positiveButton(mContext.getString(R.string.order_submit_yes), null)
                                .build().show();
                    } else if (elevyInfo.getStatus() == 10) {
                        new DravoroMaterialDialog.Builder(mContext)
                                .content(mContext.getString(R.string.receipt_fail_contact_support_5_22))
                                .positiveButton(mContext.getString(R.string.order_submit_yes), null)
                                .build().show();
                    }
                }
            }
        });
    }

    /**
     * A new OrderDetailModelImpl is created per call. When the context is not a BaseActivity, the
     * method neither shows a progress dialog nor sends the check.
     */
    private void checkElevyStatus(String orderNo) {
        OrderDetailModelImpl modelImpl = new OrderDetailModelImpl();
        if (mContext instanceof BaseActivity) {
            BaseActivity activity = ((BaseActivity) mContext);
            activity.showMdProgressDialog();
            // The activity is passed as the owner of the observation, and the progress dialog
            // shown just above is dismissed in each of the four overrides below.
            modelImpl.checkElevyStatus(orderNo).observe(activity, new AbstractObserver<CheckElevyStatusBean>(null) {
                @Override
                public void dealSuccess(@NonNull CheckElevyStatusBean bean) {
                    super.dealSuccess(bean);
                    // A fresh status of -1 shows a toast and reloads the order detail. A status of
                    // 5 opens the franked receipt page in the web view. Any other status only
                    // closes the progress dialog.
                    int status = bean.getResult().getStatus();
                    if (status == -1) {
                        ToastUtil.showToast(mContext, R.string.receipt_booking_cancel_5_22);
                        NewOrderDetailActivity.refreshOrderDetail(mContext);
                    } else if (status == 5) {
                        // The receipt address uses the order number passed in, together with the
                        // first booking number and user language of the current result.
                        String elevyUrl = HMApi.getElevyUrl(mContext, orderNo, result.getFirstBookingNo(), result.user_language);
                        RouterRequest.Builder builder = new RouterRequest.Builder(mContext, "dravoro-h5://webview");
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", elevyUrl);
                        builder.extraParams(params);
                        Cable.get().openInternal(builder.build());
                    }
                    // Dismissed after either branch, so a status with no action still clears the
                    // progress dialog.
                    activity.dismissMdProgressDialog();
                }

                @Override
                public boolean dealFailed(Resource<CheckElevyStatusBean> resource) {
                    // Each failure path dismisses the dialog first and then returns the base
                    // class's answer about whether the failure was handled.
                    activity.dismissMdProgressDialog();
                    return super.dealFailed(resource);
                }

                @Override
                public boolean dealNotLogin(Resource<CheckElevyStatusBean> resource) {
                    activity.dismissMdProgressDialog();
                    return super.dealNotLogin(resource);
                }

                @Override
                public boolean dealOtherError(Resource<CheckElevyStatusBean> resource) {
                    activity.dismissMdProgressDialog();
                    return super.dealOtherError(resource);
                }
            });
        }

    }


    /**
     * Only the positive button triggers the cancellation request; the negative button just closes
     * the dialog.
     */
    private void showCancelDialog() {
        new DravoroMaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.cancel_payment_text))
                .content(mContext.getString(R.string.will_cancel_this_booking))
                .positiveButton(mContext.getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        cancelPendingOrder();
                    }
                })
                .negativeButton(mContext.getString(R.string.dialog_order_go_back), null)
                .build().show();
    }

    /**
     * The context is cast to BaseActivity without a check. This path is reached only from the
     * cancel dialog, and that is shown only while the order status is "WaitPay".
     */
    private void cancelPendingOrder() {
        ((BaseActivity) mContext).showMdProgressDialog();
        // The cancellation is posted with parameters built from the order guid; a success reloads
        // both the order detail and the order list.
        DravoroHttpUtils.post(HMApi.cancelPendingOrder(), HMApi.getCancelBookingParams(result.order_guid), new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, ((BaseActivity) mContext)) {
            @Override
            public void onSuccess(ChaseBookingBean bean) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                NewOrderDetailActivity.refreshOrderDetailAndList(mContext);
            }

            @Override
            public void onFailed(HttpException error, @NonNull String resultStr) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                // Expiry error codes open the expiry dialog, which is given the first ticket's
                // template id, and return true. Other codes return false, leaving the error to the
                // response's own handling.
                if (OrderConstant.isExpireCode(error.code)) {
                    DialogManager.showExpireDialog(mContext, error.message, error.code, getActivityTemplateId());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                // Returning true after dismissing the progress dialog marks the not-logged-in
                // error as handled here.
                return true;
            }
        });
    }

    /**
     * Returns the first ticket's template id, or 0 when the ticket list is null or empty.
     */
    private int getActivityTemplateId() {
        List<OrderDetailBean.Ticket> ticketList = result.tickets;
        if (ticketList != null && ticketList.size() > 0) {
            return result.tickets.get(0).activity_template_id;
        } else {
            return 0;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the model's disposables when its view leaves the window.
        disposables.clear();
    }

}
