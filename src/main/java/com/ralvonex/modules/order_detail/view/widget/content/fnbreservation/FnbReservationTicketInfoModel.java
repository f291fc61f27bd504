/*
 * Binds one ticket's reservation details into a row of six text views for an Epoxy list: guest
 * name, party size, discount, date, phone, and a link that opens the free-text notes in a dialog.
 * Epoxy creates the holder, whose bindView looks up the views, and then calls bind. bind reads
 * ticket.other_fields.reservation_info and passes it to the bindDiscount and bindPhone helpers.
 * The model keeps the ticket and a Context for string lookups and the dialog, and the click
 * handler reads the ticket again when the link is tapped.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;

public class FnbReservationTicketInfoModel extends EpoxyModelWithHolder<FnbReservationTicketInfoModel.ViewHolder> {

    /**
     * Read both in bind and later in the click handler, so replacing the ticket after binding
     * changes what a tap shows.
     */
    public OrderDetailBean.Ticket ticket;
    public Context context;

    public FnbReservationTicketInfoModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public FnbReservationTicketInfoModel.ViewHolder createNewHolder(ViewParent parent) {
        return new FnbReservationTicketInfoModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_reservation_ticket_info;
    }

    /**
     * Cuts a decimal string at its first '.', without rounding: "12.9" gives "12", "0.75" gives
     * "0", "15" is returned as is, and null or empty gives "0". A value that starts with '.', such
     * as ".5", gives an empty string.
     */
    public final String toWholeNumber(String discount) {
        if (!TextUtils.isEmpty(discount)) {
            if (discount.contains(".")) {
                int pointIndex = discount.indexOf(".");
                return discount.substring(0, pointIndex);
            } else {
                return discount;
            }
        }
        return "0" ;
    }

    /**
     * Hides the phone row when there is no mobile number, so a recycled row does not keep an
     * earlier number. Otherwise it shows the localized label, a colon and the number.
     */
    public final void bindPhone(ViewHolder holder, OrderListBean.FnbReservationBean info) {
        if (TextUtils.isEmpty(info.getMobile())) {
            holder.phoneNumber.setVisibility(View.GONE);
        } else {
            holder.phoneNumber.setVisibility(View.VISIBLE);
            holder.phoneNumber.setText(context.getString(R.string.account_register_verify_name_phone) + ": " + info.getMobile());
        }
    }

    /**
     * Shows the discount only when its whole-number part is not "0": "15.9" is shown as "-15%",
     * while "0.8" hides the row.
     */
    public final void bindDiscount(ViewHolder holder, OrderListBean.FnbReservationBean info) {
        String discount = toWholeNumber(info.getDiscount());
        if (!discount.equals("0")) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(context.getString(R.string.fnb_res_order_party) + ": -" + discount + "%");
        } else {
            holder.discount.setVisibility(View.GONE);
        }
    }

    /**
     * Each bind sets a fresh listener, which replaces any earlier one. The null check runs at tap
     * time, so it covers other_fields or reservation_info being null at that moment.
     */
    public final void bindAdditionalInfoClick(ViewHolder holder) {
        holder.viewAdditional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticket.other_fields != null && ticket.other_fields.reservation_info != null) {
                    new DravoroMaterialDialog.Builder(context)
                            .content(ticket.other_fields.reservation_info.getAdditional())
                            .title(context.getString(R.string.fnb_res_view_additonal))
                            .positiveButton(v.getContext().getResources().getString(R.string.make_sure), null)
                            .build().show();
                }
            }
        });
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Without reservation info the method returns before touching any view, so texts and
        // visibilities stay as they were.
        if (ticket.other_fields == null || ticket.other_fields.reservation_info == null) {
            return;
        }

        OrderListBean.FnbReservationBean info = ticket.other_fields.reservation_info;

        holder.fullName.setText(context.getString(R.string.fnb_res_full_name) + ": " + info.getFullName());

        // The party-size string resource is filled by StringUtils.getStringByPlaceHolder, which
        // gets the placeholder key "0" and the people count from getPeoples.
        holder.reservationNumber.setText(context.getString(R.string.fnb_res_party) + ": " + StringUtils.getStringByPlaceHolder(context, R.string.fnb_res_people_number, new String[]{"0"}, new Object[]{info.getPeoples()}));

        bindDiscount(holder, info);

        holder.participateDate.setText(context.getString(R.string.fnb_res_participation_date) + ": " + info.getReservationTimeFormatted());

        bindPhone(holder, info);

        // The link is shown only when there is additional text, but its click listener is set
        // either way.
        holder.viewAdditional.setVisibility(TextUtils.isEmpty(info.getAdditional()) ? View.GONE : View.VISIBLE);

        bindAdditionalInfoClick(holder);
    }

    /**
     * Filled by bindView from the row's view ids. bind writes to these fields directly, so
     * bindView must have run first.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView fullName;
        public TextView reservationNumber;
        public TextView discount;
        public TextView participateDate;
        public TextView phoneNumber;
        public TextView viewAdditional;

        @Override
        public void bindView(View itemView) {
            fullName = itemView.findViewById(R.id.full_name_tv);
            reservationNumber = itemView.findViewById(R.id.reservation_number_tv);
            discount = itemView.findViewById(R.id.discount_tv);
            participateDate = itemView.findViewById(R.id.participate_date_tv);
            phoneNumber = itemView.findViewById(R.id.phone_number_tv);
            viewAdditional = itemView.findViewById(R.id.view_additional_tv);
        }
    }
}
