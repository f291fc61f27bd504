/*
 * Starts a local backend once for the class and points the app's API host at it through a system
 * property. The test then checks three things. The reservation activity comes up showing a visible
 * fragment without finishing. Recreating it leaves exactly one FnbReservationFragment2. The
 * date-selection activity, started with no open days and a chosen date, shows that date's year,
 * month and selected day. open() turns each failure into a message instead of throwing, so every
 * listed page is tried before one assertion reports them together.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;


import com.ralvonex.modules.fnb_module.external.param.FnbReservationSelectDatePageStartParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.Backend;

/** The table-reservation page comes up with its reservation form (the fragment binds its layout before it fills it). */
@RunWith(RobolectricTestRunner.class)
public class FnbReservationFragment2Test {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // The address comes from the started backend, so the app uses whatever port it ended up
        // on; it is cleared after the class so later classes in the same JVM do not inherit it.
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /** Null when the page came up and shows its fragment, else what went wrong. */
    private static String open(Application app, Class<? extends FragmentActivity> page) {
        try {
            FragmentActivity a = Robolectric.buildActivity(page, new Intent(app, page)).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A page counts as up only when some added fragment has a view that is shown, and
                // a finishing activity is reported as "closed itself" even then.
                if (f.isAdded() && f.getView() != null && f.getView().isShown()) return a.isFinishing() ? "closed itself" : null;
            }
            return "no content shown";
        } catch (RuntimeException e) {
            // Walks to the innermost cause, so an exception chain A caused by B caused by C is
            // reported as C.
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            return root.toString();
        }
    }

    @Test
    public void reservationPageComesUpWithItsForm() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        List<String> broken = new ArrayList<>();
        Class<?>[] pages = {FnbReservationActivity.class};
        for (Class<?> page : pages) {
            // The cast is unchecked because the array is typed Class<?>; every entry must be a
            // FragmentActivity subclass or open() fails inside Robolectric.
            @SuppressWarnings("unchecked") String why = open(app, (Class<? extends FragmentActivity>) page);
            if (why != null) broken.add(page.getSimpleName() + ": " + why);
        }
        // The message lists each broken page as "SimpleName: reason".
        assertTrue(broken.toString(), broken.isEmpty());

        // Turning the phone brings the reservation page back with one form, not a second one over it.
        ActivityController<FnbReservationActivity> turned =
                Robolectric.buildActivity(FnbReservationActivity.class, new Intent(app, FnbReservationActivity.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity from its saved state. A fragment restored by
        // the fragment manager plus a freshly added one would count 2 below.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int forms = 0;
        // Counts by type across every fragment the manager holds, whether or not it is shown.
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) if (f instanceof FnbReservationFragment2) forms++;
        assertEquals("reservation forms after turning", 1, forms);

        // With no open day left, the calendar opens on the month of the day already chosen, that day marked.
        java.time.LocalDate chosen = java.time.LocalDate.now().plusMonths(3);
        // The empty set means no open days, and the chosen date is passed as LocalDate.toString's
        // ISO yyyy-MM-dd text.
        Intent pick = new Intent(app, FnbReservationSelectDateActivity.class)
                .putExtra("fnb_page_start_param_key", new FnbReservationSelectDatePageStartParams(new HashSet<>(), chosen.toString()));
        FnbReservationSelectDateActivity calendarPage = Robolectric.buildActivity(FnbReservationSelectDateActivity.class, pick).setup().visible().get();
        // Comparing one composed string makes a failure show all three values at once.
        // getMonthValue is 1-based, so a chosen day in July expects calendar month 7.
        assertEquals(chosen.getYear() + "-" + chosen.getMonthValue() + " " + chosen,
                calendarPage.calendar.getCalendarYear() + "-" + calendarPage.calendar.getCalendarMonth() + " " + calendarPage.calendar.getSingleSelectDay());
    }
}
