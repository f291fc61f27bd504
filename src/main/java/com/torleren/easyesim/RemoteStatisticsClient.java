/*
 * Builds JSON request bodies that carry app, device, eSIM, LPA and carrier details under a "meta"
 * object, posts them to two endpoints and parses each reply into a response model. A single shared
 * instance comes from getInstance and needs setContext before any request, because the collectors
 * read that Context field. checkAc and reportInstallResult both start from getBaseJson, which adds
 * client identifiers and then calls fillStatisticsParams. Each then adds its own fields and calls
 * post. Most collection failures are logged rather than thrown.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torleren.easyesim.net.model.CheckAcResponse;
import com.torleren.easyesim.net.model.InstallType;
import com.torleren.easyesim.net.model.UploadInstallInfoResponse;
import com.torleren.easyesim.util.Rts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import static com.torleren.easyesim.HttpRequests.post;
import static com.torleren.easyesim.Logger2.logErrorWithStack;

public class RemoteStatisticsClient {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    public volatile static RemoteStatisticsClient instance;
    /**
     * Set by setContext. If it is still null, fillStatisticsParams fails at its first use of
     * context, logs the error, and leaves the body without "meta".
     */
    public Context context;

    public static RemoteStatisticsClient getInstance() {
        if (instance == null) {
            synchronized (RemoteStatisticsClient.class) {
                if (instance == null) {
                    instance = new RemoteStatisticsClient();
                }
            }
        }
        return instance;
    }

    /**
     * 填充统计信息到JSON对象的 meta 字段
     * <p>
     * 该方法会收集和填充以下信息：
     * - 基础信息（requestId、sessionId、包名、签名、版本等）
     * - 设备信息（品牌、型号、操作系统版本等）
     * - 用户ID相关信息
     * - eSIM相关信息（eUICC、eSIM状态等）
     * - LPA相关信息
     * - 其他上下文相关信息
     *
     * @param obj 需要填充参数的JSON对象
     */
    public void fillStatisticsParams(JSONObject obj) {
        // Fields are gathered in a separate object that is attached to obj only at the end, so an
        // exception at any earlier step leaves obj without a "meta" key.
        JSONObject meta = new JSONObject();

        try {
            // 基础信息
            meta.put("requestId", CommonUtil2.getUuid()); // 请求标识
            meta.put("sessionId", CommonUtil2.getSessionId()); // 会话标识
            meta.put("appPackageName", context.getPackageName()); // 应用包名
            meta.put("appSign", CommonUtil2.getAppSignatureHash(context)); // 应用签名
            meta.put("appVersionName", CommonUtil2.getVersionName(context)); // 版本名称
            meta.put("appVersionCode", CommonUtil2.getVersionCode(context)); // 版本号

            // 设备信息
            meta.put("brand", Build.BRAND + "|" + Build.MANUFACTURER); // 品牌|厂商
            meta.put("model", DeviceInfoUtil.getDeviceDisplayName(context)); // 设备名称
            meta.put("os", "android");
            meta.put("osVersion", Build.VERSION.RELEASE); // 操作系统版本号
            meta.put("romVersion", DeviceInfoUtil.getOsVersion()); // ROM版本号
            meta.put("uid", CommonUtil2.getUidToken(context)); // 用户ID | 客户ID
            meta.put("pid", Process.myPid()); // 进程ID
            meta.put("sdkVersion", CommonUtil2.getSdkVersion(context));

            meta.put("eUICC", "BUILT_IN");

            // Read once and passed both to formatEsimStatus and to appendExtraInfo, so both see
            // the same value.
            int esimStatus = TelephonyUtil.getESimStatus(context);
            meta.put("esimStatus", formatEsimStatus(esimStatus));

            meta.put("deviceStatus", Rts.getDeviceStatus(context));

            meta.put("lpa", buildLpaInfo()); // LPA

            meta.put("systemUptime", SystemClock.uptimeMillis());
            meta.put("region", CommonUtil2.getRegion());
            meta.put("language", CommonUtil2.getLanguage2());
            meta.put("timezone", CommonUtil2.getTimeZoneId());

            meta.put("mep", TelephonyUtil.checkIfMEPSupported(context)); // 多服务激活支持
            meta.put("activeModemCount", TelephonyUtil.getPhoneCount(context)); // 活跃modem数量

            meta.put("simState", SystemPropertyUtils.getProp("gsm.sim.state")); // SIM状态

            // carrier info
            appendCarrierInfo(meta);

            // Receives the outer obj rather than meta, together with the status read above.
            CommonUtil2.appendExtraInfo(this.context, obj, esimStatus);

            obj.put("meta", meta);

        } catch (Exception e) {
            logErrorWithStack("RemoteConsole", "appendStatisticsParams Exception", e);
        }
    }

    /**
     * Adds an optional "carrierState" string and, on API 35 and later, the free eUICC memory. Each
     * key is left out when there is nothing to report. Any exception stops collection silently but
     * keeps the fields already added.
     */
    public final void appendCarrierInfo(JSONObject meta) {
        try {
            List<String> items = new ArrayList<>();
            String cid = SystemPropertyUtils.getProp("ro.boot.cid");
            if (!TextUtils.isEmpty(cid)) {
                items.add("cid: " + cid);
            }
            String carrierId = SystemPropertyUtils.getProp("ro.boot.carrierid");
            if (!TextUtils.isEmpty(carrierId)) {
                items.add("carrierId: " + carrierId);
            }
            String carrierState = SystemPropertyUtils.getProp("ril.carrier_changed.state");
            if (!TextUtils.isEmpty(carrierState)) {
                items.add("carrierState: " + carrierState);
            }
            String carrier = SystemPropertyUtils.getProp("ro.carrier");
            if (!TextUtils.isEmpty(carrier)) {
                items.add("carrier: " + carrier);
            }

            String carrierStr = "";

            // Only non-empty properties are kept; for example, cid X and carrier Y give "cid: X,
            // carrier: Y". With none, no key is written.
            if (!items.isEmpty()) {
                carrierStr = TextUtils.join(", ", items);
            }

            if (!TextUtils.isEmpty(carrierStr)) {
                meta.put("carrierState", carrierStr);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                long availableEuiccMemory = TelephonyUtil.getAvailableMemoryInBytes(context);
                // Negative readings are not written.
                if (availableEuiccMemory >= 0) {
                    meta.put("euiccAvailableMemory", availableEuiccMemory);
                }
            }

        } catch (Exception ignore) {
        }
    }

    // 拼接 包名:版本，支持的LPA包名前加 *
    public final String buildLpaInfo() {
        // Entries follow the map's iteration order. For example, the map {a: "1", b: null} with
        // the supporting set {b, c} gives "a:1,*b:,*c".
        Map<String, String> lpaInfoMap = TelephonyUtil.findEuiccServicePackages(context);

        Set<String> defaultLpaPackageNames = DeviceInfoUtil.getLpaSupportingPackages(context);

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : lpaInfoMap.entrySet()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            String lpaPackageName = entry.getKey();
            String lpaVersion = entry.getValue();

            if (lpaVersion == null) {
                lpaVersion = "";
            }
            if (defaultLpaPackageNames.contains(lpaPackageName)) {
                sb.append("*");
                // Removing matched names lets the second loop add, without a version, only the
                // supporting packages that were missing from the map.
                defaultLpaPackageNames.remove(lpaPackageName);
            }
            sb.append(lpaPackageName);
            sb.append(":");
            sb.append(lpaVersion);
        }

        for (String lpaPackageName : defaultLpaPackageNames) {
            if (lpaPackageName == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("*");
            sb.append(lpaPackageName);
        }

        return sb.toString();
    }

    /**
     * 获取基础的JSON对象
     * 注意：会将当前的会话信息填充到返回的JSON对象中
     *
     * @return 包含基础信息的JSONObject，出错时为 null
     */
    public JSONObject getBaseJson() {
        // Returns null only if one of these puts or fillStatisticsParams throws.
        // fillStatisticsParams catches its own exceptions, so a missing Context yields a body
        // without "meta" rather than null.
        JSONObject json = new JSONObject();
        try {
            json.put("clientId", StringConstants.defaultKey);
            json.put("clientUserId", StringConstants.defaultValue);
            fillStatisticsParams(json);
        } catch (Exception e) {
            logErrorWithStack("RemoteConsole", "getBaseJson: ", e);
            json = null;
        }
        return json;
    }

    /**
     * When support is not reported, the eUICC support code is appended in parentheses; for
     * example, status 1 with code 3 gives "1(3)". When support is reported, only the status is
     * returned.
     */
    public final String formatEsimStatus(int esimStatus) {
        int mgr = Rts.getEuiccSupportedStatus(context);

        if (Rts.isEuiccSupported(mgr)) {
            return String.valueOf(esimStatus);
        }

        String prefix = String.valueOf(esimStatus);
        String suffix = "(" + mgr + ")";

        return prefix + suffix;
    }

    public RemoteStatisticsClient setContext(Context context) {
        // URLs are initialised before the context is stored. Returning this allows
        // getInstance().setContext(ctx).checkAc(...).
        ApiUrls.initUrls();
        this.context = context;
        return this;
    }

    public CheckAcResponse checkAc(String ac, String orderNo) {
        JSONObject jsonObject = getBaseJson();
        // A null base body ends the call without sending a request.
        if (jsonObject == null) {
            return null;
        }
        try {
            jsonObject.put("ac", ac);
            // A null orderNo is sent as an empty string. A JSONException here is only logged, and
            // the request still goes out.
            jsonObject.put("orderNo", orderNo == null ? "" : orderNo);
        } catch (JSONException e) {
            logErrorWithStack("RemoteConsole", "requestCheckAC: ", e);
        }
        String resStr = post(ApiUrls.checkAcUrl, jsonObject);

        return JsonUtil.fromJson(resStr, CheckAcResponse.class);
    }

    public UploadInstallInfoResponse reportInstallResult(String dest, long date, String recordNo, InstallType installType, boolean returnStatusCodeData) {
        JSONObject jsonObject = getBaseJson();
        if (jsonObject == null) {
            return null;
        }
        try {
            jsonObject.put("recordNo", recordNo);
            jsonObject.put("installResult", dest);
            jsonObject.put("installDuration", date);
            // installType must not be null: getValue is called on it and only JSONException is
            // caught, so a NullPointerException would leave this method.
            jsonObject.put("installType", installType.getValue());
            jsonObject.put("returnStatusCodeData", returnStatusCodeData);
        } catch (JSONException e) {
            logErrorWithStack("RemoteConsole", "requestInstallResult: ", e);
        }
        String resStr = post(ApiUrls.installInfoUrl, jsonObject);

        return JsonUtil.fromJson(resStr, UploadInstallInfoResponse.class);
    }
}
