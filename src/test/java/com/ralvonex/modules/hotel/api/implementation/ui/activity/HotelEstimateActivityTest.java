package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotelEstimateActivityTest {

    @Test
    public void theEstimatePageOpens() {
        // The page starts with its empty content instead of crashing on a null content view
        assertFalse(Robolectric.buildActivity(HotelEstimateActivity.class).setup().get().isFinishing());
    }
}
