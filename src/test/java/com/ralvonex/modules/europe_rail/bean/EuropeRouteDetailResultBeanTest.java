/*
 * Checks that a seat class fare with no price object is read as a price of zero when the lowest
 * first-class fare is worked out.
 */
package com.ralvonex.modules.europe_rail.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EuropeRouteDetailResultBeanTest {

    /**
     * Builds a seat class with exactly one fare; a null amount leaves the fare's price object
     * null, not merely an empty amount.
     */
    private static EuropeRouteDetailResultBean.ResultBean.SeatClassBean seatClass(String amount) {
        EuropeRouteDetailResultBean.ResultBean.SeatClassBean seatClass = new EuropeRouteDetailResultBean.ResultBean.SeatClassBean();
        EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean fare = new EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean();
        if (amount != null) {
            fare.price = new EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.BookingFeeBean();
            fare.price.amount = amount;
        }
        seatClass.fares = new ArrayList<>(List.of(fare));
        return seatClass;
    }

    @Test
    public void aFareWithoutAPriceCountsAsZero() {
        EuropeRouteDetailResultBean.ResultBean result = new EuropeRouteDetailResultBean.ResultBean();
        // One class priced "49.00" and one whose fare has no price.
        result.seat_class = new ArrayList<>(List.of(seatClass("49.00"), seatClass(null)));

        // The route detail compares the classes' lowest fares; a first-class fare with no price is read as 0
        assertEquals("0", result.getSeatLowestPrice(result.getFirstClassSeatFares()));
    }
}
