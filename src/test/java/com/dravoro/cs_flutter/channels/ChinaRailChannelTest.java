/*
 * Drives a Robolectric app through opening the China-rail passenger page for a result, then sends
 * setPassengerResult on the rail channel of the engine registered under astronomia_engine_id, as
 * the Dart page would. The host must reply true and finish the page with the passenger JSON as its
 * result. The steps depend on their order: the engine comes from the application start, and the
 * page must be set up before the call reaches it.
 */
package com.dravoro.cs_flutter.channels;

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
import com.ralvonex.modules.china_rail.book.view.ChinaRailManagePassengerInfoActivity;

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

/** Job: the China-rail passenger page (Flutter) hands the passenger it saved back to the page that opened it. */
@RunWith(RobolectricTestRunner.class)
public class ChinaRailChannelTest {

    @Test
    public void passengerPageResultReachesItsHostPage() {
        Application app = RuntimeEnvironment.getApplication(); // its start set up the engine and its channels
        WorkManager.getInstance(app);
        Activity booking = Robolectric.buildActivity(Activity.class).setup().get();
        ChinaRailManagePassengerInfoActivity.startForResult(booking, "Passenger", "adult");
        // Runs queued main-thread work so that any started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The start can be recorded on the application or on the opening activity, depending on
        // which context launched it, so both are checked.
        if (opened == null) opened = shadowOf(booking).getNextStartedActivity();
        assertNotNull("the passenger page did not open", opened);
        // The host page is built from the captured intent, so it gets the same extras that
        // startForResult put in.
        FlutterAdd2AppHostFlutterActivity passengerPage =
                Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // what the Dart passenger page sends when the traveller saves an edited passenger
        Map<String, Object> args = new HashMap<>();
        args.put("isUpdate", true);
        args.put("passenger_info", "{\"first_name\":\"Mei\",\"last_name\":\"Lin\"}");
        List<Object> replies = new ArrayList<>();
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor();
        // A null reply means no handler answered on the channel; it is recorded as a text marker,
        // so the equality check below shows that case instead of failing on null.
        dart.send("com.dravoro.rail/chinaRail", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("setPassengerResult", args)),
                reply -> replies.add(reply == null ? "no answer" : StandardMethodCodec.INSTANCE.decodeEnvelope(reply)));
        shadowOf(Looper.getMainLooper()).idle();

        // The handler must answer true exactly once; a second reply or the marker would change
        // this list.
        assertEquals(List.of(true), replies);
        // The result code must match the value the page sets for a saved passenger, and the
        // passenger JSON must pass through unchanged.
        assertEquals(0x2c, shadowOf(passengerPage).getResultCode());
        assertEquals("{\"first_name\":\"Mei\",\"last_name\":\"Lin\"}", shadowOf(passengerPage).getResultIntent().getStringExtra("passenger_info"));
    }
}
