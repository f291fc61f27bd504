/*
 * Builds the sets of choices a date and time picker can offer. Times come from six fixed four-hour
 * start points, filtered to a range by comparing strings. Dates are built by stepping a Calendar
 * one day at a time from today for 179 days, each formatted as "yyyy-MM-dd". The return-date set
 * stops at the departure side's limit and the departure-date set starts at it, so the two legs of
 * a round trip cannot cross.
 */
package com.ralvonex.europe_rail.common;

import android.text.TextUtils;

import com.dravoro.base_platform.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class SelectableTimeUtil {
    private final static String LOG_TAG = SelectableTimeUtil.class.getSimpleName();
    /**
     * Fixed start times in ascending order; index 0 and index 5 are the defaults for an empty
     * lower or upper bound.
     */
    private ArrayList<String> mTimeSegments = new ArrayList<>();

    /**
     * The loops below run from 1 to below this value, so each date set covers at most 179 days,
     * today included.
     */
    private static final int HALF_OF_YEAR = 180;

    public SelectableTimeUtil() {
        mTimeSegments.add("00:00");
        mTimeSegments.add("04:00");
        mTimeSegments.add("08:00");
        mTimeSegments.add("12:00");
        mTimeSegments.add("16:00");
        mTimeSegments.add("20:00");
    }

    /**
     * Zero-padded "HH:mm" strings sort the same as times, so compareTo works as a time comparison;
     * bounds are inclusive. For example, "08:00" to "16:00" gives 08:00, 12:00 and 16:00. A null
     * or empty bound falls back to the first or last segment.
     */
    public ArrayList<String> getSelectableTime(String lowTime, String highTime) {
        ArrayList<String> items = new ArrayList<>();

        if (TextUtils.isEmpty(lowTime)) {
            lowTime = mTimeSegments.get(0);
        }

        if (TextUtils.isEmpty(highTime)) {
            highTime = mTimeSegments.get(5);
        }


        if (!TextUtils.isEmpty(lowTime)) {
            for (String time : mTimeSegments) {
                if (time.compareTo(lowTime) >= 0 && time.compareTo(highTime) <= 0) {
                    items.add(time);
                }
            }
        }
        return items;
    }

    /**
     * Returns today and the next 178 days as "yyyy-MM-dd" strings; the HashSet keeps no order.
     */
    public static HashSet<String> getUsableBookDays() {
        HashSet<String> hashSet = new HashSet<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar loopCalendar = Calendar.getInstance();
        for (int i = 1; i < HALF_OF_YEAR; i++) {
            hashSet.add(simpleDateFormat.format(loopCalendar.getTime()));
            loopCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return hashSet;
    }

    /**
     * Returns a set that holds only today's date in "yyyy-MM-dd" form.
     */
    public static HashSet<String> getCurrentDay() {
        HashSet<String> hashSet = new HashSet<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date now = Calendar.getInstance().getTime();
        hashSet.add(simpleDateFormat.format(now));
        return hashSet;
    }

    /**
     * 获取半年时间内返回日期之前的可选日期
     *
     * @param returnDateStr 往返日期， "yyyy-MM-dd"格式
     */
    public static HashSet<String> getUsableDaysBeforeReturnInHalfYear(String returnDateStr) {
        // Returns days from today up to and including the return date, within the 179-day window.
        // For example, a return three days from today gives four days.
        HashSet<String> usableDays = new HashSet<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar loopCalendar = Calendar.getInstance();

        Date returnDate = null;
        try {
            returnDate = simpleDateFormat.parse(returnDateStr);
            // Formatting and re-parsing today drops the time of day, so today compares with the
            // parsed return date at midnight. If the return string fails to parse, this line is
            // skipped and the loop adds all 179 days.
            loopCalendar.setTime(simpleDateFormat.parse(simpleDateFormat.format(loopCalendar.getTime())));
        } catch (ParseException e) {
            LogUtil.w(LOG_TAG, "returnDateStr 不符合\"yyyy-MM-dd\"格式");
        }

        for (int i = 1; i < HALF_OF_YEAR; i++) {
            Date loopDepartureDate = loopCalendar.getTime();
            if (returnDate == null) {
                usableDays.add(simpleDateFormat.format(loopCalendar.getTime()));
            } else {
                // Days only increase, so the first day after the return date ends the loop; the
                // return day itself is kept because after() is strict.
                if (loopDepartureDate.after(returnDate)) {
                    break;
                }
                usableDays.add(simpleDateFormat.format(loopCalendar.getTime()));
            }

            loopCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return usableDays;
    }

    /**
     * Returns each day in the 179-day window from the departure date onward, or every day if the
     * departure string fails to parse.
     */
    public static HashSet<String> getUsableDaysNotBeforeDepartureInHalfYear(String departureDateStr) {
        HashSet<String> usableDays = new HashSet<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike the return-date method, this calendar keeps the current time of day. Each looped
        // day is therefore later than midnight of the same date, so the departure day itself
        // passes the check below.
        Calendar loopCalendar = Calendar.getInstance();

        Date departureDate = null;
        try {
            departureDate = simpleDateFormat.parse(departureDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.w(LOG_TAG, "departureDateStr 不符合\"yyyy-MM-dd\"格式");
        }

        for (int i = 1; i < HALF_OF_YEAR; i++) {
            Date loopReturnDate = loopCalendar.getTime();
            if (departureDate == null) {
                usableDays.add(simpleDateFormat.format(loopCalendar.getTime()));
            } else {
                // There is no break here: the loop scans every day and adds only those on or after
                // the departure date.
                if (timeAfterOrEqual(loopReturnDate, departureDate)) {
                    usableDays.add(simpleDateFormat.format(loopCalendar.getTime()));
                }
            }
            loopCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return usableDays;
    }


    /**
     * True when date1 is at or after date2; this is the same as !date1.before(date2).
     */
    private static boolean timeAfterOrEqual(Date date1, Date date2) {
        return date1.equals(date2) || date1.after(date2);
    }
}
