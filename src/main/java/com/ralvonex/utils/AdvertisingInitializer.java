/*
 * Sets the "$advertising_id" super property to the fixed value "Opted out" and never reads a
 * device identifier, so sAdvertisingId stays empty.
 */
package com.ralvonex.utils;

import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager;

public class AdvertisingInitializer {

    public static String sAdvertisingId = "";

    public synchronized static void initAdvertisingId() {
        KSuperPropertyManager.updateSuperProperty("$advertising_id", "Opted out");
    }
}
