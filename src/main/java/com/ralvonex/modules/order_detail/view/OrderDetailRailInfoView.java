/*
 * Renders one rail journey leg inside a ConstraintLayout inflated from its own layout: departure
 * and arrival station, time and date, duration, train family name and train number. Callers choose
 * an order-detail or a voucher binding, each with or without a title header. The with-title
 * variants set the header's visibility and text, then delegate to a shared field-filling method.
 * Voucher variants resolve labels and dates through a passed country or language code, while order
 * variants use the context's own resources. Text colour is set separately through
 * setNormalBackground or setCancelBackground, in any order relative to data binding.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRailInfoView extends ConstraintLayout {

    /**
     * Public view references, assigned once by findView in the constructor; callers may use them
     * directly, so the layout ids must keep matching.
     */
    public LinearLayout     titleLayout;
    public TextView         titleView;
    public View             bottomLineView;
    public TextView         lineDetailView;

    public TextView forwardCityNameView;
    public TextView forwardTimeView;
    public TextView forwardDateView;
    public TextView timeDurationView;
    public TextView stationNameView;
    public TextView trainNumberView;
    public TextView arriveCityNameView;
    public TextView arriveTimeView;
    public TextView arriveDateView;

    public TextView seatClassView;

    public View             mTitleLineView;

    public OrderDetailRailInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailRailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailRailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this view; findView
        // depends on this step having run first, or every lookup returns null.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_rail_europe_ticket, this, true);

        // Requests full width and wrapped height; a parent that adds this view with its own
        // LayoutParams replaces these.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        findView();
    }

    private void findView() {
        titleView = findViewById(R.id.train_info_title_tv);
        lineDetailView = findViewById(R.id.line_detail_tv);
        forwardCityNameView = findViewById(R.id.forward_city_name_tv);
        forwardTimeView = findViewById(R.id.forward_time_tv);
        forwardDateView = findViewById(R.id.forward_date_tv);
        timeDurationView = findViewById(R.id.time_duration_tv);
        stationNameView = findViewById(R.id.station_name_tv);
        trainNumberView = findViewById(R.id.train_number_tv);
        arriveCityNameView = findViewById(R.id.arrive_city_name_tv);
        arriveTimeView = findViewById(R.id.arrive_time_tv);
        arriveDateView = findViewById(R.id.arrive_date_tv);
        bottomLineView = findViewById(R.id.bottom_line);
        seatClassView = findViewById(R.id.seat_class_tv);
        titleLayout = findViewById(R.id.title_layout);
        mTitleLineView = findViewById(R.id.title_line_view);
    }

    /**
     * Title, stations, times and dates take activity_title, while duration, family name and train
     * number take activity_price_guarantee; seat class and the detail link keep their current
     * colours.
     */
    public void setNormalBackground() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        forwardCityNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        forwardTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        forwardDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        
        timeDurationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
        stationNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
        trainNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
        
        arriveCityNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        arriveTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        arriveDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
    }

    /**
     * Every text recoloured by setNormalBackground takes activity_origin_price here, so switching
     * between the two states covers the same views; seat class is left as it was.
     */
    public void setCancelBackground() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        forwardCityNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        forwardTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        forwardDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));

        timeDurationView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        stationNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        trainNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));

        arriveCityNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        arriveTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        arriveDateView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
    }

    /**
     * Shows the header and the detail link and hides seat class. The type picks the title:
     * "forward" gives the departure label, "return" gives the return label, and any other value,
     * including null, gives the round-trip journey tag. multiFareInfos must be non-null, because
     * setupDetailButton copies it into a new ArrayList.
     */
    public void setOrderDataWithTitle(OrderDetailBean.FareInfo fareInfo, String type, List<OrderDetailBean.FareInfo> multiFareInfos) {
        titleLayout.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        mTitleLineView.setVisibility(View.VISIBLE);
        seatClassView.setVisibility(GONE);
        lineDetailView.setVisibility(VISIBLE);
        // TextUtils.equals is null-safe, so a null type reaches the final else branch instead of
        // throwing.
        if (TextUtils.equals(type, "forward")) {
            titleView.setText(getContext().getString(R.string.order_rail_europe_departure));
        } else if (TextUtils.equals(type, "return")) {
            titleView.setText(getContext().getString(R.string.order_rail_europe_return));
        } else {
            titleView.setText(getContext().getString(R.string.europe_rail_round_trip_comfirm_journey_tag));
        }
        setOrderData(fareInfo);
        setupDetailButton(multiFareInfos, type);
    }

    /**
     * Hides only the header row and its line, leaving seatClassView and lineDetailView as an
     * earlier call set them; a reused view keeps those states.
     */
    public void setOrderDataNoTitle(OrderDetailBean.FareInfo fareInfo) {
        titleLayout.setVisibility(GONE);
        mTitleLineView.setVisibility(View.GONE);
        setOrderData(fareInfo);
    }

    /**
     * Same header handling as the order variant, but it shows seat class, hides the detail link,
     * and looks up every string for countryCode through StringUtils.getStringByLanguage.
     */
    public void setVoucherDataWithTitle(OrderDetailBean.FareInfo fareInfo, String type, String countryCode) {
        titleLayout.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        mTitleLineView.setVisibility(View.VISIBLE);
        seatClassView.setVisibility(VISIBLE);
        lineDetailView.setVisibility(GONE);
        if (TextUtils.equals(type, "forward")) {
            titleView.setText(StringUtils.getStringByLanguage(getContext(), countryCode, R.string.order_rail_europe_departure));
        } else if (TextUtils.equals(type, "return")) {
            titleView.setText(StringUtils.getStringByLanguage(getContext(), countryCode, R.string.order_rail_europe_return));
        } else {
            titleView.setText(StringUtils.getStringByLanguage(getContext(), countryCode, R.string.europe_rail_round_trip_comfirm_journey_tag));
        }

        // Only the exact value "first" gives the first-class label; any other value, including
        // null or a different case, gives the second-class label. fareInfo must be non-null.
        seatClassView.setText(TextUtils.equals(fareInfo.seat_class, "first") ? StringUtils.getStringByLanguage(getContext(), countryCode, R.string.europe_rail_solutions_detail_first_seat) : StringUtils
            .getStringByLanguage(getContext(), countryCode, R.string.europe_rail_solutions_detail_second_seat));
        setVoucherData(fareInfo, countryCode);
    }

    public void setVoucherDataNoTitle(OrderDetailBean.FareInfo fareInfo, String countryCode) {
        titleLayout.setVisibility(GONE);
        mTitleLineView.setVisibility(View.GONE);
        setVoucherData(fareInfo, countryCode);

    }

    /**
     * Both date-time fields must be empty or hold a date, a space and a colon-separated time,
     * because getHourFromTime indexes the split parts directly. Dates use the context-only
     * overload of getYMDFromTime.
     */
    private void setOrderData(OrderDetailBean.FareInfo fareInfo) {
        forwardCityNameView.setText(fareInfo.from_station_name);
        forwardTimeView.setText(getHourFromTime(fareInfo.departure_date_time));
        forwardDateView.setText(getYMDFromTime(fareInfo.departure_date_time));

        timeDurationView.setText(ProductBiz.formatDuration(getContext(), fareInfo.duration_mins));
        stationNameView.setText(fareInfo.family_name);
        trainNumberView.setText(fareInfo.train_number);

        arriveCityNameView.setText(fareInfo.to_station_name);
        arriveTimeView.setText(getHourFromTime(fareInfo.arrival_date_time));
        arriveDateView.setText(getYMDFromTime(fareInfo.arrival_date_time));
    }

    /**
     * Copies the list, which throws NullPointerException for null, then binds the detail link.
     * setOnClickListener replaces any earlier listener, so binding again does not stack tracking
     * events.
     */
    public final void setupDetailButton(List<OrderDetailBean.FareInfo> multiFareInfos, String direction) {
        final ArrayList<OrderDetailBean.FareInfo> unitDetailList = new ArrayList<>(multiFareInfos);
        lineDetailView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click pushes one tracking event under the booking category.
                GTMUtils.pushEvent(ScreenConstant.BOOKING_CATEGORY, "Train Details Button Clicked");
            }
        });
    }

    /**
     * Matches setOrderData except that both dates go through the language-aware getYMDFromTime;
     * callers in this view pass the country code as language.
     */
    public final void setVoucherData(OrderDetailBean.FareInfo fareInfo, String language) {
        forwardCityNameView.setText(fareInfo.from_station_name);
        forwardTimeView.setText(getHourFromTime(fareInfo.departure_date_time));
        forwardDateView.setText(getYMDFromTime(fareInfo.departure_date_time, language));

        timeDurationView.setText(ProductBiz.formatDuration(getContext(), fareInfo.duration_mins));
        stationNameView.setText(fareInfo.family_name);
        trainNumberView.setText(fareInfo.train_number);

        arriveCityNameView.setText(fareInfo.to_station_name);
        arriveTimeView.setText(getHourFromTime(fareInfo.arrival_date_time));
        arriveDateView.setText(getYMDFromTime(fareInfo.arrival_date_time, language));
    }

    /**
     * Adds nothing to the superclass behaviour; view lookup happens in the constructor instead.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void showBottomLine(boolean show) {
        // GONE, not INVISIBLE, so a hidden divider also gives up its space.
        bottomLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty input returns an empty string. Otherwise only the text before the first space
     * goes to CommonUtil.formatTimeYMD with the language. Input without a space is passed whole.
     */
    public String getYMDFromTime(String time, String language) {
        String dateMD = "";
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(" ");
            dateMD = CommonUtil.formatTimeYMD(times[0], getContext(), language);
        }
        return dateMD;
    }

    /**
     * Same split as the language overload, but formatting uses only the context.
     */
    public String getYMDFromTime(String time) {
        String dateMD = "";
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(" ");
            dateMD = CommonUtil.formatTimeYMD(times[0], getContext());
        }
        return dateMD;
    }

    /**
     * Takes the part after the first space and keeps hours and minutes. "X 08:45:00" splits into
     * "08", "45" and "00" and returns "08:45". Non-empty input with no space, or a time with no
     * colon, throws ArrayIndexOutOfBoundsException.
     */
    public String getHourFromTime(String time) {
        String hour = "";
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(" ");
            String[] t = times[1].split(":");
            hour = t[0] + ":" + t[1];
        }
        return hour;
    }
}
