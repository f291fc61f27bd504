package com.dravoro.eventtrack.mixpanel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mixpanel-style event tracking. The project ships no Mixpanel SDK or token, so each event is
 * assembled here (its properties plus the registered super properties) and written to the log
 * instead of being sent.
 */
public final class MixpanelTracker {

    private static final String TAG = "MixpanelTracker";

    private static final Map<String, Object> SUPER_PROPERTIES = new ConcurrentHashMap<>();

    /**
     * True until the first event of this process is tracked, so the first page seen after launch
     * counts as the landing page.
     */
    private static volatile boolean sLandingPage = true;

    private MixpanelTracker() {
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    public static void track(String eventName, @Nullable JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : SUPER_PROPERTIES.entrySet()) {
                event.put(entry.getKey(), entry.getValue());
            }
            if (properties != null) {
                java.util.Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, properties.opt(key));
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }
        sLandingPage = false;
        LogUtil.d(TAG, eventName + " : " + event);
    }

    /**
     * Adds or replaces super properties sent with every later event; a null value removes the key.
     */
    public static void updateSuperProperty(@Nullable Map<String, ?> properties) {
        if (properties == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : properties.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (entry.getValue() == null) {
                SUPER_PROPERTIES.remove(entry.getKey());
            } else {
                SUPER_PROPERTIES.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static boolean getLandingPage() {
        return sLandingPage;
    }

    public static String getBooleanToString(boolean value) {
        return value ? "True" : "False";
    }

    /**
     * GMV as a number with two decimals; text that is not a number gives 0.
     */
    public static double formatGMV(@Nullable String gmv) {
        if (TextUtils.isEmpty(gmv)) {
            return 0;
        }
        try {
            return new BigDecimal(gmv.trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
