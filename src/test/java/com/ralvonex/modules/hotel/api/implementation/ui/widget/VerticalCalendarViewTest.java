package com.ralvonex.modules.hotel.api.implementation.ui.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotel date picker's calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalCalendarViewTest {

    @Test
    public void opensWithCheckInFromAnEarlierMonth() {
        // A search kept from January opens the date picker in March; the calendar shows instead of crashing
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalCalendarView calendar = new VerticalCalendarView(page);
        calendar.setup(new VerticalCalendarView.Params("2026-03-01", "2026-08-28", 28, 1,
                "2026-01-20", "2026-01-22", null, null), null);
        RecyclerView days = calendar.findViewById(R.id.recycler_view);
        assertTrue(days.getAdapter().getItemCount() > 0);
    }
}
