/*
 * Shows one month of days as a grid inside a ViewFlipper that holds two identical pages, so a
 * month change fills the hidden page and then animates it into view. Days are handled as
 * yyyy-MM-dd strings. renderCalendar decides each cell's colour, overlays and tap permission from
 * four caller-supplied sets (usable, sold out, holiday, disabled) and from the single, begin and
 * end selection fields; the selection and day-set setters all re-render through it. Horizontal
 * flings and drags move the month through nextMonth and lastMonth, which notify
 * OnMonthChangedListener. A tap on an allowed cell passes that cell's date to
 * OnCalendarClickListener, and the caller then chooses which selection setter to apply.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * 日期选择控件
 */

public class KCalendarNew extends ViewFlipper implements GestureDetector.OnGestureListener {

    public static final String TAG = "KCalendarNew";

    public static final int DEFAULT_WEEK_TITLE_COLOR = Color.parseColor("#3d000000");
    public static final int DEFAULT_DAY_UNUSEABLE_COLOR = Color.parseColor("#3d000000");
    public static final int DEFAULT_DAY_USEABLE_COLOR = Color.parseColor("#de000000");
    public static final int DEFAULT_DAY_SELECTED_COLOR = Color.parseColor("#ffffff");
    public static final int DEFAULT_SOLD_OUT_COLOR = Color.parseColor("#3d000000");
    public static final int DEFAULT_DAY_GRAY_COLOR = Color.parseColor("#c2c2c2");

    public static final int RANGE_COLOR = Color.parseColor("#3dff5722");

    public static final int HOLIDAY_BACKGROUND_COLOR = Color.parseColor("#f5f5f5");

    /**
     * Set in initViews. cellWidth is one seventh of the screen width plus 2 px, and cellHeight is
     * 40dp. renderCalendar uses them to size the range bands and the square selection background.
     */
    public int cellWidth;
    public int cellHeight;

    /**
     * Position of the last ACTION_DOWN seen by onInterceptTouchEvent, paired with downY; later
     * move events are measured against it to tell a horizontal drag from a vertical one.
     */
    public float downX;

    public float downY;

    /**
     * Created in loadAnimations with this view as its listener; of the listener callbacks, only
     * onFling acts.
     */
    public GestureDetector gestureDetector;
    /**
     * Each pair is installed on the flipper just before a page switch: the "next" pair by
     * nextMonth and the "last" pair by lastMonth.
     */
    public Animation lastInAnimation;
    public Animation lastOutAnimation;
    public Animation nextInAnimation;
    public Animation nextOutAnimation;
    public OnCalendarClickListener calendarClickListener;
    public OnMonthChangedListener monthChangedListener;
    /**
     * displayYear is the full year and displayMonth is zero-based, as in Calendar.JANUARY == 0.
     * displayDate is the first day of that month as a java.util.Date, whose year is offset by
     * 1900. showCalendar, nextMonth and lastMonth keep the three values in step.
     */
    public int displayYear;
    public int displayMonth;
    public Date displayDate;
    /**
     * A 6 x 7 grid matching the day rows. Each entry is the yyyy-MM-dd date of that cell, or null
     * for blank cells before the first day or after the last. It is rebuilt on every render, and
     * the click handler reads it with the week-title row already subtracted from the row index.
     */
    public String[][] dayStrings;
    /**
     * Both pages are vertical layouts holding one week-title row followed by six day rows.
     * currentPage is the page renderCalendar fills; it is swapped before every animated month
     * change.
     */
    public LinearLayout firstPage;
    public LinearLayout secondPage;
    public LinearLayout currentPage;
    /**
     * Sunday comes first. This order matters because renderCalendar uses Date.getDay(), where 0 is
     * Sunday, as the column of the month's first day.
     */
    public String[] weekTitles = new String[]{getResources().getString(R.string.popupwindow_calendar_sun),
            getResources().getString(R.string.popupwindow_calendar_mon),
            getResources().getString(R.string.popupwindow_calendar_tue),
            getResources().getString(R.string.popupwindow_calendar_wed),
            getResources().getString(R.string.popupwindow_calendar_thu),
            getResources().getString(R.string.popupwindow_calendar_fri),
            getResources().getString(R.string.popupwindow_calendar_sat),};

