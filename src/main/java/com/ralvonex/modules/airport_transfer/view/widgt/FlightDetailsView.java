/*
 * Builds a read-only flight card for one paid transfer, entirely in its constructor, from a
 * PayAirportTransferBean. It inflates one of two bound layouts into itself and copies the shared
 * fields into local views, so the filling code below runs unchanged for both directions. The info
 * icon works only when a FragmentManager is given, because it opens a dialog with the overtime
 * waiting policy.
 */
package com.ralvonex.modules.airport_transfer.view.widgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.databinding.ViewFlightDropOffBinding;
import com.ralvonex.databinding.ViewFlightPickUpBinding;
import com.ralvonex.modules.airport_transfer.view.FreeWaitTipDialog;
import com.ralvonex.net.paybean.PayAirportTransferBean;

/**
 * The flight of a booked airport transfer: for a pick-up (transfer_type 1, airport -> hotel) the landing flight
 * (view_flight_pick_up), otherwise the departing flight (view_flight_drop_off). Shows the flight number with its
 * origin and destination airports, the transfer's places, the flight time and the free waiting time; the info icon
 * opens the supplier's overtime waiting policy.
 */
public class FlightDetailsView extends FrameLayout {

    public FlightDetailsView(Context context, PayAirportTransferBean transferBean, FragmentManager fragmentManager) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView flightNumFrom, flightNumTo, departure, destination, flightTime, loadingOrTakeOff, freeWaitTime;
        ImageView freeWaitIcon;
        // Any transfer_type other than 1 is treated as a drop-off.
        boolean pickUp = transferBean.transfer_type == 1;
        if (pickUp) {
            // Inflated straight into this FrameLayout. Both bindings expose the same view names,
            // so only the layout differs.
            ViewFlightPickUpBinding binding = ViewFlightPickUpBinding.inflate(inflater, this, true);
            flightNumFrom = binding.tvFlightNumFrom;
            flightNumTo = binding.tvFlightNumTo;
            departure = binding.tvDepature;
            destination = binding.tvDestination;
            flightTime = binding.tvFlightTime;
            loadingOrTakeOff = binding.tvLoadingOrTakeOff;
            freeWaitTime = binding.tvFreeWaitTime;
            freeWaitIcon = binding.imFreeWaitTime;
        } else {
            ViewFlightDropOffBinding binding = ViewFlightDropOffBinding.inflate(inflater, this, true);
            flightNumFrom = binding.tvFlightNumFrom;
            flightNumTo = binding.tvFlightNumTo;
            departure = binding.tvDepature;
            destination = binding.tvDestination;
            flightTime = binding.tvFlightTime;
            loadingOrTakeOff = binding.tvLoadingOrTakeOff;
            freeWaitTime = binding.tvFreeWaitTime;
            freeWaitIcon = binding.imFreeWaitTime;
        }

        // Null parts count as empty. Example: airline code AB and flight number 123 give AB123,
        // and with origin XYZ the first line reads AB123 · XYZ.
        String flightCode = (transferBean.airline_code == null ? "" : transferBean.airline_code)
                + (transferBean.flight_number == null ? "" : transferBean.flight_number);
        PayAirportTransferBean.FlightDetailsBean flight = transferBean.flight_details;
        // Without flight details only the flight code is set; the destination and the time keep
        // the layout's text.
        if (flight != null) {
            flightNumFrom.setText(TextUtils.isEmpty(flight.origin) ? flightCode : flightCode + " · " + flight.origin);
            flightNumTo.setText(flight.destination);
            flightTime.setText(formatTime(flight.flight_time, context));
        } else {
            flightNumFrom.setText(flightCode);
        }
        departure.setText(transferBean.from_place);
        destination.setText(transferBean.to_place);
        loadingOrTakeOff.setText(pickUp ? R.string.airport_transfer_flight_arrival : R.string.airport_transfer_flight_departure);

        // The free-wait line needs both the wait_time object and a non-empty free_wait_time, and
        // the time text is inserted as given.
        if (transferBean.wait_time != null && !TextUtils.isEmpty(transferBean.free_wait_time)) {
            freeWaitTime.setVisibility(View.VISIBLE);
            freeWaitTime.setText(StringUtils.getStringByPlaceHolder(context, R.string.airport_transfer_free_wait_time, "var1", transferBean.free_wait_time));
        } else {
            freeWaitTime.setVisibility(View.GONE);
        }
        final String waitPolicy = transferBean.wait_time == null ? null : transferBean.wait_time.overtime_wait_policy;
        // The icon is hidden when there is no policy text or no FragmentManager to show the
        // dialog.
        if (TextUtils.isEmpty(waitPolicy) || fragmentManager == null) {
            freeWaitIcon.setVisibility(View.GONE);
        } else {
            freeWaitIcon.setVisibility(View.VISIBLE);
            freeWaitIcon.setOnClickListener(v -> FreeWaitTipDialog.getInstance(waitPolicy).show(fragmentManager, "FreeWaitTipDialog"));
        }
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" in the app's local date format (no time zone shift); other text is shown as it is.
     */
    private static String formatTime(String time, Context context) {
        // Text of 16 or more characters keeps its first 16, the date plus hours and minutes; the
        // space becomes T and :00 is appended, so any seconds in the input are dropped before
        // conversion. Shorter text, such as a bare date, is returned unchanged.
        if (TextUtils.isEmpty(time) || time.length() < 16) {
            return time;
        }
        return CommonUtil.conversionDateFormatNoTimeZone(time.substring(0, 16).replace(" ", "T") + ":00", context);
    }
}
