/*
 * Uploads locally stored log rows to a backend collector in batches, on one background thread.
 * start() creates one instance, and its constructor schedules uploadTask at a fixed delay, but
 * only when the LogMiner switch is on. Each run moves rows through an upload status: 0 means
 * waiting and 1 means in flight. A row is deleted after a successful upload or after too many
 * failures; a row that fails but still has retries left goes back to 0. The DAO from
 * LogDatabaseManager is the shared state, and all status changes are written with updateInTx or
 * deleteInTx.
 */
package com.dravoro.logminer.uploader;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.logminer.bean.AppLog;
import com.dravoro.logminer.bean.LogAppReq;
import com.dravoro.logminer.database.db_entity.DbLogEntity;
import com.dravoro.logminer.database.db_entity.DbLogEntityDao;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.client.NetworkConfig;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.config.ApiUrls;

import shared.common.logminer.LogMiner;
import shared.common.logminer.LogMinerThreadFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Url;
import retrofit2.http.POST;

/**
 * 用来上传日志数据库记录的日志
 */

public class LogMinerUploader {

    /**
     * Single-thread pool, so runs never overlap and each one sees the statuses written by the run
     * before it.
     */
    private ScheduledThreadPoolExecutor uploadExecutor;

    // Only read and written on the single upload thread.
    private boolean inFlightRowsReset;

    private Runnable uploadTask = new Runnable() {

        @Override
        public void run() {
            // Exceptions are caught here because a periodic task that throws is not run again by
            // ScheduledThreadPoolExecutor.
            try {
                LogUtil.i(LogMiner.TAG, "日志上传中");
                uploadLogs();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(LogMiner.TAG, "上传日志异常!---" + e.getMessage());
                // Crashlytics is only given the message when the build points at the online API.
                if (ApiUrls.isOnlineApi()) {
                    Crashlytics.log(MessageFormat.format("{0}{1}", "LogMiner:", e.getMessage()));
                }
            }
        }
    };
    private static LogMinerUploader instance;

    /**
     * The context is not used; construction only schedules the task.
     */
    private LogMinerUploader(Context context) {
        scheduleUpload();
    }

    private String getUploadUrl() {
        String url;
        // A base URL that contains the gateway host is sent to the fixed collector address. Any
        // other base URL gets the path appended directly, so it must end with '/'.
        if (NetworkConfig.getInstance().getBaseUrl().contains("gateway.example")) {
            url = "https://collector.example/v1/frontlogsrv/log/app";
        } else {
            url = NetworkConfig.getInstance().getBaseUrl() + "v1/frontlogsrv/log/app";
        }

        return url;
    }

