package com.dravoro.cs_flutter.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.ReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** Job: a Flutter page hands a route to the host on the platform router channel, and the host opens its native page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformNavigationRouteChannelTest {

    private final List<Object> replies = new ArrayList<>();

    /** What the Dart side sends on the channel to have the host open path. */
    private void route(String path, Map<String, Object> params) {
        Map<String, Object> args = new HashMap<>();
        args.put("path", path);
        args.put("params", params);
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor();
        dart.send("com.dravoro.platform/platform/router", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("route", args)),
                reply -> replies.add(StandardMethodCodec.INSTANCE.decodeEnvelope(reply)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routesFromFlutterOpenTheirNativePages() {
        Application app = RuntimeEnvironment.getApplication(); // its start set up the engine and its channels
        WorkManager.getInstance(app);
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class).setup().visible(); // the Flutter page on top

        route("dravoro://go_all_reviews", Map.of("activity_id", 2002));
        Intent reviews = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("2002", ParamsUtilsKt.getPageStartParams(reviews).get("activity_id"));

        // a link the app does not know opens the home screen
        route("dravoro://no_such_page", Map.of());
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals(List.of(false, false), replies);
    }
}
