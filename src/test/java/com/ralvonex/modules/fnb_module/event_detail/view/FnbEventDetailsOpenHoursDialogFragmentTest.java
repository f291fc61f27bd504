/*
 * Checks that the opening-hours dialog shows a day whose only slot is closed as a rest day, while
 * an open day shows its begin and end times. The hours come from JSON parsed by Gson. The dialog
 * is shown over a plain AppCompat activity, and the main looper is drained before its views are
 * read.
 */
package com.ralvonex.modules.fnb_module.event_detail.view;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsOpenHoursDialogFragmentTest {

    @Test
    public void aDayWhoseSlotsAreAllClosedShowsItAsARestDay() {
        // Day 1 (Monday) has its only slot closed, day 2 is open from 10:00 to 14:00
        SpecifcActivityBean2.FnbOpeningHoursInfo hours = new Gson().fromJson("{\"all_week_time_quantum_map\":{"
                + "\"1\":{\"regular\":[{\"begin_time\":\"10:00\",\"end_time\":\"14:00\",\"is_closed\":true}]},"
                + "\"2\":{\"regular\":[{\"begin_time\":\"10:00\",\"end_time\":\"14:00\",\"is_closed\":false}]}}}",
                SpecifcActivityBean2.FnbOpeningHoursInfo.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app's theme is applied to the activity before the dialog is shown and inflated.
        activity.setTheme(R.style.AppTheme);
        FnbEventDetailsOpenHoursDialogFragment dialog = FnbEventDetailsOpenHoursDialogFragment.newInstance(hours);
        dialog.show(activity.getSupportFragmentManager(), "open_hours");
        // Runs the pending fragment transaction from show() so the dialog's view exists for
        // requireView.
        shadowOf(Looper.getMainLooper()).idle();

        // Day 1's row reads the rest-day string instead of its closed slot's hours.
        assertEquals(activity.getString(R.string.fnb_event_details_restaurant_rest),
                ((TextView) dialog.requireView().findViewById(R.id.fnb_open_hours_week_day_time1)).getText().toString());
        // Day 2's row joins its slot's begin and end times with " - ".
        assertEquals("10:00 - 14:00", ((TextView) dialog.requireView().findViewById(R.id.fnb_open_hours_week_day_time2)).getText().toString());
    }
}
