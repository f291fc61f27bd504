/*
 * Receives FCM data messages and token refreshes. onMessageReceived drops uninstall-tracking
 * pushes, sends messages flagged with smoochNotification to FcmService plus a Flutter event, and
 * routes the rest to handleMessageReceived. That method copies the data into a Bundle, works out
 * the channel and deep link, and lets PushUtils.sendIMEvent take the message first. If it does
 * not, it builds a plain or big-picture notification, and then it records tracking. onNewToken
 * forwards a new token to AppsFlyer, to the core settings when auto-registration is on, and to
 * RegistrationIntentService.
 */
package com.ralvonex.gcmquickstart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravoro.base_library.utils.GsonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.core.FcmService;
import com.dravoro.core.Dravoro;
import com.dravoro.core.Settings;
import com.dravoro.core.model.MessageDto;
import com.dravoro.core.utils.StringUtils;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.ralvonex.bean.PushNotificationData;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingListenerService extends FirebaseMessagingService {

    public static final String TAG = "FirebaseMessagingListenerService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // 过滤AppsFlyer卸载追踪的推送
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            // No notification, event or tracking is produced for these messages.
            return;
        }

        // Messages taking this branch skip handleMessageReceived, so PushUtils builds no
        // notification and records no tracking for them.
        if (StringUtils.isEqual(remoteMessage.getData().get("smoochNotification"), "true")) {
            FcmService.triggerDravoroNotification(remoteMessage.getData(), this);
            sendNotificationEventOnMainThread(remoteMessage);
        } else {
            handleMessageReceived(this, remoteMessage);
        }
    }

    public static void sendNotificationEvent(RemoteMessage remoteMessage) {
        String payload = remoteMessage.getData().get("message");
        // With no "message" payload, no Flutter event is sent.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        // The JSON in "message" becomes a MessageDto. Its avatar URL and text fill the icon and
        // content entries of the event_notification event.
        MessageDto messageDto = GsonUtil.parseJson(payload, MessageDto.class);
        Map<String, Object> map = new HashMap<>();
        map.put("icon", messageDto.getAvatarUrl());
        map.put("content", messageDto.getText());
        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_notification", map);
    }

    /**
     * 在主线程上发送事件
     * @param remoteMessage 收到的推送消息
     */
    public final void sendNotificationEventOnMainThread(RemoteMessage remoteMessage) {
        (new Handler(Looper.getMainLooper())).post(() -> sendNotificationEvent(remoteMessage));
    }

    public void handleMessageReceived(Context applicationContext, RemoteMessage remoteMessage) {
        Map<String, String> map = remoteMessage.getData();
        // An empty payload returns before any notification or tracking.
        if (map == null || map.size() == 0) {
            return;
        }
        LogUtil.d(TAG, "Message data payload: " + remoteMessage.getData());
        Bundle bundle = new Bundle();
        // Every entry is copied as a string, so later reads are uniform and the whole payload
        // travels with the notification.
        for (Map.Entry<String, String> tempMap : map.entrySet()) {
            bundle.putString(tempMap.getKey(), tempMap.getValue());
        }

        String channel = "FCM";
        // A non-empty "itbl" entry switches the channel to "Iterable" before the deep link is
        // resolved.
        if (!TextUtils.isEmpty(bundle.getString("itbl"))) {
            channel = "Iterable";
        }

        String action = bundle.getString("action");
        String deepLink = bundle.getString("deep_link");
        deepLink = PushUtils.handleDeeplink(action, deepLink, channel);
        // The resolved link replaces the original, so both the notification and tracking get the
        // handled value.
        bundle.putString("deep_link", deepLink);

        String title = bundle.getString("title");
        String msg = bundle.getString("message");
        String requestId = bundle.getString("request_id");
        String historyId = bundle.getString("history_id");

        LogUtil.d(TAG, "Message: " + msg + ",title: " + title + ",deep_link: " + deepLink
                + ",request_id：" + requestId + "history_id: " + historyId);

        // When sendIMEvent returns true, no system notification is built, but tracking below still
        // runs.
        if (!PushUtils.sendIMEvent(applicationContext, action, title, msg, deepLink)) {
            // "body" is preferred over "message". For example, an empty body with message "Hi"
            // gives msg "Hi".
            msg = bundle.getString("body");
            if (TextUtils.isEmpty(msg)) {
                msg = bundle.getString("message");
            }
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
                // Returning here also skips tracking.
                return;
            }
            PushNotificationData.ItblBean itblBean = null;
            // Malformed "itbl" JSON is only printed, leaving itblBean null, so the plain FCM
            // notification path is taken.
            try {
                String mItbl = bundle.getString("itbl");
                itblBean = new Gson().fromJson(mItbl, PushNotificationData.ItblBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A default-action URL overrides the earlier deep link and forces the channel to
            // "Iterable" for tracking.
            if (itblBean != null && itblBean.defaultAction != null && !TextUtils.isEmpty(itblBean.defaultAction.data)) {
                deepLink = PushUtils.handleDeeplink(action, itblBean.defaultAction.data, "Iterable");
                bundle.putString("deep_link", deepLink);
                channel = "Iterable";
            }
            // An attachment URL selects the big-picture notification. PushChannelKTracker records
            // which path built the notification.
            if (itblBean != null && !TextUtils.isEmpty(itblBean.attachmenturl)) {
                bundle.putString("PushChannelKTracker", "Iterable");
                PushUtils.createBigPictureNotification(applicationContext, title, msg, itblBean.attachmenturl, bundle);
            } else {
                bundle.putString("PushChannelKTracker", "FCM");
                PushUtils.createNotification(applicationContext, title, msg, bundle);
            }
        }
        PushUtils.pushTrack(applicationContext, historyId, deepLink, title, msg, channel, action);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);

        Settings settings = Dravoro.getSettings();
        // The token reaches the core settings only when settings exist, auto-registration is on
        // and a project id is set.
        if (settings != null && settings.isFirebaseCloudMessagingAutoRegistrationEnabled()) { // 开启了fcm自动注册
            if (!StringUtils.isEmpty(Dravoro.getFirebaseCloudMessagingProjectId())) { // 有注册fcm的项目id再上传token
                Dravoro.setFirebaseCloudMessagingToken(token);
            }
        }

        // startService can throw, for example when background starts are not allowed. The
        // exception is only printed, so the token handling above is kept.
        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
