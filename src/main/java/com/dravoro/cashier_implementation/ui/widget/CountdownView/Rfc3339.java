/*
 * Builds an RFC 3339 timestamp string from a Date. The local date and time come from a shared
 * static SimpleDateFormat, and then the default time zone's offset at that instant is appended as
 * Z or as ±HH:mm.
 */
package com.dravoro.cashier_implementation.ui.widget.CountdownView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Formats a Date as an RFC 3339 timestamp using the default time zone's offset.
 */
public class Rfc3339 {

    // Not thread-safe!
    private static DateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private static NumberFormat doubleDigit = new DecimalFormat("00");

    public static String dateToRFC3339(Date date) {
        StringBuilder toParse = new StringBuilder(rfc3339.format(date));

        Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.setTimeZone(TimeZone.getDefault());
        // Adding DST_OFFSET gives the offset in effect on that date, so summer and winter dates in
        // one zone can differ.
        int totalOffsetInMillis = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);

        int hoursOffset = Math.abs(totalOffsetInMillis / (3600 * 1000));
        // Example: an offset of 19800000 ms (5.5 h) gives hoursOffset 5 and minutesOffset 30,
        // printed as +05:30; the sign is taken from totalOffsetInMillis, since both parts here are
        // absolute.
        int minutesOffset = Math.abs(totalOffsetInMillis / (60 * 1000) % 60);

        if (totalOffsetInMillis == 0) {
            // UTC!
            toParse.append("Z");

        } else {
            // Arbitrary timezones:
            toParse.append((totalOffsetInMillis > 0 ? "+" : "-"));
            toParse.append(doubleDigit.format(hoursOffset));
            toParse.append(":");
            toParse.append(doubleDigit.format(minutesOffset));

        }

        return toParse.toString();
    }
}
