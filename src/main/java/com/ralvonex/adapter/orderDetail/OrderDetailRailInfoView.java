/*
 * Inflates a rail-ticket layout into this ConstraintLayout, caches its child views once, and fills
 * them from a FareInfo in one of two modes: order detail, which formats dates with the device
 * language, or voucher, which passes a language code through to string and date lookups. Each mode
 * has a with-title and a no-title public entry point that first sets the title row's visibility
 * and then calls that mode's private filler. The with-title order mode also wires the line-detail
 * text to open a package-details screen and push an analytics event. Two color methods switch the
 * same text views between a normal and a cancelled look, independent of which filler ran.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.europe_rail.product.activity.EuropeRailPackageDetailsActivity;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:自定义view
 * 兼容火车有无标题
 */

public class OrderDetailRailInfoView extends ConstraintLayout {
    private TextView mTrainInfoTitleTv;
    private TextView mLineDetailTv;
    private TextView mForwardCityNameTv;
    private TextView mForwardTimeTv;
    private TextView mForwardDateTv;
    private TextView mTimeDurationTv;
    private TextView mStationNameTv;
    private TextView mTrainNumberTv;
    private TextView mArriveCityNameTv;
    private TextView mArriveTimeTv;
    private TextView mArriveDateTv;
    private View mBottomLineTv;
    private TextView mSeatClassTv;
    private LinearLayout mTitleLayout;
    /**
     * Public so callers can hide or show the divider directly; every with-title or no-title setter
     * overwrites its visibility.
     */
    public View mTitleLineView;

    public OrderDetailRailInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailRailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so
     * findView must run after the inflate or every lookup would miss.
     */
    public OrderDetailRailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_rail_europe_ticket, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * Looks up each child once by id; every setter and color method reuses these fields instead of
     * searching the tree again.
     */
    private void findView() {
        mTrainInfoTitleTv = (TextView) findViewById(R.id.train_info_title_tv);
        mLineDetailTv = (TextView) findViewById(R.id.line_detail_tv);
        mForwardCityNameTv = (TextView) findViewById(R.id.forward_city_name_tv);
        mForwardTimeTv = (TextView) findViewById(R.id.forward_time_tv);
        mForwardDateTv = (TextView) findViewById(R.id.forward_date_tv);
        mTimeDurationTv = (TextView) findViewById(R.id.time_duration_tv);
        mStationNameTv = (TextView) findViewById(R.id.station_name_tv);
        mTrainNumberTv = (TextView) findViewById(R.id.train_number_tv);
        mArriveCityNameTv = (TextView) findViewById(R.id.arrive_city_name_tv);
        mArriveTimeTv = (TextView) findViewById(R.id.arrive_time_tv);
        mArriveDateTv = (TextView) findViewById(R.id.arrive_date_tv);
        mBottomLineTv = findViewById(R.id.bottom_line);
        mSeatClassTv = (TextView) findViewById(R.id.seat_class_tv);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mTitleLineView = findViewById(R.id.title_line_view);
    }

    /**
     * Departure and arrival strings are split by the time helpers below into a short hour and a
     * formatted date; duration_mins is turned into display text by ProductBiz.formatDuration.
     */
    private void setOrderData(OrderDetailBean.FareInfo item) {
        mForwardCityNameTv.setText(item.from_station_name);
        mForwardTimeTv.setText(getHourFromTime(item.departure_date_time));
        mForwardDateTv.setText(getYMDFromTime(item.departure_date_time));
        mTimeDurationTv.setText(ProductBiz.formatDuration(getContext(), item.duration_mins));
        mStationNameTv.setText(item.family_name);
        mTrainNumberTv.setText(item.train_number);
        mArriveCityNameTv.setText(item.to_station_name);
        mArriveTimeTv.setText(getHourFromTime(item.arrival_date_time));
        mArriveDateTv.setText(getYMDFromTime(item.arrival_date_time));
    }

    //    有标题的数据填充
    public void setOrderDataWithTitle(OrderDetailBean.FareInfo item, String type, List<OrderDetailBean.FareInfo> itemsList) {
        // Shows the title row and the line-detail link and hides seat class; "forward" and
        // "return" pick their titles, and any other type, null included, falls to the round-trip
        // tag because TextUtils.equals is null-safe. itemsList must not be null, since initEvent
        // copies it.
        mTitleLayout.setVisibility(VISIBLE);
        mTrainInfoTitleTv.setVisibility(VISIBLE);
        mTitleLineView.setVisibility(VISIBLE);
        mSeatClassTv.setVisibility(GONE);
        mLineDetailTv.setVisibility(VISIBLE);
        if (TextUtils.equals(type, "forward")) {
            mTrainInfoTitleTv.setText(getContext().getString(R.string.order_rail_europe_departure));
        } else if (TextUtils.equals(type, "return")) {
            mTrainInfoTitleTv.setText(getContext().getString(R.string.order_rail_europe_return));
        } else {
            mTrainInfoTitleTv.setText(getContext().getString(R.string.europe_rail_round_trip_comfirm_journey_tag));
        }
        setOrderData(item);
        initEvent(itemsList, type);
    }

    /**
     * Only the title row and divider are hidden here; seat class and line-detail visibility are
     * left as the layout or an earlier call set them.
     */
    public void setOrderDataNoTitle(OrderDetailBean.FareInfo item) {
        mTitleLayout.setVisibility(GONE);
        mTitleLineView.setVisibility(GONE);
        setOrderData(item);

    }


