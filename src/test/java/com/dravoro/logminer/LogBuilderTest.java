/*
 * Reads LogBuilder's masked field by reflection to check that masked() sets it and noNeedMask()
 * clears it.
 */
package com.dravoro.logminer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

public class LogBuilderTest {

    // The masked flag is what send() hands to LogMiner with the entry.
    @Test
    public void noNeedMaskAsksForAnUnmaskedEntry() throws Exception {
        Field masked = LogBuilder.class.getDeclaredField("masked");
        masked.setAccessible(true);
        assertTrue((Boolean) masked.get(LogMiner.createLog().masked()));
        assertFalse((Boolean) masked.get(LogMiner.createLog().noNeedMask()));
        // The later call wins: noNeedMask after masked leaves the flag false.
        assertFalse((Boolean) masked.get(LogMiner.createLog().masked().noNeedMask()));
    }
}
