package com.ralvonex.modules.activity_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.adapter.NormalActivityDetailAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.Backend;

/**
 * Job 35: the native activity detail page opens on its route for an activity, loads its detail and shows it in the
 * fragment its template picks; an activity that does not exist gets the server's message instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return value.get();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static ActivityDetailActivity open(String activityId) {
        Application app = RuntimeEnvironment.getApplication();
        Cable.get().openInternal(app, "dravoro-native://experience/activity_detail", Map.of("activity_id", activityId));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the activity detail route opened no page", opened);
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDetailActivity.class, opened).setup().visible().get();
    }

    @Test
    public void detailPageShowsTheActivityInItsTemplatesFragment() throws Exception {
        ActivityDetailActivity page = open("1002");
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        assertTrue(String.valueOf(shown), shown instanceof NormalActivityDetailFragment); // template 2, a tour
        List<String> seen = await(() -> {
            List<String> out = new ArrayList<>();
            if (shown.getView() != null) texts(shown.getView(), out);
            return out.contains("Mount Fuji Day Tour from Tokyo") ? out : null;
        });
        assertNotNull("the page never showed the activity", seen);
        assertTrue(seen.toString(), seen.contains("Lake Kawaguchi and Oshino Hakkai"));

        // An activity the server does not know: its message, and no detail.
        ActivityDetailActivity missing = open("9999");
        List<String> said = await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                List<String> out = new ArrayList<>();
                if (d.isShowing()) texts(d.getWindow().getDecorView(), out);
                if (out.stream().anyMatch(s -> s.contains("Activity 9999 does not exist"))) return out;
            }
            return null;
        });
        assertNotNull("no message for a missing activity", said);
        assertNull(missing.getSupportFragmentManager().findFragmentById(R.id.contentFl));

        packageOptionsListEachPackage(); // one app a JVM: one test method
    }

    /** The package options list each of the activity's packages. */
    private static void packageOptionsListEachPackage() throws Exception {
        ActivityDetailActivity page = open("1001"); // two packages
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        RecyclerView list = await(() -> shown.getView() == null ? null : shown.getView().findViewById(R.id.recyclerView));
        List<String> seen = await(() -> {
            list.scrollToPosition(((NormalActivityDetailAdapter) list.getAdapter()).getPackagePosition());
            View nested = list.findViewById(R.id.activity_recyclerview);
            List<String> out = new ArrayList<>();
            if (nested != null) texts(nested, out);
            return out.contains("Afternoon Passport") ? out : null;
        });
        assertNotNull("the page drew no package", seen);
        assertTrue(seen.toString(), seen.contains("1-Day Passport"));
    }
}
