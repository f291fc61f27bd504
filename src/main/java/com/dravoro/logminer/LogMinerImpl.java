/*
 * Turns log calls into pooled LogInfo records on background threads. onEvent checks the
 * controller's enabled flag and queues an AddLogRunnable on a small thread pool. Each runnable
 * fills a pooled entry with the message, encrypted when non-empty, plus user, app and device
 * details, and puts it into the shared LogCache. The constructor builds that cache, starts a
 * PersistenceManager on it, and reads the id generator, controller and build info provider from
 * the given LogMiner.
 */
package com.dravoro.logminer;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.app.IAppBuildInfoProvider;
import com.dravoro.logminer.bean.LogInfo;
import com.dravoro.logminer.controller.ILogMinerController;
import com.dravoro.logminer.formatter.IUserGlobalIdGenerator;
import com.dravoro.logminer.persistent.PersistenceManager;
import com.dravoro.logminer.util.AesUtils;
import com.dravoro.logminer.util.LogMinerUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LogMinerImpl {

    @Nullable
    private final IAppBuildInfoProvider appBuildInfoProvider;
    @NonNull
    private final ILogMinerController mLogMinerController;
    // Pool of threads executing Runnable.
    private final ThreadPoolExecutor mExecutorService;
    // UserIdGenerator
    @Nullable
    private final IUserGlobalIdGenerator mUserIdGenerator;
    // LogCache
    private final LogCache mLogCache;

    @Nullable
    public IAppBuildInfoProvider getAppBuildInfoProvider() {
        return appBuildInfoProvider;
    }

    public ILogMinerController getLogMinerController() {
        return mLogMinerController;
    }

    public LogMinerImpl(LogMiner logMiner) {
        int core = 2;
        int max = 4;
        // With 2 core threads, a queue of 60 and at most 4 threads, up to 64 tasks can be running
        // or waiting at once; a 65th submitted while all are busy goes to the rejection handler
        // below. Threads above the core two end as soon as they are idle because keep-alive is 0
        // ms.
        mExecutorService = new ThreadPoolExecutor(core, max, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(60), new LogMinerThreadFactory());
        // Silently drop tasks rejected when the queue is full
        mExecutorService.setRejectedExecutionHandler((r, executor) -> {

        });
        // Log cache
        mLogCache = new LogCache();
        // Start local persistence of cached logs
        PersistenceManager persistenceManager = new PersistenceManager(mLogCache);
        persistenceManager.startPersistentLog();

        mUserIdGenerator = logMiner.getUserIdGenerator();

        mLogMinerController = logMiner.getLogMinerController();
        appBuildInfoProvider = logMiner.getAppBuildInfoProvider();

    }


    public void onEvent(String level, int type,
                        String requestId, @Nullable String tag, String msg,boolean masked) {
        // Logs are only collected while LogMiner is enabled
        if (mLogMinerController.isLogMinerEnabled()) {
            // The enabled check happens only at submit time; the arguments are captured in the
            // runnable, so the queued task uses the values as they were at this call.
            mExecutorService.execute(new AddLogRunnable(level, type, requestId, tag, msg, masked));
        }
    }

    /**
     * Non-static inner class: it reads the outer instance's cache, id generator and build info
     * provider when it runs.
     */
    public class AddLogRunnable implements Runnable {
        private final String mLogLevel;
        private final int mLogType;
        private final String mRequestId;
        @Nullable
        private final String mLogTag;
        private final String mMessage;
        private final boolean masked;

        public AddLogRunnable(String logLevel, int logType,
                              String requestId, @Nullable String tag, String message, boolean masked) {
            mLogLevel = logLevel;
            mLogType = logType;
            mRequestId = requestId;
            mLogTag = tag;
            mMessage = message;
            this.masked = masked;
        }

        @Override
        public void run() {
            // Any exception while filling the entry is printed, and that log is not queued.
            try {
                // 改造从缓存池获取
                LogInfo logInfo = mLogCache.obtainLogEntityFromPool();
                logInfo.setLogType(mLogType);
                logInfo.setLogTag(TextUtils.isEmpty(mLogTag) ? "" : mLogTag);
                logInfo.setLogLevel(TextUtils.isEmpty(mLogLevel) ? "I" : mLogLevel);
                // Milliseconds times one million gives nanoseconds since the epoch, e.g. 1 ms
                // becomes 1,000,000.
                logInfo.setLogTime(System.currentTimeMillis() * 1000 * 1000);
                // Null and empty messages are stored as "" without encryption; only non-empty text
                // goes through AesUtils.
                if (TextUtils.isEmpty(mMessage)) {
                    logInfo.setMessage("");
                } else {
                    logInfo.setMessage(AesUtils.aesEncrypt("YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B", mMessage));
                }
                logInfo.setRequestId(TextUtils.isEmpty(mRequestId) ? "" : mRequestId);
                // A missing generator and an empty id both leave the global id as an empty string.
                if (null != mUserIdGenerator) {
                    logInfo.setGlobalId(TextUtils.isEmpty(mUserIdGenerator.getUserGlobalId())
                            ? "" : mUserIdGenerator.getUserGlobalId());
                } else {
                    logInfo.setGlobalId("");
                }
                logInfo.setCode_ver(String.valueOf(LogMinerUtils.getVersionCode()));
                logInfo.setSys_info(LogMinerUtils.getSystemInfo());
                logInfo.setApp_ver(LogMinerUtils.getVersionName());
                if (appBuildInfoProvider != null) {
                    logInfo.setApi_ver(appBuildInfoProvider.getApiVersion());
                } else {
                    logInfo.setApi_ver("");
                }

                logInfo.setSdk_ver(String.valueOf(Build.VERSION.SDK_INT));
                logInfo.setRoot(LogMinerUtils.isDeviceRooted());
                logInfo.setMasked(masked);
                // 加入缓存池
                mLogCache.addLogIntoCache(logInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
