/*
 * A Serializable airport record holding the name, IATA code, city, coordinates as strings, a city
 * id, an active flag and a tag id.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AirportBean implements Serializable {

    public String airportName;
    public String iataCode;
    /**
     * Gson fills this field from either a cityName key or a countryName key, so it may hold a
     * country name.
     */
    @SerializedName(value = "cityName",alternate = "countryName")
    public String cityName;
    public String latitude;
    public String longitude;
    public int isActive;
    public int backupDravoroCityId;
    public String tagId;

    /**
     * The parameters take longitude before latitude and the city id before isActive, which differs
     * from the field order; mixing up arguments of the same type still compiles.
     */
    public AirportBean(String airportName, String iataCode, String cityName, String longitude, String latitude, int backupDravoroCityId, int isActive,String tagId) {
        this.airportName = airportName;
        this.iataCode = iataCode;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.backupDravoroCityId = backupDravoroCityId;
        this.isActive = isActive;
        this.tagId = tagId;
    }
}
