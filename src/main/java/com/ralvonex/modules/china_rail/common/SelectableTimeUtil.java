/*
 * Builds the set of days a traveller may pick, as yyyy-MM-dd strings, starting today and running
 * for HALF_OF_YEAR days, keeping only days on or after a given departure date. The departure
 * string is parsed once, then each day in the window is checked against it through
 * timeAfterOrEqual.
 */
package com.ralvonex.modules.china_rail.common;

import com.dravoro.base_platform.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class SelectableTimeUtil {

    private final static String LOG_TAG = SelectableTimeUtil.class.getSimpleName();

    /**
     * Number of loop passes with today included, so the window covers today plus the 29 days after
     * it.
     */
    private static final int HALF_OF_YEAR = 30;     // 一个月内

    /**
     *  从今天起的 HALF_OF_YEAR 天内，获取不在 departureDateStr 之前的可选日期（结果格式为"2016-05-22"）
     * @param departureDateStr      开始时间，格式必须是"yyyy-MM-dd"
     *                              原则上至少是今天的日期
     * @return  HashSet<String>
     */
    public static HashSet<String> getUsableDaysNotBeforeDepartureInMonth(String departureDateStr) {

        HashSet<String> mLastUsableDays = new HashSet<>();

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starts at the current instant, not midnight, so on the departure day itself the time is
        // already past the parsed midnight and that day is kept; from 2016-05-20 with departure
        // 2016-05-22, the set holds 2016-05-22 through 2016-06-18.
        Calendar calendar = Calendar.getInstance();
        Date departureDate = null;
        try {
            departureDate = mSimpleDateFormat.parse(departureDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.w(LOG_TAG, "departureDateStr 不符合\"yyyy-MM-dd\"格式");
        }

        for (int i = 0; i < HALF_OF_YEAR; i++) {
            Date day = calendar.getTime();
            // If parsing failed, departureDate is null and every day in the window is added.
            if (departureDate != null) {
                if (timeAfterOrEqual(day, departureDate)) {
                    String sd = mSimpleDateFormat.format(day);
                    mLastUsableDays.add(sd);
                }
            } else {
                String sd = mSimpleDateFormat.format(day);
                mLastUsableDays.add(sd);
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // A HashSet, so callers get the dates in no particular order.
        return mLastUsableDays;
    }

    private static boolean timeAfterOrEqual(Date date1, Date date2) {
        return date1.equals(date2) || date1.after(date2);
    }

}
