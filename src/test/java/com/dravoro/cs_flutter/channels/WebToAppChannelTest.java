package com.dravoro.cs_flutter.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.FeatureIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * On the app's first launch, when the Flutter home page has come up, the host asks it to show the new-user
 * redeem guide; before that, the splash page shows the introduce page with the permissions the app asks for and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class WebToAppChannelTest {

    private static final String CHANNEL = "com.dravoro.platform/web_to_app";

    @Test
    public void firstLaunchAsksTheHomePageForTheRedeemGuide() {
        // The program starts from its launcher; the splash page it opens for its result closes again (its signature
        // check), and the launcher page stays.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the start opened no splash page", splash);
        @SuppressWarnings("unchecked")
        Activity splashPage = Robolectric.buildActivity((Class<? extends Activity>) classOf(splash.intent), splash.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // No permission is granted yet, so the splash page opens the introduce page; its Enter goes on.
        ShadowActivity.IntentForResult intro = shadowOf(splashPage).getNextStartedActivityForResult();
        assertNotNull("the first launch opened no introduce page", intro);
        Activity page = Robolectric.buildActivity(FeatureIntroduceActivity.class, intro.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShownWith(page.findViewById(R.id.location_optional), app.getString(R.string.feature_permission_location));
        assertShownWith(page.findViewById(R.id.sure_click_tv), app.getString(R.string.feature_permission_allow));
        assertShownWith(page.findViewById(R.id.enter_click_tv), app.getString(R.string.feature_enter));
        page.findViewById(R.id.enter_click_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(main).receiveResult(splash.intent, shadowOf(splashPage).getResultCode(), shadowOf(splashPage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The Flutter home page tells the host it is up; what the host then sends on the channel comes to the Dart side.
        DartExecutor dart = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id")
                .getFlutterEngine().getDartExecutor();
        dart.send(CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("did_home_page_init_state", null)), null);
        shadowOf(Looper.getMainLooper()).runOneTask(); // the host handles the call
        List<MethodCall> toDart = new ArrayList<>();
        dart.setMessageHandler(CHANNEL, (message, reply) -> {
            toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
            reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, toDart.size());
        assertEquals("show_redeem_guide_if_needed", toDart.get(0).method);
        Map<?, ?> args = (Map<?, ?>) toDart.get(0).arguments;
        assertTrue(String.valueOf(args), args.containsKey("residence") && args.containsKey("deeplink"));
    }

    private static void assertShownWith(TextView view, String word) {
        assertTrue(word + " is not shown", view.isShown() && view.getHeight() > 0);
        assertEquals(word, view.getText().toString());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