    private void scheduleUpload() {
        if (LogMiner.getLogMinerEnabledController() != null && LogMiner.getLogMinerEnabledController().isLogMinerEnabled()) {
            if (uploadExecutor == null) {
                uploadExecutor = new ScheduledThreadPoolExecutor(1, new LogMinerThreadFactory());
                // Rejected tasks are dropped without notice, for example after the pool has shut
                // down.
                uploadExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // when reject event, do nothing.
                    }
                });
            }
            // No initial delay. Each later run starts one interval after the previous run ends,
            // not after it starts.
            uploadExecutor.scheduleWithFixedDelay(uploadTask, 0, getUploadIntervalMillis(), TimeUnit.MILLISECONDS);
        }
    }

    private void uploadLogs() {
        DbLogEntityDao logInfoDao = shared.common.logminer.database.LogDatabaseManager.getInstance().getDaoSession().getDbLogEntityDao();
        // Rows left at status 1 by an earlier process are put back to 0 once, on the first run.
        if (!inFlightRowsReset) {
            List<DbLogEntity> staleList = logInfoDao.queryBuilder().where(DbLogEntityDao.Properties.UploadStatus.eq(1)).list();
            setUploadStatus(logInfoDao, staleList, 0);
            inFlightRowsReset = true;
        }
        //每次查询一批待上传的日志
        List<DbLogEntity> logInfoList = logInfoDao.queryBuilder().where(DbLogEntityDao.Properties.UploadStatus.eq(0)).limit(80).list();
        if (logInfoList.size() == 0) {
            LogUtil.i(LogMiner.TAG, "需要上传的日志数目为0");
            return;
        }

        // Rows are marked in flight before the request so the next run's status-0 query skips
        // them.
        setUploadStatus(logInfoDao, logInfoList, 1);

        try {
            String batchId = UUID.randomUUID().toString();
            LogAppReq.Builder builder = LogAppReq.newBuilder().setBatchId(batchId);
            List<DbLogEntity> deleteList = new ArrayList<>();
            // A row that cannot be turned into an AppLog is left out of the request and deleted.
            // The other rows are still sent.
            for (int i = 0; i < logInfoList.size(); i++) {
                DbLogEntity dbLogEntity = logInfoList.get(i);
                try {
                    AppLog logEntity = AppLog.newBuilder()
                            .setLogVer(dbLogEntity.getLog_ver())
                            .setTime(dbLogEntity.getTime())
                            .setLevel(dbLogEntity.getLevel())
                            .setMsg(dbLogEntity.getMsg())
                            .setReqId(dbLogEntity.getReq_id())
                            .setUid(dbLogEntity.getUid())
                            .setCodeVer(dbLogEntity.getCode_ver())
                            .setTag(dbLogEntity.getTag())
                            .setSysInfo(dbLogEntity.getSys_info())
                            .setAppVer(dbLogEntity.getApp_ver())
                            .setApiVer(dbLogEntity.getApi_ver())
                            .setSdkVer(dbLogEntity.getSdk_ver())
                            .setRoot(dbLogEntity.getRoot())
                            .build();

                    builder.addLogs(logEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 无法构建的日志直接删除
                    deleteList.add(dbLogEntity);
                }
            }
            logInfoDao.deleteInTx(deleteList);
            Call<BaseResponseBean> call = HttpServiceCreator.create(Apis.class).uploadLog(getUploadUrl(), builder.build());
            // Synchronous call, which is acceptable because this runs on the upload thread.
            Response<BaseResponseBean> response = call.execute();

            // With a null response the rows keep status 1 and are not picked by the status-0 query
            // again until the next process start.
            if (response != null) {
                if (response.isSuccessful()) {
                    LogUtil.i(LogMiner.TAG, "上传日志任务----Success!");
                    // This deletes the whole batch, including rows that were already removed above
                    // as unbuildable.
                    logInfoDao.deleteInTx(logInfoList);
                } else {
                    LogUtil.i(LogMiner.TAG, "上传日志任务----Failed!");
                    markRetryOrDrop(logInfoDao, logInfoList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A thrown error, such as a network failure, puts the batch back to status 0 without
            // counting a retry.
            setUploadStatus(logInfoDao, logInfoList, 0);
            if (ApiUrls.isOnlineApi()) {
                Crashlytics.log(MessageFormat.format("{0}{1}", "LogMiner:", e.getMessage()));
            }
        }
    }

    interface Apis {
        @POST
        Call<BaseResponseBean> uploadLog(@Url String url, @Body LogAppReq request);
    }

    public static LogMinerUploader start(Context context) {
        if (instance == null) {
            synchronized (LogMinerUploader.class) {
                if (instance == null) {
                    instance = new LogMinerUploader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 发送给后台的间隔设置为：
     * * 线上: 5 min
     * * 其他: 1 min
     */
    private static long getUploadIntervalMillis() {
        if (ApiUrls.isOnlineApi())
            return 5 * 60 * 1000;
        else
            return 1 * 60 * 1000;
    }

    /**
     * Each row's retry count goes up by one. A row is deleted once the count passes 3 and is
     * otherwise queued again. For example, a count of 3 becomes 4 and the row is dropped, while 0
     * becomes 1 and the row returns to status 0. A row is therefore sent at most four times that
     * end in a non-success response.
     */
    private void markRetryOrDrop(DbLogEntityDao logInfoDao, List<DbLogEntity> logInfoList) {
        List<DbLogEntity> deleteList = new ArrayList<>();
        List<DbLogEntity> retryUploadList = new ArrayList<>();
        for (DbLogEntity item : logInfoList) {
            item.setLog_upload_retry_times(item.getLog_upload_retry_times() + 1);
            if (item.getLog_upload_retry_times() > 3) {
                deleteList.add(item);
            } else {
                item.setUploadStatus(0);
                retryUploadList.add(item);
            }
        }
        logInfoDao.deleteInTx(deleteList);
        logInfoDao.updateInTx(retryUploadList);
    }

    /**
     * Sets the status in memory, then writes the whole list in one transaction. An empty list is
     * still passed to updateInTx.
     */
    private void setUploadStatus(DbLogEntityDao logInfoDao, List<DbLogEntity> logInfoList, int status) {
        for (DbLogEntity item : logInfoList) {
            item.setUploadStatus(status);
        }
        logInfoDao.updateInTx(logInfoList);
    }

}
