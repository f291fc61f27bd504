/*
 * Runs a local backend for the whole class and points the app's API host property at it. The test
 * signs a user in through the account service and sends the share page a text intent with a link
 * inside other words. It waits for the save sheet and its collection list, picks the created
 * collection's row and presses save, then checks that the backend store holds the link once. A
 * second page, recreated while its link check still runs, must still show the sheet. The static
 * backend is shared by every test here and closed after the last one.
 */
package com.ralvonex.share_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.share_receiver.ui.SaveToCollectionBottomSheet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/** A link shared from another app is saved into the signed-in traveller's collection. */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiverActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The host property is built from the port the backend reports, so the app's API calls
        // reach this backend and not a real server.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property after the class keeps later test classes from calling a backend
        // that is already closed.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times. Each round moves the main looper on by 100 ms of virtual time and
        // sleeps 50 ms of real time so that background threads can finish. In all that is about 15
        // s of real time and 30 s of looper time before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The check runs once more after the loop, so a condition met in the last round passes,
        // and a timeout fails with the given message.
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void sharedLinkIsSavedIntoTheChosenCollection() throws Exception {
        Store store = backend.store;
        // The user, the session token and the collection are made directly in the backend's store,
        // so the app finds them through its API.
        Store.User user = store.register("share.test@example.com", "password123");
        String token = store.openSession(user);
        Store.Collection trip = store.createCollection(user, "Tokyo trip");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-share-test");
        // The account service is looked up through the router by name. Signing in with the store's
        // token makes the app's later requests come from this user.
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);

        // The link sits between other words, so the page has to pull the link out of the text. The
        // later check expects only the bare link to be stored.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this https://www.instagram.com/p/abc123/ so nice");
        ShareReceiverActivity page = Robolectric.buildActivity(ShareReceiverActivity.class, send).setup().get();

        waitFor("the save sheet never opened", () -> page.getSupportFragmentManager().findFragmentByTag(SaveToCollectionBottomSheet.TAG) != null);
        SaveToCollectionBottomSheet sheet = (SaveToCollectionBottomSheet) page.getSupportFragmentManager().findFragmentByTag(SaveToCollectionBottomSheet.TAG);
        View root = sheet.requireView();
        RecyclerView list = root.findViewById(R.id.rv_collections);
        // Row 0 is "all favourites"; the account's collections follow it.
        waitFor("the collections never loaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand at 1080 by 1920 so that it makes view holders.
        // Without a layout, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        row.itemView.performClick();
        // Runs what the row click posted on the main thread, so the choice is made before save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.btn_save).performClick();

        // The save goes out over the network off the main thread, so the test polls the store's
        // collection until the link shows up.
        waitFor("the link was never saved", () -> !trip.links.isEmpty());
        assertEquals("https://www.instagram.com/p/abc123/", trip.links.get(0));
        // The link must also be in the user's saved links, not only in the collection.
        assertTrue(user.savedLinks.contains("https://www.instagram.com/p/abc123/"));
        // Saving the same link again is a duplicate: the backend holds it.
        assertFalse(store.saveLink(user, trip.id, "https://www.instagram.com/p/abc123/"));

        // A page turned (recreated, as on rotation) while its link check still runs checks the link again and
        // shows its sheet, instead of staying open with nothing shown.
        ActivityController<ShareReceiverActivity> turning = Robolectric.buildActivity(ShareReceiverActivity.class, send)
                .create().start().postCreate(null).resume();
        // recreate() is called right after resume, while the first instance's link check may still
        // be running.
        turning.recreate();
        ShareReceiverActivity turned = turning.get();
        waitFor("the turned page never showed a sheet",
                () -> turned.getSupportFragmentManager().findFragmentByTag(SaveToCollectionBottomSheet.TAG) != null);
    }
}