    /**
     * Same fields as setOrderData, but both dates are formatted in the given language; hours need
     * no language.
     */
    private void setVoucherData(OrderDetailBean.FareInfo item, String lang) {
        mForwardCityNameTv.setText(item.from_station_name);
        mForwardTimeTv.setText(getHourFromTime(item.departure_date_time));
        mForwardDateTv.setText(getYMDFromTime(item.departure_date_time, lang));
        mTimeDurationTv.setText(ProductBiz.formatDuration(getContext(), item.duration_mins));
        mStationNameTv.setText(item.family_name);
        mTrainNumberTv.setText(item.train_number);
        mArriveCityNameTv.setText(item.to_station_name);
        mArriveTimeTv.setText(getHourFromTime(item.arrival_date_time));
        mArriveDateTv.setText(getYMDFromTime(item.arrival_date_time, lang));
    }

    //    有标题的数据填充
    public void setVoucherDataWithTitle(OrderDetailBean.FareInfo item, String type, String lang) {
        // Voucher mode shows seat class and hides the line-detail link, so no click listener is
        // set here; every label is looked up in lang rather than the device language.
        mTitleLayout.setVisibility(VISIBLE);
        mTrainInfoTitleTv.setVisibility(VISIBLE);
        mTitleLineView.setVisibility(VISIBLE);
        mSeatClassTv.setVisibility(VISIBLE);
        mLineDetailTv.setVisibility(GONE);
        if (TextUtils.equals(type, "forward")) {
            mTrainInfoTitleTv.setText(StringUtils.getStringByLanguage(getContext(), lang, R.string.order_rail_europe_departure));
        } else if (TextUtils.equals(type, "return")) {
            mTrainInfoTitleTv.setText(StringUtils.getStringByLanguage(getContext(), lang, R.string.order_rail_europe_return));
        } else {
            mTrainInfoTitleTv.setText(StringUtils.getStringByLanguage(getContext(), lang, R.string.europe_rail_round_trip_comfirm_journey_tag));
        }
        TextView tv_seat_class = mSeatClassTv;
        // Only the exact value "first" gives the first-class label; any other value, null
        // included, shows second class.
        tv_seat_class.setText(TextUtils.equals(item.seat_class, "first") ? StringUtils.getStringByLanguage(getContext(), lang, R.string.europe_rail_solutions_detail_first_seat) : StringUtils.getStringByLanguage(getContext(), lang, R.string.europe_rail_solutions_detail_second_seat));
        setVoucherData(item, lang);
    }

    /**
     * Like setOrderDataNoTitle, leaves seat class and line-detail visibility untouched.
     */
    public void setVoucherDataNoTitle(OrderDetailBean.FareInfo item, String lang) {
        mTitleLayout.setVisibility(GONE);
        mTitleLineView.setVisibility(GONE);
        setVoucherData(item, lang);

    }

    /**
     * Title, cities, times and dates share the title color, while duration, station and train
     * number share a secondary color; seat class and line-detail text are not recolored.
     */
    public void setNormalBackground(){
        mTrainInfoTitleTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));

        mForwardCityNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mForwardTimeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mForwardDateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));

        mTimeDurationTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_price_guarantee));
        mStationNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_price_guarantee));
        mTrainNumberTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_price_guarantee));

        mArriveCityNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mArriveTimeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mArriveDateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_title));

    }
    /**
     * Cancelled style puts every recolored field in one color; call setNormalBackground to restore
     * the two-tone look on a reused view.
     */
    public void setCancelBackground(){
        mTrainInfoTitleTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));

        mForwardCityNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mForwardTimeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mForwardDateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));

        mTimeDurationTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mStationNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mTrainNumberTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));

        mArriveCityNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mArriveTimeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
        mArriveDateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.activity_origin_price));
    }

    /**
     * Expects "date time" with a space and colons, e.g. "<date> 08:30:00" gives "08:30"; null or
     * empty gives "". A non-empty value without a space, or without a colon after it, throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getHourFromTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            String timeStr = time.split(" ")[1];
            String[] arrayTime = timeStr.split(":");
            return arrayTime[0] + ":" + arrayTime[1];
        }
        return "";
    }

    /**
     * Passes only the part before the first space to CommonUtil.formatTimeYMD, so a value with no
     * space is formatted whole; null or empty gives "".
     */
    public String getYMDFromTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            String[] arrayTime = time.split(" ");
            String time_YMD = CommonUtil.formatTimeYMD(arrayTime[0], getContext());
            return time_YMD;
        }
        return "";
    }

    /**
     * Same split as the one-argument version, with lang forwarded so the date follows the voucher
     * language.
     */
    public String getYMDFromTime(String time, String lang) {
        if (!TextUtils.isEmpty(time)) {
            String[] arrayTime = time.split(" ");
            String time_YMD = CommonUtil.formatTimeYMD(arrayTime[0], getContext(), lang);
            return time_YMD;
        }
        return "";
    }

    /**
     * The list is copied into a new ArrayList captured by the listener, so later changes to
     * itemsList do not reach the click; each call replaces the previous listener.
     */
    private void initEvent(final List<OrderDetailBean.FareInfo> itemsList, final String type) {
        final ArrayList<OrderDetailBean.FareInfo> infoArrayList =new ArrayList<>(itemsList);
        mLineDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the details screen with the whole fare list, not just the item bound to
                // this view.
                EuropeRailPackageDetailsActivity.actionStart(getContext(),infoArrayList);


                // GTM booking里面点击Train Details Button时上传。
                GTMUtils.pushEvent(ScreenConstant.BOOKING_CATEGORY, "Train Details Button Clicked");
            }
        });
    }

    /**
     * Hiding uses GONE, so the line takes no space.
     */
    public void showBottomLine(boolean showBottomLine) {
        mBottomLineTv.setVisibility(showBottomLine ? VISIBLE : GONE);
    }
}
