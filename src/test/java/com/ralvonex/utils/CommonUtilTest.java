/*
 * Checks that getDaysDistance counts two calendar days across the Europe/Paris spring clock
 * change, where one day is only 23 hours long.
 */
package com.ralvonex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class CommonUtilTest {

    /** Two days across the spring clock change count as two. */
    @Test
    public void daysAcrossTheSpringClockChangeCountInFull() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            assertEquals(2, CommonUtil.getDaysDistance("2024-03-30", "2024-04-01"));
        } finally {
            // Restoring the default zone keeps Paris from leaking into other tests in the same
            // JVM.
            TimeZone.setDefault(zone);
        }
    }
}
