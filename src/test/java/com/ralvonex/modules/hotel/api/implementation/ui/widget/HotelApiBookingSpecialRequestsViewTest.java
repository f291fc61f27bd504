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

import java.util.List;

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
        HotelBookingBedTypeOption king = new HotelBookingBedTypeOption("King bed", "1 king bed", "token-king", "1");
        HotelBookingBedTypeOption twin = new HotelBookingBedTypeOption("Twin beds", "2 single beds", null, "2");
        form.setup(List.of(king, twin), List.of());
        shadowOf(Looper.getMainLooper()).idle();

        RadioGridGroup beds = form.findViewWithTag("bed_type").findViewById(R.id.radio_gird_group);
        beds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        beds.layout(0, 0, 1080, beds.getMeasuredHeight());
        beds.getChildAt(1).performClick();

        assertEquals(twin, form.getInfo().getFirst());
    }
}
