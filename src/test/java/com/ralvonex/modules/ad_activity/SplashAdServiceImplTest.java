/*
 * Checks the router's splash-ad service, which decides whether a splash advert may play and which
 * cached advert files to keep. playSplashAd is probed with the stored config and a play record
 * under AdActivity.PLAY_CACHE_KEY. The config's time window, whether its file is on disk and its
 * repeat interval are each varied in turn. Cleanup is checked against the folder listing, and the
 * file-path helpers against an address with no extension. setUp must run first: the MMKV
 * initialise call prepares the key-value store, which ConfigKvCache reads.
 */
package com.ralvonex.modules.ad_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.modules.ad_activity.model.AdPlayCacheBean;
import com.ralvonex.modules.ad_activity.model.SplashVideo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashAdServiceImplTest {

    private static final String VIDEO = "https://cdn.example.com/ad/v1.mp4";
    private static final String IMAGE = "https://cdn.example.com/ad/v1.jpg";
    private Application app;
    private ISplashAdService service;
    /**
     * Epoch seconds, the unit the advert windows and play records use below.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // As the splash interceptor and AdActivity reach it: the router's default splash-ad service.
        service = KRouter.get().getService(ISplashAdService.class, ISplashAdService.KEY_DEFAULT_IMPL);
    }

    /**
     * Builds an advert with the shared video and image addresses; start and end are epoch seconds
     * and intervalHours is the repeat gap in hours.
     */
    private SplashVideo ad(String id, long start, long end, int intervalHours) {
        return new SplashVideo(id, VIDEO, 0, IMAGE, "dravoro://home", "Go",
                String.valueOf(start), String.valueOf(end), intervalHours, 3, null);
    }

    /**
     * Creates an empty file where the service maps the address. createNewFile returns false if the
     * file exists, so the assertion fails when an address is cached twice in one test.
     */
    private void cache(String url) throws Exception {
        File f = new File(service.getFilePath(app, url));
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
    }

    @Test
    public void adPlaysOnlyWhenCachedInItsWindowAndNotShownWithinItsInterval() throws Exception {
        assertFalse(service.playSplashAd(app));                       // no ad config
        service.setAdConfig(app, ad("a1", now - 60, now + 600, 2));
        assertFalse(service.playSplashAd(app));                       // nothing downloaded
        cache(VIDEO);
        assertTrue(service.playSplashAd(app));                        // never shown
        ConfigKvCache kv = ConfigKvCache.getInstance(app);
        // Records a1 as shown 3600 s ago, which is less than its 2 h interval of 7200 s.
        kv.putParcelable(AdActivity.PLAY_CACHE_KEY, new AdPlayCacheBean("a1", now - 3600));
        assertFalse(service.playSplashAd(app));                       // shown 1 h ago, interval 2 h
        // 2 × 3600 + 5 = 7205 s ago, just past the 7200 s interval, so the advert may play again.
        kv.putParcelable(AdActivity.PLAY_CACHE_KEY, new AdPlayCacheBean("a1", now - 2 * 3600 - 5));
        assertTrue(service.playSplashAd(app));
        kv.putParcelable(AdActivity.PLAY_CACHE_KEY, new AdPlayCacheBean("a0", now));
        assertTrue(service.playSplashAd(app));                        // another ad was shown
        // A window that ended 60 s ago.
        service.setAdConfig(app, ad("a1", now - 600, now - 60, 0));
        assertFalse(service.playSplashAd(app));                       // expired
        // A window that opens 60 s from now.
        service.setAdConfig(app, ad("a1", now + 60, now + 600, 0));
        assertFalse(service.playSplashAd(app));                       // not started
    }

    @Test
    public void expiredCacheCleanupKeepsOnlyTheCurrentAdsFiles() throws Exception {
        cache(VIDEO);
        cache(IMAGE);
        cache("https://cdn.example.com/ad/old.mp4");
        // The current advert names VIDEO and IMAGE, so old.mp4 is the only file no config refers
        // to.
        service.setAdConfig(app, ad("a1", now, now + 600, 0));
        service.deleteExpiredCache(app);
        String[] left = new File(service.getFolderPath(app)).list();
        Arrays.sort(left);
        // Files are compared by the names getFileName gives, sorted, since list() has no set
        // order.
        String[] want = {service.getFileName(VIDEO), service.getFileName(IMAGE)};
        Arrays.sort(want);
        assertEquals(Arrays.asList(want), Arrays.asList(left));
        // With no config, nothing is current, so cleanup empties the folder. The folder itself is
        // left, as list() returns an empty array rather than null.
        service.clearAdConfig(app);
        service.deleteExpiredCache(app);
        assertEquals(0, new File(service.getFolderPath(app)).list().length);
    }

    @Test
    public void adFromAddressWithoutDotInItsLastSegmentIsKeptInTheAdFolder() {
        // The advert's address has no file extension
        String url = "https://cdn.example.com/ad/video";
        // The file for an address whose last segment has no dot still lands directly in the advert
        // folder.
        assertEquals(new File(service.getFolderPath(app)), new File(service.getFilePath(app, url)).getParentFile());
    }
}
