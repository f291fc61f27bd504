/*
 * Converts coordinates between WGS-84, GCJ-02 and BD-09. The WGS-84 to GCJ-02 shift comes from
 * transform, which evaluates two series, transformLat and transformLon, around lon 105, lat 35 and
 * turns them from metres into degrees with the ellipsoid constants. The reverse conversion and the
 * BD-09 conversion are both built on that shift. Points that outOfChina rejects pass through
 * unchanged. Results are two-element arrays ordered latitude, longitude.
 */
package com.dravoro.base.business.util;

/**
 * 坐标系转换：GCJ-02（国测局，中国大陆地图使用）与 WGS-84（GPS）。中国大陆以外的坐标不做偏移。
 */
public class GPSUtil {

    private static final double PI = Math.PI;
    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 椭球第一偏心率平方 */
    private static final double EE = 0.00669342162296594323;

    private GPSUtil() {
    }

    /**
     * GCJ-02 -> WGS-84（近似逆变换），返回 {latitude, longitude}
     */
    public static double[] gcj02_To_Gps84(double lat, double lon) {
        double[] gps = transform(lat, lon);
        // If transform(w) = w + d and d barely changes between the two points, then w ≈ 2g -
        // transform(g), which is what these two lines compute. Outside the box the input comes
        // back unchanged.
        double longitude = lon * 2 - gps[1];
        double latitude = lat * 2 - gps[0];
        return new double[]{latitude, longitude};
    }

    /**
     * WGS-84 -> GCJ-02，返回 {latitude, longitude}
     */
    public static double[] gps84_To_Gcj02(double lat, double lon) {
        return transform(lat, lon);
    }

    /**
     * WGS-84 -> BD-09 (Baidu), via GCJ-02, returns {latitude, longitude}
     */
    public static double[] gps84_To_bd09(double lat, double lon) {
        double[] gcj = gps84_To_Gcj02(lat, lon);
        double x = gcj[1];
        double y = gcj[0];
        double xPi = PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * A plain latitude/longitude rectangle; points exactly on an edge count as inside. For
     * example, lat 51.5, lon -0.1 fails lon < 72.004 and is out.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] transform(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the offsets to degrees. Latitude divides by the meridian radius of curvature
        // A(1-EE)/(1-EE sin²φ)^1.5, and longitude by the parallel radius A cos φ / sqrt(1-EE
        // sin²φ).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
