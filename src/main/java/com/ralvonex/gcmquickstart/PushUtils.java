/*
 * Builds and posts push notifications, and forwards foreground push messages to Flutter as in-app
 * events. The image variants check the URL host with DomainChecker and download through GetImage.
 * Any failure falls back to a text-only notification. Every notification path ends in the
 * six-argument createNotification, which fills a NotifyModel, reads the Iterable "itbl" JSON for a
 * deep link and buttons, and calls doNotify. The static lastNotifyId, channelId and
 * pushDeviceToken are shared by all callers. The class also reports push arrival and registers
 * push tokens with the server.
 */
package com.ralvonex.gcmquickstart;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravoro.account_external.eventbus.RefreshAccountInfoEvent;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.share.GetImage;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.UrlUtils;
import com.dravoro.base_platform.app.DravoroBaseApplication;
import com.dravoro.base_platform.downloader.DownloadResult;
import com.dravoro.base_platform.downloader.Downloader;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.market.MarketManager;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.R;
import com.ralvonex.activity.test.InternalTestingActivity;
import com.ralvonex.bean.PushNotificationData;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.utils.deeplink.PushDeepLinkLog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushUtils {

    /**
     * Deep link sent to Flutter by sendBeeEvent, so a Bee push opens the chatbot page.
     */
    public static final String BEE_CHAT_PAGE_ROUTE = "dravoro-flutter://consume_platform/bee_chatbot_page";
    public static final String BEE_CHAT_TRANSFER_URL = "dravoro://bee_chat_page";
    public static final String ITERABLE_DATA_KEY = "itbl";
    public static final String ITERABLE_DATA_BODY = "body";
    public static final String ITERABLE_DATA_PIC = "attachment-url";
    /**
     * Id of the last posted notification. doNotify pre-increments it for each notification without
     * a fixed id, and intent request codes are derived from it.
     */
    public static int lastNotifyId;
    /**
     * Filled lazily by buildNotificationBuilder; doNotify then creates the channel under this id.
     */
    public static String channelId;
    public static String pushDeviceToken;
    public static final String FCM_DATA_DEEP_LINK = "deep_link";
    public static final String FCM_DATA_MESSAGE = "message";
    public static final String FCM_DATA_REQUEST_ID = "request_id";
    public static final String FCM_DATA_HISTORY_ID = "history_id";
    public static final String FCM_DATA_TITLE = "title";
    public static final String FCM_DATA_EXTRA_INFO = "fcm_extra_info";
    public static final String DATA_ACTION = "action";
    public static final String DATA_REPORT_ARRIVAL = "report_arrival";
    /**
     * The action value that marks an IM push; it is checked in handleDeeplink and sendIMEvent.
     */
    public static final String DATA_IM_ACTION = "58";
    /**
     * The action value that marks a Bee push; it is checked in sendBeeEvent.
     */
    public static final String DATA_BEE_ACTION = "102";
    public static final String PUSH_SOURCE_FCM = "FCM";
    public static final String PUSH_SOURCE_ITERABLE = "Iterable";
    public static final String PUSH_SOURCE_GETUI = "GeTui";
    public static final String PUSH_CHANNEL_KTRACKER_KEY = "PushChannelKTracker";
    public static final String BEE_PAGE_SOURCE_PUSH = "SystemPushOpen";

    public static void logImageDownloadError(String imageUrl,
                                              String scene,
                                              DownloadResult downloadResult) {
        logImageDownloadResult(imageUrl, scene, downloadResult);
    }

    /**
     * The first non-empty value of icon, imgurl or img_url becomes the large icon. With no icon,
     * or a host outside DomainChecker's list, a plain notification is posted at once. Otherwise it
     * is posted once the download ends. The host error, a failed download and a canceled download
     * are logged.
     */
    public static void createBeeNotification(Context context, String title, String description, Bundle bundleData) {
        String icon = null;
        if (bundleData != null) {
            String[] iconKeys = {"icon", "imgurl", "img_url"};
            for (String key : iconKeys) {
                String iconValue = bundleData.getString(key);
                if (!TextUtils.isEmpty(iconValue)) {
                    icon = iconValue;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(icon)) {
            createNotification(context, title, description, bundleData);
            return;
        }

        if (!DomainChecker.isTargetDomain(icon)) {
            createNotification(context, title, description, bundleData);
            logImageDownloadResult(icon, "bee_icon_host_error", null);
            return;
        }

        GetImage.downloadImage(icon, new Downloader.DownloadListener() {

            @Override
            public void onDownloadStart(@NonNull String url) {

            }

            @Override
            public void onDownloadProgress(@NonNull String url,
                                           long downloadSize,
                                           float progress) {

            }

            @Override
            public void onDownloadSucceed(@NonNull String url,
                                          @NonNull DownloadResult downloadResult) {
                // This local shadows the icon URL. If decoding yields null, createNotification
                // falls back to the app logo.
                Bitmap icon = null;
                try {
                    String path = downloadResult.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        icon = BitmapFactory.decodeFile(path);
                    }
                } catch (Exception e) {
                }
                // The bitmap is passed as apiIcon and not as a big picture, so the BigTextStyle
                // layout is kept.
                createNotification(context, title, description, bundleData, null, icon);
            }

            @Override
            public void onDownloadFailed(@NonNull String url,
                                         @NonNull DownloadResult downloadResult) {
                createNotification(context, title, description, bundleData);
                logImageDownloadError(url, "bee_icon_download_failed", downloadResult);
            }

            @Override
            public void onDownloadCanceled(@NonNull String url) {
                createNotification(context, title, description, bundleData);
                logImageDownloadError(url, "bee_icon_download_canceled", null);
            }
        });
    }

    /**
     * A null or off-list URL posts a text-only notification and logs the URL. A downloaded image
     * is shown with BigPictureStyle.
     */
    public static void createBigPictureNotification(Context context, String title, String description, String pictureUrl, Bundle bundle) {
        if (!DomainChecker.isTargetDomain(pictureUrl)) {
            createNotification(context, title, description, bundle);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("picture_url", pictureUrl);
            properties.put("scene", "iterable_image_host_error");
            FELogger.get("app-platform-biz-log").e("Notification", properties);
            return;
        }
        GetImage.downloadImage(pictureUrl, new Downloader.DownloadListener() {

            @Override
            public void onDownloadStart(@NotNull String s) {

            }

            @Override
            public void onDownloadProgress(@NotNull String s, long l, float v) {

            }

            @Override
            public void onDownloadSucceed(@NotNull String s, @NotNull DownloadResult downloadResult) {
                // If the path is empty or decoding throws, a text-only notification is posted
                // instead, as it is for a cancelled download.
                if (downloadResult.getPath() != null) {
                    String path = downloadResult.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            // If decodeFile returns null, this call still returns, and
                            // createNotification treats the null bitmap like no picture and shows
                            // the logo.
                            createNotification(context, title, description, bundle, bitmap);
                            LogUtil.d("PushUtils", "大图通知，图片下载成功，pictureUrl = " + pictureUrl);
                            return;
                        } catch (Exception e) {

                        }
                    }
                }
                createNotification(context, title, description, bundle);
            }

            @Override
            public void onDownloadFailed(@NotNull String s, @NotNull DownloadResult downloadResult) {
                createNotification(context, title, description, bundle);
            }

            @Override
            public void onDownloadCanceled(@NotNull String s) {
                createNotification(context, title, description, bundle);
            }
        });
    }

    /**
     * Posts a notification without a picture, using the logo as the large icon.
     */
    public static void createNotification(Context context, String title, String description, Bundle bundle) {
        createNotification(context, title, description, bundle, null);
    }

    /**
     * messageId goes into the extras as notification_id. requestId keeps the PendingIntents of
     * different buttons apart, because intents that differ only in extras would otherwise share
     * one PendingIntent.
     */
    public static PendingIntent createActionIntent(Context context, String deepLink, int messageId, int requestId) {

        Intent pendingIntent = new Intent(context, NotificationHandlerActivity.class);
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle pendingBundle = new Bundle();
        pendingBundle.putString(FCM_DATA_DEEP_LINK, deepLink);
        pendingBundle.putInt("notification_id", messageId);
        pendingIntent.setAction("notification_button_action");
        pendingIntent.putExtras(pendingBundle);
        // API 31 and later require a mutability flag, so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(context, requestId, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, requestId, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * The builder is built first, because buildNotificationBuilder sets channelId and the channel
     * below is created from it. If the NotificationManager is null, nothing is posted and no
     * refresh is broadcast.
     */
    public static void doNotify(Context context, NotifyModel notifyModel) {
        Notification notification = buildNotificationBuilder(context, notifyModel).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String channelName = context.getString(R.string.notification_type_all);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This removes a channel under the old id ("<package>_notification_channel_id",
                // dots replaced by underscores), so only the channel named by channelId remains.
                String notificationChannelId = context.getPackageName().replace(".","_") + "_notification_channel_id";
                NotificationChannel oldNotificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
                if (oldNotificationChannel != null) {
                    notificationManager.deleteNotificationChannel(notificationChannelId);
                }

                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }
            // Example: lastNotifyId 4 and notifyId -1 gives id 5, which matches the lastNotifyId +
            // 1 that createNotification put into its button intents.
            int id = notifyModel.notifyId == -1 ? ++lastNotifyId : notifyModel.notifyId;
            notificationManager.notify(id, notification);
            // After posting, listeners are told through a local broadcast and an EventBus event to
            // refresh notification and account state.
            Intent intent = new Intent("com.dravoro.refresh_notification");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            EventBusHelper.postEvent(new RefreshAccountInfoEvent());
        }
    }

    /**
     * The request code is lastNotifyId before doNotify increments it. It changes with each
     * notification, so FLAG_UPDATE_CURRENT does not replace an earlier notification's extras.
     */
    public static PendingIntent createContentIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NotificationHandlerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        return PendingIntent.getActivity(context, lastNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Only values that are set are applied: null fields, an empty action list and totalProgress 0
     * are skipped. Example: for package a.b an empty channelId becomes
     * "a_b_push_notification_channel_id".
     */
    public static NotificationCompat.Builder buildNotificationBuilder(Context context, NotifyModel notifyModel) {
        if (TextUtils.isEmpty(channelId)) {
            String notificationChannelId = context.getPackageName().replace(".","_") + "_push_notification_channel_id";
            channelId = notificationChannelId;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(notifyModel.smallIcon);
        builder.setContentTitle(notifyModel.title);
        builder.setContentText(notifyModel.content);
        if (!TextUtils.isEmpty(notifyModel.ticker)) {
            builder.setTicker(notifyModel.ticker);
        }
        if (notifyModel.largeIcon != null) {
            builder.setLargeIcon(notifyModel.largeIcon);
        }
        builder.setPriority(notifyModel.priority);
        builder.setDefaults(notifyModel.remindMode);
        builder.setOngoing(notifyModel.isOnGoing);
        builder.setAutoCancel(notifyModel.isAutoCancel);
        if (notifyModel.vibrate != null) {
            builder.setVibrate(notifyModel.vibrate);
        }
        if (notifyModel.soundUri != null) {
            builder.setSound(notifyModel.soundUri);
        }
        if (notifyModel.remoteViews != null) {
            builder.setContent(notifyModel.remoteViews);
        }
        if (notifyModel.activeIntent != null) {
            builder.setContentIntent(notifyModel.activeIntent);
        }
        if (notifyModel.deleteIntent != null) {
            builder.setDeleteIntent(notifyModel.deleteIntent);
        }
        if (notifyModel.actions != null && notifyModel.actions.size() > 0) {
            for (NotificationCompat.Action action : notifyModel.actions) {
                builder.addAction(action);
            }
        }
        if (notifyModel.totalProgress != 0) {
            builder.setProgress(notifyModel.totalProgress,
                    notifyModel.currentProgress,
                    notifyModel.indeterminate);
        }
        if (notifyModel.notifyStyle != null) {
            builder.setStyle(notifyModel.notifyStyle);
        }
        // The timestamp is the moment the builder is made, not the time the push arrived.
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }

    /**
     * fail_msg and http_status are logged only when a DownloadResult is given; host errors and
     * cancels pass null.
     */
    public static void logImageDownloadResult(String resUrl, String scene, DownloadResult downloadResult) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("icon_url", resUrl);
        properties.put("scene", scene);
        if (downloadResult != null) {
            properties.put("fail_msg", String.valueOf(downloadResult.getStatus().getFailMsg()));
            properties.put("http_status",
                    String.valueOf(downloadResult.getStatus().getHttpStatus()));
        }
        FELogger.get("app-platform-biz-log").e("Notification", properties);
    }

    @Nullable
    public static String getBeeLocateParam(Bundle bundle, String paramKey) {
        if (bundle == null) {
            return null;
        }
        String locateParam = bundle.getString(paramKey);
        if (!TextUtils.isEmpty(locateParam)) {
            return locateParam;
        }
        String deepLink = bundle.getString("deep_link");
        if (TextUtils.isEmpty(deepLink)) {
            deepLink = bundle.getString(FCM_DATA_DEEP_LINK);
        }
        if (TextUtils.isEmpty(deepLink)) {
            return null;
        }
        try {
            locateParam = Uri.parse(deepLink).getQueryParameter(paramKey);
        } catch (Exception exception) {
            return null;
        }
        if (TextUtils.isEmpty(locateParam)) {
            return null;
        }
        return locateParam;
    }

    @Nullable
    public static String getPushDeviceToken() {
        return pushDeviceToken;
    }

    /**
     * Adds app_local_param_link_from to every link, plus page_name for an IM push whose link
     * contains kconnect-chat. needHandle returns true, so the parameters are appended to any URI.
     * If appending throws, the input deeplink is returned unchanged.
     */
    public static String handleDeeplink(@Nullable String action, String deeplink, String sourceString) {
        try {
            Map params = new HashMap();
            if (action != null && action.equals(DATA_IM_ACTION)) {
                if (deeplink != null && deeplink.contains("kconnect-chat")) {
                    params.put("page_name", "Push_Notification");
                }
            }
            params.put("app_local_param_link_from", PushDeepLinkLog.INSTANCE.getSourceParam(sourceString));
            UrlUtils.AppendParams appendParams = new UrlUtils.AppendParams(params) {
                @Override
                public boolean needHandle(@NonNull Uri uri) {
                    return true;
                }
            };
            deeplink = UrlUtils.progress(deeplink, appendParams);
        } catch (Exception e) {
        }
        return deeplink;
    }

    /**
     * Nothing is sent while the app's notifications are disabled. Null fields are sent as empty
     * strings, and action is included only when it is non-empty. The request is asynchronous; a
     * failure is logged together with the map that was sent.
     */
    public static void pushTrack(Context context, String historyId, String deeplinkUri, String title, String content, String pushSourceString, String action) {
        if (!AppUtil.isNotificationEnable(context)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("history_id", historyId == null ? "" : historyId);
        map.put("global_id", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
        map.put("deeplink", deeplinkUri == null ? "": deeplinkUri);
        map.put("title", title == null ? "" : title);
        map.put("text", content == null ? "" : content);
        map.put("source", PushDeepLinkLog.INSTANCE.getSourceParam(pushSourceString));
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }

        HttpServiceCreator.create(PushTrackApi.class).arrival(map).enqueue(new Callback<BaseResponseBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                LogUtil.i("PushUtils", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseResponseBean> call, Throwable t) {
                LogUtil.e("PushUtils", "onFailure :: " + t.getMessage());
                HashMap<String, Object> attrs = new HashMap<>();
                attrs.put("error", t.getMessage());
                attrs.put("pushTrack", map);
                FELogger.get("platform").e("PushTrackArrival", attrs);
            }
        });
    }

    /**
     * Returns false unless the action is the Bee code, the app is in the foreground and a current
     * activity exists; in those cases the caller shows a system notification. A true return means
     * the push was handled in-app. The event is sent later on the main thread, so it can arrive
     * after this method returns.
     */
    public static boolean sendBeeEvent(Context context,
                                        @Nullable String action,
                                        Bundle bundle,
                                        String title,
                                        String content) {
        DravoroBaseApplication applicationContext = (DravoroBaseApplication) context.getApplicationContext();
        Activity activity = applicationContext.currentActivity();

        if (action == null
                || !action.equals(DATA_BEE_ACTION)
                || !applicationContext.isForeground()
                || activity == null) {
            return false;
        }

        // 顶部页面不是 Flutter 页面时，不发送应用内通知，只上报
        if (!(activity instanceof FlutterAdd2AppHostFlutterActivity)) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("scene", "bee_push_suppressed_non_flutter_top");
            properties.put("top_activity", activity.getClass().getSimpleName());
            FELogger.get("app-platform-biz-log").e("Notification", properties);
            return true; // 告诉调用方：已处理，不必走系统通知
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            // Params are built inside the posted task, so they read the bundle when the task runs,
            // not when the method is called.
            Map params = new HashMap();
            params.put("deep_link", BEE_CHAT_PAGE_ROUTE);
            params.put("page_name", "Push_Notification");
            params.put("business_type", "Bee");
            params.put("title", title);
            params.put("content", content);

            // add bee locate params to notification event



            if (bundle != null) {
                // imgurl or icon or img_url
                String[] iconKeys = {"icon", "imgurl", "img_url"};
                for (String key : iconKeys) {
                    String iconValue = bundle.getString(key);
                    if (!TextUtils.isEmpty(iconValue)) {
                        params.put("icon", iconValue);
                        break;
                    }
                }

                String sessionIdValue = getBeeLocateParam(bundle, "session_id");
                if (!TextUtils.isEmpty(sessionIdValue)) {
                    params.put("session_id", sessionIdValue);
                }

                String invocationIdValue = getBeeLocateParam(bundle, "invocation_id");
                if (!TextUtils.isEmpty(invocationIdValue)) {
                    params.put("invocation_id", invocationIdValue);
                }

                // The query key takes precedence over user_query.
                String locateQueryValue = bundle.getString("query");
                if (TextUtils.isEmpty(locateQueryValue)) {
                    locateQueryValue = bundle.getString("user_query");
                }
                if (!TextUtils.isEmpty(locateQueryValue)) {
                    params.put("query", locateQueryValue);
                }
            }

            FlutterAdd2App.getInstance()
                    .getFlutterAdd2AppEventCenter()
                    .sendEvent("event_notification",
                            params);
        });
        return true;
    }

    /**
     * Returns false unless this is a foreground IM push. When it returns true, the Flutter event
     * is posted to the main thread instead of a system notification.
     */
    public static boolean sendIMEvent(Context context,
                                       @Nullable String action,
                                       String title,
                                       String content,
                                       String deeplink) {
        DravoroBaseApplication applicationContext = (DravoroBaseApplication) context.getApplicationContext();
        if (action == null ||
                !action.equals(DATA_IM_ACTION) ||
                !applicationContext.isForeground()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Map params = new HashMap();
            // A null deeplink is passed through as is; kconnect-chat links are rerouted to
            // the Flutter chat page.
            params.put("deep_link", deeplink != null && deeplink.contains("kconnect-chat") ? "dravoro-flutter://im/chat_page" : deeplink);
            params.put("page_name", "Push_Notification");
            params.put("content", content);
            params.put("title", title);
            FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_notification", params);
        });
        return true;
    }

    /**
     * Nothing is sent when no user is logged in. The token is sent as both uuid and cid. The type
     * is 1 for FCM, 4 for a GeTui token in a CN build on the huawei channel, and 2 for any other
     * GeTui token. An unknown tokenKind sends no type and leaves pushTokenType unchanged. The
     * token is stored in the account service after the post.
     */
    public static void sendRegistrationToServer(Context context, String tokenKind, @Nullable String token) {
        if (!KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            return;
        }
        boolean isFcmToken = TextUtils.equals(tokenKind, QuickstartPreferences.EXTRA_FCM_TOKEN);
        boolean isGeTuiToken = TextUtils.equals(tokenKind, QuickstartPreferences.EXTRA_GETUI_TOKEN);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uuid", token);
        params.addQueryStringParameter("cid", token);
        if (isFcmToken) {
            params.addQueryStringParameter("type", "1");
            InternalTestingActivity.pushTokenType = 1;
        } else if (isGeTuiToken) {
            InternalTestingActivity.pushTokenType = 2;
            if(MarketManager.getInstance(context).isCnPackage() && "huawei".equals(AppUtil.getChannerl(context))) {
                params.addQueryStringParameter("type", "4");
            }else{
                params.addQueryStringParameter("type", "2");
            }
        }
        DravoroHttpUtils.post(HMApi.pushToken(), params);

        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").setPushToken(token);
    }

    public static void setPushDeviceToken(@Nullable String token) {
        PushUtils.pushDeviceToken = token;
    }

    /**
     * Example: ("abc", "false") gives false, while (null, "false") or ("abc", "TRUE") gives true,
     * because parseBoolean ignores case and an empty historyId always reports.
     */
    public static boolean shouldReportArrival(String historyId, String reportArrival) {
        boolean shouldReportArrival = Boolean.parseBoolean(reportArrival) || TextUtils.isEmpty(historyId);
        return shouldReportArrival;

    }

    public static void startPushService(Context context) {
        PushServiceStarter.run(context);
    }
    /**
     * Shows bigPicture with BigPictureStyle when it is non-null; otherwise the app logo is the
     * large icon.
     */
    public static void createNotification(Context context, String title, String description,
                                          Bundle bundleData, Bitmap bigPicture) {
        createNotification(context, title, description, bundleData, bigPicture, null);
    }
    /**
     * The bundle becomes the content intent's extras and may be written to below, so callers pass
     * a non-null bundle. bigPicture wins over apiIcon. When it is null, apiIcon or else the logo
     * is the large icon, under BigTextStyle.
     */
    public static void createNotification(Context context, String title, String description, Bundle bundle, Bitmap bigPicture, Bitmap apiIcon) {

        NotifyModel notifyModel = new NotifyModel();
        notifyModel.title = title;
        notifyModel.content = description;
        notifyModel.isAutoCancel = true;
        notifyModel.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notifyModel.smallIcon = R.drawable.dravoro_notification_v2;
        notifyModel.activeIntent = createContentIntent(context, bundle);
        // -1 is PRIORITY_LOW. On API 26 and later the channel's high importance applies instead.
        notifyModel.priority = -1;

        notifyModel.notifyStyle = new NotificationCompat.BigTextStyle();
        if (bigPicture == null) {
            notifyModel.largeIcon = apiIcon == null
                    ? BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_app) : apiIcon;
        } else {
            notifyModel.notifyStyle = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setBigContentTitle(title);
        }

        PushNotificationData.ItblBean itblBean = null;
        try {
            // With no itbl key, Gson returns null for the null string, so no deep link override
            // and no buttons follow.
            String itblJsonStr = bundle.getString(ITERABLE_DATA_KEY);
            itblBean = new Gson().fromJson(itblJsonStr, PushNotificationData.ItblBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        if (itblBean != null && itblBean.defaultAction != null) {
            if (!TextUtils.isEmpty(itblBean.defaultAction.data)) {
                // This overwrites deep_link in the caller's bundle with the Iterable default
                // action data.
                bundle.putString(FCM_DATA_DEEP_LINK, itblBean.defaultAction.data);
            }
        }

        if (itblBean != null && !CommonUtil.checkListEmpty(itblBean.actionButtons)) {
            List<NotificationCompat.Action> actions = new ArrayList<>();
            for (int i = 0; i < itblBean.actionButtons.size(); i++) {
                String actionTitle = itblBean.actionButtons.get(i).title;
                PushNotificationData.ItblBean.ActionButtonsBean.ActionBean actionData = itblBean.actionButtons.get(i).action;
                if (!TextUtils.isEmpty(actionTitle) && actionData != null) {
                    // lastNotifyId + 1 is the id doNotify will give this notification. Example:
                    // with lastNotifyId 3, buttons 0 and 1 get request codes 30 and 31. Buttons
                    // with an empty title or no action are skipped.
                    NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.dravoro_notification_v2, actionTitle, createActionIntent(context, actionData.data, lastNotifyId + 1, lastNotifyId * 10 + i));
                    actions.add(action);
                }
            }
            notifyModel.actions = actions;
        }
        doNotify(context, notifyModel);
    }
}
