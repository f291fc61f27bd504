package com.ralvonex.flutter.bridgeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.ReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** A Flutter page's push of a native route reaches the app's route interceptors, which open the native page. */
@RunWith(RobolectricTestRunner.class)
public class FlutterAdd2AppDeepLinkHandlerImplTest {

    /** What the Dart side sends on the "astronomia" channel before it pushes a route. */
    private static void dartIntercept(String routeName, boolean nativeRoute, Map<String, Object> args) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("isPushNativeRoute", nativeRoute);
        arguments.put("arguments", args);
        Map<String, Object> call = new HashMap<>();
        call.put("routeName", routeName);
        call.put("arguments", arguments);
        FlutterEngine engine = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine();
        engine.getDartExecutor().send("astronomia", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("intercept", call)), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeRoutesFromFlutterOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication(); // its start set up the engine and the navigator
        Robolectric.buildActivity(Activity.class).setup(); // the page on top of the stack

        dartIntercept("dravoro://go_all_reviews", true, Map.of("activity_id", 1001));
        Intent reviews = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1001", ParamsUtilsKt.getPageStartParams(reviews).get("activity_id"));

        // A route Flutter keeps for itself opens nothing native.
        dartIntercept("dravoro://go_all_reviews", false, Map.of("activity_id", 1001));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A native route no interceptor before it takes falls to the last one, the deep-link manager,
        // which knows no such link and opens the home screen.
        dartIntercept("dravoro://no_such_page", true, Map.of("poi_id", 7));
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("Home", fallback.getStringExtra("intent_data_tab_index"));
    }
}
