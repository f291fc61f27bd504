/*
 * Keeps a static reference to the running application and four listener lists, one for each
 * app-level event. attachBaseContext stores the instance and then initializes AppContextHolder, so
 * both are set before onCreate. Each event method calls its own list's listeners on the caller's
 * thread, in the order they were added. exit ends the process without firing any of these events.
 */
package com.dravoro.base_platform;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基础 application：持有应用实例，分发应用级的启动 / 前台 / 后台 / 结束事件。
 * The events are fired by {@link com.dravoro.base_platform.app.tools.ActivityStackManager}, which
 * {@link com.dravoro.base_platform.app.DravoroBaseApplication} registers.
 */
public abstract class BaseApplication extends Application {

    /**
     * The running application; set as soon as the base context is attached.
     */
    public static BaseApplication appInstance;

    /**
     * Copy-on-write lists let a listener add or remove listeners while an event is being sent;
     * each loop sees the list as it was when the loop began. Adding the same listener twice makes
     * it run twice, and remove drops one copy.
     */
    private final List<OnAppStartedListener> startedListeners = new CopyOnWriteArrayList<>();
    private final List<OnAppForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private final List<OnAppBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();
    private final List<OnAppFinishedListener> finishedListeners = new CopyOnWriteArrayList<>();

    public static BaseApplication getAppInstance() {
        return appInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set before super so the instance is available as soon as the base context is attached.
        appInstance = this;
        super.attachBaseContext(base);
        // Called after super, once the base context exists; init stores this application's context
        // and records the default locale on its first run.
        AppContextHolder.init(this);
    }

    @Override
    public void onCreate() {
        // Set again here, to the same instance.
        appInstance = this;
        super.onCreate();
    }

    /**
     * 退出应用：结束当前进程
     */
    public void exit() {
        // Nothing after this call runs in the process, and no finished listeners are called.
        Process.killProcess(Process.myPid());
    }

    public void addStartedListener(OnAppStartedListener listener) {
        startedListeners.add(listener);
    }

    public void addForegroundListener(OnAppForegroundListener listener) {
        foregroundListeners.add(listener);
    }

    public void addBackgroundListener(OnAppBackgroundListener listener) {
        backgroundListeners.add(listener);
    }

    public void addFinishedListener(OnAppFinishedListener listener) {
        finishedListeners.add(listener);
    }

    public void removeStartedListener(OnAppStartedListener listener) {
        startedListeners.remove(listener);
    }

    public void removeForegroundListener(OnAppForegroundListener listener) {
        foregroundListeners.remove(listener);
    }

    public void removeBackgroundListener(OnAppBackgroundListener listener) {
        backgroundListeners.remove(listener);
    }

    public void removeFinishedListener(OnAppFinishedListener listener) {
        finishedListeners.remove(listener);
    }

    /**
     * 第一个 activity 创建（应用启动）
     */
    public void onStarted() {
        // A listener that throws stops the loop, and the listeners after it are not called.
        for (OnAppStartedListener listener : startedListeners) {
            listener.onStarted();
        }
    }

    /**
     * 从后台回到前台
     */
    public void onForeground() {
        for (OnAppForegroundListener listener : foregroundListeners) {
            listener.onForeground();
        }
    }

    /**
     * 所有 activity 都不可见，进入后台
     */
    public void onBackground() {
        for (OnAppBackgroundListener listener : backgroundListeners) {
            listener.onBackground();
        }
    }

    /**
     * 最后一个 activity 销毁
     */
    public void onFinished() {
        for (OnAppFinishedListener listener : finishedListeners) {
            listener.onFinished();
        }
    }

    public interface OnAppStartedListener {
        void onStarted();
    }

    public interface OnAppForegroundListener {
        void onForeground();
    }

    public interface OnAppBackgroundListener {
        void onBackground();
    }

    public interface OnAppFinishedListener {
        void onFinished();
    }
}
