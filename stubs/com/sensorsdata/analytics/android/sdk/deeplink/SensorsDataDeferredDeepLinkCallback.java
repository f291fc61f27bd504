// Stand-in for the Sensors Analytics SDK's deep link completion (see SensorsDataAPI). Plain stand-in.
package com.sensorsdata.analytics.android.sdk.deeplink;

public interface SensorsDataDeferredDeepLinkCallback {
    boolean onReceive(SADeepLinkObject deepLinkObject);
}
