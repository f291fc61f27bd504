package com.ralvonex.modules.snatch.common;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.modules.snatch.date.SnatchKvCache;
import com.ralvonex.modules.snatch.view.MarketingActivity;
import com.ralvonex.net.HMApi;

/**
 * Shared steps of the flash-sale (snatch) screens: absolute URLs for the API paths the entry data names,
 * leaving or re-entering the queue, and the alert when the user's turn comes.
 */
public class SnatchBiz {

    /** vibration when the user's turn comes, in milliseconds */
    private static final long ALERT_VIBRATE_MILLIS = 500;

    private SnatchBiz() {
    }

    /**
     * The entry data (SnatchInitBean.UserInit) names the queue/confirm/promotion APIs as paths; an absolute URL
     * is used as it is, a path is put under the current API host.
     */
    public static String getFullApi(String api) {
        if (TextUtils.isEmpty(api)) {
            return HMApi.BASE_URL;
        }
        if (api.startsWith("http://") || api.startsWith("https://")) {
            return api;
        }
        String base = HMApi.BASE_URL == null ? "" : HMApi.BASE_URL;
        if (base.endsWith("/") && api.startsWith("/")) {
            return base + api.substring(1);
        }
        if (!base.endsWith("/") && !api.startsWith("/")) {
            return base + "/" + api;
        }
        return base + api;
    }

    /**
     * Leaves the queue: the event's entry data is dropped (the next visit fetches it again) and the page closes.
     */
    public static void quitQueue(Activity activity, String eventId) {
        SnatchKvCache.getInstance().removeUserInit(eventId);
        activity.finish();
    }

    /**
     * Queues again: the event's entry data is dropped and the entry page opens, which fetches a new queue token
     * and enters the queue; the current page closes.
     */
    public static void queueAgain(Activity activity, String eventId) {
        SnatchKvCache.getInstance().removeUserInit(eventId);
        activity.startActivity(MarketingActivity.getMarketingIntent(activity, eventId));
        activity.finish();
    }

    /**
     * The purchase window of the user's queue place has passed (it ran until expiresTime): the user may queue
     * again or leave. closePage: leaving also closes the current page.
     */
    public static void showTokenExpireDialog(final Activity activity, String expiresTime, final String eventId, final boolean closePage) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(activity)
                .title(R.string.lineup_time_out)
                .cancelable(false)
                .positiveButton(activity.getString(R.string.lineup_enterqueue_35), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        queueAgain(activity, eventId);
                    }
                })
                .negativeButton(activity.getString(R.string.lineup_leave_no_62), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        if (closePage) {
                            quitQueue(activity, eventId);
                        } else {
                            SnatchKvCache.getInstance().removeUserInit(eventId);
                        }
                    }
                });
        if (!TextUtils.isEmpty(expiresTime)) {
            builder.content(activity.getString(R.string.lineup_activity_purchase_time, expiresTime));
        }
        builder.build().show();
    }

    /** short vibration when the user's turn comes */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(ALERT_VIBRATE_MILLIS);
        }
    }

    /** the device's notification sound when the user's turn comes */
    public static void playRingtone(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
