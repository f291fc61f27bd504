/*
 * Polls the server until an offline voucher, identified by its token, shows as redeemed, then
 * records it and notifies listeners. start launches the service with a token. Each reply to
 * queryRedeemStatus does one of three things: on redeemed it saves the token through
 * VouncherDetailBiz, broadcasts action_offline_vouncher_redeemed and an order-detail refresh, and
 * stops; otherwise it stops if requested; otherwise it queries again at once. stop sends another
 * start command carrying only the stop flag. onStartCommand writes that flag into the shared
 * stopQuery field, which the running poll's callbacks read.
 */
package com.ralvonex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.OfflineVouncherRedeemBean;
import com.lidroid.xutils.exception.HttpException;

/**
 * 该Service用于在离线核销后查询买家是否已经在卖家端取走了商品,
 * 未核销时重复查询,直到收到停止指令
 */
public class VerifyOfflineVouncherRedeemedService extends Service {
    public static final String LOG_TAG = "VerifyOfflineVouncherRedeemedService";
    public static final String OFFLINE_VOUNCHER_TOKEN = "offline_vouncher_token";
    public static final String STOPE_QUERY = "stope_query";
    /**
     * This field is overwritten on every start command, so a later start carrying a token clears a
     * pending stop request.
     */
    public boolean stopQuery = false;
    /**
     * This flag is set when the first poll begins and is never cleared. After that, a stop request
     * waits for the next poll callback instead of stopping at once.
     */
    private boolean polling = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context, String token) {
        try {
            Intent intent = new Intent(context, VerifyOfflineVouncherRedeemedService.class);
            intent.putExtra(OFFLINE_VOUNCHER_TOKEN, token);
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Sends a start command carrying only the stop flag; the service then finishes after its next
     * poll result, or at once when no poll is running.
     */
    public static void stop(Context context) {
        try {
            Intent intent = new Intent(context, VerifyOfflineVouncherRedeemedService.class);
            intent.putExtra(STOPE_QUERY, true);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queryRedeemStatus(final String token) {
        // Each call issues one GET, and the callbacks call this method again with no delay.
        // Polling therefore runs back to back until the voucher is redeemed, a stop is requested,
        // or an error callback ends the service.
        DravoroHttpUtils.get(HMApi.getVouncherRedeemedUrl(), HMApi.getVouncherRedeemParams(token),
            new DravoroResponse<OfflineVouncherRedeemBean>(OfflineVouncherRedeemBean.class, null) {
                @Override
                public void onSuccess(OfflineVouncherRedeemBean offlineVouncherRedeemBean) {
                    if (offlineVouncherRedeemBean.result.is_redeemed) {
                        VouncherDetailBiz.saveRedeemedOfflineVouncher(token);
                        Intent intent = new Intent("action_offline_vouncher_redeemed");
                        intent.putExtra(OFFLINE_VOUNCHER_TOKEN, token);
                        LocalBroadcastManager.getInstance(VerifyOfflineVouncherRedeemedService.this).sendBroadcast(intent);
                        UploadOfflineRedeemService.notifyOrderDetailRefresh(VerifyOfflineVouncherRedeemedService.this);
                        VerifyOfflineVouncherRedeemedService.this.stopSelf();
                    } else if (stopQuery){
                        VerifyOfflineVouncherRedeemedService.this.stopSelf();
                    } else {
                        queryRedeemStatus(token);
                    }
                }

                @Override
                public void onFailed(HttpException e, String errorMsg) {
                    if (stopQuery) {
                        VerifyOfflineVouncherRedeemedService.this.stopSelf();
                    } else {
                        queryRedeemStatus(token);
                    }
                }

                // Login errors and other server errors stop the service without retrying, whatever
                // stopQuery holds.
                @Override
                public boolean onNologinError(DravoroBaseBean.Error error) {
                    VerifyOfflineVouncherRedeemedService.this.stopSelf();
                    return true;
                }

                @Override
                public boolean onOtherError(DravoroBaseBean.Error error) {
                    VerifyOfflineVouncherRedeemedService.this.stopSelf();
                    return true;
                }
            });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(OFFLINE_VOUNCHER_TOKEN);
            stopQuery = intent.getBooleanExtra(STOPE_QUERY, false);
            // A token without the stop flag starts a poll. A stop flag with no poll running stops
            // the service at once. A start with neither does nothing. A second token start while a
            // poll is running begins a separate poll chain.
            if (!TextUtils.isEmpty(token) && !stopQuery) {
                polling = true;
                queryRedeemStatus(token);
            } else if (stopQuery && !polling) {
                stopSelf();
            }
        }
        // The default return value lets the system restart the service with a null intent, which
        // the null check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }
}
