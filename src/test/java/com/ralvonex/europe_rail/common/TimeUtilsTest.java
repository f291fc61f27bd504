package com.ralvonex.europe_rail.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class TimeUtilsTest {

    /** A train leaving on the day the clocks go forward and arriving the next day arrives "+1". */
    @Test
    public void arrivalTheDayAfterTheSpringClockChangeIsOneDayLater() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            assertEquals("+1", TimeUtils.calculateAcrossDays("2024-03-31 22:10", "2024-04-01 06:40"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
