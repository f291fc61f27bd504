package com.ralvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dravoro.logminer.bean.LogAppReq;
import com.dravoro.logminer.http.HttpService;
import com.dravoro.logminer.upload.LogDbUploader;
import com.dravoro.shell.DravoroShellApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/**
 * The program starts as on a phone: Robolectric creates the Application the manifest names, the launcher
 * activity comes up through it, and each activity the start opens in turn is brought up until the first
 * screen stays. The README's start command runs this test and reads the screen it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void launcherComesUpThroughTheProgramsOwnApplication() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DravoroShellApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        Activity screen = main.get();
        // follow what the start opens (the splash page on a cold start): bring each page up and, when it
        // closes, hand its result back to the page that asked for it, as the system does, until a screen stays
        for (int i = 0; i < 5; i++) {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next == null || next.intent.getComponent() == null) break;
            Activity opened = bringUp(next.intent);
            if (opened == null) break;
            if (!opened.isFinishing()) {
                screen = opened;
                continue;
            }
            shadowOf(screen).receiveResult(next.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
            ShadowLooper.idleMainLooper();
            if (screen == main.get() && main.get().isDestroyed()) break;
            screen = main.get();
        }
        String shown = describe(screen);
        System.out.println(shown);
        // the launcher page stays, now holding the main Flutter tabs
        assertTrue(shown, screen instanceof MainActivity && !screen.isFinishing());
        assertTrue(shown, shown.contains("FlutterView"));

        // the in-house log upload builds its request with the app's version (the manifest named none)
        okhttp3.Request upload = HttpService.createService(LogDbUploader.Apis.class)
                .uploadLog(backend.baseUrl() + "v2/frontlogsrv/log/app", LogAppReq.newBuilder().build()).execute().raw().request();
        assertEquals(BuildConfig.VERSION_NAME, upload.header("Dravoro-App-Version"));
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), upload.header("Dravoro-App-Version-Code"));
    }

    @SuppressWarnings("unchecked")
    private static Activity bringUp(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The activity, then each shown text and control of its window, one a line, indented by depth. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("First screen: ").append(activity.getClass().getName())
                .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        boolean control = view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
        if (!text.isEmpty() || control || depth == 1 || view.getClass().getName().startsWith("io.flutter")) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID && view.getResources() != null) {
                try {
                    out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // an id made in code has no name
                }
            }
            if (!text.isEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (control) out.append(" [control]");
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }
}
