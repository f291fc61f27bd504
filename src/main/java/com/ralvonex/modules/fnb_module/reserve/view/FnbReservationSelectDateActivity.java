/*
 * Shows a month calendar for picking one reservation day and hands the chosen day back as an
 * activity result. initView binds the views, then initData reads the usable-day set and any
 * preselected day from the start Parcelable and builds the calendar. The month shown first is the
 * preselected day's month, or else the month of the date folded out of the usable set by
 * TimeUtil.getCompareDate. Listeners keep the month indicator and calendar in step, and tapping a
 * day selects it and finishes with RESULT_OK. goReservationSelectDateActivity opens the page from
 * a fragment with request code 1.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.external.param.FnbReservationSelectDatePageStartParams;
import com.ralvonex.view.KCalendarIndicator;
import com.ralvonex.view.KCalendarNew;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

@KPageRouter(pageUrl = "dravoro-native://fnb/reservation_select_date")
public class FnbReservationSelectDateActivity extends BaseAnimBottomToUpActivity {

    /**
     * Result extra key; its value is the selected day string read from the calendar.
     */
    public static final String RESULT_SELECT_DATA_DAY = "result_select_data_day";
    /**
     * Raw set of date strings in yyyy-MM-dd form. getCompareUsableDate casts each element to
     * String, so every element must be one.
     */
    public HashSet usableDays;
    /**
     * Day preselected on open, in yyyy-MM-dd form; null or empty means no preselection.
     */
    public String daySelected;

    public DravoroTitleView titleView;
    public KCalendarIndicator calendarIndicator;
    public KCalendarNew calendar;

    private void returnSelectedDay() {
        Intent i = new Intent();
        // The day is read back from the calendar, so the caller must set the selection on the
        // calendar before calling this.
        i.putExtra(RESULT_SELECT_DATA_DAY, calendar.getSingleSelectDay());
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fnb_reservation_calendar);
        titleView = (DravoroTitleView) findViewById(R.id.fnb_reservation_calendar_title);
        calendarIndicator = (KCalendarIndicator) findViewById(R.id.calendar_indicator);// 标题的头数字
        calendar = (KCalendarNew) findViewById(R.id.calendar);
    }

    @Override
    public void initData() {
        FnbReservationSelectDatePageStartParams params = getIntent().getParcelableExtra("fnb_page_start_param_key");
        // When the extra is absent, both fields stay null and initCalendar still runs; its catch
        // then leaves year and month at -1.
        if (params != null) {
            usableDays = params.getUsableDays();
            daySelected = params.getDaySelected();
        }
        initCalendar();
    }

    @Override
    public void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Whenever the calendar changes month, the indicator's header is updated to match.
        calendar.setOnMonthChangedListener(new KCalendarNew.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                calendarIndicator.setMonthIndication(year, month);
            }
        });
        // The indicator's arrows move the calendar one month back or forward.
        calendarIndicator.setOnClickListener(new KCalendarIndicator.OnClickListener() {
            @Override
            public void onNextClick() {
                calendar.nextMonth();
            }

            @Override
            public void onPreClick() {
                calendar.lastMonth();
            }
        });
        calendar.setOnCalendarClickListener(new KCalendarNew.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String SchedulDate, KCalendarNew mClassciDots) {
                // The selection is stored first because returnSelectedDay reads it back from the
                // calendar.
                calendar.setSingleSelectDay(SchedulDate);
                returnSelectedDay();
            }
        });
    }


    /**
     * Starting from an empty string, each usable date is compared with the running result through
     * TimeUtil.getCompareDate, so a single date is picked from the whole set. An empty set returns
     * "", which makes the parse in initCalendar throw.
     */
    public final String getCompareUsableDate() {
        String resultDate = "";
        Iterator iterList = usableDays.iterator();
        String nextDateString;
        while (iterList.hasNext()) {
            nextDateString = (String) iterList.next();
            resultDate = TimeUtil.getCompareDate(resultDate, nextDateString, true);
        }
        return resultDate;
    }

    private void initCalendar() {

        calendar.setDays(usableDays, null, null, null);

        // Stays -1 if parsing fails, and is then passed unchanged to showCalendar and
        // setInitCalendarYearMonth.
        int year = -1;
        int month = -1;
        try {
            Date mCurrentDate;
            // Both daySelected and the usable dates must use this pattern; any other format throws
            // ParseException and is caught below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The month shown comes from the compared usable date unless a day was already chosen,
            // in which case that day wins.
            // 有选择的日期
            if (daySelected != null && !daySelected.equals("")) {
                mCurrentDate = sdf.parse(daySelected);
                calendar.setSingleSelectDay(daySelected);
            } else {
                mCurrentDate = sdf.parse(getCompareUsableDate());
            }
            Calendar c = Calendar.getInstance();
            c.setTime(mCurrentDate);
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a date in May yields 4 and month becomes 5.
            month = c.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 日历当前的年月日
        calendar.showCalendar(year, month);
        // 日历一开始显示的年月
        calendar.setInitCalendarYearMonth(year, month);
        // The indicator takes the year and month back from the calendar rather than the local
        // values, so it shows what the calendar actually settled on, even after a failed parse.
        calendarIndicator.setMonthIndication(calendar.getCalendarYear(), calendar.getCalendarMonth());
    }

    /**
     * @param mUsableSet          可用的日期
     * @param reservationDateCode 进入下一级已选择的日期
     */
    public static void goReservationSelectDateActivity(Fragment fragment, HashSet<String> mUsableSet, String reservationDateCode) {
        // A fragment with no context is not attached, so nothing is opened.
        if (fragment.getContext() == null) {
            return;
        }
        final RouterRequest.Builder reqBuilder = new RouterRequest.Builder(fragment.getContext(),
                "dravoro-native://fnb/reservation_select_date",
                fragment);
        FnbReservationSelectDatePageStartParams params = new FnbReservationSelectDatePageStartParams(mUsableSet, reservationDateCode);
        reqBuilder.getExtraBundle().putParcelable("fnb_page_start_param_key", params);
        // Request code 1 is the code the calling fragment's result handling must match; the day
        // comes back under RESULT_SELECT_DATA_DAY.
        Cable.get().openInternal(reqBuilder.requestCode(1).build());
    }
}
