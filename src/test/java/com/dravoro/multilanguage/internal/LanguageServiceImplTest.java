/*
 * Checks that the language service moves a stored en_US symbol to en_BS only on its first start,
 * so an en_US the user picks afterwards survives the next start. The service comes from KRouter,
 * and the symbol is written and read back through LanguageKvCache around each initLanguage call.
 */
package com.dravoro.multilanguage.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.KLanguageService;
import com.dravoro.multilanguage.internal.cache.LanguageKvCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageServiceImplTest {

    @Test
    public void englishVariantPickedAfterTheOneTimeMigrationSurvivesTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The app context holder and the MMKV store under the app's files directory are set up
        // before the service and the cache are fetched.
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        KLanguageService service = KRouter.get().getService(KLanguageService.class, "KLanguageService");
        LanguageKvCache cache = LanguageKvCache.Companion.getInstance(app);

        cache.setCurrentLanguageSymbol("en_US");
        service.initLanguage(app, null);                 // first start moves the old en_US to en_BS
        assertEquals("en_BS", cache.getCurrentLanguageSymbol());

        cache.setCurrentLanguageSymbol("en_US");         // the user then picks en_US again
        service.initLanguage(app, null);                 // next start
        assertEquals("en_US", cache.getCurrentLanguageSymbol());
    }
}
