/*
 * Adds web-supplied CalendarInfo events to the device calendar through the CalendarContract
 * content provider, under a local calendar account that the app creates for itself. Callers enter
 * through requestPermissionAndAdd or goCalendarSetting, which obtain the calendar permissions via
 * PermissionBiz and then call addEvent. addEvent runs addEventAndReport, which calls
 * addCalendarEvent. addCalendarEvent finds or creates the app calendar, picks an event id starting
 * from the caller's number, inserts the event row and then a reminder row, and the result is
 * mapped to an OperationStatus for the callback. deleteCalendarEvent removes an event by the same
 * id.
 */
package com.ralvonex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base_library.permisson.PermissionBiz;
import com.ralvonex.init.webview.CalendarInfo;

import java.util.List;
import java.util.TimeZone;

public class CalendarReminderUtils {


    // 日历账户名称
    private static final String CALENDARS_NAME = "Tripnest";
    // 日历账户显示到系统日历应用上的名字
    private static final String CALENDARS_DISPLAY_NAME = "Tripnest";
    // 日历账户类型
    private static final String CALENDARS_ACCOUNT_TYPE = "Tripnest";
    // 日历账户名称
    private static final String CALENDARS_ACCOUNT_NAME = "Tripnest";


    /**
     * Both permissions are needed because the lookups query the provider and the add path inserts
     * into it. The same array is reused for the system settings page in goCalendarSetting.
     */
    public static final String[] permissionList = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * Final outcome handed to OnCalendarPermissionCallback. getDescription exposes the lowercase
     * string form of each value.
     */
    public enum OperationStatus {
        PERMISSION_ALREADY_REJECT("permission_already_reject"),
        PERMISSION_REJECT("permission_reject"),
        NOT_GRANTED("not_granted"),
        ADD_ERROR("add_error"),
        SUCCESS("success");

        public String getDescription() {
            return description;
        }

        private final String description;

        OperationStatus(String description) {
            this.description = description;
        }
    }


    /**
     * 直接添加到日历
     */
    public static void addEvent(Context context, CalendarInfo calendarInfo, int webviewID, OnCalendarPermissionCallback callback) {
        // Assumes the calendar permissions are already held and does all provider work on the
        // calling thread before reporting ADD_ERROR or SUCCESS.
        addEventAndReport(context, calendarInfo, webviewID, callback);
    }


    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     */
    private static int checkOrAddCalendarAccount(Context context) {
        // A non-negative value is the _ID of an existing calendar whose account type is the app's
        // own.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            // The inserted row's id is only checked for being non-negative. The value returned
            // comes from a fresh checkCalendarAccount lookup, so the caller gets the same kind of
            // id as in the found case, or -1.
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在有效的日历
     */
    @SuppressLint("Range")
    private static int checkCalendarAccount(Context context) {
        // Fetches every calendar row with all columns and no selection, so the match on account
        // type is done in the loop below.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        try {
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            // 遍历所有日历账户，存在则获取id
            if (count > 0) {
                // Returns the first calendar whose account_type matches the account this class
                // creates.
                for (int i = 0; i <= count - 1; i++) {
                    // The first pass moves to the first row and each later pass advances by one,
                    // so count bounds the walk exactly.
                    if (i == 0) {
                        cursor.moveToFirst();
                    } else {
                        cursor.moveToNext();
                    }
                    // "account_type" is the provider column behind Calendars.ACCOUNT_TYPE.
                    String name = cursor.getString(cursor.getColumnIndex("account_type"));
                    // 用账号类型来判断
                    if (CALENDARS_ACCOUNT_TYPE.equals(name)) {
                        return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                    }
                }
            }
            // Reached for an empty table or when no row carries the app's account type.
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 新增日历账户
     */
    private static long addCalendarAccount(Context context) {
        // 通过contentProvider形式在第三方日历中新增一个日历账户, 即会新增一个Calendars表的记录
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Describes a visible, synced calendar with owner access, using the device's default time
        // zone.
        ContentValues values = timeZoneToContentValues(TimeZone.getDefault());
        // 以同步适配器身份插入，需要带上账户名称和类型
        Uri targetUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        // A null URI means the provider refused the row. Otherwise parseId reads the numeric id at
        // the end of the returned URI.
        Uri result = context.getContentResolver().insert(targetUri, values);

        if (result == null) {
            return -1;
        }

        return ContentUris.parseId(result);
    }

    private static void addEventAndReport(Context context, CalendarInfo info, int webviewID, OnCalendarPermissionCallback callback) {

        // The int webviewID widens to long and becomes the first candidate event id, so adding the
        // same id twice finds the earlier event.
        Long status = addCalendarEvent(context, webviewID, info);
        // Only -1 is an error. A result of 0, meaning the event already existed and nothing was
        // inserted, is reported as SUCCESS.
        if (status == -1) {
            callback.onResult(OperationStatus.ADD_ERROR);
        } else {
            callback.onResult(OperationStatus.SUCCESS);
        }
    }

    @SuppressLint("Range")
    public static Long addCalendarEvent(Context context, long fallBackId, CalendarInfo info) {

        if (context == null) {
            return -1L;
        }

        // 获取日历账户的id
        int calendarId = checkOrAddCalendarAccount(context);
        if (calendarId < 0) {
            return -1L;
        }
        // The caller's id is tried first and bumped by one while taken. For example, if id 42
        // holds a row of another calendar and 43 is absent, 43 is used.
        Long eventId = getValidEventId(context, fallBackId, calendarId);
        // 有可能已经添加过了，那么返回id为0
        if (eventId != 0L) {

            // 添加日历事件
            ContentValues values = getEventContentValues(info, calendarId, eventId);

            // The event row carries an explicit _ID from getValidEventId, which lets
            // deleteCalendarEvent later address it by that same number.
            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);

            if (newEvent == null) {
                // 添加日历事件失败直接返回
                return -1L;
            }

            // 事件提醒的设定
            int reminderMinutesBeforeStart = info.getReminderMinutesBeforeStart();
            ContentValues reminderValues = new ContentValues();
            // Links the reminder to the id the provider returned for the new event row.
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // 提前minutes分钟有提醒
            reminderValues.put(CalendarContract.Reminders.MINUTES, reminderMinutesBeforeStart);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // A null reminder URI makes the call return -1, which addEventAndReport turns into
            // ADD_ERROR.
            Uri newReminder = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);

            if (newReminder == null) {
                return -1L;
            }
        }

        // Either the id the event was inserted under, or 0 when a live event of this calendar
        // already held the candidate id.
        return eventId;
    }


