package com.dravoro.base.business.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {

    /** An end that does not match the format gives 0 instead of a crash. */
    @Test
    public void unparsableEndGivesZero() {
        assertEquals(0L, TimeUtil.getTimeFromDate("2024-01-01", "later", "yyyy-MM-dd"));
    }
}
