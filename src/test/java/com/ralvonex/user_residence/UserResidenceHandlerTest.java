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
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // A global package (MARKET_REGION meta-data), so personal info such as the SIM country may be read.
        Bundle meta = new Bundle();
        meta.putString("MARKET_REGION", "global");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        Field market = MarketManager.class.getDeclaredField("instance");
        market.setAccessible(true);
        market.set(null, null);
        // As DravoroShellApplication registers it.
        KDi.Companion.init(true);
        KDi.getInstance().register(IAppComplianceInfoService.class, AppComplianceInfoService::getInstance);
    }

    /** AccountServiceImpl is not in the build: the test's own signed-out account under its router key. */
    private static void signedOutAccount() throws Exception {
        ServiceLoader.load(IAccountService.class);
        Object account = Proxy.newProxyInstance(IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class},
                (p, m, a) -> m.getName().equals("getGlobalId") ? "" : null);
        ServiceLoader.put(IAccountService.class, IAccountService.SERVICE_KEY, account.getClass(), true);
        Field singletons = ServiceLoader.class.getDeclaredField("SINGLETONS");
        singletons.setAccessible(true);
        @SuppressWarnings("unchecked") Map<Class<?>, Object> map = (Map<Class<?>, Object>) singletons.get(null);
        map.put(account.getClass(), account);
    }

    private static UserResidence awaitRealResidence() throws InterruptedException {
        for (int i = 0; i < 100 && UserResidenceHandler.getRealUserResidence() == null; i++) Thread.sleep(100);
        return UserResidenceHandler.getRealUserResidence();
    }

    @Test
    public void forcedUpdateStoresTheResidenceTheBackendAssumesFromTheSimCountry() throws Exception {
        signedOutAccount();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("jp");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        try (Backend backend = Backend.start(0)) {
            DefaultBaseUrlManager urls = DefaultBaseUrlManager.getInstance();
            urls.addApi(backend.baseUrl());
            urls.setSelectedBaseUrlIndex(urls.getBaseUrlList().size() - 1);

            UserResidenceHandler.INSTANCE.tryToUpdate(true);   // as after sign-in or a residence change

            assertEquals(new UserResidence("JP", 1L), awaitRealResidence());
            assertEquals(new UserResidence("JP", 1L), UserResidenceHandler.get());
        }
    }
}
