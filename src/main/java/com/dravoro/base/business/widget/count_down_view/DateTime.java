/*
 * Parses an RFC 3339 date or date-time into milliseconds since the epoch. parseRfc3339 matches the
 * whole trimmed string against one pattern, sets the wall-clock fields on a UTC calendar, then
 * shifts by any numeric offset. The result is kept in an immutable DateTime read through getValue.
 */
package com.dravoro.base.business.widget.count_down_view;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RFC 3339 时间（如 2021-02-01T10:00:00+08:00、2021-02-01T02:00:00.123Z 或仅日期 2021-02-01）
 */
public final class DateTime {

    /**
     * Groups: 1–3 date, 4 the optional time part, 5–7 hour, minute and second, 8 the fraction with
     * its dot, 9 the zone, 10 the offset sign, 11–12 offset hours and minutes.
     */
    private static final Pattern RFC3339 = Pattern.compile(
            "^(\\d{4})-(\\d{2})-(\\d{2})"
                    + "([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?"
                    + "([Zz]|([+-])(\\d{2}):(\\d{2}))?");

    private final long value;

    private DateTime(long value) {
        this.value = value;
    }

    /**
     * 自 1970-01-01T00:00:00Z 起的毫秒数
     */
    public long getValue() {
        return value;
    }

    /**
     * 解析 RFC 3339 字符串；没有时区时按 UTC 处理。格式不对时抛出 NumberFormatException。
     */
    public static DateTime parseRfc3339(String str) throws NumberFormatException {
        if (str == null) {
            throw new NumberFormatException("Invalid date/time format: null");
        }
        Matcher matcher = RFC3339.matcher(str.trim());
        if (!matcher.matches()) {
            throw new NumberFormatException("Invalid date/time format: " + str);
        }
        int year = Integer.parseInt(matcher.group(1));
        int month = Integer.parseInt(matcher.group(2)) - 1;
        int day = Integer.parseInt(matcher.group(3));
        boolean hasTime = matcher.group(4) != null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        int millis = 0;
        if (hasTime) {
            hour = Integer.parseInt(matcher.group(5));
            minute = Integer.parseInt(matcher.group(6));
            second = Integer.parseInt(matcher.group(7));
            String fraction = matcher.group(8);
            if (fraction != null) {
                // Pads or truncates the fraction to milliseconds: ".5" gives 500 and ".123456"
                // gives 123.
                String digits = (fraction.substring(1) + "00").substring(0, 3);
                millis = Integer.parseInt(digits);
            }
        }
        // clear() zeroes the fields that set() leaves alone. The calendar is lenient by default,
        // so a month of 13 rolls into the next year instead of failing.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        long value = calendar.getTimeInMillis();
        // Wall time minus the offset gives UTC: 10:00+08:00 is 10:00 UTC less 480 minutes, that is
        // 02:00Z. A "Z" leaves group 10 null and skips this step.
        if (matcher.group(9) != null && matcher.group(10) != null) {
            int offsetMinutes = Integer.parseInt(matcher.group(11)) * 60 + Integer.parseInt(matcher.group(12));
            if ("-".equals(matcher.group(10))) {
                offsetMinutes = -offsetMinutes;
            }
            value -= offsetMinutes * 60000L;
        }
        return new DateTime(value);
    }
}
