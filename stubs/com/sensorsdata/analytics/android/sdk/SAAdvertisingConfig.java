// Stand-in for the Sensors Analytics SDK's advertising options (see SensorsDataAPI). Plain stand-in.
package com.sensorsdata.analytics.android.sdk;

public class SAAdvertisingConfig {
    boolean remarketing;

    public void enableRemarketing() {
        remarketing = true;
    }
}
