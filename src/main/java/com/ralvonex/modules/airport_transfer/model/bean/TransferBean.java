/*
 * Holds one airport transfer leg as a serializable object: either a pickup from the airport to an
 * address or a drop-off from an address to the airport. The static factory picks the direction
 * from a boolean and fills in the address, schedule, passenger count and coordinates. It wraps the
 * airport fields in an AirportBean and the address coordinates in an AddressPlaceDetailBean.
 * Callers can also build an instance from a type constant and the chainable setters. The departure
 * and destination getters read type to decide which side is the airport, and any value other than
 * TYPE_PICK_UP is treated as a drop-off.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class TransferBean implements Serializable {
    public final static int TYPE_PICK_UP = 1;
    public final static int TYPE_DROP_OFF = 2;
    private String travelTime; //how long it'll take to travel to airport or city
    public boolean isResultV2;

    @Nullable
    public AirportBean airportBean;
    @Nullable
    public AddressPlaceDetailBean addressPlaceDetailBean;
    /**
     * Starts at two passengers when only the constructor is used; the factory always overwrites
     * it.
     */
    public int passengerNum = 2;
    public int type;
    public String address = "";
    public String addressSecondaryText = "";
    public String date;
    public String time;
    public String placeId;
    
    public int poiId;
    /**
     * These strings are only stored here; getLatitude and getLongitude below read airportBean, not
     * these fields.
     */
    public String latitude;
    public String longitude;

    public static TransferBean makeInstance(boolean isDropOff, String address, String placeId, String addressLat, String addressLng,
                                             String date, String time, String travelTime, int passengerNum,
                                             String airportName, String airportCode, String airportLat, String airportLng, String airportCityName,
                                             int airportCityId, int airportId, String airportCountry, int poiId, String latitude, String longitude, boolean isResultV2, String addressSecondaryText) {
        // Example: isDropOff false gives TYPE_PICK_UP (1), and true gives TYPE_DROP_OFF (2).
        int type = TYPE_PICK_UP;
        if (isDropOff) {
            type = TYPE_DROP_OFF;
        }
        TransferBean instance = new TransferBean(type);
        instance.address = address;
        instance.date = date;
        instance.time = time;
        instance.placeId = placeId;
        instance.passengerNum = passengerNum;
        instance.setTravelTime(travelTime);
        // The address coordinates go into the place detail bean, so getAddressLat and
        // getAddressLng read them back through its result.
        instance.addressPlaceDetailBean = AddressPlaceDetailBean.makeInstance(addressLat, addressLng);
        instance.airportBean = new AirportBean(airportName, airportCode, airportLat, airportLng, airportCityName, airportCityId, airportId, airportCountry);
        instance.poiId = poiId;
        instance.latitude = latitude;
        instance.longitude = longitude;
        instance.isResultV2 = isResultV2;
        instance.addressSecondaryText = addressSecondaryText;
        return instance;
    }

    public TransferBean(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string when either the place detail bean or its result is missing, so an
     * unset address position does not throw here.
     */
    public String getAddressLat() {
        String lat = "";
        if (addressPlaceDetailBean != null && addressPlaceDetailBean.result != null) {
            lat = addressPlaceDetailBean.result.lat;
        }
        return lat;
    }

    public String getAddressLng() {
        String lng = "";
        if (addressPlaceDetailBean != null && addressPlaceDetailBean.result != null) {
            lng = addressPlaceDetailBean.result.lng;
        }
        return lng;
    }

    /**
     * Formats the airport as its name followed by the IATA code in parentheses; for example, a
     * name of Heathrow and a code of LHR give Heathrow(LHR). airportBean must be set.
     */
    public String getAirportDescription() {
        return airportBean.airportName + "(" + airportBean.iataCode + ")";
    }

    /**
     * A pickup starts at the airport, and every other type starts at the typed address.
     */
    public String getDeparture() {
        String departure;
        if (type == TYPE_PICK_UP) {
            departure = airportBean.airportName + "(" + airportBean.iataCode + ")";
        } else {
            departure = address;
        }

        return departure;
    }

    /**
     * This mirrors getDeparture: a pickup ends at the address, and every other type ends at the
     * airport.
     */
    public String getDestination() {
        String destination;
        if (type == TYPE_PICK_UP) {
            destination = address;
        } else {
            destination = airportBean.airportName + "(" + airportBean.iataCode + ")";
        }

        return destination;
    }

    /**
     * Returns the airport's latitude, not the address's, or an empty string when no airport is
     * set.
     */
    public String getLatitude() {
        String latitude = "";
        if (airportBean != null) {
            latitude = airportBean.latitude;
        }

        return latitude;
    }

    public String getLongitude() {
        String longitude = "";
        if (airportBean != null) {
            longitude = airportBean.longitude;
        }

        return longitude;
    }

    public TransferBean setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setAddressPlaceDetails(AddressPlaceDetailBean bean) {
        this.addressPlaceDetailBean = bean;
    }

    public TransferBean setAirportDetails(AirportBean bean) {
        airportBean = bean;
        return this;
    }

    public TransferBean setDate(String date) {
        this.date = date;
        return this;
    }

    public TransferBean setPassengerNum(int num) {
        this.passengerNum = num;
        return this;
    }

    public TransferBean setTime(String time) {
        this.time = time;
        return this;
    }

    public TransferBean setTravelTime(String time) {
        this.travelTime = time;
        return this;
    }

    public String getTravelTime() {
        return travelTime;
    }
}
