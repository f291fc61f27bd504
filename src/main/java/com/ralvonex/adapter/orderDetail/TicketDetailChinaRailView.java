/*
 * Custom ConstraintLayout that shows one train trip: stations, times, run time, train code,
 * departure date and seat class, all taken from a ChinaRailOrderDetailBean. The constructor
 * inflates view_ticket_detail_china_rail into itself and looks up the views once.
 * setTravelInfoData then fills the views and wires the timetable click. setNormalBackground or
 * setCancelBackground switches the value texts between two color sets.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.modules.china_rail.product.view.ChinaRailTimeTableDialogFragment;
import com.ralvonex.utils.CommonUtil;

/**
 * 用于显示火车的信息
 */

public class TicketDetailChinaRailView extends ConstraintLayout {

    /**
     * Value views, filled by setTravelInfoData and recolored by the two background methods.
     */
    private TextView mForwardStationTv;
    private TextView mForwardTimeTv;
    private TextView mRunTimeTv;
    private TextView mTrainCodeTv;
    private TextView mArriveStationTv;
    private TextView mArriveTimeTv;
    private TextView mDepartureDateTv;
    private TextView mSeatClassTv;
    /**
     * The title labels and the timetable trigger are protected so subclasses can reach them;
     * nothing in this class changes the titles.
     */
    protected TextView mTrainInfoTitleTv;
    protected TextView mDepartureDateTitleTv;
    protected TextView mSeatTypeTitleTv;
    protected TextView mTimeTableTv;

    public TicketDetailChinaRailView(Context context) {
        this(context, null);
    }

    public TicketDetailChinaRailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and the views are found
     * whichever constructor is used. attachToRoot set to true makes this view the parent of the
     * inflated content.
     */
    public TicketDetailChinaRailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ticket_detail_china_rail, this, true);
        findView();
    }

    private void findView() {
        mForwardStationTv = findViewById(R.id.forward_station_name_tv);
        mForwardTimeTv = findViewById(R.id.forward_time_tv);
        mRunTimeTv = findViewById(R.id.time_duration_tv);
        mTrainCodeTv = findViewById(R.id.train_number_tv);
        mArriveStationTv = findViewById(R.id.arrive_station_tv);
        mArriveTimeTv = findViewById(R.id.arrive_time_tv);
        mDepartureDateTv = findViewById(R.id.departure_date_tv);
        mSeatClassTv = findViewById(R.id.seat_class_tv);
        // The timetable trigger is the view with id arrow_view, held as a TextView.
        mTimeTableTv = findViewById(R.id.arrow_view);
        mTrainInfoTitleTv = findViewById(R.id.train_info_title_tv);
        mDepartureDateTitleTv = findViewById(R.id.departure_date_title_tv);
        mSeatTypeTitleTv = findViewById(R.id.seat_type_title_tv);
    }

    /**
     * Expects a non-null bean, because its fields are read without checks. Calling it again
     * overwrites the texts and replaces the click listener with one bound to the new bean.
     */
    public void setTravelInfoData(OrderListBean.ChinaRailOrderDetailBean orderDetail) {
        mForwardStationTv.setText(orderDetail.from_station_name);
        mArriveStationTv.setText(orderDetail.to_station_name);

        mForwardTimeTv.setText(orderDetail.start_time);
        mArriveTimeTv.setText(orderDetail.arrive_time);
        // A run time over 60 minutes is split into hours and minutes without zero padding: 125
        // gives 2h5min and 61 gives 1h1min. Exactly 60 stays 60min because the test is strictly
        // greater.
        if (orderDetail.run_time_minute > 60) {
            int finalMinute = orderDetail.run_time_minute % 60;
            int finalHour = orderDetail.run_time_minute / 60;
            mRunTimeTv.setText(finalHour + "h" + finalMinute + "min");
        } else {
            mRunTimeTv.setText(orderDetail.run_time_minute + "min");
        }

        mTrainCodeTv.setText(orderDetail.train_code);

        // The shown date goes through CommonUtil.getFormatTimeWithWeek, while the timetable dialog
        // receives the raw train_date.
        mDepartureDateTv.setText(CommonUtil.getFormatTimeWithWeek(orderDetail.train_date, getContext()));

        mSeatClassTv.setText(orderDetail.zwcode);
        bindEvent(orderDetail);
    }

    /**
     * The listener captures the bean passed in. The dialog therefore uses the station codes, train
     * code, date and train number from the latest setTravelInfoData call.
     */
    private void bindEvent(OrderListBean.ChinaRailOrderDetailBean orderDetail) {
        mTimeTableTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view to sit in a BaseActivity. If getContext() is anything
                // else, the ClassCastException is caught and printed like any other exception from
                // opening the dialog, and the click does nothing.
                try {
                    ChinaRailTimeTableDialogFragment.showTimeTableDialog(
                            ((BaseActivity) getContext()).getSupportFragmentManager(),
                            orderDetail.from_station_code,
                            orderDetail.to_station_code,
                            orderDetail.train_code,
                            orderDetail.train_date,
                            orderDetail.train_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the seven value texts to activity_title. The run time uses activity_price_guarantee in
     * both color sets, and the title labels keep their layout colors.
     */
    public void setNormalBackground() {
        mForwardStationTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mArriveStationTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mForwardTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mArriveTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mTrainCodeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mDepartureDateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mSeatClassTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mRunTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
    }

    /**
     * Recolors the same views as setNormalBackground, here to activity_origin_price. Neither
     * method is called from inside this class, so the layout's own colors show until one of them
     * is called.
     */
    public void setCancelBackground() {
        mForwardStationTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mArriveStationTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mForwardTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mArriveTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mTrainCodeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mDepartureDateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mSeatClassTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        mRunTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
    }
}
