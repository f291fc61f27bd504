/*
 * Follows a web sign-in link under Robolectric from Cable.openExternal to the Flutter side. The
 * link must start the Flutter host activity, and once that activity is set up, a pushFromNative
 * call must carry the Flutter login route and the link's invite code. The test registers a handler
 * for the astronomia channel on the shared engine and records each method call it receives, so the
 * route can be read back afterwards.
 */
package com.dravoro.router.generate;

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

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** The web sign-in link reaches the sign-in page through the login route the router table registers. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class DravoroRouterInitializerTest {

    /** The web sign-in link opens the Flutter sign-in page through the login route's interceptor. */
    @Test
    public void signInLinkOpensTheSignInPage() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Robolectric.buildActivity(Activity.class).setup(); // the page the link is opened from
        List<MethodCall> toDart = new ArrayList<>();
        // Each message is decoded with the standard method codec and answered with null, so the
        // sending side gets a reply.
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine()
                .getDartExecutor().setMessageHandler("astronomia", (message, reply) -> {
                    toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
                    reply.reply(null);
                });

        Cable.get().openExternal(app, "https://www.tripsite.example/signin?invite_code=FRIEND7");
        // Idling the main looper runs any work openExternal left queued on the main thread before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the sign-in link opened no page", opened);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        // Setting the activity up from the started intent and idling again lets it hand its route
        // to the Flutter side.
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        MethodCall push = null;
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = call;
        assertNotNull("no route reached the Flutter side: " + toDart, push);
        Map<String, Object> args = (Map<String, Object>) push.arguments;
        assertEquals("dravoro-flutter://account/login", args.get("routeName"));
        // The invite_code query parameter of the link arrives in the nested arguments map.
        assertEquals("FRIEND7", ((Map<String, Object>) args.get("arguments")).get("invite_code"));
    }
}
