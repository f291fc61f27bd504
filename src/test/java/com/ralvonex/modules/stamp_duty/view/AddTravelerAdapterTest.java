package com.ralvonex.modules.stamp_duty.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the franked receipt's travellers page sends no traveller whose names are still blank. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddTravelerAdapterTest {

    @Test
    public void blankTravellerRowNotYetShownHoldsTheSubmitBack() {
        // A traveller row the list has not shown yet (further down a long page) still has blank names;
        // submitting must point the user at it instead of sending a blank traveller.
        TicketTravelerBean bean = new Gson().fromJson("{\"result\":{\"tickets\":[{\"ticket_title\":\"Victoria Harbour Night Cruise\","
                + "\"ticket_guid\":\"t-1\",\"ticket_detail\":\"2 x Adult\",\"traveler_limit\":2}]}}", TicketTravelerBean.class);
        AddTravelerAdapter adapter = new AddTravelerAdapter();
        adapter.bindData(RuntimeEnvironment.getApplication(), null, null, bean);
        assertTrue(adapter.checkInputIfEmptyForNext() > 0);
    }
}
