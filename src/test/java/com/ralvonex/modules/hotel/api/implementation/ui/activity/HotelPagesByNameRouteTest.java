/*
 * Starts a shared backend and points the API host property at it, then opens pages through the
 * router by name and checks which activity each recorded intent names. Each startPage is followed
 * by a main-looper idle and one getNextStartedActivity call, which takes that intent off
 * Robolectric's record, so a later check never reads an earlier intent. The vertical filter and
 * the city search are built into real activities so their views can be inspected, and the city
 * list is polled until its text appears. For the date filter, the params the router reads back
 * from the intent are compared with those handed in.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.api.external.param.HotelApiCitySearchParams;
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams;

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
import java.util.List;

import backend.Backend;

/**
 * The hotel pages open their filter pages by name (the vertical page's schedule row, the city search, the
 * list's filter bar call KRouter.startPage with "hotel_date_filter", "hotel_city_search", ...). Each name reaches its
 * page, and the date filter gets the stay the caller handed over. The city search lists the cities with hotels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelPagesByNameRouteTest {

    /**
     * Created once before the test and closed once after it; every page in the test talks to it.
     */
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

    private static void texts(View v, List<String> out) {
        // Here a hidden view ends the walk, so nothing inside a hidden container is collected. A
        // failure text that is no longer shown therefore cannot trip the assertFalse below.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void filterPagesOpenedByNameReachTheirActivitiesWithTheirStartParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each row pairs a route name with the fully qualified class name it must start, which is
        // the same form the intent's component reports.
        String[][] routes = {
                {"hotel_city_search", HotelApiSearchCityActivity.class.getName()},
                {"hotel_person_and_room_filter", HotelApiPersonAndRoomFilterActivity.class.getName()},
                {"hotel_vertical_filter", HotelVerticalFilterActivity.class.getName()},
        };
        for (String[] route : routes) {
            KRouter.get().startPage(StartPageConfig.with(app, route[0]).build());
            // Runs any work the router queued on the main looper before the recorded intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent removes it from the record, so the next route cannot be matched
            // against this one's start.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(route[0] + " opened nothing", opened);
            assertEquals(route[0], route[1], opened.getComponent().getClassName());
            if (route[0].equals("hotel_vertical_filter")) {
                // opened by its name alone, with no filters handed over, it shows its confirm button
                Activity filter = Robolectric.buildActivity(HotelVerticalFilterActivity.class, opened).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
                // isShown is true only if the button and every one of its ancestors are visible
                // and attached.
                assertTrue(filter.findViewById(R.id.confirm_container).isShown());
            }
        }

        // The city search, opened as the hotel list opens it, lists the cities with hotels and no failure text above them.
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_city_search").startParam(new HotelApiCitySearchParams(null, "Hotel Vertical Page")).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken right after the start, the same way as in the loop above, so the
        // activity is built from the city search's own intent.
        Activity search = Robolectric.buildActivity(HotelApiSearchCityActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        String city = "Tokyo";
        List<String> shown = new ArrayList<>();
        // The list is cleared each round so it reflects the current screen, not earlier states
        // such as a loading or failure text. Each round idles 100 ms of looper time and sleeps 50
        // ms, for at most 300 rounds.
        for (int i = 0; i < 300 && !shown.contains(city); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(search.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains(city));
        // Since texts skips hidden views, this fails only if the failure text is still visible at
        // the end.
        assertFalse(shown.toString(), shown.contains(app.getString(R.string.common_loadview_failed)));
        // its search field says what to type there
        TextView input = search.findViewById(R.id.search_input);
        // getWidth stays 0 until a layout pass, so this checks that the field was laid out with
        // space, not merely attached.
        assertTrue(input.isShown() && input.getWidth() > 0);
        assertFalse("the search field has no hint", input.getHint() == null || input.getHint().toString().isBlank());

        HotelApiDateFilterStartParams stay = new HotelApiDateFilterStartParams("2026-12-20", "2026-12-23", 28, 1);
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_date_filter").startParam(stay).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("hotel_date_filter opened nothing", opened);
        assertEquals(HotelApiDateFilterActivity.class.getName(), opened.getComponent().getClassName());
        // assertEquals compares with equals, so the stay read back from the intent must equal the
        // one passed to startParam.
        assertEquals(stay, KRouter.get().getStartParam(opened));
    }
}
