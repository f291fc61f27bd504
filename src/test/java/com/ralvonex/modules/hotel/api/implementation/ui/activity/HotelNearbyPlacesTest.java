/*
 * Starts a backend with port argument 0 and points the API host property at the port it reports,
 * then drives the hotel detail page and the nearby map view model against it. The page is opened
 * through the router, and the intent Robolectric recorded is replayed into a real activity. Its
 * texts are gathered by scrolling the list one position at a time and walking the window's view
 * tree. Each wait loop alternates main-looper idling with a real sleep until the expected text or
 * state appears, giving up after 300 rounds.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.dravoro.hotel_external.param.HotelDetailPageStartParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

/**
 * Hotel maps: a hotel's page lists the places near it, and its nearby map's data groups them by kind (restaurants, then
 * hotels, nearest first); a hotel the backend does not hold gives the map its failure state.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelNearbyPlacesTest {

    /**
     * Shared by the whole class: it is created once before the test and closed once after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The URL below is built from backend.port(), not from the 0 passed here, so the host
        // property follows whatever port the backend reports.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend closes, so it does not outlive this class in
        // the same JVM.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * The visibility check applies only to TextViews: a hidden ViewGroup is still descended, so
     * visible texts under a hidden parent are still collected.
     */
    private static void texts(View v, Set<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * A RecyclerView only binds rows near the viewport, so each position is scrolled to and the
     * window is walked again. The LinkedHashSet drops repeated texts and keeps the order they were
     * first seen. If the adapter is not set yet, the count is 0 and the set stays empty.
     */
    private static Set<String> shown(Activity page) {
        Set<String> out = new LinkedHashSet<>();
        RecyclerView list = page.findViewById(com.dravoro.R.id.recycler_view);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            // Idling runs the scroll's layout pass, so the newly bound row's views exist before
            // the tree is read.
            shadowOf(Looper.getMainLooper()).idle();
            texts(page.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * One wait round: 100 ms of looper time runs posted and delayed main-thread work, then 50 ms
     * of real time lets work on other threads progress. At 300 rounds that is at most 15 s of real
     * sleep.
     */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    @Test
    public void hotelPageAndNearbyMapListThePlacesNearTheHotel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // Check-in five days after today and check-out one day later keep the stay in the future
        // whenever the test runs; for example, run on day D it gives D+5 to D+6.
        LocalDate in = LocalDate.now().plusDays(5);
        HotelRoomFilter stay = new HotelRoomFilter(in.toString(), in.plusDays(1).toString(), 1, 2, 0, List.of());
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_detail")
                .startParam(new HotelDetailPageStartParams(501L, stay, false, "Others", "")).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the start is only recorded. The intent is taken back here so the page
        // is built with the start params the router put in it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(HotelDetailPageActivity.class, opened).setup().visible().get();
        Set<String> shown = Set.of();
        // The loop stops once the ramen bar appears or after 300 rounds. The set from the last
        // round is kept, so a failing assertion prints what the page showed.
        for (int i = 0; i < 300 && !shown.stream().anyMatch(s -> s.contains("Shinjuku Ramen Yokocho")); i++) {
            settle();
            shown = shown(page);
        }
        assertTrue("the ramen bar 1 km from the hotel: " + shown, shown.stream().anyMatch(s -> s.contains("Shinjuku Ramen Yokocho")));
        // This check runs only once the ramen bar is shown, so the sushi bar's absence is judged
        // on a loaded list, not an empty one.
        assertTrue("not the sushi bar 7 km away: " + shown, shown.stream().noneMatch(s -> s.contains("Sushi Kanda Omakase")));

        // The view model is built directly, without the activity, and its LiveData values are read
        // with getValue and no observer.
        HotelNearByMapPageActivity.NearByMapViewModel map = new HotelNearByMapPageActivity.NearByMapViewModel();
        map.loadData("521");
        // If the data never comes, the loading state is put into the failure message instead.
        for (int i = 0; i < 300 && map.getNearByCategoryInfoList().getValue() == null; i++) settle();
        assertNotNull("no nearby data: " + map.getLoadingState().getValue(), map.getNearByCategoryInfoList().getValue());
        List<String> kinds = new ArrayList<>(), places = new ArrayList<>();
        for (HotelNearByMapPageActivity.NearByCategoryInfo c : map.getNearByCategoryInfoList().getValue()) {
            kinds.add(c.getCategoryName());
            for (HotelNearByMapPageActivity.NearByInfo p : c.getNearByInfoList()) places.add(p.getBasicInfo().getName());
        }
        // Both checks compare lists, so order counts: restaurants must come before hotels, and the
        // flattened places must follow each category's own order.
        assertEquals(List.of("Restaurants", "Hotels"), kinds);
        assertEquals(List.of("Marina Chilli Crab", "Chinatown Dim Sum House", "Chinatown Heritage Hotel"), places);

        HotelNearByMapPageActivity.NearByMapViewModel unknown = new HotelNearByMapPageActivity.NearByMapViewModel();
        unknown.loadData("599");
        // For hotel 599 the loop waits for a Failure loading state rather than for data, so it
        // does not run all 300 rounds just because the list stays null.
        for (int i = 0; i < 300 && !(unknown.getLoadingState().getValue() instanceof HotelNearByMapPageActivity.NearByMapViewModel.LoadingState.Failure); i++) settle();
        assertTrue(String.valueOf(unknown.getLoadingState().getValue()),
                unknown.getLoadingState().getValue() instanceof HotelNearByMapPageActivity.NearByMapViewModel.LoadingState.Failure);
    }
}
