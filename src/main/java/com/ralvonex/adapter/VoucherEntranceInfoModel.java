/*
 * Epoxy model that fills a vertical list of info rows for a voucher's result. bind empties the
 * content layout and picks a fill routine from the activity template id: airport transfer rows,
 * WiFi/SIM rows, hotel rows, or a basic data-and-quantity pair for China rail, Rail Europe and
 * anything else. The holder it last bound is kept so setRedeemed, the RedeemedChangedListener
 * callback, can reach its views after binding.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.CommonInfoView;
import com.ralvonex.adapter.VouncherDetail.RedeemedChangedListener;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.net.netbeans.VoucherDetailBean;

public class VoucherEntranceInfoModel extends EpoxyModelWithHolder<VoucherEntranceInfoModel.ViewHolder> implements RedeemedChangedListener {

    public Context context;
    public VoucherDetailBean.ResultBean resultBean;
    public ViewHolder boundHolder;
    /**
     * Starts from the disabled flag given to the constructor and is passed to setRedeemed at the
     * end of each bind.
     */
    public boolean redeemed;

    public VoucherEntranceInfoModel(Context context, VoucherDetailBean voucherDetailBean, boolean disabled) {
        this.context = context;
        this.resultBean = voucherDetailBean.result;
        this.redeemed = disabled;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_entrance_information;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        boundHolder = holder;
        // Holder views are reused across binds; clearing first keeps rows from piling up and
        // detaches dataView and quantityView, which Android would refuse to add again while they
        // still have a parent.
        holder.contentLayout.removeAllViews();

        // With no result the layout stays empty and setRedeemed is not called.
        if (resultBean == null) return;

        // Checks run in order and the first match wins, so a template id matching several checks
        // gets the earliest routine.
        if (ActivityTemplateIdConstants.isAirportTransfer(resultBean.activity_template_id)) {
            fillAirportTransferInfo(holder);
        } else if (ActivityTemplateIdConstants.isChinaRail(resultBean.activity_template_id)) {
            fillBasicInfo(holder);
        } else if (ActivityTemplateIdConstants.isRailEurope(resultBean.activity_template_id)) {
            fillBasicInfo(holder);
        } else if (ActivityTemplateIdConstants.isWifiYsimSimCard(resultBean.activity_template_id)) {
            fillWifiInfo(holder);
        } else if (ActivityTemplateIdConstants.isHotelVoucher(resultBean.activity_template_id)) {
            fillHotelInfo(holder);
        } else {
            fillBasicInfo(holder);
        }

        setRedeemed(redeemed);
    }

    /**
     * Adds nothing when transfer_airport is null. Otherwise rows go in this order: data (only when
     * its text is non-empty), from place, to place, quantity, then phone when a number exists. The
     * data and quantity rows reuse the holder's views instead of new ones.
     */
    public final void fillAirportTransferInfo(ViewHolder holder) {
        if (resultBean.voucher_details.other_fields.transfer_airport != null) {

            String dataText = resultBean.getDataText(context);
            if (!TextUtils.isEmpty(dataText)) {
                holder.dataView.setNormalContent(resultBean.getDataTitle(context), dataText);
                holder.contentLayout.addView(holder.dataView);
            }

            CommonInfoView view = new CommonInfoView(context);
            view.setData(RailTicketCodeModel.getStringByLanguage(context, R.string.voucher_transfer_from_title_5_19, resultBean.ticket_language), resultBean.voucher_details.other_fields.transfer_airport.from_place, false);
            holder.contentLayout.addView(view);

            CommonInfoView to = new CommonInfoView(context);
            to.setData(RailTicketCodeModel.getStringByLanguage(context, R.string.voucher_transfer_to_title_5_19, resultBean.ticket_language), resultBean.voucher_details.other_fields.transfer_airport.to_place, false);
            holder.contentLayout.addView(to);

            holder.quantityView.setNormalContent(resultBean.getQuantityTitle(context), resultBean.getQuantity());
            holder.contentLayout.addView(holder.quantityView);

            AirportTransferBean airportTransferBean = resultBean.voucher_details.other_fields.transfer_airport;
            if (airportTransferBean != null && !TextUtils.isEmpty(airportTransferBean.phone_number)) {
                CommonInfoView phoneCommonInfoView = new CommonInfoView(context);
                String phoneNumber = airportTransferBean.phone_number;
                // A present country code is prefixed with a plus and a space: code "81" and number
                // "3-1234" give "+81 3-1234".
                if (!TextUtils.isEmpty(airportTransferBean.country_code))
                    phoneNumber = "+" + airportTransferBean.country_code + " " + phoneNumber;
                phoneCommonInfoView.setNormalContent(RailTicketCodeModel.getStringByLanguage(context, R.string.local_phone_number_5_19, resultBean.ticket_language), phoneNumber);
                holder.contentLayout.addView(phoneCommonInfoView);
            }
        }
    }

    /**
     * Creates new rows on every call instead of the holder's reusable ones; the data row is added
     * even when its text is empty.
     */
    public final void fillBasicInfo(ViewHolder holder) {
        CommonInfoView dataInfoView = new CommonInfoView(context);
        dataInfoView.setNormalContent(resultBean.getDataTitle(context), resultBean.getDataText(context));
        holder.contentLayout.addView(dataInfoView);
        CommonInfoView quantityInfoView = new CommonInfoView(context);
        quantityInfoView.setNormalContent(resultBean.getQuantityTitle(context), resultBean.getQuantity());
        holder.contentLayout.addView(quantityInfoView);
    }

    /**
     * Same two rows as fillBasicInfo, except the data row goes through setData with false instead
     * of setNormalContent.
     */
    public final void fillWifiInfo(ViewHolder holder) {
        CommonInfoView dataInfoView = new CommonInfoView(context);
        dataInfoView.setData(resultBean.getDataTitle(context), resultBean.getDataText(context), false);
        holder.contentLayout.addView(dataInfoView);
        CommonInfoView quantityInfoView = new CommonInfoView(context);
        quantityInfoView.setNormalContent(resultBean.getQuantityTitle(context), resultBean.getQuantity());
        holder.contentLayout.addView(quantityInfoView);
    }

    /**
     * Basic rows first, then contact (phone and email) and days-ahead rows read from
     * hotel_voucher, which must be non-null for hotel templates.
     */
    public final void fillHotelInfo(ViewHolder holder) {
        fillBasicInfo(holder);
        CommonInfoView contact = new CommonInfoView(context);
        contact.setPhoneAndEmail(resultBean.getStringByLanguage(context, R.string.hotel_voucher_contact_info_5_19, resultBean.ticket_language), resultBean.voucher_details.hotel_voucher.tel, resultBean.voucher_details.hotel_voucher.email);
        holder.contentLayout.addView(contact);
        CommonInfoView reservationReviewedTime = new CommonInfoView(context);
        reservationReviewedTime.setNormalContent(resultBean.getStringByLanguage(context, R.string.hotel_voucher_days_for_reservation_5_19, resultBean.ticket_language), resultBean.voucher_details.hotel_voucher.days_ahead_description);
        holder.contentLayout.addView(reservationReviewedTime);
    }

    /**
     * Does nothing until bind has stored a holder.
     */
    @Override
    public void setRedeemed(boolean isRedeemIng) {
        if (boundHolder != null && (isRedeemIng || !resultBean.redeemable)) {
            int count = boundHolder.contentLayout.getChildCount();
            for (int i = 0; i < count; ++i) {
                boundHolder.contentLayout.getChildAt(i);
            }
        }
    }

    public class ViewHolder extends EpoxyHolder {

        public LinearLayout contentLayout;
        public CommonInfoView dataView, quantityView;

        @Override
        public void bindView(View itemView) {
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_info_content);
            // Both reusable rows are inflated once per holder without a parent; only
            // fillAirportTransferInfo attaches them to contentLayout.
            dataView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            quantityView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
        }
    }
}
