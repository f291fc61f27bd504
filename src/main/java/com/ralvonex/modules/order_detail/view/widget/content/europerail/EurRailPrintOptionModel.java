/*
 * Shows how a European rail ticket will be delivered: mailed to an address, collected at the
 * departure station, or printed at home. On bind the model reads the selected printing option code
 * from the ticket's rail Europe fields and calls one of three setters. Each setter sets the option
 * label, shows or hides the mail and departure sub-layouts, and installs a click listener that
 * opens the matching help dialog. The whole block is hidden for tickets that are not rail Europe,
 * for inactive orders, when the extra fields are missing, and for an unknown code.
 */
package com.ralvonex.modules.order_detail.view.widget.content.europerail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.view.dialog.OrderDialogManager;

public class EurRailPrintOptionModel extends EpoxyModelWithHolder<EurRailPrintOptionModel.ViewHolder> {

    /**
     * Numeric option ids open to other code; the binding below selects on the string codes carried
     * by the ticket.
     */
    public static final int MAIL = 1;
    public static final int DEPARTURE = 2;
    public static final int HOME = 3;

    private OrderDetailBean.Ticket ticket;
    private OrderDetailBean.MailInfo mailInfo;
    private Context context;
    private String orderStatus;
    //1是邮寄,2是出发站,3是 print at home

    public EurRailPrintOptionModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus, OrderDetailBean.MailInfo mailInfo) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
        this.mailInfo = mailInfo;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_europe_rail_print_option;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindPrintOption(holder);
    }

    private void bindPrintOption(ViewHolder holder) {
        // Inactive orders hide the block even when a printing option exists; isOrderInactive
        // covers the expired and cancelled states.
        if (ticket.isRailEurope() && !isOrderInactive()) {
            if (ticket.other_fields != null) {
                String printOption = ticket.other_fields.rail_europe.printing_option_selected;
                // "E2PAPER" selects mailing; without mail details there is nothing to show, so the
                // block is hidden rather than shown empty.
                if (TextUtils.equals(printOption, "E2PAPER")) {
                    if (mailInfo != null) {
                        holder.railInfoLayout.setVisibility(View.VISIBLE);
                        setMailTicket(mailInfo, holder);
                    } else {
                        holder.railInfoLayout.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(printOption, "TOD")) {
                    holder.railInfoLayout.setVisibility(View.VISIBLE);
                    setPrintDeparture(ticket.other_fields.rail_europe.getPrintStationName(), holder);
                } else if (TextUtils.equals(printOption, "PAH")) {
                    holder.railInfoLayout.setVisibility(View.VISIBLE);
                    setPrintAtHome(holder);
                } else {
                    holder.railInfoLayout.setVisibility(View.GONE);
                }
            } else {
                holder.railInfoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.railInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Every field this writes belongs to the holder passed in, so the holder must already be bound
     * to this model's layout.
     */
    public void setMailTicket(OrderDetailBean.MailInfo mailInfo, ViewHolder holder) {
        // The departure layout is hidden here so a recycled holder does not show it from an
        // earlier bind.
        holder.departureTicketLayout.setVisibility(View.GONE);
        holder.mailTicketLayout.setVisibility(View.VISIBLE);
        holder.printOptionName.setText(context.getString(R.string.order_rail_ticket_option_mail));
        holder.mailNameView.setText(mailInfo.username);
        // Produces text like "( +44 1234567)" for country code 44; the space after the opening
        // bracket is part of the literal.
        holder.mailPhoneView.setText("(" + " +" + mailInfo.country_code + " " + mailInfo.phone_number + ")");
        holder.mailAddressView.setText(mailInfo.summary);
        // setOnClickListener replaces any listener from an earlier bind, so a recycled holder
        // opens the dialog for its current option only.
        holder.printOptionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showMailingDialog(context);
            }
        });
    }

    /**
     * Hides both sub-layouts because print-at-home needs only the label; tapping the label opens
     * the print-at-home dialog.
     */
    public void setPrintAtHome(ViewHolder holder) {
        holder.printOptionName.setText(context.getString(R.string.order_rail_ticket_option_print_home));
        holder.departureTicketLayout.setVisibility(View.GONE);
        holder.mailTicketLayout.setVisibility(View.GONE);
        holder.printOptionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showPrintAtHomeDialog(context);
            }
        });
    }

    public void setPrintDeparture(String printStationName, ViewHolder holder) {
        holder.printOptionName.setText(context.getString(R.string.order_rail_ticket_option_departure_station));
        holder.departureTicketLayout.setVisibility(View.VISIBLE);
        holder.mailTicketLayout.setVisibility(View.GONE);
        // With a station name, the row shows it under the available-station title. With a null or
        // empty name, the row is hidden and a general ticket-taking notice replaces the title.
        if (!TextUtils.isEmpty(printStationName)) {
            holder.stationNameView.setVisibility(View.VISIBLE);
            holder.stationNameView.setText(printStationName);
            holder.pickUpStationTitle.setText(context.getString(R.string.order_print_ticket_available_station_desc));
        } else {
            holder.stationNameView.setVisibility(View.GONE);
            holder.pickUpStationTitle.setText(context.getString(R.string.pay_rail_ticket_taking_notice));
        }
        holder.printOptionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialogManager.showPrintDeparture(context);
            }
        });
    }

    /**
     * True when the order status is Expired, Canceled or UserCanceled, or when the ticket itself
     * is Canceled. A null status matches none of these and counts as active.
     */
    private boolean isOrderInactive() {
        if (TextUtils.equals(orderStatus, "Expired") || TextUtils.equals(orderStatus, "Canceled") || TextUtils.equals(orderStatus, "UserCanceled")
                || TextUtils.equals(ticket.ticket_status, "Canceled")) {
            return true;
        }

        return false;
    }

    /**
     * Every view here is looked up once per holder and then reused by whichever setter the current
     * option picks.
     */
    public class ViewHolder extends EpoxyHolder {

        LinearLayout departureTicketLayout, mailTicketLayout, railInfoLayout;
        TextView mailNameView, mailPhoneView, mailAddressView, stationNameView, printOptionName, pickUpStationTitle;

        @Override
        protected void bindView(View itemView) {
            printOptionName = (TextView) itemView.findViewById(R.id.print_option_name_tv);
            mailNameView = (TextView) itemView.findViewById(R.id.mail_name_tv);
            mailPhoneView = (TextView) itemView.findViewById(R.id.mail_phone_tv);
            mailAddressView = (TextView) itemView.findViewById(R.id.mail_address_tv);
            mailTicketLayout = (LinearLayout) itemView.findViewById(R.id.mail_ticket_layout);
            departureTicketLayout = (LinearLayout) itemView.findViewById(R.id.departure_ticket_layout);
            stationNameView = (TextView) itemView.findViewById(R.id.station_name_tv);
            pickUpStationTitle = (TextView) itemView.findViewById(R.id.pick_up_station_title);
            railInfoLayout = (LinearLayout) itemView.findViewById(R.id.rail_europe_info_layout);
        }
    }
}
