/*
 * Page-name strings: one for the vertical page, one for the one-way schedule list, and one for
 * each leg of the round-trip schedule list.
 */
package com.ralvonex.europe_rail.constance;

public class EuropeRailGtmConstance {

    public static final String EuropeRailVerticalPage = "Europe Rail Vertical Page";

    public static final String EuropeRailOneWayTrip = "Train Schedule List - One Way Trip";

    public static final String EuropeRailRoundTripDeparture = "Train Schedule List - Round Trip - Depature";
    public static final String EuropeRailRoundTripReturn = "Train Schedule List - Round Trip - Return";

}
