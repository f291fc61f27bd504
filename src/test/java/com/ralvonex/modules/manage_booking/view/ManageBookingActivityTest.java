package com.ralvonex.modules.manage_booking.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvonex.R;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingArgument;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Manage booking: changing the date of a booking asks the date chooser for the units being changed. */
@RunWith(RobolectricTestRunner.class)
public class ManageBookingActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void theDateChooserGetsTheNumberOfUnitsBeingChanged() {
        Activity orderDetail = Robolectric.buildActivity(Activity.class).setup().get();
        ManageBookingActivity.start(orderDetail,
                new ManageBookingArgument("BK8001", "", "Confirmed", "G8001", "order"), 3);
        Intent opened = shadowOf(orderDetail).getNextStartedActivity();
        ManageBookingActivity page = Robolectric.buildActivity(ManageBookingActivity.class, opened).setup().get();

        // Manage booking for three units; choosing another date asks the chooser for three units
        page.findViewById(R.id.participate_date_click).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(ParticipateDateChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(3, chooser.getIntExtra(ManageBookingActivity.UNIT_COUNT, 0));
    }
}
