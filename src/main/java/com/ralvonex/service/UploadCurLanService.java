/*
 * IntentService that, for a logged-in user, pushes the app's current currency and language to the
 * account endpoints. It sends two independent posts with no callback. start() swallows launch
 * exceptions, as FloatNoticeService does.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;

public class UploadCurLanService extends IntentService {
    private static final String TAG = "UploadCurLanService";

    public UploadCurLanService() {
        super("UploadCurLanService");

    }

    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, UploadCurLanService.class);
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserKvCache userInfoManager = UserKvCache.getInstance(getApplicationContext());
        // When logged out, nothing is sent at all.
        if (userInfoManager.isLogin()) {
            RequestParams params1 = new RequestParams();
            params1.addBodyParameter("currency", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
            // No callback is passed, so the outcome is ignored. The language post does not wait
            // for this one to finish.
            DravoroHttpUtils.post(HMApi.accountChangeCurrency(), params1);

            RequestParams params = new RequestParams();
            // The language symbol is read when the service runs, not when start() was called.
            String currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
            params.addBodyParameter("language", currentLanguageSymbol);
            DravoroHttpUtils.post(HMApi.accountChangeLanguage(), params);


        }
    }
}
