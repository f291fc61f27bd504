/*
 * Runs the residence handler under Robolectric against a local test backend and checks which
 * residence it reports and in what order of precedence. setUp builds the app-wide state the
 * handler reads: context holders, an MMKV store, a global market region taken from package
 * meta-data, a dependency container holding the compliance service, and a signed-out account. It
 * then resets the handler's static attempt time and both stored residences. backendWithSimCountry
 * starts the backend, points the URL manager at it and sets the SIM country. The update tests then
 * poll the stored real residence, because the result lands after the triggering call has returned.
 */
package com.ralvonex.user_residence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.di.KDi;
import com.dravoro.market.MarketManager;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.ralvonex.utils.compliance.AppComplianceInfoService;
import com.sankuai.waimai.router.service.ServiceLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserResidenceHandlerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        // The MMKV root must be initialised before any residence cache is read or written, or the
        // caches built below have no store.
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // A global package (MARKET_REGION meta-data), so personal info such as the SIM country may be read.
        Bundle meta = new Bundle();
        meta.putString("MARKET_REGION", "global");
        // Writes the meta-data into Robolectric's own package record for this app, so the app's
        // package manager returns it as if it came from the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        Field market = MarketManager.class.getDeclaredField("instance");
        market.setAccessible(true);
        // Clears the cached market singleton so the next use builds it again from the meta-data
        // set above, not from an earlier test.
        market.set(null, null);
        // As DravoroShellApplication registers it.
        KDi.Companion.init(true);
        // The container can outlive a single test in this process, so the service is registered
        // only when absent rather than twice.
        if (!KDi.getInstance().contains(IAppComplianceInfoService.class)) {
            KDi.getInstance().register(IAppComplianceInfoService.class, AppComplianceInfoService::getInstance);
        }
        signedOutAccount();
        // The handler is a process-wide object: start each test with no attempt made and nothing stored.
        Field last = UserResidenceHandler.class.getDeclaredField("lastUpdateTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
        UserResidenceHandler.clearRealUserResidence();
        UserResidenceHandler.clearMockResidence();
    }

    private Backend backendWithSimCountry(String iso) throws Exception {
        // The SIM state is set to ready along with its country code, so the SIM counts as present
        // and its country can be read.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(iso);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        Backend backend = Backend.start(0);
        DefaultBaseUrlManager urls = DefaultBaseUrlManager.getInstance();
        urls.addApi(backend.baseUrl());
        // The backend's URL is appended last, so index size - 1 selects exactly the entry just
        // added.
        urls.setSelectedBaseUrlIndex(urls.getBaseUrlList().size() - 1);
        return backend;
    }

    /** AccountServiceImpl is not in the build: the test's own signed-out account under its router key (the update and FELogger look it up). */
    private static void signedOutAccount() throws Exception {
        // The proxy answers false to every boolean method, "" to every String method and null to
        // all others, which reads as no signed-in user.
        ServiceLoader.load(IAccountService.class);
        Object account = Proxy.newProxyInstance(IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == String.class ? "" : null);
        ServiceLoader.put(IAccountService.class, IAccountService.SERVICE_KEY, account.getClass(), true);
        // A proxy class has no no-argument constructor, so the ready instance is placed in the
        // loader's singleton map under that class, and lookups return it instead of building one.
        Field singletons = ServiceLoader.class.getDeclaredField("SINGLETONS");
        singletons.setAccessible(true);
        @SuppressWarnings("unchecked") Map<Class<?>, Object> map = (Map<Class<?>, Object>) singletons.get(null);
        map.put(account.getClass(), account);
    }

    private static UserResidence awaitRealResidence() throws InterruptedException {
        // Polls at most 300 times at 100 ms, about 30 s, and returns null if nothing arrived,
        // which then fails the caller's assertEquals.
        for (int i = 0; i < 300 && UserResidenceHandler.getRealUserResidence() == null; i++) Thread.sleep(100);
        return UserResidenceHandler.getRealUserResidence();
    }

    @Test
    public void forcedUpdateStoresTheResidenceTheBackendAssumesFromTheSimCountry() throws Exception {
        try (Backend backend = backendWithSimCountry("jp")) {
            UserResidenceHandler.INSTANCE.tryToUpdate(true);   // as after sign-in or a residence change

            assertEquals(new UserResidence("JP", 1L), awaitRealResidence());
            // get() must now return the freshly stored value rather than a default.
            assertEquals(new UserResidence("JP", 1L), UserResidenceHandler.get());
        }
    }

    @Test
    public void staleStoredResidenceIsServedWhileTheRefreshItTriggersReplacesIt() throws Exception {
        UserResidenceCache cache = new UserResidenceCache();
        cache.set(new UserResidence("SG", 15L));
        // 25 * 3600 * 1000 = 90,000,000 ms back, one hour beyond the validity window, so the entry
        // counts as stale.
        cache.putLong("timestamp", System.currentTimeMillis() - 25 * 3600 * 1000L);   // older than the 24 h validity
        try (Backend backend = backendWithSimCountry("jp")) {
            // The stale entry is still returned at once, and this call is what starts the refresh.
            assertEquals(new UserResidence("SG", 15L), UserResidenceHandler.get());
            // Waits until the stored value stops being the stale one, for at most about 30 s.
            for (int i = 0; i < 300 && new UserResidence("SG", 15L).equals(UserResidenceHandler.getRealUserResidence()); i++) {
                Thread.sleep(100);
            }
            assertEquals(new UserResidence("JP", 1L), UserResidenceHandler.getRealUserResidence());
        }
    }

    @Test
    public void mockThenStoredThenCurrencyDefaultDecideTheResidence() {
        KCurrencyService currency = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        currency.setAppCurrencyKey("GBP");
        assertEquals(new UserResidence("GB", 32L), UserResidenceHandler.getWithoutUpdate());
        currency.setAppCurrencyKey("BRL");                                      // not in the table
        assertEquals(new UserResidence("HK", 2L), UserResidenceHandler.getWithoutUpdate());
        new UserResidenceCache().set(new UserResidence("SG", 15L));
        assertEquals(new UserResidence("SG", 15L), UserResidenceHandler.getWithoutUpdate());
        UserResidenceHandler.setMockResidence("FR", 4L);
        assertEquals(new UserResidence("FR", 4L), UserResidenceHandler.getWithoutUpdate());
        UserResidenceHandler.clearMockResidence();
        assertEquals(new UserResidence("SG", 15L), UserResidenceHandler.getWithoutUpdate());
        UserResidenceHandler.clearRealUserResidence();
        // With the mock and the stored value both cleared, the currency is still BRL, so the
        // fallback returns.
        assertEquals(new UserResidence("HK", 2L), UserResidenceHandler.getWithoutUpdate());
    }
}
