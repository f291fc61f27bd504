/*
 * Opens the car-rental shop map through the app's router, checks that the route started
 * CarRentalDetailMapActivity, and builds that activity from the same intent. It then checks that
 * the page's bottom sheet, with its left tab label and its list, is on screen over the map, and
 * that the show button toggles the sheet's state. The main looper is advanced by a fixed 300 ms
 * after each step, so posted layout work and short animations finish before the next check.
 */
package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;

/** A car's shop map opens on its route with the pick-up and drop-off sheet, which its button folds and unfolds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarRentalDetailMapActivityTest {

    @Test
    public void shopMapOpensWithItsSheet() {
        Application app = RuntimeEnvironment.getApplication();
        // Called only for its side effect, so WorkManager is ready before any page code runs; the
        // returned instance is dropped.
        WorkManager.getInstance(app);
        // The route is opened on the application context, so the started intent lands on the
        // application's shadow, read next; the empty map passes no route parameters.
        Cable.get().openInternal(app, "dravoro-native://car_rental/package_details_map", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the shop map route opened no page", opened);
        assertEquals(CarRentalDetailMapActivity.class.getName(), opened.getComponent().getClassName());
        // visible() attaches the window, without which isShown() below would be false even for
        // laid-out views.
        CarRentalDetailMapActivity page = Robolectric.buildActivity(CarRentalDetailMapActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(page.isFinishing());

        View sheet = page.findViewById(R.id.nearByInfoBottomSheet);
        assertTrue(sheet.isShown() && page.findViewById(R.id.tab_left_tv).isShown() && page.findViewById(R.id.ctRv).isShown());
        // A delta of 0 makes this an exact match on the value ScreenCheck.seeThrough returns.
        assertEquals("the sheet lets the map show", 0, ScreenCheck.seeThrough(sheet), 0);
        // The state is read rather than assumed, so the check holds whatever state the sheet
        // starts in: one click must change it, a second must restore it.
        int before = BottomSheetBehavior.from(sheet).getState();
        page.findViewById(R.id.nearByInfoShowBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int after = BottomSheetBehavior.from(sheet).getState();
        assertNotEquals(before, after);
        page.findViewById(R.id.nearByInfoShowBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before, BottomSheetBehavior.from(sheet).getState());
    }
}
