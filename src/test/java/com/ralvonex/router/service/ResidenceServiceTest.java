/*
 * Drives the residence/update function route through Cable and checks three effects: the country
 * code stored under "residence_key" in the common key-value cache, an UpdateResidenceSuccessEvent
 * on the default EventBus, and the account's residence and mobile. setUp resets Cable and then
 * registers only the residence and account info service routes. It also subscribes an Events
 * collector, which tearDown unregisters.
 */
package com.ralvonex.router.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.base.business.account.residence.event.UpdateResidenceSuccessEvent;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.dravoro.router.generate.handler.ServiceRouterInitHandler_com_dravoro_account_implementation_router_service_AccountInfoService;
import com.dravoro.router.generate.handler.ServiceRouterInitHandler_com_ralvonex_router_service_ResidenceService;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs with a plain android.app.Application instead of the app's own, so only setUp builds the
 * state the routes use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResidenceServiceTest {

    public static class Events {
        final List<UpdateResidenceSuccessEvent> got = new ArrayList<>();

        @Subscribe
        public void on(UpdateResidenceSuccessEvent e) {
            got.add(e);
        }
    }

    private Application app;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        // The two service routes as Cable.init registers them from the generated handlers.
        ServiceRouterInitHandler_com_ralvonex_router_service_ResidenceService.init();
        // Both routes are registered after clearRoutersAndConfig, so each test starts with just
        // these two.
        ServiceRouterInitHandler_com_dravoro_account_implementation_router_service_AccountInfoService.init();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide, and without this it would keep this instance and
        // deliver to it in later tests.
        EventBus.getDefault().unregister(events);
    }

    private static Map<String, Object> params(String... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads key and value pairs: params("a", "1", "b", "2") gives {a=1, b=2}. An odd count
        // throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static UserInfoBean.UserInfo account() {
        // The account is fetched fresh each time, so the asserts see the service's current state.
        return KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo();
    }

    @Test
    public void residenceUpdateFromFlutterStoresItAndTellsTheAccount() {
        Cable.get().call("dravoro-func://residence/update",
                params("countryCode", "JP", "areaCode", "81", "countryName", "Japan", "phoneNumber", "9012345678"), null);

        assertEquals("JP", CommonKvCache.getInstance(app).getString("residence_key", ""));
        assertEquals(1, events.got.size());
        assertEquals("JP", events.got.get(0).mResidenceUpdateInfo.confirmedResidence);
        assertEquals("9012345678", events.got.get(0).mResidenceUpdateInfo.phoneNumber);
        assertEquals("Japan", events.got.get(0).mResidenceUpdateInfo.countryName);
        assertEquals("JP", account().confirmed_residence);
        // Area code and number are joined with a hyphen: "81" and "9012345678" give
        // "81-9012345678".
        assertEquals("81-9012345678", account().mobile);
    }

    @Test
    public void absentCodeOrHalfAPhoneChangesNothingStored() {
        Cable.get().call("dravoro-func://residence/update",
                params("countryCode", "JP", "areaCode", "81", "phoneNumber", "9012345678"), null);
        // The second call has no countryCode and no areaCode, only a number. The asserts below
        // show the stored code and mobile from the first call staying as they were.
        Cable.get().call("dravoro-func://residence/update", params("phoneNumber", "5550000"), null);

        assertEquals("JP", CommonKvCache.getInstance(app).getString("residence_key", ""));
        assertEquals("JP", account().confirmed_residence);
        assertEquals("81-9012345678", account().mobile);
        assertEquals(2, events.got.size());                 // the event still goes out, with an empty code
        assertEquals("", events.got.get(1).mResidenceUpdateInfo.confirmedResidence);
    }

    // Query values of the service URL reach the service together with the params.
    @Test
    public void queryValuesOfTheServiceUrlReachTheService() {
        Cable.get().call("dravoro-func://residence/update?countryCode=JP",
                params("areaCode", "81", "countryName", "Japan", "phoneNumber", "9012345678"), null);

        // The params map has no countryCode, so the stored "JP" can only have come from the URL's
        // query.
        assertEquals("JP", CommonKvCache.getInstance(app).getString("residence_key", ""));
        assertEquals("JP", events.got.get(0).mResidenceUpdateInfo.confirmedResidence);
    }
}
