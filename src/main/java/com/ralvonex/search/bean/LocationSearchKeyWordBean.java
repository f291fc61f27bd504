/*
 * Data holder pairing a location keyword's id, type, name and deeplink.
 */
package com.ralvonex.search.bean;

public class LocationSearchKeyWordBean {
    public int id;
    public String type;
    public String name;
    public String deeplink;

}
