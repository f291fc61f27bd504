/*
 * Sends the hotel third-party-map route to native code the way Dart does, as an encoded
 * "intercept" call on the engine's "astronomia" channel, and then drains the main looper. A
 * shadow-installed Maps package is the only app the chooser dialog lists. The test binds and
 * clicks that row and then checks the navigation intent it starts. findList searches the dialog's
 * view tree for the list of apps.
 */
package com.ralvonex.flutter.navigator.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.flutter.astronomia.FlutterEngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * On the Flutter hotel detail map, "navigate" asks native for the map-app chooser; choosing the installed
 * map app starts navigation from the traveller's position to the hotel.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class HotelOpenThirdPartyMapNativeRouteInterceptorTest {

    /** What the Dart side sends on the "astronomia" channel before it pushes a native route. */
    private static void dartPushNative(String routeName, Map<String, Object> args) {
        // The route arguments sit under "arguments" next to the isPushNativeRoute flag, and that
        // map sits under "arguments" again, beside routeName.
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("isPushNativeRoute", true);
        arguments.put("arguments", args);
        Map<String, Object> call = new HashMap<>();
        call.put("routeName", routeName);
        call.put("arguments", arguments);
        FlutterEngine engine = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine();
        // No reply callback is given: the test judges the call only by its effects, the dialog and
        // the started activity.
        engine.getDartExecutor().send("astronomia", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("intercept", call)), null);
        // Idling runs the work posted to the main looper, so the dialog exists by the time the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigateFromTheHotelMapOpensTheMapAppToTheHotel() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // The package name goes on both the PackageInfo and its ApplicationInfo, along with a
        // label, so the shadow package manager holds a complete installed app.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.name = "Maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get(); // the page the Flutter map shows on

        Map<String, Object> args = new HashMap<>();
        args.put("end_lat", 35.6595);
        args.put("end_lng", 139.7005);
        args.put("end_name", "Shibuya Stream Excel Hotel");
        // The start coordinates are strings while the end ones are doubles. The expected URL shows
        // origin 35.658, so "35.6580" must go through a numeric conversion before it is formatted.
        args.put("start_lat", "35.6580");
        args.put("start_lng", "139.7016");
        args.put("start_name", "Shibuya Station");
        dartPushNative("dravoro-native://hotels/open_third_party_map", args);

        assertNotNull("no map-app chooser", ShadowDialog.getLatestDialog());
        RecyclerView apps = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        RecyclerView.Adapter adapter = apps.getAdapter();
        // One installed map app gives exactly one row.
        assertEquals(1, adapter.getItemCount());
        // The row is created and bound through the adapter directly, rather than taken from the
        // dialog's laid-out children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(apps, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();

        Intent navigate = shadowOf(app).getNextStartedActivity();
        assertNotNull(navigate);
        assertEquals("com.google.android.apps.maps", navigate.getPackage());
        // The origin comes from start_lat and start_lng, the destination from end_lat and end_lng;
        // neither name appears in the URL.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=35.658,139.7016&destination=35.6595,139.7005", navigate.getDataString());
    }

    // Searches depth first and returns the first RecyclerView it meets, or null if the tree holds
    // none.
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
