/*
 * Renders one price detail as an Epoxy row: a name and unit price, optional service, coupon,
 * credit and wallet discount rows, the total, a second total in the pay currency, and an insurance
 * note. bind first resets what the hotel path changes, because holders are reused between models.
 * It then picks a header path and calls each bind helper, and each helper sets its own layout
 * visible or gone. For hotel templates with a room payment, bindHotelPayment hides the name and
 * unit price and fills a list with per-night and tax rows made by addDetailRow.
 */
package com.ralvonex.adapter.paymentDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.util.StringExtendsKt;
import com.dravoro.hotel_external.bean.RoomPayment;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.bean.PaymentDetailBean;
import com.ralvonex.biz.OrderBiz;

import java.math.BigDecimal;

public class PaymentUnitModel extends EpoxyModelWithHolder<PaymentUnitModel.ViewHolder> {
    /**
     * Read by every bind helper. PaymentDetailAdapter sets its currencies and name before building
     * the model.
     */
    public final PaymentDetailBean.PriceDetail priceDetail;
    public final Context context;
    /**
     * Null for non-hotel items. When it is set under a hotel template, bind shows nights and taxes
     * instead of the unit price, and addDetailRow formats amounts in its currency.
     */
    public final RoomPayment roomPayment;
    /**
     * The order-level template id, used for the hotel check. The China rail check in bind reads
     * the detail's own activity_template_id instead.
     */
    public final int activityTemplateId;
    /**
     * Only the value 1 is told apart, and it chooses the coupon row's label.
     */
    public final int ordTagType;

    public PaymentUnitModel(PaymentDetailBean.PriceDetail priceDetail, RoomPayment roomPayment, int activityTemplateId, Context context, int ordTagType) {
        this.priceDetail = priceDetail;
        this.context = context;
        this.roomPayment = roomPayment;
        this.activityTemplateId = activityTemplateId;
        this.ordTagType = ordTagType;
    }

    public final String getChinaRailTitle() {
        return null;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_payment_unit_model;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(PaymentUnitModel.ViewHolder holder) {
        super.bind(holder);
        holder.unitPerCountTv.setVisibility(View.VISIBLE);
        holder.unitPriceView.setVisibility(View.VISIBLE);
        holder.hotelNightsLayout.removeAllViews();
        holder.paymentAmountTitle.setText(holder.defaultAmountTitle);

        // China rail takes precedence over the hotel branch, so a rail detail never gets night
        // rows.
        if (ActivityTemplateIdConstants.isChinaRail(priceDetail.activity_template_id)) {
            holder.unitPerCountTv.setText(getChinaRailTitle());
        } else {
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(activityTemplateId) && roomPayment != null) {
                bindHotelPayment(holder);
            } else {
                holder.unitPerCountTv.setText(priceDetail.price_name);
            }
        }


        // Set on every path, including the hotel one where the view has just been hidden.
        holder.unitPriceView.setPrice(priceDetail.prefer_unit_price, priceDetail.prefer_currency);

        //服务费相关和Credit绑定数据
        bindServiceDiscounts(holder);
        bindCouponDiscount(holder);
        bindCreditDiscount(holder);
        bindWalletDiscount(holder);
        bindActualPrice(holder);
        bindPayAmount(holder);
        bindInsurance(holder);

    }

    /**
     * Night entries that are null or have an empty date or amount are skipped. Every tax is added,
     * with a null amount text shown as empty. Night amounts go through PriceView in the room
     * currency, while tax amounts are plain text with their sub-name. The nights list is cleared
     * again so this method also works when called on its own.
     */
    public final void bindHotelPayment(ViewHolder holder) {
        holder.unitPerCountTv.setVisibility(View.GONE);
        holder.unitPriceView.setVisibility(View.GONE);
        holder.paymentAmountTitle.setText(holder.paymentAmountTitle.getContext().getText(R.string.hotel_payment_online));
        holder.hotelNightsLayout.removeAllViews();
        if (roomPayment.nights != null && roomPayment.nights.size() > 0) {
            for (int i = 0; i < roomPayment.nights.size(); i++) {
                if (roomPayment.nights.get(i) != null
                        && !TextUtils.isEmpty(roomPayment.nights.get(i).date)
                        && !TextUtils.isEmpty(roomPayment.nights.get(i).amount)) {
                    addDetailRow(holder, roomPayment.nights.get(i).date, roomPayment.nights.get(i).amount, "", true);
                }
            }
        }
        if (roomPayment.taxes != null && roomPayment.taxes.size() > 0) {
            for (int i = 0; i < roomPayment.taxes.size(); i++) {
                addDetailRow(holder, roomPayment.taxes.get(i).getName(), roomPayment.taxes.get(i).getAmountText() == null ? "" : roomPayment.taxes.get(i).getAmountText(), roomPayment.taxes.get(i).getSubName(), false);
            }

        }
    }

