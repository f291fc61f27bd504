/*
 * Card model for a city list. The type field is meant to hold one of the three TYPE_ constants,
 * which distinguish vertical city, horizontal city and more-destination cards.
 */
package com.ralvonex.bean;

public class CityCardBean {
    public static final int TYPE_VERTICAL_CITY_CARD = 1;
    public static final int TYPE_MORE_DESTINATION_CARD = 2;
    public static final int TYPE_HORIZONTAL_CITY_CARD = 3;

    public int type;
    public String imageUrl;
    public String cityName;
    public String area_url;
    public int cityId;
}
