/*
 * Checks that both entry points of ActivityServiceImpl push the activity-detail redirect through
 * the Cable router, carrying the activity id and the inline-render flag as read at call time.
 * Context holders, MMKV and a fresh Cable tree are set up first, and a lifecycle listener records
 * each push's Flutter url together with a copy of its parameters.
 */
package com.ralvonex.modules.activity_detail.external;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityServiceImplTest {

    /**
     * Instance fields; JUnit creates a new instance for each test, so both lists start empty.
     */
    private final List<String> pushed = new ArrayList<>();
    private final List<Map<String, Object>> pushedParams = new ArrayList<>();

    @Test
    public void openingAnActivityPushesTheFlutterDetailRedirectWithTheHeldInlineRenderFlag() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // The configuration is set, then old routers are cleared and the tree is built, all before
        // the service is used.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        Cable.get().initTree();
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidStartFlutterPush(String url, String flutterUrl, Map<String, ?> params) {
                pushed.add(flutterUrl);
                // Copied, so the record keeps the parameters as they stood at push time.
                pushedParams.add(new HashMap<>(params));
            }
        });
        ActivityServiceImpl service = new ActivityServiceImpl();

        service.goSpecificActivity(app, "123");
        assertEquals("dravoro-flutter://experience/activity_detail_redirect", pushed.get(0));
        assertEquals("123", pushedParams.get(0).get("activity_id"));
        // Nothing has been stored yet, and the flag reads true.
        assertEquals(true, pushedParams.get(0).get("aid_inline_render"));

        // The app config turned inline rendering off.
        ConfigKvCache.getInstance(app).putBoolean(ConfigKvCache.AID_INLINE_RENDER, false);
        // Runs after the put, so it must see false; index 1 assumes each call pushes exactly once.
        service.goSpecificActivityForYSim(app, "8985200000000000001", "456");
        assertEquals("dravoro-flutter://experience/activity_detail_redirect", pushed.get(1));
        assertEquals("456", pushedParams.get(1).get("activity_id"));
        assertEquals(false, pushedParams.get(1).get("aid_inline_render"));
        assertEquals(false, pushedParams.get(1).get("scroll_package"));
    }
}
