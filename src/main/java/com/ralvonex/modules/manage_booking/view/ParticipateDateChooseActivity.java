/*
 * Lets the user pick a participation date and time slot for a booking on a calendar, then hands
 * the pick back to the caller as an activity result. startForResult packs the package id, current
 * arrangement id, order guid, booking reference and unit count into the intent. initData reads
 * them and asks the presenter to load data, and the loaded data arrives in bindNetData. From there
 * the calendar is filled with usable and sold-out days, the initial day is selected and its slots
 * are drawn. Tapping a bookable slot, or a day whose entries carry only a midnight time, ends the
 * screen with result code 546.
 */
package com.ralvonex.modules.manage_booking.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.KCalendarNew;
import com.ralvonex.modules.manage_booking.contract.ParticipateDateContract;
import com.ralvonex.modules.manage_booking.presenter.ParticipateDatePresenterImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ParticipateDateChooseActivity extends BaseAnimBottomToUpActivity implements ParticipateDateContract.IView {
    /**
     * Extra key used both ways: on launch it carries the currently booked arrangement, and in the
     * result it carries the chosen one.
     */
    public static final String        ARRANGEMENT_ID   = "arrangement_id";
    /**
     * Extra key for the chosen slot's date in the result.
     */
    public static final String PARTICIPATE_DATE = "participate_date";
    public static final String PACKAGE_ID        = "package_id";

    private ImageButton closeButton;
    private ImageButton lastMonthButton;
    private ImageButton nextMonthButton;
    private TextView    yearMonthTv;
    private KCalendarNew calendarView;
    private TextView      selectedTimeView;
    private FlowLayout    timeSelectLayout;
    private LoadIndicatorView loadIndicatorView;
    private TextView          timeTitleTv;

    /**
     * orderGuid and bookingRefNo are copied from the launch extras, and only bookingRefNo is
     * exposed, through getBookingRefNo.
     */
    private String orderGuid;
    private String bookingRefNo;
    /**
     * Day string from the presenter whose first space-separated part is in yyyy-MM-dd form;
     * bindNetData sets it before updateCalendar reads it.
     */
    private String selectedDate;
    /**
     * Arrangement the caller marked as current; the slot view with the same id starts selected,
     * and the presenter can read it through getArrangementId.
     */
    private String arrangementId;
    private String packageId;

    private ParticipateDatePresenterImpl presenter;

    private void initViews() {
        closeButton = findViewById(R.id.close_click);
        lastMonthButton = findViewById(R.id.wifi_ibtn_lastmonth);
        nextMonthButton = findViewById(R.id.wifi_ibtn_nextmonth);
        yearMonthTv = findViewById(R.id.wifi_tv_year_month);
        calendarView = findViewById(R.id.calendar_view);
        timeSelectLayout = findViewById(R.id.time_select_layout);
        loadIndicatorView = findViewById(R.id.loadIndicatorView);
        timeTitleTv = findViewById(R.id.time_title_tv);
    }

    /**
     * Puts the chosen slot's arrangement id and date on the launching intent itself, so the result
     * also carries the original extras, then sets result code 546 and closes the screen.
     */
    private void returnSelectedSlot(OrderParticipateBean.TimeSlot timeSlot) {
        Intent intent = getIntent();
        intent.putExtra(ARRANGEMENT_ID, timeSlot.arrangement_id);
        intent.putExtra(PARTICIPATE_DATE, timeSlot.date);
        setResult(546, intent);
        finish();
    }

    /**
     * Builds one slot chip. A slot counts as sold out when its stock is below the unit count: with
     * unit count 2, stock 1 gets the sold-out label and grey colours, while stock 2 gets the
     * normal look.
     */
    private TextView createTimeView(final OrderParticipateBean.TimeSlot timeSlot) {
        TextView tv = new TextView(this);
        if (timeSlot.stock < getUnitCount()) {
            tv.setText(timeSlot.time + " " + getString(R.string.order_3_sold_out));
            // setClickable(false) does not stop the click listener set below, because
            // setOnClickListener makes the view clickable again. The stock check in onClick is
            // the only guard.
            tv.setClickable(false);
            tv.setBackgroundResource(R.drawable.book_time_sold_out_bg);
            tv.setTextColor(ContextCompat.getColor(this, R.color.calendar_unuseful));
        }
        else {
            tv.setText(timeSlot.time);
            tv.setClickable(true);
            tv.setBackgroundResource(R.drawable.book_time_bg);
            // The first matching state wins, so pressed and selected both give white text, and the
            // empty state set, kept last, is the fallback dark colour.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            int[] colors = new int[]{
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.use_coupon_dark_text_color)
            };
            tv.setTextColor(new ColorStateList(states, colors));
            // Preselects the caller's current slot and remembers its view so a later tap can clear
            // its selected state.
            if (TextUtils.equals(arrangementId, timeSlot.arrangement_id)) {
                tv.setSelected(true);
                selectedTimeView = tv;
            }
            else {
                tv.setSelected(false);
            }
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // Padding is 12dp left and right and 8dp top and bottom, converted to pixels.
        tv.setPadding(com.dravoro.base.business.util.CommonUtil
                .dip2px(ParticipateDateChooseActivity.this,
                        12f),
                com.dravoro.base.business.util.CommonUtil.dip2px(ParticipateDateChooseActivity.this, 8f),
                com.dravoro.base.business.util.CommonUtil.dip2px(ParticipateDateChooseActivity.this,
                        12f),
                com.dravoro.base.business.util.CommonUtil.dip2px(ParticipateDateChooseActivity.this, 8f));
        tv.setSingleLine(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock > 0 check adds to the sold-out test: with unit count 0, a stock-0 slot
                // is drawn as available, yet tapping it does nothing.
                if (timeSlot.stock > 0 && timeSlot.stock >= getUnitCount()) {
                    if (selectedTimeView != null) {
                        selectedTimeView.setSelected(false);
                    }
                    // Clears the previous selection and marks the tapped chip before the slot is
                    // returned.
                    selectedTimeView = (TextView) v;
                    returnSelectedSlot(timeSlot);
                }
            }
        });
        tv.setTag(timeSlot.arrangement_id);
        return tv;
    }

    /**
     * Fills the calendar with the presenter's usable and sold-out days, then moves it to the month
     * of selectedDate and shows that day's slots.
     */
    private void updateCalendar() {
        calendarView.setDays(presenter.getUsableData(), presenter.getSoldOutData(), null, null);
        //设置默认显示的日期
        String[] parts = selectedDate.split(" ");
        if (parts.length != 0) {
            String date = parts[0];
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            int year = -1;
            int month = -1;
            try {
                Date d = format.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // Fields 1 and 2 are Calendar.YEAR and Calendar.MONTH, and the month is
                // zero-based, so adding 1 gives 1 to 12.
                year = calendar.get(1);
                month = calendar.get(2) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            calendarView.showCalendar(year, month);
            calendarView.setInitCalendarYearMonth(year, month);
            calendarView.setSingleSelectDay(parts[0]);
            // The map is keyed by the same yyyy-MM-dd string; a day with no entry yields null,
            // which showTimeSlots treats as no slots.
            showTimeSlots(presenter.getTimeSlotMap().get(parts[0]));
        }
    }

    private void showTimeSlots(List<OrderParticipateBean.TimeSlot> timeSlots) {
        // The previous day's slot views are removed first, including for a date with no entry in
        // the map.
        timeSelectLayout.removeAllViews();
        if (timeSlots != null) {
            // Chips are drawn only when at least one entry has a real time; a list of only
            // midnight entries leaves the area empty and hides the title.
            if (hasBookableSlot(timeSlots)) {
                timeTitleTv.setVisibility(View.VISIBLE);
                for (OrderParticipateBean.TimeSlot timeSlot : timeSlots) {
                    timeSelectLayout.addView(createTimeView(timeSlot));
                }
            } else {
                timeTitleTv.setVisibility(View.GONE);
            }
        } else {
            timeTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Pads the month to two digits before formatting: month 3 becomes the year followed by "-03 "
     * and month 11 becomes "-11 ", both with a trailing space.
     */
    private void showMonthTitle(int year, int month) {
        if (month < 10) {
            String yearMonth = CommonUtil.conversionDateFormatMonth(year + "-0" + month + " ", this);
            yearMonthTv.setText(yearMonth);
        } else {
            String yearMonth = CommonUtil.conversionDateFormatMonth(year + "-" + month + " ", this);
            yearMonthTv.setText(yearMonth);
        }
    }

    /**
     * Returns true as soon as one entry's time is neither "00:00:00" nor "00:00"; null and empty
     * lists give false. Stock is not considered.
     */
    private boolean hasBookableSlot(List<OrderParticipateBean.TimeSlot> timeSlotList) {
        if (timeSlotList != null) {
            for (int i = 0; i < timeSlotList.size(); i++) {
                if (!TextUtils.equals(timeSlotList.get(i).time, "00:00:00")
                        && !TextUtils.equals(timeSlotList.get(i).time, "00:00")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_participate_date_choose);

        // The presenter is created here so that it exists before initData starts the load.
        presenter = new ParticipateDatePresenterImpl(this);

        initViews();
    }

    @Override
    protected void initData() {
        packageId = getIntent().getStringExtra(PACKAGE_ID);
        orderGuid = getIntent().getStringExtra("order_guid");
        bookingRefNo = getIntent().getStringExtra("booking_ref_no");
        arrangementId = getIntent().getStringExtra(ARRANGEMENT_ID);
        // Starts the load; results come back through bindNetData, and the reload listener repeats
        // the same call.
        presenter.loadNetData(packageId);
    }

    /**
     * Launches the chooser. The context must be an Activity because of the cast, and the unit
     * count is stored under ManageBookingActivity.UNIT_COUNT for getUnitCount.
     */
    public static void startForResult(Context context, String packageId, int requestCode, String arrangementId, String orderGuid,
                                      String bookingRefNo, int unitCount) {
        Intent intent = new Intent(context, ParticipateDateChooseActivity.class);
        intent.putExtra(ParticipateDateChooseActivity.PACKAGE_ID, packageId);
        intent.putExtra(ParticipateDateChooseActivity.ARRANGEMENT_ID, arrangementId);
        intent.putExtra("order_guid", orderGuid);
        intent.putExtra("booking_ref_no", bookingRefNo);
        intent.putExtra(ManageBookingActivity.UNIT_COUNT, unitCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Updates the title whenever the calendar reports a month change, including after the
        // arrow buttons.
        calendarView.setOnMonthChangedListener(new KCalendarNew.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                showMonthTitle(year, month);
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
        // Selects the tapped day and shows its slots. When the day has entries but none with a
        // real time, the first entry is returned at once without a stock check: a day whose single
        // entry has time "00:00" closes the screen with that entry's arrangement id.
        calendarView.setOnCalendarClickListener(new KCalendarNew.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int year, int month, String date, KCalendarNew kc) {
                calendarView.setSingleSelectDay(date);
                List<OrderParticipateBean.TimeSlot> list = presenter.getTimeSlotMap().get(date);
                showTimeSlots(list);
                if (!hasBookableSlot(list)) {
                    if (list != null && list.size() > 0) {
                        returnSelectedSlot(list.get(0));
                    }
                }
            }
        });
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.loadNetData(packageId);
            }
        });
    }

    /**
     * The data argument is not read, because the presenter holds the loaded state. selectedDate
     * must be set before updateCalendar, and the title is read afterwards so it matches the month
     * the calendar now shows.
     */
    @Override
    public void bindNetData(OrderParticipateBean data) {
        selectedDate = presenter.initParticipateDate();
        updateCalendar();
        showMonthTitle(calendarView.getCalendarYear(), calendarView.getCalendarMonth());
    }

    @Override
    public String getArrangementId() {
        return arrangementId;
    }

    /** Units being changed (ManageBookingActivity.UNIT_COUNT; 0 when the caller gave none). */
    @Override
    public int getUnitCount() {
        return getIntent().getIntExtra(ManageBookingActivity.UNIT_COUNT, 0);
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicatorView;
    }
}
