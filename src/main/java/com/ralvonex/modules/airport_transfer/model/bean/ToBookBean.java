/*
 * Carries the search, result, flight, pickup-time, journey, airport and platform details of a
 * chosen transfer as a serializable value object, with no logic of its own.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.io.Serializable;

public class ToBookBean implements Serializable {
    
    public String searchId;
    public String resultId;
    public String flightCode;
    public int flightDirection;
    public String pickupTime;
    public int journeyMinutes;
    public String airportCode;
    public String flightTime;
    
    public String addressSecondaryText;
    public int platformId;
}
