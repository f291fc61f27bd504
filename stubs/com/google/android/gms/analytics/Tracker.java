// Stand-in for Google Analytics (Universal Analytics, com.google.android.gms.analytics;
// play-services-analytics-impl is not served by Maven Central). An analytics stand-in: it keeps the tracker's fields ("&cid", "&uid", "&cu", "&cd"...),
// merges them into every hit sent and logs the hit; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId, String clientId) {
        fields.put("&tid", trackingId);
        fields.put("&cid", clientId);
    }

    public void set(String key, String value) {
        synchronized (fields) {
            fields.put(key, value);
        }
    }

    public String get(String key) {
        synchronized (fields) {
            return fields.get(key);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    public void enableExceptionReporting(boolean enable) {
        set("&exr", enable ? "1" : "0");
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (fields) {
            hit = new HashMap<>(fields);
        }
        if (params != null) {
            hit.putAll(params);
        }
        Log.d("GAv4", "hit " + hit);
    }

    static String newClientId() {
        return UUID.randomUUID().toString();
    }
}
