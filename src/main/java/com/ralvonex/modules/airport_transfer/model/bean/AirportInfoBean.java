/*
 * Serializable airport details that SearchCarResultBean carries as airportInfo, holding both the
 * city and country names.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.io.Serializable;

public class AirportInfoBean implements Serializable {

    public int airportId;
    public String airportName;
    public String iataCode;
    public String cityName;
    public String countryName;
    public String latitude;
    public String longitude;
    public int isActive;
    /**
     * Typed as Object, so this field keeps whatever shape the parser produces.
     */
    public Object languageCode;
    public String transferCityId;
    public int backupDravoroCityId;
}
