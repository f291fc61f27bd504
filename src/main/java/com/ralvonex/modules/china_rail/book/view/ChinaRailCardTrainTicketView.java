/*
 * Compound view that shows one China rail train ticket: stations, times, run time, train code,
 * arrival day offset, departure date with weekday and seat type. The three-argument constructor
 * inflates the layout into itself, looks up the child views and attaches the timetable click
 * handler, so every view exists before bindDataOnView fills them from a TrainInfoBean. The bound
 * info is kept so a timetable tap can hand it to the listener set through setonTimeTableClick.
 */
package com.ralvonex.modules.china_rail.book.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmAdapter;
import com.ralvonex.net.paybean.RailChinaCardBean;
import com.ralvonex.utils.CommonUtil;

import com.dravoro.base_library.utils.StringUtils;

public class ChinaRailCardTrainTicketView extends LinearLayout {
    // headLayout
    private ConstraintLayout headLayout;

    // dateLayout
    private ConstraintLayout dateLayout;

    // 始发站
    private TextView startStationText;

    // 出发时间
    private TextView startTimeText;

    // 目的站
    private TextView endStationText;

    // 到达时间
    private TextView endTimeText;

    // 从始发站到目的站所需时间
    private TextView durationText;

    // 时间表
    private LinearLayout timeTableLayout;

    // 到达天数 + 1 这种
    private TextView arriveDaysText;

    // 车次号
    private TextView trainNumberText;

    // 出发日期 7月12 周六
    private TextView departureDateText;

    // 座位类型 一等座
    private TextView seatTypeText;

    /**
     * Receives timetable taps; while it is null, taps on the timetable area do nothing.
     */
    private ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack timeTableListener;

    /**
     * Last value passed to bindDataOnView, null included; handed to the listener on a timetable
     * tap.
     */
    private RailChinaCardBean.TrainInfoBean trainInfo;

    private View dividerView;

    public ChinaRailCardTrainTicketView(Context context) {
        this(context, null);
    }

    public ChinaRailCardTrainTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChinaRailCardTrainTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view (true) must happen before bindViews, because the lookups search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_china_rail_train_ticket, this, true);
        bindViews();
        bindTimeTableClick();
    }

    private void bindViews() {
        headLayout = findViewById(R.id.rail_china_tv_head_layout);
        dateLayout = (ConstraintLayout) findViewById(R.id.china_rail_product_date_layout);
        startStationText = findViewById(R.id.rail_china_tv_start_station);
        startTimeText = findViewById(R.id.rail_china_tv_start_time);
        endStationText = findViewById(R.id.rail_china_tv_end_station);
        endTimeText = findViewById(R.id.rail_china_tv_end_time);
        durationText = findViewById(R.id.china_rail_product_duration);
        timeTableLayout = findViewById(R.id.china_rail_product_timetable_lly);
        arriveDaysText = findViewById(R.id.rail_china_tv_arrive_days);
        trainNumberText = findViewById(R.id.china_rail_product_train_number);
        departureDateText = findViewById(R.id.rail_china_departure_date_value);
        seatTypeText = findViewById(R.id.rail_china_seat_type_value);
        dividerView = findViewById(R.id.china_rail_divider_view);
    }

    private void bindTimeTableClick() {

        // The handler reads timeTableListener and trainInfo at click time, not when attached, so
        // it uses the latest listener and bound data.
        timeTableLayout.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                if (null != timeTableListener) {
                    timeTableListener.onTimeTableClick(trainInfo);
                }
            }
        });
    }

    public void bindDataOnView(RailChinaCardBean.TrainInfoBean info) {
        // Stored before the null check, so a null info changes what a tap reports while the texts
        // keep their earlier values.
        trainInfo = info;
        if (null != info) {
            startStationText.setText(info.from_station_name);
            startTimeText.setText(info.start_time);
            endStationText.setText(info.to_station_name);
            endTimeText.setText(info.arrive_time);
            durationText.setText(info.run_time);
            trainNumberText.setText(info.train_code);

            // Parsed with 0 as the fallback; the badge shows the raw string only when it parses
            // above zero, so "1" shows "+1" and "0" hides the badge.
            int arriveDays = StringUtils.convertToInt(info.arrive_days, 0);
            if (arriveDays > 0) {
                arriveDaysText.setText("+" + info.arrive_days);
                arriveDaysText.setVisibility(VISIBLE);
            } else {
                arriveDaysText.setVisibility(GONE);
            }
            // CommonUtil formats the train date together with its weekday, using this view's
            // context.
            departureDateText.setText(CommonUtil.getFormatTimeWithWeek(info.train_date,departureDateText.getContext()));
            // Seat name falls back to extra_info.seat_name when the top-level one is empty; if
            // both are missing, text from an earlier bind stays.
            if (!TextUtils.isEmpty(info.seat_name)){
                seatTypeText.setText(info.seat_name);
            }else {
                RailChinaCardBean.TrainInfoBean trainInfoBean = info.extra_info;
                if (null != trainInfoBean){
                    String name = trainInfoBean.seat_name;
                    if (null != name){
                        seatTypeText.setText(name);
                    }
                }
            }
        }
    }

    /**
     * Paints the header and date sections opaque white, overriding their layout background.
     */
    public void setWhiteColorBg(){
        headLayout.setBackgroundColor(0xFFFFFFFF);
        dateLayout.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Only stores the listener; bindTimeTableClick swaps in a click handler that behaves the same.
     */
    public void setonTimeTableClick(ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack listener){
        timeTableListener = listener;
        bindTimeTableClick();
    }
}
