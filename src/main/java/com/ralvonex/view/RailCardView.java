/*
 * Shows a trip summary card for one or two trains: stations, dates and times, duration, changes or
 * operator and train number, a logo, an optional fare-details link, and a warning when arrival
 * falls on a later day. bindDataOnView chooses between the single and round-trip layouts and feeds
 * each train item to showAcrossDaysPrompt and bindTrainDetails, which fill the matching row's
 * child views. The day difference comes from TimeUtils through calculateAcrossDays, and the
 * duration is split into hours and minutes by splitMinutes. Each call sets visibility for the
 * titles, rows and warnings it touches, so the card can be rebound.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.product.activity.EuropeRailOrderPackageDetailsActivity;
import com.ralvonex.net.paybean.RailEurope;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.image.ImageLoaderWrapper;

public class RailCardView extends LinearLayout {

    private TextView depTitleText;
    private TextView depWarningText;
    private View depView;

    private TextView retTitleText;
    private TextView retWarningText;
    private View retView;

    public RailCardView(Context context) {
        this(context, null);
    }

    public RailCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RailCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_rail_card,this,true);

        this.setBackgroundResource(R.drawable.shape_rail_card_bg);
        this.setOrientation(VERTICAL);
        // 16dp is converted to pixels for the device density and applied as padding on all four
        // sides.
        int space = CommonUtil.dip2px(context, 16f);
        this.setPadding(space, space, space, space);

        initViews();
    }

    /**
     * The departure and return rows are looked up once here; bindTrainDetails then finds the
     * shared child ids inside whichever row it is given.
     */
    private void initViews() {
        depTitleText = findViewById(R.id.rail_card_tv_dep_title);
        depWarningText = findViewById(R.id.rail_card_tv_dep_warning);
        depView = findViewById(R.id.rail_card_view_dep);

        retTitleText = findViewById(R.id.rail_card_tv_ret_title);
        retWarningText = findViewById(R.id.rail_card_tv_ret_warning);
        retView = findViewById(R.id.rail_card_view_ret);
    }

    public void bindDataOnView(boolean isRoundTrip,RailEurope.RailEuropeItem departureTrain,RailEurope.RailEuropeItem returnTrain){
        // The single-trip layout is used when the trip is not a round trip or either leg is
        // missing, so a round trip with a null return shows only the departure with both titles
        // hidden.
        if (!isRoundTrip ||(departureTrain == null || returnTrain == null)) {
            depTitleText.setVisibility(GONE);
            retTitleText.setVisibility(GONE);
            retView.setVisibility(GONE);
            retWarningText.setVisibility(GONE);
            // The departure warning is still evaluated here; a null departure gives an empty day
            // string from calculateAcrossDays.
            showAcrossDaysPrompt(departureTrain, depWarningText);
        } else {
            depTitleText.setVisibility(VISIBLE);
            retTitleText.setVisibility(VISIBLE);
            retView.setVisibility(VISIBLE);
            showAcrossDaysPrompt(departureTrain, depWarningText);
            showAcrossDaysPrompt(returnTrain, retWarningText);
            bindTrainDetails(retView,returnTrain);
        }
        // Runs in both branches; a null departure hides depView.
        bindTrainDetails(depView,departureTrain);
    }

    /**
     * The original string is shown, and its parsed value picks the text: "2" gives the plural text
     * with 2, "1" the singular text, and anything that convertToInt turns into 0 or less hides the
     * prompt.
     */
    private void showAcrossDaysPrompt(RailEurope.RailEuropeItem item,TextView promptTextView){
        String acrossDays = calculateAcrossDays(item);
        int days = StringUtils.convertToInt(acrossDays, 0);
        if (days > 0) {
            promptTextView.setVisibility(VISIBLE);

            if (days > 1) {
                promptTextView.setText(StringUtils.getStringByPlaceHolder(getContext(),
                        R.string.europe_rail_round_trip_comfirm_accross_day_prompt_plural,
                        new String[]{"numbers"},
                        new String[]{acrossDays}));
            } else {
                promptTextView.setText(StringUtils.getStringByPlaceHolder(getContext(),
                        R.string.europe_rail_round_trip_comfirm_accross_day_prompt,
                        new String[]{"numbers"},
                        new String[]{acrossDays}));
            }
        } else {
            promptTextView.setVisibility(GONE);
        }
    }

    /**
     * Binds one train into the given row, which must contain the rail_tv_* and rail_imv_rail_icon
     * children; a null item hides the whole row instead.
     */
    private void bindTrainDetails(View view,final RailEurope.RailEuropeItem item) {
        if (item == null){
            view.setVisibility(GONE);
            return;
        }

        TextView startStation = view.findViewById(R.id.rail_tv_start_station);
        TextView endStation = view.findViewById(R.id.rail_tv_end_station);
        TextView startTime = view.findViewById(R.id.rail_tv_start_time);
        TextView endTime = view.findViewById(R.id.rail_tv_end_time);
        TextView startDate = view.findViewById(R.id.rail_tv_start_date);
        TextView endDate  = view.findViewById(R.id.rail_tv_end_date);
        TextView time = view.findViewById(R.id.rail_tv_time);
        TextView operatorNo = view.findViewById(R.id.rail_tv_operator);
        TextView lineDetails = view.findViewById(R.id.rail_tv_line_detail);
        ImageView railIcon = view.findViewById(R.id.rail_imv_rail_icon);
        startStation.setText(item.from_station_name);
        endStation.setText(item.to_station_name);


        // The date-time is expected as a non-null "date time" string split on spaces: the first
        // part goes through formatTimeYMD and the second is shown as is, so a value with no space
        // leaves the time text unchanged.
        String[] ds = item.departure_date_time.split(" ");
        if (ds.length > 0){
            startDate.setText(CommonUtil.formatTimeYMD(ds[0].trim(), getContext()));
        }
        if (ds.length > 1){
            startTime.setText(ds[1].trim());
        }

        String[] as = item.arrival_date_time.split(" ");
        if (as.length > 0){
           endDate.setText(CommonUtil.formatTimeYMD(as[0].trim(), getContext()));
        }
        if (as.length > 1){
            endTime.setText(as[1].trim());
        }


        // For example 135 minutes gives {2, 15} and the hours-and-minutes text; 45 gives {0, 45}
        // and the minutes-only text.
        int[] timeMinutes = splitMinutes(item.trip_duration_minutes);

        if (timeMinutes[0] != 0){
            time.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.pay_rail_time_cost_hour_min,
                    new String[]{"hours","mins"},
                    new String[]{String.valueOf(timeMinutes[0]),
                            String.valueOf(timeMinutes[1])
                    }));
        } else {
            time.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.pay_rail_time_cost_min,
                    new String[]{"mins"},
                    new String[]{String.valueOf(timeMinutes[1])
                    }));
        }

        StringBuilder sb = new StringBuilder();
        // Change counts above 1 use the plural text, exactly 1 the singular text, and 0 or less
        // show the family name and train number instead, e.g. change 2 gives the plural text with
        // "2".
        if (item.change > 0){
            if (item.change > 1){
                sb.append(StringUtils.getStringByPlaceHolder(getContext(), R.string.europe_rail_solutions_train_changes_plural,
                        new String[]{"number"},
                        new String[]{String.valueOf(item.change)}));
            } else {
                sb.append(StringUtils.getStringByPlaceHolder(getContext(), R.string.europe_rail_solutions_train_changes,
                        new String[]{"number"},
                        new String[]{String.valueOf(item.change)}));
            }
        } else {
            sb.append(item.family_name).append(" ").append(item.train_number);
        }
        operatorNo.setText(sb);

        ImageLoaderWrapper.displayImage(item.train_logo,railIcon);
        // The details link is shown only when fare_info is non-null and non-empty; its listener
        // captures this item, logs a tracking event and opens the fare details for it.
        if (item.fare_info != null && !item.fare_info.isEmpty()){
            lineDetails.setVisibility(VISIBLE);
            lineDetails.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN,"Train Deatils Button Clicked");
                    EuropeRailOrderPackageDetailsActivity.actionStart(v.getContext(),item.fare_info);
                }
            });
        }else {
            lineDetails .setVisibility(GONE);
        }
    }

    /**
     * Returns an empty string for a null item or an empty departure or arrival value, which the
     * caller turns into a hidden warning; otherwise it returns the TimeUtils result unchanged.
     */
    private String calculateAcrossDays(RailEurope.RailEuropeItem item) {
        if (item == null) {
            return "";
        }
        if (TextUtils.isEmpty(item.departure_date_time) ||
                TextUtils.isEmpty(item.arrival_date_time)) {
            return "";
        }
        return TimeUtils.calculateAcrossDaysWithoutPositiveSign(item.departure_date_time, item.arrival_date_time);
    }

    /**
     * Uses integer division and remainder, so 135 gives {2, 15}; a negative input gives negative
     * parts, such as -75 giving {-1, -15}.
     */
    private int[] splitMinutes(int minutes) {

        int hours = minutes / 60;
        int min = minutes % 60;

        return new int[]{hours, min};
    }

}
