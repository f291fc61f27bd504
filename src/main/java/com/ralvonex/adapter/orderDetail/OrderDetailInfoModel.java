/*
 * Renders the payment summary card of an order detail screen as an Epoxy model, filling a holder
 * of price rows, refund rows, receipt and cancel controls from one OrderDetailBean.Result given at
 * construction. Each bind sets the visibility of every section from that result in a fixed
 * sequence of helper calls. Several helpers repeat the same two tests: whether the preferred and
 * pay currencies match, and whether total_wallet_money is above zero. As a result, the
 * actual-payment row, the styling of the amount due and the gift card block switch together. Click
 * listeners open a coupon dialog, a receipt web page, a support screen, or a cancel confirmation
 * that may post a cancel request and refresh the order screens.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;
import com.ralvonex.base.BaseActivity;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.ralvonex.userinfo.AskDravoroActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one order result and one context for its whole life. The context inflates dialogs and
 * starts activities, and on the cancel path it is cast to BaseActivity, which shows the progress
 * dialog and is handed to the response callback.
 */
public class OrderDetailInfoModel extends EpoxyModelWithHolder<OrderDetailInfoModel.ViewHolder> {

    /**
     * Data source for every bind and every click. It is set only in the constructor, so showing a
     * changed order takes a new model.
     */
    private OrderDetailBean.Result mResult;
    /**
     * Public, and read by the anonymous listeners through the outer instance. It must be a
     * BaseActivity whenever the cancel request runs, because cancelPendingOrder casts it.
     */
    public Context mContext;
    /**
     * Cleared in onViewDetachedFromWindow. CompositeDisposable.clear disposes what it holds but
     * leaves the container usable for later additions.
     */
    private CompositeDisposable mCompositeDisposable;

