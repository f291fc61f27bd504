/*
 * A WorkManager task that fetches feature switch states from the server, stores them through
 * GrayscaleBiz and then sends a local broadcast with action action_grayscale_updated. The request
 * runs synchronously inside doWork, on the worker thread that WorkManager provides.
 */
package com.ralvonex.grayscale;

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

public class GrayscaleWorker extends Worker {

    private static final String TAG = "GrayscaleWorker";
    private Context context;

    public GrayscaleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Receivers register with LocalBroadcastManager for this action string, so it must match on
     * both sides.
     */
    private void broadcastGrayscaleUpdate() {
        Intent intent = new Intent("action_grayscale_updated");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A missing body, as after a non-2xx response, or a false success flag is only logged and
     * still returns success, so WorkManager does not rerun it. Only an IOException from the call
     * returns failure. Saving comes before the broadcast so that receivers read the new states.
     */
    @NonNull
    @Override
    public Result doWork() {
        GrayscaleService instance = HttpServiceCreator.create(GrayscaleService.class);
        Call<GrayscaleBean> grayscaleInfo = instance.getGrayscaleInfo(new GrayscalePostBean());
        try {
            Response<GrayscaleBean> grayScaleResponse = grayscaleInfo.execute();
            GrayscaleBean grayscaleBean = grayScaleResponse.body();
            if (grayscaleBean != null && grayscaleBean.success) {
                GrayscaleBiz.saveGrayscaleFunction(grayscaleBean.result);
                broadcastGrayscaleUpdate();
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
