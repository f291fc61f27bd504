/*
 * Runs a one-shot WorkManager job that downloads special terms and stores them in
 * SpecialTermsCache. start() enqueues the job with a login flag in its input data. doWork() reads
 * the flag back and empties the cache. It then fetches the checkout and cashier-page scenes for a
 * logged-in user, or the register scene otherwise. The HTTP calls block, which is possible because
 * WorkManager runs Worker.doWork off the main thread.
 */
package com.dravoro.base.business.bg_service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dravoro.base.business.widget.terms_view.BackgroundServices;
import com.dravoro.base.business.widget.terms_view.SpecialTermsBean;
import com.dravoro.base.business.widget.terms_view.SpecialTermsCache;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.HttpServiceCreator;

import java.io.IOException;

/**
 * desc: 拉取并缓存特殊条款的后台任务
 *
 */

public class SpecialTermsService extends Worker {


    private static final String IS_LOGINED_IN = "is_logined_in";

    public SpecialTermsService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The endpoint is chosen by login state. The cache is updated only when the body is non-null,
     * marked success and carries a non-null terms list. Any other outcome leaves that scene
     * missing from the cleared cache.
     */
    private void fetchAndCache(String lang, SpecialTermsCache.Scene sence, boolean isLogin) throws IOException {
        SpecialTermsBean bean;
        if (isLogin) {
            bean = HttpServiceCreator.create(BackgroundServices.class).getUserUncheckSpecialTerm(sence.getValue(), lang).execute().body();
        } else {
            bean = HttpServiceCreator.create(BackgroundServices.class).getSpecialTerms(sence.getValue(), lang).execute().body();
        }
        if (bean != null && bean.success) {
            if (bean.result != null && bean.result.terms != null) {
                SpecialTermsCache.getInstance().addOrUpdate(sence, bean.result.terms);
            }
        }
    }

    public static void start(boolean isLogined) {
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(SpecialTermsService.class)
                .setInputData(new Data.Builder()
                        .putBoolean(IS_LOGINED_IN, isLogined)
                        .build()
                )
                .build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // A missing flag reads as false, so the job then fetches only the register scene.
        boolean isLogined = getInputData().getBoolean(IS_LOGINED_IN, false);
        String language = LanguageUtils.getLanguageSymbolByLocale(AppContextHolderKt.originalLocale);
        // Clearing before fetching means a failed request leaves a scene empty rather than holding
        // terms from an earlier run.
        SpecialTermsCache.getInstance().clearAllTerms();
        try {
            if (isLogined) {
                fetchAndCache(language, SpecialTermsCache.Scene.CHECKOUT, true);
                fetchAndCache(language, SpecialTermsCache.Scene.CASHIER_PAGE, true);
            } else {
                fetchAndCache(language, SpecialTermsCache.Scene.REGISTER, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ListenableWorker.Result.success();
    }
}
