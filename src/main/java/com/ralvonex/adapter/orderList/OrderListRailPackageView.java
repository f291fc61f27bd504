/*
 * Renders one rail journey leg in an order list: a station pair, departure and arrival date lines,
 * and an optional bottom divider. The two- and three-argument constructors inflate the layout and
 * look up the views. Callers then fill the text through the China rail or Rail Europe forward or
 * return setter, and may switch the color scheme with setCancelBackground or setNormalBackground,
 * optionally adjusting top padding.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_list.bean.OrderListBean;

public class OrderListRailPackageView extends LinearLayout {
    private TextView stationNameText;
    private TextView arriveTimeText;
    private TextView fromTimeText;
    private View     bottomLine;

    /**
     * Unlike the other constructors this one neither inflates the layout nor looks up views, so
     * every view field stays null. Only instances built through the two- or three-argument
     * constructors can be filled.
     */
    public OrderListRailPackageView(Context context) {
        super(context);
    }

    public OrderListRailPackageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListRailPackageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_list_rail_package_view, this, true);
        // Full width with wrap-content height, so each leg stretches across its row. A parent
        // adding this view with its own params replaces these.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        findViews();
    }

    private void findViews() {
        stationNameText = findViewById(R.id.station_name_tv);
        fromTimeText = findViewById(R.id.from_time_tv);
        arriveTimeText = findViewById(R.id.arrive_time_tv);
        bottomLine = findViewById(R.id.bottom_line);
    }

    /**
     * Joins the date and time into date + "T" + time + ":00" before formatting; appending ":00" as
     * seconds means start_time and arrive_time are expected without seconds. The arrival line uses
     * arrive_date, so a leg ending on a later day shows its own date.
     */
    public void setChinaRailTravelData(OrderListBean.ChinaRailOrderDetailBean chinaRailOrderDetailBean, boolean isShowBottomLine) {
        stationNameText.setText(chinaRailOrderDetailBean.from_station_name + " → " + chinaRailOrderDetailBean.to_station_name);
        String startDate = CommonUtil.conversionDateFormatNoTimeZone(chinaRailOrderDetailBean.train_date + "T" + chinaRailOrderDetailBean.start_time + ":00", getContext());
        fromTimeText.setText(getContext().getString(R.string.rail_order_review_departure_date) + ": " + startDate);
        String arriveDate = CommonUtil.conversionDateFormatNoTimeZone(chinaRailOrderDetailBean.arrive_date + "T" + chinaRailOrderDetailBean.arrive_time + ":00", getContext());
        arriveTimeText.setText(getContext().getString(R.string.order_europe_rail_arrival_date_title) + ": " + arriveDate);
        showBottomLine(isShowBottomLine);
    }

    /**
     * When hasForwardCategory is true, the station line gets the departure label, which matches
     * the return label in setRailEuropeReturnData. When it is false, the line shows only "from →
     * to". Dates come from full date-time strings formatted to 24-hour form.
     */
    public void setRailEuropeForwardData(OrderListBean.JourneySummary journeySummary, boolean hasForwardCategory, boolean isShowBottomLine) {
        if (hasForwardCategory) {
            stationNameText.setText(getContext().getString(R.string.order_rail_europe_departure) + ": " + journeySummary.from_station_name + " → " + journeySummary.to_station_name);
        } else {
            stationNameText.setText(journeySummary.from_station_name + " → " + journeySummary.to_station_name);
        }
        fromTimeText.setText(getContext().getString(R.string.rail_order_review_departure_date) + ": " + CommonUtil.convertDateTo24Format(journeySummary.departure_date_time, getContext()));
        arriveTimeText.setText(getContext().getString(R.string.order_europe_rail_arrival_date_title) + ": " + CommonUtil.convertDateTo24Format(journeySummary.arrival_date_time, getContext()));
        showBottomLine(isShowBottomLine);
    }

    /**
     * Always prefixed with the return label, since a return leg is only shown alongside a forward
     * one.
     */
    public void setRailEuropeReturnData(OrderListBean.JourneySummary journeySummary, boolean isShowBottomLine) {
        stationNameText.setText(getContext().getString(R.string.order_rail_europe_return) + ": " + journeySummary.from_station_name + " → " + journeySummary.to_station_name);
        fromTimeText.setText(getContext().getString(R.string.rail_order_review_departure_date) + ": " + CommonUtil.convertDateTo24Format(journeySummary.departure_date_time, getContext()));
        arriveTimeText.setText(getContext().getString(R.string.order_europe_rail_arrival_date_title) + ": " + CommonUtil.convertDateTo24Format(journeySummary.arrival_date_time, getContext()));
        showBottomLine(isShowBottomLine);
    }

    /**
     * s is in dp and is converted to pixels. Left, right and bottom padding are zeroed, replacing
     * any earlier values.
     */
    public void setPaddingTop(float s) {
        this.setPadding(0, CommonUtil.dip2px(getContext(), s), 0, 0);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space.
     */
    public void showBottomLine(boolean isShow) {
        if (isShow) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelled style: all three texts use activity_origin_price, and the divider is set with
     * setBackgroundColor.
     */
    public void setCancelBackground() {
        stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        fromTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        arriveTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_bg));
    }

    /**
     * Overwrites the same four colors as setCancelBackground, so a reused view can switch either
     * way. The divider returns to line_bg, the same color the cancelled style uses.
     */
    public void setNormalBackground() {
        stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        fromTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
        arriveTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
        bottomLine.setBackgroundResource(R.color.line_bg);
    }


}
