/*
 * Shows an airport transfer summary card: the constructor inflates its own layout into this
 * LinearLayout and wires taps on two regions to one listener, and bindDataOnView fills the place,
 * activity name and pickup text from a PayAirportTransferBean. Taps do nothing until
 * bindDataOnView has stored a listener. froze and setOtherInfoFilledStyle switch the other-info
 * region to a filled look and set flags that nothing in this class clears.
 */
package com.ralvonex.modules.pay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.ralvonex.modules.airport_transfer.common.biz.AirportTransferBiz;
import com.ralvonex.net.paybean.PayAirportTransferBean;

public class AirportTransferCardView extends LinearLayout {

    private LinearLayout transferLayout;
    private TextView activityNameView;
    private TextView fromPlaceView;
    private TextView toPlaceView;
    private TextView pickupTimeView;
    private FrameLayout otherInfoLayout;
    private TextView otherInfoView;

    private OnTransferCardClickListener listener;

    private boolean frozen = false;
    private boolean otherInfoFilled = false;

    public AirportTransferCardView(Context context) {
        this(context, null);
    }

    public AirportTransferCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirportTransferCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attachToRoot true makes the inflated views children of this card,
        // which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_airport_transfer_card, this, true);
        transferLayout = findViewById(R.id.pay_transfer_layout);
        activityNameView = findViewById(R.id.activity_name_tv);
        fromPlaceView = findViewById(R.id.from_place_tv);
        toPlaceView = findViewById(R.id.to_place_tv);
        pickupTimeView = findViewById(R.id.pickup_time_passengers);
        otherInfoLayout = findViewById(R.id.other_info_flayout);
        otherInfoView = findViewById(R.id.other_info_tv);
        // The listener field is read at tap time, so a listener set or replaced later by
        // bindDataOnView takes effect; while it is null the tap is ignored.
        transferLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreTransferClick();
                }
            }
        });
        otherInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOtherInfoClick();
                }
            }
        });
    }

    public void bindDataOnView(PayAirportTransferBean airportTransferBean, OnTransferCardClickListener listener) {
        // The listener is stored before the null check, so a null bean still enables taps while
        // leaving the previously shown text unchanged.
        this.listener = listener;
        if (airportTransferBean == null) {
            return;
        }
        PayAirportTransferBean.OverrideInfoBean overrideInfo = airportTransferBean.override_info;
        if (overrideInfo != null) {
            // The activity name is written only when both the override block and its name are
            // non-null; otherwise the view keeps whatever text the layout or an earlier bind put
            // there.
            if (overrideInfo.activity_name != null) {
                activityNameView.setText(overrideInfo.activity_name);
            }
        }
        fromPlaceView.setText(airportTransferBean.from_place);
        toPlaceView.setText(airportTransferBean.to_place);
        // The combined date, time and passenger line is built by AirportTransferBiz from
        // pickup_time and passenger_number.
        CharSequence text = AirportTransferBiz.getAirportTransferDateTimePassenger(getContext(), airportTransferBean.pickup_time, airportTransferBean.passenger_number);
        pickupTimeView.setText(text);
    }

    /**
     * Freezing also applies the filled style, so afterwards both isFroze and isOtherInfoFilled
     * return true.
     */
    public void froze() {
        this.frozen = true;
        setOtherInfoFilledStyle();
    }

    public boolean isFroze() {
        return frozen;
    }

    public boolean isOtherInfoFilled() {
        return otherInfoFilled;
    }

    /**
     * Repeated calls set the same flag and styling again, so calling this more than once changes
     * nothing further.
     */
    public void setOtherInfoFilledStyle() {
        this.otherInfoFilled = true;
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_filled);
        otherInfoView.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_shoppingcart_filled));
        // The success icon goes in the left compound drawable slot, sized to its intrinsic bounds.
        otherInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_successful_40, 0, 0, 0);
        otherInfoView.setText(R.string.pay_second_version_fill_spec);
    }

    public interface OnTransferCardClickListener {
        void onMoreTransferClick();

        void onOtherInfoClick();
    }
}
