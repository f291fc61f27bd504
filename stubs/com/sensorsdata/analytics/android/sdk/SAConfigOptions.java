// Stand-in for the Sensors Analytics SDK's start options (see SensorsDataAPI). Plain stand-in.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    boolean logEnabled;
    String customAdChannelUrl;
    SAAdvertisingConfig advertConfig;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Only stored here; this stub's SensorsDataAPI logs regardless, unlike the SDK.
     */
    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions setCustomAdChannelUrl(String url) {
        customAdChannelUrl = url;
        return this;
    }

    public SAConfigOptions setAdvertConfig(SAAdvertisingConfig config) {
        advertConfig = config;
        return this;
    }
}
