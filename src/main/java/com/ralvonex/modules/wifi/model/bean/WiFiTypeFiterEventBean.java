/*
 * Event payload with two public string fields for WiFi type and pick-up type ids.
 */
package com.ralvonex.modules.wifi.model.bean;

public class WiFiTypeFiterEventBean {
    public String WifiTypeIds;
    public String WifiPickUpTypeIds;
}
