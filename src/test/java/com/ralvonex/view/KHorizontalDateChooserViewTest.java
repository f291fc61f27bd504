package com.ralvonex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The F&B reservation's strip of dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KHorizontalDateChooserViewTest {

    private KHorizontalDateChooserView showChooser() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        KHorizontalDateChooserView chooser = new KHorizontalDateChooserView(page);
        page.setContentView(chooser);
        chooser.setDateList("2026-03-01", 10);
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    @Test
    public void dateTappedAfterTheListGotShorter() {
        KHorizontalDateChooserView chooser = showChooser();
        chooser.setSelectedDate(new KHorizontalDateChooserView.DateEntity("2026-03-09"));
        // A late date was chosen, the list is replaced by three dates and the user taps
        // the first one; it is chosen with no earlier date
        chooser.setDateList("2026-03-01", 3);
        shadowOf(Looper.getMainLooper()).idle();
        List<KHorizontalDateChooserView.DateEntity> olds = new ArrayList<>();
        List<KHorizontalDateChooserView.DateEntity> news = new ArrayList<>();
        chooser.setOnValueChangeListener((oldValue, newValue) -> {
            olds.add(oldValue);
            news.add(newValue);
        });
        RecyclerView dates = chooser.findViewById(R.id.recycler_view);
        dates.getChildAt(0).findViewById(R.id.day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, news.size());
        assertNull(olds.get(0));
        assertEquals("2026-03-01", news.get(0).getFormatDate());
    }

    @Test
    public void dateListEmptiedByNoDays() {
        KHorizontalDateChooserView chooser = showChooser();
        // The dates are replaced by none (maxDay 0); the strip is empty, no crash
        chooser.setDateList("2026-03-01", 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView dates = chooser.findViewById(R.id.recycler_view);
        assertEquals(0, dates.getChildCount());
    }

    @Test
    public void tapWhileTheDatesAreRefreshed() {
        KHorizontalDateChooserView chooser = showChooser();
        List<KHorizontalDateChooserView.DateEntity> news = new ArrayList<>();
        chooser.setOnValueChangeListener((oldValue, newValue) -> news.add(newValue));
        // A date is tapped before the refreshed dates are laid out again; nothing is
        // chosen and the page does not crash
        chooser.setDateList("2026-04-01", 10);
        RecyclerView dates = chooser.findViewById(R.id.recycler_view);
        dates.getChildAt(1).findViewById(R.id.day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, news.size());
    }
}
