// Stand-in for the ByteDance ads convert SDK (not on Maven Central; ad attribution). Init
// succeeds; every event (launch or reported through ConvertReportHelper) is logged and answered
// as not sent, since there is no attribution service here.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;

import java.util.UUID;

public class BDConvert {

    private static volatile BDConvertConfig config;

    public static void init(Context context, BDConvertConfig convertConfig, Activity activity) {
        start(convertConfig);
        if (convertConfig.isAutoSendLaunchEvent()) {
            sendLaunchEvent(activity);
        }
    }

    public static void init(Application application, BDConvertConfig convertConfig) {
        start(convertConfig);
        if (convertConfig.isAutoSendLaunchEvent()) {
            sendLaunchEvent(application);
        }
    }

    private static void start(BDConvertConfig convertConfig) {
        config = convertConfig;
        BDConvertLifecycleCallback callback = convertConfig.getLifecycleCallback();
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    public static void sendLaunchEvent(Context context) {
        send("launch_app", "{}");
    }

    /** Logs the event and reports it as not sent; before init it is dropped. */
    public static void send(String eventName, String params) {
        BDConvertConfig current = config;
        if (current == null) {
            return;
        }
        if (current.isEnableLog()) {
            Log.d("BDConvert", eventName + " " + params);
        }
        BDConvertLifecycleCallback callback = current.getLifecycleCallback();
        if (callback != null) {
            callback.onEventSendFailure(eventName, -1, UUID.randomUUID().toString(),
                    new IllegalStateException("no attribution service"));
        }
    }
}
