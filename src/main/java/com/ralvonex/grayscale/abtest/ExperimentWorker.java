/*
 * A WorkManager task that downloads the experiment list, hands it to ExperimentDataStore and then
 * sends a local broadcast with action action_ab_testing_updated. The call executes synchronously
 * on the worker thread that WorkManager supplies.
 */
package com.ralvonex.grayscale.abtest;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.HttpServiceCreator;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ExperimentWorker extends Worker {

    private static final String TAG = "ExperimentWorker";
    private Context context;

    public ExperimentWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Listeners registered through LocalBroadcastManager must use this exact action string.
     */
    private void broadcastExperimentUpdate() {
        Intent intent = new Intent("action_ab_testing_updated");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A null body or a false success flag is only logged, and the method still reports success, so
     * no retry follows. Only an IOException during the request yields failure. The store is
     * written before the broadcast, so receivers see the fresh data.
     */
    @NonNull
    @Override
    public Result doWork() {
        ExperimentService instance = HttpServiceCreator.create(ExperimentService.class);
        Call<ExperimentBean> grayscaleInfo = instance.getExperimentsInfo();
        try {
            Response<ExperimentBean> experimentResponse = grayscaleInfo.execute();
            ExperimentBean experimentBean = experimentResponse.body();

            if (experimentBean != null && experimentBean.success) {
                ExperimentDataStore.saveExperimentData(experimentBean.result);
                broadcastExperimentUpdate();
            } else {
                LogUtil.d(TAG, "result的success为false");
            }

            return Result.success();
        } catch (IOException e) {
            LogUtil.e(TAG, e);
            return Result.failure();
        }

    }
}