    public static Long deleteCalendarEvent(Context context, Long eventId) {
        if (context == null) {
            return -1L;
        }

        // Targets the single event row with this id under Events.CONTENT_URI.
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);

        // The row count is the only signal of success here.
        int rows = context.getContentResolver().delete(deleteUri, null, null);

        // ContentResolver.delete returns a row count, so 0 rows deleted is treated as failure.
        if (rows <= 0) {
            //事件删除失败
            return -1L;
        }

        return eventId;
    }

    /**
     * 检查事件是否存在
     */
    private static Long getValidEventId(Context context, Long eventId, int calendarId) {
        // Looks up exactly the candidate id, so the cursor holds that one row or nothing.
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() == 1) {
                int idColumn = cursor.getColumnIndex(CalendarContract.Events.DELETED);
                if (!cursor.moveToFirst() || TextUtils.equals(cursor.getString(idColumn), "1")
                        || cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID)) != calendarId) {
                    // An event row already exists at this id but is marked deleted or belongs to
                    // another calendar, so probe the next id; recursion continues until an id with
                    // no single matching row is found.
                    return getValidEventId(context, eventId + 1, calendarId);
                }
                // A live event of the app's calendar already holds this id; 0 tells
                // addCalendarEvent to skip inserting, and the caller treats 0 as success.
                return 0L;
            } else {
                // No cursor or no row means the id is free, and it is returned unchanged for the
                // insert.
                return eventId;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @NonNull
    private static ContentValues getEventContentValues(CalendarInfo info, int calendarId, long eventId) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, info.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, info.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, info.getLocation());
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // Fixes the row id instead of letting the provider assign one.
        values.put(CalendarContract.Events._ID, eventId);
        // 1 is Events.STATUS_CONFIRMED.
        values.put(CalendarContract.Events.STATUS, 1);
        // 设置开始和结束时间
        values.put(CalendarContract.Events.DTSTART, info.getStartTime());
        values.put(CalendarContract.Events.DTEND, info.getEndTime());

        // An event without a non-empty rule is stored as a single occurrence.
        if(info.getRecurrenceRule() != null && !info.getRecurrenceRule().isEmpty()){
            values.put(CalendarContract.Events.RRULE, info.getRecurrenceRule());
        }

        // 有闹钟提醒
        if (info.getReminderMinutesBeforeStart() >= 0) {
            values.put(CalendarContract.Events.HAS_ALARM, 1);
        }
        // The event time zone matches the one the calendar account was created with, which is the
        // device default.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return values;
    }

    /**
     * 日历的基本设定
     */
    @NonNull
    private static ContentValues timeZoneToContentValues(TimeZone tz) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access level makes the app's account the owner of this calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // 0 stores the calendar as one where the organizer cannot respond to its events.
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        return values;
    }

    /**
     * 先判断有无权限，如果有添加日历------没有----弹窗
     */
    public static void requestPermissionAndAdd(Context context, CalendarInfo info, int webviewID, OnCalendarPermissionCallback callback) {
        //增加日历 到手机日历表中

        PermissionBiz.Builder builder = new PermissionBiz.Builder(context);
        // Both grant paths go straight to addEvent. A plain denial maps to PERMISSION_REJECT and a
        // permanent one to PERMISSION_ALREADY_REJECT.
        builder.requestPermission(permissionList).setRequestListener(new PermissionBiz.RequestListener() {
            @Override
            public void onGranted(List<String> permissions) {
                addEvent(context, info, webviewID, callback);
            }

            @Override
            public void onAlreadyGranted() {
                addEvent(context, info, webviewID, callback);
            }

            @Override
            public void onDenied(List<String> permissions) {
                callback.onResult(OperationStatus.PERMISSION_REJECT);
            }

            @Override
            public void onAlwaysDenied() {
                callback.onResult(OperationStatus.PERMISSION_ALREADY_REJECT);
            }
        }).build();
    }


    /**
     * A concrete class with an empty onResult, so callers override only what they need.
     */
    public static class OnCalendarPermissionCallback {
        public void onResult(@NonNull OperationStatus status) {
        }
    }

    /**
     * The context is cast to Activity, so passing any other Context type throws
     * ClassCastException.
     */
    public static void goCalendarSetting(Context context, CalendarInfo info, int webviewID, OnCalendarPermissionCallback callback) {
        PermissionBiz.goPermissionSetting((Activity) context, new PermissionBiz.SettingPageCallback() {
            @Override
            public void onGranted() {
                addEvent(context, info, webviewID, callback);
            }

            @Override
            public void onDenied() {
                // NOT_GRANTED marks a refusal on the settings page, distinct from the two statuses
                // of the permission dialog.
                callback.onResult(OperationStatus.NOT_GRANTED);
            }
        }, permissionList);

    }
}
