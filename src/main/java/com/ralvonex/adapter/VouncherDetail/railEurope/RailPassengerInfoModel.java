/*
 * Renders one passenger of a rail voucher: a heading with the 1-based passenger number and a
 * bracketed type label, a name row and, only when a birth date is present, a birth date row. The
 * holder inflates the two VoucherParticipantDetailView rows once, with no parent. Each bind clears
 * contentLayout and adds the same two views back. Every label comes from
 * StringUtils.getStringByLanguage in mTicketLanguage.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

public class RailPassengerInfoModel extends EpoxyModelWithHolder<RailPassengerInfoModel.ViewHolder> {

    public Context context;
    public VoucherDetailBean.PaxInfo passenger;
    /**
     * Zero-based position among the passengers; it is shown plus one and compared with
     * passengerCount to find the last passenger.
     */
    public int sortIndex;
    public int passengerCount;
    public final String mTicketLanguage;

    public RailPassengerInfoModel(Context context, VoucherDetailBean.PaxInfo passenger, int sortIndex, int passengerCount,String ticketLanguage) {
        this.context = context;
        this.passenger = passenger;
        this.sortIndex = sortIndex;
        this.passengerCount = passengerCount;
        this.mTicketLanguage = ticketLanguage;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_participant;
    }

    /**
     * Maps the five known type strings to a bracketed label, so "youth" gives "(" + youth label +
     * ")"; any other value or null gives an empty string, and the heading then ends right after
     * the number.
     */
    public String getType() {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.equals(passenger.type, "child")) {
            return builder.append("(").append(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_passenger_type_child)).append(")").toString();
        } else if (TextUtils.equals(passenger.type, "youth")) {
            return builder.append("(").append(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_passenger_type_youth)).append(")").toString();
        } else if (TextUtils.equals(passenger.type, "adult")) {
            return builder.append("(").append(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_passenger_type_adult)).append(")").toString();
        } else if (TextUtils.equals(passenger.type, "senior")) {
            return builder.append("(").append(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_passenger_type_senior)).append(")").toString();
        } else if (TextUtils.equals(passenger.type, "passholder")) {
            return builder.append("(").append(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_passenger_type_passholder)).append(")").toString();
        }
        return builder.toString();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // For sortIndex 0 and an adult this gives the title text, a space, 1, then the bracketed
        // adult label with no space before it.
        holder.sortTv.setText(new StringBuilder(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.order_rail_euiope_passenger_title))
                .append(" ")
                .append(sortIndex + 1)
                .append(getType()));
        // Clearing first lets the two reused row views be added again; otherwise addView would
        // reject them for already having a parent.
        holder.contentLayout.removeAllViews();
        boolean isHideDate = TextUtils.isEmpty(passenger.date_of_birth);

        // The third argument is true only when a birth row will follow the name row.
        holder.nameView.setContent(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.ask_name), passenger.first_name + " " + passenger.last_name, !isHideDate);
        holder.contentLayout.addView(holder.nameView);

        if (!isHideDate) {
            // Here the flag is false only for the last passenger: with passengerCount 3, sortIndex
            // 2 passes false.
            holder.birthView.setContent(StringUtils.getStringByLanguage(context,mTicketLanguage,R.string.voucher_rail_passenger_birth_day),
                    CommonUtil.formatTimeYMD(passenger.date_of_birth,context,mTicketLanguage), sortIndex != passengerCount - 1);
            holder.contentLayout.addView(holder.birthView);
        }
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout contentLayout;
        public TextView sortTv;
        public VoucherParticipantDetailView nameView;
        public VoucherParticipantDetailView birthView;

        @Override
        public void bindView(View view) {
            contentLayout = view.findViewById(R.id.content_layout);
            sortTv = view.findViewById(R.id.participant_sort_tv);
            // Inflated without a parent, so they stay detached until bind adds them; the context
            // is that of the model that created this holder.
            nameView = (VoucherParticipantDetailView) LayoutInflater.from(context).inflate(R.layout.item_voucher_participant_detail, null);
            birthView = (VoucherParticipantDetailView) LayoutInflater.from(context).inflate(R.layout.item_voucher_participant_detail, null);
        }
    }
}
