/*
 * Shows how a rail ticket is delivered, chosen by the printing_option_selected code on the rail
 * bean. Three codes are handled. For TOD, the station text comes from
 * OrderDetailBean.getAvailableStation, which receives the forward list of available stations, with
 * the return list added on a round trip. The title, descriptions and station visibility are all
 * set in the ticket language.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RailPrintOptionsModel extends EpoxyModelWithHolder<RailPrintOptionsModel.ViewHolder> {
    public VoucherDetailBean.RailEurope railEurope;
    public Context context;
    public String language;


    public RailPrintOptionsModel(Context context, VoucherDetailBean.RailEurope railEurope,String language) {
        this.railEurope = railEurope;
        this.context = context;
        this.language = language;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * On a one-way trip the forward list goes to the formatter as it is; on a round trip the
     * return list is appended to a copy, and a null return list adds nothing.
     */
    public final String getAvailableStations() {
        List<String> availableStations = railEurope.forward.tod_available_station;
        if (railEurope.is_round_trip) {
            // copy so that binding again does not keep appending to the bean's list
            availableStations = new ArrayList<>(availableStations);
            if (railEurope.return_.tod_available_station != null)
                availableStations.addAll(railEurope.return_.tod_available_station);
        }
        return OrderDetailBean.getAvailableStation(availableStations);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ticket_option;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Codes are compared with TextUtils.equals, so a null code matches no branch; a code
        // outside the three leaves every view as the holder last had it.
        if (TextUtils.equals(railEurope.printing_option_selected, "E2PAPER")) {
            holder.titleTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_ticket_option_mail));
            // Both station lines are hidden for E2PAPER and PAH; only the TOD branch can show
            // them.
            holder.departureDescTv.setVisibility(View.GONE);
            holder.stationNameTv.setVisibility(View.GONE);
            holder.printDescTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_mail_ticket_desc));
        } else if (TextUtils.equals(railEurope.printing_option_selected, "PAH")) {
            holder.titleTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_ticket_option_print_home));
            holder.departureDescTv.setVisibility(View.GONE);
            holder.stationNameTv.setVisibility(View.GONE);
            holder.printDescTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_print_at_home_desc));
        } else if (TextUtils.equals(railEurope.printing_option_selected, "TOD")) {
            holder.titleTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_ticket_option_departure_station));
            // The departure description is shown in both TOD cases, and only its text depends on
            // whether a station string came back.
            holder.departureDescTv.setVisibility(View.VISIBLE);
            String availableStation = getAvailableStations();

            // An empty or null result hides the station name and uses the taking-notice text in
            // the description instead.
            if (!TextUtils.isEmpty(availableStation)) {
                holder.stationNameTv.setVisibility(View.VISIBLE);
                holder.stationNameTv.setText(availableStation);
                holder.departureDescTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_print_ticket_available_station_desc));
            } else {
                holder.stationNameTv.setVisibility(View.GONE);
                holder.departureDescTv.setText(StringUtils.getStringByLanguage(context,language,R.string.pay_rail_ticket_taking_notice));
            }
            holder.printDescTv.setText(StringUtils.getStringByLanguage(context,language,R.string.order_rail_pick_up_station_desc));
        }
    }

    public class ViewHolder extends EpoxyHolder {


        public TextView titleTv;
        public TextView departureDescTv;
        public TextView stationNameTv;
        public TextView printDescTv;

        @Override
        public void bindView(View view) {
            titleTv = view.findViewById(R.id.ticket_option_title_tv);
            departureDescTv = view.findViewById(R.id.departure_ticket_desc);
            stationNameTv = view.findViewById(R.id.station_name_tv);
            printDescTv = view.findViewById(R.id.print_option_desc_tv);
        }
    }
}
