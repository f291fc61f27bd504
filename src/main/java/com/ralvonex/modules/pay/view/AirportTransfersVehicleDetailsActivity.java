/*
 * Shows the details of one airport transfer read from a Parcelable extra: activity image and name,
 * provider, passenger and bag limits, free wait time, included services and flight data. It also
 * embeds a FlightDetailsView built from the same bean. Each section is filled only when its part
 * of the bean is non-null; otherwise the layout's defaults stay. The title bar starts with a white
 * title, a shaped background and no shadow. It switches to an opaque white style with a shadow
 * once the content scrolls past a 48 dp threshold, and switches back when scrolled above it.
 */
package com.ralvonex.modules.pay.view;

import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.airport_transfer.view.widgt.FlightDetailsView;
import com.ralvonex.net.paybean.PayAirportTransferBean;

import com.dravoro.base_library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AirportTransfersVehicleDetailsActivity extends BaseActivity {

    /**
     * Scroll offset in pixels at which the title bar changes style, converted from 48 dp through
     * dip2px in initView.
     */
    private int scrollThreshold;

    private NestedScrollView scrollView;
    DravoroTitleView titleView;
    ImageView activityImageView;
    TextView activityNameText;
    TextView providerNameText;
    TextView vehicleDetailsText;
    TextView maxPassengersText;
    TextView maxBagsText;
    TextView minIncludedText;
    TextView allServiceText;
    TextView allServiceInfoText;
    TextView flightNumberText;
    TextView flightOriginText;
    TextView flightDestinationText;
    FrameLayout flightLayout;

    PayAirportTransferBean airportTransferBean;

    /**
     * The extra key must match the one read in initData, and the bean is passed as a Parcelable.
     */
    public static void start(Context activity, PayAirportTransferBean airportTransferBean) {
        Intent intent = new Intent(activity, AirportTransfersVehicleDetailsActivity.class);
        intent.putExtra("airport_transfer_data", airportTransferBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airport_transfers_vehicle_details);
        titleView = findViewById(R.id.vehicle_details_title);
        scrollView = findViewById(R.id.airport_traveler_nsv);
        activityImageView = findViewById(R.id.activity_image_iv);
        activityNameText = findViewById(R.id.activity_name_tv);
        providerNameText = findViewById(R.id.provider_name_tv);
        vehicleDetailsText = findViewById(R.id.vehicle_details_tv);
        maxPassengersText = findViewById(R.id.max_passengers_tv);
        maxBagsText = findViewById(R.id.max_bags_tv);
        minIncludedText = findViewById(R.id.min_included_tv);
        allServiceText = findViewById(R.id.all_service_tv);
        allServiceInfoText = findViewById(R.id.all_service_info_tv);
        flightNumberText = findViewById(R.id.flight_number_tv);
        flightOriginText = findViewById(R.id.flight_origin_tv);
        flightDestinationText = findViewById(R.id.flight_destination_tv);
        flightLayout = findViewById(R.id.view_flight_layout);


        // The styling below equals the unscrolled branch of the scroll listener, so the first
        // frame matches a scroll position of zero.
        scrollThreshold = CommonUtil.dip2px(this, 48);
        titleView.setShadowInvisible();
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
        titleView.getLlContent().setBackgroundResource(R.drawable.shape_rail_card_bg);
    }

    @Override
    protected void initData() {
        // A missing extra leaves every view at its layout default and adds no flight details view.
        airportTransferBean = getIntent().getParcelableExtra("airport_transfer_data");
        if (airportTransferBean != null) {
            if(airportTransferBean.override_info != null) {
                // ImageLoader fills the view when the image has loaded. The name is set in the
                // same block, so both depend on override_info.
                ImageLoader.getInstance().displayImage(airportTransferBean.override_info.activity_image_url,
                        activityImageView);
                activityNameText.setText(airportTransferBean.override_info.activity_name);
            }

            if (airportTransferBean.provider != null) {
                // "var1" in the string resource is replaced with the provider name.
                providerNameText.setText(StringUtils.getStringByPlaceHolder(this, R.string.airport_transfer_detail_provided, "var1", airportTransferBean.provider.name));
            }

            if (airportTransferBean.vehicle_details != null) {
                maxPassengersText.setText(airportTransferBean.vehicle_details.max_passengers);
                // Same placeholder mechanism, with max_bags substituted for "var1".
                maxBagsText.setText(StringUtils.getStringByPlaceHolder(this, R.string.airport_transfer_max_pieces, "var1", airportTransferBean.vehicle_details.max_bags));
            }

            // Checks and shows free_wait_time.
            if (airportTransferBean.free_wait_time != null) {
                minIncludedText.setText(airportTransferBean.free_wait_time);
            }

            // A null or empty list leaves both service views as laid out. A non-empty list with
            // nothing included or selected hides them.
            if (airportTransferBean.amenities != null && !airportTransferBean.amenities.isEmpty()) {
                StringBuilder include = new StringBuilder();
                for (PayAirportTransferBean.AmenitiesBean service : airportTransferBean.amenities) {
                    // A service is listed when it is either included or selected, and names are
                    // joined with "、". For example, A included, B neither and C selected give
                    // "A、C".
                    if (!service.included && !service.selected) continue;
                    if (!TextUtils.isEmpty(include.toString())) {
                        include.append("、");
                    }
                    include.append(service.service_name);
                }
                if (TextUtils.isEmpty(include.toString())) {
                    allServiceText.setVisibility(View.GONE);
                    allServiceInfoText.setVisibility(View.GONE);
                } else {
                    allServiceText.setVisibility(View.VISIBLE);
                    allServiceInfoText.setVisibility(View.VISIBLE);
                    allServiceInfoText.setText(include.toString());
                }
            }

            // Concatenation where a null part is left out, for example "SQ" + null gives "SQ".
            String number = ""
                    + (airportTransferBean.airline_code == null ? "" : airportTransferBean.airline_code)
                    + (airportTransferBean.flight_number == null ? "" : airportTransferBean.flight_number);
            // Set even when both parts are null, which gives "".
            flightNumberText.setText(number);

            if (airportTransferBean.flight_details != null) {
                flightOriginText.setText(airportTransferBean.flight_details.origin);
                flightDestinationText.setText(airportTransferBean.flight_details.destination);
            }

            // With a non-null bean, one FlightDetailsView is added that fills the frame's width
            // and wraps its height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FlightDetailsView flightDetails = new FlightDetailsView(this,
                    airportTransferBean, getSupportFragmentManager());
            flightLayout.addView(flightDetails, layoutParams);
        }
    }

    @Override
    protected void bindEvent() {
        // Re-applies the full style on every scroll event. Only scrollY compared with the
        // threshold matters, so a scrollY equal to the threshold counts as unscrolled.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > scrollThreshold) {
                    titleView.setShadowVisible();
                    // Alpha is set to 1 here; the other branch leaves it unchanged.
                    titleView.setAlpha(1);
                    titleView.setLeftImg(R.drawable.back_black);
                    titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.bt_black_87));
                    titleView.getLlContent().setBackgroundColor(Color.WHITE);
                } else {
                    // Restores the starting style set in initView.
                    titleView.setShadowInvisible();
                    titleView.setLeftImg(R.drawable.back_android);
                    titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
                    titleView.getLlContent().setBackgroundResource(R.drawable.shape_rail_card_bg);
                }
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.AIRPORT_TRANSFER_VIEW_VEHICLE_ORDER_DETAILS_SCREEN;
    }
}
