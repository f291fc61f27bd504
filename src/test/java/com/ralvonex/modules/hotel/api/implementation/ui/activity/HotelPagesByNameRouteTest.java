package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 63: the hotel pages open their filter pages by name (the vertical page's schedule row, the city search, the
 * list's filter bar call KRouter.startPage with "hotel_date_filter", "hotel_city_search", ...). Each name reaches its
 * page, and the date filter gets the stay the caller handed over.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPagesByNameRouteTest {

    @Test
    public void filterPagesOpenedByNameReachTheirActivitiesWithTheirStartParams() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] routes = {
                {"hotel_city_search", HotelApiSearchCityActivity.class.getName()},
                {"hotel_person_and_room_filter", HotelApiPersonAndRoomFilterActivity.class.getName()},
                {"hotel_vertical_filter", HotelVerticalFilterActivity.class.getName()},
        };
        for (String[] route : routes) {
            KRouter.get().startPage(StartPageConfig.with(app, route[0]).build());
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(route[0] + " opened nothing", opened);
            assertEquals(route[0], route[1], opened.getComponent().getClassName());
        }

        HotelApiDateFilterStartParams stay = new HotelApiDateFilterStartParams("2026-12-20", "2026-12-23", 28, 1);
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_date_filter").startParam(stay).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("hotel_date_filter opened nothing", opened);
        assertEquals(HotelApiDateFilterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(stay, KRouter.get().getStartParam(opened));
    }
}
