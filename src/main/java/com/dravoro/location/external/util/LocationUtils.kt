/*
 * Converts latitude/longitude pairs between the WGS84, GCJ02 and BD09 systems, and tests whether a
 * WGS84 point lies inside outlines of mainland China, Hong Kong, Macao or Taiwan. The converters
 * take and return Double values as Pair(latitude, longitude). wgs84ToGcj02 and gcj02ToWgs84 share
 * one offset computation: two polynomials, the ellipsoid constants and a rectangular box that lets
 * far-off points through unchanged. wgs84ToBd09 runs the GCJ02 step first and then gcj02ToBd09.
 * The region tests pack Float inputs into a PointF with x as latitude and y as longitude, then run
 * an even-odd ray test in wgs84In against one of four vertex lists, which are built once when the
 * object is first accessed.
 */
package com.dravoro.location.external.util

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换工具
 */
object LocationUtils {

    /**
     * Ellipsoid semi-major axis in metres. The two converters use it to turn the polynomial
     * offsets, which are in metres, into degrees, so changing it rescales every GCJ02 shift.
     */
    private val semiMajorAxis = 6378245.0 // 长半轴a
    private val eccentricitySquared = 0.00669342162296594323 // 偏心率平方ee
    /**
     * Used for degree-to-radian conversion and for the sine periods in transformLat and
     * transformLon.
     */
    private val pi = Math.PI // π
    /**
     * Used only by gcj02ToBd09, as the multiplier inside its two small sine and cosine
     * perturbation terms.
     */
    private val x_pi = Math.PI * 3000.0 / 180.0

    /**
     * WGS84 转 GCJ02
     */
    @JvmStatic
    fun wgs84ToGcj02(lat: Double, lon: Double): Pair<Double, Double> {
        // The box test is rectangular, not the country outlines. A point such as (51.5, -0.1)
        // fails the longitude bound and comes back unchanged. A point such as (37.5, 127.0) passes
        // all four comparisons and is shifted even though it is outside chinaAreaPolygon.
        if (outOfChina(lat, lon)) {
            return Pair(lat, lon)
        }
        // Both polynomials take the same origin-shifted arguments: x = lon - 105 and y = lat - 35.
        // Note that transformLat also receives longitude first. At (35, 105) both arguments are 0,
        // giving dLat = -100 and dLng = 300.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLng = transformLon(lon - 105.0, lat - 35.0)
        // Degrees to radians, for sin and cos below.
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        // magic becomes 1 - e² sin²φ. At 35°, sin²φ ≈ 0.3290, so magic ≈ 0.99780 and sqrtMagic ≈
        // 0.99890.
        magic = 1 - eccentricitySquared * magic * magic
        val sqrtMagic = sqrt(magic)
        // magic * sqrtMagic is magic^1.5, so the divisor is the meridian radius times π/180, which
        // is metres per degree of latitude. At 35° that is about 110944 m, so -100 becomes about
        // -0.000901°.
        dLat = dLat * 180.0 / (semiMajorAxis * (1 - eccentricitySquared) / (magic * sqrtMagic) * pi)
        // a/sqrtMagic times cos φ is the radius of the parallel. At 35° it is about 5230516 m, or
        // about 91289 m per degree, so 300 becomes about 0.003286° of longitude.
        dLng = dLng * 180.0 / (semiMajorAxis / sqrtMagic * cos(radLat) * pi)
        // Adding the offsets gives the GCJ02 point. For (35, 105) the result is about (34.999099,
        // 105.003286). The Pair keeps latitude first, the same order as the arguments.
        val mgLat = lat + dLat
        val mgLng = lon + dLng
        return Pair(mgLat, mgLng)
    }

    /**
     * WGS84 转 BD09
     */
    @JvmStatic
    fun wgs84ToBd09(lat: Double, lon: Double): Pair<Double, Double> {
        // Points that fail the box in wgs84ToGcj02 return unchanged, but gcj02ToBd09 has no box
        // test, so they still get the BD09 shift. For example, (0, 0) becomes (0.006, 0.0065).
        val gcj02Pair = wgs84ToGcj02(lat, lon)
        return gcj02ToBd09(gcj02Pair.first, gcj02Pair.second)
    }

    /**
     * GCJ02 转换为 WGS84
     */
    @JvmStatic
    fun gcj02ToWgs84(lat: Double, lon: Double): Pair<Double, Double> {
        // The box is applied to the GCJ02 input here, so a point just inside a box edge in one
        // system may be just outside it in the other.
        if (outOfChina(lat, lon)) {
            return Pair(lat, lon)
        }
        // The offsets are computed at the given GCJ02 point, because the WGS84 point is the
        // unknown. The offsets change slowly across space, so subtracting them lands close to the
        // point that wgs84ToGcj02 would map to the input, but a round trip is not exactly the
        // identity.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLng = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        magic = 1 - eccentricitySquared * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (semiMajorAxis * (1 - eccentricitySquared) / (magic * sqrtMagic) * pi)
        dLng = dLng * 180.0 / (semiMajorAxis / sqrtMagic * cos(radLat) * pi)
        val mgLat = lat - dLat
        val mgLng = lon - dLng
        return Pair(mgLat, mgLng)
    }

    /**
     * GCJ02 坐标系转换为 BD09 坐标系
     */
    @JvmStatic
    fun gcj02ToBd09(lat: Double, lon: Double): Pair<Double, Double> {
        // Treats (lon, lat) as plane x/y coordinates. z is the distance from (0, 0) plus a
        // latitude-dependent term of at most 0.00002. There is no box test, so every input is
        // shifted.
        val z = sqrt(lon * lon + lat * lat) + 0.00002 * sin(lat * x_pi)
        // This is the polar angle of the same point, nudged by at most 0.000003 depending on
        // longitude. At (0, 0), atan2 returns 0, so theta is 0.000003.
        val theta = atan2(lat, lon) + 0.000003 * cos(lon * x_pi)
        // Converts back to plane coordinates and adds fixed shifts of 0.0065 to longitude and
        // 0.006 to latitude. With z = 0 at (0, 0), only these constants remain.
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        // Latitude comes first, matching the other converters, although the locals above are
        // computed in x = longitude order.
        return Pair(bdLat, bdLng)
    }

    /**
     * 判断是否需要转化为 GCJ02 再使用 google 地图服务（位于中国大陆且不在澳门时）
     */
    @JvmStatic
    fun needGcj02ForGoogle(wgs84Lat: Float, wgs84Lon: Float): Boolean {
        return wgs84InChinaMainland(wgs84Lat, wgs84Lon) && !wgs84InMacao(wgs84Lat, wgs84Lon)
    }

    /**
     * 判断是否在中国大陆
     */
    @JvmStatic
    fun wgs84InChinaMainland(wgs84Lat: Float, wgs84Lon: Float): Boolean {
        // Packs latitude into PointF.x and longitude into PointF.y, the order wgs84In and every
        // vertex list expect. Float resolution near longitude 114 is about 7.6e-6 degrees, so
        // nearby inputs can round to the same value.
        return wgs84InChinaMainland(PointF(wgs84Lat, wgs84Lon))
    }

    /**
     * The same packing as the mainland overload, tested against macaoAreaPolygon.
     */
    @JvmStatic
    fun wgs84InMacao(wgs84Lat: Float, wgs84Lon: Float): Boolean {
        return wgs84InMacao(PointF(wgs84Lat, wgs84Lon))
    }

    /**
     * Float overload for Hong Kong, using the same x = latitude, y = longitude packing.
     */
    @JvmStatic
    fun wgs84InHongKong(wgs84Lat: Float, wgs84Lon: Float): Boolean {
        return wgs84InHongKong(PointF(wgs84Lat, wgs84Lon))
    }

    /**
     * Float overload for Taiwan, using the same packing.
     */
    @JvmStatic
    fun wgs84InTaiWan(wgs84Lat: Float, wgs84Lon: Float): Boolean {
        return wgs84InTaiWan(PointF(wgs84Lat, wgs84Lon))
    }

    /**
     * 判断是否在中国大陆（点的 x 为纬度，y 为经度）
     */
    @JvmStatic
    fun wgs84InChinaMainland(wgs84Point: PointF): Boolean {
        // chinaAreaPolygon holds two rings, the main outline and a second ring, in one list. The
        // even-odd count in wgs84In treats a point in either ring as inside.
        return wgs84In(wgs84Point, chinaAreaPolygon)
    }

    /**
     * A caller building the PointF directly must also put latitude in x and longitude in y.
     * Swapped values give wrong answers without any error.
     */
    @JvmStatic
    fun wgs84InHongKong(wgs84Point: PointF): Boolean {
        return wgs84In(wgs84Point, hkAreaPolygon)
    }

    /**
     * Tests against a single ring that wgs84In closes by wrapping from its last vertex to its
     * first.
     */
    @JvmStatic
    fun wgs84InMacao(wgs84Point: PointF): Boolean {
        return wgs84In(wgs84Point, macaoAreaPolygon)
    }

