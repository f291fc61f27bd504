/*
 * Checks that the itinerary voucher component handler builds Epoxy models for the itineraries it
 * can, skipping a null entry in the server result.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherComponent;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result;
import com.ralvonex.myApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class TravelSchedule1HandlerTest {

    @Test
    public void anItineraryListHoldingANullEntryBuildsTheOtherItineraries() {
        // A complete itinerary whose inner list is empty.
        TravelSchedule1Result.Itinerary itinerary =
                new TravelSchedule1Result.Itinerary("Second class", "Tokyo - Kyoto", new ArrayList<>());
        // The null comes first, so the handler meets the bad entry before the good one.
        TravelSchedule1Result result = new TravelSchedule1Result(Arrays.asList(null, itinerary));
        // The result is wrapped in a voucher component, then in the handler parameter together
        // with a locale and an all-false container style.
        VoucherComponent component = new VoucherComponent("itinerary_1", "itinerary", null, "", null, result, true, 7);
        ComponentHandlerParam param = new ComponentHandlerParam(component, "en_US",
                new VoucherContainer.ContainerStyle(false, false, false, false), "token");
        // Built without setup, so no lifecycle callback has run; it serves only as the activity
        // passed to the handler.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();

        // A null itinerary sent by the server is skipped instead of crashing the voucher
        List<EpoxyModel<?>> models = new TravelSchedule1Handler().buildComponents(activity, param);
        // Two entries go in, one of them null, and exactly one model comes out.
        assertEquals(1, models.size());
    }
}