    /**
     * The minimum number of days in a range. A value below 1 puts isSelectable into single-day
     * mode. A value of exactly 1 lets a tap on the begin day reach the listener. Only values above
     * 1 allow the automatic skip to the next month in renderCalendar.
     */
    public int atLeastSelectDays = 0;
    /**
     * Stays -1 until setInitCalendarYearMonth is called. initMonth is zero-based.
     * clearSelect(true) returns the view to this month.
     */
    public int initYear = -1;
    /**
     * The selection is kept as date strings, and an empty string means nothing is selected.
     * setSingleSelectDay blanks begin and end, and setBeginSelectDay blanks single and end, so a
     * single day and a range never coexist through these setters.
     */
    public String singleSelectDay;
    public String beginSelectDay;
    public String endSelectDay;
    public int initMonth = -1;
    public Date createdDate = new Date();
    /**
     * Each set holds yyyy-MM-dd strings. setDays replaces them by reference. A day absent from
     * usableDays is never selectable, so an empty usable set disables every cell.
     */
    public HashSet soldOutDays = new HashSet<String>();
    public HashSet usableDays = new HashSet<String>();
    public HashSet holidayDays = new HashSet<String>();
    public HashSet disabledDays = new HashSet<String>();

    /**
     * A value of -1, or any value of 0 or less, turns the limit off. Otherwise a tap is refused
     * when it falls maxSelectDays or more whole days after beginSelectDay.
     */
    public int maxSelectDays = -1;
    /**
     * Side length of the square holiday marker, set to 6dp in initViews.
     */
    public int holidaySize;
    /**
     * Toast text shown when a tap goes past maxSelectDays.
     */
    public String beyondMaxIndication;
    /**
     * Measured once, on the first rendered cell, as the width of "00" plus 10 px. Every later date
     * label reuses it, so all labels share one width.
     */
    public int dayTextWidth = -1;

    /**
     * Text colours read from the styled attributes in the constructor, each falling back to the
     * matching DEFAULT_ constant.
     */
    public int weekTitleTextColor;
    public int daySelectedTextColor;
    public int soldOutTextColor;
    public int dayUnuseableTextColor;
    public int dayUseableTextColor;
    public int dayGrayTextColor;

    public KCalendarNew(Context context) {
        this(context, null);
    }

