// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central; anti-fraud):
// keeps the site and device ids and logs the tracked events, which are only accepted after init;
// nothing is sent.
package com.forter.mobile.fortersdk;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

public class ForterSDK {

    private static final String TAG = "ForterSDK";
    private static final ForterSDK INSTANCE = new ForterSDK();

    private volatile String siteId;
    private volatile String deviceUid;

    public static ForterSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String siteId, String deviceUid) {
        this.siteId = siteId;
        this.deviceUid = deviceUid;
    }

    /** False before init. */
    public boolean trackAction(TrackType type) {
        if (siteId == null) {
            return false;
        }
        Log.d(TAG, "action " + type + " device " + deviceUid);
        return true;
    }

    /** False before init. */
    public boolean trackNavigation(NavigationType type, String screenName) {
        if (siteId == null) {
            return false;
        }
        Log.d(TAG, "navigation " + type + " " + screenName + " device " + deviceUid);
        return true;
    }

    public boolean onLocationChanged(Location location) {
        return siteId != null && location != null;
    }
}
