/*
 * Converts date and time strings between patterns, mostly for display. Input is parsed with a
 * fixed or caller-given SimpleDateFormat pattern, and output uses a pattern read from string
 * resources, sometimes in the language of a given country code. Several display methods then swap
 * the literal "AM" and "PM" in the formatted text for marker strings from resources. Each call
 * builds its own formatters, so none are shared between calls. Failure shows up as a return value
 * that differs per method: null, "", 0, -1 or the unchanged input.
 */
package com.dravoro.base.business.util;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base.business.R;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    private static final String TAG = "TimeUtil";

    /**
     * 时间格式转换
     *
     * @param source "yyyy-MM-dd HH:mm:ss"
     * @param target "MMM dd, yyyy HH:mm:ss a"
     */
    public static String changeTimeFormat(String source, String target, String timeStr) {
        // The source is parsed with an English locale, so English month or day names in the input
        // parse on any device language; the target formatter below uses the device's default
        // locale.
        final DateFormat formatSource = new SimpleDateFormat(source, Locale.ENGLISH);

        DateFormat formatTarget = new SimpleDateFormat(target);

        Date date = null;
        try {
            date = formatSource.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that does not match source gives null, not an empty string.
            return null;
        }

        return formatTarget.format(date);
    }

    public static String conversionDateFormatNoTimeZone(Context ctx, String date, String countryCode, Locale locale) {
        // DateFormat.parse stops after the seconds, so a trailing offset such as "+08:00" is
        // ignored and the time is read in the device's default time zone.
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date d = null;
        try {
            d = utcFormat.parse(date);
            String formatDate;

            // The time is the text between "T" and the first "+". "...T00:00:00+08:00" yields
            // "00:00:00" and picks common_date_format_1, while any other time picks
            // common_date_format_2. Only a "+" offset is cut off, so "T00:00:00-05:00" does not
            // equal "00:00:00" and takes the second pattern.
            String time = date.split("T")[1].split("\\+")[0];
            if ("00:00:00".equals(time)) {
                formatDate = StringUtils.getStringByLanguage(ctx, LanguageUtils.languageService().getSupportLanguageLocale(countryCode),R.string.common_date_format_1);

            } else {
                formatDate = StringUtils.getStringByLanguage(ctx, LanguageUtils.languageService().getSupportLanguageLocale(countryCode),R.string.common_date_format_2);
            }

            // Pattern and AM/PM markers come in the language mapped from countryCode, while the
            // formatter itself uses the locale argument.
            DateFormat target = new SimpleDateFormat(formatDate, locale);
            String amTag = StringUtils.getStringByLanguage(ctx, LanguageUtils.languageService().getSupportLanguageLocale(countryCode),R.string.common_date_format_am);
            String pmTag = StringUtils.getStringByLanguage(ctx, LanguageUtils.languageService().getSupportLanguageLocale(countryCode),R.string.common_date_format_pm);
            String format = target.format(d);
            // Only the literal uppercase "AM" and "PM" are swapped, and replace changes every
            // occurrence; markers that the locale prints differently stay as they are.
            if (format.contains("AM")) {
                format = format.replace("AM", amTag);
            }
            if (format.contains("PM")) {
                format = format.replace("PM", pmTag);
            }

            return format;
        } catch (ParseException e) {
            e.printStackTrace();
            // On parse failure the input string comes back unchanged.
            return date;
        }
    }

    public static String convertDate2MD(String date, Context context) {
        try {
            // Any exception, such as a date not in yyyy-MM-dd form, yields "" instead of null.
            String pattern = context.getResources().getString(R.string.common_date_format_6);
            DateFormat outputFormat = new SimpleDateFormat(pattern);
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date utilDate = inputFormat.parse(date);
            String outputText = outputFormat.format(utilDate);
            return outputText;
        } catch (Exception e) {
            return "";
        }

    }

    public static String formatBookTime(Context ctx, String timeStampString) {
        String TIME_FORMAT = "";
        // Empty or null input is shown as the sold-out text instead of a time.
        if (TextUtils.isEmpty(timeStampString)) {
            TIME_FORMAT = ctx.getResources().getString(R.string.activity_info_book_sold_out);
            return TIME_FORMAT;
        }
        String timeString = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date pd = null;
        try {
            pd = format.parse(timeStampString);
            Calendar calendar = Calendar.getInstance();
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);

            // Today's fields are captured first, then the calendar moves one day ahead for
            // tomorrow's. Calendar is lenient, so the last day of a month plus one becomes day 1
            // of the next month, and of the next year in December.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);

            int year2 = calendar.get(Calendar.YEAR);
            int month2 = calendar.get(Calendar.MONTH);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);

            // The same Calendar now holds the booking time, so the today and tomorrow fields must
            // be read before this call.
            calendar.setTime(pd);
            int year3 = calendar.get(Calendar.YEAR);
            int month3 = calendar.get(Calendar.MONTH);
            int day3 = calendar.get(Calendar.DAY_OF_MONTH);

            String display_format = ctx.getResources().getString(R.string.activity_info_book_time_format);
            SimpleDateFormat format_display = new SimpleDateFormat(display_format);
            String date = format_display.format(pd);


            // Only year, month and day are compared, so the time of day never matters; past days
            // fall to the last branch and show the formatted date.
            if (year1 == year3 && month1 == month3 && day1 == day3) {
                timeString = ctx.getString(R.string.activity_info_book_same_day);
            } else if (year2 == year3 && month2 == month3 && day2 == day3) {
                timeString = ctx.getString(R.string.activity_info_book_tomorrow);
            } else {
                timeString = ctx.getResources().getString(R.string.activity_info_book_time, format_display.format(pd));
            }


        } catch (Exception ex) {

        }

        // Any exception from parsing or a resource lookup is swallowed, and the result is "".
        return timeString;
    }

    public static String formatTime(int time) {
        // Values below 10 get a leading "0": 7 gives "07", 12 gives "12", and -3 gives "0-3".
        return time < 10 ? "0" + time : time + "";
    }

    public static final String formate24To12Hour(String hour, Context ctx) {
        String dateStr = ctx.getResources().getString(R.string.common_date_format_5);
        SimpleDateFormat outFormatter = new SimpleDateFormat(dateStr, Locale.getDefault());
        SimpleDateFormat inFormatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        try {
            // Input that is not HH:mm:ss only prints the exception, and the original string goes
            // on to the AM/PM swap unchanged.
            Object newDate = inFormatter.parseObject(hour);
            hour = outFormatter.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String amTag = ctx.getResources().getString(R.string.common_date_format_am);
        String pmTag = ctx.getResources().getString(R.string.common_date_format_pm);
        if (hour.contains("AM")) {
            hour = hour.replace("AM", amTag);
        }
        if (hour.contains("PM")) {
            hour = hour.replace("PM", pmTag);
        }
        return hour;
    }

    public static String getCompareDate(String date1, String date2, boolean includeCurDay) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = format.parse(date1);
        } catch (Exception wfe) {
            // If date1 does not parse, date2 is returned without being checked, and the reverse
            // below.
            return date2;
        }

        Date d2 = null;
        try {
            d2 = format.parse(date2);
        } catch (Exception wfe) {
            return date1;
        }
        // With includeCurDay false the later date is returned, and date1 on a tie. With true the
        // earlier one is returned, and date2 on a tie. For date1 before date2, false gives date2
        // and true gives date1.
        if (includeCurDay ? !d1.before(d2) : d1.before(d2)) {
            return date2;
        }
        return date1;
    }

    public static String getCurrentTimeZone() {
        // Passing false for daylight returns the standard-time name even while daylight saving is
        // in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getCuttentTime(String template) {
        SimpleDateFormat format = new SimpleDateFormat(template);
        String time = format.format(new Date(System.currentTimeMillis()));
        return time;
    }

    public static String getEndTime(String start, int duration, String inFormat, String outFormat) {
        SimpleDateFormat in = new SimpleDateFormat(inFormat);
        SimpleDateFormat out = new SimpleDateFormat(outFormat);
        Date startTime = null;
        try {
            startTime = in.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // duration is in minutes: 90 adds 90 * 60 * 1000 = 5,400,000 ms, and the 1000L makes the
        // last multiplication long arithmetic.
        Date endTime = new Date(startTime.getTime() + duration * 60 * 1000L);
        return out.format(endTime);
    }

    public static long getTime(String time, String format) {
        if (time == null) {
            // Milliseconds since the epoch, read in the default time zone; 0 stands for null or
            // unparsable input.
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    // 计算两个日期之间相差的毫秒数
    public static long getTimeFromDate(String start, String end, String format) {
        // Returns end minus start in milliseconds, which is negative when end is earlier. Returns
        // 0 if either is null or does not parse.
        SimpleDateFormat myFormatter = new SimpleDateFormat(format);
        if (start == null || end == null) {
            return 0;
        }
        Date dateStart = null;
        Date dateEnd = null;
        try {
            dateStart = myFormatter.parse(start);
            dateEnd = myFormatter.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // For example, start "10:00" and end "11:30" with format "HH:mm" give 5,400,000.
        long day = (dateEnd.getTime() - dateStart.getTime());
        return day;
    }


    /**
     * [将日期字符串转为date format]
     *
     * @param date [传入格式为yyyy-MM-dd的日期字符串]
     * @return [返回格式化后的日期Date对象]
     **/
    public static Date parseDate(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing is lenient by default, so out-of-range fields roll over; a month of 13
            // becomes January of the next year.
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long parseTimeStr2Long(String timeStr) {
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = format1.parse(timeStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // -1 marks input that does not begin with yyyy-MM-dd'T'HH:mm:ss; any trailing offset is
        // ignored and the default time zone applies.
        return -1;
    }

    public static String timeStamp2Date(String timestampString, Context context) {
        try {
            // The input is in seconds; appending "000" turns it into milliseconds as text, so "12"
            // becomes 12000.
            Long timestamp = Long.parseLong(timestampString + "000");
            String pattern = context.getResources().getString(R.string.common_date_format_4);
            String date = new SimpleDateFormat(pattern).format(new Date(timestamp));

            String amTag = context.getResources().getString(R.string.common_date_format_am);
            String pmTag = context.getResources().getString(R.string.common_date_format_pm);
            if (date.contains("AM")) {
                date = date.replace("AM", amTag);
            }
            if (date.contains("PM")) {
                date = date.replace("PM", pmTag);
            }

            return date;
        } catch (Exception e) {
            return "";
        }

    }

    public static String timeStamp2DateWithLanguage(long timestamp, Context context, String currentLanguageSymbol, Locale locale) {
        try {
            String pattern = StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(currentLanguageSymbol),R.string.common_date_format_2);
            // timestamp is in seconds; SimpleDateFormat.format(Object) accepts the resulting Long
            // as milliseconds since the epoch.
            String date = new SimpleDateFormat(pattern, locale).format(timestamp * 1000);

            String amTag = StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(currentLanguageSymbol),R.string.common_date_format_am);
            String pmTag = StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(currentLanguageSymbol),R.string.common_date_format_pm);
            if (date.contains("AM")) {
                date = date.replace("AM", amTag);
            }
            if (date.contains("PM")) {
                date = date.replace("PM", pmTag);
            }

            return date;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-ddTHH:mm:ss" by joining the first two space-separated
     * parts with T; a fraction of a second is dropped. A date without a time gets "T00:00:00".
     */
    public static String trimTime(String date, Context context) {
        String[] split = date.split(" ");
        String isoTimestamp;
        if (split.length < 2) {
            isoTimestamp = date + "T" + "00:00:00";
        } else {
            // "... 10:05:30.0" becomes "...T10:05:30"; any further space-separated parts are
            // dropped.
            isoTimestamp = split[0].trim() + "T" + split[1].trim().split("\\.")[0];
        }
        return CommonUtil.conversionDateFormatNoTimeZone(isoTimestamp, context);
    }

    /**
     * Builds the same ISO-style string as the overload above, but formats it with
     * conversionDateFormatNoTimeZone in this class using a country code and locale.
     */
    public static String trimTime(Context context, String date, String countryCode, Locale locale) {
        String[] split = date.split(" ");
        String isoTimestamp;
        if (split.length < 2) {
            isoTimestamp = date + "T" + "00:00:00";
        } else {
            isoTimestamp = split[0].trim() + "T" + split[1].trim().split("\\.")[0];
        }
        return conversionDateFormatNoTimeZone(context, isoTimestamp, countryCode, locale);
    }

}
