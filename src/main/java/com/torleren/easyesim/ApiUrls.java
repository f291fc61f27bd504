/*
 * Holds two profile endpoint URLs built from EnvConfig.getBaseUrl(); both fields stay null until
 * initUrls runs.
 */
package com.torleren.easyesim;

public class ApiUrls {
    public static String checkAcUrl;
    public static String installInfoUrl;

    public static void initUrls() {
        // The paths are appended with no separator, so the base must end with a slash.
        String base = EnvConfig.getBaseUrl();
        ApiUrls.checkAcUrl = base + "api/v1/app/profile/checkAc";
        ApiUrls.installInfoUrl = base + "api/v1/app/profile/installInfo";

    }

}
