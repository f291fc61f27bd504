/*
 * Epoxy model that binds the details card of an airport transfer ticket: the flight line, the car
 * pickup time, the free waiting time, the estimated travel and arrival times, and links for pickup
 * instructions, flight delay and refund policy. bind chooses the airport-to-hotel or the
 * hotel-to-airport views by transfer_type. It formats time strings through formatTime and minute
 * counts through getHourFormat, then calls bindClickListeners. The listeners read ticket when
 * clicked, not at bind time. bind itself does not null-check other_fields, transfer_airport or
 * flight_details, so it relies on AirportTransferConfig creating this model only when
 * transfer_airport is present.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.TextImageView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.AirportTransferInstructionActivity;

import java.text.MessageFormat;

public class AirportTransferDetailModel extends EpoxyModelWithHolder<AirportTransferDetailModel.ViewHolder> {

    /**
     * Held for the model's lifetime. The click listeners read from this ticket and use this
     * context to show dialogs and start the activity.
     */
    public OrderDetailBean.Ticket ticket;
    public Context context;

    public AirportTransferDetailModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.model_airport_transfer_detail;
    }

    @Override
    public void bind(@NonNull final ViewHolder holder) {
        super.bind(holder);
        // Neither transfer_airport nor flight_details is null-checked here; a missing value throws
        // during binding.
        AirportTransferBean transferAirport = ticket.other_fields.transfer_airport;
        AirportTransferBean.FlightDetailsBean flightDetails = transferAirport.flight_details;

        // transfer_type 1: airport --> hotel
        if (transferAirport.transfer_type == 1) {
            holder.pickUpGroup.setVisibility(View.VISIBLE);
            holder.takeOffGroup.setVisibility(View.GONE);
            holder.pickUpTimeTv.setText(formatTime(flightDetails.flight_time,context) + " " + context.getString(R.string.airport_transfer_flight_arrival));
            // The flight line joins airline code, flight number and origin, so code "AB", number
            // "123" and origin X give "AB123 · X".
            holder.pickUpOriginTv.setText(transferAirport.airline_code + transferAirport.flight_number + " · " + flightDetails.origin);
            holder.pickUpDestinationTv.setText(flightDetails.destination);
        } else {
            // Any transfer_type other than 1, including 0, is treated as hotel to airport and
            // shows the take-off group instead.
            holder.pickUpGroup.setVisibility(View.GONE);
            holder.takeOffGroup.setVisibility(View.VISIBLE);
            holder.takeOffTimeTv.setText(formatTime(flightDetails.flight_time,context) + " " + context.getString(R.string.airport_transfer_flight_departure));
            holder.takeOffOriginTv.setText(transferAirport.airline_code + transferAirport.flight_number + " · " + flightDetails.origin);
            holder.dropOffDestinationTv.setText(flightDetails.destination);
        }

        // The car pickup time is shown for both transfer directions.
        holder.carDepartureTimeTv.setText(formatTime(transferAirport.pickup_time,context) + " " + context.getString(R.string.airport_transfer_pick_up));


        // A minutes_included of 0 still shows the free-wait row, because the test is >= 0. A
        // negative value or a null wait_time hides the row.
        if (transferAirport.wait_time!=null && transferAirport.wait_time.minutes_included >=0) {
            // The info icon appears when a formatted waiting price exists. Otherwise the compound
            // drawables are cleared, so a recycled holder does not keep an old icon.
            if (transferAirport.wait_time != null && transferAirport.wait_time.waiting_minute_price != null && !TextUtils.isEmpty(transferAirport.wait_time.waiting_minute_price.formatted)) {
                Drawable drawable = ImageTools.getDrawable(R.drawable.icon_infomation);
                holder.freeWaitHoursTv.setDrawableBounds(drawable, CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 16));
                holder.freeWaitHoursTv.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.freeWaitHoursTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A non-empty overtime_wait_policy also sets the icon, so the icon shows if either the
            // price or the policy is present. A click opens a dialog only when the policy text
            // exists.
            if (!TextUtils.isEmpty(transferAirport.wait_time.overtime_wait_policy)) {
                Drawable drawable = ImageTools.getDrawable(R.drawable.icon_infomation);
                holder.freeWaitHoursTv.setDrawableBounds(drawable, CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 16));
                holder.freeWaitHoursTv.setCompoundDrawables(null, null, drawable, null);
            }
            holder.freeWaitHoursTv.setVisibility(View.VISIBLE);
            // The "var1" placeholder gets the formatted duration; for example, 90 included minutes
            // becomes 1 hour plus 30 minutes in the string resource units.
            holder.freeWaitHoursTv.setText(StringUtils.getStringByPlaceHolder(context, R.string.airport_transfer_free_wait_time, "var1", getHourFormat(transferAirport.wait_time.minutes_included,context)));
        } else {
            holder.freeWaitHoursTv.setVisibility(View.GONE);
        }

        // When transfer_details is null the estimate and arrival views are cleared, so a recycled
        // holder does not keep its previous text.
        if (transferAirport.transfer_details != null) {
            // The label is concatenated with "{0}" and passed to MessageFormat. Any quote or brace
            // in the translated label would therefore be read as format syntax.
            holder.estimateTimeTv.setText(MessageFormat.format(context.getString(R.string.airport_transfer_estinmated_travel_time) + "{0}", getHourFormat(transferAirport.transfer_details.estimated_minutes,context)));
            holder.arriveTimeTv.setText(formatTime(transferAirport.transfer_details.arrival_time,context) + " " + context.getString(R.string.airport_transfer_drop_off));
        } else {
            holder.estimateTimeTv.setText("");
            holder.arriveTimeTv.setText("");
        }

        // The instruction link is shown only when there is instruction text to open.
        if (!TextUtils.isEmpty(transferAirport.pickup_instructions)) {
            holder.pickUpInstructionTv.setVisibility(View.VISIBLE);
        } else {
            holder.pickUpInstructionTv.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder responds for the ticket of
        // the model now bound to it.
        bindClickListeners(holder);

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" value into "yyyy-MM-ddTHH:mm:00" before handing it to CommonUtil.
     * Every space becomes "T", and seconds are appended. A null or empty input is returned
     * unchanged.
     */
    public static String formatTime(String time,Context context) {
        if (!TextUtils.isEmpty(time)) {
            String data = time.replace(" ", "T") + ":00";
            return CommonUtil.conversionDateFormatNoTimeZone(data, context);
        }
        return time;
    }

    public final void bindClickListeners(@NonNull ViewHolder holder) {
        holder.freeWaitHoursTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level is null-checked because this runs at click time. Without a policy
                // text, the click does nothing.
                if (ticket.other_fields != null && ticket.other_fields.transfer_airport != null  && ticket.other_fields.transfer_airport.wait_time != null && !TextUtils.isEmpty(ticket.other_fields.transfer_airport.wait_time.overtime_wait_policy)) {
                    AirportTransferBean.WaitTimeBean waitTime = ticket.other_fields.transfer_airport.wait_time;
                    new DravoroMaterialDialog.Builder(context)
                            .content(waitTime.overtime_wait_policy)
                            .positiveButton(context.getString(R.string.order_submit_yes), null)
                            .build().show();
                }
            }
        });

        // The flight-delay dialog always shows a fixed string resource and does not depend on the
        // ticket.
        holder.flyDelayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DravoroMaterialDialog.Builder(context)
                        .content(R.string.flight_delay_dialog_content_5_19)
                        .positiveButton(context.getString(R.string.order_submit_yes), null)
                        .build().show();
            }
        });

        holder.refundPolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // free_cancel_time is read at click time through other_fields and transfer_airport
                // without null checks.
                new DravoroMaterialDialog.Builder(context)
                        .content(ticket.other_fields.transfer_airport.free_cancel_time)
                        .positiveButton(context.getString(R.string.order_submit_yes),null)
                        .build().show();
            }
        });

        holder.pickUpInstructionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw pickup_instructions text to the instruction activity.
                if (ticket.other_fields != null && ticket.other_fields.transfer_airport != null) {
                    AirportTransferInstructionActivity.start(context, ticket.other_fields.transfer_airport.pickup_instructions);
                }
            }
        });
    }

    /**
     * Uses integer division and remainder on minutes. For example, 120 gives "2"+hour, 135 gives
     * "2"+hour+"15"+minute, and 45 gives "45"+minute. Values below 60, including zero and
     * negatives, take the minutes-only branch.
     */
    public static String getHourFormat(int minute, Context context) {
        if (minute >= 60) {
            if (minute % 60 == 0) {
                return (minute / 60) + context.getString(R.string.airport_transfer_hour);
            } else {
                return (minute / 60) + context.getString(R.string.airport_transfer_hour) + (minute % 60) + context.getString(R.string.airport_transfer_minute);
            }
        } else {
            return minute + context.getString(R.string.airport_transfer_minute);
        }

    }

    /**
     * An inner class, so each holder is tied to a model instance. Its view fields are filled once
     * in bindView and reused on every bind.
     */
    public class ViewHolder extends EpoxyHolder {

        // airPort --> hotel
        public Group pickUpGroup;
        // hotel --> airPort
        public Group takeOffGroup;
        public TextView pickUpTimeTv;
        public TextView pickUpOriginTv;
        public TextView pickUpDestinationTv;
        public TextView carDepartureTimeTv;
        public TextImageView freeWaitHoursTv;
        public TextView estimateTimeTv;
        public TextView arriveTimeTv;
        public TextView arriveAheadTimeTv;
        public TextView takeOffTimeTv;
        public TextView takeOffOriginTv;
        public TextView dropOffDestinationTv;
        public TextView pickUpInstructionTv;
        public TextView flyDelayTv;
        public LinearLayout buttonLayout;
        public TextView refundPolicyTv;

        @Override
        public void bindView(View itemView) {
            pickUpGroup = itemView.findViewById(R.id.pick_up_group);
            takeOffGroup = itemView.findViewById(R.id.take_off_group);
            pickUpTimeTv = itemView.findViewById(R.id.pick_up_time_tv);
            pickUpOriginTv = itemView.findViewById(R.id.pick_up_origin_tv);
            pickUpDestinationTv = itemView.findViewById(R.id.pick_up_destination_tv);
            carDepartureTimeTv = itemView.findViewById(R.id.car_departure_time_tv);
            freeWaitHoursTv = itemView.findViewById(R.id.free_wait_hours_tv);
            estimateTimeTv = itemView.findViewById(R.id.estimate_time_tv);
            arriveTimeTv = itemView.findViewById(R.id.arrive_time_tv);
            arriveAheadTimeTv = itemView.findViewById(R.id.arrive_ahead_time_tv);
            takeOffTimeTv = itemView.findViewById(R.id.take_off_time_tv);
            takeOffOriginTv = itemView.findViewById(R.id.take_off_origin_tv);
            dropOffDestinationTv = itemView.findViewById(R.id.drop_off_destination_tv);
            pickUpInstructionTv = itemView.findViewById(R.id.pick_up_instruction_tv);
            flyDelayTv = itemView.findViewById(R.id.fly_delay_tv);
            buttonLayout = itemView.findViewById(R.id.button_layout);
            refundPolicyTv = itemView.findViewById(R.id.refund_policy_tv);
        }
    }
}
