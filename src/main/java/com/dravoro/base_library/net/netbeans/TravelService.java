/*
 * Plain mutable holder of service fields with no behavior; callers set every public value
 * directly.
 */
package com.dravoro.base_library.net.netbeans;

public class TravelService {

    public String mCityId;
    public String fromPage;
    public long id;
    public String name;
    public int imageRes;
    public int backgroundColor;
    public int textColor;
    public String type;

    public int keyword_level;
}
