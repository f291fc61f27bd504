/*
 * Builds a weekday header and a fixed six-by-seven grid of TextViews once, then repaints the grid
 * in showMonth for calendarYear and calendarMonth whenever the month, the marks or the per-day
 * backgrounds change. Each cell's tag holds its "yyyy-MM-dd" date, or null for a blank cell, and
 * the shared click handler reports only tagged cells. Marks, unavailable dates and backgrounds
 * survive month turns and are matched by date string, so entries for other months take effect once
 * those months are shown.
 */
package com.ralvonex.view.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar (Sunday first, six week rows). Dates are "yyyy-MM-dd"; months are 1-based.
 * Marked dates (addMarks) show dark and bold, the unavailable ones among them grey and struck
 * through, other days light grey. A tap on a day of the shown month reports it to the
 * OnCalendarClickListener; lastMonth/nextMonth turn the page and report the new month to the
 * OnCalendarDateChangedListener. setCalendarDayBgColor puts a drawable behind one date.
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int year, int month, String date);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final int ROWS = 6;
    private static final int COLS = 7;
    private static final int COLOR_MARKED = Color.parseColor("#333333");
    private static final int COLOR_UNAVAILABLE = Color.parseColor("#BBBBBB");
    private static final int COLOR_PLAIN = Color.parseColor("#CCCCCC");

    private final TextView[][] cells = new TextView[ROWS][COLS];
    private final List<String> marks = new ArrayList<>();
    /**
     * Only changes how dates that are also in marks look; an unavailable date that isn't marked
     * renders as a plain day.
     */
    private final HashSet<String> unavailable = new HashSet<>();
    private final Map<String, Integer> dayBackgrounds = new HashMap<>();
    /**
     * One drawable serves all marked dates, and each addMarks call replaces it for every mark,
     * earlier ones included.
     */
    private int markBackground;
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to keep calendarMonth 1-based.
        calendarMonth = today.get(Calendar.MONTH) + 1;
        buildViews();
        showMonth();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void buildViews() {
        LinearLayout titleRow = new LinearLayout(getContext());
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int col = 0; col < COLS; col++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(COLOR_MARKED);
            // getShortWeekdays() is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7)
            title.setText(weekdays[Calendar.SUNDAY + col]);
            // Zero width with weight 1 splits the row equally among the seven columns.
            titleRow.addView(title, new LayoutParams(0, dp(32), 1));
        }
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < COLS; col++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Cells are created once and reused for every month; the tag is read at click
                // time, so a click reports whatever date the cell currently shows.
                cell.setOnClickListener(v -> {
                    Object date = v.getTag();
                    if (date != null && onCalendarClickListener != null) {
                        onCalendarClickListener.onCalendarClick(calendarYear, calendarMonth, (String) date);
                    }
                });
                cells[row][col] = cell;
                line.addView(cell, new LayoutParams(0, dp(40), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static String format(int year, int month, int day) {
        // Locale.US keeps ASCII digits whatever the device locale, so these strings match the
        // dates callers pass in; a month of 3 and a day of 5 become "03" and "05".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private void showMonth() {
        Calendar first = Calendar.getInstance();
        // clear() drops the current time fields, so the instance is exactly the first of the month
        // at midnight.
        first.clear();
        first.set(calendarYear, calendarMonth - 1, 1);
        // offset is the number of blank cells before day 1: a month starting on a Wednesday
        // (DAY_OF_WEEK 4) gets offset 3, so cell 3 shows day 1.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Six rows are always enough: the longest case, 31 days starting on a Saturday (offset 6),
        // ends at cell 36 of 42.
        for (int i = 0; i < ROWS * COLS; i++) {
            TextView cell = cells[i / COLS][i % COLS];
            int day = i - offset + 1;
            // Cells outside the month are blanked, untagged and made unclickable, which also
            // clears whatever the previous month left there.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundResource(0);
                cell.setClickable(false);
                continue;
            }
            String date = format(calendarYear, calendarMonth, day);
            cell.setText(String.valueOf(day));
            cell.setTag(date);
            cell.setClickable(true);
            boolean marked = marks.contains(date);
            boolean blocked = unavailable.contains(date);
            // There are three looks: marked and available is dark and bold, marked but unavailable
            // is grey and struck through, and every other day is the light plain colour.
            cell.setTextColor(marked && !blocked ? COLOR_MARKED : marked ? COLOR_UNAVAILABLE : COLOR_PLAIN);
            cell.setTypeface(null, marked && !blocked ? Typeface.BOLD : Typeface.NORMAL);
            int flags = cell.getPaintFlags();
            cell.setPaintFlags(marked && blocked ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // A per-date background from setCalendarDayBgColor takes precedence over the mark
            // drawable.
            Integer bg = dayBackgrounds.get(date);
            if (bg != null) {
                cell.setBackgroundResource(bg);
            } else {
                cell.setBackgroundResource(marked && !blocked ? markBackground : 0);
            }
        }
    }

    private void turnMonth(int delta) {
        // The month is turned into one running month count so that integer division handles the
        // year rollover: December is index year*12+11, and adding one gives (year+1)*12, which is
        // January of the next year.
        int index = calendarYear * 12 + (calendarMonth - 1) + delta;
        calendarYear = index / 12;
        calendarMonth = index % 12 + 1;
        showMonth();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    public void lastMonth() {
        turnMonth(-1);
    }

    public void nextMonth() {
        turnMonth(1);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /** 1-based */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * Marks the given dates on the shown month.
     *
     * @param dates       "yyyy-MM-dd" dates to mark
     * @param unavailable those of them that can't be chosen
     * @param markRes     drawable behind a marked, available date; 0 for none
     */
    public void addMarks(List<String> dates, HashSet<String> unavailable, int markRes) {
        if (dates != null) {
            // Marks add up over calls; only removeAllMarks clears them.
            marks.addAll(dates);
        }
        if (unavailable != null) {
            this.unavailable.addAll(unavailable);
        }
        markBackground = markRes;
        showMonth();
    }

    /** As addMarks(dates, unavailable, markRes), turning to the given month (1-based) first. */
    public void addMarks(List<String> dates, HashSet<String> unavailable, int markRes, int year, int month) {
        // The listener is told only when the month really differs, and it is told before the marks
        // are applied; the grid is repainted in the addMarks call below.
        if (year != calendarYear || month != calendarMonth) {
            calendarYear = year;
            calendarMonth = month;
            if (onCalendarDateChangedListener != null) {
                onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
            }
        }
        addMarks(dates, unavailable, markRes);
    }

    public void removeAllMarks() {
        // dayBackgrounds is kept here; removeAllBgColor clears those separately.
        marks.clear();
        unavailable.clear();
        showMonth();
    }

    /** Puts drawableRes behind the given "yyyy-MM-dd" date. */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        // A later call for the same date replaces its drawable, and every call repaints the whole
        // grid.
        dayBackgrounds.put(date, drawableRes);
        showMonth();
    }

    public void removeAllBgColor() {
        dayBackgrounds.clear();
        showMonth();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }
}
