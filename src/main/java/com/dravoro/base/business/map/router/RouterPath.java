/*
 * Holds the route string used to open the full map page.
 */
package com.dravoro.base.business.map.router;

public class RouterPath {
    public static final String PAGE = "map/fullMap";//地图（Google Map）
}
