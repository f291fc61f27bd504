/*
 * Shows a full-screen calendar page for choosing check-in and check-out dates between today and
 * twelve months ahead, and writes the result into the activity-scoped FilterViewModel. initView
 * sets the calendar limits of at least 1 and at most 30 days, plus the selectable range. initData
 * reads the shared filter bean, preselects its stored dates and syncs the month indicator.
 * initEvent connects the back button, month paging in both directions, and range completion, which
 * pops the page and posts the updated bean. initData and initEvent both use views that initView
 * binds.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.view.KCalendarBeginEnd;
import com.ralvonex.view.KCalendarIndicator;
import com.ralvonex.modules.hotel.white_label.viewmodel.FilterViewModel;

import com.dravoro.base_library.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HotelWhiteLabelDateFilterFragment extends BaseHotelWhiteLabelFilterFragment {

    private DravoroTitleView      titleView;
    private KCalendarBeginEnd   calendarView;
    private KCalendarIndicator  calendarIndicator;
    private WhiteLabelFilterBean    filterBean;
    private FilterViewModel         filterViewModel;

    // Selectable range: from today to twelve months ahead
    private void initCalendarRange(KCalendarBeginEnd cb)
    {
        String BeginDay;
        String EndDay;
        // Both ends are formatted as four-digit year, month and day joined by dashes.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date NowDay = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(NowDay);
        // Calendar.add moves twelve months forward and clamps the day when the target month is
        // shorter.
        calendar.add(Calendar.MONTH, 12);
        Date AfterYears = calendar.getTime();
        BeginDay = "";
        EndDay = "";
        // If formatting throws, whichever end failed stays an empty string and is still passed to
        // the calendar.
        try {
            BeginDay = sdf.format(NowDay);
            EndDay = sdf.format(AfterYears);
        }catch (Exception ex){ex.printStackTrace();}
        cb.setDays(BeginDay, EndDay,null,null,null);
    }

    @Override
    protected void initData() {
        // The ViewModel is scoped to the activity, so this page and the fragments that share its
        // FilterViewModel see the same filter bean.
        filterViewModel = ViewModelProviders.of(mBaseActivity).get(FilterViewModel.class);
        filterBean = filterViewModel.getFilterBean().getValue();

        // With no filter bean there are no dates to edit, so the page closes and the problem is
        // logged.
        if (filterBean == null) {
            popFragment();
            LogUtil.e("HotelWhiteLabelDateFilterFragment", "WhiteLabelFilterBean is NULL!");
            return;
        }

        // The stored range is preselected only when both dates are present.
        if (!TextUtils.isEmpty(filterBean.checkInDate) && !TextUtils.isEmpty(filterBean.checkOutDate)) {
            calendarView.setBeginDayAndEndDay(filterBean.checkInDate, filterBean.checkOutDate);
        }
        // The indicator takes the calendar's current month so that the two match from the start.
        calendarIndicator.setMonthIndication(calendarView.getCalendarYear(), calendarView.getCalendarMonth());
    }

    @Override
    protected void initEvent() {
        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        calendarIndicator.setOnClickListener(new KCalendarIndicator.OnClickListener() {
            @Override
            public void onNextClick() {
                calendarView.nextMonth();
            }

            @Override
            public void onPreClick() {
                calendarView.lastMonth();
            }
        });

        calendarView.setOnMonthChangedListener(new KCalendarBeginEnd.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month, KCalendarBeginEnd calendarView) {
                calendarIndicator.setMonthIndication(year, month);
            }
        });

        calendarView.setOnCalendarSelectComplete(new KCalendarBeginEnd.OnCalendarSelectComplete() {
            @Override
            public void onCalendarSelectComplete(String startDate, String endDate, KCalendarBeginEnd calendarView) {
                // The bean read in initData is changed in place, and setValue is then called so
                // that observers of the LiveData are notified.
                popFragment();
                filterBean.checkInDate = startDate;
                filterBean.checkOutDate = endDate;
                filterViewModel.getFilterBean().setValue(filterBean);
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_interval_date_filter, container, false);
        titleView = root.findViewById(R.id.title);
        calendarIndicator = root.findViewById(R.id.calendar_indicator);
        calendarView = root.findViewById(R.id.calendar);

        // 0x1e is 30, the maximum number of days in a stay; the same value fills the placeholder
        // "0" in the warning text, so the message matches the limit.
        calendarView.setMaxSelectDays(0x1e);
        calendarView.setAtLeastSelectDays(1);
        String maxSelectIndication = StringUtils.getStringByPlaceHolder(mBaseActivity,
                R.string.hotel_white_label_beyong_max_indication, new String[]{"0"},
                new Object[]{0x1e});
        calendarView.setBeyondMaxIndication(maxSelectIndication);
        initCalendarRange(calendarView);
        return root;
    }
}
