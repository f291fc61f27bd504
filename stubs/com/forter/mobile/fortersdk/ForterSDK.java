// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central; anti-fraud):
// keeps the site and device ids and logs the tracked events (dev logs on), which are only accepted after init;
// nothing is sent.
package com.forter.mobile.fortersdk;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

public class ForterSDK {

    private static final String TAG = "ForterSDK";
    private static final ForterSDK INSTANCE = new ForterSDK();

    private volatile String siteId;
    private volatile String deviceUid;
    private volatile boolean devLogsEnabled;
    private int startedActivities;

    /** Counts started activities: the first start is APP_ACTIVE, the last stop APP_PAUSE. */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                trackAction(TrackType.APP_ACTIVE);
            }
        }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                trackAction(TrackType.APP_PAUSE);
            }
        }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public static ForterSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String siteId, String deviceUid) {
        this.siteId = siteId;
        this.deviceUid = deviceUid;
    }

    /** Turns the log lines of this stand-in on or off. */
    public void setDevLogsEnabled(boolean enabled) {
        this.devLogsEnabled = enabled;
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /** False before init. */
    public boolean trackAction(TrackType type) {
        if (siteId == null) {
            return false;
        }
        if (devLogsEnabled) Log.d(TAG, "action " + type + " device " + deviceUid);
        return true;
    }

    /** False before init. */
    public boolean trackNavigation(NavigationType type, String screenName) {
        if (siteId == null) {
            return false;
        }
        if (devLogsEnabled) Log.d(TAG, "navigation " + type + " " + screenName + " device " + deviceUid);
        return true;
    }

    public boolean onLocationChanged(Location location) {
        return siteId != null && location != null;
    }
}
