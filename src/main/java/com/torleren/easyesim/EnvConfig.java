/*
 * Supplies the fixed service base URL and a flavor check built from a constant string.
 */
package com.torleren.easyesim;

public class EnvConfig {
    public static String getBaseUrl() {
        return "https://api.esim-service.example/";
    }

    public static boolean isQaBuild() {
        final String flavorInfo = "ProdPartner".toLowerCase();
        return flavorInfo.contains("qa");
    }
}
