/*
 * Checks the older wishlist page against a local backend. Two wishes are stored for a new user,
 * and the page is opened through the dravoro-native wishlist route. Every adapter row is built so
 * its visible texts can be searched for both titles. Clicking the heart on the row showing the
 * first title must leave the backend's wishlist with one entry, id 2001. The final checks read the
 * backend, not the page.
 */
package com.ralvonex.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Legacy wishlist: the wishlist route lists the traveller's wishes; tapping a card's heart takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Reads the wishlist straight from the backend with the token; it is used both for polling
     * after the click and for the final check.
     */
    private static JsonObject wishes(String token) throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/wishlist"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    private static void texts(View v, List<String> out) {
        // Visibility is checked only on each TextView, so text inside a hidden container is still
        // collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void wishlistShowsTheWishesAndTheHeartRemovesOne() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("wishes@example.com", "password123");
        String token = store.openSession(user);
        store.wish(user, 2001, true);
        store.wish(user, 1001, true);

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-wishes");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // openInternal resolves the route and starts the page from the application, so the intent
        // is taken from the application's shadow.
        Cable.get().openInternal(app, "dravoro-native://account/wishlist", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        WishListActivity page = Robolectric.buildActivity(WishListActivity.class, opened).setup().visible().get();
        // Waits until the list has an adapter, at most 300 rounds.
        for (int i = 0; i < 300 && page.listView.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        ListAdapter adapter = page.listView.getAdapter();
        List<String> titles = new ArrayList<>();
        View disneyHeart = null;
        // getView with a null convertView inflates a fresh row for each position, so every row is
        // checked without scrolling; if no row shows the title, the assertion below fails before
        // the click is tried.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, page.listView);
            List<String> shown = new ArrayList<>();
            texts(row, shown);
            titles.addAll(shown);
            if (shown.contains("Tokyo Disneyland Ticket")) disneyHeart = row.findViewById(R.id.activity_ibtn_wish);
        }
        assertTrue(titles.toString(), titles.contains("Tokyo Disneyland Ticket") && titles.contains("Gardens by the Bay Ticket"));

        disneyHeart.performClick();
        // Each round makes a fresh HTTP call and stops once the total reads 1.
        for (int i = 0; i < 300 && wishes(token).get("my_wishlist_total").getAsInt() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        JsonObject left = wishes(token);
        assertEquals(1, left.get("my_wishlist_total").getAsInt());
        // The one wish left must be 2001, so the click removed 1001 and not the other.
        assertEquals(2001, left.getAsJsonArray("my").get(0).getAsJsonObject().get("id").getAsInt());
    }
}