    public OrderDetailInfoModel(Context context, OrderDetailBean.Result result) {
        mResult = result;
        mContext = context;
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    protected OrderDetailInfoModel.ViewHolder createNewHolder(ViewParent parent) {
        // Epoxy inflates getDefaultLayout and then calls bindView on this holder, so its fields
        // are empty until that call.
        return new OrderDetailInfoModel.ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must contain every id looked up in ViewHolder.bindView. A missing id yields
        // null, and the first setVisibility on that field would throw.
        return R.layout.view_order_detail_info;
    }

    /**
     * Caches view references once per inflated layout, so repeated binds on a recycled view do not
     * search the tree again.
     */
    class ViewHolder extends EpoxyHolder {
        PriceView mTotalPrice, mPromotionPrice, mCreditPrice, mGrandPrice, mActualPaymentPrice;
        TextView mPromotionCodeTv, mCancelBookingClick, mViewReciptClick, mAskDravoroClick, mCreditCountTv, mRefundCouponTv, mGiftChangeTv,
                mViewReciotHint, mTotalPriceTitle, mPaymentAmountTitleTv;
        PriceView mCreditPriceView, mCouponPriceView, mGiftCardPriceView, mRefundGiftCardPriceView, mCreditCardPriceView;
        LinearLayout mCancelBookingLayout, mRefundInfoLayout, mViewReciptLayout, mTotalLayout, mCashSpecialLayout;
        RelativeLayout mPromotionLayout, mCreditLayout, mTotalPriceLayout, mGrandPriceLayout, mRefundCreditLayout, mActualPaymentLayout, mRefundCouponLayout;
        CustomLinearLayout mSubPriceLayout, mTransferPriceLayout;
        ConstraintLayout mGiftCardLayout, mCreditCardLayout, mRefundGiftCardLayout;

        @Override
        protected void bindView(View view) {
            mTotalPrice = view.findViewById(R.id.total_price_view);
            mTotalPriceTitle = view.findViewById(R.id.total_price_title);
            mPromotionPrice = view.findViewById(R.id.promotion_price_view);
            mCreditPrice = view.findViewById(R.id.credit_price_view);
            mGrandPrice = view.findViewById(R.id.grand_price_view);
            mActualPaymentPrice = view.findViewById(R.id.actual_payment_price_view);
            mPromotionCodeTv = view.findViewById(R.id.promotion_code_tv);
            mCancelBookingClick = view.findViewById(R.id.cancel_booking_click);
            mViewReciptClick = view.findViewById(R.id.view_recipt_click);
            mAskDravoroClick = view.findViewById(R.id.ask_dravoro_click);
            mCancelBookingLayout = view.findViewById(R.id.cancel_booking_layout);
            mPromotionLayout = view.findViewById(R.id.promotion_layout);
            mCreditLayout = view.findViewById(R.id.credit_layout);
            mViewReciptLayout = view.findViewById(R.id.view_recipt_layout);
            mViewReciotHint = view.findViewById(R.id.view_recipt_hint_tv);
            mTotalLayout = view.findViewById(R.id.total_layout);
            mTotalPriceLayout = view.findViewById(R.id.total_price_layout);
            mGrandPriceLayout = view.findViewById(R.id.grand_price_layout);
            mActualPaymentLayout = view.findViewById(R.id.actual_payment_layout);
            mRefundInfoLayout = view.findViewById(R.id.refund_info_layout);
            mSubPriceLayout = view.findViewById(R.id.rail_sub_price);
            mCreditCountTv = view.findViewById(R.id.refund_credit_count_tv);
            mCreditPriceView = view.findViewById(R.id.refund_credit_price_view);
            mCouponPriceView = view.findViewById(R.id.refund_coupon_price_view);
            mRefundCouponTv = view.findViewById(R.id.refund_coupon_tv);
            mRefundCouponLayout = view.findViewById(R.id.refund_coupon_layout);
            mRefundCreditLayout = view.findViewById(R.id.refund_credit_layout);
            mCashSpecialLayout = view.findViewById(R.id.cash_special_instruction_layout);
            mGiftCardLayout = view.findViewById(R.id.gift_card_layout);
            mCreditCardLayout = view.findViewById(R.id.credit_card_layout);
            mGiftCardPriceView = view.findViewById(R.id.gift_card_price_view);
            mCreditCardPriceView = view.findViewById(R.id.credit_card_price_view);
            mGiftChangeTv = view.findViewById(R.id.gift_currency_change_tv);
            mPaymentAmountTitleTv = view.findViewById(R.id.payment_amount_title);
            mRefundGiftCardLayout = view.findViewById(R.id.refund_gift_card_layout);
            mRefundGiftCardPriceView = view.findViewById(R.id.refund_gift_card_price_view);
            mTransferPriceLayout = view.findViewById(R.id.transfer_price_layout);
        }
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        super.bind(viewHolder);
        initTotalPrice(viewHolder);
        boolean couponDiscount = showCouponDiscount(viewHolder);
        boolean creditDiscount = showCreditDiscount(viewHolder);
        boolean railSubPrice = showRailSubPrice(viewHolder);
        showTransferSubPrice(viewHolder);
        // showTransferSubPrice returns nothing, so its outcome is read again here through
        // noTransferPrice.
        if (!couponDiscount && !creditDiscount && !railSubPrice && noTransferPrice()) {
            viewHolder.mTotalLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
        }
        setActualPayment(viewHolder);
        setPaymentAmountFontStyle(viewHolder);
        setUserShouldPayAmount(viewHolder);
        setGiftCredit(viewHolder);
        initRefundInfo(viewHolder);
        initViewRecipt(viewHolder);
        initCancelBooking(viewHolder);
        initEvent(viewHolder);

    }

    /**
     * True for a null or empty transfer list. initTotalPrice and showTransferSubPrice both use it,
     * so an order with transfer items shows those rows in place of the single total row.
     */
    private boolean noTransferPrice() {
        return mResult.transfer_sub_price_items == null || mResult.transfer_sub_price_items.size() == 0;
    }

    /**
     * Old rows are removed before new ones are added, because a recycled holder may still carry
     * rows from the previous bind. Each SubPrice becomes one row built with isRail false.
     */
    private void showTransferSubPrice(ViewHolder viewHolder) {
        if (noTransferPrice()) {
            viewHolder.mTransferPriceLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mTransferPriceLayout.removeAllViews();
            viewHolder.mTransferPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.mTransferPriceLayout.addViews(getSubPriceView(mResult.transfer_sub_price_items,false));
        }

    }

    private void setUserShouldPayAmount(ViewHolder viewHolder) {
        // The grand total row is always visible and always priced in the preferred currency,
        // whichever currency was charged.
        viewHolder.mGrandPriceLayout.setVisibility(View.VISIBLE);
        viewHolder.mGrandPrice.setPrice(mResult.total_payment_amount, mResult.prefer_currency);
    }

    /**
     * Shows a second amount in the pay currency only when that currency differs from the preferred
     * one and no wallet money was used. For example, matching currencies hide the row and set a
     * 16dp margin. Differing currencies with total_wallet_money "0" show user_total_pay_amount
     * with a 4dp margin. Differing currencies with wallet "25" hide the row, and setGiftCredit
     * explains the converted charge instead.
     */
    private void setActualPayment(ViewHolder viewHolder) {
        // The cast requires the row's parent to be a LinearLayout. topMargin is written into the
        // view's own params object; only the visible branch calls setLayoutParams, which requests
        // a layout pass with it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mActualPaymentLayout.getLayoutParams();
        if (TextUtils.equals(mResult.prefer_currency, mResult.pay_currency)) {
            layoutParams.topMargin = CommonUtil.dip2px(mContext, 16);
            viewHolder.mActualPaymentLayout.setVisibility(View.GONE);
        } else {
            layoutParams.topMargin = CommonUtil.dip2px(mContext, 4);
            if (StringUtils.convertToDouble(mResult.total_wallet_money, 0) <= 0) {
                viewHolder.mActualPaymentLayout.setLayoutParams(layoutParams);
                viewHolder.mActualPaymentPrice.setPrice(mResult.user_total_pay_amount, mResult.pay_currency);
                viewHolder.mActualPaymentLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mActualPaymentLayout.setVisibility(View.GONE);
            }
        }

    }

    private void setGiftCredit(ViewHolder viewHolder) {
        // Wallet money is shown whenever it is above zero. The card part appears only when
        // total_pay_amount is also positive, and the conversion note only when the card was
        // charged in a currency other than the preferred one. For example, wallet 20 and card 30
        // in the same currency show both rows without a note, while wallet 20 and card 0 show the
        // wallet row alone.
        if (StringUtils.convertToDouble(mResult.total_wallet_money, 0) > 0) {
            viewHolder.mCashSpecialLayout.setVisibility(View.VISIBLE);
            viewHolder.mGiftCardPriceView.setPrice(mResult.total_wallet_money, mResult.prefer_currency);
            if (StringUtils.convertToDouble(mResult.total_pay_amount, 0) > 0) {
                viewHolder.mCreditCardLayout.setVisibility(View.VISIBLE);
                viewHolder.mCreditCardPriceView.setPrice(mResult.total_pay_amount, mResult.prefer_currency);
                if (!TextUtils.equals(mResult.prefer_currency, mResult.pay_currency)) {
                    viewHolder.mGiftChangeTv.setVisibility(View.VISIBLE);
                    // Fills the template's currency and amount placeholders, each padded with
                    // spaces. It then hands getColorString the currency-plus-amount text to color
                    // inside that filled string.
                    SpannableStringBuilder giftDescString = com.ralvonex.utils.StringUtils.getColorString(
                            StringUtils.getStringByPlaceHolder(mContext, R.string.gift_card_order_currency_change_desc, new String[]{"currency", "amount"},
                                    new String[]{" " + mResult.pay_currency + " ", StringUtils.formateThousandth(mResult.user_total_pay_amount) + " "}),
                            mResult.pay_currency + " " + StringUtils.formateThousandth(mResult.user_total_pay_amount),
                            "#dd000000");

                    viewHolder.mGiftChangeTv.setText(giftDescString);
                } else {
                    viewHolder.mGiftChangeTv.setVisibility(View.GONE);
                }
            } else {
                // The conversion note is hidden as well, since nothing charged to a card leaves no
                // converted amount to explain.
                viewHolder.mCreditCardLayout.setVisibility(View.GONE);
                viewHolder.mGiftChangeTv.setVisibility(View.GONE);
            }
        } else {
            // The inner rows keep whatever visibility they last had, but nothing inside is seen
            // while this parent is gone.
            viewHolder.mCashSpecialLayout.setVisibility(View.GONE);
        }
    }

    private void setPaymentAmountFontStyle(ViewHolder viewHolder) {
        // Uses the same condition that makes setActualPayment show its row. When a pay-currency
        // amount appears below, this preferred-currency total drops to 14sp normal text in the
        // guarantee color; otherwise it is the headline at 16sp bold in the title color. Title and
        // price are always styled together.
        if (!TextUtils.equals(mResult.prefer_currency, mResult.pay_currency) && !(StringUtils.convertToDouble(mResult.total_wallet_money, 0) > 0)) {
            viewHolder.mPaymentAmountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.mPaymentAmountTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));

            viewHolder.mGrandPrice.setNormalFontStyle();
            viewHolder.mGrandPrice.setTextSizeSP(14);
            // PriceView receives the color resource id directly, while the title's
            // TextView.setTextColor above needs ContextCompat to turn the id into a color value.
            viewHolder.mGrandPrice.setTextColor(R.color.activity_price_guarantee);
        } else {
            viewHolder.mPaymentAmountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.mPaymentAmountTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));

            viewHolder.mGrandPrice.setBoldFontStyle();
            viewHolder.mGrandPrice.setTextSizeSP(16);
            viewHolder.mGrandPrice.setTextColor(R.color.activity_title);
        }


    }

    private void initTotalPrice(ViewHolder viewHolder) {
        // The single total row is shown only when there are no transfer items. The title comes
        // from the first ticket's template id alone, so a mixed order is labelled by its first
        // ticket. With no tickets the title is not set and keeps its layout text, or whatever an
        // earlier bind wrote.
        if (noTransferPrice()) {
            viewHolder.mTotalPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.mTotalPrice.setPrice(mResult.total_amount, mResult.prefer_currency);
            if (mResult.tickets != null && mResult.tickets.size() > 0) {
                if (ActivityTemplateIdConstants.isRailEurope(mResult.tickets.get(0).activity_template_id)) {
                    viewHolder.mTotalPriceTitle.setText(mContext.getString(R.string.europe_rail_solutions_detail_ticket_fee));
                } else {
                    viewHolder.mTotalPriceTitle.setText(mContext.getString(R.string.order_detail_total_price));
                }
            }

        } else {
            viewHolder.mTotalPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether rail settlement rows were shown, and bind uses that to decide the subtotal
     * block. Existing children are removed first, so a rebind does not duplicate rows.
     */
    private boolean showRailSubPrice(ViewHolder viewHolder) {
        List<OrderDetailBean.SubPrice> list = mResult.settlement_sub_price_items;
        if (list != null && list.size() > 0) {
            viewHolder.mSubPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.mSubPriceLayout.removeAllViews();
            viewHolder.mSubPriceLayout.addViews(getSubPriceView(list, true));
            return true;
        } else {
            viewHolder.mSubPriceLayout.setVisibility(View.GONE);
            return false;
        }
    }

    private List<OrderDetailSubPriceView> getSubPriceView(List<OrderDetailBean.SubPrice> list, boolean isRail) {
        // Creates a new OrderDetailSubPriceView for each item, in list order, on every call, so
        // rows are never shared between binds. A null list yields an empty list. isRail is passed
        // to setData unchanged.
        List<OrderDetailSubPriceView> subPriceViews = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderDetailBean.SubPrice subPrice = list.get(i);
                OrderDetailSubPriceView subPriceView = new OrderDetailSubPriceView(mContext);
                subPriceView.setData(subPrice, isRail);
                subPriceViews.add(subPriceView);
            }
        }
        return subPriceViews;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Ties anything added to the disposable to the card's time on screen. A later bind can
        // still add to it, because clear leaves it open.
        mCompositeDisposable.clear();
    }

    private void initRefundInfo(ViewHolder viewHolder) {

        OrderDetailBean.OrderExpireRefundInfo orderExpireRefundInfo = mResult.order_expired_return_info;

        // Inside this branch the parent section is made visible only by a child row that has
        // content. If all three rows are empty, the parent stays hidden.
        if (orderExpireRefundInfo != null && TextUtils.equals(mResult.order_status, "Expired")) {
            // Hidden first, so a recycled view does not keep the section from an earlier order.
            viewHolder.mRefundInfoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderExpireRefundInfo.return_coupon_code)) {
                viewHolder.mRefundInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.mRefundCouponLayout.setVisibility(View.VISIBLE);
                viewHolder.mRefundCouponTv.setText(orderExpireRefundInfo.return_coupon_code);
                viewHolder.mCouponPriceView.setPrice(orderExpireRefundInfo.return_coupon_discount, mResult.prefer_currency);
            } else {
                viewHolder.mRefundCouponLayout.setVisibility(View.GONE);
            }

            // The credit amount is compared as a number field, while the coupon and wallet checks
            // read strings.
            if (orderExpireRefundInfo.return_credit_amount > 0) {
                viewHolder.mRefundInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.mRefundCreditLayout.setVisibility(View.VISIBLE);
                viewHolder.mCreditCountTv.setText(String.valueOf(orderExpireRefundInfo.return_credit_amount));
                viewHolder.mCreditPriceView.setPrice(orderExpireRefundInfo.return_credit_discount, mResult.prefer_currency);
            } else {
                viewHolder.mRefundCreditLayout.setVisibility(View.GONE);
            }

            if (StringUtils.convertToDouble(orderExpireRefundInfo.return_wallet_money, 0) > 0) {
                viewHolder.mRefundInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.mRefundGiftCardLayout.setVisibility(View.VISIBLE);
                viewHolder.mRefundGiftCardPriceView.setPrice(orderExpireRefundInfo.return_wallet_money, mResult.prefer_currency);
            } else {
                viewHolder.mRefundGiftCardLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mRefundInfoLayout.setVisibility(View.GONE);
        }
    }

    private void initCancelBooking(ViewHolder viewHolder) {
        // The cancel control appears only for the exact status WaitPay. Any other status, null
        // included, hides it.
        if (TextUtils.equals(mResult.order_status, "WaitPay")) {
            viewHolder.mCancelBookingLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCancelBookingLayout.setVisibility(View.GONE);
        }
    }

    private void initEvent(final ViewHolder viewHolder) {
        // Listeners are set again on each bind and replace the previous ones. Each holds this
        // model and reads its mResult at click time.
        viewHolder.mPromotionCodeTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(OrderDetailInfoModel.this.mContext);
                        // Inflated with a null parent, so the root's layout params from XML are
                        // not applied; the dialog's custom view container lays it out.
                        View contentView = LayoutInflater.from(OrderDetailInfoModel.this.mContext).inflate(R.layout.dialog_order_detail_coupon, null);

                        TextView discountDescTv = (TextView) contentView.findViewById(R.id.discount_desc_tv);
                        TextView couponTypeTv = (TextView) contentView.findViewById(R.id.coupon_type_tv);
                        TextView applicableCondTv = (TextView) contentView.findViewById(R.id.applicable_condition_tv);
                        TextView expDateTv = (TextView) contentView.findViewById(R.id.expire_date_tv);
                        TextView couponCodeTv = (TextView) contentView.findViewById(R.id.coupon_code_tv);
                        String expireTime = OrderDetailInfoModel.this.mContext.getString(R.string.coupon_expire_date);
                        String applicableCond = OrderDetailInfoModel.this.mContext.getString(R.string.coupon_applicable_to);
                        String couponCode = OrderDetailInfoModel.this.mContext.getString(R.string.coupon_promo_code);
                        // Read at click time. showCouponDiscount makes this promo row visible only
                        // when coupon_detail was non-null at bind.
                        OrderDetailBean.CouponDetail couponDetail = mResult.coupon_detail;
                        expDateTv.setText(expireTime + couponDetail.end_date);
                        discountDescTv.setText(couponDetail.discount_desc);
                        couponCodeTv.setText(couponCode + " " + couponDetail.code);
                        couponTypeTv.setText(couponDetail.special_desc);
                        applicableCondTv.setText(applicableCond + " " + couponDetail.desc);

                        builder.customView(contentView, false).positiveButton(OrderDetailInfoModel.this.mContext.getString(R.string.dialog_close_click), null).build().show();
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Promo Code Details Icon Clicked");
                    }
                }
        );

        viewHolder.mViewReciptClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing unless receipt_status is OK. This matches initViewRecipt,
                        // which shows the clickable row only in that case.
                        if (TextUtils.equals(mResult.receipt_status, "OK")) {
                            // The receipt URL is built twice from the same order id and language:
                            // once for the share text and once as the page to load.
                            String shareShortText = String.format(mContext.getString(R.string.order_view_receipt_share_text), HMApi.getViewReceiptUrl(mContext, mResult.order_guid, mResult.user_language));
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("intent_data_weblink", HMApi.getViewReceiptUrl(mContext, mResult.order_guid, mResult.user_language));
                            intent.putExtra("intent_data_share", true);
                            intent.putExtra("intent_data_share_data", shareShortText);
                            intent.putExtra("intent_data_reset_url", false);
                            mContext.startActivity(intent);
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "View Receipt Button Clicked");
                        }
                    }
                }
        );


        viewHolder.mAskDravoroClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AskDravoroActivity.class);
                        intent.putExtra("order_guid", mResult.order_guid);
                        mContext.startActivity(intent);
                    }
                }
        );

        viewHolder.mCancelBookingClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is pushed right after the dialog opens, whether or
                        // not the user goes on to confirm.
                        showCancelDialog();
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Cancel Booking Clicked");
                    }
                }
        );
    }

    private void showCancelDialog() {
        // Confirming does not cancel at once; the positive button checks the deadline first. The
        // go-back button has a null listener and only closes the dialog.
        new DravoroMaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.cancel_payment_text))
                .content(mContext.getString(R.string.will_cancel_this_booking))
                .negativeButton(mContext.getString(R.string.dialog_order_go_back), null)
                .positiveButton(mContext.getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        // For example, with payment_deadline at 0 ms and a backend time of
                        // 7,200,001 ms, the expire dialog is shown; at 7,200,000 ms the cancel
                        // request is sent.
                        boolean bExpired = isExpireDeadline();
                        //已过期的显示 expired dialog，未过期的调用cancel api
                        if (bExpired) {
                            DialogManager.showExpireDialog(mContext
                                    , mContext.getString(R.string.wait_payment_exceed_reason)
                                    , "5048");

                        } else {
                            cancelPendingOrder();
                        }
                    }
                })
                .build().show();
    }

    private void cancelPendingOrder() {

        ((BaseActivity) mContext).showMdProgressDialog();
        // Every outcome handler dismisses the progress dialog shown just above before doing
        // anything else. On success, NewOrderDetailActivity refreshes the order detail and order
        // list.
        DravoroHttpUtils.post(HMApi.CANCEL_PENDING_ORDER, HMApi.getCancelBookingParams(mResult.order_guid),
                new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) mContext) {
                    @Override
                    public void onSuccess(ChaseBookingBean response) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        NewOrderDetailActivity.refreshOrderDetailAndList(mContext);
                    }

                    @Override
                    public void onFailed(HttpException e, String error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        // Returns true after only dismissing the progress dialog.
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        // Expiry codes show the expire dialog with the server's own message and
                        // code and return true, unlike the local deadline check, which passes a
                        // fixed resource message and code. Other errors return false.
                        if (OrderConstant.isExpireCode(error.code)) {
                            DialogManager.showExpireDialog(mContext,
                                    error.message, error.code);
                            return true;
                        }
                        return false;
                    }
                }
        );
    }

    private boolean isExpireDeadline() {
        // Uses the backend timestamp cached in DataCacheCenter, with the device clock as the
        // fallback value. Returns true only when that time is more than 2*60*60*1000, two hours in
        // milliseconds, past payment_deadline; exactly two hours past still counts as not expired.
        long backendTime = StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
        long deadLineTime = com.ralvonex.utils.StringUtils.getTimeStamp(mResult.payment_deadline);
        return (backendTime - deadLineTime > 2 * 60 * 60 * 1000);
    }


    private void initViewRecipt(ViewHolder viewHolder) {
        // There are three outcomes. UnconfirmedOrCanceled shows only the hint, OK shows the
        // receipt link, and any other value, null included, hides both.
        if (TextUtils.equals(mResult.receipt_status, "UnconfirmedOrCanceled")) {
            viewHolder.mViewReciotHint.setVisibility(View.VISIBLE);
            viewHolder.mViewReciptLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(mResult.receipt_status, "OK")) {
            viewHolder.mViewReciotHint.setVisibility(View.GONE);
            viewHolder.mViewReciptLayout.setVisibility(View.VISIBLE);
            viewHolder.mViewReciptClick.setText(mContext.getString(R.string.orderlv_view_receipt));
        } else {
            viewHolder.mViewReciptLayout.setVisibility(View.GONE);
            viewHolder.mViewReciotHint.setVisibility(View.GONE);
        }
    }

    //Credit Discount 的显示
    private boolean showCreditDiscount(ViewHolder viewHolder) {
        // Returns true only for a credit_discount that reads as a number above zero. For example,
        // "0.00" hides the row, and "5" shows it priced in the preferred currency.
        boolean isShow = false;
        if (!TextUtils.isEmpty(mResult.credit_discount)) {
            if (StringUtils.convertToDouble(mResult.credit_discount, 0) > 0) {
                isShow = true;
                viewHolder.mCreditLayout.setVisibility(View.VISIBLE);
                viewHolder.mCreditPrice.setPrice(mResult.credit_discount, mResult.prefer_currency);
            } else {
                viewHolder.mCreditLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mCreditLayout.setVisibility(View.GONE);
        }
        return isShow;
    }

    //Coupon Discount 的显示
    private boolean showCouponDiscount(ViewHolder viewHolder) {
        // Unlike the credit check, a zero discount still shows the row, since the test is >= 0
        // with -1 passed in place of 0. coupon_detail must also be present, because the promo code
        // click builds its dialog from it. For example, "0" with a detail shows a zero discount,
        // while "3" without a detail hides the row.
        boolean isShow = false;
        if (!TextUtils.isEmpty(mResult.coupon_discount)) {
            if (StringUtils.convertToDouble(mResult.coupon_discount, -1) >= 0
                    && null != mResult.coupon_detail) {
                isShow = true;
                viewHolder.mPromotionLayout.setVisibility(View.VISIBLE);
                String couponStr = mContext.getString(R.string.order_detail_promo_code);
                // The visible label uses coupon_code, while the dialog shows coupon_detail.code.
                viewHolder.mPromotionCodeTv.setText(couponStr + " " + mResult.coupon_code);

                viewHolder.mPromotionPrice.setPrice(mResult.coupon_discount, mResult.prefer_currency);
            } else {
                viewHolder.mPromotionLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mPromotionLayout.setVisibility(View.GONE);
        }

        return isShow;
    }

}
