/*
 * Builds the price breakdown and the fee-inclusion list of an airport-transfer payment detail page
 * from a PaymentDetailBean. bind rebuilds both containers on each call. It first adds priced rows
 * for the basic fare, selected extra amenities, and promo-code and credit discounts, then the
 * total, and then a titled list of what the fare includes. Discounts and the total both come from
 * the first detail of the first price item, which getTotalPrice reads the same way bind does. Row
 * views are created fresh on each bind.
 */
package com.ralvonex.adapter.paymentDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.bean.PaymentDetailBean;

import java.util.List;

/**
 * @description: 机场接送的支付详情页信息的 model
 */
public class AirportTransferPaymentDetailModel extends EpoxyModelWithHolder<AirportTransferPaymentDetailModel.ViewHolder> {

    public Context context;
    public PaymentDetailBean.AirportTransfer airportTransfer;
    public final PaymentDetailBean paymentDetail;

    /**
     * transfer_airport is read once here, so result and other_fields must be non-null when the
     * model is built; a later replacement of that bean field is not seen through airportTransfer.
     */
    public AirportTransferPaymentDetailModel(PaymentDetailBean paymentDetailBean, Context context) {
        this.airportTransfer = paymentDetailBean.result.other_fields.transfer_airport;
        this.context = context;
        this.paymentDetail = paymentDetailBean;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_airport_transfer_payment_detail;
    }

    /**
     * priceIncludeLayout is cleared before rows are added, like feeIncludeLayout, so binding the
     * same holder twice shows each price row once.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.priceIncludeLayout.removeAllViews();
        if (airportTransfer.basic != null) {
            // The basic fare row appears only for a strictly positive amount, with 0 passed as the
            // fallback to convertToDouble; "0" or "-5" hides it, "25.00" shows it.
            if (StringUtils.convertToDouble(airportTransfer.basic.price, 0) > 0) { // 0和负数都不展示
                // servece item
                AirportTransferDetailPriceView serviceItem = new AirportTransferDetailPriceView(context);
                serviceItem.setContent(context.getString(R.string.airport_transfer_basic_fare_5_19), airportTransfer.basic.price, airportTransfer.basic.currency);
                holder.priceIncludeLayout.addView(serviceItem);
            }
        }
        List<AirportTransferBean.AmenitiesBean> amenities = airportTransfer.amenities;
        if (amenities != null) {
            for (int i=0; i< amenities.size(); i++) {
                // Only amenities that are selected and not already included get a priced row;
                // included ones are listed later under the fee-include title.
                if (!amenities.get(i).included && amenities.get(i).selected) {  // 不包含的，才放出来
                    AirportTransferDetailPriceView serviceItem = new AirportTransferDetailPriceView(context);
                    AirportTransferBean.BasicBean price = amenities.get(i).price;
                    if (price != null) {
                        // Unlike the basic fare, a zero price still gets a row, so a selected
                        // amenity priced "0" is listed at 0.
                        if (StringUtils.convertToDouble(price.price, 0) >= 0) { // 0也要展示，不再乎是负数
                            serviceItem.setContent(amenities.get(i).service_name, price.price, price.currency);
                            holder.priceIncludeLayout.addView(serviceItem);
                        }
                    }

                }
            }
        }
        List<PaymentDetailBean.PriceItem> price_items = paymentDetail.result.price_items;
        if (price_items != null && price_items.size() > 0) {
            // Only the first price item and its first detail are read, the same source
            // getTotalPrice uses.
            PaymentDetailBean.PriceItem priceItem = paymentDetail.result.price_items.get(0);
            if (priceItem.details != null && priceItem.details.size() > 0) {
                PaymentDetailBean.PriceDetail priceDetail = priceItem.details.get(0);
                // A discount row needs a non-empty amount above zero; the "-" fourth argument
                // shows the minus marker beside the positive amount, in the page's preferred
                // currency.
                if (!TextUtils.isEmpty(priceDetail.prefer_coupon_discount_price) && StringUtils.convertToDouble(priceDetail.prefer_coupon_discount_price,0)> 0) {  // 0和负数都不展示
                    // servece item
                    AirportTransferDetailPriceView serviceItem = new AirportTransferDetailPriceView(context);
                    serviceItem.setContent(context.getString(R.string.pay_second_version_promo_code_discount), priceDetail.prefer_coupon_discount_price, paymentDetail.result.prefer_currency,"-");
                    holder.priceIncludeLayout.addView(serviceItem);
                }

                if (!TextUtils.isEmpty(priceDetail.prefer_credit_discount_price) && StringUtils.convertToDouble(priceDetail.prefer_credit_discount_price, 0) > 0) {
                    // servece item
                    AirportTransferDetailPriceView serviceItem = new AirportTransferDetailPriceView(context);
                    serviceItem.setContent(context.getString(R.string.pay_second_version_redeem_dravoro_credits), priceDetail.prefer_credit_discount_price, paymentDetail.result.prefer_currency,"-");
                    holder.priceIncludeLayout.addView(serviceItem);
                }
            }
        }
        String totalPriceText;
        // The total layout is shown whenever a total object exists. The amount comes from
        // prefer_payment_amount and only the currency from airportTransfer.total, so with no price
        // detail the text is empty.
        if (airportTransfer.total != null) {
            holder.totalPriceLayout.setVisibility(View.VISIBLE);
            totalPriceText = getTotalPrice();
            holder.totalPriceView.setPrice(totalPriceText, airportTransfer.total.currency);
        } else {
            holder.totalPriceLayout.setVisibility(View.GONE);
        }

        // 费用包含
        holder.feeIncludeLayout.removeAllViews();
        List<AirportTransferBean.AmenitiesBean> airportTransferAmenitiesBeans = airportTransfer.amenities;
        if (airportTransferAmenitiesBeans != null && airportTransferAmenitiesBeans.size() > 0) {
            List<AirportTransferBean.AmenitiesBean> airportTransferAmenitiesBeans1 = airportTransferAmenitiesBeans;
            // Provisional: the check after the gratuity row sets the final visibility.
            holder.feeIncludeLayout.setVisibility(View.VISIBLE);
            for (int i=0; i< airportTransferAmenitiesBeans1.size(); i++) {
                if (airportTransferAmenitiesBeans1.get(i).included) {
                    // The title goes in just before the first included item, while the layout is
                    // still empty, so it appears once and at the top.
                    if (holder.feeIncludeLayout.getChildCount() == 0) { // 增加考虑兼容的标题
                        View titleView = createFeeTitleView();
                        holder.feeIncludeLayout.addView(titleView);
                    }
                    // item
                    View itemView = createServiceView(airportTransferAmenitiesBeans1.get(i).service_name, 8);
                    holder.feeIncludeLayout.addView(itemView);
                }
            }
        }
        // Gratuity uses the same title check, so with no amenity included but gratuity_included
        // true the section shows the title plus this one row.
        if (airportTransfer.gratuity_included) {
            // item
            if (holder.feeIncludeLayout.getChildCount() == 0) { // 增加考虑兼容的标题
                View titleView = createFeeTitleView();
                holder.feeIncludeLayout.addView(titleView);
            }
            View itemView =
                    createServiceView(context.getString(R.string.airport_transfer_toll_and_gratuity_fee_5_19), 8);
            holder.feeIncludeLayout.addView(itemView);
        }
        // Visibility follows the children actually added, which hides the section when amenities
        // exist but none is included and gratuity is not.
        if (holder.feeIncludeLayout.getChildCount() > 0) {
            holder.feeIncludeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.feeIncludeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * helper functions
     * */
    private String getTotalPrice() {
        // Returns an empty string when there is no price item or detail; bind passes that straight
        // to the total price view.
        String totalPriceText = "";
        List<PaymentDetailBean.PriceItem> price_items = paymentDetail.result.price_items;
        if (price_items != null && price_items.size() > 0) {
            PaymentDetailBean.PriceItem priceItem = paymentDetail.result.price_items.get(0);
            if (priceItem.details != null && priceItem.details.size() > 0) {
                PaymentDetailBean.PriceDetail priceDetail = priceItem.details.get(0);
                totalPriceText = priceDetail.prefer_payment_amount;
            }
        }
        return totalPriceText;
    }

