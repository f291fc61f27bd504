package com.ralvonex.flutter.cable.visualvoice;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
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

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VisualVoiceNodeInitializerTest {

    @Test
    public void visualVoiceLinkOpensTheVoiceBotCall() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        // The node is registered between the clear and initTree, so the tree built next is the one
        // the link is parsed against.
        new VisualVoiceNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        Map<String, String> routes = new HashMap<>();
        // The listener is set before openExternal, and the assertion runs right after it, so the
        // test relies on the parse result being reported during the open call.
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                // A link that never completes its parse leaves no entry, so routes.get returns
                // null and the assertion fails.
                routes.put(url, innerRoute);
            }
        });
        Cable.get().openExternal(app, "dravoro://visual_voice");
        assertEquals("dravoro-flutter://im/voice_bot_call", routes.get("dravoro://visual_voice"));
    }
}
