package com.ralvonex;

import android.content.Context;

import com.dravoro.base_platform.app.DravoroBaseApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralvonex.net.DravoroDownloadUtil;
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
        // downloads (voucher PDFs, share images) report on the main thread through this handler
        DravoroDownloadUtil.init(this);
        // pages and list rows show pictures through the shared ImageLoader (ImageLoader.getInstance().displayImage)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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
     * 内存泄漏检测，首次取用时安装（只在开启泄漏检测时取用；开关存在 MMKV 里，MMKV 在 onCreate 之后才初始化）
     */
    public static synchronized RefWatcher getRefWatcher(Context context) {
        myApp app = (myApp) context.getApplicationContext();
        if (app.refWatcher == null) {
            app.refWatcher = LeakCanary.install(app);
        }
        return app.refWatcher;
    }
}
