/*
 * WorkManager worker that refreshes SpecialTermsCache. start() enqueues a one-time request. doWork
 * then picks the unchecked-terms URL for a logged-in user, or the general detail URL otherwise. It
 * calls BackgroundServices.getSpecialTerms synchronously, clears the cache and refills it when the
 * body is successful.
 */
package com.ralvonex.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.bean.SpecialTermsBean;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.net.HMApi;

import com.dravoro.account_implementation.common.cache.UserKvCache;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class SpecialTermsService extends Worker {

    public SpecialTermsService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void start() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SpecialTermsService.class).build();
        WorkManager.getInstance().enqueue(request);
    }

    @NonNull
    @Override
    public Result doWork() {
        //清空所有的同意条目
        String url = HMApi.BASE_URL + "v3/userserv/user/term_service/get_special_term_detail";
        String unCheckUrl = HMApi.BASE_URL + "v3/userserv/user/term_service/get_user_uncheck_special_term_info";
        UserKvCache userInfoManager = UserKvCache.getInstance(getApplicationContext());
        // Login state is read once per run, so the URL follows whoever is logged in when the work
        // executes.
        url = userInfoManager.isLogin() ? unCheckUrl : url;

        try {
            BackgroundServices services = HttpServiceCreator.create(BackgroundServices.class);
            Call<SpecialTermsBean> call = services.getSpecialTerms(url);
            // execute() blocks, which is acceptable because doWork already runs off the main
            // thread.
            Response<SpecialTermsBean> termsBeanResponse = call.execute();
            SpecialTermsBean bean = termsBeanResponse.body();

            // The cache is cleared only after execute() returns. An IOException skips this and
            // keeps the old terms, whereas an error status or a body with success false leaves the
            // cache empty.
            SpecialTermsCache.getInstance().clearAllTerms();
            if (bean != null && bean.success && bean.result != null) {
                SpecialTermsCache.getInstance().addOrUpdate(bean.result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Every path reports success, so WorkManager never retries a failed fetch.
            return Result.success();
        }
        return Result.success();
    }
}
