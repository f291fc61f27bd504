/*
 * Checks that the travel info widget marks an overnight trip as arriving one calendar day later,
 * even on the day clocks go forward. The JVM default time zone is set to New York, the widget gets
 * one fare, and the test reads the cross-days label.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result;
import com.ralvonex.myApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class TravelInfoViewTest {

    @Test
    public void anOvernightTripOnTheNightClocksGoForwardShowsPlusOneDay() {
        // The default zone is shared by the whole JVM, so it is saved here and restored in finally
        // for the tests that follow.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
            TravelInfoView view = new TravelInfoView(context);
            // 2024-03-10 has 23 hours in New York, yet arriving on 2024-03-11 is still +1
            view.showFareInfo(new TravelSchedule1Result.FareInfo("2024-03-11 06:00:00", "2024-03-10 23:00:00",
                    420, "Boston", "Washington", "", "66"));
            TextView crossDays = view.findViewById(R.id.cross_days_tv);
            assertEquals(View.VISIBLE, crossDays.getVisibility());
            // In this zone, midnight on the 10th to midnight on the 11th is only 23 hours.
            // Counting whole 24-hour spans would give 0, so +1 must come from comparing the dates
            // 10 and 11.
            assertEquals("+1", crossDays.getText().toString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
