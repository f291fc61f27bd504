/*
 * Checks the photo gallery from its launch route through paging. ImageGalleryActivity.show builds
 * the start intent, and the test takes that intent from the shadow application and launches the
 * activity with it. It reads the pager, counter, title and caption views, pages to the last photo
 * and reads them again. An intent with no extras must make the activity finish at once. The
 * overload with showDesc false must hide the caption block even though it still sets the caption
 * text.
 */
package com.ralvonex.view.imagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The gallery route opens the pager over the given photos at the chosen one; paging shows each photo's title, caption and counter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActivityTest {

    /**
     * Sets the three public fields of Image directly, with no setters involved.
     */
    private static Image image(String title, String desc, String url) {
        Image i = new Image();
        i.image_title = title;
        i.image_desc = desc;
        i.image_url = url;
        return i;
    }

    @Test
    public void galleryOpensAtTheChosenPhotoAndPagesThroughTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        ArrayList<Image> photos = new ArrayList<>();
        // The URLs point at the loopback address, so the assertions check only text and
        // visibility, never loaded pictures.
        photos.add(image("Harbour", "Night view", "http://127.0.0.1:1/a.jpg"));
        photos.add(image("Peak", "Tram to the top", "http://127.0.0.1:1/b.jpg"));
        photos.add(image("Market", "", "http://127.0.0.1:1/c.jpg"));

        // The test expects index 1 to open, "Peak", and the counter to read 2/3, a one-based
        // position out of three photos.
        ImageGalleryActivity.show(app, photos, 1, 0);
        // getNextStartedActivity returns the intent that show passed to startActivity, so the same
        // extras reach the launched activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        ImageGalleryActivity page = Robolectric.buildActivity(ImageGalleryActivity.class, opened).setup().get();

        assertEquals(3, page.mViewPager.getAdapter().getCount());
        assertEquals(1, page.mViewPager.getCurrentItem());
        assertEquals("Peak", page.titleTv.getText().toString());
        assertEquals("Tram to the top", page.descTv.getText().toString());
        assertEquals("2/3", page.imageCountTv.getText().toString());
        // On the page's black, the count, the title and the caption read.
        for (TextView word : new TextView[] {page.imageCountTv, page.titleTv, page.descTv}) {
            // ScreenCheck.contrast must reach 4.5, the usual minimum for body text, for each
            // label; the message carries the text and the measured ratio.
            assertTrue(word.getText() + ": contrast " + ScreenCheck.contrast(word), ScreenCheck.contrast(word) >= 4.5);
        }

        page.mViewPager.setCurrentItem(2);
        // setCurrentItem followed by an idle lets the page-change handling update the labels to
        // the third photo.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Market", page.titleTv.getText().toString());
        assertEquals("3/3", page.imageCountTv.getText().toString());
        // The third photo's caption is empty, so the whole caption layout is gone.
        assertEquals(View.GONE, page.imageDescLayout.getVisibility());

        // Opened without a start parameter, the gallery closes instead of crashing.
        ImageGalleryActivity empty = Robolectric.buildActivity(ImageGalleryActivity.class, new Intent(app, ImageGalleryActivity.class)).setup().get();
        // The activity is launched with a bare Intent that has no extras, and it must be finishing
        // straight after setup.
        assertTrue(empty.isFinishing());

        // Opened with showDesc false, no caption shows, even for a photo that has one.
        ImageGalleryActivity.show(app, photos, 0, 0, false, -1);
        // The six-argument show passes showDesc as false; the activity is launched from the next
        // intent that was started.
        ImageGalleryActivity plain = Robolectric.buildActivity(ImageGalleryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Night view", plain.descTv.getText().toString());
        // The caption text is still filled in, but its layout stays hidden.
        assertEquals(View.GONE, plain.imageDescLayout.getVisibility());
    }
}
