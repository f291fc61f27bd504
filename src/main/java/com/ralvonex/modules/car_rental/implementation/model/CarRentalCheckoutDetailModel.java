/*
 * Epoxy model that renders a car rental checkout summary: the vehicle, driver, contact, flight or
 * port details, and the online and pick-up payment amounts. The constructor stores the order
 * detail, the cashier price and a Context. Epoxy creates a holder through createNewHolder, the
 * holder's bindView caches the child views from the inflated layout, and bind then fills them.
 * bind does nothing when the order detail is null, and each section hides itself or keeps its
 * default when its data is missing. The payment block combines the online price from the cashier
 * bean with the offline amounts from the order, inflating one row for each offline item.
 */
package com.ralvonex.modules.car_rental.implementation.model;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderDetailCheckout;
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalCarInfoView;
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean;

import java.util.List;

public class CarRentalCheckoutDetailModel extends EpoxyModelWithHolder<CarRentalCheckoutDetailModel.ViewHolder> {
    /**
     * These fields are public and mutable, and bind reads all three each time it runs, so any
     * change shows on the next bind.
     */
    public CarRentalOrderDetailCheckout orderDetail;
    public CashierPriceBean cashierPrice;
    public Context context;

    /**
     * A null order detail turns bind into a no-op, and a null cashier price hides the online
     * amount. The context must be non-null whenever a text section is filled, because every label
     * comes from its resources.
     */
    public CarRentalCheckoutDetailModel(CarRentalOrderDetailCheckout carRentalCheckoutDetailBean, Context context, CashierPriceBean cashierPrice)
    {
        this.orderDetail = carRentalCheckoutDetailBean;
        this.context = context;
        this.cashierPrice = cashierPrice;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        // The holder's fields stay null until Epoxy calls bindView with the layout inflated from
        // getDefaultLayout.
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // This layout must contain every id that ViewHolder.bindView looks up.
        return R.layout.view_checkout_detail_car_rental;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // When the order detail is null, nothing below runs, so a recycled holder keeps whatever
        // text and visibility the previous bind left on it.
        if(orderDetail != null)
        {
            //车辆信息
            holder.vehicleInfoView.bindData(orderDetail);
            //司机信息
            if (orderDetail.driver_info != null) {
                // Each label is a localized prefix joined directly to its value with no separator.
                // A null value becomes the literal text "null" through string concatenation. Note
                // that the driver age is written into the view held as licensePlaceView.
                String driverAgeStr = context.getResources().getString(R.string.car_rental_order_driver_age);
                String driverAgeValue = orderDetail.driver_info.app_driver_age;
                holder.licensePlaceView.setText(driverAgeStr + driverAgeValue);

                String driverBirthStr = context.getResources().getString(R.string.car_rental_checkout_driverinfo_birthday);
                String driverBirthValue = orderDetail.driver_info.date_of_birth;
                holder.driverBirthView.setText(driverBirthStr + driverBirthValue);

                String driverNameStr = context.getResources().getString(R.string.car_rental_checkout_driverinfo_title);
                String driverNameTitleValue = orderDetail.driver_info.title;
                String driverNameFamilyValue = orderDetail.driver_info.family_name;
                String driverNameFirstValue = orderDetail.driver_info.first_name;
                // The title is followed by " / " and then the family and first names with no space
                // between them, e.g. title "Mr", family "X" and first "Y" give prefix + "Mr / XY".
                holder.driverNameView.setText(driverNameStr + driverNameTitleValue + " " + "/" + " " + driverNameFamilyValue + driverNameFirstValue);
            }
            //联系人信息
            if (orderDetail.contact_info != null) {
                String phoneNumStr = context.getResources().getString(R.string.car_rental_cashier_orderdetail_phonenumber_prefix);
                String phonePrefixValue = orderDetail.contact_info.phone_prefix;
                String phoneNumberValue = orderDetail.contact_info.phone_number;
                // The phone line joins the prefix, "+", the country code, a space and the number,
                // e.g. code 65 and number 81234567 give prefix + "+65 81234567".
                holder.contactPhoneView.setText(phoneNumStr + "+" + phonePrefixValue + " " + phoneNumberValue);

                String emailStr = context.getResources().getString(R.string.car_rental_cashier_orderdetail_email_prefix);
                String emailValue = orderDetail.contact_info.email_address;
                holder.contactEmailView.setText(emailStr + emailValue);
            }
            //选填信息
            boolean  showFlightTag = false;
            // The flight number takes priority, so port info is used only when flight_no is null
            // or empty. In both branches the other layout is hidden, so at most one of them is
            // visible.
            if (!TextUtils.isEmpty(orderDetail.flight_no)) {
                StringBuilder optionalValue = new StringBuilder();

                // Only the title depends on is_need_flight_no; the flight number line is filled
                // the same way in both cases.
                if(orderDetail.is_need_flight_no)
                {
                    holder.optionalTitleView.setText(context.getString(R.string.car_rental_checkout_optional_input_flight_number));
                }else{
                    holder.optionalTitleView.setText(context.getString(R.string._28302));
                }
                String flightNoStr = context.getResources().getString(R.string.car_rental_checkout_optional_flight_number_prefix);
                holder.optionalNumberView.setText(optionalValue.append(flightNoStr).append(orderDetail.flight_no).toString());
                holder.additionalLayout.setVisibility(GONE);
                holder.optionalLayout.setVisibility(VISIBLE);
                showFlightTag = true;
            } else if(orderDetail.app_port_info != null){
                String departurePortPrefixStr = context.getResources().getString(R.string._28968);
                String departurePortValue = orderDetail.app_port_info.departure_port;
                holder.departurePortView.setText(departurePortPrefixStr + departurePortValue);
                String departureTimePrefixStr = context.getResources().getString(R.string._28967);
                String departureTimeValue = orderDetail.app_port_info.departure_time;
                holder.departureTimeView.setText(departureTimePrefixStr + departureTimeValue);
                String returnPortPrefixStr = context.getResources().getString(R.string._28969);
                String returnPortValue = orderDetail.app_port_info.return_port;
                holder.returnPortView.setText(returnPortPrefixStr + returnPortValue);
                holder.optionalLayout.setVisibility(GONE);
                holder.additionalLayout.setVisibility(VISIBLE);
                showFlightTag = true;
            } else{
                holder.optionalLayout.setVisibility(GONE);
                holder.additionalLayout.setVisibility(GONE);
            }
            holder.flightView.setVisibility(showFlightTag ? VISIBLE : GONE);
            //付款信息
            if (orderDetail.order_payment_info != null) {
                holder.payLayout.setVisibility(VISIBLE);
                holder.payDividerView.setVisibility(VISIBLE);
                boolean hasAdditional = false;
                boolean hasOnlineAmt = false;

                // The online amount shows only when the cashier price exists and both its amount
                // and currency are non-empty; otherwise its title and price view are hidden.
                CashierPriceBean.PriceItem onlinePriceItem = cashierPrice==null ? null : cashierPrice.getPay_price();
                if(onlinePriceItem != null && !TextUtils.isEmpty(onlinePriceItem.getAmount())&& !TextUtils.isEmpty(onlinePriceItem.getCurrency())){
                    hasOnlineAmt = true;
                }
                if(hasOnlineAmt)
                {
                    holder.payOnlineTitleView.setVisibility(VISIBLE);
                    holder.payOnlinePriceView.setVisibility(VISIBLE);
                    holder.payOnlinePriceView.setPrice(onlinePriceItem.getAmount(), onlinePriceItem.getCurrency());
                }
                else
                {
                    holder.payOnlineTitleView.setVisibility(GONE);
                    holder.payOnlinePriceView.setVisibility(GONE);
                }

                CarRentalOrderDetailCheckout.OrderPaymentInfo pay = orderDetail.order_payment_info;
                // hasAdditional simply mirrors has_offline_amt. It controls the pick-up title, the
                // total, the item rows and the approximate line.
                hasAdditional = pay.has_offline_amt;
                holder.payPickUpTitleView.setVisibility(hasAdditional ? VISIBLE : GONE);
                holder.payTotalView.setVisibility(hasAdditional ? VISIBLE : GONE);
                // If has_offline_amt is true but the item list is null, the rows are hidden while
                // the pick-up title and total stay visible. An empty list leaves the row layout
                // visible but with no rows.
                if (hasAdditional && pay.offline_payment_price_item_list != null) {
                    holder.additionalPayLayout.setVisibility(VISIBLE);
                    List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> additionalpayList = pay.offline_payment_price_item_list;
                    // Rows from an earlier bind are cleared first, so rebinding a recycled holder
                    // does not duplicate them.
                    holder.additionalPayLayout.removeAllViews();
                    View view;
                    for (int i = 0; i < additionalpayList.size(); i++) {
                        // Because the row is inflated with a null parent, its root layout
                        // attributes from XML are not applied, and addView gives it the
                        // LinearLayout's default params instead.
                        view = LayoutInflater.from(context).inflate(R.layout.view_item_checkout_detail_car_rental, null);
                        TextView payAdditionlaTv = (TextView) view.findViewById(R.id.car_rental_pay_additional);
                        payAdditionlaTv.setText(additionalpayList.get(i).item_name);
                        TextView payAdditionalmoneyTv = (TextView) view.findViewById(R.id.car_rental_pay_additional_money);
                        payAdditionalmoneyTv.setText(additionalpayList.get(i).payment_item_price_str);
                        //如果是include，显示ic对钩
                        ImageView icon = (ImageView) view.findViewById(R.id.car_rental_pay_additional_tipsicon);
                        // The match is exact and case-sensitive, and null is handled by
                        // TextUtils.equals. For "Include", the price text is replaced by the check
                        // icon; any other string, including "include", shows the text.
                        if(TextUtils.equals("Include",additionalpayList.get(i).payment_item_price_str))
                        {
                            icon.setVisibility(VISIBLE);
                            payAdditionalmoneyTv.setVisibility(GONE);
                        }else{
                            icon.setVisibility(GONE);
                            payAdditionalmoneyTv.setVisibility(VISIBLE);
                        }
                        holder.additionalPayLayout.addView(view);
                    }
                } else{
                    holder.additionalPayLayout.setVisibility(GONE);
                }

                // When has_offline_amt is false, offline_amt is still written, but payTotalView
                // was already hidden above, so it never shows.
                if (pay.has_offline_amt) {
                    holder.payTotalView.setText(pay.offline_local_amt);
                } else {
                    holder.payTotalView.setText(pay.offline_amt);
                }
                // TextUtils.equals treats two null currencies as equal, so in that case no
                // approximate line appears. Only one null currency counts as a difference.
                if (hasAdditional) {
                    // Either currency may be null. If the currencies differ, offline_amt
                    // appears as an approximate, e.g. "(≈" + offline_amt + ")".
                    if (!TextUtils.equals(pay.offline_amt_currency, pay.offline_local_amt_currency)) {
                        holder.payTotalEqualView.setVisibility(VISIBLE);
                        holder.payTotalEqualView.setText("(≈" + pay.offline_amt + ")");
                    } else {
                        holder.payTotalEqualView.setVisibility(GONE);
                    }
                } else {
                    holder.payTotalEqualView.setVisibility(GONE);
                }

                // When there is neither an online nor an offline amount, the block and its divider
                // are hidden again, overriding the VISIBLE set at the start of this branch.
                if (!hasOnlineAmt && !hasAdditional) {
                    holder.payLayout.setVisibility(GONE);
                    holder.payDividerView.setVisibility(GONE);
                }
            } else {
                // Without order payment info, the block and divider are hidden even if the cashier
                // price carries an online amount.
                holder.payLayout.setVisibility(GONE);
                holder.payDividerView.setVisibility(GONE);
            }
        }
    }

