/*
 * Clears the stored history, saves a keyword containing a comma and then a plain one, and reads
 * the list back. The context holders and MMKV are set up before any SearchBiz call.
 */
package com.ralvonex.biz;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchBizTest {

    /** A searched keyword with a comma stays one entry after a later search. */
    @Test
    public void aKeywordWithACommaStaysOneEntry() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        SearchBiz.clearSearchHistory(app);
        SearchBiz.saveSearchHistory("Tokyo, Japan", app);
        SearchBiz.saveSearchHistory("Osaka", app);
        // The newest search comes first, and "Tokyo, Japan" must come back whole rather than split
        // at its comma.
        assertEquals(Arrays.asList("Osaka", "Tokyo, Japan"), SearchBiz.getSearchHistoryList(app));
    }
}
