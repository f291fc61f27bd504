/*
 * Registers only the membership initializer's routes in the Cable router, then opens value-pack
 * links through it. For each link it checks which inner route the link resolves to and which
 * parameters it passes. A lifecycle listener records each parse result into two maps keyed by
 * link, which open reads back. The listener is set before any link is opened.
 */
package com.ralvonex.modules.membership;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MembershipNodeInitializerTest {

    /**
     * Holds the inner route and a parameter copy for each opened link, filled by the listener.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens url as an outside link and fails unless it resolved to expectedRoute. It returns the
     * recorded parameters, or null when the parse gave none.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void valuePackLinksOpenTheMembershipPages() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new MembershipNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // The parameters are copied into a new map so the recorded values stay as they
                // were at parse time.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The activity id comes from the number at the start of the last path segment, so
        // 321-city-pass gives 321.
        assertEquals("321", open("https://www.travel-site.example/value-pack/321-city-pass", "dravoro-flutter://membership_pack/detail_page").get("activity_id"));
        Map<String, Object> booking = open("https://www.travel-site-cn.example/value-pack/order-details?booking_ref_no=BR1&order_no=O2", "dravoro-flutter://membership_pack/booking_detail");
        assertEquals("BR1", booking.get("booking_ref_no"));
        assertEquals("O2", booking.get("order_no"));
        // A link in the app's own scheme reaches the same detail page, with its id passed on as
        // activity_id.
        assertEquals("5", open("dravoro://value-pack?id=5", "dravoro-flutter://membership_pack/detail_page").get("activity_id"));
        Map<String, Object> list = open("dravoro://value-pack/pack_list?benefit_type=3", "dravoro-flutter://membership_pack/membership_pack_list");
        assertEquals("3", list.get("benefit_type"));
        // A parameter that is absent from the link comes through as an empty string, not null.
        assertEquals("", list.get("booking_ref_no"));
    }
}
