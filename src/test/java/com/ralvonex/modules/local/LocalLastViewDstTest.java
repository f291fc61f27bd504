/*
 * Saves a LocalLastViewDst whose i18n_map is never set into LocalKvCache under the
 * last-viewed-destination key and reads it back. It checks that the id survives and that the map
 * reads back empty.
 */
package com.ralvonex.modules.local;

import static org.junit.Assert.assertEquals;

import com.dravoro.base_platform.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalLastViewDstTest {

    @Test
    public void aCityWithoutNamesIsStoredAsTheLastViewedDestination() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The app context holder and MMKV, rooted at a kv_cache folder in the app's files
        // directory, are both set up before any LocalKvCache call.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        LocalLastViewDst city = new LocalLastViewDst();
        city.dravoro_area_type = 0;
        city.dravoro_id = 1207;

        // Opening a city whose data carries no names crashed the app when it was saved as the last viewed one
        LocalKvCache.getInstance().putParcelable(LocalKvCache.LOCAL_LAST_VIEW_DESTINATION_KEY, city);
        LocalLastViewDst stored = LocalKvCache.getInstance().getParcelable(LocalKvCache.LOCAL_LAST_VIEW_DESTINATION_KEY, LocalLastViewDst.class, null);
        assertEquals(1207, stored.dravoro_id);
        // The saved object never had a map set, yet an empty map rather than null is expected
        // back.
        assertEquals(0, stored.i18n_map.size());
    }
}
