/*
 * A JobIntentService that reports a notification open to the server. enqueueWork drops intents
 * without extras. onHandleWork returns early when the account has no global id, and otherwise
 * posts a JSON body built from the extras by buildRequestParams. A successful post broadcasts an
 * account refresh event.
 */
package com.ralvonex.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravoro.account_external.eventbus.RefreshAccountInfoEvent;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.bean.PushNotificationData;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

public class NotificationReadService extends JobIntentService {

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // The request body is built entirely from the extras, so work without them is dropped
        // before it is queued.
        if (work == null || work.getExtras() == null)
            return;

        // JobIntentService requires the same job id for every enqueue of a given service class.
        JobIntentService.enqueueWork(context, NotificationReadService.class, 10111, work);
    }


    public final RequestParams buildRequestParams(Bundle bundle) {
        PushNotificationData notificationData = new PushNotificationData();

        // A null bundle yields null params rather than an empty body.
        if(bundle == null) {
            return null;
        }

        PushNotificationData.ItblBean itbl = null;
        // Gson returns null for a missing string, and malformed JSON is logged. In both cases itbl
        // stays null and the payload is treated as the app's own push type.
        try {
            String itblStr = bundle.getString("itbl");
            Gson gson = new Gson();
            itbl = gson.fromJson(itblStr, PushNotificationData.ItblBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            String extraInfoStr = bundle.getString("extra_info");
            if(!TextUtils.isEmpty(extraInfoStr)) {
                // Parsed into a raw Map, so Gson decodes nested objects as maps and numbers as
                // doubles.
                notificationData.extra_info = new Gson().fromJson(extraInfoStr, Map.class);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        // Without itbl, only request_id is copied. With itbl, the parsed object and the account's
        // global id are sent under the other push type string.
        if (itbl == null) {
            notificationData.request_id = bundle.getString("request_id");
            notificationData.push_type = "dravoro";
        } else {
            notificationData.itbl = itbl;
            notificationData.global_id = KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId();
            notificationData.push_type = "iterable";
        }

        String action = bundle.getString("action");
        // An empty action leaves the field at its default.
        if (!TextUtils.isEmpty(action)) {
            notificationData.action = action;
        }
        return HMApi.createJsonParams(notificationData);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // With no global id, no request is sent.
        if (TextUtils.isEmpty(KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId())) {
            return;
        }

        String notificationReadOpenPath = HMApi.notificationReadOpen();
        // enqueueWork only queued intents with extras, so the extras reach buildRequestParams
        // non-null here.
        DravoroHttpUtils.post(notificationReadOpenPath, buildRequestParams(intent.getExtras()), new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, null) {
            @Override
            public void onFailed(HttpException error, String msg) {
                LogUtil.e("NotificationReadService", msg);
            }

            @Override
            public void onSuccess(DravoroBaseBean bean) {
                // Posted only after the server accepts the report, so the account info is
                // refreshed with the read state.
                EventBusHelper.postEvent(new RefreshAccountInfoEvent());
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }
        });
    }
}
