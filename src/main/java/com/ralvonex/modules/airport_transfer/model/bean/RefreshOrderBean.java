/*
 * Request values for refreshing an order, all set once by the constructor. The fields are
 * package-private with no getters, so only code in this package or a reflection-based serializer
 * reads them.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

public class RefreshOrderBean {

    String resultId;
    String searchId;
    int platformId;
    String airportCode;
    int flightDirection;
    String pickupTime;

    public RefreshOrderBean(String airportCode, int flightDirection, String pickupTime, String resultId, String searchId, int platformId) {
        this.airportCode = airportCode;
        this.flightDirection = flightDirection;
        this.pickupTime = pickupTime;
        this.resultId = resultId;
        this.searchId = searchId;
        this.platformId = platformId;
    }
}
