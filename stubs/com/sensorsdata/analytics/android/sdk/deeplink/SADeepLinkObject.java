// Stand-in for the Sensors Analytics SDK's deep link result (see SensorsDataAPI). Plain stand-in.
package com.sensorsdata.analytics.android.sdk.deeplink;

public class SADeepLinkObject {
    private final String params;
    private final String customParams;
    private final String channels;
    private final boolean success;
    private final long appAwakePassedTime;

    public SADeepLinkObject(String params, String customParams, String channels, boolean success, long appAwakePassedTime) {
        this.params = params;
        this.customParams = customParams;
        this.channels = channels;
        this.success = success;
        this.appAwakePassedTime = appAwakePassedTime;
    }

    public String getParams() { return params; }
    public String getCustomParams() { return customParams; }
    public String getChannels() { return channels; }
    public boolean isSuccess() { return success; }
    public long getAppAwakePassedTime() { return appAwakePassedTime; }
}
