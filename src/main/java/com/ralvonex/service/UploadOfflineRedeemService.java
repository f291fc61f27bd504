/*
 * Pushes offline voucher redemptions stored on the device to the server, then tells order-detail
 * screens to refresh. uploadOfflineService starts the service when a network is reported. If there
 * is no network, it registers a one-shot listener that retries once a network appears. The
 * service's worker thread then runs syncOfflineRedeemUnits. That method reads pending units from
 * VouncherDetailBiz, posts them as JSON, hands the server reply back to VouncherDetailBiz and
 * broadcasts a refresh. notifyOrderDetailRefresh is also called by
 * VerifyOfflineVouncherRedeemedService when a voucher turns out to be redeemed.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.http.OkHttpClientProvider;
import com.dravoro.network.monitor.NetworkChangedListener;
import com.dravoro.network.monitor.NetworkStatusMonitor;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.netbeans.RedeemVoucherUnitBean;
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity;
import com.ralvonex.utils.NetUtil;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadOfflineRedeemService extends IntentService {
    public static final String LOG_TAG = "UploadOfflineRedeemService";
    public static final String IS_OFFLINE_VOUNCHER_REDEEMED = "is_offline_vouncher_redeemed";

    public UploadOfflineRedeemService() {
        super(LOG_TAG);
    }

    /**
     * Sends a local broadcast with action action_order_detail_refresh and the offline-redeemed
     * flag set to true. Only receivers registered with LocalBroadcastManager in this process see
     * it.
     */
    public static void notifyOrderDetailRefresh(Context context) {
        Intent intent = new Intent();
        intent.setAction("action_order_detail_refresh");
        intent.putExtra(IS_OFFLINE_VOUNCHER_REDEEMED, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 告诉系统上传离线核销mk
     */
    public static void uploadOfflineService(Context context) {
        // A state of 0 is treated as no network, and any other value starts the service at once.
        // Exceptions from startService are swallowed, so a refused start is dropped without any
        // retry.
        if (NetUtil.getNetState(context) != 0) {
            try {
                Intent intent = new Intent(context, UploadOfflineRedeemService.class);
                context.startService(intent);
            } catch (Exception e) {
            }
        } else {
            //监听无网络的情况
            NetworkStatusMonitor.getInstance().addNetworkChangedListener(new NetworkChangedListener() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // The listener removes itself before retrying, so it fires only once. The
                    // retry re-enters this method with the application context, which registers a
                    // fresh listener if the state still reads as 0.
                    NetworkStatusMonitor.getInstance().removeNetworkChangedListener(this);
                    uploadOfflineService(AppContextHolderKt.appContext);
                }
            });
        }
    }

    public final void syncOfflineRedeemUnits() {
        OfflineRedeemUnitInfo offlineRedeemUnitInfo = VouncherDetailBiz.getUnuploadOfflineRedeemUnitInfo();
        // When there is nothing to send, or no account is logged in, the sync ends silently and
        // sends no refresh broadcast.
        if (offlineRedeemUnitInfo == null || offlineRedeemUnitInfo.items == null ||
                offlineRedeemUnitInfo.items.isEmpty()) {
            return;
        }
        if (!KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            return;
        }
        try {
            Gson gson = new Gson();
            RedeemVouncherUnitEntity postEntity = new RedeemVouncherUnitEntity(offlineRedeemUnitInfo);
            Request request = new Request.Builder()
                .url(HMApi.getRedeemUnitUrl())
                .post(RequestBody.create(
                    gson.toJson(postEntity),
                    MediaType.parse("application/json; charset=utf-8")
                )).build();
            LogUtil.d(LOG_TAG, "开始-------同步新离线凭证");
            // execute blocks until the reply arrives; this is acceptable because onHandleIntent
            // runs on the IntentService worker thread.
            Response response = OkHttpClientProvider.getOkHttpClient().newCall(request).execute();
            // A non-2xx status or a missing body closes the response and returns without touching
            // the stored units.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return;
            }
            String result = response.body().string();
            LogUtil.d(LOG_TAG, "同步新离线凭证返回数据:" + result);
            RedeemVoucherUnitBean redeemVoucherUnitBean = gson.fromJson(result, RedeemVoucherUnitBean.class);
            // Only a reply with success true resets the local units; a false flag leaves them
            // pending for the next run.
            if (!redeemVoucherUnitBean.success) {
                return;
            }
            VouncherDetailBiz.resetOfflineRedeemUnit(redeemVoucherUnitBean);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e);
            return;
        }
        // This line is reached only after resetOfflineRedeemUnit has run.
        notifyOrderDetailRefresh(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        syncOfflineRedeemUnits();
    }
}