    /**
     * The six colours must be read before initViews, because initPages renders the current month
     * at once and uses them. The TypedArray is recycled as soon as the values are copied out.
     */
    public KCalendarNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KCalendarNew);
        weekTitleTextColor = a.getColor(R.styleable.KCalendarNew_weekTitleTextColor, DEFAULT_WEEK_TITLE_COLOR);
        daySelectedTextColor = a.getColor(R.styleable.KCalendarNew_daySelectedTextColor, DEFAULT_DAY_SELECTED_COLOR);
        soldOutTextColor = a.getColor(R.styleable.KCalendarNew_soldOutTextColor, DEFAULT_SOLD_OUT_COLOR);
        dayUnuseableTextColor = a.getColor(R.styleable.KCalendarNew_dayUnuseableTextColor, DEFAULT_DAY_UNUSEABLE_COLOR);
        dayUseableTextColor = a.getColor(R.styleable.KCalendarNew_dayUseableTextColor, DEFAULT_DAY_USEABLE_COLOR);
        dayGrayTextColor = a.getColor(R.styleable.KCalendarNew_dayGrayTextColor, DEFAULT_DAY_GRAY_COLOR);
        a.recycle();
        initViews();
    }

    /**
     * Left-pads n with zeros to the requested width, which is 2 for months and days and 4 for
     * years. For example, (5, 2) gives "05", (7, 4) gives "0007" and (123, 4) gives "0123". Values
     * that already have enough digits, and any other digits argument, come back as plain n.
     */
    public static String padNumber(int n, int digits) {
        if (digits == 2) {
            if (n < 10) {
                return "0" + n;
            }
        } else if (digits == 4) {
            if (n < 10) {
                return "000" + n;
            } else if (n < 100 && n > 10) {
                return "00" + n;
            } else if (n < 1000 && n > 100) {
                return "0" + n;
            }
        }

        return n + "";
    }

    /**
     * The test is inclusive at both ends, since only a date strictly before begin or strictly
     * after end fails. An empty date, begin or end returns false before any parsing happens.
     */
    public static boolean isDateInBeginAndEnd(String date, String begin, String end) {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end) || TextUtils.isEmpty(date)) {
            return false;
        }
        Date dateDate = formateDate(date);
        Date beginDate = formateDate(begin);
        if (dateDate.getTime() < beginDate.getTime()) {
            return false;
        }
        Date endDate = formateDate(end);
        if (dateDate.getTime() > endDate.getTime()) {
            return false;
        }
        return true;
    }

    /**
     * Parses yyyy-MM-dd into local midnight, using a new SimpleDateFormat on each call. If parsing
     * fails, the Date created at the moment of the call is returned instead of throwing.
     */
    public static Date formateDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            return date;
        }
        return date;
    }


    /**
     * Counts the days inclusively by dividing the millisecond gap by one day and adding 1. The
     * same day twice gives 0 + 1 = 1, and an end three days after the begin gives 3 + 1 = 4. An
     * empty argument yields 1.
     */
    public static int getBetweenDays(String begin, String end) {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            return 1;
        }
        Date beginDate = formateDate(begin);
        Date endDate = formateDate(end);
        return (int) ((endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000) + 1);
    }

    /**
     * Clears all three selections and redraws the displayed month in place, without moving to the
     * initial month.
     */
    public void clearSelect() {
        clearSelect(false);
    }

    /**
     * The gesture detector sees every event before the day cells do, so a fling that starts on a
     * cell can still change the month. Since the listener callbacks here return false, the
     * detector normally consumes nothing, and the event still reaches the cells as a click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public int getAtLeastSelectDays() {
        return atLeastSelectDays;
    }

    public String getBeginSelectDay() {
        return beginSelectDay;
    }

    /**
     * displayDate's month is zero-based, so 1 is added to return a month from 1 to 12.
     */
    public int getCalendarMonth() {
        return displayDate.getMonth() + 1;
    }

    /**
     * displayDate stores the year minus 1900, so 1900 is added back.
     */
    public int getCalendarYear() {
        return displayDate.getYear() + 1900;
    }

    public String getEndSelectDay() {
        return endSelectDay;
    }

    public String getSingleSelectDay() {
        return singleSelectDay;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    /**
     * Only the horizontal travel between the down and up events counts; velocity is ignored. A
     * finger moving left by more than 20 px shows the next month, and moving right by more than 20
     * px shows the previous one.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        LogUtil.d("onFling", "滑动距离：" + (event1.getX() - event2.getX()));
        if (event1.getX() - event2.getX() > 20) {
            this.nextMonth();
        } else if (event1.getX() - event2.getX() < -20) {
            this.lastMonth();
        }
        return false;
    }

    /**
     * On down, this records the start point and lets the parent intercept again. On a move that is
     * mostly horizontal and longer than 10 px, it blocks the parent from intercepting and claims
     * the gesture. The rest of the swipe then goes to onTouchEvent and the detector, instead of
     * ending as a click on a cell.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float distanceX = Math.abs(downX - currentX);
                float distanceY = Math.abs(downY - currentY);
                if (distanceX > distanceY && distanceX > 10) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The incoming specs are ignored: the size is always the screen width by 324dp exactly. That
     * height equals the 36dp week-title row plus six day rows of 48dp each (36 + 6 * 48 = 324).
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = CommonUtil.dip2px(getContext(), 324);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Events that reach this view itself go only to the gesture detector, and its result decides
     * whether the gesture stream continues here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * This does not re-render. Set it before choosing a begin day, because isSelectable and
     * isRangeSelectable read it on every render.
     */
    public void setAtLeastSelectDays(int atLeastSelectDays) {
        this.atLeastSelectDays = atLeastSelectDays;
    }

    /**
     * The error is only logged, and the call continues. The day is rejected silently unless every
     * day in the minimum-length run starting on it is usable and not sold out. When accepted, the
     * single and end days are cleared, and the render may jump ahead a month if no other day can
     * be tapped.
     */
    public void setBeginSelectDay(String beginSelectDay) {
        if (atLeastSelectDays < 1) {
            LogUtil.e(TAG, "wifi日历必须设置最少预定日期");
        }
        if (!isRangeSelectable(beginSelectDay)) {
            return;
        }
        this.beginSelectDay = beginSelectDay;
        this.singleSelectDay = "";
        this.endSelectDay = "";
        renderCalendar(true);
    }

    public void setBeyondMaxIndication(String beyondMaxIndication) {
        this.beyondMaxIndication = beyondMaxIndication;
    }

    /**
     * A null argument keeps the current set. A non-null set is stored by reference, so later
     * changes the caller makes to it show up at the next render.
     */
    public void setDays(HashSet<String> usable, HashSet<String> soldOut,
                        HashSet<String> holidays, HashSet<String> disabledDays) {
        if (usable != null) {
            usableDays = usable;
        }
        if (soldOut != null) {
            soldOutDays = soldOut;
        }
        if (holidays != null) {
            holidayDays = holidays;
        }
        if (disabledDays != null) {
            this.disabledDays = disabledDays;
        }
        refreshCalendar();
    }

    /**
     * Ignored unless a begin day exists, the end is not earlier than it, and every day from begin
     * through end is usable and not sold out. disabledDays and maxSelectDays are not checked here.
     */
    public void setEndSelectDay(String endSelectDay) {
        if (atLeastSelectDays < 1) {
            LogUtil.e(TAG, "wifi日历必须设置最少预定日期");
        }
        if (!isValidEndDay(endSelectDay)) {
            return;
        }
        this.endSelectDay = endSelectDay;
        refreshCalendar();
    }

    /**
     * Takes a one-based month and stores it zero-based. A year before 1900 or a negative month
     * stores the current month instead. Nothing is rendered here; clearSelect(true) reads these
     * values later.
     */
    public void setInitCalendarYearMonth(int year, int month) {
        if (year < 1900 || month <= -1) {
            Date date = new Date();
            initYear = date.getYear() + 1900;
            initMonth = date.getMonth();
        } else {
            initYear = year;
            initMonth = month - 1;
        }
    }

    public void setMaxSelectDays(int maxSelectDays) {
        this.maxSelectDays = maxSelectDays;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        calendarClickListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    /**
     * The day is stored without any check against the day sets, and any range is dropped.
     */
    public void setSingleSelectDay(String d) {
        this.singleSelectDay = d;
        beginSelectDay = "";
        endSelectDay = "";
        refreshCalendar();
    }

    public void setUseableDays(HashSet<String> useableDays) {
        setDays(useableDays, null, null, null);
    }

    /**
     * Jumps to the current month with no page animation and no OnMonthChangedListener call.
     */
    public void showCalendar() {
        Date date = new Date();
        displayYear = date.getYear() + 1900;
        displayMonth = date.getMonth();
        displayDate = new Date(displayYear - 1900, displayMonth, 1);
        refreshCalendar();
    }

    /**
     * Takes a one-based month. Invalid input falls back to the current month, the same rule
     * setInitCalendarYearMonth uses.
     */
    public void showCalendar(int year, int month) {
        if (year < 1900 || month <= -1) {
            showCalendar();
        } else {
            displayYear = year;
            displayMonth = month - 1;
            displayDate = new Date(displayYear - 1900, displayMonth, 1);
            refreshCalendar();
        }
    }

    /**
     * Six rows cover every month: one that starts on Saturday with 31 days needs 6 blank cells
     * plus 31 dated ones, which is 37 cells across 6 rows of 7. Each 48dp row holds seven equally
     * weighted cells.
     */
    public final void addDayRows(LinearLayout calendar) {
        for (int row = 0; row < 6; row++) {
            LinearLayout weekRow = new LinearLayout(getContext());
            weekRow.setOrientation(LinearLayout.HORIZONTAL);
            calendar.addView(weekRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 48)));
            for (int col = 0; col < 7; col++) {
                RelativeLayout dayCell = new RelativeLayout(getContext());
                weekRow.addView(dayCell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                dayCell.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The cell's column and row are found by searching the parents' child
                        // lists, so no position has to be stored on the cell.
                        int col = 0;
                        int row = 0;
                        ViewGroup dayRow = (ViewGroup) v.getParent();
                        for (int i = 0; i < dayRow.getChildCount(); i++) {
                            if (v.equals(dayRow.getChildAt(i))) {
                                col = i;
                                break;
                            }
                        }
                        ViewGroup table = (ViewGroup) dayRow.getParent();
                        for (int i = 0; i < table.getChildCount(); i++) {
                            if (dayRow.equals(table.getChildAt(i))) {
                                row = i;
                                break;
                            }
                        }

                        // Child 0 of the page is the week-title row, so the day-row index is one
                        // less than the child index.
                        row -= 1;
                        if (row > -1 && calendarClickListener != null && dayStrings != null) {
                            // The tag is the Boolean written by renderCalendar. Blank cells carry
                            // null, so taps on them do nothing.
                            Object tag = dayCell.getTag();
                            if (tag != null) {
                                boolean isSelectable = (Boolean) tag;
                                if (isSelectable) {
                                    String date = dayStrings[row][col];
                                    // For example, with maxSelectDays of 7, a tap 7 days after the
                                    // begin day gives betweenDays = 7 >= 7 and only shows the
                                    // toast. A tap 6 days after the begin day passes.
                                    if (!TextUtils.isEmpty(beginSelectDay) && maxSelectDays > 0) {
                                        Date beginDate = formateDate(beginSelectDay);
                                        Date currentDate = formateDate(date);
                                        long between = currentDate.getTime() - beginDate.getTime();
                                        int betweenDays = (int) (between / (24 * 60 * 60 * 1000));
                                        if (betweenDays >= maxSelectDays) {
                                            ToastUtil.showToast(getContext(), beyondMaxIndication);
                                            return;
                                        }
                                    }
                                    // With atLeastSelectDays of exactly 1, tapping the begin day
                                    // still reaches the listener. In every other mode, taps on the
                                    // already selected begin or single day are dropped.
                                    if (isSelectable && (atLeastSelectDays == 1 || (!TextUtils.equals(date, beginSelectDay) && !TextUtils.equals(date, singleSelectDay)))) {
                                        calendarClickListener.onCalendarClick(row, col, date, KCalendarNew.this);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The 36dp title row holds seven 12sp labels taken from weekTitles in Sunday-first order,
     * matching the day columns.
     */
    public final void addWeekTitleRow(LinearLayout calendar) {
        LinearLayout weekTitleRow = new LinearLayout(getContext());
        weekTitleRow.setOrientation(LinearLayout.HORIZONTAL);
        calendar.addView(weekTitleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 36)));
        for (int col = 0; col < 7; col++) {
            TextView weekTitleText = new TextView(getContext());
            weekTitleText.setGravity(Gravity.CENTER);
            weekTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            weekTitleText.setTextColor(weekTitleTextColor);
            weekTitleText.setText(weekTitles[col]);
            weekTitleRow.addView(weekTitleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Must run before initPages, because the detector and the animations are used as soon as the
     * pages can be swiped.
     */
    public final void loadAnimations() {
        gestureDetector = new GestureDetector(this);

        nextInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        nextOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        lastInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        lastOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
    }

    /**
     * 从开始日期到该日期的每一天都可用且未售罄
     */
    public final boolean isContinuousUsable(String date) {
        // Walks one day at a time from the begin day through date, inclusive. A Date built with
        // day + 1 rolls over month ends, so the 31st steps to the 1st of the next month. A date
        // before the begin day skips the loop and returns true.
        Date beginDate = formateDate(beginSelectDay);
        Date currentDate = formateDate(date);
        long begin = beginDate.getTime();
        long end = currentDate.getTime();
        while (begin <= end) {
            Date d = new Date(begin);
            String dayStr = toDateString(d);
            if (soldOutDays.contains(dayStr)) {
                return false;
            }
            if (!usableDays.contains(dayStr)) {
                return false;
            }
            begin = new Date(d.getYear(), d.getMonth(), d.getDate() + 1).getTime();
        }
        return true;
    }

    /**
     * Checks atLeastSelectDays consecutive days starting at item. With 3, it checks item, item + 1
     * and item + 2. With 0 or less, the loop never runs and the result is true.
     */
    public final boolean isRangeSelectable(String item) {
        Date curDate = formateDate(item);
        for (int i = 0; i < atLeastSelectDays; i++) {
            Date curDay = new Date(curDate.getYear(), curDate.getMonth(), curDate.getDate() + i);
            String curDayStr = toDateString(curDay);
            if (soldOutDays.contains(curDayStr)) {
                return false;
            }
            if (!usableDays.contains(curDayStr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With refreshAllCalendar set, the view returns to the initial month. When that month is
     * exactly one away, nextMonth or lastMonth gives an animated flip and notifies the listener.
     * For example, a display one month before the initial month gives monthsBetween -1, which
     * calls nextMonth. Any other distance, including zero, jumps through showCalendar and notifies
     * the listener here.
     */
    public void clearSelect(boolean refreshAllCalendar) {
        this.singleSelectDay = "";
        this.beginSelectDay = "";
        this.endSelectDay = "";
        if (refreshAllCalendar) {
            int monthBetween = monthsBetween(displayYear, displayMonth, initYear, initMonth);
            if (Math.abs(monthBetween) == 1) {
                if (monthBetween == -1) {
                    this.nextMonth();
                } else {
                    this.lastMonth();
                }
            } else {
                this.showCalendar(initYear, initMonth + 1);
                if (monthChangedListener != null) {
                    monthChangedListener.onMonthChanged(initYear, initMonth + 1);
                }
            }
        } else {
            refreshCalendar();
        }
    }

    private LinearLayout getCalendar() {
        LinearLayout calendar = new LinearLayout(getContext());
        calendar.setOrientation(LinearLayout.VERTICAL);
        calendar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return calendar;
    }

    /**
     * Adds 1 to the row to skip the week-title row, and always reads from currentPage.
     */
    public final RelativeLayout getDayCell(int row, int col) {
        LinearLayout dayRow = (LinearLayout) currentPage.getChildAt(row + 1);
        RelativeLayout dayCell = (RelativeLayout) dayRow.getChildAt(col);
        return dayCell;
    }

    /**
     * year is in the Date form, meaning minus 1900, and month is zero-based. clear() keeps the
     * current time of day from affecting the result; February of a leap year gives 29.
     */
    public final int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 1900);
        calendar.set(Calendar.MONTH, month);
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 返回日期文字的颜色
     *
     * @param date yyyy-MM-dd
     */
    public final int getDayTextColor(String date) {
        if (soldOutDays.contains(date)) {
            return soldOutTextColor;
        } else if (disabledDays.contains(date)) {
            return dayGrayTextColor;
        } else if (TextUtils.equals(singleSelectDay, date)) {
            return daySelectedTextColor;
        } else if (TextUtils.equals(beginSelectDay, date)) {
            return daySelectedTextColor;
        } else if (TextUtils.equals(endSelectDay, date)) {
            return daySelectedTextColor;
        } else if (isBetweenBeginAndEnd(date)) {
            return daySelectedTextColor;
        } else if (isSelectable(date)) {
            return dayUseableTextColor;
        } else {
            return dayUnuseableTextColor;
        }
    }

    /**
     * Both pages get the same structure. currentPage starts as firstPage, the first child that the
     * flipper shows, and showCalendar then fills it with the current month.
     */
    public final void initPages() {
        firstPage = getCalendar();
        secondPage = getCalendar();
        currentPage = firstPage;
        addView(firstPage);
        addView(secondPage);
        addWeekTitleRow(firstPage);
        addDayRows(firstPage);
        addWeekTitleRow(secondPage);
        addDayRows(secondPage);
        showCalendar();
    }

    /**
     * initPages has already rendered once by the time the sizes below are set. maxSelectDays still
     * holds -1 at this point, so the toast text starts empty until setBeyondMaxIndication supplies
     * one.
     */
    public final void initViews() {
        loadAnimations();
        initPages();
        cellHeight = CommonUtil.dip2px(getContext(), 40);
        cellWidth = ScreenUtil.getScreenWidth(getContext()) / 7 + 2;
        holidaySize = CommonUtil.dip2px(getContext(), 6);
        if (maxSelectDays > 0) {
            beyondMaxIndication = StringUtils.getStringByPlaceHolder(getContext(), R.string.wifi_booking_max_select_day, new String[]{"count"}, new Object[]{maxSelectDays});
        } else {
            beyondMaxIndication = "";
        }
    }

    /**
     * The begin and end days themselves count as between, because isDateInBeginAndEnd is
     * inclusive.
     */
    public final boolean isBetweenBeginAndEnd(String date) {
        return isDateInBeginAndEnd(date, beginSelectDay, endSelectDay);
    }

    /**
     * The bounds are exclusive: true only strictly after the begin day and strictly before begin +
     * (atLeastSelectDays - 1) days. With 3, begin + 1 day is inside and begin + 2 days is not, so
     * an end day must be at least atLeastSelectDays - 1 days after the begin day.
     */
    public final boolean isInSelectedRange(String item) {
        if (TextUtils.isEmpty(beginSelectDay)) {
            return false;
        }
        Date beginDate = formateDate(beginSelectDay);
        Date curDate = formateDate(item);
        boolean is = curDate.getTime() > beginDate.getTime() && curDate.getTime() < beginDate.getTime() + (atLeastSelectDays - 1) * (24 * 60 * 60 * 1000);
        return is;
    }

    /**
     * There are three modes. In single-day mode (atLeastSelectDays < 1), the day only needs to be
     * usable, not sold out and not disabled. With no begin day yet, the whole minimum run starting
     * on it must also qualify. With a begin day, the item is treated as a candidate end: on or
     * after the begin day, reachable through usable days, and past the minimum length. The begin
     * day itself passes these checks.
     */
    public final boolean isSelectable(String item) {
        if (atLeastSelectDays < 1) {
            if (soldOutDays.contains(item)) {
                return false;
            }
            if (disabledDays.contains(item)) {
                return false;
            }
            if (!usableDays.contains(item)) {
                return false;
            }
            return true;
        }

        if (TextUtils.isEmpty(beginSelectDay)) {
            if (!isRangeSelectable(item)) {
                return false;
            }
            if (soldOutDays.contains(item)) {
                return false;
            }
            if (disabledDays.contains(item)) {
                return false;
            }
            if (!usableDays.contains(item)) {
                return false;
            }
            return true;
        }
        if (soldOutDays.contains(item)) {
            return false;
        }
        if (disabledDays.contains(item)) {
            return false;
        }
        if (!usableDays.contains(item)) {
            return false;
        }

        if (!isContinuousUsable(item)) {
            return false;
        }
        if (formateDate(item).getTime() < formateDate(beginSelectDay).getTime()) {
            return false;
        }
        if (isInSelectedRange(item)) {
            return false;
        }

        return true;
    }

    /**
     * This is a looser check than isSelectable. It ignores disabledDays and the minimum length,
     * and requires only a begin day, an end not earlier than it, and usable days in between.
     */
    public final boolean isValidEndDay(String item) {
        if (TextUtils.isEmpty(beginSelectDay)) {
            LogUtil.e(TAG, "需要先选择开始时间");
            return false;
        }
        if (formateDate(item).getTime() < formateDate(beginSelectDay).getTime()) {
            return false;
        }
        if (!isContinuousUsable(item)) {
            return false;
        }
        return true;
    }

    /**
     * currentPage is swapped before rendering so the hidden page is filled. With only two
     * children, showPrevious then reveals that page. Month 0 wraps back to December of the
     * previous year, and the listener gets a one-based month.
     */
    public synchronized void lastMonth() {
        if (currentPage == firstPage) {
            currentPage = secondPage;
        } else {
            currentPage = firstPage;
        }
        this.setInAnimation(lastInAnimation);
        this.setOutAnimation(lastOutAnimation);
        if (displayMonth == Calendar.JANUARY) {
            displayYear -= 1;
            displayMonth = Calendar.DECEMBER;
        } else {
            displayMonth -= 1;
        }
        displayDate = new Date(displayYear - 1900, displayMonth, 1);
        refreshCalendar();
        this.showPrevious();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(displayYear, displayMonth + 1);
        }
    }

    /**
     * Converts both year/month pairs to a month count and subtracts. For example, year Y month 0
     * against year Y - 1 month 11 gives 12Y - (12Y - 12 + 11) = 1.
     */
    public final int monthsBetween(int year, int month, int initYear, int initMonth) {
        return year * 12 + month - (initYear * 12 + initMonth);
    }

    /**
     * This mirrors lastMonth: it fills the hidden page, wraps December to January of the next
     * year, and flips with showNext.
     */
    public synchronized void nextMonth() {
        if (currentPage == firstPage) {
            currentPage = secondPage;
        } else {
            currentPage = firstPage;
        }
        this.setInAnimation(nextInAnimation);
        this.setOutAnimation(nextOutAnimation);
        if (displayMonth == Calendar.DECEMBER) {
            displayYear += 1;
            displayMonth = Calendar.JANUARY;
        } else {
            displayMonth += 1;
        }
        displayDate = new Date(displayYear - 1900, displayMonth, 1);
        refreshCalendar();
        this.showNext();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(displayYear, displayMonth + 1);
        }
    }

    public final void refreshCalendar() {
        renderCalendar(false);
    }

    /**
     * firstDay is the weekday (0 to 6) of the 1st, which gives the number of blank cells at the
     * start of row 0. day only advances on dated cells, so after daysInMonth the remaining cells
     * stay blank. Every cell is emptied and reset first, because pages are reused across months.
     */
    public final void renderCalendar(boolean skipToNextIfNoneTapable) {
        int firstDay = displayDate.getDay();
        int daysInMonth = getDaysInMonth(displayDate.getYear(), displayDate.getMonth());
        dayStrings = new String[6][7];
        boolean hasTapableDay = false;
        for (int row = 0, day = 1; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                RelativeLayout dayCell = getDayCell(row, col);
                dayCell.removeAllViews();
                dayCell.setBackgroundColor(Color.TRANSPARENT);
                if ((row == 0 && col < firstDay)) {
                    dayCell.setTag(null);
                } else if (day > daysInMonth) {
                    dayCell.setTag(null);
                } else {
                    // Built from the year and month stored in displayDate, so the string always
                    // matches the displayed month.
                    dayStrings[row][col] = toDateString(new Date(displayDate.getYear(), displayDate.getMonth(), day));
                    if (disabledDays.contains(dayStrings[row][col])) {
                        dayCell.setBackgroundColor(HOLIDAY_BACKGROUND_COLOR);
                    }
                    // 如果有选择日期范围
                    if (!TextUtils.isEmpty(beginSelectDay) && !TextUtils.isEmpty(endSelectDay)) {
                        if (TextUtils.equals(beginSelectDay, dayStrings[row][col])) {
                            View linearLayout = new View(getContext());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setBackgroundColor(RANGE_COLOR);
                            dayCell.addView(linearLayout);
                        } else if (TextUtils.equals(endSelectDay, dayStrings[row][col])) {
                            View linearLayout = new View(getContext());
                            RelativeLayout.LayoutParams layoutParams;
                            layoutParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setBackgroundColor(RANGE_COLOR);
                            dayCell.addView(linearLayout);
                        } else if (isBetweenBeginAndEnd(dayStrings[row][col])) {
                            View linearLayout = new View(getContext());
                            RelativeLayout.LayoutParams layoutParams;
                            layoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setBackgroundColor(RANGE_COLOR);
                            dayCell.addView(linearLayout);
                        }
                    }
                    // Added after the band so the selected-day background sits on top of it.
                    if (TextUtils.equals(beginSelectDay, dayStrings[row][col]) ||
                            TextUtils.equals(endSelectDay, dayStrings[row][col]) ||
                            TextUtils.equals(singleSelectDay, dayStrings[row][col])) {
                        View linearLayout = new View(getContext());
                        RelativeLayout.LayoutParams layoutParams;
                        layoutParams = new RelativeLayout.LayoutParams(cellHeight, cellHeight);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setBackgroundResource(R.drawable.shape_select_day_bg);
                        dayCell.addView(linearLayout);
                    }

                    DateTextView dateText = new DateTextView(getContext());
                    dateText.setId(View.generateViewId());
                    int currentDayTextColor = getDayTextColor(dayStrings[row][col]);
                    boolean isSelectable = isSelectable(dayStrings[row][col]);
                    // The tag is what the click handler reads; blank cells keep a null tag.
                    dayCell.setTag(isSelectable);
                    // The begin day itself does not count as tappable here, so choosing a begin
                    // day alone does not keep the month from being skipped.
                    if (isSelectable && !TextUtils.equals(dayStrings[row][col], beginSelectDay)) {
                        hasTapableDay = true;
                    }
                    // The font weight follows the chosen colour value, so selected and usable days
                    // are bold. A day in any other state whose colour equals one of those two
                    // values is bold too.
                    if (currentDayTextColor == dayUseableTextColor || currentDayTextColor == daySelectedTextColor) {
                        dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    dateText.setTextColor(getDayTextColor(dayStrings[row][col]));
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dateText.setGravity(Gravity.CENTER);
                    if (soldOutDays.contains(dayStrings[row][col])) {
                        dateText.setShowLine(true);
                    }
                    if (dayTextWidth < 0) {
                        dayTextWidth = (int) dateText.getPaint().measureText("00") + 10;
                    }
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dayTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    dayCell.addView(dateText, layoutParams1);

                    dateText.setText(Integer.toString(day));
                    // The marker sits centred below the date label, which is why the label needs a
                    // generated id for the BELOW rule. Selected days use a separate drawable.
                    if (holidayDays.contains(dayStrings[row][col])) {
                        View holidayTips = new View(getContext());
                        if (TextUtils.equals(beginSelectDay, dayStrings[row][col]) ||
                                TextUtils.equals(endSelectDay, dayStrings[row][col]) ||
                                TextUtils.equals(singleSelectDay, dayStrings[row][col])) {
                            holidayTips.setBackground(getResources().getDrawable(R.drawable.shape_calendar_holiday_selected));
                        } else {
                            holidayTips.setBackground(getResources().getDrawable(R.drawable.shape_calendar_holiday));
                        }
                        RelativeLayout.LayoutParams holidayLayoutParams = new RelativeLayout.LayoutParams(holidaySize, holidaySize);
                        holidayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        holidayLayoutParams.addRule(RelativeLayout.BELOW, dateText.getId());
                        dayCell.addView(holidayTips, holidayLayoutParams);
                    }
                    day += 1;
                }
            }
        }
        // Only setBeginSelectDay asks for the skip, and only when ranges longer than one day are
        // required. nextMonth renders with the flag off, so one call moves ahead by at most one
        // month.
        if (!hasTapableDay && skipToNextIfNoneTapable && atLeastSelectDays > 1) {
            nextMonth();
        }
    }

    /**
     * Produces the yyyy-MM-dd form used by every day set and selection field, converting Date's
     * 1900-based year and zero-based month.
     */
    public final String toDateString(Date d) {
        return padNumber(d.getYear() + 1900, 4) + "-" + padNumber(d.getMonth() + 1, 2) + "-" + padNumber(d.getDate(), 2);
    }

    /**
     * row is the day-row index with the title row excluded, and col is 0 for Sunday through 6 for
     * Saturday.
     */
    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateString, KCalendarNew kCalendarNew);
    }

    /**
     * month is one-based, from 1 to 12.
     */
    public interface OnMonthChangedListener {
        void onMonthChanged(int year, int month);
    }
}
