/*
 * Saves a search history of three entries joined by "##" through EuropeSearchBiz, where the middle
 * entry has no toPlace. It then reads the history back and expects the two complete entries in
 * their stored order.
 */
package com.ralvonex.europe_rail.entrance.biz;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EuropeSearchBizTest {

    // One stored entry without a destination station must not hide the entries after it.
    @Test
    public void entryWithoutStationSkipsOnlyThatEntry() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        EuropeSearchBiz biz = new EuropeSearchBiz(10);
        // Paris–Rome, then Bern with only a fromPlace, then Wien–Prag.
        biz.saveSearchHistory("{\"fromPlace\":{\"ruid\":\"paris\"},\"toPlace\":{\"ruid\":\"rome\"}}"
                + "##{\"fromPlace\":{\"ruid\":\"bern\"}}"
                + "##{\"fromPlace\":{\"ruid\":\"wien\"},\"toPlace\":{\"ruid\":\"prag\"}}", app);

        ArrayList<EuropeSearchBiz.DoublePlaceSearchBean> history = biz.getSearchRecord(app);
        // Three stored entries minus the Bern one leave two.
        assertEquals(2, history.size());
        // Wien at index 1 shows that reading continued past the skipped entry and kept the order.
        assertEquals("wien", history.get(1).fromPlace.ruid);
    }
}
