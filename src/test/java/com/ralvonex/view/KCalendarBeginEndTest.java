package com.ralvonex.view;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The begin-and-end date calendar of the booking pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KCalendarBeginEndTest {

    @Test
    public void minimumStayOverTheNightClocksGoBack() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            KCalendarBeginEnd calendar = new KCalendarBeginEnd(page);
            calendar.setAtLeastSelectDays(3);
            calendar.setDays(new HashSet<>(Arrays.asList("2026-10-24", "2026-10-25", "2026-10-26")),
                    new HashSet<>(Arrays.asList("2026-10-26")), null, null);
            // Clocks go back on 25 October in Berlin; a three-day stay from the 24th
            // takes in the sold-out 26th, so it cannot start there
            assertFalse(calendar.isRangeSelectableForward("2026-10-24"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
