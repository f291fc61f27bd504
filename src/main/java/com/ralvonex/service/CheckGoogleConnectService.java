/*
 * An IntentService that checks whether google.com is reachable and stores the outcome in a static
 * flag. It then starts the push service, whichever way the check ends, so push setup always
 * follows the check.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.gcmquickstart.PushUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class CheckGoogleConnectService extends IntentService {

    public CheckGoogleConnectService() {
        super("CheckGoogleConnectService");
    }

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, CheckGoogleConnectService.class));
        } catch (Exception e) {
            LogUtil.e("CheckGoogleConnectService", e.toString());
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        LogUtil.d("CheckGoogleConnectService", "开始尝试连接Google");
        // enqueue is asynchronous, so onHandleIntent may return before either callback runs.
        HttpServiceCreator.create(Api.class, 8000L, 8000L, 8000L, false).ping("https://www.google.com/").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                LogUtil.d("CheckGoogleConnectService", "连接Google失败：" + t.getMessage());
                // Network errors and timeouts land here and mark the host unreachable.
                GoogleServiceUtils.isGoogleConnectable = false;
                PushUtils.startPushService(CheckGoogleConnectService.this);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                LogUtil.d("CheckGoogleConnectService", "连接Google成功：" + response);
                // Retrofit calls onResponse for any HTTP response, so an error status code still
                // counts as reachable.
                GoogleServiceUtils.isGoogleConnectable = true;
                PushUtils.startPushService(CheckGoogleConnectService.this);
            }
        });
    }

    public interface Api {
        @GET
        Call<ResponseBody> ping(@Url String url);
    }
}
