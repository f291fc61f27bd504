/*
 * Starts a local backend once for the class and points the app's API host at it through a system
 * property. The test pushes the scan-code route over the "astronomia" channel and checks that the
 * scanner activity starts with a CommonBarcodeAction in its extras. It then drives that action by
 * hand: onRequest sends raw codes to the backend, which labels them as a web address or as
 * unknown, and onResponse opens the unknown-code page. That page is built and checked for
 * overlapping texts and unusable views.
 */
package com.ralvonex.flutter.navigator.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dravoro.cs_barcode_scanning_external.BarCode;
import com.dravoro.cs_barcode_scanning_external.BarCodeScanningActivity;
import com.dravoro.cs_barcode_scanning_external.action.BarCodeAction;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.ralvonex.barcode_scanning.UnknownBarCodeActivity;
import com.ralvonex.barcode_scanning.action.CommonBarcodeAction;
import com.ralvonex.R;
import com.ralvonex.barcode_scanning.repository.RealBarCode;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** Flutter's scan-code route opens the native scanner, whose action asks the backend what a scanned code is and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeNativeRouteInterceptorTest {

    /**
     * Static because it is shared by the whole class: it is started in startBackend and closed in
     * stopBackend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the backend take any free port, which port() then reports for the host
        // property.
        backend = Backend.start(0);
        // The property has to be in place before the app builds any request, so it is set here,
        // ahead of every test.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared so that classes running later do not reach for a backend that is
        // closed.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    @SuppressWarnings({"unchecked", "deprecation"})
    public void scanRouteOpensTheScannerAndAnUnknownCodeItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // What the Dart side sends on the "astronomia" channel before it pushes a native route.
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("isPushNativeRoute", true);
        // The scan route carries no arguments of its own.
        arguments.put("arguments", null);
        Map<String, Object> call = new HashMap<>();
        call.put("routeName", "dravoro://scan_code_page");
        call.put("arguments", arguments);
        FlutterEngine engine = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine();
        engine.getDartExecutor().send("astronomia", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("intercept", call)), null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent scanner = shadowOf(app).getNextStartedActivity();
        assertEquals(BarCodeScanningActivity.class.getName(), scanner.getComponent().getClassName());
        // Under this extra key the scanner receives the action it runs on the codes it reads.
        BarCodeAction<RealBarCode> action = scanner.getParcelableExtra("com.dravoro.extra.barcode_action");
        assertTrue(String.valueOf(action), action instanceof CommonBarcodeAction);

        // The scanner hands the codes to the action: the backend tells a web address from an unknown code.
        RealBarCode web = action.onRequest(Collections.singletonList(new BarCode.Raw("https://www.example.com/a?b=1")));
        assertEquals(new RealBarCode.WebUrl("https://www.example.com/a?b=1"), web);
        RealBarCode unknown = action.onRequest(Collections.singletonList(new BarCode.Raw("4006381333931")));
        assertTrue(String.valueOf(unknown), unknown instanceof RealBarCode.Unknown);
        // Given the top activity, onResponse starts the page for the unknown code, carrying the
        // code in the content extra.
        action.onResponse(top, unknown);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UnknownBarCodeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("4006381333931", page.getStringExtra("com.ralvonex.extra.content"));
        // what the user sees: the code and the tips apart, the back icon with a size
        UnknownBarCodeActivity unknownPage = Robolectric.buildActivity(UnknownBarCodeActivity.class, page).setup().visible().get();
        List<String> overlaps = ScreenCheck.overlappingTexts(unknownPage.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // A null result means ScreenCheck found nothing that makes the view unusable.
        assertNull(ScreenCheck.unusable(unknownPage.findViewById(R.id.back)));
        assertNull(ScreenCheck.unusable(unknownPage.findViewById(R.id.content)));
    }
}