    /**
     * Tests against twAreaPolygon, which stores several rings in one list.
     */
    @JvmStatic
    fun wgs84InTaiWan(wgs84Point: PointF): Boolean {
        return wgs84In(wgs84Point, twAreaPolygon)
    }

    /**
     * Returns a latitude offset in metres from shifted coordinates: a quadratic term plus three
     * pairs of sine terms. At x = 0, y = 0 every sine and the square root are 0, so the result is
     * -100. At x = 1, y = 0 it is -100 + 2 + 0.2 = -97.8.
     */
    private fun transformLat(x: Double, y: Double): Double {
        // abs keeps the square root defined for points west of longitude 105, where x is negative.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        // The x terms have periods of 1/3 and 1 degree. After the 2/3 factor, this line adds at
        // most about ±26.7.
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        // The y terms have periods of 2 and 6 degrees and add at most about ±40.
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
        // The y terms have periods of 24 and 60 degrees and add at most about ±320. The Int 320 is
        // promoted to Double.
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }

    /**
     * The longitude counterpart, with the same structure but every periodic term in x. At x = 0, y
     * = 0 the result is 300.
     */
    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        // The x terms have periods of 2 and 6 degrees. At x = 1, sin(π) is about 0 and 40·sin(π/3)
        // ≈ 34.64, so this line adds about 23.09.
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
        // The x terms have periods of 24 and 60 degrees. At x = 1 this line adds (38.82 +
        // 31.36)·2/3 ≈ 46.79. The total for x = 1, y = 0 is then 301.2 + 23.09 + 46.79 ≈ 371.08.
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }

    private fun outOfChina(lat: Double, lon: Double): Boolean {
        // The comparisons are strict, so a point exactly on a bound, such as longitude 72.004,
        // counts as inside and is converted.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271
    }

    /**
     * 射线法判断点是否在多边形内
     */
    private fun wgs84In(wgs84Point: PointF, areaPolygon: List<PointF>): Boolean {
        // Even-odd ray casting. Each edge whose longitude span contains the point and which
        // crosses north of it flips inside, so an odd number of crossings means inside. An empty
        // list skips the loop and returns false.
        var inside = false
        val n = areaPolygon.size

        for (i in 0 until n) {
            val p1 = areaPolygon[i]
            // The modulo links the last vertex back to vertex 0. A list therefore does not have to
            // repeat its first point to be closed, as macaoAreaPolygon shows.
            val p2 = areaPolygon[(i + 1) % areaPolygon.size]

            if (p1.y == p2.y) {
                continue // 忽略水平边
            }

            // Together with the next check, this makes the longitude span half-open, [min, max). A
            // vertex exactly at the point's longitude is counted only on edges whose other end has
            // a larger longitude. A ray through a turning vertex therefore counts twice or not at
            // all, and a pass-through vertex counts once.
            if (wgs84Point.y < min(p1.y, p2.y)) {
                continue
            }

            // The upper end is excluded, which is what keeps a shared vertex from being counted on
            // both of its edges.
            if (wgs84Point.y >= max(p1.y, p2.y)) {
                continue
            }

            // Linear interpolation gives the latitude at which the edge meets the point's
            // longitude, computed in Double. For p1 = (10, 0), p2 = (20, 10) and a point (12, 5),
            // the value is 5·10/10 + 10 = 15.
            val intersectionX =
                (wgs84Point.y - p1.y).toDouble() * (p2.x - p1.x) / (p2.y - p1.y) + p1.x
            // The ray runs toward higher latitude. In the example, 15 > 12 flips inside. A
            // crossing exactly at the point's latitude does not flip it, so points on an outline
            // can fall either way.
            if (intersectionX > wgs84Point.x) {
                inside = !inside
            }
        }
        // Each ring joined by a there-and-back jump edge adds an even number of crossings along
        // that edge, so the result reflects only the real rings.
        return inside
    }

    /**
     * 中国大陆区域 坐标
     */
    val chinaAreaPolygon = mutableListOf<PointF>().apply {
        // 中国大陆
        add(PointF(27.32083f, 88.91693f))
        // Every vertex is PointF(latitude, longitude). The list is a public MutableList, so any
        // add or remove by a caller changes every later mainland and needGcj02ForGoogle result for
        // the life of the process.
        add(PointF(27.54243f, 88.76464f))
        add(PointF(28.00805f, 88.83575f))
        add(PointF(28.1168f , 88.62435f))
        add(PointF(27.86605f, 88.14279f))
        add(PointF(27.82305f, 87.19275f))
        add(PointF(28.11166f, 86.69527f))
        add(PointF(27.90888f, 86.45137f))
        add(PointF(28.15805f, 86.19769f))
        add(PointF(27.88625f, 86.0054f ))
        add(PointF(28.27916f, 85.72137f))
        add(PointF(28.30666f, 85.11095f))
        add(PointF(28.59104f, 85.19518f))
        add(PointF(28.54444f, 84.84665f))
        add(PointF(28.73402f, 84.48623f))
        add(PointF(29.26097f, 84.11651f))
        add(PointF(29.18902f, 83.5479f ))
        add(PointF(29.63166f, 83.19109f))
        add(PointF(30.06923f, 82.17525f))
        add(PointF(30.33444f, 82.11123f))
        add(PointF(30.38500f, 81.42623f))
        add(PointF(30.01194f, 81.23221f))
        add(PointF(30.20435f, 81.02536f))
        add(PointF(30.57552f, 80.20700f))
        add(PointF(30.73374f, 80.25423f))
        add(PointF(30.96583f, 79.86304f))
        add(PointF(30.95708f, 79.55429f))
        add(PointF(31.43729f, 79.08082f))
        add(PointF(31.30895f, 78.76825f))
        add(PointF(31.96847f, 78.77075f))
        add(PointF(32.24304f, 78.47594f))
        add(PointF(32.55610f, 78.40595f))
        add(PointF(32.63902f, 78.74623f))
        add(PointF(32.35083f, 78.97110f))
        add(PointF(32.75666f, 79.52874f))
        add(PointF(33.09944f, 79.37511f))
        add(PointF(33.42863f, 78.93623f))
        add(PointF(33.52041f, 78.81387f))
        add(PointF(34.06833f, 78.73581f))
        add(PointF(34.35001f, 78.98535f))
        add(PointF(34.61180f, 78.33707f))
        add(PointF(35.28069f, 78.02305f))
        add(PointF(35.49902f, 78.07180f))
        add(PointF(35.50133f, 77.82393f))
        add(PointF(35.61250f, 76.89526f))
        add(PointF(35.90665f, 76.55304f))
        add(PointF(35.81458f, 76.18061f))
        add(PointF(36.07082f, 75.92887f))
        add(PointF(36.23751f, 76.04166f))
        add(PointF(36.66343f, 75.85984f))
        add(PointF(36.73169f, 75.45179f))
        add(PointF(36.91156f, 75.39902f))
        add(PointF(36.99719f, 75.14787f))
        add(PointF(37.02782f, 74.56543f))
        add(PointF(37.17000f, 74.39089f))
        add(PointF(37.23733f, 74.91574f))
        add(PointF(37.40659f, 75.18748f))
        add(PointF(37.65243f, 74.90360f))
        add(PointF(38.47256f, 74.85442f))
        add(PointF(38.67438f, 74.35471f))
        add(PointF(38.61271f, 73.81401f))
        add(PointF(38.88653f, 73.70818f))
        add(PointF(38.97256f, 73.85235f))
        add(PointF(39.23569f, 73.62005f))
        add(PointF(39.45483f, 73.65569f))
        add(PointF(39.59965f, 73.95471f))
        add(PointF(39.76896f, 73.84290f))
        add(PointF(40.04202f, 73.99096f))
        add(PointF(40.32792f, 74.88089f))
        add(PointF(40.51723f, 74.85880f))
        add(PointF(40.45042f, 75.23394f))
        add(PointF(40.64452f, 75.58284f))
        add(PointF(40.29800f, 75.70374f))
        add(PointF(40.35324f, 76.33440f))
        add(PointF(41.01258f, 76.87067f))
        add(PointF(41.04079f, 78.08083f))
        add(PointF(41.39286f, 78.39554f))
        add(PointF(42.03954f, 80.24513f))
        add(PointF(42.19622f, 80.23402f))
        add(PointF(42.63245f, 80.15804f))
        add(PointF(42.81565f, 80.25796f))
        add(PointF(42.88545f, 80.57226f))
        add(PointF(43.02906f, 80.38405f))
        add(PointF(43.16830f, 80.81526f))
        add(PointF(44.11378f, 80.36887f))
        add(PointF(44.63580f, 80.38499f))
        add(PointF(44.73408f, 80.51589f))
        add(PointF(44.90282f, 79.87106f))
        add(PointF(45.34970f, 81.67928f))
        add(PointF(45.15748f, 81.94803f))
        add(PointF(45.13303f, 82.56638f))
        add(PointF(45.43581f, 82.64624f))
        add(PointF(45.58310f, 82.32179f))
        add(PointF(47.20061f, 83.03443f))
        add(PointF(46.97332f, 83.93026f))
        add(PointF(46.99361f, 84.67804f))
        add(PointF(46.82770f, 84.80318f))
        add(PointF(47.05910f, 85.52257f))
        add(PointF(47.26221f, 85.70139f))
        add(PointF(47.93721f, 85.53707f))
        add(PointF(48.39333f, 85.76596f))
        add(PointF(48.54277f, 86.59791f))
        add(PointF(49.11020f, 86.87602f))
        add(PointF(49.09262f, 87.34821f))
        add(PointF(49.17295f, 87.84070f))
        add(PointF(48.98304f, 87.89291f))
        add(PointF(48.88103f, 87.76110f))
        add(PointF(48.73499f, 88.05942f))
        add(PointF(48.56541f, 87.99194f))
        add(PointF(48.40582f, 88.51679f))
        add(PointF(48.21193f, 88.61179f))
        add(PointF(47.99374f, 89.08514f))
        add(PointF(47.88791f, 90.07096f))
        add(PointF(46.95221f, 90.91360f))
        add(PointF(46.57735f, 91.07027f))
        add(PointF(46.29694f, 90.92151f))
        add(PointF(46.01735f, 91.02651f))
        add(PointF(45.57972f, 90.68193f))
        add(PointF(45.25305f, 90.89694f))
        add(PointF(45.07729f, 91.56088f))
        add(PointF(44.95721f, 93.55470f))
        add(PointF(44.35499f, 94.71735f))
        add(PointF(44.29416f, 95.41061f))
        add(PointF(44.01937f, 95.34109f))
        add(PointF(43.99311f, 95.53339f))
        add(PointF(43.28388f, 95.87901f))
        add(PointF(42.73499f, 96.38206f))
        add(PointF(42.79583f, 97.16540f))
        add(PointF(42.57194f, 99.51012f))
        add(PointF(42.67707f, 100.8425f))
        add(PointF(42.50972f, 101.8147f))
        add(PointF(42.23333f, 102.0772f))
        add(PointF(41.88721f, 103.4164f))
        add(PointF(41.87721f, 104.5267f))
        add(PointF(41.67068f, 104.5237f))
        add(PointF(41.58666f, 105.0065f))
        add(PointF(42.46624f, 107.4758f))
        add(PointF(42.42999f, 109.3107f))
        add(PointF(42.64576f, 110.1064f))
        add(PointF(43.31694f, 110.9897f))
        add(PointF(43.69221f, 111.9583f))
        add(PointF(44.37527f, 111.4214f))
        add(PointF(45.04944f, 111.8730f))
        add(PointF(45.08055f, 112.4272f))
        add(PointF(44.84610f, 112.8530f))
        add(PointF(44.74527f, 113.6380f))
        add(PointF(45.38943f, 114.5453f))
        add(PointF(45.45860f, 115.7019f))
        add(PointF(45.72193f, 116.2104f))
        add(PointF(46.29583f, 116.5855f))
        add(PointF(46.41888f, 117.3755f))
        add(PointF(46.57069f, 117.4250f))
        add(PointF(46.53645f, 117.8455f))
        add(PointF(46.73638f, 118.3147f))
        add(PointF(46.59895f, 119.7068f))
        add(PointF(46.71513f, 119.9315f))
        add(PointF(46.90221f, 119.9225f))
        add(PointF(47.66499f, 119.1250f))
        add(PointF(47.99475f, 118.5393f))
        add(PointF(48.01125f, 117.8046f))
        add(PointF(47.65741f, 117.3827f))
        add(PointF(47.88805f, 116.8747f))
        add(PointF(47.87819f, 116.2624f))
        add(PointF(47.69186f, 115.9231f))
        add(PointF(47.91749f, 115.5944f))
        add(PointF(48.14353f, 115.5491f))
        add(PointF(48.25249f, 115.8358f))
        add(PointF(48.52055f, 115.8111f))
        add(PointF(49.83047f, 116.7114f))
        add(PointF(49.52058f, 117.8747f))
        add(PointF(49.92263f, 118.5746f))
        add(PointF(50.09631f, 119.3210f))
        add(PointF(50.33028f, 119.3600f))
        add(PointF(50.39027f, 119.1386f))
        add(PointF(51.62083f, 120.0641f))
        add(PointF(52.11500f, 120.7767f))
        add(PointF(52.34423f, 120.6259f))
        add(PointF(52.54267f, 120.7122f))
        add(PointF(52.58805f, 120.0819f))
        add(PointF(52.76819f, 120.0314f))
        add(PointF(53.26374f, 120.8307f))
        add(PointF(53.54361f, 123.6147f))
        add(PointF(53.18832f, 124.4933f))
        add(PointF(53.05027f, 125.6200f))
        add(PointF(52.8752f , 125.6573f))
        add(PointF(52.75722f, 126.0968f))
        add(PointF(52.5761f , 125.9943f))
        add(PointF(52.12694f, 126.5550f))
        add(PointF(51.99437f, 126.4412f))
        add(PointF(51.38138f, 126.9139f))
        add(PointF(51.26555f, 126.8176f))
        add(PointF(51.31923f, 126.9689f))
        add(PointF(51.05825f, 126.9331f))
        add(PointF(50.74138f, 127.2919f))
        add(PointF(50.31472f, 127.3340f))
        add(PointF(50.20856f, 127.5861f))
        add(PointF(49.80588f, 127.5150f))
        add(PointF(49.58665f, 127.8380f))
        add(PointF(49.58443f, 128.7119f))
        add(PointF(49.34676f, 129.1118f))
        add(PointF(49.41580f, 129.4902f))
        add(PointF(48.86464f, 130.2246f))
        add(PointF(48.86041f, 130.6740f))
        add(PointF(48.60576f, 130.5236f))
        add(PointF(48.32680f, 130.8240f))
        add(PointF(48.10839f, 130.6598f))
        add(PointF(47.68721f, 130.9922f))
        add(PointF(47.71027f, 132.5211f))
        add(PointF(48.09888f, 133.0827f))
        add(PointF(48.06888f, 133.4843f))
        add(PointF(48.39112f, 134.4153f))
        add(PointF(48.26713f, 134.7408f))
        add(PointF(47.99207f, 134.5576f))
        add(PointF(47.70027f, 134.7608f))
        add(PointF(47.32333f, 134.1825f))
        add(PointF(46.64017f, 133.9977f))
        add(PointF(46.47888f, 133.8472f))
        add(PointF(46.25363f, 133.9016f))
        add(PointF(45.82347f, 133.4761f))
        add(PointF(45.62458f, 133.4702f))
        add(PointF(45.45083f, 133.1491f))
        add(PointF(45.05694f, 133.0253f))
        add(PointF(45.34582f, 131.8684f))
        add(PointF(44.97388f, 131.4691f))
        add(PointF(44.83649f, 130.9530f))
        add(PointF(44.05193f, 131.2980f))
        add(PointF(43.53624f, 131.1912f))
        add(PointF(43.38958f, 131.3104f))
        add(PointF(42.91645f, 131.1285f))
        add(PointF(42.74485f, 130.4327f))
        add(PointF(42.42186f, 130.6044f))
        add(PointF(42.71416f, 130.2468f))
        add(PointF(42.88794f, 130.2514f))
        add(PointF(43.00457f, 129.9046f))
        add(PointF(42.43582f, 129.6955f))
        add(PointF(42.44624f, 129.3493f))
        add(PointF(42.02736f, 128.9269f))
        add(PointF(42.00124f, 128.0566f))
        add(PointF(41.58284f, 128.3002f))
        add(PointF(41.38124f, 128.1529f))
        add(PointF(41.47249f, 127.2708f))
        add(PointF(41.79222f, 126.9047f))
        add(PointF(41.61176f, 126.5661f))
        add(PointF(40.89694f, 126.0118f))
        add(PointF(40.47037f, 124.8851f))
        add(PointF(40.09362f, 124.3736f))
        add(PointF(39.82777f, 124.1280f))
        add(PointF(39.81430f, 123.2422f))
        add(PointF(39.67388f, 123.2167f))
        add(PointF(38.99638f, 121.6480f))
        add(PointF(38.86110f, 121.6982f))
        add(PointF(38.71909f, 121.1873f))
        add(PointF(38.91221f, 121.0887f))
        add(PointF(39.09013f, 121.6794f))
        add(PointF(39.21860f, 121.5994f))
        add(PointF(39.35166f, 121.7511f))
        add(PointF(39.52847f, 121.2283f))
        add(PointF(39.62322f, 121.5330f))
        add(PointF(39.81138f, 121.4683f))
        add(PointF(40.00305f, 121.8810f))
        add(PointF(40.50562f, 122.2987f))
        add(PointF(40.73874f, 122.0521f))
        add(PointF(40.92194f, 121.1775f))
        add(PointF(40.19610f, 120.4468f))
        add(PointF(39.87242f, 119.5264f))
        add(PointF(39.15693f, 118.9715f))
        add(PointF(39.04083f, 118.3273f))
        add(PointF(39.19846f, 117.8890f))
        add(PointF(38.67555f, 117.5364f))
        add(PointF(38.38666f, 117.6722f))
        add(PointF(38.16721f, 118.0281f))
        add(PointF(38.15290f, 118.8378f))
        add(PointF(37.87832f, 119.0355f))
        add(PointF(37.30054f, 118.9566f))
        add(PointF(37.14361f, 119.2328f))
        add(PointF(37.15138f, 119.7672f))
        add(PointF(37.35228f, 119.8529f))
        add(PointF(37.83499f, 120.7371f))
        add(PointF(37.42458f, 121.5800f))
        add(PointF(37.55256f, 122.1282f))
        add(PointF(37.41833f, 122.1814f))
        add(PointF(37.39624f, 122.5586f))
        add(PointF(37.20999f, 122.5972f))
        add(PointF(37.02583f, 122.4005f))
        add(PointF(37.01978f, 122.5392f))
        add(PointF(36.89361f, 122.5047f))
        add(PointF(36.84298f, 122.1923f))
        add(PointF(37.00027f, 121.9566f))
        add(PointF(36.75889f, 121.5944f))
        add(PointF(36.61666f, 120.7764f))
        add(PointF(36.52638f, 120.9600f))
        add(PointF(36.37582f, 120.8753f))
        add(PointF(36.42277f, 120.7062f))
        add(PointF(36.14075f, 120.6956f))
        add(PointF(36.04190f, 120.3436f))
        add(PointF(36.26345f, 120.3078f))
        add(PointF(36.19998f, 120.0889f))
        add(PointF(35.95943f, 120.2378f))
        add(PointF(35.57893f, 119.6475f))
        add(PointF(34.88499f, 119.1761f))
        add(PointF(34.31145f, 120.2487f))
        add(PointF(32.97499f, 120.8858f))
        add(PointF(32.63889f, 120.8375f))
        add(PointF(32.42958f, 121.3348f))
        add(PointF(32.11333f, 121.4412f))
        add(PointF(32.02166f, 121.7066f))
        add(PointF(31.67833f, 121.8275f))
        add(PointF(31.86639f, 120.9444f))
        add(PointF(32.30638f, 119.8267f))
        add(PointF(32.26277f, 119.6317f))
        add(PointF(31.30889f, 121.6681f))
        add(PointF(30.97986f, 121.8828f))
        add(PointF(30.85305f, 121.8469f))
        add(PointF(30.56889f, 120.9915f))
        add(PointF(30.33555f, 120.8144f))
        add(PointF(30.39298f, 120.4586f))
        add(PointF(30.19694f, 120.1500f))
        add(PointF(30.31027f, 120.5082f))
        add(PointF(30.06465f, 120.7916f))
        add(PointF(30.30458f, 121.2808f))
        add(PointF(29.96305f, 121.6778f))
        add(PointF(29.88211f, 122.1196f))
        add(PointF(29.51167f, 121.4483f))
        add(PointF(29.58916f, 121.9744f))
        add(PointF(29.19527f, 121.9336f))
        add(PointF(29.18388f, 121.8119f))
        add(PointF(29.37236f, 121.7969f))
        add(PointF(29.19729f, 121.7444f))
        add(PointF(29.29111f, 121.5611f))
        add(PointF(29.16340f, 121.4135f))
        add(PointF(29.02194f, 121.6914f))
        add(PointF(28.93590f, 121.4908f))
        add(PointF(28.72798f, 121.6113f))
        add(PointF(28.84215f, 121.1464f))
        add(PointF(28.66993f, 121.4844f))
        add(PointF(28.34722f, 121.6417f))
        add(PointF(28.13889f, 121.3419f))
        add(PointF(28.38277f, 121.1651f))
        add(PointF(27.98222f, 120.9353f))
        add(PointF(27.87229f, 120.8400f))
        add(PointF(27.59319f, 120.5812f))
        add(PointF(27.45083f, 120.6655f))
        add(PointF(27.20777f, 120.5075f))
        add(PointF(27.28278f, 120.1896f))
        add(PointF(27.14764f, 120.4211f))
        add(PointF(26.89805f, 120.0332f))
        add(PointF(26.64465f, 120.1280f))
        add(PointF(26.51778f, 119.8603f))
        add(PointF(26.78823f, 120.0733f))
        add(PointF(26.44222f, 119.8204f))
        add(PointF(26.33861f, 119.6580f))
        add(PointF(26.36777f, 119.9489f))
        add(PointF(25.99069f, 119.7058f))
        add(PointF(25.67996f, 119.5807f))
        add(PointF(25.68222f, 119.4522f))
        add(PointF(25.35333f, 119.6454f))
        add(PointF(25.60649f, 119.3149f))
        add(PointF(25.42097f, 119.1053f))
        add(PointF(25.25319f, 119.3526f))
        add(PointF(25.17208f, 119.2726f))
        add(PointF(25.24260f, 118.8749f))
        add(PointF(24.97194f, 118.9866f))
        add(PointF(24.88291f, 118.5729f))
        add(PointF(24.75673f, 118.7631f))
        add(PointF(24.52861f, 118.5953f))
        add(PointF(24.53638f, 118.2397f))
        add(PointF(24.68194f, 118.1688f))
        add(PointF(24.44024f, 118.0199f))
        add(PointF(24.46019f, 117.7947f))
        add(PointF(24.25875f, 118.1237f))
        add(PointF(23.62437f, 117.1957f))
        add(PointF(23.65919f, 116.9179f))
        add(PointF(23.35500f, 116.7603f))
        add(PointF(23.42024f, 116.5322f))
        add(PointF(23.23666f, 116.7871f))
        add(PointF(23.21083f, 116.5139f))
        add(PointF(22.93902f, 116.4817f))
        add(PointF(22.73916f, 115.7978f))
        add(PointF(22.88416f, 115.6403f))
        add(PointF(22.65889f, 115.5367f))
        add(PointF(22.80833f, 115.1614f))
        add(PointF(22.70277f, 114.8889f))
        add(PointF(22.53305f, 114.8722f))
        add(PointF(22.64027f, 114.7180f))
        add(PointF(22.81402f, 114.7782f))
        add(PointF(22.69972f, 114.5208f))
        add(PointF(22.50423f, 114.6136f))
        add(PointF(22.55004f, 114.2223f))
        add(PointF(22.50874f, 114.0337f))
        add(PointF(22.47444f, 113.8608f))
        add(PointF(22.83458f, 113.6060f))
        add(PointF(23.05027f, 113.5253f))
        add(PointF(23.11724f, 113.8219f))
        add(PointF(23.05083f, 113.4793f))
        add(PointF(22.87986f, 113.3629f))
        add(PointF(22.54944f, 113.5648f))
        add(PointF(22.45000f, 113.6600f))
        add(PointF(22.38000f, 113.6600f))
        add(PointF(22.32000f, 113.6500f))
        add(PointF(22.28000f, 113.6400f))
        add(PointF(22.25000f, 113.6200f))
        add(PointF(22.22000f, 113.5750f))
        add(PointF(22.18701f, 113.5527f))
        add(PointF(22.56701f, 113.1687f))
        add(PointF(22.17965f, 113.3868f))
        add(PointF(22.04069f, 113.2226f))
        add(PointF(22.20485f, 113.0848f))
        add(PointF(21.86930f, 112.9400f))
        add(PointF(21.96472f, 112.8240f))
        add(PointF(21.70139f, 112.2819f))
        add(PointF(21.91611f, 111.8921f))
        add(PointF(21.75139f, 111.9669f))
        add(PointF(21.77819f, 111.6762f))
        add(PointF(21.61264f, 111.7832f))
        add(PointF(21.52680f, 111.6440f))
        add(PointF(21.52528f, 111.0285f))
        add(PointF(21.21138f, 110.5328f))
        add(PointF(21.37322f, 110.3944f))
        add(PointF(20.84381f, 110.1594f))
        add(PointF(20.84083f, 110.3755f))
        add(PointF(20.64000f, 110.3239f))
        add(PointF(20.48618f, 110.5274f))
        add(PointF(20.24611f, 110.2789f))
        add(PointF(20.23360f, 109.9244f))
        add(PointF(20.43180f, 110.0069f))
        add(PointF(20.92416f, 109.6629f))
        add(PointF(21.44694f, 109.9411f))
        add(PointF(21.50569f, 109.6605f))
        add(PointF(21.72333f, 109.5733f))
        add(PointF(21.49499f, 109.5344f))
        add(PointF(21.39666f, 109.1428f))
        add(PointF(21.58305f, 109.1375f))
        add(PointF(21.61611f, 108.9110f))
        add(PointF(21.79889f, 108.8702f))
        add(PointF(21.59888f, 108.7403f))
        add(PointF(21.93562f, 108.4692f))
        add(PointF(21.59014f, 108.5125f))
        add(PointF(21.68999f, 108.3336f))
        add(PointF(21.51444f, 108.2447f))
        add(PointF(21.54241f, 107.9900f))
        add(PointF(21.66694f, 107.7831f))
        add(PointF(21.60526f, 107.3627f))
        add(PointF(22.03083f, 106.6933f))
        add(PointF(22.45682f, 106.5517f))
        add(PointF(22.76389f, 106.7875f))
        add(PointF(22.86694f, 106.7029f))
        add(PointF(22.91253f, 105.8771f))
        add(PointF(23.32416f, 105.3587f))
        add(PointF(23.18027f, 104.9075f))
        add(PointF(22.81805f, 104.7319f))
        add(PointF(22.68750f, 104.3747f))
        add(PointF(22.79812f, 104.1113f))
        add(PointF(22.50387f, 103.9687f))
        add(PointF(22.78287f, 103.6538f))
        add(PointF(22.58436f, 103.5224f))
        add(PointF(22.79451f, 103.3337f))
        add(PointF(22.43652f, 103.0304f))
        add(PointF(22.77187f, 102.4744f))
        add(PointF(22.39629f, 102.1407f))
        add(PointF(22.49777f, 101.7415f))
        add(PointF(22.20916f, 101.5744f))
        add(PointF(21.83444f, 101.7653f))
        add(PointF(21.14451f, 101.7860f))
        add(PointF(21.17687f, 101.2919f))
        add(PointF(21.57264f, 101.1482f))
        add(PointF(21.76903f, 101.0990f))
        add(PointF(21.47694f, 100.6397f))
        add(PointF(21.43546f, 100.2057f))
        add(PointF(21.72555f, 99.97763f))
        add(PointF(22.05018f, 99.95741f))
        add(PointF(22.15592f, 99.16785f))
        add(PointF(22.93659f, 99.56484f))
        add(PointF(23.08204f, 99.51130f))
        add(PointF(23.18916f, 98.92747f))
        add(PointF(23.97076f, 98.67991f))
        add(PointF(24.16007f, 98.89073f))
        add(PointF(23.92999f, 97.54762f))
        add(PointF(24.26055f, 97.75930f))
        add(PointF(24.47666f, 97.54305f))
        add(PointF(24.73992f, 97.55255f))
        add(PointF(25.61527f, 98.19109f))
        add(PointF(25.56944f, 98.36137f))
        add(PointF(25.85597f, 98.71040f))
        add(PointF(26.12527f, 98.56944f))
        add(PointF(26.18472f, 98.73109f))
        add(PointF(26.79166f, 98.77777f))
        add(PointF(27.52972f, 98.69699f))
        add(PointF(27.67250f, 98.45888f))
        add(PointF(27.54014f, 98.31992f))
        add(PointF(28.14889f, 98.14499f))
        add(PointF(28.54652f, 97.55887f))
        add(PointF(28.22277f, 97.34888f))
        add(PointF(28.46749f, 96.65387f))
        add(PointF(28.35111f, 96.40193f))
        add(PointF(28.52500f, 96.34027f))
        add(PointF(28.79569f, 96.61373f))
        add(PointF(29.05666f, 96.47083f))
        add(PointF(28.90138f, 96.17532f))
        add(PointF(29.05972f, 96.14888f))
        add(PointF(29.25757f, 96.39172f))
        add(PointF(29.46444f, 96.08315f))
        add(PointF(29.03527f, 95.38777f))
        add(PointF(29.33346f, 94.64751f))
        add(PointF(29.07348f, 94.23456f))
        add(PointF(28.66920f, 93.96172f))
        add(PointF(28.61876f, 93.35194f))
        add(PointF(28.31930f, 93.22205f))
        add(PointF(28.14190f, 92.71044f))
        add(PointF(27.86194f, 92.54498f))
        add(PointF(27.76472f, 91.65776f))
        add(PointF(27.94500f, 91.66277f))
        add(PointF(28.08111f, 91.30138f))
        add(PointF(27.96999f, 91.08693f))
        add(PointF(28.07958f, 90.37650f))
        add(PointF(28.24257f, 90.38898f))
        add(PointF(28.32369f, 89.99819f))
        add(PointF(28.05777f, 89.48749f))
        // This repeats the list's first vertex and closes the main ring. The next vertex starts a
        // second ring with no return edge. The jump from here to that ring and the wrap from the
        // list's last element back to its first are the same segment in opposite directions, so
        // their crossings cancel.
        add(PointF(27.32083f, 88.91693f))

        // 海南岛
        add(PointF(19.52888f, 110.8550f))
        add(PointF(19.16761f, 110.4832f))
        add(PointF(18.80083f, 110.5255f))
        add(PointF(18.38520f, 110.0503f))
        add(PointF(18.39152f, 109.7594f))
        add(PointF(18.19777f, 109.7036f))
        add(PointF(18.50562f, 108.6871f))
        add(PointF(19.28028f, 108.6283f))
        add(PointF(19.76000f, 109.2939f))
        add(PointF(19.72360f, 109.1653f))
        add(PointF(19.89972f, 109.2572f))
        add(PointF(19.82861f, 109.4658f))
        add(PointF(19.99389f, 109.6108f))
        add(PointF(20.13361f, 110.6655f))
        add(PointF(19.97861f, 110.9425f))
        add(PointF(19.63829f, 111.0215f))
        add(PointF(19.52888f, 110.8550f))
    }

    /**
     * 香港区域 坐标
     */
    val hkAreaPolygon = mutableListOf<PointF>().apply {
        // 香港
        add(PointF(22.20333f, 114.24609f))
        // Several closed rings are stored back to back in one list. Each later ring is reached
        // from this first vertex and left back to it, so the two jump edges cancel in wgs84In.
        add(PointF(22.20083f, 114.24136f))
        add(PointF(22.21777f, 114.20749f))
        add(PointF(22.25555f, 114.13721f))
        add(PointF(22.26555f, 114.12581f))
        add(PointF(22.26972f, 114.12331f))
        add(PointF(22.27528f, 114.12221f))
        add(PointF(22.28f,   114.12498f))
        add(PointF(22.28305f, 114.12886f))
        add(PointF(22.28472f, 114.13443f))
        add(PointF(22.28639f, 114.14638f))
        add(PointF(22.29166f, 114.19443f))
        add(PointF(22.29055f, 114.20110f))
        add(PointF(22.28477f, 114.20670f))
        add(PointF(22.26917f, 114.23082f))
        add(PointF(22.26611f, 114.23499f))
        add(PointF(22.25444f, 114.24414f))
        add(PointF(22.25f,   114.24664f))
        add(PointF(22.24500f, 114.24832f))
        add(PointF(22.20777f, 114.24887f))
        // This closes the first ring on the list's first vertex, which is also where every later
        // ring starts and ends its jump.
        add(PointF(22.20333f, 114.24609f))

        add(PointF(22.19583f, 113.89665f))
        add(PointF(22.19361f, 113.84305f))
        add(PointF(22.19807f, 113.83353f))
        add(PointF(22.20277f, 113.83083f))
        add(PointF(22.21999f, 113.82277f))
        add(PointF(22.23222f, 113.82527f))
        add(PointF(22.24444f, 113.83499f))
        add(PointF(22.25139f, 113.84248f))
        add(PointF(22.28139f, 113.88304f))
        add(PointF(22.28389f, 113.88777f))
        add(PointF(22.28805f, 113.89777f))
        add(PointF(22.34028f, 114.04359f))
        add(PointF(22.34000f, 114.04776f))
        add(PointF(22.33583f, 114.05026f))
        add(PointF(22.32888f, 114.04970f))
        add(PointF(22.30694f, 114.02666f))
        add(PointF(22.26639f, 113.99498f))
        add(PointF(22.26167f, 113.99248f))
        add(PointF(22.23638f, 113.99220f))
        add(PointF(22.21805f, 113.96500f))
        add(PointF(22.19694f, 113.90942f))
        add(PointF(22.19583f, 113.89665f))
        add(PointF(22.20333f, 114.24609f))

        add(PointF(22.34277f, 114.31415f))
        add(PointF(22.33972f, 114.30998f))
        add(PointF(22.34028f, 114.30415f))
        add(PointF(22.34222f, 114.29860f))
        add(PointF(22.34583f, 114.29526f))
        add(PointF(22.35139f, 114.29414f))
        add(PointF(22.36194f, 114.29443f))
        add(PointF(22.36805f, 114.29610f))
        add(PointF(22.36182f, 114.31093f))
        add(PointF(22.36000f, 114.31387f))
        add(PointF(22.35500f, 114.31554f))
        add(PointF(22.34889f, 114.31554f))
        add(PointF(22.34277f, 114.31415f))
        add(PointF(22.20333f, 114.24609f))

        add(PointF(22.47444f, 114.21944f))
        add(PointF(22.43083f, 114.23943f))
        add(PointF(22.47416f, 114.30859f))
        add(PointF(22.47555f, 114.31387f))
        add(PointF(22.47444f, 114.31888f))
        add(PointF(22.43333f, 114.38693f))
        add(PointF(22.42972f, 114.38998f))
        add(PointF(22.42333f, 114.39027f))
        add(PointF(22.37500f, 114.38443f))
        add(PointF(22.36972f, 114.38220f))
        add(PointF(22.36583f, 114.37886f))
        add(PointF(22.37704f, 114.32970f))
        add(PointF(22.38184f, 114.29261f));
        add(PointF(22.35959f, 114.26208f))
        add(PointF(22.32425f, 114.27429f))
        add(PointF(22.28543f, 114.30657f))
        add(PointF(22.26056f, 114.29610f))
        add(PointF(22.31805f, 114.19803f))
        add(PointF(22.35194f, 114.02554f))
        add(PointF(22.35444f, 113.93221f))
        add(PointF(22.36250f, 113.90999f))
        add(PointF(22.37000f, 113.90248f))
        add(PointF(22.37444f, 113.89999f))
        add(PointF(22.40222f, 113.89526f))
        add(PointF(22.40694f, 113.89665f))
        add(PointF(22.41000f, 113.90054f))
        add(PointF(22.44638f, 113.94942f))
        add(PointF(22.50874f, 114.03369f))
        add(PointF(22.50914f, 114.03333f))
        add(PointF(22.55055f, 114.22260f))
        add(PointF(22.55004f, 114.22227f))
        // Repeats this ring's first vertex, which closes it before the wrap edge.
        add(PointF(22.47444f, 114.21944f))
    }

    /**
     * 澳门区域 坐标
     */
    val macaoAreaPolygon = mutableListOf<PointF>().apply {
        // 澳门
        add(PointF(22.182167f, 113.52817f))
        add(PointF(22.177f, 113.52942f))
        add(PointF(22.175444f, 113.53059f))
        // Literals with more digits than a Float holds, such as 113.531975f, are stored as the
        // nearest Float. Near this longitude the spacing is about 7.6e-6.
        add(PointF(22.173306f, 113.531975f))
        add(PointF(22.172083f, 113.53214f))
        add(PointF(22.157f, 113.53953f))
        add(PointF(22.150778f, 113.54525f))
        add(PointF(22.14536f, 113.54955f))
        add(PointF(22.140108f, 113.54933f))
        // This vertex and the next share the Float longitude 113.549324f, so their edge is skipped
        // as an equal-y edge.
        add(PointF(22.139975f, 113.549324f))
        add(PointF(22.139969f, 113.549324f))
        add(PointF(22.139835f, 113.54932f))
        add(PointF(22.13863f, 113.54927f))
        add(PointF(22.138556f, 113.54927f))
        add(PointF(22.115583f, 113.54831f))
        add(PointF(22.108862f, 113.54964f))
        add(PointF(22.098833f, 113.57097f))
        add(PointF(22.076668f, 113.57097f))
        add(PointF(22.076668f, 113.61022f))
        add(PointF(22.108862f, 113.63014f))
        add(PointF(22.16564f, 113.63014f))
        add(PointF(22.204111f, 113.60525f))
        add(PointF(22.204054f, 113.580986f))
        add(PointF(22.20403f, 113.5715f))
        add(PointF(22.204027f, 113.57105f))
        add(PointF(22.209084f, 113.56897f))
        add(PointF(22.212221f, 113.56228f))
        add(PointF(22.21532f, 113.55387f))
        add(PointF(22.216f, 113.552025f))
        add(PointF(22.215788f, 113.55161f))
        add(PointF(22.216024f, 113.55097f))
        add(PointF(22.216105f, 113.55076f))
        add(PointF(22.217035f, 113.55085f))
        add(PointF(22.216932f, 113.55f))
        add(PointF(22.216875f, 113.54992f))
        add(PointF(22.216824f, 113.549835f))
        add(PointF(22.216776f, 113.54974f))
        add(PointF(22.216734f, 113.54965f))
        add(PointF(22.216692f, 113.549545f))
        add(PointF(22.216658f, 113.54943f))
        add(PointF(22.216633f, 113.54932f))
        add(PointF(22.216614f, 113.5492f))
        add(PointF(22.216602f, 113.54909f))
        add(PointF(22.2166f, 113.54897f))
        add(PointF(22.216604f, 113.54887f))
        add(PointF(22.216618f, 113.54875f))
        add(PointF(22.216635f, 113.548645f))
        add(PointF(22.216661f, 113.54854f))
        add(PointF(22.216694f, 113.54844f))
        add(PointF(22.216734f, 113.54833f))
        add(PointF(22.216658f, 113.547714f))
        add(PointF(22.216558f, 113.54763f))
        add(PointF(22.216782f, 113.547035f))
        add(PointF(22.216784f, 113.54657f))
        add(PointF(22.216797f, 113.54651f))
        add(PointF(22.21681f, 113.54548f))
        add(PointF(22.216923f, 113.54519f))
        add(PointF(22.216953f, 113.54436f))
        add(PointF(22.216314f, 113.54339f))
        add(PointF(22.214434f, 113.542465f))
        add(PointF(22.214287f, 113.54241f))
        add(PointF(22.213694f, 113.542015f))
        add(PointF(22.213673f, 113.541954f))
        add(PointF(22.213234f, 113.54172f))
        add(PointF(22.213326f, 113.541534f))
        add(PointF(22.213085f, 113.54133f))
        add(PointF(22.213022f, 113.54118f))
        add(PointF(22.213034f, 113.5409f))
        add(PointF(22.213642f, 113.53814f))
        add(PointF(22.213636f, 113.53633f))
        add(PointF(22.213558f, 113.535706f))
        add(PointF(22.213474f, 113.53544f))
        add(PointF(22.213491f, 113.53529f))
        add(PointF(22.213526f, 113.53494f))
        add(PointF(22.212305f, 113.53308f))
        add(PointF(22.209644f, 113.533966f))
        add(PointF(22.207367f, 113.53465f))
        add(PointF(22.206694f, 113.53539f))
        add(PointF(22.204847f, 113.53549f))
        add(PointF(22.202307f, 113.53564f))
        add(PointF(22.196758f, 113.534195f))
        add(PointF(22.1945f, 113.53361f))
        add(PointF(22.188528f, 113.52922f))
        add(PointF(22.187918f, 113.5302f))
        add(PointF(22.186556f, 113.52917f))
        add(PointF(22.1845f, 113.52836f))
        add(PointF(22.182981f, 113.52824f))
    }

    /**
     * 台湾区域 坐标
     */
    val twAreaPolygon = mutableListOf<PointF>().apply {
        // 台湾
        add(PointF(22.00139f, 121.57639f))
        // Several rings are concatenated in one list, as in hkAreaPolygon. Each later ring is
        // reached from this first vertex and left back to it, so the jumps cancel in the count.
        add(PointF(22.00111f, 121.57027f))
        add(PointF(22.00444f, 121.55748f))
        add(PointF(22.02277f, 121.52415f))
        add(PointF(22.03416f, 121.50526f))
        add(PointF(22.03805f, 121.50221f))
        add(PointF(22.04459f, 121.49887f))
        add(PointF(22.07389f, 121.48997f))
        add(PointF(22.07861f, 121.49026f))
        add(PointF(22.07888f, 121.50139f))
        add(PointF(22.07805f, 121.54694f))
        add(PointF(22.05833f, 121.56360f))
        add(PointF(22.02694f, 121.58110f))
        add(PointF(22.02250f, 121.58305f))
        add(PointF(22.01694f, 121.58360f))
        add(PointF(22.00333f, 121.58110f))
        // Repeats the list's first vertex. Every later ring is entered from this point and returns
        // to it.
        add(PointF(22.00139f, 121.57639f))

        add(PointF(23.55000f, 119.66943f))
        add(PointF(23.51056f, 119.59027f))
        add(PointF(23.51389f, 119.55081f))
        add(PointF(23.51555f, 119.54414f))
        add(PointF(23.51750f, 119.53998f))
        add(PointF(23.52083f, 119.53581f))
        add(PointF(23.53333f, 119.52748f))
        add(PointF(23.53546f, 119.52670f))
        add(PointF(23.53278f, 119.54610f))
        add(PointF(23.53194f, 119.56805f))
        add(PointF(23.53250f, 119.57416f))
        add(PointF(23.54416f, 119.58443f))
        add(PointF(23.54861f, 119.58194f))
        add(PointF(23.55194f, 119.56888f))
        add(PointF(23.56056f, 119.54999f))
        add(PointF(23.56639f, 119.54942f))
        add(PointF(23.57805f, 119.55054f))
        add(PointF(23.58472f, 119.55165f))
        add(PointF(23.60000f, 119.57748f))
        add(PointF(23.60694f, 119.59833f))
        add(PointF(23.60750f, 119.60443f))
        add(PointF(23.60611f, 119.60971f))
        add(PointF(23.58333f, 119.65277f))
        add(PointF(23.55944f, 119.67082f))
        add(PointF(23.55417f, 119.67249f))
        add(PointF(23.55000f, 119.66943f))
        add(PointF(22.00139f, 121.57639f))

        // Next ring. After it closes, the list returns to its first vertex before another ring.
        add(PointF(24.40416f, 118.22360f))
        add(PointF(24.40416f, 118.21165f))
        add(PointF(24.40638f, 118.20583f))
        add(PointF(24.41250f, 118.20749f))
        add(PointF(24.41890f, 118.21141f))
        add(PointF(24.44138f, 118.22609f))
        add(PointF(24.44500f, 118.22971f))
        add(PointF(24.44722f, 118.23471f))
        add(PointF(24.44583f, 118.24136f))
        add(PointF(24.44194f, 118.24471f))
        add(PointF(24.43305f, 118.24942f))
        add(PointF(24.42722f, 118.25000f))
        add(PointF(24.42166f, 118.24915f))
        add(PointF(24.40638f, 118.22859f))
        add(PointF(24.40416f, 118.22360f))
        add(PointF(22.00139f, 121.57639f))
        // The ring starting here follows that return to the first vertex. The edges between them
        // are counted like any other.
        add(PointF(24.39583f, 118.41914f))
        add(PointF(24.38833f, 118.29526f))
        add(PointF(24.38916f, 118.28777f))
        add(PointF(24.39194f, 118.28276f))
        add(PointF(24.39916f, 118.27554f))
        add(PointF(24.40500f, 118.27721f))
        add(PointF(24.40889f, 118.28082f))
        add(PointF(24.41984f, 118.29337f))
        add(PointF(24.43361f, 118.29971f))
        add(PointF(24.46333f, 118.33028f))
        add(PointF(24.51583f, 118.39305f))
        add(PointF(24.52166f, 118.40166f))
        add(PointF(24.51972f, 118.40582f))
        add(PointF(24.49777f, 118.43610f))
        add(PointF(24.49389f, 118.43942f))
        add(PointF(24.47055f, 118.44971f))
        add(PointF(24.46555f, 118.45110f))
        add(PointF(24.45861f, 118.45027f))
        add(PointF(24.42861f, 118.44553f))
        add(PointF(24.42333f, 118.44331f))
        add(PointF(24.39944f, 118.42276f))
        add(PointF(24.39583f, 118.41914f))
        add(PointF(22.00139f, 121.57639f))

        add(PointF(25.13889f, 121.73471f))
        add(PointF(25.12658f, 121.78860f))
        add(PointF(25.11472f, 121.88165f))
        add(PointF(25.01083f, 121.99915f))
        add(PointF(25.00694f, 122.00221f))
        add(PointF(25.00028f, 122.00110f))
        add(PointF(24.99666f, 121.99721f))
        add(PointF(24.99389f, 121.99275f))
        add(PointF(24.98694f, 121.97832f))
        add(PointF(24.98503f, 121.96951f))
        add(PointF(24.97638f, 121.94720f))
        add(PointF(24.96000f, 121.91388f))
        add(PointF(24.93277f, 121.88248f))
        add(PointF(24.92916f, 121.87859f))
        add(PointF(24.86694f, 121.82832f))
        add(PointF(24.85278f, 121.81944f))
        add(PointF(24.84778f, 121.81694f))
        add(PointF(24.83500f, 121.81387f))
        add(PointF(24.79000f, 121.80525f))
        add(PointF(24.75666f, 121.79971f))
        add(PointF(24.74527f, 121.80081f))
        add(PointF(24.63722f, 121.81721f))
        add(PointF(24.62694f, 121.81999f))
        add(PointF(24.62250f, 121.82222f))
        add(PointF(24.61444f, 121.82832f))
        add(PointF(24.60638f, 121.84360f))
        add(PointF(24.59222f, 121.84943f))
        add(PointF(24.56361f, 121.85332f))
        add(PointF(24.53361f, 121.85304f))
        add(PointF(24.47638f, 121.83971f))
        add(PointF(24.47083f, 121.83110f))
        add(PointF(24.46388f, 121.81667f))
        add(PointF(24.45555f, 121.80359f))
        add(PointF(24.44833f, 121.79610f))
        add(PointF(24.42638f, 121.78055f))
        add(PointF(24.41416f, 121.77666f))
        add(PointF(24.33527f, 121.75943f))
        add(PointF(24.32888f, 121.75916f))
        add(PointF(24.32389f, 121.76054f))
        add(PointF(24.30166f, 121.77249f))
        add(PointF(24.29277f, 121.75305f))
        add(PointF(24.28639f, 121.74498f))
        add(PointF(24.20499f, 121.67609f))
        add(PointF(24.18472f, 121.65942f))
        add(PointF(24.08583f, 121.60748f))
        add(PointF(24.08055f, 121.60498f))
        add(PointF(24.06083f, 121.60193f))
        add(PointF(24.05583f, 121.60332f))
        add(PointF(24.04166f, 121.60915f))
        add(PointF(24.03416f, 121.61609f))
        add(PointF(23.98333f, 121.61137f))
        add(PointF(23.90000f, 121.59637f))
        add(PointF(23.70139f, 121.53693f))
        add(PointF(23.48527f, 121.49637f))
        add(PointF(23.42242f, 121.47633f))
        add(PointF(23.41472f, 121.47581f))
        add(PointF(23.40111f, 121.47331f))
        add(PointF(23.32722f, 121.45305f))
        add(PointF(23.08750f, 121.35555f))
        add(PointF(22.90000f, 121.25916f))
        add(PointF(22.76250f, 121.16805f))
        add(PointF(22.73527f, 121.13750f))
        add(PointF(22.72805f, 121.12886f))
        add(PointF(22.72472f, 121.11914f))
        add(PointF(22.72222f, 121.10832f))
        add(PointF(22.70916f, 121.07944f))
        add(PointF(22.65638f, 121.03027f))
        add(PointF(22.63500f, 121.01443f))
        add(PointF(22.56833f, 120.96971f))
        add(PointF(22.53583f, 120.95555f))
        add(PointF(22.34139f, 120.87859f))
        add(PointF(22.32361f, 120.87331f))
        add(PointF(22.31667f, 120.87221f))
        add(PointF(22.29194f, 120.87137f))
        add(PointF(22.27500f, 120.87303f))
        add(PointF(22.23256f, 120.87943f))
        add(PointF(22.09805f, 120.88472f))
        add(PointF(22.03944f, 120.88248f))
        add(PointF(22.03444f, 120.88026f))
        add(PointF(21.92777f, 120.82416f))
        add(PointF(21.92777f, 120.72276f))
        add(PointF(21.92805f, 120.71638f))
        add(PointF(21.93361f, 120.70665f))
        add(PointF(21.94083f, 120.69971f))
        add(PointF(21.94583f, 120.69832f))
        add(PointF(22.05361f, 120.68637f))
        add(PointF(22.10444f, 120.69304f))
        add(PointF(22.11527f, 120.69109f))
        add(PointF(22.17194f, 120.67776f))
        add(PointF(22.18194f, 120.67499f))
        add(PointF(22.27750f, 120.62943f))
        add(PointF(22.29528f, 120.62053f))
        add(PointF(22.31278f, 120.61026f))
        add(PointF(22.36222f, 120.57610f))
        add(PointF(22.36611f, 120.57304f))
        add(PointF(22.38277f, 120.55331f))
        add(PointF(22.42250f, 120.50555f))
        add(PointF(22.42916f, 120.48859f))
        add(PointF(22.43000f, 120.48137f))
        add(PointF(22.43222f, 120.47581f))
        add(PointF(22.45333f, 120.44470f))
        add(PointF(22.46694f, 120.42915f))
        add(PointF(22.48250f, 120.41690f))
        add(PointF(22.47833f, 120.39276f))
        add(PointF(22.47861f, 120.38611f))
        add(PointF(22.48055f, 120.38193f))
        add(PointF(22.48333f, 120.37720f))
        add(PointF(22.50389f, 120.34554f))
        add(PointF(22.50722f, 120.34166f))
        add(PointF(22.51944f, 120.32860f))
        add(PointF(22.54044f, 120.30708f))
        add(PointF(22.55063f, 120.30255f))
        add(PointF(22.55787f, 120.30034f))
        add(PointF(22.55000f, 120.30525f))
        add(PointF(22.54500f, 120.30664f))
        add(PointF(22.52639f, 120.32388f))
        add(PointF(22.52117f, 120.33089f))
        add(PointF(22.52583f, 120.33276f))
        add(PointF(22.53611f, 120.32999f))
        add(PointF(22.55444f, 120.32193f))
        add(PointF(22.57250f, 120.31276f))
        add(PointF(22.59694f, 120.29610f))
        add(PointF(22.61305f, 120.26639f))
        add(PointF(22.61639f, 120.26250f))
        add(PointF(22.62805f, 120.25333f))
        add(PointF(22.64027f, 120.24471f))
        add(PointF(22.64944f, 120.24026f))
        add(PointF(22.66083f, 120.23859f))
        add(PointF(22.67749f, 120.25110f))
        add(PointF(22.68444f, 120.25221f))
        add(PointF(22.69000f, 120.25166f))
        add(PointF(22.73673f, 120.22868f))
        add(PointF(22.77333f, 120.20638f))
        add(PointF(22.78694f, 120.19971f))
        add(PointF(22.88166f, 120.17276f))
        add(PointF(22.90805f, 120.16748f))
        add(PointF(22.95361f, 120.16388f))
        add(PointF(23.02277f, 120.13554f))
        add(PointF(23.01361f, 120.10776f))
        add(PointF(23.03500f, 120.06442f))
        add(PointF(23.04111f, 120.05582f))
        add(PointF(23.04500f, 120.05276f))
        add(PointF(23.05027f, 120.05138f))
        add(PointF(23.06083f, 120.04915f))
        add(PointF(23.07194f, 120.05331f))
        add(PointF(23.07583f, 120.05693f))
        add(PointF(23.07916f, 120.06749f))
        add(PointF(23.07916f, 120.08693f))
        add(PointF(23.08472f, 120.09554f))
        add(PointF(23.08833f, 120.09915f))
        add(PointF(23.09389f, 120.09999f))
        add(PointF(23.12472f, 120.09387f))
        add(PointF(23.12916f, 120.09166f))
        add(PointF(23.13250f, 120.08777f))
        add(PointF(23.13472f, 120.08194f))
        add(PointF(23.13666f, 120.06721f))
        add(PointF(23.13944f, 120.06248f))
        add(PointF(23.14277f, 120.05859f))
        add(PointF(23.14722f, 120.05609f))
        add(PointF(23.15305f, 120.05554f))
        add(PointF(23.15889f, 120.05748f))
        add(PointF(23.22805f, 120.08333f))
        add(PointF(23.26694f, 120.09972f))
        add(PointF(23.28694f, 120.10971f))
        add(PointF(23.31750f, 120.13000f))
        add(PointF(23.32000f, 120.14110f))
        add(PointF(23.32277f, 120.14526f))
        add(PointF(23.32722f, 120.14833f))
        add(PointF(23.39194f, 120.14804f))
        add(PointF(23.39750f, 120.14749f))
        add(PointF(23.46611f, 120.13472f))
        add(PointF(23.49333f, 120.12886f))
        add(PointF(23.51416f, 120.12387f))
        add(PointF(23.56889f, 120.11554f))
        add(PointF(23.61388f, 120.11110f))
        add(PointF(23.62027f, 120.11137f))
        add(PointF(23.63139f, 120.11554f))
        add(PointF(23.78111f, 120.19331f))
        add(PointF(23.78555f, 120.19637f))
        add(PointF(23.81944f, 120.22192f))
        add(PointF(23.83000f, 120.23970f))
        add(PointF(23.88907f, 120.27870f))
        add(PointF(23.89833f, 120.28387f))
        add(PointF(23.95333f, 120.31248f))
        add(PointF(24.04833f, 120.36304f))
        add(PointF(24.14111f, 120.42110f))
        add(PointF(24.15f, 120.42720f))
        add(PointF(24.19305f, 120.47191f))
        add(PointF(24.21027f, 120.47638f))
        add(PointF(24.28666f, 120.50804f))
        add(PointF(24.36222f, 120.54498f))
        add(PointF(24.38527f, 120.55887f))
        add(PointF(24.40222f, 120.57166f))
        add(PointF(24.41028f, 120.57860f))
        add(PointF(24.42799f, 120.59444f))
        add(PointF(24.46361f, 120.62859f))
        add(PointF(24.47916f, 120.64276f))
        add(PointF(24.49389f, 120.65054f))
        add(PointF(24.51111f, 120.65665f))
        add(PointF(24.53305f, 120.66582f))
        add(PointF(24.59639f, 120.69470f))
        add(PointF(24.60083f, 120.69775f))
        add(PointF(24.64750f, 120.75139f))
        add(PointF(24.73750f, 120.86026f))
        add(PointF(24.74055f, 120.86470f))
        add(PointF(24.73999f, 120.87160f))
        add(PointF(24.83666f, 120.90332f))
        add(PointF(24.87583f, 120.92110f))
        add(PointF(24.92333f, 120.95139f))
        add(PointF(24.93305f, 120.95870f))
        add(PointF(25.00166f, 121.00166f))
        add(PointF(25.00889f, 121.00916f))
        add(PointF(25.04722f, 121.05832f))
        add(PointF(25.05f, 121.06276f))
        add(PointF(25.11f, 121.19470f))
        add(PointF(25.11555f, 121.22360f))
        add(PointF(25.11891f, 121.27587f))
        add(PointF(25.12611f, 121.31053f))
        add(PointF(25.13250f, 121.33859f))
        add(PointF(25.14333f, 121.36304f))
        add(PointF(25.14916f, 121.37192f))
        add(PointF(25.15278f, 121.37553f))
        add(PointF(25.15750f, 121.38499f))
        add(PointF(25.15889f, 121.39055f))
        add(PointF(25.15916f, 121.39694f))
        add(PointF(25.15527f, 121.40942f))
        add(PointF(25.14916f, 121.41805f))
        add(PointF(25.12910f, 121.44111f))
        add(PointF(25.13474f, 121.44412f))
        add(PointF(25.17611f, 121.39694f))
        add(PointF(25.18055f, 121.39471f))
        add(PointF(25.18694f, 121.39499f))
        add(PointF(25.19111f, 121.39804f))
        add(PointF(25.23666f, 121.43526f))
        add(PointF(25.24389f, 121.44275f))
        add(PointF(25.26889f, 121.47609f))
        add(PointF(25.27194f, 121.48055f))
        add(PointF(25.28167f, 121.51250f))
        add(PointF(25.28278f, 121.51805f))
        add(PointF(25.28416f, 121.55942f))
        add(PointF(25.28305f, 121.56694f))
        add(PointF(25.27583f, 121.58333f))
        add(PointF(25.26722f, 121.59804f))
        add(PointF(25.26083f, 121.60693f))
        add(PointF(25.25750f, 121.61081f))
        add(PointF(25.24944f, 121.61693f))
        add(PointF(25.21444f, 121.63666f))
        add(PointF(25.16867f, 121.68127f))
        add(PointF(25.13889f, 121.73471f))
        add(PointF(22.00139f, 121.57639f))

        // Next ring. Like the rings above, it returns to the first vertex before the following
        // ring, and the list ends on that ring's first vertex.
        add(PointF(26.13500f, 119.92943f))
        add(PointF(26.13166f, 119.91859f))
        add(PointF(26.13194f, 119.91165f))
        add(PointF(26.13583f, 119.90860f))
        add(PointF(26.14088f, 119.90771f))
        add(PointF(26.15944f, 119.90942f))
        add(PointF(26.16250f, 119.91388f))
        add(PointF(26.16277f, 119.94748f))
        add(PointF(26.16000f, 119.95248f))
        add(PointF(26.14972f, 119.95139f))
        add(PointF(26.14528f, 119.94832f))
        add(PointF(26.13944f, 119.93942f))
        add(PointF(26.13500f, 119.92943f))
        add(PointF(22.00139f, 121.57639f))
        add(PointF(26.18750f, 119.96721f))
        add(PointF(26.18611f, 119.96138f))
        add(PointF(26.18944f, 119.95749f))
        add(PointF(26.20388f, 119.95360f))
        add(PointF(26.21027f, 119.95387f))
        add(PointF(26.21555f, 119.95638f))
        add(PointF(26.21833f, 119.96082f))
        add(PointF(26.22833f, 119.97971f))
        add(PointF(26.22972f, 119.98526f))
        add(PointF(26.22749f, 119.99109f))
        add(PointF(26.21916f, 120.00610f))
        add(PointF(26.21333f, 120.00665f))
        add(PointF(26.20222f, 120.00638f))
        add(PointF(26.19694f, 120.00555f))
        add(PointF(26.18750f, 119.96721f))
    }
}
