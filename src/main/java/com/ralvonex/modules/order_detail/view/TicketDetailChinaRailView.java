/*
 * Shows one China rail ticket's journey from an order-list detail bean: stations, start and arrive
 * times, run time, train code, departure date and seat class. setTravelInfoData fills every shown
 * value and then binds the arrow's click handler. The two colour methods recolour the texts
 * independently of data binding. Times, train code and seat class are shown as the bean gives
 * them; only run time and departure date are formatted here.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

public class TicketDetailChinaRailView extends ConstraintLayout {

    public TextView forwardStationView;
    public TextView forwardTimeView;
    public TextView durationView;
    public TextView trainNumberView;
    public TextView arriveStationView;
    public TextView arriveTimeView;
    public TextView departureDateView;
    public TextView seatClassView;

    /**
     * A TextView used as the clickable arrow; its listener is set in bindArrowClick.
     */
    public TextView arrowView;

    public TextView trainInfoTitleView;
    public TextView departureDateTitleView;
    public TextView seatTypeTitleView;

    public TicketDetailChinaRailView(Context context) {
        this(context, null);
    }

    public TicketDetailChinaRailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketDetailChinaRailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true so findView can resolve the child ids right after.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_detail_china_rail, this, true);
        findView();
    }

    private void findView() {
        forwardStationView = findViewById(R.id.forward_station_name_tv);
        forwardTimeView = findViewById(R.id.forward_time_tv);
        durationView = findViewById(R.id.time_duration_tv);
        trainNumberView = findViewById(R.id.train_number_tv);
        arriveStationView = findViewById(R.id.arrive_station_tv);
        arriveTimeView = findViewById(R.id.arrive_time_tv);
        departureDateView = findViewById(R.id.departure_date_tv);
        seatClassView = findViewById(R.id.seat_class_tv);
        arrowView = findViewById(R.id.arrow_view);
        trainInfoTitleView = findViewById(R.id.train_info_title_tv);
        departureDateTitleView = findViewById(R.id.departure_date_title_tv);
        seatTypeTitleView = findViewById(R.id.seat_type_title_tv);
    }

    /**
     * Every value text except duration takes activity_title; duration takes
     * activity_price_guarantee.
     */
    public void setNormalBackground() {
        forwardStationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        arriveStationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));

        forwardTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        arriveTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));

        trainNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        departureDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        seatClassView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));

        durationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
    }

    /**
     * Duration keeps activity_price_guarantee in the cancelled state too, so it is the one value
     * that does not grey out with the rest.
     */
    public void setCancelBackground() {
        forwardStationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        arriveStationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));

        forwardTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        arriveTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));

        trainNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        departureDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        seatClassView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));

        durationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
    }

    public void setTravelInfoData(OrderListBean.ChinaRailOrderDetailBean orderDetailBean) {
        forwardStationView.setText(orderDetailBean.from_station_name);
        arriveStationView.setText(orderDetailBean.to_station_name);

        forwardTimeView.setText(orderDetailBean.start_time);
        arriveTimeView.setText(orderDetailBean.arrive_time);

        // Run time in whole minutes, split into hours and minutes below.
        int duration_mins = orderDetailBean.run_time_minute;

        // The test is strictly greater than 60: 135 gives "2h15min" and 120 gives "2h0min", but
        // exactly 60 stays "60min". Values of 60 or less, including zero or negatives, print as
        // plain minutes.
        if (duration_mins > 60) {
            int duration_min = duration_mins % 60;
            int duration_hour = duration_mins / 60;
            durationView.setText(duration_hour + "h" + duration_min + "min");
        } else {
            durationView.setText(orderDetailBean.run_time_minute + "min");
        }

        trainNumberView.setText(orderDetailBean.train_code);
        // Formatting goes through this app's CommonUtil, which adds the weekday, not the shared
        // base CommonUtil used by the sibling views.
        departureDateView.setText(CommonUtil.getFormatTimeWithWeek(orderDetailBean.train_date, getContext()));
        seatClassView.setText(orderDetailBean.zwcode);

        // Rebinds on every data set; setOnClickListener replaces the previous listener, so clicks
        // do not stack.
        bindArrowClick(orderDetailBean);
    }

    /**
     * The click handler casts the view's context to BaseActivity inside a try block. A context of
     * another type raises a ClassCastException that is caught and printed, so the app does not
     * crash.
     */
    public final void bindArrowClick(final OrderListBean.ChinaRailOrderDetailBean orderDetailBean) {
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    BaseActivity activity = ((BaseActivity) getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
