/*
 * Broadcast receiver behind the app-review prompt and the notification-permission banner. The
 * review push action posts a notification, but only when the NEED_PLATFORM_REVIEW flag in KvCache
 * is true. Tapping that notification sends ACTION_JUMP_GOOGLEPLAY back to this same receiver,
 * which records an analytics event and opens the app market. A third action turns the
 * notification-permission banner flag back on, and any other action is ignored.
 */
package com.ralvonex.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.myApp;

public class ReviewReceiver extends BroadcastReceiver {
    private static String ACTION_JUMP_GOOGLEPLAY="com.dravoro.action.JUMP_GOOGLEPLAY";
    private static final String REVIEW_CHANNEL_ID = "review_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.dravoro.action.PUSH_REVIEW_NOTIFICATION")) {
            // 判断 kv 是否需要推送通知
            KvCache kvCache = KvCache.getInstance(myApp.getApplication());
            // Defaults to false, so no notification is posted until the flag has been written as
            // true.
            boolean needReview = kvCache.getBoolean(KvCache.NEED_PLATFORM_REVIEW, false);
            if(!needReview){
                return;
            }
            // An explicit intent to this class, so the tap is delivered here and handled by the
            // ACTION_JUMP_GOOGLEPLAY branch below.
            Intent goGooglePlayIntent = new Intent(context, ReviewReceiver.class);
            goGooglePlayIntent.setAction(ACTION_JUMP_GOOGLEPLAY);
            PendingIntent kill = null;
            // Android 12 必须使用标志位，否则无法使用跳转
            if (Build.VERSION.SDK_INT >= 31) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across
                // posts instead of creating new ones.
                kill = PendingIntent.getBroadcast(context, 0, goGooglePlayIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            }else{
                kill = PendingIntent.getBroadcast(context, 0, goGooglePlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The default notification sound takes effect through the builder only below Android
            // 8, where channels do not control the sound.
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, REVIEW_CHANNEL_ID);
            builder.setSmallIcon(com.ralvonex.R.drawable.dravoro_notification_v2);
            builder.setContentTitle(context.getString(com.ralvonex.R.string.review_banner_push_notification_title));
            builder.setColor(ContextCompat.getColor(context, com.ralvonex.R.color.actionsheet_orange));
            builder.setContentText(context.getString(com.ralvonex.R.string.review_banner_push_notification_content));
            builder.setAutoCancel(true);
            builder.setSound(ringUri);
            // Tapping fires the broadcast PendingIntent, and setAutoCancel removes the
            // notification at the same moment.
            builder.setContentIntent(kill);

            NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8 and later a notification whose channel does not exist is not shown, so
            // the channel is created before notify; creating an existing id again leaves that
            // channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notifier.createNotificationChannel(new NotificationChannel(REVIEW_CHANNEL_ID,
                        context.getString(com.ralvonex.R.string.review_banner_push_notification_title),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification note = builder.build();
            // The fixed id 0 means a new review notification replaces the previous one instead of
            // stacking.
            notifier.notify(0, note);
        } else if (TextUtils.equals(intent.getAction(), ACTION_JUMP_GOOGLEPLAY)) {
            GaEventTracker.pushEvent("App Review", "App Review Push Notification Clicked");
            AppUtil.openMarket(context);
        } else if (TextUtils.equals(intent.getAction(), "com.dravoro.action.NOTIFICATION_PERMISSION_BANNER_OPEN")) {
            LogUtil.d("ReviewReceiver", "两周后重新显示打开通知权限的 Banner");
            // Writes to CommonKvCache, which is a separate store from the KvCache read for the
            // review flag.
            CommonKvCache.getInstance(myApp.getApplication()).putBoolean("show_notification_permission_banner", true);
        }
    }
}
