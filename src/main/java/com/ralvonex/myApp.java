package com.ralvonex;

import android.content.Context;

import com.dravoro.base_platform.app.DravoroBaseApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.ralvonex.utils.DebugUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * App 的 application：全局可取的应用实例、GA 默认 tracker 与内存泄漏检测。
 */
public class myApp extends DravoroBaseApplication {

    /**
     * The running application; set as soon as the base context is attached.
     */
    public static myApp application;

    private Tracker mTracker;
    private RefWatcher refWatcher;

    public static myApp getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        application = this;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        application = this;
        super.onCreate();
        // ApplicationContainer and the debug flags are set by the subclass before this runs.
        if (DebugUtil.isDebugLeak()) {
            refWatcher = LeakCanary.install(this);
        }
    }

    /**
     * GA 默认 tracker，首次调用时创建
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this)
                    .newTracker(DefaultBaseUrlManager.getInstance().isOnlineApi()
                            ? "YOUR_GA_TRACKING_ID" // Online
                            : "YOUR_DEBUG_GA_TRACKING_ID"); // SIT
        }
        return mTracker;
    }

    /**
     * 内存泄漏检测；未开启泄漏检测时为 null
     */
    public static RefWatcher getRefWatcher(Context context) {
        myApp app = (myApp) context.getApplicationContext();
        return app.refWatcher;
    }
}
