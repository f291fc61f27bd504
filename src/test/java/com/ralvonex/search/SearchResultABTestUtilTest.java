/*
 * Calls SearchResultABTestUtil.intentSearchResultPage and captures the Flutter route and params it
 * pushes, through a temporary Cable lifecycle listener. Cable.get() is shared, so the earlier
 * listener and configuration are saved first and put back in finally, even when the call throws.
 */
package com.ralvonex.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.router.Cable;
import com.dravoro.router.ICableConfiguration;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.init.CableConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** Job: a search opened for a place hands that place to the search result page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultABTestUtilTest {

    @Test
    public void resultPageOpensWithTheLocationAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> pushed = new HashMap<>();
        KLCableLifecycleListener before = Cable.get().lifecycleListener();
        ICableConfiguration configBefore = Cable.get().getCableConfiguration();
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidStartFlutterPush(String url, String flutterUrl, Map<String, ?> params) {
                // The route is put into the same map as the params, so a param named "route" would
                // replace it.
                pushed.put("route", flutterUrl);
                pushed.putAll(params);
            }
        });
        try {
            // Only the query "disney" and the location "Tokyo" are checked among these arguments.
            SearchResultABTestUtil.intentSearchResultPage(app, "disney", "", "", 0, "", "Tokyo", "1");
        } finally {
            Cable.get().setLifecycleListener(before);
            Cable.get().setCableConfiguration(configBefore);
        }
        assertEquals("dravoro-flutter://search/search_result", pushed.get("route"));
        assertEquals("disney", pushed.get("query"));
        assertEquals("Tokyo", pushed.get("location"));
    }
}