    public final View createServiceView(String service_name, int topMargin) {
        // Inflated without a parent, so the XML root's layout params are dropped and full-width
        // params with the given top margin in dp are set here; bind passes 8.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_payment_detail_airport_transfer_service, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = CommonUtil.dip2px(context, topMargin);
        itemView.setLayoutParams(layoutParams);
        TextView tv = itemView.findViewById(R.id.service_name_tv);
        tv.setText(service_name);
        return itemView;
    }


    public final View createFeeTitleView() {
        // A plain gray 12sp label built in code, used as the heading of the included-fees section.
        TextView tv = new TextView(context);
        tv.setText(context.getString(R.string.airport_transfer_fee_include_title_5_19));
        tv.setTextColor(ContextCompat.getColor(context, R.color.china_rail_timetable_gray_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return tv;
    }

    /**
     * Caches the four containers that bind writes to; bindView fills them before bind runs.
     */
    public class ViewHolder extends EpoxyHolder {

        public LinearLayout totalPriceLayout;
        public PriceView totalPriceView;
        public LinearLayout feeIncludeLayout;
        public LinearLayout priceIncludeLayout;

        @Override
        public void bindView(@NonNull View view) {
            totalPriceLayout = view.findViewById(R.id.total_price_layout);
            totalPriceView = view.findViewById(R.id.total_price_price_view);
            feeIncludeLayout = view.findViewById(R.id.fee_include_layout);
            priceIncludeLayout = view.findViewById(R.id.price_include_layout);
        }
    }
}
