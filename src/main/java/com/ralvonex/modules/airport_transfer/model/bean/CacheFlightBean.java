/*
 * Holds a pickup time, departure and destination, an optional flight and a min/max time pair, all
 * set once through the constructor.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import androidx.annotation.Nullable;

public class CacheFlightBean {

    public String pickUpTime;
    public String departure;
    public String destination;
    public FlightsBean.ResultBean.FlightBean flightBean;

    public String minTime;
    public String maxTime;

    /**
     * maxTime comes before minTime here, the reverse of the field order, and flightBean may be
     * null.
     */
    public CacheFlightBean(String pickUpTime, String departure, String destination, @Nullable FlightsBean.ResultBean.FlightBean flightBean, String maxTime, String minTime) {
        this.pickUpTime = pickUpTime;
        this.departure = departure;
        this.destination = destination;
        this.flightBean = flightBean;
        this.minTime = minTime;
        this.maxTime = maxTime;
    }
}
