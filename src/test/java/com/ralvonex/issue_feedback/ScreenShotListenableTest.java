/*
 * Checks that ScreenShotListenable reports a new screenshot only once, and that it ignores other
 * images. A content provider under the media authority answers every query with one image row,
 * built from static fields that each test sets. newImage fires a change on the external images URI
 * and idles the main looper, so the listener's query and callback run before the asserts. setUp
 * resets the row, registers the provider and starts the listener, and tearDown stops it.
 */
package com.ralvonex.issue_feedback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenShotListenableTest {

    /** The newest image row the media store answers with. */
    static String name;
    /**
     * DATE_TAKEN is set to the current time minus this value, so 12_000 gives a row taken 12
     * seconds earlier.
     */
    static long takenAgoMs;
    static int width;
    static int height;

    /**
     * Ignores the URI, selection and sort, and always returns one row. It holds only the requested
     * columns, in the requested order, and any column not in the map is null.
     */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Map<String, Object> row = new HashMap<>();
            // The fixed id 7 is why the reported URI ends in /7.
            row.put(MediaStore.Images.Media._ID, 7L);
            row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() - takenAgoMs);
            row.put(MediaStore.Images.Media.WIDTH, width);
            row.put(MediaStore.Images.Media.HEIGHT, height);
            MatrixCursor c = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            c.addRow(values);
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final List<Uri> shots = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered under the media authority, so media store queries made through the app's
        // resolver reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        name = "Screenshot_20240101-101010.png";
        takenAgoMs = 0;
        width = 100;
        height = 200;
        // shots collects each URI the listener reports, in order.
        ScreenShotListenable.Companion.start(app).setListener(shots::add);
    }

    @After
    public void tearDown() {
        ScreenShotListenable.Companion.stop();
    }

    private void newImage() {
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Runs whatever the change notification posted to the main thread before control returns
        // to the test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newScreenshotIsReportedOnce() {
        newImage();
        // Both notifications see the same row, id 7, so the second must not produce a second
        // report.
        newImage();
        assertEquals(1, shots.size());
        assertEquals(Uri.parse("content://media/external/images/media/7"), shots.get(0));
    }

    @Test
    public void otherPhotosOldShotsAndOversizedImagesAreIgnored() {
        // Each of the three rows breaks one condition: a name that is not a screenshot's, a shot
        // taken 12 seconds earlier, and a 100_000 × 100_000 size. None of them may be reported.
        name = "IMG_0001.jpg";
        newImage();
        name = "screen_capture_1.png";
        takenAgoMs = 12_000;
        newImage();
        takenAgoMs = 0;
        width = 100_000;
        height = 100_000;
        newImage();
        assertEquals(0, shots.size());
    }
}
