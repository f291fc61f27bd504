/*
 * Static helpers that parse and format the date and time strings used for trains. Dates are
 * "yyyy-MM-dd" and date-times are "yyyy-MM-dd HH:mm". Most methods catch every exception and
 * return an empty string, zero or the current date instead of throwing.
 */
package com.ralvonex.europe_rail.common;

import android.content.Context;
import android.text.TextUtils;

import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.dravoro.base.business.util.CommonUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Whole days from the given date to now, truncated; a past date gives a positive count. Today
     * gives 0 and yesterday gives 1; bad input also gives 0.
     */
    static public long daysBetweenToday(String dateTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date today = new Date();
            Date date = simpleDateFormat.parse(dateTime);
            return (today.getTime() - date.getTime()) / (1000L * 60L * 60L * 24L);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Joins each date and time with a space and compares them as strings, which orders correctly
     * for zero-padded formats. If either date is empty, it answers false.
     */
    public static boolean checkDepartureTimeAfterReturnTime(String depatureDate, String departureTime, String returnDate, String returnTime) {
        if (TextUtils.isEmpty(returnDate) || TextUtils.isEmpty(depatureDate)) {
            return false;
        }
        String departureDateTime = MessageFormat.format("{0} {1}", depatureDate, departureTime);
        String returnDateTime = MessageFormat.format("{0} {1}", returnDate, returnTime);

        return departureDateTime.compareTo(returnDateTime) > 0;
    }

    /**
     * On failure this returns the current moment, so callers cannot tell bad input from today.
     */
    public static Date parseDate(String strDate) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(strDate);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Takes the part before the first "-", so "08:00-12:00" gives "08:00"; a null input gives "".
     */
    static public String getLowTimeFromTimeSegment(String timeSegment) {
        try {
            String timeStr = timeSegment.trim().split("-")[0];
            return timeStr.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Keeps only the date before the first space and passes it to CommonUtil.formatTimeYMD with
     * the context for display.
     */
    static public String getFormatDateFromDateTime(Context context, String dateTime) {
        try {
            String dateStr = dateTime.trim().split(" ")[0];
            return CommonUtil.formatTimeYMD(dateStr, context);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the text after the first space, so "yyyy-MM-dd HH:mm" gives "HH:mm"; input without a
     * space gives "".
     */
    static public String getTimeFromDateTime(String dateTime) {
        try {
            String timeStr = dateTime.trim().split(" ")[1];
            return timeStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static public String calculateAcrossDays(String fromDateTime, String toDateTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // parse(String) need not consume the whole text, so a trailing time is ignored and
            // only calendar dates are compared.
            Date fromDate = simpleDateFormat.parse(fromDateTime);
            Date toDate = simpleDateFormat.parse(toDateTime);
            // Days are rounded to the nearest 24-hour block, so a daylight-saving change between
            // the two dates does not lose a day.
            long between = Math.round((toDate.getTime() - fromDate.getTime()) / (double) (1000L * 60L * 60L * 24L));

            // Same day gives "", a later day gives "+1" and an earlier day gives "-1".
            if (between == 0) {
                return "";
            } else if (between > 0) {
                return MessageFormat.format("+{0}", between);
            } else {
                return MessageFormat.format("-{0}", -between);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as calculateAcrossDays, except a forward difference has no "+" sign, for example "2"
     * rather than "+2".
     */
    static public String calculateAcrossDaysWithoutPositiveSign(String fromDateTime, String toDateTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = simpleDateFormat.parse(fromDateTime);
            Date toDate = simpleDateFormat.parse(toDateTime);
            long between = Math.round((toDate.getTime() - fromDate.getTime()) / (double) (1000L * 60L * 60L * 24L));
            if (between == 0) {
                return "";
            } else if (between > 0) {
                return MessageFormat.format("{0}", between);
            } else {
                return MessageFormat.format("-{0}", -between);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Converts the gap between two minute-precision date-times into minutes for
     * ProductBiz.formatDuration. For example, 08:15 to 10:45 on one day is 150 minutes. A negative
     * gap is clamped to 0, and any failure returns an empty string.
     */
    static public String calculateIntervalBetween(Context context, String from, String to) {
        StringBuilder intervalBetweenStr = new StringBuilder();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Date fromDate = simpleDateFormat.parse(from);
            Date toDate = simpleDateFormat.parse(to);
            long interval = toDate.getTime() - fromDate.getTime();
            if (interval < 0) interval = 0;
            return ProductBiz.formatDuration(context, interval/(1000L*60L));
        } catch (Exception e) {
            e.printStackTrace();
            return intervalBetweenStr.toString();
        }
    }
}