    /**
     * The holder caches every child view once per inflated layout, so bind does no view lookups.
     */
    public  static class ViewHolder extends EpoxyHolder {
        //车辆信息
        public CarRentalCarInfoView vehicleInfoView;
        //司机信息
        public TextView driverNameView;
        public TextView driverBirthView;
        public TextView licensePlaceView;
        //联系人信息
        public TextView contactTitleView;
        public TextView contactPhoneView;
        public TextView contactEmailView;
        //选填信息
        public TextView optionalTitleView;
        public TextView optionalNumberView;
        //附加信息
        public TextView departurePortView;
        public TextView departureTimeView;
        public TextView returnPortView;
        //线上付款信息
        public TextView payOnlineTitleView;
        public PriceView payOnlinePriceView;
        //线下付款信息
        public TextView payPickUpTitleView;
        public LinearLayout additionalPayLayout;
        public TextView payTotalView;
        public TextView payTotalEqualView;
        //layout
        public ConstraintLayout optionalLayout;
        public ConstraintLayout additionalLayout;
        public ConstraintLayout payLayout;
        //分割线
        public View flightView;
        public View payDividerView;
        /**
         * Epoxy calls this once for each new holder. findViewById returns null for any id missing
         * from the layout, and bind would then fail the first time it uses that field.
         */
        @Override
        public void bindView(View itemView) {
            vehicleInfoView = itemView.findViewById(R.id.checkout_detail_viecle);
            driverNameView = itemView.findViewById(R.id.car_rental_driver_name);
            driverBirthView = itemView.findViewById(R.id.car_rental_driver_birth);
            licensePlaceView = itemView.findViewById(R.id.car_rental_lic_place);
            contactTitleView = itemView.findViewById(R.id.contact_title_tv);
            contactPhoneView = itemView.findViewById(R.id.car_rental_contact_phone);
            contactEmailView = itemView.findViewById(R.id.car_rental_contact_email);
            optionalNumberView = itemView.findViewById(R.id.car_rental_optional_number);
            payOnlineTitleView = itemView.findViewById(R.id.title_pay_online);
            payOnlinePriceView = itemView.findViewById(R.id.car_rental_pay_online_money);
            payPickUpTitleView = itemView.findViewById(R.id.title_pay_pick_up);
            additionalPayLayout = itemView.findViewById(R.id.linear_pay_detail_add);
            payTotalView = itemView.findViewById(R.id.car_rental_pay_total_money);
            payTotalEqualView = itemView.findViewById(R.id.car_rental_pay_total_equal_money);
            optionalLayout = itemView.findViewById(R.id.car_rental_optional_layout);
            additionalLayout = itemView.findViewById(R.id.car_rental_additional_layout);
            flightView = itemView.findViewById(R.id.view_flight);
            payLayout = itemView.findViewById(R.id.car_rental_pay_layout);
            payDividerView = itemView.findViewById(R.id.view_pay);
            optionalTitleView = itemView.findViewById(R.id.optional_title_tv);
            departurePortView = itemView.findViewById(R.id.car_rental_departure_port);
            departureTimeView = itemView.findViewById(R.id.car_rental_departure_time);
            returnPortView = itemView.findViewById(R.id.car_rental_return_port);
        }
    }
}
