/*
 * Checks that routes in the generated router table start the right activities. The test sets up
 * the app context, the application container, MMKV and the Cable configuration, clears the router,
 * and registers the table with DravoroRouterInitializer.init. It then opens each route with
 * Cable.openInternal and compares the started activity's class name with the expected one.
 */
package com.dravoro.router.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.cashier_implementation.ui.activity.PaymentSubmitActivity;
import com.dravoro.router.Cable;
import com.ralvonex.activity.SearchActivity;
import com.ralvonex.init.CableConfig;
import com.ralvonex.modules.experience.map.view.ToursMap;
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationFilterActivity;
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalMapActivity;
import com.selrorex.city_introduce.CityIntroduceActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The page routes that the first commit's handlers register, through the router table, open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirstCommitPageRoutesTest {

    @Test
    public void pageRoutesOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        Cable.get().setCableConfiguration(new CableConfig());
        // Router state is cleared before init, so each route checked comes from the table that
        // init registers.
        Cable.get().clearRoutersAndConfig();
        DravoroRouterInitializer.init();
        // Each row pairs a route URI with the activity class it must start.
        Object[][] routes = {
                {"dravoro-native://experience/tours_map_view", ToursMap.class},
                {"dravoro-native://fnb/location_option", FnbLocationFilterActivity.class},
                {"dravoro-native://payment/payment_submit", PaymentSubmitActivity.class},
                {"dravoro-native://search/search_home", SearchActivity.class},
                {"dravoro-native://consume_platform/city/introduce", CityIntroduceActivity.class},
                {"dravoro-native://hotels/hotel_search_list_map_page_v2", HotelVerticalMapActivity.class},
        };
        for (Object[] route : routes) {
            Cable.get().openInternal(app, (String) route[0]);
            // getNextStartedActivity takes the next started intent off Robolectric's queue, so
            // each pass checks only the intent its own route started, and a route that starts
            // nothing gives null.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(route[0] + " opened no page", opened);
            // The route is the failure message, so a wrong mapping names itself.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
        }
    }
}
