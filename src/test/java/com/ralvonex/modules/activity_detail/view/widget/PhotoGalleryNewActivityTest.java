package com.ralvonex.modules.activity_detail.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.ralvonex.R;
import com.ralvonex.fragment.ReviewPhotoGalleryFragment;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.reviewphotogallery.ReviewImageGalleryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;

/** Activity photos: the photo page counts the activity's own photos and the customer photos the backend holds for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGalleryNewActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void photoTabsCountOfficialAndCustomerPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        ArrayList<Image> official = new ArrayList<>();
        for (String url : new String[] {"https://img.example/castle.jpg", "https://img.example/parade.jpg"}) {
            Image image = new Image();
            image.image_url = url;
            official.add(image);
        }
        // As the activity detail opens it; activity 1001 has one review with a photo in the backend.
        ExperienceStarter.startPhotoGallery(app, 1001, "Tokyo Disneyland Ticket", 1, true, 0, official);
        Intent opened = shadowOf(app).getNextStartedActivity();
        PhotoGalleryNewActivity page = Robolectric.buildActivity(PhotoGalleryNewActivity.class, opened).setup().visible().get();
        String customer = app.getString(R.string.customer_photo_tab_title);
        for (int i = 0; i < 300 && !page.getTabViews().get(1).getText().toString().equals(customer + "(1)"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(app.getString(R.string.merchant_photo_tab_title) + "(2)", page.getTabViews().get(0).getText().toString());
        assertEquals(customer + "(1)", page.getTabViews().get(1).getText().toString());
        // No load layer lies over the photos (the page never shows or hides it).
        assertFalse("the load layer lies over the photos", page.findViewById(R.id.load_indicator_view).isShown());

        // The customer photo opens the review's photos (as its tap does once its picture has loaded: the backend's
        // photo addresses are off this machine); on their black page the count, the reviewer and the review's words read.
        ((ReviewPhotoGalleryFragment) page.getFragments().get(1)).openImageGallery(page.getViewPager(), 0, null);
        Intent gallery = shadowOf(page).getNextStartedActivity();
        ReviewImageGalleryActivity photos = Robolectric.buildActivity(ReviewImageGalleryActivity.class, gallery).setup().get();
        for (int id : new int[] {R.id.image_count_desc, R.id.title_tv, R.id.desc_tv}) {
            TextView word = photos.findViewById(id);
            assertTrue(word.getText() + ": contrast " + ScreenCheck.contrast(word), ScreenCheck.contrast(word) >= 4.5);
        }
    }
}
