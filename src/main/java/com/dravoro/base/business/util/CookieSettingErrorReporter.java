/*
 * Sends a JSON log entry through LogMiner about a failed cookie write, unless the webview cookie
 * config flag in ConfigKvCache is false; the flag defaults to true when unset. A null detail or
 * URL becomes an empty string, and the device id, app version and market region name are added.
 */
package com.dravoro.base.business.util;

import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.logminer.LogMiner;
import com.dravoro.market.MarketManager;

import org.json.JSONObject;

/**
 * 记录APP 端Set Cookie失败问题
 */
public class CookieSettingErrorReporter {


    public void reportCookieSettingError(String originUrl, String info) {

        try {

            // The flag is read on every call, not held in a field.
            if (!ConfigKvCache.getInstance(AppContextHolderKt.appContext).getBoolean(ConfigKvCache.WEBVIEW_COOKIE_CONFIG_DEFAULT_ENABLED, true)) {
                return;
            }

            JSONObject logObject = new JSONObject();
            JSONObject infoObject = new JSONObject();
            infoObject.put("detail", info == null ? "" : info);
            infoObject.put("origin_url", originUrl == null ? "" : originUrl);
            infoObject.put("device_id", AppUtil.getDeviceId());
            infoObject.put("app_version", AppUtil.getVersionName());
            infoObject.put("x_dravoro_market", MarketManager.getInstance(AppContextHolderKt.appContext).getMarketConfig().marketRegionName());
            // The fields are nested under the same key that is used as the log tag.
            logObject.put("dravoro_app_setcookie_log", infoObject);

            String data = logObject.toString();
            LogMiner.createLog()
                    .tag("dravoro_app_setcookie_log")
                    .logLevel("I")
                    .logType(0)
                    .message(data)
                    .send();
        } catch (Exception e) {
            // Any exception from the config read, JSON building or sending is logged and
            // swallowed, so the caller never sees an error.
            LogUtil.e("CookieSettingErrorReporter", "reportCookieSettingError error", e);
        }
    }
}
