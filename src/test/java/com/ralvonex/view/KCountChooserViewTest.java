/*
 * Checks the party-size chooser after its disabled values change. showChooser attaches a new
 * chooser to an activity, calls initValue(1, 4, 1) and drains the main looper so the rows exist
 * before a test touches them. One test disables values and then clears them, and expects all four
 * rows to be enabled. The other taps a row before the looper runs again after a refresh, and
 * expects no change to be reported and the chosen value to stay 1.
 */
package com.ralvonex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The F&B reservation's party-size chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KCountChooserViewTest {

    private KCountChooserView showChooser() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        KCountChooserView chooser = new KCountChooserView(page);
        page.setContentView(chooser);
        // Both tests expect these values to give four rows with 1 chosen.
        chooser.initValue(1, 4, 1);
        // Idling runs the posted layout and adapter work; without it recyclerView would have no
        // children to check or tap.
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    @Test
    public void clearedDisabledValuesCanBeChosenAgain() {
        KCountChooserView chooser = showChooser();
        chooser.setDisableValues(Arrays.asList(2, 3));
        shadowOf(Looper.getMainLooper()).idle();
        // The disabled values are cleared; every row can be chosen again
        chooser.setDisableValues(null);
        // Passing null clears the disabled list, and rows 2 and 3 must come back enabled; the idle
        // lets the refreshed rows lay out before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, chooser.recyclerView.getChildCount());
        for (int i = 0; i < chooser.recyclerView.getChildCount(); i++) {
            assertTrue(chooser.recyclerView.getChildAt(i).isEnabled());
        }
    }

    @Test
    public void tapWhileTheRowsAreRefreshedChoosesNothing() {
        KCountChooserView chooser = showChooser();
        List<Integer> changes = new ArrayList<>();
        chooser.setOnValueChangeListener((previousValue, newValue) -> changes.add(newValue));
        // A row is tapped before the refreshed rows are laid out again; the page does
        // not crash and no value below the range is reported
        chooser.setDisableValues(Arrays.asList(4));
        // No idle runs between setDisableValues and the tap, so the row at index 1 is still a view
        // laid out before the refresh.
        View row = chooser.recyclerView.getChildAt(1);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener adds every newValue it receives, so an empty list means the tap reported
        // nothing.
        assertTrue(changes.isEmpty());
        assertEquals(1, chooser.chosenValue);
    }
}
