/*
 * Builds the booking form's bed section and a standalone RadioGridGroup in bare activities, lays
 * them out by hand, and clicks or scrolls them as a guest would. Each test measures at a fixed
 * 1080 px width and then lays out before touching the options, so they have views to click.
 * Results are read through the form's getInfo, the adapter's checked item, and a listener that
 * records every item it is told of.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dravoro.R;
import com.ralvonex.modules.hotel.api.external.model.HotelBookingBedTypeOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The hotel booking form's bed and special-request section. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelApiBookingSpecialRequestsViewTest {

    @Test
    public void bedWithoutCheckTokenCanBeChosen() {
        // The guest picks the twin beds (no check token from the hotel); the booking sends the twin beds, not the first bed
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HotelApiBookingSpecialRequestsView form = new HotelApiBookingSpecialRequestsView(page);
        page.setContentView(form);
        // The king bed has a check token and the twin beds pass null, so the twin is the option
        // without one.
        HotelBookingBedTypeOption king = new HotelBookingBedTypeOption("King bed", "1 king bed", "token-king", "1");
        HotelBookingBedTypeOption twin = new HotelBookingBedTypeOption("Twin beds", "2 single beds", null, "2");
        form.setup(List.of(king, twin), List.of());
        shadowOf(Looper.getMainLooper()).idle();

        // The bed section is found by its tag and its option group by the id as named.
        RadioGridGroup beds = form.findViewWithTag("bed_type").findViewById(R.id.radio_gird_group);
        // An AT_MOST height lets the group take only the height its options need, and layout then
        // uses that measured height.
        beds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        beds.layout(0, 0, 1080, beds.getMeasuredHeight());
        // getChildAt(1) is the second option, the twin beds.
        beds.getChildAt(1).performClick();

        // The first element of getInfo must be the twin option, not the king bed that is listed
        // first.
        assertEquals(twin, form.getInfo().getFirst());
    }

    @Test
    public void scrolledOptionsKeepTheirChoice() {
        // A long option list scrolled down and back up: the first option stays chosen and nobody is told of another choice
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RadioGridGroup options = new RadioGridGroup(page);
        page.setContentView(options);
        List<RadioGridGroup.Item> items = new ArrayList<>();
        // 40 options at 2 per row make 20 rows.
        for (int i = 0; i < 40; i++) items.add(new RadioGridGroup.Item("Option " + i, String.valueOf(i), null));
        options.setup(items, 2, true);
        List<RadioGridGroup.Item> told = new ArrayList<>();
        // Records each item the group reports, so an empty list at the end means no choice was
        // reported.
        options.setItemCheckedFun(item -> {
            told.add(item);
            return Unit.INSTANCE;
        });
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 600);
        // Scrolling 10000 px down and then the same amount back returns to the top after any rows
        // left the view.
        options.scrollBy(0, 10000);
        options.scrollBy(0, -10000);

        // No option was clicked, so the first option being checked comes from setup alone and must
        // survive the scroll.
        assertEquals(items.get(0), ((RadioGridGroup.Adapter) options.getAdapter()).getCheckedItem());
        assertEquals(List.of(), told);
    }

    @Test
    public void choiceIsToldToAListenerSetBeforeTheOptions() {
        // The listener is set before the options are: the guest's tap on the twin beds reaches it
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RadioGridGroup beds = new RadioGridGroup(page);
        page.setContentView(beds);
        List<RadioGridGroup.Item> told = new ArrayList<>();
        // The listener is set before setup is called, so the tap only reaches it if setup keeps
        // the listener.
        beds.setItemCheckedFun(item -> {
            told.add(item);
            return Unit.INSTANCE;
        });
        RadioGridGroup.Item twin = new RadioGridGroup.Item("Twin beds", "2", null);
        beds.setup(List.of(new RadioGridGroup.Item("King bed", "1", null), twin), 2, true);
        beds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        beds.layout(0, 0, 1080, beds.getMeasuredHeight());
        beds.getChildAt(1).performClick();

        // Exactly one item is expected, so setup must not report its initial choice to this
        // listener, and the tap reports only the twin beds.
        assertEquals(List.of(twin), told);
    }
}
