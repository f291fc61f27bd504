/*
 * Wraps the AppsFlyer SDK in static calls that are gated by sInitialized. init reads the dev key
 * from the manifest and initialises the SDK; startTracking then applies GDPR consent and either
 * starts or stops reporting. trackEvent, setCustomerUserId and setUserEmails do nothing until init
 * has succeeded. The remaining helpers build event parameter maps and recognise OneLink hosts.
 */
package com.dravoro.base.business.event_track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 归因与事件上报。SDK 的 dev key 来自 manifest meta-data {@link #META_DEV_KEY}；没有配置时不初始化、不上报。
 */
public final class AppsflyerUtils {

    private static final String TAG = "AppsflyerUtils";
    /** manifest 中 AppsFlyer dev key 的 meta-data 名 */
    public static final String META_DEV_KEY = "appsflyer_dev_key";
    /** 归因短链的域名（OneLink 重定向） */
    private static final String ONE_LINK_HOST_SUFFIX = ".onelink.me";

    /**
     * These are the event names passed to trackEvent; the af_ ones are AppsFlyer's predefined
     * events, and login_successful is a custom name.
     */
    public static final String LOGIN_SUCCESSFUL = "login_successful";
    public static final String SIGN_UP_SUCCESSFUL = "af_complete_registration";
    public static final String PAY_SUCCESSFUL = "af_purchase";
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String ACCESS_PAYMENT_PAGE = "af_initiated_checkout";
    public static final String ACCESS_ACTIVITY_PAGE = "af_content_view";
    public static final String ACCESS_ACTIVITY_LIST_PAGE = "af_list_view";

    /**
     * These are volatile because any thread may read them. init writes sDevKey before
     * sInitialized, so a thread that sees sInitialized as true also sees the key.
     */
    private static volatile boolean sInitialized = false;
    private static volatile String sDevKey;

    private AppsflyerUtils() {
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * 初始化 SDK（不开始上报，上报从 {@link #startTracking} 开始）
     */
    public static void init(Application application) {
        String devKey = readDevKey(application);
        // A missing, empty or non-string meta-data value leaves sInitialized false, so the later
        // calls are skipped or, in startTracking, report -1.
        if (TextUtils.isEmpty(devKey)) {
            LogUtil.w(TAG, "init -> no " + META_DEV_KEY + " in manifest, AppsFlyer disabled");
            return;
        }
        sDevKey = devKey;
        AppsFlyerLib.getInstance().init(devKey, null, application);
        sInitialized = true;
    }

    /**
     * 开始上报。受 GDPR 约束且用户未同意时不上报（SDK 保持停止）。
     */
    public static void startTracking(Activity activity, Options options, @Nullable RequestListener listener) {
        // The codes -1 (not initialised) and -2 (no consent) are this class's own, and they reach
        // the same onError as the SDK's errors.
        if (!sInitialized) {
            if (listener != null) {
                listener.onError(-1, "AppsFlyer not initialized");
            }
            return;
        }
        ConsentData consent = options != null ? options.consentData : null;
        // The SDK is stopped only for a user who is subject to GDPR and has not consented; null
        // options or null consent data let tracking start.
        if (consent != null && consent.isUserSubjectToGDPR && !consent.hasConsentForDataUsage) {
            AppsFlyerLib.getInstance().stop(true, activity.getApplicationContext());
            if (listener != null) {
                listener.onError(-2, "no consent for data usage");
            }
            return;
        }
        // stop(false) first clears any stop left by an earlier refusal, so consent granted later
        // lets start report again.
        AppsFlyerLib.getInstance().stop(false, activity.getApplicationContext());
        AppsFlyerLib.getInstance().start(activity, sDevKey, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, @NonNull String error) {
                LogUtil.w(TAG, "start -> error " + code + ": " + error);
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        });
    }

    public static void trackEvent(String eventName, @Nullable Map<String, ?> eventValues) {
        // Events are dropped with only a debug log before init and while the SDK is stopped, for
        // example after a GDPR refusal.
        if (!sInitialized || AppsFlyerLib.getInstance().isStopped()) {
            LogUtil.d(TAG, "trackEvent -> skipped " + eventName);
            return;
        }
        // Copying into a fresh Map<String, Object> gives logEvent the type it takes and turns null
        // values into an empty map.
        Map<String, Object> values = new HashMap<>();
        if (eventValues != null) {
            values.putAll(eventValues);
        }
        // The application context is used, so events can be logged without an activity at hand.
        Context context = AppContextHolder.getAppContext();
        AppsFlyerLib.getInstance().logEvent(context, eventName, values);
    }

    public static void setCustomerUserId(@Nullable String userId) {
        if (sInitialized) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
        }
    }

    /**
     * 上报用户邮箱（SHA256 后传给 SDK）
     */
    public static void setUserEmails(@Nullable String email) {
        if (sInitialized && !TextUtils.isEmpty(email)) {
            AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email);
        }
    }

    /**
     * 事件的公共参数
     */
    public static HashMap<String, Object> getBaseAppsflyerParamsMap() {
        return getBaseAppsflyerParamsMap(null);
    }

    public static HashMap<String, Object> getBaseAppsflyerParamsMap(@Nullable String globalId) {
        // A new map is built on each call, so callers may add to it freely; global_id is added
        // only when it is non-empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        if (!TextUtils.isEmpty(globalId)) {
            params.put("global_id", globalId);
        }
        return params;
    }

    /**
     * 公共参数加上 [params]（[params] 中同名的值优先）
     */
    public static HashMap<String, Object> mergeBaseAppsflyerParamsMap(@Nullable Map<String, ?> params) {
        HashMap<String, Object> merged = getBaseAppsflyerParamsMap();
        if (params != null) {
            // putAll runs after the base values, so the caller's values override them; e.g.
            // {"platform": "web"} yields platform web.
            merged.putAll(params);
        }
        return merged;
    }

    /**
     * 是否为 AppsFlyer OneLink 的重定向短链
     */
    public static boolean isRedirectUrl(@Nullable Uri uri) {
        String host = uri != null ? uri.getHost() : null;
        // The suffix starts with a dot, so "abc.onelink.me" matches in any letter case while a
        // bare "onelink.me" host does not.
        return host != null && host.toLowerCase().endsWith(ONE_LINK_HOST_SUFFIX);
    }

    private static String readDevKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString returns null for a non-string value, and a failed lookup also gives
            // null; both of these leave init disabled.
            return metaData != null ? metaData.getString(META_DEV_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public interface RequestListener {
        void onSuccess();

        void onError(int code, @NonNull String error);
    }

    /**
     * The fields are package-private and final, and only startTracking reads them.
     */
    public static class ConsentData {
        final boolean isUserSubjectToGDPR;
        final boolean hasConsentForDataUsage;

        public ConsentData(boolean isUserSubjectToGDPR, boolean hasConsentForDataUsage) {
            this.isUserSubjectToGDPR = isUserSubjectToGDPR;
            this.hasConsentForDataUsage = hasConsentForDataUsage;
        }
    }

    public static class Options {
        final ConsentData consentData;
        final String eventId;

        public Options(ConsentData consentData, String eventId) {
            this.consentData = consentData;
            this.eventId = eventId;
        }
    }
}