    /**
     * The pay-currency total appears only when the pay currency differs from the preferred one and
     * pay_actual_price converts above zero. StringUtils.convertToDouble gets 0 as its fallback, so
     * text that does not convert hides the row. Example: prefer USD, pay HKD and "78.5" show HKD
     * 78.5.
     */
    public final void bindPayAmount(ViewHolder holder) {
        if (!TextUtils.equals(priceDetail.prefer_currency, priceDetail.pay_currency) && StringUtils.convertToDouble(priceDetail.pay_actual_price, 0) > 0) {
            holder.actualPaymentPriceView.setPrice(priceDetail.pay_actual_price, priceDetail.pay_currency);
            holder.actualPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.actualPaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty insurance text hides the note, so details without insurance leave no gap.
     */
    public final void bindInsurance(ViewHolder holder) {
        String insuranceText = getInsuranceText();
        if (!TextUtils.isEmpty(insuranceText)) {
            holder.protectDescTv.setVisibility(View.VISIBLE);
            holder.protectDescTv.setText(insuranceText);
        } else {
            holder.protectDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * Zero, negative or empty credit amounts hide the row.
     */
    public final void bindCreditDiscount(ViewHolder holder) {
        if (!TextUtils.isEmpty(priceDetail.prefer_credit_discount_price)
                && StringUtils.convertToDouble(priceDetail.prefer_credit_discount_price, 0) > 0) {
            holder.creditDiscountLayout.setVisibility(View.VISIBLE);
            holder.creditDiscountPrice.setPrice(priceDetail.prefer_credit_discount_price, priceDetail.prefer_currency);
        } else {
            holder.creditDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * There is no isEmpty check here. A null or empty wallet price relies on the 0 fallback and
     * hides the row.
     */
    public final void bindWalletDiscount(ViewHolder holder) {
        if (StringUtils.convertToDouble(priceDetail.prefer_wallet_price, 0) > 0) {
            holder.giftCardLayout.setVisibility(View.VISIBLE);
            holder.giftCardPriceView.setPrice(priceDetail.prefer_wallet_price, priceDetail.prefer_currency);
        } else {
            holder.giftCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount row is the same for both labels. Only ordTagType chooses which string names the
     * discount.
     */
    public final void bindCouponDiscount(ViewHolder holder) {
        if (!TextUtils.isEmpty(priceDetail.prefer_coupon_discount_price)
                && StringUtils.convertToDouble(priceDetail.prefer_coupon_discount_price, 0) > 0) {
            holder.promotionDiscountLayout.setVisibility(View.VISIBLE);
            holder.promotionDiscountPrice.setPrice(priceDetail.prefer_coupon_discount_price, priceDetail.prefer_currency);
            if (ordTagType == 1) {
                holder.promotionDiscountName.setText(context.getString(R.string._19657));
            } else {
                holder.promotionDiscountName.setText(context.getString(R.string.pay_second_version_promo_code_discount));
            }
        } else {
            holder.promotionDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the currencies differ and no wallet amount above zero is used, the total is drawn at
     * 14sp in the normal style with the guarantee colour. Otherwise it is 16sp bold with the title
     * colour. Example: prefer USD, pay HKD and wallet "0" give 14sp. Equal currencies, or wallet
     * "5", give 16sp. Either way the figure is prefer_actual_price in the preferred currency.
     */
    public final void bindActualPrice(ViewHolder holder) {
        if (!TextUtils.equals(priceDetail.prefer_currency, priceDetail.pay_currency) && !(StringUtils.convertToDouble(priceDetail.prefer_wallet_price, 0) > 0)) {
            holder.paymentAmountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.paymentAmountTitle.setTextColor(ContextCompat.getColor(context, R.color.activity_price_guarantee));
            holder.paymentAmountPriceView.setNormalFontStyle();
            holder.paymentAmountPriceView.setTextSizeSP(14);
        } else {
            holder.paymentAmountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.paymentAmountTitle.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.paymentAmountPriceView.setBoldFontStyle();
            holder.paymentAmountPriceView.setTextSizeSP(16);
        }
        holder.paymentAmountPriceView.setPrice(priceDetail.prefer_actual_price, priceDetail.prefer_currency);
    }

    /**
     * 服务费相关
     * * 必需是服务费以后才显示
     * * 服务费折扣 ，有值才显示，且大于0
     * * 小费费减 ，有值才显示，且大于0
     */
    public final void bindServiceDiscounts(ViewHolder holder) {
        // Both rows are hidden whenever srv_info is null or is_ord_srv is not 1. Amounts are
        // compared with BigDecimal.compareTo, so a zero at any scale, such as 0.00, also hides the
        // row.
        if (priceDetail.srv_info != null
                && priceDetail.srv_info.is_ord_srv == 1) {
            if (priceDetail.srv_info.srv_discount != null
                    && !TextUtils.isEmpty(priceDetail.srv_info.srv_discount)
                    && StringExtendsKt.convertToBigDecimal(priceDetail.srv_info.srv_discount).compareTo(BigDecimal.ZERO) > 0) {
                holder.srvDiscountLayout.setVisibility(View.VISIBLE);
                holder.srvDiscountPrice.setPrice(priceDetail.srv_info.srv_discount, priceDetail.prefer_currency);
            } else {
                holder.srvDiscountLayout.setVisibility(View.GONE);
            }
            if (priceDetail.srv_info.minor_discount != null
                    && !TextUtils.isEmpty(priceDetail.srv_info.minor_discount)
                    && StringExtendsKt.convertToBigDecimal(priceDetail.srv_info.minor_discount).compareTo(BigDecimal.ZERO) > 0) {
                holder.srvMinorDiscountLayout.setVisibility(View.VISIBLE);
                holder.srvMinorDiscountPrice.setPrice(priceDetail.srv_info.minor_discount, priceDetail.prefer_currency);
            } else {
                holder.srvMinorDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            holder.srvDiscountLayout.setVisibility(View.GONE);
            holder.srvMinorDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 gives the flex text, and type 2 appends " + " and the protect title, so having both
     * gives "flex + protect". With no insurance info the result is an empty string, which
     * bindInsurance treats as hidden.
     */
    public final String getInsuranceText() {
        StringBuilder content = new StringBuilder();
        OrderListBean.InsuranceInfoBean insuranceInfoBean = priceDetail.insurance_info;
        if (insuranceInfoBean != null && insuranceInfoBean.insurance != null) {
            if (OrderBiz.hasInsuranceType(1, insuranceInfoBean)) {
                content.append(context.getString(R.string.insurance_with_dravoro_flex_5_18));
            }
            if (OrderBiz.hasInsuranceType(2, insuranceInfoBean)) {
                content.append(" + ");
                content.append(context.getString(R.string.insurance_dravoro_protect_title_5_18));
            }
        }
        return content.toString();
    }


    /**
     * Views are looked up once per holder in bindView and reused on every bind.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView unitPerCountTv;
        public PriceView unitPriceView;
        public TextView protectDescTv;
        public ConstraintLayout promotionDiscountLayout;
        public TextView promotionDiscountName; // 降价
        public PriceView promotionDiscountPrice; // 降价金额
        public ConstraintLayout creditDiscountLayout;
        public PriceView creditDiscountPrice; //credit
        public ConstraintLayout srvDiscountLayout;
        public PriceView srvDiscountPrice; // 服务费
        public ConstraintLayout srvMinorDiscountLayout;
        public PriceView srvMinorDiscountPrice; //小费费减
        public RelativeLayout paymentAmountLayout; // 支付总计
        public TextView paymentAmountTitle;
        public PriceView paymentAmountPriceView;
        public RelativeLayout actualPaymentLayout; //APP当地币种
        public PriceView actualPaymentPriceView;
        public ConstraintLayout giftCardLayout; // Klook币
        public PriceView giftCardPriceView;// Klook币价格
        public LinearLayout hotelNightsLayout;
        public View middleLineView;
        /**
         * The layout's own total title, kept so bind can restore it after bindHotelPayment has
         * replaced it with the online-payment text.
         */
        public CharSequence defaultAmountTitle;

        @Override
        public void bindView(View itemView) {
            unitPerCountTv = (TextView) itemView.findViewById(R.id.unit_per_count_tv);
            unitPriceView = (PriceView) itemView.findViewById(R.id.unit_price_view);
            protectDescTv = (TextView) itemView.findViewById(R.id.protect_desc_tv);
            promotionDiscountLayout = (ConstraintLayout) itemView.findViewById(R.id.promotion_discount_layout);
            promotionDiscountName = (TextView) itemView.findViewById(R.id.promotion_discount_name);
            middleLineView = itemView.findViewById(R.id.middle_line_view);
            paymentAmountLayout = (RelativeLayout) itemView.findViewById(R.id.payment_amount_layout);
            paymentAmountPriceView = (PriceView) itemView.findViewById(R.id.payment_amount_price_view);
            actualPaymentLayout = (RelativeLayout) itemView.findViewById(R.id.actual_payment_layout);
            actualPaymentPriceView = (PriceView) itemView.findViewById(R.id.actual_payment_price_view);
            giftCardLayout = (ConstraintLayout) itemView.findViewById(R.id.gift_card_layout);
            giftCardPriceView = (PriceView) itemView.findViewById(R.id.gift_card_price_view);
            promotionDiscountPrice = (PriceView) itemView.findViewById(R.id.promotion_discount_price);
            creditDiscountPrice = (PriceView) itemView.findViewById(R.id.credit_discount_price);
            creditDiscountLayout = (ConstraintLayout) itemView.findViewById(R.id.credit_discount_layout);
            paymentAmountTitle = (TextView) itemView.findViewById(R.id.payment_amount_title);
            // Captured right after lookup, before any bind changes the title.
            defaultAmountTitle = paymentAmountTitle.getText();
            srvDiscountLayout  = (ConstraintLayout) itemView.findViewById(R.id.srv_discount_layout);
            srvMinorDiscountLayout  = (ConstraintLayout) itemView.findViewById(R.id.srv_minor_discount_layout);
            srvDiscountPrice  = (PriceView) itemView.findViewById(R.id.srv_discount_price);
            srvMinorDiscountPrice  = (PriceView) itemView.findViewById(R.id.srv_minor_discount_price);
            hotelNightsLayout = (LinearLayout) itemView.findViewById(R.id.hotel_nights_layout);
        }
    }

    /**
     * Inflates one row per call into hotelNightsLayout. On the PriceView path, price must be
     * non-null because isEmpty is called on it, and roomPayment must be non-null because its
     * currency is read. An amount containing a minus sign has every minus removed and is shown
     * through setSubPrice, so "-20" becomes setSubPrice(currency, "20"); other amounts use
     * setPrice. Text rows show price as given.
     */
    public final void addDetailRow(ViewHolder holder, String desc, String price, String subDes, boolean isPriceView) {
        View detailRow = View.inflate(context, R.layout.item_hotel_payment_details_nights, null);
        if (isPriceView) {
            ((PriceView) detailRow.findViewById(R.id.price)).setVisibility(View.VISIBLE);
            ((TextView) detailRow.findViewById(R.id.price_text)).setVisibility(View.GONE);
            if (!price.isEmpty() && price.contains("-")) {
                price = price.replace("-", "");
                ((PriceView) detailRow.findViewById(R.id.price)).setSubPrice(roomPayment.currency, price);

            } else {
                ((PriceView) detailRow.findViewById(R.id.price)).setPrice(price, roomPayment.currency);
            }

        } else {
            ((PriceView) detailRow.findViewById(R.id.price)).setVisibility(View.GONE);
            ((TextView) detailRow.findViewById(R.id.price_text)).setVisibility(View.VISIBLE);
            ((TextView) detailRow.findViewById(R.id.price_text)).setText(price);

        }
        ((TextView) detailRow.findViewById(R.id.desc)).setText(desc);
        TextView subDesTV = detailRow.findViewById(R.id.sub_des);
        // An empty sub-description hides its view so the row keeps no blank line.
        if (!TextUtils.isEmpty(subDes)) {
            subDesTV.setText(subDes);
            subDesTV.setVisibility(View.VISIBLE);
        } else {
            subDesTV.setVisibility(View.GONE);
        }
        holder.hotelNightsLayout.addView(detailRow);
    }
}
