package com.ralvonex.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Job: a round-trip Rail Europe order names the stations where its tickets can be picked up. */
public class OrderDetailBeanTest {

    @Test
    public void roundTripWithoutReturnStationsNamesForwardStations() {
        // The return journey comes without its station list
        OrderDetailBean.RailEurope rail = new OrderDetailBean.RailEurope();
        rail.is_round_trip = true;
        rail.forward = new OrderDetailBean.JourneySummary();
        rail.forward.tod_available_station = new ArrayList<>(Arrays.asList("Paris Nord"));
        rail.return_ = new OrderDetailBean.JourneySummary();
        assertEquals("Paris Nord", rail.getPrintStationName());
    }
}
