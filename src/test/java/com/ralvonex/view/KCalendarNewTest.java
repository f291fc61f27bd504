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

/** The WiFi and SIM card booking calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KCalendarNewTest {

    @Test
    public void minimumStayOverTheNightClocksGoBack() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            KCalendarNew calendar = new KCalendarNew(page);
            calendar.setAtLeastSelectDays(3);
            calendar.setDays(new HashSet<>(Arrays.asList("2026-10-24", "2026-10-25", "2026-10-26")),
                    new HashSet<>(Arrays.asList("2026-10-26")), null, null);
            // Clocks go back on 25 October in Berlin; a three-day stay from the 24th
            // takes in the sold-out 26th, so it cannot start there
            assertFalse(calendar.isRangeSelectable("2026-10-24"));
            // nor can a stay from the 24th run to the 26th
            calendar.beginSelectDay = "2026-10-24";
            assertFalse(calendar.isContinuousUsable("2026-10-26"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
