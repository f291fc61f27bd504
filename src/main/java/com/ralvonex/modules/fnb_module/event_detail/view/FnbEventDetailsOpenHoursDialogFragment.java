/*
 * Shows a bottom sheet with a venue's weekly opening hours, closed dates and extra notes.
 * newInstance stores the hours bean in the fragment arguments. onViewCreated first runs initView
 * to look up the text views, then initData, which reads the bean back and fills them.
 * bindWeekHours turns one day's time slots into a single line of text.
 */
package com.ralvonex.modules.fnb_module.event_detail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.R;

import java.util.List;

public class FnbEventDetailsOpenHoursDialogFragment extends FixedHeightBottomSheetDialogFragment {
    /**
     * Bundle key shared by newInstance, which writes the bean, and initData, which reads it back.
     */
    public static final String INTENT_KEY_FNB_OPEN_HOURS_BEAN = "intent_key_fnb_open_hours_bean";
    /**
     * Set in initData from the arguments and null until then.
     */
    private SpecifcActivityBean2.FnbOpeningHoursInfo openingHoursInfo;
    //initView
    private TextView mondayTimeView;
    private TextView tuesdayTimeView;
    private TextView wednesdayTimeView;
    private TextView thursdayTimeView;
    private TextView fridayTimeView;
    private TextView saturdayTimeView;
    private TextView sundayTimeView;
    private TextView closedDateContentView;
    private TextView additionalContentView;
    private TextView closedDateLabelView;

    @Override
    protected float getHeightRatio() {
        return 0.8f;
    }

    private void initView(View view) {
        mondayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time1);
        tuesdayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time2);
        wednesdayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time3);
        thursdayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time4);
        fridayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time5);
        saturdayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time6);
        sundayTimeView = view.findViewById(R.id.fnb_open_hours_week_day_time7);
        closedDateContentView = view.findViewById(R.id.fnb_open_hours_date_close_content_tv);
        additionalContentView = view.findViewById(R.id.fnb_open_hours_additinal_content_tv);
        closedDateLabelView = view.findViewById(R.id.fnb_date_close_tv);
    }

    /**
     * Expects arguments written by newInstance. It must run after initView, because every view it
     * writes is looked up there.
     */
    private void initData() {
        Bundle data = getArguments();
        openingHoursInfo = data.getParcelable(INTENT_KEY_FNB_OPEN_HOURS_BEAN);
        // Without a week map the seven day rows keep their layout text; otherwise each day row
        // gets its own slots.
        if (openingHoursInfo.all_week_time_quantum_map != null) {
            bindWeekHours(mondayTimeView, openingHoursInfo.all_week_time_quantum_map.Mon);
            bindWeekHours(tuesdayTimeView, openingHoursInfo.all_week_time_quantum_map.Tue);
            bindWeekHours(wednesdayTimeView, openingHoursInfo.all_week_time_quantum_map.Wed);
            bindWeekHours(thursdayTimeView, openingHoursInfo.all_week_time_quantum_map.Thur);
            bindWeekHours(fridayTimeView, openingHoursInfo.all_week_time_quantum_map.Fri);
            bindWeekHours(saturdayTimeView, openingHoursInfo.all_week_time_quantum_map.Sat);
            bindWeekHours(sundayTimeView, openingHoursInfo.all_week_time_quantum_map.Sun);
        }
        List<String> closed_date_list = openingHoursInfo.closed_date_list;
        // Each date is formatted and followed by ", ", and the last two characters are then cut:
        // two dates give "D1, D2, " and then "D1, D2". The size check keeps substring from running
        // on an empty string.
        if (closed_date_list != null && closed_date_list.size() > 0) {
            String closeDates = "";
            for (String closedDate : closed_date_list) {
                closeDates = closeDates + CommonUtil.formatTimeYMD(closedDate, getContext()) + ", ";
            }
            closeDates = closeDates.substring(0, closeDates.length() - 2);
            closedDateContentView.setText(closeDates);
            closedDateContentView.setVisibility(View.VISIBLE);
            closedDateLabelView.setVisibility(View.VISIBLE);
        } else {
            closedDateContentView.setVisibility(View.GONE);
            closedDateLabelView.setVisibility(View.GONE);
        }
        // A null or empty note hides the row.
        if (!TextUtils.isEmpty(openingHoursInfo.special_information)) {
            additionalContentView.setText(openingHoursInfo.special_information);
            additionalContentView.setVisibility(View.VISIBLE);
        } else {
            additionalContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the bean in the arguments so that initData can read it, also after the system
     * recreates the fragment.
     */
    public static FnbEventDetailsOpenHoursDialogFragment newInstance(SpecifcActivityBean2.FnbOpeningHoursInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_KEY_FNB_OPEN_HOURS_BEAN, bean);
        FnbEventDetailsOpenHoursDialogFragment fragment = new FnbEventDetailsOpenHoursDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Joins the day's open slots and skips closed ones: slots 10:00–14:00 and 17:00–22:00 give
     * "10:00 - 14:00, 17:00 - 22:00". A null day, a null or empty list, or a list whose slots are
     * all closed shows the rest-day string instead.
     */
    private void bindWeekHours(TextView target, SpecifcActivityBean2.TimeQuantumByWeek timeQuantumByWeek) {
        String opensByDays = "";
        if (timeQuantumByWeek == null || timeQuantumByWeek.regular == null || timeQuantumByWeek.regular.size() <= 0) {
            opensByDays = getString(R.string.fnb_event_details_restaurant_rest);
        } else {
            for (SpecifcActivityBean2.TimeQuantumList timeQuantumList : timeQuantumByWeek.regular) {
                if (timeQuantumList.is_closed) {
                    continue;
                }
                opensByDays = opensByDays + timeQuantumList.begin_time + " - " + timeQuantumList.end_time + ", ";
            }
            if (opensByDays.isEmpty()) {
                opensByDays = getString(R.string.fnb_event_details_restaurant_rest);
            } else {
                // Drops the trailing ", " that the loop leaves.
                opensByDays = opensByDays.substring(0, opensByDays.length() - 2);
            }
        }
        target.setText(opensByDays);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fnb_event_details_open_hours, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }
}
