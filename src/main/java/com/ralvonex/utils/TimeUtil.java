/*
 * Date and time helpers that parse server strings with SimpleDateFormat and reformat them using
 * patterns from string resources, either for the current language or for an explicit lang. After
 * formatting, most display helpers swap any "AM"/"PM" text for localized strings from the same
 * source as the pattern. The rest compare dates, add minutes, measure differences or turn strings
 * into epoch milliseconds. Failures are not thrown. Depending on the method, a failure yields
 * null, "", 0, -1, the unchanged input or the other argument. Except for parseTimeStr2Long, which
 * uses UTC, parsing and formatting use the device default time zone.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.R;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * 转换时间格式
     *
     * @param rawFormat    要转换的时间格式
     * @param targetFormat 目标格式
     * @param rawTimestamp 时间值
     * @return 转换后的时间
     */
    public static String changeTimeFormat(String rawFormat, String targetFormat, String rawTimestamp) {
        // Parses with English month and day names but formats with the default locale. A
        // ParseException leaves format null, so the method returns null.
        SimpleDateFormat rawformat = new SimpleDateFormat(rawFormat,Locale.ENGLISH);
        SimpleDateFormat targetformat = new SimpleDateFormat(targetFormat);
        Date date = null;
        String format = null;
        try {
            date = rawformat.parse(rawTimestamp);
            format = targetformat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return format;
    }
    /**
     * 通过时间格式例如2011-11-08T15:14:57+08:00转化成相对的time format 根据 lang 切换
     */
    public static String conversionDateFormatNoTimeZone(Context context, String dateTime, String lang) {
        String format = null;
        // DateFormat.parse reads only as much as the pattern needs, so the "+08:00" suffix is
        // ignored and the time is taken in the default zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date;
        try {
            date = sdf1.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable input is returned unchanged rather than as null.
            return dateTime;
        }
        // For "2011-11-08T15:14:57+08:00", splitting on "T" and then "+" gives "15:14:57". Exactly
        // "00:00:00" selects the date-only pattern, and any other time selects the date-and-time
        // pattern.
        String[] timesplit = dateTime.split("T");
        String[] hhmmss = timesplit[1].split("\\+");
        SimpleDateFormat dateformat;
        if ("00:00:00".equals(hhmmss[0])) {
            format = StringUtils.getStringByLanguage(context,
                    lang, R.string.common_date_format_1);
            dateformat = new SimpleDateFormat(format, LanguageUtils.languageService().getSupportLanguageLocale(lang));
        } else {
            format = StringUtils.getStringByLanguage(context, lang,
                    R.string.common_date_format_2);
            dateformat = new SimpleDateFormat(format, LanguageUtils.languageService().getSupportLanguageLocale(lang));
        }
        String am = StringUtils.getStringByLanguage(context,
                lang, R.string.common_date_format_am);
        String pm = StringUtils.getStringByLanguage(context,
                lang, R.string.common_date_format_pm);
        String res = dateformat.format(date);
        // AM/PM text produced by the pattern is replaced with the lang-specific strings fetched
        // above.
        if (res.contains("AM")) {
            res = res.replace("AM", am);
        }
        if (res.contains("PM")) {
            res = res.replace("PM", pm);
        }
        return res;
    }

    /**
     * 将级别的日期格式化为DD月
     *
     * @param dateString
     */
    public static String convertDate2MD(String dateString, Context context) {
        try {
            // The output pattern comes from the current resources, while the input must be
            // yyyy-MM-dd. Any failure, including a null context or dateString, gives "".
            String format = context.getResources().getString(R.string.common_date_format_6);
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
            return format1.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 格式化订阅时间
     *
     * @param timeStr
     */
    public static String formatBookTime(Context context, String timeStr) {
        // An empty or null timeStr means there is no bookable time, so the sold-out text is
        // returned.
        if (TextUtils.isEmpty(timeStr)) {
            return context.getResources().getString(R.string.activity_info_book_sold_out);
        }
        String str = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = format.parse(timeStr);

            Calendar today = Calendar.getInstance();
            // 今天的年月日
            int tyear = today.get(Calendar.YEAR);
            int tmonth = today.get(Calendar.MONTH);
            int tday = today.get(Calendar.DATE);
            // Calendar normalizes the rolled day, so on December 31 the tomorrow fields become
            // January 1 of the next year.
            today.set(Calendar.DATE, today.get(Calendar.DATE) + 1);

            // 明天的年月
            int tomorrowyear = today.get(Calendar.YEAR);
            int tomorrowmonth = today.get(Calendar.MONTH);
            int tomorrowdate = today.get(Calendar.DATE);

            // The same Calendar is reused for the target date, which is why tomorrow's fields are
            // read out before this line.
            today.setTime(d);
            // 目标时间的年月日
            int syear = today.get(Calendar.YEAR);
            int smonth = today.get(Calendar.MONTH);
            int sday = today.get(Calendar.DATE);
            String FormatString = context.getResources().getString(R.string.activity_info_book_time_format);
            SimpleDateFormat sdf = new SimpleDateFormat(FormatString);
            String cutime = sdf.format(d);
            if (syear == tyear && tmonth == smonth && tday == sday) {//是否是今天
                str = context.getResources().getString(R.string.activity_info_book_same_day);
            } else if (syear == tomorrowyear && tomorrowmonth == smonth && tomorrowdate == sday) {//是否是明天
                str = context.getResources().getString(R.string.activity_info_book_tomorrow);
            } else {
                str = sdf.format(d);
                // Dates other than today or tomorrow are formatted with the resource pattern and
                // then inserted into the book-time template; a ParseException leaves str as "".
                str = context.getResources().getString(R.string.activity_info_book_time, str);
            }

        } catch (ParseException E) {
        }
        return str;
    }

    /**
     * 格式化时间 加O
     *
     * @param time
     */
    public static String formatTime(int time) {
        // Pads a single-digit value to two characters: 5 gives "05" and 12 gives "12".
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * 将timestamp转换成 Date类型
     *
     * @param timestamp
     * @param context
     * @return 例如11:00PM(am 上午 美国-AM，pm 下午 美国-PM )
     */
    public static String timeStamp2Date(String timestamp, Context context) {
        try {
            String timeFormat = context.getResources().getString(R.string.common_date_format_4);
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            // Appending "000" multiplies the second-based timestamp by 1000 as text, so
            // "1500000000" becomes 1500000000000 ms. Non-numeric input throws and is caught,
            // giving "".
            String date = sdf.format(new Date(Long.valueOf(timestamp + "000")));
            String am = context.getResources().getString(R.string.common_date_format_am);
            String pm = context.getResources().getString(R.string.common_date_format_pm);
            if (date.contains("AM")) {
                date = date.replace("AM", am);
            }
            if (date.contains("PM")) {
                date = date.replace("PM", pm);
            }
            return date;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将秒级时间戳变成用 lang 语言显示的日期时间
     *
     * @param stampTime 秒级时间戳
     */
    public static String timeStamp2DateWithLanguage(long stampTime, Context context, String lang) {
        String format = null;
        String date = null;
        try {
            format = StringUtils.getStringByLanguage(context, lang, R.string.common_date_format_2);
            SimpleDateFormat dateformat = new SimpleDateFormat(format, LanguageUtils.languageService().getSupportLanguageLocale(lang));
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, hence the
            // multiplication by 1000.
            date = dateformat.format(stampTime * 1000);
            // Like the format, the AM/PM strings come from lang.
            String am = StringUtils.getStringByLanguage(context, lang, R.string.common_date_format_am);
            String pm = StringUtils.getStringByLanguage(context, lang, R.string.common_date_format_pm);
            if (date.contains("AM")) {
                date = date.replace("AM", am);
            }
            if (date.contains("PM")) {
                date = date.replace("PM", pm);
            }
            return date;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 去掉时间后的毫秒
     *
     * @param time    例如：2017-01-19 09:00:00.000 or 2017-1-19 9:00:01.23
     * @param context
     * @return 按当前语言格式化后的时间
     */
    public static String trimTime(String time, Context context) {
        // Input without a space is treated as a date only and given "T00:00:00", which the
        // converter then shows without a time.
        String[] split = time.split(" ");
        if (split.length < 2) {
            time += "T00:00:00";
        } else {
            // "2017-01-19 09:00:00.000" becomes "2017-01-19T09:00:00"; the fraction is dropped so
            // that midnight still counts as date only.
            time = split[0].trim() + "T" + split[1].trim().split("\\.")[0];
        }
        String dateStrNoTimeZone = CommonUtil.conversionDateFormatNoTimeZone(time, context);
        return dateStrNoTimeZone;
    }

    /**
     * 去掉时间后的毫秒
     *
     * @param time
     * @return 按 lang 语言格式化后的时间
     */
    public static String trimTime(Context context,String time, String lang) {
        // Same reshaping as the other trimTime, so "2017-1-19 9:00:01.23" becomes
        // "2017-1-19T9:00:01" before it is formatted for lang.
        String[] split = time.split(" ");
        if (split.length < 2) {
            time += "T00:00:00";
        } else {
            time = split[0].trim() + "T" + split[1].trim().split("\\.")[0];
        }
        String dateStrNoTimeZone = conversionDateFormatNoTimeZone(context,time, lang);
        return dateStrNoTimeZone;
    }

    /**
     * 比较两个 yyyy-MM-dd 格式的日期，earlier 为 true 时返回较早的一个，否则返回较晚的一个；
     * 其中一个无法解析时返回另一个
     */
    public static String getCompareDate(String firstDate, String secondDate, boolean earlier) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date firstdt;
        try {
            firstdt = sdf.parse(firstDate);
        } catch (Exception e) {
            return secondDate;
        }
        Date seconddt;
        try {
            seconddt = sdf.parse(secondDate);
        } catch (Exception e) {
            return firstDate;
        }
        if (earlier) {
            if (firstdt.before(seconddt)) {
                return firstDate;
            }
            return secondDate;
        }
        // On equal dates before() is false, so the result is secondDate when earlier is true and
        // firstDate otherwise; the two strings name the same day either way.
        if (firstdt.before(seconddt)) {
            return secondDate;
        }
        return firstDate;
    }


    /**
     * Parses s with the given pattern and returns epoch milliseconds; null or unparsable input
     * gives 0.
     */
    public static long getTime(String s, String format) {
        if (s == null) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static String getCuttentTime(String pattern) {
        SimpleDateFormat cuttentdf = new SimpleDateFormat(pattern);
        // Formats the current device time in the default zone using the caller's pattern.
        String currenttime = cuttentdf.format(new Date(System.currentTimeMillis()));
        return currenttime;
    }

    public static String getEndTime(String cuttentTime, int times, String inputPattern, String outPattern) {
        // cuttentTime is parsed with inputPattern and the shifted result is formatted with
        // outPattern; a ParseException returns null.
        SimpleDateFormat outSdf = new SimpleDateFormat(inputPattern);
        SimpleDateFormat inSdf = new SimpleDateFormat(outPattern);
        Date parse = null;
        try {
            parse = outSdf.parse(cuttentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // times is in minutes; 30 adds 1,800,000 ms.
        Date date = new Date(parse.getTime() + times * 60 * 1000L);
        String endtime = inSdf.format(date);
        return endtime;
    }

    public static long getTimeFromDate(String start, String end, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date startdate = null;
        Date enddate = null;
        // A null start or end gives 0, the same value returned for equal times.
        if (start != null && end != null) {
            try {
                startdate = sdf.parse(start);
                enddate = sdf.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            // Result is end minus start in milliseconds; a failed parse returns 0 above.
            long countTime = enddate.getTime() - startdate.getTime();
            return countTime;
        } else {
            return 0;
        }
    }


    public static final String formate24To12Hour(String input, Context context) {
        String timeFormat = context.getResources().getString(R.string.common_date_format_5);
        // Parses a 24-hour "HH:mm:ss" string and reformats it with the resource pattern. If
        // parsing fails, the original input is kept and still goes through the AM/PM replacement.
        SimpleDateFormat outputFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        try {
            input = outputFormat.format(inputFormat.parseObject(input));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String am = context.getResources().getString(R.string.common_date_format_am);
        String pm = context.getResources().getString(R.string.common_date_format_pm);
        if (input.contains("AM")) {
            input = input.replace("AM", am);
        }
        if (input.contains("PM")) {
            input = input.replace("PM", pm);
        }
        return input;
    }

    /**
     * 将2011-11-08T15:14:57+08:00格式化成"yyyy-MM-dd"类型
     *
     * @param time
     * @return Date
     */
    public static Date parseDate(String time) {
        // Only the leading yyyy-MM-dd is read, so "2011-11-08T15:14:57+08:00" gives midnight on
        // November 8 in the default zone; unparsable input gives null.
        DateFormat fomater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return fomater.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 将时间字符串转换成时间戳
     *
     * @param createTime yyyy-MM-ddTHH:mm:ss+00:00
     * @return 时间戳
     */
    public static long parseTimeStr2Long(String createTime) {
        // yyyy-MM-dd'T'HH:mm:ss+00:00
        long time = -1;
        SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The wall time is read as UTC and any offset suffix is ignored, so
        // "1970-01-01T00:00:01+00:00" gives 1000; a failed parse returns -1.
        inputFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = inputFormat1.parse(createTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Get time zone
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time short name even while daylight saving is in
        // effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }
}
