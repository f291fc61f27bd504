package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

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
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * The review list route opens the review page, which shows the activity's reviews as the backend pages them, headed
 * by the photo strip when its reviews have photos; the place review route shows the reviews of the place's activities, and
 * an unknown place ends in the list's failed state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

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

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void reviewListShowsTheFirstPageOfTheActivitysReviews() throws Exception {
        // What the backend holds for activity 1001, first page, read directly.
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(backend.baseUrl() + "v1/usrcsrv/activities/1001/reviews?limit=10&page=1")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        List<String> authors = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("item")) {
            authors.add(e.getAsJsonObject().get("author").getAsString());
        }
        assertFalse(authors.isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        List<View> rows = new ArrayList<>();
        ReviewActivity page = open(app, "dravoro-native://consume_platform/review_list", "activity_id", "1001", rows);
        List<String> shown = new ArrayList<>();
        for (View row : rows) texts(row, shown);
        List<String> shownAuthors = new ArrayList<>(shown);
        shownAuthors.retainAll(authors);
        assertEquals(shown.toString(), authors, shownAuthors);
        // Each review shows its words and its stars, the bar filled to the stars given (here and on a place's list)
        assertEquals(List.of("Aiko: Great day, short queues. 5.0", "Ben: Fun but crowded. 4.0", "Chen: Too many people. 2.0"), reviewsShown(rows));
        // the activity's reviews have photos (images/show): the photo strip heads the list
        assertNotNull(rows.get(0).findViewById(R.id.tv_reviews_image));
        // An activity's strip shows its all / with photos tabs, not the gallery tab beside them
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_gallery).getVisibility());
        // The strip's tabs, and "Filter" and "Sort", stand apart on the screen, not run together ("FilterSort").
        for (int[] pair : new int[][] {{R.id.tv_reviews_all, R.id.tv_reviews_image}, {R.id.filter_tv, R.id.sort_tv}}) {
            Rect a = new Rect(), b = new Rect();
            assertTrue(page.findViewById(pair[0]).getGlobalVisibleRect(a) && page.findViewById(pair[1]).getGlobalVisibleRect(b));
            assertTrue(a + " then " + b, b.left > a.right);
        }

        // A place's reviews: those of the activities there (Marina Bay: Gardens by the Bay), no photo strip.
        rows.clear();
        open(app, "dravoro-native://consume_platform/poi_review_list", "poi_id", "802", rows);
        List<String> place = new ArrayList<>();
        for (View row : rows) texts(row, place);
        assertTrue(place.toString(), place.contains("Dana") && place.contains("Eli") && !place.contains("Aiko"));
        assertEquals(List.of("Dana: The Cloud Forest waterfall is stunning. 5.0", "Eli: Nice, but the Flower Dome was busy. 3.0"), reviewsShown(rows));
        assertNull(rows.get(0).findViewById(R.id.tv_reviews_image));

        // A place the backend does not know: the list ends in its failed state.
        page = open(app, "dravoro-native://consume_platform/poi_review_list", "poi_id", "899", rows);
        assertEquals(2, page.reviewListFragment.loadingView.getLoadMode());
    }

    /** Each review row's name, words and filled stars. */
    private static List<String> reviewsShown(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            if (row.findViewById(R.id.rating) == null) continue;
            out.add(((TextView) row.findViewById(R.id.name)).getText() + ": " + ((TextView) row.findViewById(R.id.content)).getText() + " "
                    + ((com.iarcuschin.simpleratingbar.SimpleRatingBar) row.findViewById(R.id.rating)).getRating());
        }
        return out;
    }

    /** Opens the route with one parameter and waits for its review list; its rows, as the list binds them, go to rows. */
    private static ReviewActivity open(Application app, String route, String key, String value, List<View> rows) throws InterruptedException {
        Cable.get().openInternal(app, route, Collections.singletonMap(key, value));
        Intent opened = shadowOf(app).getNextStartedActivity();
        ReviewActivity page = Robolectric.buildActivity(ReviewActivity.class, opened).setup().visible().get();
        RecyclerView list = null;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            list = page.reviewListFragment == null || page.reviewListFragment.getView() == null ? null
                    : findList(page.reviewListFragment.getView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    || page.reviewListFragment != null && page.reviewListFragment.loadingView != null
                    && page.reviewListFragment.loadingView.getLoadMode() == 2) break;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return page;
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
