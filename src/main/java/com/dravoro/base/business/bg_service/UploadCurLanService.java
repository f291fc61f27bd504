/*
 * Reports the currently selected currency and language to the server from a background
 * IntentService. start() launches the service, and if startService throws it logs the error
 * instead of passing it on. onHandleIntent then sends two form-encoded POSTs, currency first, each
 * through a newly created Api proxy.
 */
package com.dravoro.base.business.bg_service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * desc: 将当前语言和货币类型传送至后台 IntentService
 *
 */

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
    public void onHandleIntent(Intent intent) {

        // The currency key comes from the KCurrencyService that the router finds under the name
        // "KCurrencyService"; neither call's BaseResponseBean result is examined.
        HttpServiceCreator.create(Api.class).changeCurrency(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        HttpServiceCreator.create(Api.class).changeLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol());
    }

    /**
     * Retrofit interface for the two profile endpoints; each sends its single value as a form
     * field.
     */
    public interface Api {

        //将当前选择的货币映射到后台
        @FormUrlEncoded
        @POST("v3/userserv/user/profile_service/change_currency")
        BaseResponseBean changeCurrency(@Field("currency") String currency);

        //将当前选择的语言映射到后台
        @FormUrlEncoded
        @POST("v3/userserv/user/profile_service/change_language")
        BaseResponseBean changeLanguage(@Field("language") String language);
    }
}
