/*
 * Opens the table-reservation route through the app's router while standing in for the Dart side
 * of the "astronomia" channel, recording each pushFromNative call and its reply handle by route
 * name. The test checks that the Flutter host activity starts and pushes the login route carrying
 * the reservation's activity_id, and that nothing else has started yet. It then answers that held
 * reply with a success envelope and checks that the reservation activity starts with the same
 * parameters. The two maps are the state shared between the channel handler and the assertions.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;
import com.dravoro.router.util.ParamsUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * A signed-out traveller who opens the table reservation is sent to sign in first (the Flutter
 * sign-in page, with the reservation's parameters); the reservation page opens only when sign-in succeeds.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class FnbReservationActivityTest {

    @Test
    public void reservationOpensOnlyAfterSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Called only for its side effect of setting up WorkManager for the application; the
        // returned instance is not used.
        WorkManager.getInstance(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Stand in for the Dart side of the navigator channel: hold each pushed route's answer.
        Map<String, MethodCall> pushed = new HashMap<>();
        Map<String, BinaryMessenger.BinaryReply> answers = new HashMap<>();
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor();
        // The handler is registered before the route is opened, so pushes made while the host
        // activity comes up are caught.
        dart.setMessageHandler("astronomia", (message, reply) -> {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
            // Other methods get an immediate null reply, and only pushFromNative calls are
            // recorded.
            if (!"pushFromNative".equals(call.method)) { reply.reply(null); return; }
            // Keyed by route name, so a second push to the same route would replace the earlier
            // call and reply.
            String route = (String) ((Map<String, Object>) call.arguments).get("routeName");
            pushed.put(route, call);
            // The reply is kept unanswered, so the login push stays pending until the test answers
            // it below.
            answers.put(route, reply);
        });

        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", "5501");
        params.put("people", 2);
        Cable.get().openInternal(from, "dravoro-native://fnb/reservation", params);
        // Runs the work the router posted to the main looper before the test asks which activity
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so the later assertNull only sees activities
        // started after this one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("neither sign-in nor the reservation opened", opened);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        // The host activity must be created and visible before it pushes its route; the idle that
        // follows delivers that push to the handler.
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MethodCall login = pushed.get("dravoro-flutter://account/login");
        assertNotNull("sign-in was not asked for: " + pushed.keySet(), login);
        // The page parameters sit under "arguments" inside the call's argument map, and "5501"
        // must arrive unchanged as a string.
        assertEquals("5501", ((Map<String, Object>) ((Map<String, Object>) login.arguments).get("arguments")).get("activity_id"));
        assertNull("the reservation opened before sign-in", shadowOf(app).getNextStartedActivity());

        // The sign-in page closes reporting success.
        answers.get("dravoro-flutter://account/login").reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(true));
        // Idling delivers the success reply so the code waiting on the login result can start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reservation = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reservation did not open after sign-in", reservation);
        assertEquals(FnbReservationActivity.class.getName(), reservation.getComponent().getClassName());
        assertEquals("5501", ParamsUtilsKt.getPageStartParams(reservation).get("activity_id"));
    }
}
