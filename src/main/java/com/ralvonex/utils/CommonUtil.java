/*
 * Static helpers shared by many screens. They reformat date strings (yyyy-MM-dd, yyyy-MM, RFC3339
 * with offsets) into patterns read from string resources, compute day differences and
 * today/tomorrow labels, read and write one UTF record per file, fire browser and
 * location-settings intents, size cards and set margins, and start the login check. Each date
 * method builds its own SimpleDateFormat per call, so no formatter is shared between callers. The
 * only shared mutable state is the static facebooklogger field. Most formatters print the stack
 * trace and hand back the input unchanged when parsing fails, so callers still get something
 * displayable.
 */
package com.ralvonex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.facebook.appevents.AppEventsLogger;
import com.ralvonex.R;
import com.ralvonex.myApp;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonUtil {
    public static final String TAG = "CommonUtil";

    /** Facebook app-events logger, set once the user signs in with Facebook (ThirdPartyLoginActivity); null before. */
    public static AppEventsLogger facebooklogger;

    /**
     * 检查SD卡是否可用
     */
    public static boolean checkSDCardAvailable() {
        // Only the exact MEDIA_MOUNTED state counts: a read-only mount or a removed card returns
        // false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 转换日期格式
     *
     * @param dateString "yyyy-MM-dd"
     */
    public static String formatBirthData(Context context, String dateString) {
        String dateFormatter = "yyyy-MM-dd";
        // Parsing uses the device default locale and time zone. parse(String) needs only a valid
        // prefix, so trailing text after the day is ignored.
        DateFormat dateFormat = new SimpleDateFormat(dateFormatter);
        String resultTime = null;
        Date date;
        try {
            date = dateFormat.parse(dateString);
            // The output pattern is a string resource, so the result follows the app's language,
            // e.g. "1990-05-20" is reformatted with common_date_format_1.
            dateFormatter = context.getResources().getString(R.string.common_date_format_1);
            dateFormat = new SimpleDateFormat(dateFormatter);
            resultTime = dateFormat.format(date);

        } catch (ParseException e) {
            // An unparseable string is shown as it came in rather than empty. A null string is not
            // caught here: parse throws NullPointerException.
            resultTime = dateString;
            e.printStackTrace();
        }
        return resultTime;
    }


    /**
     * 转换日期格式，表示为月份
     *
     * @param year  年
     * @param month 月
     */
    public static String conversionDateFormatMonth(int year,int month, Context context) {

        // Builds a "yyyy-MM" string with a two-digit month, e.g. (2024, 3) gives "2024-03 " and
        // (2024, 11) gives "2024-11 ". The trailing space is ignored because parse only needs a
        // valid prefix.
        return conversionDateFormatMonth(year+(month>9?"-":"-0")+month+" ",context);
    }

    /**
     * 转换日期格式，表示为月份
     *
     * @param dateString "yyyy-MM"
     */
    public static String conversionDateFormatMonth(String dateString, Context context) {
        String dateFormatter = "yyyy-MM";
        DateFormat dateFormat = new SimpleDateFormat(dateFormatter);
        String resultTime;
        Date date;
        try {
            date = dateFormat.parse(dateString);
            // Same flow as formatBirthData, but with the month pattern common_date_format_3. A
            // parse failure returns the input.
            dateFormatter = context.getResources().getString(R.string.common_date_format_3);
            dateFormat = new SimpleDateFormat(dateFormatter);
            resultTime = dateFormat.format(date);

        } catch (ParseException e) {
            resultTime = dateString;
            e.printStackTrace();
        }
        return resultTime;
    }

    /***
     * 格式化RF3339，保留时间串自身时区的钟点（不转本地时区），如参加日期
     * @param rfc3339Time RFC3339 时间，如 2019-05-01T10:00:00.000+09:00
     */
    public static String convertDateFromRf3339(String rfc3339Time, Context context) {
        try {
            // withOffsetParsed keeps the offset from the string. toLocalDateTime then drops it and
            // toDate rebuilds those clock fields in the device zone. So
            // "2019-05-01T10:00:00.000+09:00" shows 10:00 on any device.
            org.joda.time.DateTime time = org.joda.time.format.ISODateTimeFormat.dateTimeParser()
                    .withOffsetParsed().parseDateTime(rfc3339Time);
            // The resource date pattern plus a 24-hour clock.
            String dateformart = context.getResources().getString(R.string.common_date_format_1) + " HH:mm";
            return new SimpleDateFormat(dateformart).format(time.toLocalDateTime().toDate());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null or malformed string, returns the input unchanged.
            return rfc3339Time;
        }
    }

    /***
     * 格式化RF3339，并转成本地时区
     * @param resetTime RFC3339 时间
     * @return
     */
    public static String convertDateFromRf3339WithLocalTime(String resetTime,Context context) {
        String retTime = resetTime;
        try {

            // getValue is used as epoch milliseconds. Formatting the resulting Date with a
            // default-zone formatter shifts the clock into device local time, unlike
            // convertDateFromRf3339.
            long ret = DateTime.parseRfc3339(resetTime).getValue();
            Date dl = new Date(ret);
            SimpleDateFormat df;
            String dateformart = context.getResources().getString(R.string.common_date_format_1) + " HH:mm";
            df = new SimpleDateFormat(dateformart);
            retTime = df.format(dl);
        } catch (Exception e) {
            e.printStackTrace();
            // retTime still holds the input here, because the assignment at the end of the try
            // never ran.
            return retTime;

        }
        return retTime;
    }

    /***
     * 获取今天日期 年-月-日 （yyyy-MM-dd）
     * @return
     */
    public static String getCurrentDate() {
        // Today's date in the device default time zone, e.g. "2024-05-01".
        Date d = new Date();
        String dateFormatter = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
        String sysTime = sdf.format(d);
        return sysTime;
    }

    /***
     * 根据时间信息转换时间格式，使用字符串中的时区
     * @param dateString "yyyy-MM-dd'T'HH:mm:ssZ"
     * @return
     */
    public static String convertDateWithTimeZone(String dateString,Context context) {
        String dateFormatter = "yyyy-MM-dd'T'HH:mm:ssZ";
        DateFormat dateFormat = new SimpleDateFormat(dateFormatter);
        String resultTime;
        Date date;
        String timeZones = "";
        String after = "";
        // A "+" offset, or a "-" offset after the "T", is extracted. A "Z" or no offset leaves
        // timeZones empty, so "GMT" alone is used, which is UTC. The index must be above 0 because
        // a leading "+" is not an offset.
        int i = dateString.indexOf("+");
        if (i < 0 && dateString.indexOf("T") > 0 && dateString.lastIndexOf("-") > dateString.indexOf("T")) {
            i = dateString.lastIndexOf("-");
        }
        if (i > 0) {
            timeZones = dateString.substring(i);
        }
        // A timeZones value such as "+09:00" yields the ID "GMT+09:00", a fixed offset.
        // TimeZone.getTimeZone returns GMT for IDs it cannot understand.
        TimeZone timeZoneTmp = TimeZone.getTimeZone("GMT" + timeZones);
        dateFormat.setTimeZone(timeZoneTmp);
        try {
            date = dateFormat.parse(dateString);
            try {
                // Takes the clock part between "T" and the offset ("+", "-" or "Z"). With no offset,
                // the whole tail after "T" is kept, so the midnight test only matches an exact "00:00:00".
                after = (dateString.split("T")[1]).split("[+\\-Z]")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resource strings that replace the formatter's AM/PM markers below.
            String AM = context.getResources().getString(R.string.common_date_format_am);
            String PM = context.getResources().getString(R.string.common_date_format_pm);
            // Midnight is treated as a date-only value. "2019-05-01T00:00:00+09:00" uses
            // common_date_format_1, while "2019-05-01T14:30:00+09:00" uses common_date_format_2.
            if ("00:00:00".equals(after)) {
                dateFormatter = context.getResources().getString(R.string.common_date_format_1);
                dateFormat = new SimpleDateFormat(dateFormatter);

            } else {
                dateFormatter = context.getResources().getString(R.string.common_date_format_2);
                dateFormat = new SimpleDateFormat(dateFormatter);

            }
            // The output formatter uses the same zone as the string, so the clock shown is the one
            // written in the string, not the device's local time.
            dateFormat.setTimeZone(timeZoneTmp);
            resultTime = dateFormat.format(date);
            // SimpleDateFormat writes the markers from the default locale. Only the literal
            // "AM"/"PM" texts are swapped for the resource strings.
            if (resultTime.contains("AM")){
                resultTime = resultTime.replace("AM", AM);
            }
            if (resultTime.contains("PM")){
                resultTime = resultTime.replace("PM", PM);

            }


        } catch (ParseException e) {
            // A failed parse returns the input string as it came in.
            resultTime = dateString;
            e.printStackTrace();
        }
        return resultTime;
    }

    /***
     * 读取文件内容
     * @return
     */
    public static String readStrFromFile(String fileName) throws IOException {
        File file = new File(fileName);
        // A missing file yields "" instead of an exception. Callers cannot tell a missing file
        // from an empty stored string.
        if (!file.exists()) {
            System.out.println("\u6587\u4ef6" + file.getAbsolutePath() + "\u4e0d\u5b58\u5728\uff01");
            return "";
        }
        FileInputStream fis = new FileInputStream(file);
        DataInputStream dis = new DataInputStream(fis);
        String string;
        try {
            // Reads one readUTF record: a two-byte length, then modified UTF-8. Only files written
            // by writeStrToFile (or writeUTF) read back correctly. A file shorter than two bytes
            // throws EOFException, which propagates after the finally block closes the streams.
            string = dis.readUTF();
        } finally {
            dis.close();
            fis.close();
        }
        return string;
    }

    /***
     * 写入文件内容
     */
    public static void writeStrToFile(String fileName, String content) throws IOException {
        File file = new File(fileName);
        //如果文件不存在，则创建新的文件
        if (!file.exists()) {
            // The result of createNewFile is ignored. It throws IOException when the parent
            // directory is missing, and FileOutputStream would create the file anyway.
            file.createNewFile();
            System.out.println("\u6587\u4ef6" + file.getPath() + "\u5df2\u521b\u5efa");
        }
        // Opening the stream truncates any existing content before the write.
        FileOutputStream fos = new FileOutputStream(file);
        DataOutputStream dos = new DataOutputStream(fos);
        try {
            // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes.
            // The file is then left truncated.
            dos.writeUTF(content);
            System.out.println("\u6587\u4ef6\u5185\u5bb9\u5199\u5165\u5b8c\u6bd5");
        } finally {
            dos.close();
            fos.close();
        }
    }

    /**
     * 格式化日期并加上星期
     */
    public static String getFormatTimeWithWeek(String date,Context context) {
        // The helpers are qualified with the other CommonUtil's package because the simple name
        // here means this class. The date and weekday are joined with ", ".
        return com.dravoro.base.business.util.CommonUtil.formatTimeYMD(date ,context) + ", " + com.dravoro.base.business.util.CommonUtil.dateStringToWeek(context,date);
    }

    /**
     * 格式化日期并加上星期
     */
    public static String getFormatTimeWithWeek(String date,Context context,String time) {
        String s = com.dravoro.base.business.util.CommonUtil.formatTimeYMD(date, context, time);
        String s1 = com.dravoro.base.business.util.CommonUtil.dateStringToWeek(context, date, time);
        // Unlike the two-argument overload, this one joins with "," and no space.
        return s + ","+s1;
    }

    /**
     * 格式化出行日期 (yyyy-MM-dd) 为本地的年月日格式
     */
    public static String formatTimeYMD(String date, Context context) {
        // The full qualification is required: an unqualified call would resolve to this same
        // method and recurse without end.
        return com.dravoro.base.business.util.CommonUtil.formatTimeYMD(date, context);
    }

    /**
     * 格式化出行时间为月日
     */
    public static String formatTimeYMDToMd(String date,Context context) {
        String formatterStr = "yyyy-MM-dd";
        DateFormat formatter = new SimpleDateFormat(formatterStr);
        Date time;
        try {
            time = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        // Month-day pattern from common_date_format_6. An unparseable date was already returned
        // unchanged above.
        String format = context.getResources().getString(R.string.common_date_format_6);
        SimpleDateFormat formatResult = new SimpleDateFormat(format);
        return formatResult.format(time);

    }



    /**
     * 格式化出行时间为月日并加上星期
     */
    public static String getMdFormatTimeWithWeek(String date, Context context) {
        // Month-day text plus the weekday from the other CommonUtil, joined with ", ".
        return formatTimeYMDToMd(date, context) + ", " +
                com.dravoro.base.business.util.CommonUtil.dateStringToWeek(context, date);
    }

    /**
     * 打开定位页面
     *
     * @param mContext
     */
    public static void openLoc(Context mContext) {
        // Requires an Activity context. Any other Context fails this cast with ClassCastException
        // before the settings page opens.
        Activity activity = (Activity) mContext;
        activity.startActivity(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }


    /**
     * 用手机浏览器打开链接
     *
     * @param context
    */
    public static void goBrowser(Context context, String url) {
        Intent intent=new Intent();
        intent.setAction( "android.intent.action.VIEW" );
        // The URL is first passed through UrlUtils with the application context, then opened with
        // ACTION_VIEW through AppUtil.startActivityCheckIntent.
        String changeUrl = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), url);
        Uri uri=Uri.parse( changeUrl);
        intent.setData( uri );
        AppUtil.startActivityCheckIntent( context, intent);
    }

    public static void goBrowser(Context context, String url,String languageTag) {
        Intent intent=new Intent();
        intent.setAction( "android.intent.action.VIEW" );
        //将url加上语言
        String changeUrl = UrlUtils.changeUrl2Language(context, url,languageTag);
        Uri uri=Uri.parse( changeUrl);
        intent.setData( uri );
        AppUtil.startActivityCheckIntent( context, intent);
    }

    /**
     * 日期差
     *
     * @param start "yyyy-MM-dd"
     * @param end   "yyyy-MM-dd"
     * @return
     */
    public static int getDaysDistance(String start, String end) {
        if (start == null || end == null) {
            // A missing date counts as zero days apart.
            return 0;
        }
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calst = Calendar.getInstance();
        Calendar caled = Calendar.getInstance();

        try {
            // If parsing fails, the calendar keeps the current date and time, so the result
            // becomes a distance measured from now.
            calst.setTime(myFmt.parse(start));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        long time1 = calst.getTimeInMillis();

        try {
            caled.setTime(myFmt.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time2 = caled.getTimeInMillis();
        // The difference is rounded to whole days, e.g. "2024-01-01" to "2024-01-03" gives 2, and
        // reversed order gives -2. A daylight-saving day that is one hour short still counts as one.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        // The long goes through a String into an int. A value beyond int range would throw
        // NumberFormatException.
        int per_days = Integer.parseInt(String.valueOf(between_days));
        return per_days;
    }

    public static int getThemeHeight(Context context) {
        // 图片：16:9
        return (ScreenUtil.getScreenWidth(context) - com.dravoro.base.business.util.CommonUtil.dip2px(context, 30)) * 9 / 16;

    }

    public static int getCardHeight(Context context) {
        // 图片：16:9，加上底部内容高度
        int height = (int) ((ScreenUtil.getScreenWidth(context) - com.dravoro.base.business.util.CommonUtil.dip2px(context, 30)) * 9 / 16 + context.getResources().getDimension(R.dimen.activity_view_content_height));
        return height;
    }

    /**
     * 设置imageView 等之间的距离
     * @param v
     * @param l
     * @param t
     * @param r
     * @param b
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Values are pixels. Views whose params are not MarginLayoutParams, or have none, are left
        // untouched.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void setConstraintLayoutMargins(View v, int start, int top, int end, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Callers must pass a direct child of ConstraintLayout, because other margin params
            // fail this cast.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            // These are gone margins. ConstraintLayout applies them only while the view this one
            // is anchored to is GONE; normal margins stay as they are.
            layoutParams.goneTopMargin = top;
            layoutParams.goneBottomMargin = bottom;
            layoutParams.goneLeftMargin = start;
            layoutParams.goneRightMargin = end;
            v.requestLayout();
        }
    }

    /**
     * 生成带右边距的布局参数
     */
    public static LinearLayout.LayoutParams setMarginsRight(float marginsRight) {

        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, which is why it fits the
        // declared return type and works for RadioGroup children.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The right margin is given in dp and converted to pixels with the application context.
        params.setMargins(0, 0, com.dravoro.base.business.util.CommonUtil.dip2px(myApp.getApplication(), marginsRight), 0);
        return params;
    }

    /**
     * 系统定位服务是否开启
     */
    public static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // GPS定位
            boolean gps = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 网络定位
            boolean network = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Either provider is enough. A device with only network location on still counts as
            // open.
            return gps || network;
        }
        // A missing location service reads as location being off.
        return false;
    }
    /**
     * 根据目标时区判断日期是否为今天或明天
     *
     * @param dateStr  "yyyy-MM-dd"
     * @param timeZone 目标时区
     * @return
     */
    public static String getFormatDate(String dateStr, String timeZone) {
        String date = "";
        try {
            TimeZone destinationTimeZone = TimeZone.getTimeZone(timeZone);
            // "Now" in the target zone. An unknown zone ID makes TimeZone.getTimeZone fall back to
            // GMT.
            Calendar destinationRightWeb = Calendar.getInstance(destinationTimeZone);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            //这种方式获得的是本地时区（手机默认时区）对应的时间
            Date date1 = dateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            // The parsed date is midnight in the device zone, so this calendar's fields are
            // exactly the written year and day. Each calendar is then read in its own zone.
            calendar.setTime(date1);
            if (isSameDay(destinationRightWeb, calendar)) {
                date = ApplicationContainer.getApplication().getString(R.string.fnb_res_list_today);
            } else {
                // Rolling one day forward tests for tomorrow. add carries the year, so Dec 31
                // becomes Jan 1 of the next year.
                destinationRightWeb.add(Calendar.DAY_OF_YEAR, 1);
                boolean sameDay = isSameDay(destinationRightWeb, calendar);
                if (sameDay) {
                    date = ApplicationContainer.getApplication().getString(R.string.fnb_res_list_tomorrow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(date)) {
            //转换为月日格式
            date = formatTimeYMDToMd(dateStr, ApplicationContainer.getApplication());
        }
        return date;
    }
    public static boolean isSameDay(Calendar destinationCalendar, Calendar localCalendar) {
        // Fields are read in each calendar's own zone, so two different instants can match when
        // they carry the same date in their respective zones.
        boolean sameYear = destinationCalendar.get(Calendar.YEAR) == localCalendar.get(Calendar.YEAR);
        return sameYear && destinationCalendar.get(Calendar.DAY_OF_YEAR) == localCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public static String getSubTimeWithoutZone(String rf3339Time) {
        if (TextUtils.isEmpty(rf3339Time)) {
            return "";
        }
        if (rf3339Time.endsWith("Z")) {
            // "2019-05-01T10:00:00Z" gives "2019-05-01T10:00:00". replace removes every "Z", not
            // only the last one.
            return rf3339Time.replace("Z", "");
        } else {
            int plusIndex = rf3339Time.lastIndexOf("+");
            if (plusIndex != -1) {
                // "2019-05-01T10:00:00+09:00" gives "2019-05-01T10:00:00".
                return rf3339Time.substring(0, plusIndex);
            } else {
                int minusIndex = rf3339Time.lastIndexOf("-");
                if (minusIndex != -1) {
                    // The cut is at the last "-", so "2019-05-01T10:00:00-05:00" gives
                    // "2019-05-01T10:00:00".
                    return rf3339Time.substring(0, minusIndex);
                }
                return "";
            }
        }
    }

    public static String formatTimeISO8601ToSimple(String timeISO8601) {
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The quoted 'Z' is literal text and no UTC conversion happens. "2024-05-01" is formatted
        // as device-local midnight, "2024-05-01T00:00:00Z".
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            Date date = sourceFormat.parse(timeISO8601);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers get null, not the input, on a bad date.
            return null;
        }
    }

    public static String formatTimeISO8601ToDateWithOutHyphen(String timeISO8601) {
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        // "2024-05-01" gives "20240501". A bad date gives "".
        DateFormat targetFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sourceFormat.parse(timeISO8601);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }


    }


    public static void setByTextView(TextView mTvViewLeftTitle, String text) {
        try {
            // A null or empty text leaves the view's current text in place. Any exception, such as
            // from a null view, is swallowed.
            if (!TextUtils.isEmpty(text))
                mTvViewLeftTitle.setText(text);

        } catch (Exception e) {

        }
    }

    /**
     * Facebook app-event content type of the activity ids the pages send as fb_content_id
     * ("product", as ActivityBiz and the booking pages send it for activities).
     */
    public static String getFacebookContentType() {
        return "product";
    }

    /**
     * The server rejected the token of a logged-in user (4001/4004): the token has expired, so the
     * account service refreshes the login (token-expired login flow of {@link LoginChecker}).
     */
    public static void findDBTokenWithLoginFailed(Context context) {
        // Differs from loginWithLoginFailed only by the isTokenExpire(true) flag set before
        // startCheck.
        LoginChecker.with(context).isTokenExpire(true).startCheck();
    }

    /**
     * The request needs a login and nobody is logged in: opens the login page.
     */
    public static void loginWithLoginFailed(Context context) {
        LoginChecker.with(context).startCheck();
    }

}
