/*
 * Stateless static helpers for screen-unit conversion, lenient number and date parsing, ICCID
 * grouping, network-type detection, list checks, serialization copies and image display options.
 * Most parsing helpers catch their own exceptions and fall back to the input string, a default, an
 * empty string or zero. getMillisecondsFromFormatTimeStr and requireNonNull instead throw to the
 * caller. Each date helper builds a new SimpleDateFormat per call, so no formatter is shared
 * between calls or threads. Date output patterns come from string resources; the langCode
 * overloads resolve both the pattern and the formatter locale through the language service.
 */
package com.dravoro.base.business.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dravoro.base.business.R;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonUtil {

    /**
     * Throws a NullPointerException with no message for null, otherwise returns the same reference
     * so the check can be used inline.
     */
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * 网络状态：0 无网络，1 WIFI，2 cmwap，3 其他移动网络
     */
    public static int isNetworkAvailable(Context context) {
        // Returns on the first CONNECTED network in the reported array: 1 for Wi-Fi, 2 for a
        // mobile network whose extra info equals cmwap or cmwap:gsm ignoring case, 3 for any other
        // mobile network. Connected networks of other types are skipped, and 0 is returned when
        // the service or array is missing or nothing qualifies.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return 0;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // When several networks are connected, the array order decides the result,
                    // because the first matching entry returns immediately.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        } else if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            String strNetworkType = info[i].getExtraInfo();
                            if ("cmwap".equalsIgnoreCase(strNetworkType)
                                    || "cmwap:gsm".equalsIgnoreCase(strNetworkType)) {
                                return 2;
                            } else {
                                return 3;
                            }
                        }
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Copies the list by Java-serializing it into a byte array and reading it back, so every
     * element must be Serializable. On an IOException (a non-serializable element raises one) or a
     * ClassNotFoundException, the trace is printed and a new empty list is returned instead of
     * throwing.
     */
    public static <T> ArrayList<T> deepCopy(ArrayList<T> list) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(list);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);

            // Unchecked cast; the element type is not verified at runtime.
            return (ArrayList<T>) oi.readObject();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /*
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素) 的单位 转成为 dp
     */

    public static int px2dip(Context context, float pxValue) {
        // Same rounding in the other direction, e.g. 100 px at density 3 gives 33.33 + 0.5,
        // truncated to 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static int sp2px(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same input gives a larger
        // result when system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue * fontScale + 0.5f);
    }

    /**
     * dp转px
     */
    public static float dp2px(Context context, float DpValue) {
        // Unlike dip2px, the result is not rounded, e.g. 10 dp at density 2.75 returns 27.5.
        final float fontScale = context.getResources().getDisplayMetrics().density;
        return DpValue * fontScale;
    }

    /**
     * Returns def when str is null, empty, non-numeric or outside the int range, because
     * Integer.parseInt throws NumberFormatException in each case; the stack trace is printed.
     */
    public static int parseStringInt(String str, int def) {
        int ret = def;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            ret = def;
        }

        return ret;
    }

    /**
     * Same fallback as parseStringInt, applied to the long range.
     */
    public static long parseStringLong(String str, long def) {
        long ret = def;
        try {
            ret = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
            ret = def;
        }

        return ret;
    }

    /**
     * 检查列表是否为空
     */
    public static boolean checkListEmpty(List list) {
        // A null list counts as empty.
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * iso时间转本地格式，不处理时区
     *
     * @param sourceDate 2016-02-20T00:00:00-08:00
     */
    public static String conversionDateFormatNoTimeZone(String sourceDate, Context context) {
        // The pattern stops before the offset, and parse reads only the leading text it needs, so
        // the -08:00 in the example is ignored and the wall-clock time is read in the device time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input is returned unchanged.
            return sourceDate;
        }
        DateFormat orderDateFormat;
        // Takes the part after T and drops a +offset; a -offset survives, which is why the next
        // check also splits on -. For 2016-02-20T00:00:00-08:00 this gives 00:00:00-08:00, then
        // 00:00:00.
        String hhmmss = sourceDate.split("T")[1].split("\\+")[0];
        // A midnight time is treated as a date-only value and gets the date pattern; any other
        // time gets the date-time pattern.
        if ("00:00:00".equals(hhmmss.split("-")[0])) {
            String formatDate = context.getResources().getString(R.string.common_date_format_1);
            orderDateFormat = new SimpleDateFormat(formatDate);
        } else {
            String formatDate = context.getResources().getString(R.string.common_date_format_2);
            orderDateFormat = new SimpleDateFormat(formatDate);
        }
        String am = context.getResources().getString(R.string.common_date_format_am);
        String pm = context.getResources().getString(R.string.common_date_format_pm);
        String dateStr = orderDateFormat.format(date);
        // Swaps the English AM/PM markers for the localized resource strings; this only applies
        // when the chosen pattern and the default locale produced AM or PM.
        if (dateStr.contains("AM")) {
            dateStr = dateStr.replace("AM", am);
        }
        if (dateStr.contains("PM")) {
            dateStr = dateStr.replace("PM", pm);
        }
        return dateStr;

    }

    /**
     * iso时间转本地时区的本地格式
     *
     * @param sourceDate 2016-02-20T08:30:00+08:00
     */
    public static String convertDateWithLocalTimeZone(String sourceDate, Context context) {
        // XXX parses the ISO offset, so the instant is exact and the output is rendered in the
        // device's default time zone, e.g. 2016-02-20T08:30:00+08:00 shows 00:30 on the same date
        // on a UTC device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Date date;
        try {
            date = format.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return sourceDate;
        }
        // Always uses the date-time pattern, with the same AM/PM replacement as
        // conversionDateFormatNoTimeZone.
        SimpleDateFormat localFormat = new SimpleDateFormat(context.getResources().getString(R.string.common_date_format_2));
        String dateStr = localFormat.format(date);
        if (dateStr.contains("AM")) {
            dateStr = dateStr.replace("AM", context.getResources().getString(R.string.common_date_format_am));
        }
        if (dateStr.contains("PM")) {
            dateStr = dateStr.replace("PM", context.getResources().getString(R.string.common_date_format_pm));
        }
        return dateStr;
    }

    public static String convertDateTo24Format(String sourceDate, Context context) {
        // Reformats the first space-separated token as a date and appends the second unchanged;
        // tokens after the second are dropped, and input with no space yields an empty string.
        // E.g. "2018-10-11 14:30" keeps "14:30" after the localized date.
        String[] strs = sourceDate.split(" ");
        if (strs.length >= 2) {
            sourceDate = formatTimeYMD(strs[0], context) + " " + strs[1];
        } else {
            sourceDate = "";
        }
        return sourceDate;
    }

    /*
    * 时间转换
    * */
    public static String formatDateLocalized(String sourceDate, Context context, String iso8601_format) {
        // Parses with the caller's pattern and reformats as a date only.
        String formatTime = null;
        SimpleDateFormat format = new SimpleDateFormat(iso8601_format);
        try {
            Date date = format.parse(sourceDate);
            String formatDate = context.getResources().getString(R.string.common_date_format_1);
            SimpleDateFormat orderDateFormat = new SimpleDateFormat(formatDate);
            formatTime = orderDateFormat.format(date);
        } catch (Exception e) {
            // Any exception inside the try, such as unparseable or null input or a missing
            // resource, returns sourceDate unchanged.
            e.printStackTrace();
            //防止format出错，影响用户体验
            formatTime = sourceDate;
        }
        return formatTime;

    }

    //2018-08-02T09:15:01+08:00
    //将这种标准时间转换成日期字符串
    public static String formatTimeYMDFromRF3339Time(String rfc3339Str, Context context) {
        // Converts through DateTime.parseRfc3339 and its value into a Date, then formats with the
        // date pattern; any exception returns the input unchanged.
        try {
            Date date = new Date(DateTime.parseRfc3339(rfc3339Str).getValue());
            String formatDate = context.getResources().getString(R.string.common_date_format_1);
            SimpleDateFormat orderDateFormat = new SimpleDateFormat(formatDate);
            String formatTime = orderDateFormat.format(date);
            return formatTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rfc3339Str;
    }

    public static String formatTimeYMD(String sourceDate, Context context) {
        // Parse reads only the leading yyyy-MM-dd, so trailing text such as a time is ignored; on
        // failure the input is returned unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(sourceDate);
            String formatDate = context.getResources().getString(R.string.common_date_format_1);
            SimpleDateFormat orderDateFormat = new SimpleDateFormat(formatDate);
            return orderDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceDate;
    }

    /**
     * ICCID 转 SpannableString，最后一组加色加粗
     */
    public static SpannableStringBuilder getIccid(Context context, String str, int colorID) {
        // Groups the characters in fours, then colors and bolds the last group.
        String temp = getSplitIccid(str);
        String[] split = temp.split(" ");
        SpannableStringBuilder ss = new SpannableStringBuilder(temp);
        // String.split drops trailing empty strings, so the last token is the final group even
        // when a trailing space exists. E.g. "1234 5678 90" highlights 90 from index 10 to 12;
        // lastIndexOf avoids picking an identical earlier group. When the length is a multiple of
        // four, the span also covers the trailing space.
        int start = ss.toString().lastIndexOf(split[split.length - 1]);
        int end = temp.length();
        try {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorID)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            LogUtil.e("getColorString", e);
        }
        return ss;
    }

    /**
     * 格式化ICCID，每4位加一个空格
     */
    public static String getSplitIccid(String iccid) {
        // Null or empty input gives "". Existing spaces are removed first, so already grouped
        // input is regrouped. A space follows every fourth character, including the last one when
        // the length is a multiple of four, e.g. 12345678 becomes "1234 5678 ".
        String result = "";
        if (!TextUtils.isEmpty(iccid)) {
            String temp = iccid.replace(" ", "");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < temp.length(); i++) {
                sb.append(temp.charAt(i));
                if ((i + 1) % 4 == 0) {
                    sb.append(" ");
                }
            }
            result = sb.toString();
        }
        return result;
    }

    //将formatDate("2018-10-11")转换成日期加星期
    public static String formatDateLocalizedWithWeek(String sourceDate, Context context) {
        // Joins the booking-date text and the weekday name with a comma; each part is empty when
        // sourceDate does not parse as yyyy-MM-dd, so total failure gives ", ".
        return formatBookDate(context, sourceDate) + ", " + dateStringToWeek(context, sourceDate);
    }

    public static String formatBookDate(Context context, String sourceDate) {
        // Unlike formatTimeYMD, a failure returns an empty string rather than the input.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(sourceDate);
            String formatDate = context.getResources().getString(R.string.activity_info_book_time_format);
            SimpleDateFormat orderDateFormat = new SimpleDateFormat(formatDate);
            return orderDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dateStringToWeek(Context context, String sourceDate) {
        // Sunday comes first to match Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY
        // = 7.
        String[] weekDays = {context.getResources().getString(com.dravoro.base_library.R.string.weekname_sun),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_mon),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_tue),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_wed),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_thu),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_fri),
                context.getResources().getString(com.dravoro.base_library.R.string.weekname_sat)};
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns null instead of throwing on bad input, so that
        // case yields an empty weekday.
        Date myDate = formatter.parse(sourceDate, new ParsePosition(0));
        if (myDate == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        // Subtracting 1 maps that range onto indexes 0 to 6, e.g. 2018-10-11 is a Thursday,
        // DAY_OF_WEEK 5, index 4.
        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[dayForWeek];
    }

    public static DravoroImgDisplayOptions initImageLoaderBig2() {

        // The same placeholder is shown while loading and on failure; RGB_565 stores no alpha and
        // uses 2 bytes per pixel instead of 4.
        return new DravoroImgDisplayOptions().showImageOnLoading(R.drawable.loading_w350_full)
                .showImageOnFail(R.drawable.loading_w350_full)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DravoroImgDisplayOptions initUserIconDisplayOption() {

        // The default portrait is shown both while loading and on failure, with the same RGB_565
        // config.
        return new DravoroImgDisplayOptions().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.account_portrait_default)
                .showImageOnLoading(R.drawable.account_portrait_default);
    }

    /**
     * @param sourceDate yyyy-MM-dd格式时间
     */
    public static long getMillisecondsFromFormatTimeStr(String sourceDate) throws ParseException {
        // Throws ParseException to the caller instead of falling back. The result is local
        // midnight of that date in the default time zone, in epoch milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(sourceDate);
        return date.getTime();
    }

    /**
     * 获取 intent 里面的参数
     *
     * @param defValue intent 为空或参数为空时返回
     */
    public static String getStringFromIntent(Intent getIntent, String key, String defValue) {
        // An empty extra counts as missing, so defValue is returned for a null intent, an absent
        // key or an empty string.
        if (getIntent != null && !TextUtils.isEmpty(getIntent.getStringExtra(key))) {
            return getIntent.getStringExtra(key);
        } else {
            return defValue;
        }

    }

    //String转成BigDecimal
    public static BigDecimal convertStringToBigDecimal(String str) {
        // Null, empty or non-numeric input makes the BigDecimal constructor throw, and then
        // BigDecimal.ZERO is returned, so a bad value reads the same as a real zero.
        try {
            return new BigDecimal(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    /**
     * Same splitting rules as the two-argument version, but the date part is formatted through the
     * langCode overload of formatTimeYMD.
     */
    public static String convertDateTo24Format(String sourceDate, Context context, String langCode) {
        String[] strs = sourceDate.split(" ");
        if (strs.length >= 2) {
            sourceDate = formatTimeYMD(strs[0], context, langCode) + " " + strs[1];
        } else {
            sourceDate = "";
        }
        return sourceDate;
    }

    public static String formatTimeYMD(String sourceDate, Context context, String langCode) {
        java.text.DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input is returned unchanged.
            return sourceDate;
        }

        // The pattern is read in the locale resolved for langCode, and the formatter uses that
        // locale too, so month names follow langCode rather than the device language.
        String dateFormat = StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), R.string.common_date_format_1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, LanguageUtils.languageService().getSupportLanguageLocale(langCode));
        String formatTime = simpleDateFormat.format(date);

        return formatTime;
    }

    public static String dateStringToWeek(Context context, String sourceDate, String langCode) {
        // Same Sunday-first table as the two-argument version, with each name read in the locale
        // resolved for langCode.
        String[] weekDays = {StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_sun),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_mon),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_tue),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_wed),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_thu),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_fri),
                StringUtils.getStringByLanguage(context, LanguageUtils.languageService().getSupportLanguageLocale(langCode), com.dravoro.base_library.R.string.weekname_sat)};
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = formatter.parse(sourceDate, new ParsePosition(0));
        if (myDate == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        // Same 1-to-7 to 0-to-6 mapping as the two-argument version.
        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[dayForWeek];
    }


    public static String formatTimeYMDFromRF3339Time(String rfc3339Str) {
        try {
            Date date = new Date(DateTime.parseRfc3339(rfc3339Str).getValue());
            // Uses a fixed yyyy-MM-dd pattern that does not depend on resources, in the default
            // time zone; any exception returns the input unchanged.
            String formatTime = "yyyy-MM-dd";
            SimpleDateFormat orderDateFormat = new SimpleDateFormat(formatTime);

            return orderDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rfc3339Str;
    }

}
