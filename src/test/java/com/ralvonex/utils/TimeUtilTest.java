package com.ralvonex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class TimeUtilTest {

    /** A start that does not match the format gives 0 instead of a crash. */
    @Test
    public void unparsableStartGivesZero() {
        assertEquals(0L, TimeUtil.getTimeFromDate("soon", "2024-01-02", "yyyy-MM-dd"));
    }

    /** A "+00:00" time is read as UTC, whatever the device zone. */
    @Test
    public void utcTimestampIsReadAsUtcOnADeviceInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(1704067200000L, TimeUtil.parseTimeStr2Long("2024-01-01T00:00:00+00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
