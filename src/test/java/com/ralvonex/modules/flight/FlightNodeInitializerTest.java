/*
 * Checks that a flight search link ends with the Flutter engine's navigator channel receiving a
 * route push that carries the link's query values. The test swaps in its own handler on the shared
 * engine's Dart executor to capture method calls. It then opens the link through Cable and idles
 * the main looper so the started intent is recorded, and starts the Flutter host activity from
 * that intent so the route push is sent. The handler has to be in place before the host activity
 * starts, or the push would not be recorded.
 */
package com.ralvonex.modules.flight;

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

/** A flight search link opens the Flutter flight search result page with the link's search. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class FlightNodeInitializerTest {

    @Test
    public void flightSearchLinkOpensTheFlutterSearchResult() {
        Application app = RuntimeEnvironment.getApplication(); // its start set up the engine, the navigator and Cable
        WorkManager.getInstance(app);
        Robolectric.buildActivity(Activity.class).setup(); // the native page the link is opened from
        // Stand in for the Dart side of the navigator channel: record the routes native pushes.
        List<MethodCall> toDart = new ArrayList<>();
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor();
        dart.setMessageHandler("astronomia", (message, reply) -> {
            toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
            // Each call gets an empty reply, so the native side's pending result completes rather
            // than waiting.
            reply.reply(null);
        });

        Cable.get().openExternal(app, "https://www.travel-site.example/flights-hk/search?departure=HKG&arrival=NRT&date=2027-03-01");
        // Runs the main thread's posted work so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opened no page", opened);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup().visible();
        // Runs the work the host activity posts on becoming visible, which is where the push to
        // Dart goes out.
        shadowOf(Looper.getMainLooper()).idle();

        MethodCall push = null;
        // Keeps the last matching call, so if several pushes were recorded, the final route is the
        // one checked.
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = call;
        assertNotNull("no route reached the Flutter side: " + toDart, push);
        // The codec decodes the call's arguments as a map; the class-level suppression covers this
        // unchecked cast.
        Map<String, Object> args = (Map<String, Object>) push.arguments;
        assertEquals("dravoro-flutter://flights/search_result", args.get("routeName"));
        Map<String, Object> params = (Map<String, Object>) args.get("arguments");
        // The nested map carries each query parameter of the link under its own name, e.g.
        // departure=HKG gives "HKG".
        assertEquals("HKG", params.get("departure"));
        assertEquals("NRT", params.get("arrival"));
        assertEquals("2027-03-01", params.get("date"));
    }
}
