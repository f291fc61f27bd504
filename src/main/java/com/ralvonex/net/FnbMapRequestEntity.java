/*
 * Post body for a map query that adds a city id, a latlng string and a radius to BasePostEntity.
 */
package com.ralvonex.net;

import com.ralvonex.net.postinfoentity.BasePostEntity;

public class FnbMapRequestEntity extends BasePostEntity {
    public int city_id;
    public String latlng;
    public int radius;
}
