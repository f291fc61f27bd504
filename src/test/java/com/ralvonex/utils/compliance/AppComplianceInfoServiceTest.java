/*
 * Checks when the mainland privacy dialog is needed and whether personal data is withheld, for a
 * "cn" and a "global" package. market() sets the MARKET_REGION meta-data and clears the
 * MarketManager singleton, so the next lookup reads the new region. The key-value stores keep
 * their flags between the two market() calls within the single test method.
 */
package com.ralvonex.utils.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.market.MarketManager;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppComplianceInfoServiceTest {

    private Application app;

    /** The package's market, as the manifest's MARKET_REGION meta-data gives it. */
    private void market(String region) throws Exception {
        // Context holders and MMKV are set up before any key-value cache is used; the caches below
        // read through them.
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        Bundle meta = new Bundle();
        meta.putString("MARKET_REGION", region);
        // The Robolectric shadow lets the test write meta-data straight into the package's
        // ApplicationInfo.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // Clearing the singleton after changing the meta-data makes MarketManager read the region
        // again.
        resetMarket();
    }

    @After
    public void resetMarket() throws Exception {
        // The static "instance" field is set to null by reflection, so the next test or market()
        // call builds a fresh MarketManager.
        Field f = MarketManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void cnPackageAsksOnceAndWithholdsPersonalInfoUntilAccepted() throws Exception {
        market("cn");
        // With the flag false the dialog counts as not yet shown, so the first check must ask.
        CommonKvCache.getInstance(app).putBoolean(CommonKvCache.HAVE_SHOW_MAINLAND_SECURITY, false);
        AppComplianceInfoService service = AppComplianceInfoService.getInstance();
        assertTrue(service.needShowMainlandPrivacyDialog(app));
        // Before acceptance the device id is an empty string and the network operator null.
        assertEquals("", service.getDeviceId(app));
        assertEquals(null, service.getNetworkOperator(app));
        // Accepting the dialog makes later checks stop asking and lets personal info be read.
        AppComplianceInfoService.markAcceptedMainlandPrivacyDialog(app);
        assertFalse(service.needShowMainlandPrivacyDialog(app));
        assertTrue(service.canGetPersonalInfo());

        // A global package never asks, unless the test switch forces it once.
        market("global");
        assertFalse(service.needShowMainlandPrivacyDialog(app));
        assertTrue(service.canGetPersonalInfo());
        // The test switch makes even a global package ask.
        TestKvCache.getInstance(app).putBoolean(TestKvCache.MAINLAND_CHINA_PRIVACY_ENABLED, true);
        assertTrue(service.needShowMainlandPrivacyDialog(app));
        AppComplianceInfoService.markAcceptedMainlandPrivacyDialog(app);
        // Accepting again turns the switched-on dialog off.
        assertFalse(service.needShowMainlandPrivacyDialog(app));
    }
}
