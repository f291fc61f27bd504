/*
 * Checks that adding the same page event twice, when an event of the user's own calendar already
 * sits at the id the page passes, reports success both times. It also checks that the user's event
 * keeps its title and that exactly one copy of the new event, with one reminder, lands in a second
 * calendar. CalendarStore is registered under the calendar authority, so calendar URIs used by
 * CalendarReminderUtils reach its in-memory lists. The test reads those lists directly afterwards.
 */
package com.ralvonex.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import com.ralvonex.init.webview.CalendarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job: a web page's platform.addCalendar puts the event into the phone's calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarReminderUtilsTest {

    /** The phone's calendar store: calendars, events by id and reminders. */
    public static class CalendarStore extends ContentProvider {
        /**
         * Each inserted calendar gets the id of its position plus one, so the user's calendar is 1
         * and the next one inserted is 2.
         */
        final List<ContentValues> calendars = new ArrayList<>();
        /**
         * Events are keyed by the _ID the caller supplies. The LinkedHashMap keeps insertion
         * order, so the final loop sees events in the order they were added.
         */
        final Map<Long, ContentValues> events = new LinkedHashMap<>();
        /**
         * Any insert whose first path segment is neither "calendars" nor "events" lands here.
         */
        final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> path = uri.getPathSegments();
            // A calendars query returns every stored calendar with its id and account_type.
            if (path.get(0).equals("calendars")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, "account_type"});
                for (ContentValues calendar : calendars) {
                    cursor.addRow(new Object[]{calendar.getAsLong(CalendarContract.Calendars._ID), calendar.getAsString("account_type")});
                }
                return cursor;
            }
            // Any other URI is read as one event lookup, with the id in the second segment:
            // "events/5" looks up 5. DELETED is always reported as "0".
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Events._ID, CalendarContract.Events.DELETED, CalendarContract.Events.CALENDAR_ID});
            ContentValues event = events.get(Long.parseLong(path.get(1)));
            // An unknown id gives an empty cursor, not null.
            if (event != null) {
                cursor.addRow(new Object[]{event.getAsLong(CalendarContract.Events._ID), "0", event.getAsLong(CalendarContract.Events.CALENDAR_ID)});
            }
            return cursor;
        }

        @Override
        public Uri insert(@NonNull Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            if (table.equals("calendars")) {
                // With one calendar already stored, the new one gets 2, and the returned URI ends
                // in 2.
                values.put(CalendarContract.Calendars._ID, calendars.size() + 1L);
                calendars.add(values);
                return ContentUris.withAppendedId(uri, calendars.size());
            }
            if (table.equals("events")) {
                // The event id is taken from the caller, not generated here.
                long id = values.getAsLong(CalendarContract.Events._ID);
                // A second insert at a taken id returns null and leaves the stored event as it
                // was. This is how the test makes the page's id collide with the user's event.
                if (events.containsKey(id)) {
                    return null;
                }
                events.put(id, values);
                return ContentUris.withAppendedId(uri, id);
            }
            // A reminder's URI id is the list size after adding, so the first is 1.
            reminders.add(values);
            return ContentUris.withAppendedId(uri, reminders.size());
        }

        @Override
        public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
            // Always reports no rows affected, so the store's contents change only through insert.
            return 0;
        }

        @Override
        public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Always reports no rows changed, so the user's event cannot be rewritten through this
            // store.
            return 0;
        }

        @Override
        public String getType(@NonNull Uri uri) {
            // No MIME type is given for any URI.
            return null;
        }
    }

    @Test
    public void eventIsAddedWhenTheUsersOwnCalendarHoldsAnEventWithTheSameId() {
        // Robolectric creates the provider and registers it under CalendarContract.AUTHORITY, so
        // resolver calls on calendar URIs reach this instance.
        CalendarStore store = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        // The user's own calendar, with one of its events at the id the page's event starts from.
        ContentValues own = new ContentValues();
        // Inserted first, this calendar gets id 1.
        own.put("account_type", "com.google");
        store.insert(CalendarContract.Calendars.CONTENT_URI, own);
        CalendarInfo info = new CalendarInfo("Harbour cruise", "Pier 7", "Hong Kong", 1767250800000L, 1767258000000L, 30, null);
        // The page id is the absolute hash of the event info. The user's event below is stored
        // under this same id, so the first insert attempt at it comes back null.
        int webviewId = Math.abs(info.hashCode());
        ContentValues dentist = new ContentValues();
        dentist.put(CalendarContract.Events._ID, (long) webviewId);
        // Calendar id 1 ties this event to the user's own calendar.
        dentist.put(CalendarContract.Events.CALENDAR_ID, 1L);
        dentist.put(CalendarContract.Events.TITLE, "Dentist");
        store.insert(CalendarContract.Events.CONTENT_URI, dentist);

        List<CalendarReminderUtils.OperationStatus> results = new ArrayList<>();
        // Statuses are collected in call order, so index 0 belongs to the first addEvent.
        CalendarReminderUtils.OnCalendarPermissionCallback callback = new CalendarReminderUtils.OnCalendarPermissionCallback() {
            @Override
            public void onResult(@NonNull CalendarReminderUtils.OperationStatus status) {
                results.add(status);
            }
        };
        CalendarReminderUtils.addEvent(RuntimeEnvironment.getApplication(), info, webviewId, callback);
        // Adding the same event again finds it and adds no second copy.
        CalendarReminderUtils.addEvent(RuntimeEnvironment.getApplication(), info, webviewId, callback);

        // One status per call: two calls give two results.
        assertEquals(2, results.size());
        assertEquals(CalendarReminderUtils.OperationStatus.SUCCESS, results.get(0));
        assertEquals(CalendarReminderUtils.OperationStatus.SUCCESS, results.get(1));
        // The user's event is untouched and the cruise is in the app's own calendar.
        assertEquals("Dentist", store.events.get((long) webviewId).getAsString(CalendarContract.Events.TITLE));
        List<String> added = new ArrayList<>();
        for (ContentValues event : store.events.values()) {
            // Id 2 is the id the store gives the second calendar inserted. Only events of that
            // calendar count as added by the code under test.
            if (event.getAsLong(CalendarContract.Events.CALENDAR_ID) == 2L) {
                added.add(event.getAsString(CalendarContract.Events.TITLE));
            }
        }
        assertEquals("[Harbour cruise]", added.toString());
        // One reminder after two calls shows the second call added no second copy.
        assertEquals(1, store.reminders.size());
    }
}
