// Stand-in for Mapbox's accounts library (com.mapbox.mapboxsdk:mapbox-android-accounts, which the Maps SDK names
// but Maven Central does not serve): the end-user id and the maps SKU token that the SDK's AccountsManager keeps
// and rotates when Mapbox.getInstance starts it.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public class MapboxAccounts {

    private static final String TOKEN_VERSION = "1";
    private static final String SKU_ID_MAPS_MAUS = "00";

    /** A new random id for this installation's user; the SDK stores it and passes it back below. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    /** The maps SKU token for the user: version, SKU, the time of issue (base 36) and the user id. */
    public static String obtainMapsSkuUserToken(String userId) {
        return TOKEN_VERSION + SKU_ID_MAPS_MAUS + Long.toString(System.currentTimeMillis(), 36) + userId;
    }
}
