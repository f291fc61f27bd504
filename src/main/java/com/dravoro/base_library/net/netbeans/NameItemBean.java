package com.dravoro.base_library.net.netbeans;

/**
 * One named entry with a count, as parsed from JSON.
 */
public class NameItemBean {
    /**
     * count : 2
     * name : Disneyland
     * type : location
     */

    public int count;
    public String name;
    public String type;
    public String theme_id;
}
