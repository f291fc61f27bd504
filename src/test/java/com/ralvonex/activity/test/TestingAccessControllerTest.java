/*
 * Checks the gate on test pages: on the online API host they open only after a verification
 * stamped within the last seven days, while on a test host they open with no verification at all.
 */
package com.ralvonex.activity.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestingAccessControllerTest {

    @Test
    public void onlineTestPagesNeedAVerificationFromTheLastSevenDays() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        TestKvCache kv = TestKvCache.getInstance(app);
        DefaultBaseUrlManager urls = DefaultBaseUrlManager.getInstance();

        urls.setSelectedBaseUrlIndex(DefaultBaseUrlManager.API_ONLINE_INDEX);
        assertFalse(TestingAccessController.isAccessible(app));
        TestingAccessController.markAsAccessible(app);
        assertTrue(TestingAccessController.isAccessible(app));
        // Eight days back is past the seven-day window, so access ends though a stamp is stored;
        // the L on the last factor makes the millisecond product a long.
        kv.putLong(TestKvCache.INTERNAL_TEST_PAGE_PRE_VERIFIED_TIMESTAMP, System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        assertFalse(TestingAccessController.isAccessible(app));

        // Off the online host no verification is asked for.
        urls.setSelectedBaseUrlIndex(DefaultBaseUrlManager.API_TEST_3_INDEX);
        // The stale stamp is still stored, so access here comes from the host alone.
        assertTrue(TestingAccessController.isAccessible(app));
    }
}
