// Stand-in for the Sensors Analytics SDK (the served versions lack SAAdvertisingConfig and
// SAConfigOptions.setAdvertConfig, which the app calls): events are logged, not sent, and no
// ad server answers a deferred deep link here, so the completion is kept and never called.
// Plain stand-in.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeferredDeepLinkCallback;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String distinctId;
    private SensorsDataDeferredDeepLinkCallback deepLinkCompletion;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        Log.i(TAG, "started, server " + options.serverUrl);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void trackAppInstall(JSONObject properties) {
        Log.i(TAG, "AppInstall " + distinctId + " " + properties);
    }

    public void setDeepLinkCompletion(SensorsDataDeferredDeepLinkCallback callback) {
        deepLinkCompletion = callback;
    }

    public void requestDeferredDeepLink(JSONObject params) {
        Log.i(TAG, "deferred deep link request " + params + " (no ad server here)");
    }
}
