/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees, using
 * the haversine formula on a sphere of radius 6378.137 km.
 */
package com.dravoro.base_library.utils;

public class LocationUtils {

    private static double EARTH_RADIUS = 6378.137;
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两点间的距离
     * @param lat1 定位纬度
     * @param lng1 定位经度
     * @param lat2 localaddress纬度
     * @param lng2 localaddress经度
     * @return 距离（米）
     */
    public static double getDistance(double lat1, double lng1, double lat2,double lng2) {
        double radLat1 = rad(lat1);double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        // Rounds kilometres to four decimals, so the metre result moves in 0.1 m steps, e.g.
        // 1.23456 km becomes 1.2346 km, then about 1234.6 m.
        s = s * EARTH_RADIUS;		s = Math.round(s * 10000) / 10000.0;
        return s*1000;
    }
}
