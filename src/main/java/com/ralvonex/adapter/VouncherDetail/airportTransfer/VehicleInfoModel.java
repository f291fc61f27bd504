/*
 * Epoxy model that lists transfer facts as label-value rows in a LinearLayout, in a fixed order:
 * free waiting time and estimated travel time as formatted durations, maximum passengers and
 * luggage, extra paid amenities, and special instructions. Each row is added only when its source
 * data is present. Like AdditionalDetailsModel, it keeps a bound flag and records itself in the
 * holder, so a repeated bind to the same holder returns early.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.VoucherParticipantDetailView;
import com.ralvonex.utils.StringUtils;

import java.util.List;

public class VehicleInfoModel extends EpoxyModelWithHolder<VehicleInfoModel.ViewHolder> {
    public  final String mTicketLanguage;
    public final AirportTransferBean transferBean;
    public final Context context;
    /**
     * Set after the first bind; later binds to a holder already showing these rows skip
     * rebuilding, so the rows show the bean as it was then.
     */
    public boolean bound = false;

    public VehicleInfoModel(AirportTransferBean transferBean,Context context, String ticketLanguage) {
        this.transferBean  =transferBean;
        this.context = context;
        mTicketLanguage = ticketLanguage;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    // joins the selected amenities that are not included in the price
    public final String buildAmenitiesText() {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string, which makes bind skip the amenities row.
        List<AirportTransferBean.AmenitiesBean> amenities = transferBean.amenities;
        if (amenities!=null){
            for (int i = 0; i < amenities.size(); i++) {
                // Example: amenities A (included, selected), B (not included, selected) and C (not
                // included, not selected) give just "B"; with C also selected, the result is "B ,
                // C".
                if (!amenities.get(i).included&&amenities.get(i).selected){
                    if (sb.length()>0) sb.append(" , ");
                    sb.append(amenities.get(i).service_name);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The layout root must be a VoucherAirportFormView for this cast to succeed; its constructor
     * sets the title and content text sizes.
     */
    public final VoucherAirportFormView createDetailView(){
        return (VoucherAirportFormView) LayoutInflater.from(context).inflate(R.layout.item_voucher_participant_detail,null);
    }

    /**
     * Uses integer division and remainder: 45 gives "45" plus the minute label, 120 gives "2" plus
     * the hour label, and 135 gives "2", the hour label, "15" and the minute label. Values under
     * 60, including zero and negatives, take the minutes-only branch.
     */
    public final String formatDuration(int minutes,Context context, String ticketLanguage){
        if (minutes>=60){
            if (minutes%60==0){
                return  minutes/60+ StringUtils.getStringByLanguage(context,ticketLanguage, R.string.airport_transfer_hour);
            }else{
                return  minutes/60+ StringUtils.getStringByLanguage(context,ticketLanguage, R.string.airport_transfer_hour)+minutes%60+StringUtils.getStringByLanguage(context,ticketLanguage, R.string.airport_transfer_minute);
            }
        }
        return minutes+StringUtils.getStringByLanguage(context,ticketLanguage, R.string.airport_transfer_minute);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_vehicle_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // rows are only rebuilt when this holder does not already show this model's rows
        if (bound && holder.boundModel == this) return;
        // Clears any rows left from another model this recycled holder showed, before adding new
        // ones.
        holder.container.removeAllViews();

        if (transferBean.wait_time!=null){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_free_waiting_time_5_19, mTicketLanguage),formatDuration(transferBean.wait_time.minutes_included,context, mTicketLanguage),true);
            holder.container.addView(view1);
        }
        if (transferBean.transfer_details!=null){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_estimated_travel_time_5_19, mTicketLanguage),formatDuration(transferBean.transfer_details.estimated_minutes,context, mTicketLanguage),true);
            holder.container.addView(view1);
        }
        // The passenger and luggage rows both depend on vehicle_details; their numbers become text
        // through string concatenation.
        if (transferBean.vehicle_details!=null){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_max_passanger_5_19, mTicketLanguage),""+ transferBean.vehicle_details.max_passengers,true);
            holder.container.addView(view1);
        }
        if (transferBean.vehicle_details!=null){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_max_luggage_5_19, mTicketLanguage),""+ transferBean.vehicle_details.max_bags,true);
            holder.container.addView(view1);
        }
        // buildAmenitiesText runs twice here, once for the test and once for the value; both calls
        // read the same list.
        if (!TextUtils.isEmpty(buildAmenitiesText())){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_additional_service_5_19, mTicketLanguage),buildAmenitiesText(),true);
            holder.container.addView(view1);
        }
        // Null or empty instructions skip the row.
        if (!TextUtils.isEmpty(transferBean.customer_special_instructions)){
            VoucherParticipantDetailView view1 = createDetailView();
            view1.setContent(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_special_requirement_5_19, mTicketLanguage),transferBean.customer_special_instructions,false);
            holder.container.addView(view1);
        }
        bound = true;
        holder.boundModel = this;
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout container;
        /**
         * Null on a new holder, so the first bind on it always builds rows.
         */
        VehicleInfoModel boundModel;
        @Override
        public void bindView(View itemView) {
            container = (LinearLayout) itemView;
        }
    }
}
