/*
 * Adds shared query parameters, headers and a request signature to every outgoing OkHttp request.
 * intercept calls buildRequest, which first builds the URL, possibly swapping the host and adding
 * IP headers from a simulated-IP test setting, then adds the common headers, and finally signs.
 * The order matters: addSignature reads X-TimeStamp, X-Platform, X-DeviceID and _pt from the same
 * header builder, so it has to run after addCommonHeaders, and it signs the final URL, not the
 * original one. Account token, device ids, session id and location go only to hosts that
 * DravoroDomainValidator accepts.
 */
package com.ralvonex.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.affiliate.external.KAffiliateService;
import com.dravoro.affiliate.external.bean.AffiliateInfo;
import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base.business.text_region.TextRegionBiz;
import com.dravoro.base.business.traffic_common.TrafficParam;
import com.dravoro.base.business.traffic_common.TrafficParamsHelper;
import com.dravoro.base.business.util.DravoroDomainValidator;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.app.IAppBuildInfoProvider;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.security.DravoRoSignatureToolUtil;
import com.dravoro.base_platform.util.ByteUtils;
import com.dravoro.cs_flutter.channels.SimulateIpInfo;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.dravoro.market.MarketManager;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.manager.IBaseUrlManager;
import com.dravoro.network.util.UserAgentUtils;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.recommend_switch.RecommendSwitchUtil;
import com.ralvonex.modules.session.KSessionManager;
import com.ralvonex.user_residence.UserResidence;
import com.ralvonex.user_residence.UserResidenceHandler;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonHeaderParamsAddInterceptor implements Interceptor {

    /**
     * The trusted-host check uses the original host, so a host swapped in by buildRequestUrl does
     * not change which private headers are added; the signature, however, covers newUrl.
     */
    public final void addHeadersAndSign(Request original, HttpUrl newUrl, Headers.Builder requestHeaders) {
        addCommonHeaders(requestHeaders, original.url().host());
        addSignature(newUrl.uri(), original.body(), requestHeaders);
    }

    /**
     * Writes into requestHeaders when a simulated IP is configured, so the same builder must then
     * be passed to addHeadersAndSign.
     */
    public final HttpUrl buildRequestUrl(Request original, Headers.Builder requestHeaders) {
        //addQueryParameters
        HttpUrl.Builder builder = original.url().newBuilder();
        // x_country_code is appended only when DataCacheCenter has a non-empty suffix code; for
        // example, a suffix of "HK" turns /v1/x into /v1/x?x_country_code=HK.
        HashMap<String, String> params = new HashMap<>();
        // 国家
        if (!TextUtils.isEmpty(DataCacheCenter.getInstance().getSuffixCountryCode())) {
            params.put("x_country_code", DataCacheCenter.getInstance().getSuffixCountryCode());
        }
        // 添加参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        //ip
        IBaseUrlManager baseUrlManager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager();
        // A null or invalid simulated-IP config leaves both the URL and the headers untouched.
        SimulateIpInfo simulateIpInfo = TestKvCache.getInstance(AppContextHolderKt.appContext).getParcelable(TestKvCache.APP_SIMULATE_IP, SimulateIpInfo.class, null);
        if (simulateIpInfo != null && simulateIpInfo.isValidConfig()) {
            // Host replacement needs both an online base URL and a host matching isDravoroDomain,
            // and the original host is kept in a host header. The two IP headers below are added
            // whenever the config is valid, whatever the host.
            if (baseUrlManager.isOnlineApi() && isDravoroDomain(original.url().host())) {
                //替换主机
                builder.host(simulateIpInfo.getHostIp());
                requestHeaders.add("host", original.url().host());
            }
            requestHeaders.add("x-dravoro-realip", simulateIpInfo.getSimulateIp());
            requestHeaders.add("X-Forwarded-For", simulateIpInfo.getSimulateIp());
        }
        return builder.build();
    }

    public final boolean isDravoroDomain(String host) {
        // Suffix match with a leading dot, so "dravoro.com" itself does not match but
        // "api.dravoro.com" does.
        return host.endsWith(".dravoro.io") || host.endsWith(".dravoro.com") || host.endsWith(".dravoro.cn");
    }

    /**
     * The copied builder keeps the original method and body; only the URL and the header set are
     * replaced.
     */
    public final Request.Builder buildRequest(Request original) {
        Request.Builder requestBuilder = original.newBuilder();
        Headers.Builder requestHeaders = original.headers().newBuilder();
        HttpUrl newUrl = buildRequestUrl(original, requestHeaders);
        requestBuilder.url(newUrl);
        addHeadersAndSign(original, newUrl, requestHeaders);
        // headers() replaces every header on the builder, so the copied originals survive only
        // through requestHeaders.
        requestBuilder.headers(requestHeaders.build());
        return requestBuilder;
    }

    /**
     * add appends rather than replaces, so a header the caller already set is kept alongside the
     * new one, except where removeAll runs first or an existing value skips the add.
     */
    public final void addCommonHeaders(Headers.Builder headers, String host) {
        boolean isDravoro = DravoroDomainValidator.isTrustedDravoroHost(host);
        headers.add("Accept-Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
        //token
        headers.removeAll("token");
        if (isDravoro) {
            IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
            headers.add("token", accountService.getToken());
        }
        // Currency comes from the currency service only when the request does not already carry
        // one.
        if (TextUtils.isEmpty(headers.get("currency"))) {
            KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
            headers.add("currency", currencyService.getAppCurrencyKey());
        }

        // version is sent only when the application context supplies build info.
        if (AppContextHolderKt.appContext instanceof IAppBuildInfoProvider) {
            headers.add("version", ((IAppBuildInfoProvider) AppContextHolderKt.appContext).getApiVersion());
        }
        headers.add("Access-Type", "3");

        headers.removeAll("_pt");
        if (isDravoro) {
            headers.add("_pt", AppUtil.getDeviceId());
        }
        headers.add("sdkversion", AppUtil.getSdkVersion());
        headers.add("Dravoro-App-Version", AppUtil.getVersionName());
        headers.add("Dravoro-App-Version-Code", String.valueOf(AppUtil.getVersionCode()));
        headers.add("X-Platform", "android");
        headers.add("Gateway", "android");

        headers.removeAll("X-DeviceID");
        if (isDravoro) {
            headers.add("X-DeviceID", AppUtil.getDeviceId());
        }

        // X-Dravoro-Host and X-Host carry the same mobile web host.
        headers.add("X-Dravoro-Host", UrlUtils.getCurMobileWebHost(false));
        headers.add("X-Host", UrlUtils.getCurMobileWebHost(false));
        headers.add("x-dravoro-text-region", TextRegionBiz.getTextRegionCountryCode());
        headers.add("X-Dravoro-User-Pref", RecommendSwitchUtil.INSTANCE.getRecommendHeaderString());

        UserResidence userResidence = UserResidenceHandler.get();
        // Sent as countryId_countryCode, for example 12_US.
        headers.add("X-Dravoro-User-Residence", userResidence.getCountryId() + "_" + userResidence.getCountryCode());

        headers.add("x-dravoro-market", MarketManager.getInstance(AppContextHolderKt.appContext).getMarketConfig().marketRegionName());
        headers.add("x-dravoro-app-channel", AppUtil.getChannerl(AppContextHolderKt.appContext));

        //add Aid and Pid
        String websiteId =  KRouter.get().getService(KAffiliateService.class,"KAffiliateService").getWebsiteId();
        AffiliateInfo affiliateInfo =  KRouter.get().getService(KAffiliateService.class,"KAffiliateService").getAffiliateInfo();
        // A null website id or pid becomes an empty string, so both affiliate headers are always
        // present.
        websiteId = websiteId == null ? "" : websiteId;
        String pid = affiliateInfo == null ? null : affiliateInfo.getPid();
        if (pid == null) {
            pid = "";
        }
        headers.add("X-Dravoro-Affiliate-Aid", websiteId);
        headers.add("X-Dravoro-Affiliate-Pid", pid);

        // Timestamp held in BusinessDataCache; it is also the first part that addSignature signs.
        headers.add("X-TimeStamp", BusinessDataCache.getInstance().getBackendTimeStamp());

        String userAgent = UserAgentUtils.getUserAgent();
        boolean isCn = MarketManager.getInstance(AppContextHolderKt.appContext).isCnPackage();
        try {
            // Inserts the market tag (cn or default) and the version name just before the last
            // ')', so "A (B)" becomes "A (B" + tag + version + ")". With no ')' the index is -1,
            // substring throws, and the agent is sent unchanged.
            int flag = userAgent.lastIndexOf(')');
            userAgent = userAgent.substring(0, flag) + (isCn ? "dravoro-cn/" : "dravoro/")+AppUtil.getVersionName() + userAgent.substring(flag);

        } catch (Exception ignore) {
        }

        headers.add("User-Agent",userAgent);

        headers.removeAll("X-ADID");
        if (isDravoro) {
            headers.add("X-ADID",AppUtil.getAndroidId());
        }

        if (TextUtils.isEmpty(headers.get("RequestID"))) {
            // When RequestID is not already set, it is the first 8 characters of a random UUID,
            // such as "3f2a9c1e".
            headers.add("RequestID", UUID.randomUUID().toString().substring(0, 8));
        }

        String channelLevelOne = TrafficParamsHelper.get(TrafficParam.CHANNEL_LEVEL_1);
        // A missing level-one channel is sent as Direct.
        if (channelLevelOne == null) {
            channelLevelOne = "Direct";
        }
        headers.add("x-dravoro-channel-level-one", channelLevelOne);
        headers.removeAll("X-Dravoro-Session-Id");
        if (isDravoro) {
            String ksid = KSessionManager.getInstance().getKsid();
            if (ksid == null) {
                ksid = "";
            }
            headers.add("X-Dravoro-Session-Id", ksid);
        }

        headers.add("X-Dravoro-DataDome", "true");

        // Location is sent only for trusted hosts that have a cached fix, formatted as
        // longitude,latitude.
        if (isDravoro) {
            LocationResultInfo locationResultInfo = KRouter.get().getService(KLocationService.class, "KLocationService").getLocationFromCache();
            if (locationResultInfo != null) {
                headers.add("X-Dravoro-Lng-Lat", locationResultInfo.getLongitude() + "," + locationResultInfo.getLatitude());
            }
        }

        //开发者中心配置的泳道和traffic
        String traceHeaderLane = TestKvCache.getInstance(AppContextHolderKt.appContext).getString(TestKvCache.KLDevelopSettingMeshLaneKey, "");
        // The mesh lane and traffic headers come from developer settings and are left out when
        // empty.
        if (!TextUtils.isEmpty(traceHeaderLane)) {
            headers.add("x-dravoro-mesh-lane", traceHeaderLane);
        }
        String traceHeaderTraffic = TestKvCache.getInstance(AppContextHolderKt.appContext).getString(TestKvCache.KLDevelopSettingMeshTrafficKey, "");
        if (!TextUtils.isEmpty(traceHeaderTraffic)) {
            headers.add("x-dravoro-mesh-traffic", traceHeaderTraffic);
        }
    }

    /**
     * Concatenates six parts in a fixed order (timestamp, platform, X-DeviceID, _pt, URL path with
     * query, body) and signs the resulting bytes; an empty header contributes null. For untrusted
     * hosts both device headers are absent.
     */
    public final void addSignature(URI url, RequestBody body, Headers.Builder headers) {
        //signature
        byte[] dataTimeStamp = !TextUtils.isEmpty(headers.get("X-TimeStamp"))? headers.get("X-TimeStamp").getBytes() : null;
        byte[] dataPlatform = !TextUtils.isEmpty(headers.get("X-Platform"))? headers.get("X-Platform").getBytes() : null;
        byte[] dataDeviceId = !TextUtils.isEmpty(headers.get("X-DeviceID"))? headers.get("X-DeviceID").getBytes() : null;
        byte[] dataDeviceId2 = !TextUtils.isEmpty(headers.get("_pt"))? headers.get("_pt").getBytes() : null;
        byte[] dataUrl = url.toString().replace(url.getScheme() + "://" + url.getHost(), "").getBytes();

        byte[] dataBody = null;

        try {
            // Multipart bodies are not signed. A null body makes writeTo throw inside this try, so
            // dataBody stays null in that case too.
            if(!(body instanceof MultipartBody)){
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String bodyS = buffer.readString(Charset.forName("UTF-8"));
                byte[] bodyAll = bodyS.getBytes();
                // Only the first 1024 bytes are signed; a 3000-byte body contributes bytes 0 to
                // 1023.
                if(bodyAll.length > 1024){
                    dataBody = new byte[1024];
                    System.arraycopy(bodyAll,0,dataBody,0,1024);
                }else{
                    dataBody = bodyAll;
                }
            }
        }catch (Exception ignore){

        }

        // The total length is summed first so xData is allocated once; each combineByte return
        // value advances offset past the bytes just copied.
        int totalLength = 0;
        totalLength += ByteUtils.getByteLength(dataTimeStamp);
        totalLength += ByteUtils.getByteLength(dataPlatform);
        totalLength += ByteUtils.getByteLength(dataDeviceId);
        totalLength += ByteUtils.getByteLength(dataDeviceId2);
        totalLength += ByteUtils.getByteLength(dataUrl);
        totalLength += ByteUtils.getByteLength(dataBody);

        byte[] xData = new byte[totalLength];
        int offset = 0;
        offset += ByteUtils.combineByte(offset, dataTimeStamp, xData);
        offset += ByteUtils.combineByte(offset, dataPlatform, xData);
        offset += ByteUtils.combineByte(offset, dataDeviceId, xData);
        offset += ByteUtils.combineByte(offset, dataDeviceId2, xData);
        offset += ByteUtils.combineByte(offset, dataUrl, xData);
        offset += ByteUtils.combineByte(offset, dataBody, xData);

        try {
            // A signing failure is swallowed and the request still goes out, just without
            // X-Signature.
            final String signature = DravoRoSignatureToolUtil.sign(xData, "REQUEST_SIGN_KEY_PLACEHOLDER");
            headers.add("X-Signature", signature);
        } catch (Exception ignore) {
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        return chain.proceed(buildRequest(original).build());
    }
}
