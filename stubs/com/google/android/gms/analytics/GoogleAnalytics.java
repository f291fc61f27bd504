// Stand-in for Google Analytics (Universal Analytics, com.google.android.gms.analytics;
// play-services-analytics-impl is not served by Maven Central): hands out one tracker per tracking id, all with this app instance's client id.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final String clientId = Tracker.newClientId();
    private final Map<String, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(trackingId, clientId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
