/*
 * Opens the Europe-rail and China-rail entrance activities against a local backend and collects a
 * reason for each one that fails. open() builds, sets up and shows a page, then drains the main
 * looper. It returns null if some added fragment's view is shown and the activity is not
 * finishing; otherwise it returns a reason, and an exception is reduced to its innermost cause.
 * The backend is started once per class and its address is published in a system property. After
 * the two pages are checked, the Europe page is recreated and its loaded fragments are counted.
 */
package com.ralvonex.europe_rail.entrance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import com.ralvonex.modules.china_rail.entrance.view.ChinaRailEntranceActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The native Europe-rail and China-rail entrance pages (opened from rail order rows and event pages) come up
 * with their entrance fragment showing: each host page must be of the base-activity generation its fragment attaches to.
 */
@RunWith(RobolectricTestRunner.class)
public class RailEntranceActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 is passed, and the actual address is read back through baseUrl() rather than
        // assumed.
        backend = Backend.start(0);
        // Set in the class setup, so it is in place before any page is built.
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend closes, so no later class sees a dead address.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /** Null when the page came up and shows its fragment, else what went wrong. */
    private static String open(Application app, Class<? extends FragmentActivity> page) {
        try {
            FragmentActivity a = Robolectric.buildActivity(page, new Intent(app, page)).setup().visible().get();
            // Runs posted fragment transactions, so getFragments() sees the entrance fragment.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The first shown fragment decides the result; a page that shows content but is
                // finishing still counts as a failure.
                if (f.isAdded() && f.getView() != null && f.getView().isShown()) return a.isFinishing() ? "closed itself" : null;
            }
            return "no content shown";
        } catch (RuntimeException e) {
            // Follows getCause() to the end, so the reason names the underlying failure rather
            // than its wrapper.
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            return root.toString();
        }
    }

    @Test
    public void railEntrancePagesComeUpWithTheirSearch() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        List<String> broken = new ArrayList<>();
        Class<?>[] pages = {EuropeRailEntranceActivity.class, ChinaRailEntranceActivity.class};
        for (Class<?> page : pages) {
            // The array's element type is Class<?>, so each entry is cast back to the bound open()
            // needs.
            @SuppressWarnings("unchecked") String why = open(app, (Class<? extends FragmentActivity>) page);
            if (why != null) broken.add(page.getSimpleName() + ": " + why);
        }
        // Both pages are tried before this assertion, so one message lists every page that failed.
        assertTrue(broken.toString(), broken.isEmpty());

        // Recreated (a rotation), the Europe-rail page keeps one entrance fragment.
        ActivityController<EuropeRailEntranceActivity> rail =
                Robolectric.buildActivity(EuropeRailEntranceActivity.class, new Intent(app, EuropeRailEntranceActivity.class)).setup();
        // Recreating simulates a configuration change such as rotation, which restores the saved
        // fragments.
        rail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int entrances = 0;
        for (Fragment f : rail.get().getSupportFragmentManager().getFragments()) if (f.getId() == com.dravoro.R.id.activity_load_fragment) entrances++;
        // Exactly one fragment in the load container means the restored fragment was not joined by
        // a newly added second one.
        assertEquals(1, entrances);
    }
}
