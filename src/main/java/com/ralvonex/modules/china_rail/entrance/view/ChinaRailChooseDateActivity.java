/*
 * Shows a monthly calendar in a bottom-to-top animated activity and returns one picked departure
 * day to the caller. start() puts the preselected day, a holiday list and a dialog flag into the
 * intent and launches for a result. initData reads the day and holidays back, and setupCalendar
 * draws the current month with its selectable days, holidays and selection. The month buttons and
 * the month-change listener keep the header in step, and a tap on a day ends the screen with
 * RESULT_OK. setupCalendar uses the views found in initView, so initView must run before initData.
 */
package com.ralvonex.modules.china_rail.entrance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.modules.china_rail.common.SelectableTimeUtil;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.KCalendarNew;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class ChinaRailChooseDateActivity extends BaseAnimBottomToUpActivity {

    /**
     * 选择的日期
     */
    public static final String KEY_SELECTEDDAY = "selectedDay";

    /**
     * Output key: the picked day comes back under this name, while KEY_SELECTEDDAY carries the day
     * passed in.
     */
    public static final String KEY_DEPARTURE_DATE = "departure_date";

    /**
     * Holiday list key; start() stores the list as a Serializable and initData reads it back as a
     * String ArrayList.
     */
    public static final String KEY_HOLIAYS = "holiays";
    private KCalendarNew calendarView;

    private TextView yearMonthText;
    private ImageButton lastMonthButton;
    private ImageButton nextMonthButton;
    private String selectedDay;
    List<String> holidays;

    private void setupCalendar() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; January yields 1.
        int month = calendar.get(Calendar.MONTH) + 1;

        if (year == -1 || month == -1) {
            calendarView.showCalendar();
        } else {
            calendarView.showCalendar(year, month);
        }

        // Each holiday string is converted with formatTimeYMDFromRF3339Time into a set, so the
        // calendar can look holidays up per day and duplicates collapse; when checkListEmpty
        // reports the list empty, the calendar gets null for holidays.
        if (!com.dravoro.base.business.util.CommonUtil.checkListEmpty(holidays)) {
            HashSet<String> holidaySet = new HashSet<>();
            for (String item : holidays) {
                holidaySet.add(com.dravoro.base.business.util.CommonUtil.formatTimeYMDFromRF3339Time(item));
            }
            calendarView.setDays(SelectableTimeUtil.getUsableDaysNotBeforeDepartureInMonth(""), null, holidaySet, null);
        } else {
            calendarView.setDays(SelectableTimeUtil.getUsableDaysNotBeforeDepartureInMonth(""), null, null, null);
        }
        // This is applied after setDays so the selection is marked on the freshly set days; the
        // header is then read back from the calendar, not taken from the local year and month.
        calendarView.setSingleSelectDay(selectedDay);
        updateYearMonth(calendarView.getCalendarYear(), calendarView.getCalendarMonth());
    }

    /**
     * Returns the chosen day under KEY_DEPARTURE_DATE with RESULT_OK and closes the screen; the
     * caller matches the result by the request code it gave to start().
     */
    private void returnSelectedDate() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_DEPARTURE_DATE, selectedDay);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }


    @Override
    protected void bindEvent() {
        calendarView.setOnMonthChangedListener(new KCalendarNew.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                updateYearMonth(year, month);
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });

        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastMonth();
            }
        });

        calendarView.setOnCalendarClickListener(new KCalendarNew.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int viewId, int position, String clickDay, KCalendarNew view) {
                // A click with an empty day string is ignored and the screen stays open; otherwise
                // the day is stored, highlighted and returned at once.
                if (!TextUtils.isEmpty(clickDay)) {
                    selectedDay = clickDay;
                    calendarView.setSingleSelectDay(selectedDay);
                    returnSelectedDate();
                }
            }
        });
    }

    @Override
    protected void initData() {
        holidays = getIntent().getStringArrayListExtra(KEY_HOLIAYS);
        selectedDay = getIntent().getStringExtra(KEY_SELECTEDDAY);
        setupCalendar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.acitivity_china_rail_choose_date);

        calendarView = findViewById(R.id.calendarView);
        yearMonthText = findViewById(R.id.yearMonthTv);
        lastMonthButton = findViewById(R.id.lastMonthIb);
        nextMonthButton = findViewById(R.id.nextMonthIb);
    }

    public static void start(Activity activity,
                             String selectedDay,
                             List<String> holiays,
                             int requestCode,
                             boolean isDialog
    ) {
        Intent intent = new Intent(activity, ChinaRailChooseDateActivity.class);
        intent.putExtra(KEY_SELECTEDDAY, selectedDay);
        intent.putExtra(KEY_HOLIAYS, (Serializable) holiays);
        intent.putExtra("start_as_dialog", isDialog);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 更新当月日历头部的“年”和“月”
     */
    private void updateYearMonth(int year, int month) {
        // Months below 10 get a leading zero, so month 3 becomes "-03 " after the year and month
        // 11 becomes "-11 ", both with a trailing space before formatting.
        if (month < 10) {
            String mothTxt = CommonUtil.conversionDateFormatMonth(year + "-0" + month + " ", this);
            yearMonthText.setText(mothTxt);
        } else {
            String mothTxt = CommonUtil.conversionDateFormatMonth(year + "-" + month + " ", this);
            yearMonthText.setText(mothTxt);
        }
    }
}
