/*
 * Runs a tester's screenshot report end to end under Robolectric against an in-process Backend. A
 * registered, logged-in user gets the prompt only after being added to the backend's issue-tester
 * list, and a screenshot is then handed to IssueFeedbackController. The entrance page it starts
 * leads to the form, whose Submit state, colours and layout are checked before gallery pictures
 * are added and two of them removed. Media, a ContentProvider under the test's own authority,
 * serves every requested image from the static shot file the test writes first. Waits alternate
 * between advancing the main looper and real sleeps, so the report's network work on other threads
 * can finish before the stored report and images are read back from the backend's store.
 */
package com.ralvonex.issue_feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.google.android.material.chip.ChipGroup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonex.R;
import com.ralvonex.issue_feedback.IssueFeedbackController;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * A screenshot brings the report prompt to a signed-in tester (an account the backend lets report problems); "Report"
 * opens the problem form with the screenshot and its time; a described problem is sent with the screenshot uploaded (not while
 * the description is empty) with the screenshots added from the gallery, and the thank-you page follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueFeedbackActivityTest {

    /**
     * Shared by the class: started once before the test and closed after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port in actual use is read back through port(), so the host property below points at
        // this running server.
        backend = Backend.start(0);
        // Set before any app code runs, so the app's API requests go to this backend; stopBackend
        // clears it so it does not reach other classes run in the same JVM.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    static File shot;

    /** The media store's side of a screenshot: its bytes. */
    public static class Media extends ContentProvider {
        /**
         * Only openFile serves data; query, getType, insert, delete and update return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri is ignored, so images 7, 8, 9 and 10 all read the same red PNG, opened
            // read-only whatever mode is asked.
            return ParcelFileDescriptor.open(shot, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The colour of the view's fill, drawn alone: a point inside its left edge, halfway down. */
    private static int fill(View v) {
        // The view must already be laid out with a nonzero size, because Bitmap.createBitmap
        // rejects a zero width or height; reading x = 4 also needs a width above 4.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(4, v.getHeight() / 2);
    }

    /**
     * One test covers prompt, entrance, form, gallery and submit in order; each step starts from
     * the intent or screen state the one before it left.
     */
    @Test
    public void aTestersScreenshotIsReportedWithItsDescription() throws Exception {
        Store.User tester = backend.store.register("tester@example.com", "password123");
        String token = backend.store.openSession(tester);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-tester");
        // Logs the app in with the session token the backend's store issued for the registered
        // tester.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // Only accounts on the backend's list get the prompt.
        IssueFeedbackController.INSTANCE.resetFeatureEnabledState();
        assertFalse(IssueFeedbackController.INSTANCE.canShowFeedback());
        backend.store.support.issueTesters.add("tester@example.com");
        // Reset again after the tester is added, so the second check is not answered from the
        // state the first one left.
        IssueFeedbackController.INSTANCE.resetFeatureEnabledState();
        assertTrue(IssueFeedbackController.INSTANCE.canShowFeedback());

        // The screenshot, as the media store hands it over.
        shot = new File(app.getCacheDir(), "Screenshot_20261120.png");
        // A 40 × 80 all-red bitmap; PNG is lossless, so compress ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Media.class, "media.test");
        // A visible foreground activity; the prompt is read from this activity's record of started
        // intents.
        Activity current = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // The same millis value must come back as the form's timestamp extra further down.
        IssueFeedbackController.INSTANCE.tryStartingIssueFeedback(Uri.parse("content://media.test/images/7"), 1_700_000_000_000L);
        Intent prompt = null;
        // At most 300 rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time:
        // about 30 s of looper time and 15 s of real waiting before the assertNotNull fails.
        for (int i = 0; i < 300 && prompt == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            prompt = shadowOf(current).getNextStartedActivity();
        }
        assertNotNull("no report prompt after the screenshot", prompt);
        assertEquals(IssueFeedbackEntranceActivity.class.getName(), prompt.getComponent().getClassName());

        Activity entrance = Robolectric.buildActivity(IssueFeedbackEntranceActivity.class, prompt).setup().visible().get();
        assertEquals(app.getString(R.string.issue_feedback_report), ((TextView) entrance.findViewById(R.id.report)).getText().toString());
        // The prompt's close icon has a picture and a size, and the prompt's texts stand apart.
        assertNull(ScreenCheck.unusable(entrance.findViewById(R.id.close)));
        assertNotNull(((ImageView) entrance.findViewById(R.id.close)).getDrawable());
        assertTrue(ScreenCheck.overlappingTexts(entrance.getWindow().getDecorView()).toString(),
                ScreenCheck.overlappingTexts(entrance.getWindow().getDecorView()).isEmpty());
        // The snooze link says what it does.
        assertEquals("Don't ask again for 7 days", ((TextView) entrance.findViewById(R.id.x_days_no_reminder)).getText().toString());
        // Report must finish the entrance and start the form; the form's intent is taken from the
        // application's record of started activities, not the entrance's.
        entrance.findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(IssueFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(entrance.isFinishing());

        // Built from the very intent the entrance started, so the form receives its screenshot and
        // timestamp extras.
        IssueFeedbackActivity form = Robolectric.buildActivity(IssueFeedbackActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        // A default of -1 makes a missing extra fail instead of matching.
        assertEquals(1_700_000_000_000L, opened.getLongExtra(IssueFeedbackActivity.kIntentExtraTimestampMillis, -1));
        ((ChipGroup) form.findViewById(R.id.issue_type)).check(R.id.issue_technical);
        shadowOf(Looper.getMainLooper()).idle();
        // A type is chosen but the description is empty, so Submit must be disabled.
        assertFalse("sendable without a description", form.findViewById(R.id.submit).isEnabled());
        // Submit off has another fill than Submit on, its word still readable on it; once sendable it looks on.
        int offFill = fill(form.findViewById(R.id.submit));
        // Contrast of Submit's word on its own background while disabled; it must reach 3:1 below.
        double offWord = ScreenCheck.contrast((TextView) form.findViewById(R.id.submit));
        ((EditText) form.findViewById(R.id.issue_des)).setText("The map page stays blank");
        // Idling runs posted work, so Submit's state is read after the text change has reached it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        int onFill = fill(form.findViewById(R.id.submit));
        // The mask drops the alpha byte: a fill of 0xFF1E88E5 prints as #1E88E5. All three must
        // hold: the fills differ, the disabled word reaches 3:1, and the enabled fill equals the
        // brand primary colour resource exactly.
        assertTrue(String.format("Submit off: fill #%06X, word %.2f:1; on: fill #%06X", offFill & 0xFFFFFF, offWord, onFill & 0xFFFFFF),
                offFill != onFill && offWord >= 3 && onFill == form.getColor(R.color.dravoro_brand_primary));
        // what the user sees: the field titles with their words, the texts apart, the description and Submit with a size
        for (int id : new int[] {R.id.issue_type_title, R.id.issue_des_title, R.id.image_list_title}) {
            String fieldTitle = ((TextView) form.findViewById(id)).getText().toString();
            // Asterisks are stripped before trimming, so "* Description" passes as "Description"
            // but a title reading only "*" fails.
            assertTrue("a field title reads \"" + fieldTitle + "\"", fieldTitle.replace("*", "").trim().length() > 0);
        }
        // Collected over the whole window; the list of overlapping texts doubles as the failure
        // message.
        List<String> overlaps = ScreenCheck.overlappingTexts(form.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // ScreenCheck.unusable must report nothing (null) for the description field and for
        // Submit.
        assertNull(ScreenCheck.unusable(form.findViewById(R.id.issue_des)));
        assertNull(ScreenCheck.unusable(form.findViewById(R.id.submit)));
        // The add-screenshot cell shows its picture with a size; a picture picked in the gallery joins the report.
        ImageView add = form.findViewById(R.id.add);
        assertNull(ScreenCheck.unusable(add));
        assertNotNull(add.getDrawable());
        // The first gallery opening; its intent is taken from the form's queue of activities
        // started for a result.
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the add cell opened no gallery", gallery);
        // Built by hand as the gallery would return it; the media.test path lets the form read the
        // bytes through Media.
        LocalMedia picked = new LocalMedia();
        picked.setPath("content://media.test/images/8");
        picked.setMimeType("image/png");
        // putIntentResult packs the list into the result intent, which is delivered to the form
        // with RESULT_OK for the gallery intent's request.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        shadowOf(Looper.getMainLooper()).idle();
        // Two more pictures, deleted one right after the other before the grid is rebuilt, both leave the report.
        Thread.sleep(900); // the gallery ignores a second opening within 800 ms
        form.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skips any other for-result intents the tap queued until the one with request code 1; the
        // loop depends on such an intent being queued.
        do {
            gallery = shadowOf(form).getNextStartedActivityForResult();
        } while (gallery.requestCode != 1);
        ArrayList<LocalMedia> more = new ArrayList<>();
        // After the screenshot and image 8, the grid holds four images, so 9 and 10 sit at adapter
        // positions 2 and 3.
        for (String n : new String[] {"9", "10"}) {
            LocalMedia m = new LocalMedia();
            m.setPath("content://media.test/images/" + n);
            m.setMimeType("image/png");
            more.add(m);
        }
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(more));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = form.findViewById(R.id.image_list);
        // Both delete buttons are looked up before either click, so the second click lands on the
        // holder bound before the first deletion changes the grid.
        View third = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete);
        View fourth = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.delete);
        third.performClick();
        fourth.performClick();
        // Idling only after both clicks keeps the two deletions ahead of any rebuild of the grid.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.submit).performClick();
        // Same bound as the prompt wait; it ends as soon as the form finishes after sending.
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, backend.store.support.issueReports.size());
        Map<String, Object> report = backend.store.support.issueReports.get(0);
        // The stored issue_type is compared with a fixed code.
        assertEquals(100543, report.get("issue_type"));
        assertEquals("The map page stays blank", report.get("content"));
        // Four images added and two deleted leave two, the screenshot and image 8, so issueImages
        // must also hold exactly two uploads.
        assertEquals(2, ((List<?>) report.get("screenshots")).size());
        assertEquals(2, backend.store.support.issueImages.size());
        // The first stored upload must carry bytes, not an empty body.
        assertTrue(backend.store.support.issueImages.values().iterator().next().length > 0);
        // The thank-you page is the next activity started from the form.
        assertEquals(IssueFeedbackSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
