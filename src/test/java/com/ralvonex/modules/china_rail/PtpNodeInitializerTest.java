/*
 * Checks end to end under Robolectric that a rail search URL opened through the router starts the
 * Flutter host activity and pushes the point-to-point search result route with the product id,
 * stations and path. The test replaces the Dart side of the navigator channel on the app's Flutter
 * engine with a handler that decodes and records each method call. It opens the URL, starts the
 * host activity from the captured intent and idles the looper. It then reads the last
 * pushFromNative call and its nested argument map.
 */
package com.ralvonex.modules.china_rail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** A rail search link opens the Flutter point-to-point search result page for that product and route. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class PtpNodeInitializerTest {

    @Test
    public void railSearchLinkOpensTheFlutterPtpSearchResult() {
        Application app = RuntimeEnvironment.getApplication(); // its start set up the engine, the navigator and Cable
        WorkManager.getInstance(app);
        Robolectric.buildActivity(Activity.class).setup(); // the native page the link is opened from
        // Stand in for the Dart side of the navigator channel: record the routes native pushes.
        List<MethodCall> toDart = new ArrayList<>();
        // Messages that native code sends on this engine's astronomia channel pass through its
        // Dart executor, where the handler below takes the place of Dart.
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor();
        dart.setMessageHandler("astronomia", (message, reply) -> {
            // Each binary message is decoded with the standard method codec into a method name and
            // arguments, and kept in arrival order.
            toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
            // Each recorded call is answered with an empty result.
            reply.reply(null);
        });

        Cable.get().openExternal(app, "https://www.travel-site.example/rails-15/search?from=Seoul&to=Busan");
        // Idling runs the work the open posted, so the started intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opened no page", opened);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        // The push is looked for only after the host activity is set up and made visible and the
        // looper is idled again.
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        MethodCall push = null;
        // If several pushFromNative calls arrive, the last one is the one checked.
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = call;
        assertNotNull("no route reached the Flutter side: " + toDart, push);
        Map<String, Object> args = (Map<String, Object>) push.arguments;
        assertEquals("dravoro-flutter://ptp/search_result", args.get("routeName"));
        // The page parameters sit in a map nested under the arguments key.
        Map<String, Object> params = (Map<String, Object>) args.get("arguments");
        assertEquals("15", params.get("product_id"));
        assertEquals("Seoul", params.get("from"));
        assertEquals("Busan", params.get("to"));
        // rails-15 in the path yields product_id 15, and the whole path without host or query is
        // passed on as entrance_path.
        assertEquals("/rails-15/search", params.get("entrance_path"));
    }
}
