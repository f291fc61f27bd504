/*
 * Checks the coordinate helpers in LocationUtils: whether a point needs the GCJ-02 offset for
 * Google Maps, the WGS-84 to GCJ-02 shift and its reverse, and the Hong Kong and Taiwan region
 * checks. Each test calls the static helpers directly, latitude first, and shares no state.
 */
package com.dravoro.location.external.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationUtilsTest {

    @Test
    public void googleMapsNeedGcj02OnlyOnTheMainlandOutsideMacao() {
        assertTrue(LocationUtils.needGcj02ForGoogle(31.2304f, 121.4737f));   // Shanghai
        assertFalse(LocationUtils.needGcj02ForGoogle(22.1987f, 113.5439f));  // Macao
        assertFalse(LocationUtils.needGcj02ForGoogle(35.6762f, 139.6503f));  // Tokyo
    }

    @Test
    public void gcj02OffsetAppliesInsideChinaAndIsUndoneByTheReverse() {
        Pair<Double, Double> gcj = LocationUtils.wgs84ToGcj02(31.2304, 121.4737);
        double dLat = gcj.getFirst() - 31.2304;
        double dLon = gcj.getSecond() - 121.4737;
        // The shift must be real yet small on each axis: more than 1e-4 degrees and less than 0.01
        // degrees.
        assertTrue(Math.abs(dLat) > 1e-4 && Math.abs(dLat) < 0.01);
        assertTrue(Math.abs(dLon) > 1e-4 && Math.abs(dLon) < 0.01);

        // Converting back must land within 1e-4 degrees of the starting point.
        Pair<Double, Double> back = LocationUtils.gcj02ToWgs84(gcj.getFirst(), gcj.getSecond());
        assertEquals(31.2304, back.getFirst(), 1e-4);
        assertEquals(121.4737, back.getSecond(), 1e-4);

        // Outside China the point comes back unchanged, so the tolerance is zero.
        Pair<Double, Double> paris = LocationUtils.wgs84ToGcj02(48.8566, 2.3522);
        assertEquals(48.8566, paris.getFirst(), 0.0);
        assertEquals(2.3522, paris.getSecond(), 0.0);
    }

    @Test
    public void pointsUnderTheRingJoinsStayInsideHongKongAndTaiwan() {
        // The edges joining the rings made a false polygon over these points.
        assertTrue(LocationUtils.wgs84InHongKong(22.2819f, 114.1582f));  // Central
        assertTrue(LocationUtils.wgs84InTaiWan(24.1477f, 120.6736f));    // Taichung
        // The Hong Kong point must not also count as Taiwan.
        assertFalse(LocationUtils.wgs84InTaiWan(22.2819f, 114.1582f));
    }
}
