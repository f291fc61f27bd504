/*
 * An IntentService that fetches the app config and spreads its fields into static flags, key-value
 * caches, tracker settings and business helpers. It then makes a blocking request for the
 * recommendation switch and caches it. Work in the success callback runs only when both the bean
 * and its result are non-null. Most optional fields are written only when present, so an absent
 * field keeps the value stored by an earlier fetch. A few flags are written on every success, and
 * the share URL blacklist is removed when absent. start wraps startService and logs any failure
 * instead of throwing.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base.business.common.bean.UpdateInfo;
import com.dravoro.base.business.share_new.ShareStripKeys;
import com.dravoro.base.business.share_new.bean.ShareListSave;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.galileo.core.plugins.ExposureDataPlugin;
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager;
import com.dravoro.market.MarketManager;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.biz.AppConfigBiz;
import com.ralvonex.biz.AppUpgradeBiz;
import com.ralvonex.biz.MalaysiaLanguageAdapter;
import com.ralvonex.modules.recommend_switch.RecommendSwitchApi;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.AppConfigBean;
import com.ralvonex.net.netbeans.RecommendSwitchBean;
import com.ralvonex.userinfo.AboutActivity;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppConfigService extends IntentService {
    public AppConfigService() {
        super("AppConfigService");
    }

    /**
     * On newer Android versions, startService throws IllegalStateException when the app is in the
     * background; the catch turns that into a log line.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, AppConfigService.class));
        } catch (Exception e) {
            LogUtil.e("AppConfigService", e.toString());
        }
    }

    /**
     * Picks the webview cookie hosts for the package's market (cn or global),
     * falling back to the generic hosts list when that one is empty.
     * @param appConfigInfos
     * @return
     */
    public final List getWebviewCookieHosts(AppConfigInfos appConfigInfos) {
        // Example: in a cn package whose cn list is empty, the generic webview_cookie_hosts list
        // is returned. That list may itself be null, which the caller checks before storing.
        List globalOrCnCookieHosts = null;
        if(MarketManager.getInstance(AppContextHolderKt.appContext).isCnPackage()) {
            //if cn package, we just pick cn hosts list. if it does not have value, fallback to the hosts.
            globalOrCnCookieHosts = appConfigInfos.webview_cookie_hosts_cn;
        } else {
            globalOrCnCookieHosts = appConfigInfos.webview_cookie_hosts_global;
        }

        if(globalOrCnCookieHosts ==  null || globalOrCnCookieHosts.isEmpty()) {
            //fallback to hosts
            return appConfigInfos.webview_cookie_hosts;
        }

        return globalOrCnCookieHosts;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The recommendation switch request below sits outside this callback, so it is attempted
        // whatever this request's outcome.
        DravoroHttpUtils.get(HMApi.getAppConfigUrl(), new DravoroResponse<AppConfigBean>(AppConfigBean.class, null) {
            @Override
            public void onFailed(HttpException error, String msg) {

            }

            @Override
            public void onSuccess(AppConfigBean appConfigBean) {
                // Every later step reads appConfigBean.result, so this check guards the whole
                // block.
                if (appConfigBean != null && appConfigBean.result != null) {
                    // Assigned on every successful fetch, so the static flag always mirrors the
                    // latest response.
                    GoogleServiceUtils.sIsGoogleLoginOpen = appConfigBean.result.google_login_open;
                    // The boxed value is checked for null before being passed to putBoolean, which
                    // avoids an unboxing exception and keeps the stored flag when the server omits
                    // it.
                    if (appConfigBean.result.cny_credit_open != null) {
                        ConfigKvCache.getInstance(myApp.getApplication()).putBoolean(ConfigKvCache.CNY_CREDIT_OPEN, appConfigBean.result.cny_credit_open);
                    }

                    if (appConfigBean.result.aid_inline_render != null) {
                        ConfigKvCache.getInstance(myApp.getApplication()).putBoolean(ConfigKvCache.AID_INLINE_RENDER, appConfigBean.result.aid_inline_render);
                    }

                    //处理国家编号相关的业务
                    AppConfigBiz.processCountryNumberConfig(appConfigBean.result);

                    // AppUpgrade feature needs update type and version info
                    AppUpgradeBiz.setUpgradeType(UpdateInfo.toUpdateType(appConfigBean.result.updateinfos));

                    //处理货币信息
                    AppConfigBiz.processCurrencyInfos(appConfigBean.result);

                    //处理联系我们的联系人电话号码
                    AppConfigBiz.processContactUsPhone(appConfigBean.result);

                    //处理Help Center的Language列表，支持的会在其中，不支持的不在其中
                    AppConfigBiz.processDisableLanguage(appConfigBean.result);

                    //处理国家列表以及比对应的主要使用语言
                    AppConfigBiz.processSuggestedLanguagesMap(appConfigBean.result);

                    //处理用户对应权限的
                    AccessController.getInstance().saveAccessConfig(AppConfigService.this.getApplication(), appConfigBean.result);
                    if (appConfigBean.result != null){
                        KRouter.get().getService(KCurrencyService.class, "KCurrencyService").updateCurrencyRateBaseHKD(appConfigBean.result.currency_rate);
                    }
                    // Records the time of this fetch in milliseconds since the epoch. It is
                    // written after the country, currency, contact, language and access steps, and
                    // before the steps that follow.
                    CommonKvCache.getInstance(myApp.getApplication()).putLong(CommonKvCache.LAST_GET_APP_CONFIG_TIME, System.currentTimeMillis());

                    // A null or empty share list leaves the cached list in place.
                    if(appConfigBean.result.dravoroShareList != null && !appConfigBean.result.dravoroShareList.isEmpty()){
                        CommonKvCache.getInstance(AppContextHolderKt.appContext).putParcelable(CommonKvCache.DRAVORO_SHARE_LIST,new ShareListSave(appConfigBean.result.dravoroShareList));
                    }

                    // Unlike the share list, a null converted blacklist removes the stored key, so
                    // clearing it on the server clears it locally too.
                    Set<String> shareUrlStrips = ShareStripKeys.toStored(appConfigBean.result.dravoroShareUrlBlackList);
                    if (shareUrlStrips != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putStringSet(ConfigKvCache.DRAVORO_SHARE_URL_BLACK_LIST, shareUrlStrips);
                    } else {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).removeValueForKey(ConfigKvCache.DRAVORO_SHARE_URL_BLACK_LIST);
                    }

                    if (appConfigBean.result.wechat_code != null) {
                        // The object is serialised to JSON with Gson so it fits a string entry in
                        // the cache.
                        ConfigKvCache.getInstance(myApp.getApplication()).putString(ConfigKvCache.WECHAT_INFO_KEY, GsonCreator.create().toJson(appConfigBean.result.wechat_code));
                    }

                    // -1 means the value is not set. Any other value, including 0, is applied; for
                    // example, 500 sets the tracker threshold and the super property to 500.
                    int exposureTime = appConfigBean.result.iht_exposure_time;
                    if (exposureTime != -1) {
                        KTracker.setExposureTimeThreshold(exposureTime);
                        KSuperPropertyManager.updateSuperProperty("$exposure_time_threshold", exposureTime);
                    }
                    float exposureRatio = appConfigBean.result.iht_exposure_ratio;
                    // Only ratios in (0, 1] are applied. For example, 0.5 is used, while 0 or 1.5
                    // leave the tracker's current ratio unchanged.
                    if (exposureRatio > 0f && exposureRatio <= 1f) {
                        KTracker.setExposureRatio(exposureRatio);
                        KSuperPropertyManager.updateSuperProperty("$exposure_ratio_threshold", exposureRatio);
                    }


                    // Both sample rates are boxed numbers stored as doubles, and each is written
                    // only when present.
                    if (appConfigBean.result.sentry_sample_rate != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putDouble(ConfigKvCache.EXTERNAL_SENTRY_ERROR_RATE, appConfigBean.result.sentry_sample_rate.doubleValue());
                    }
                    if (appConfigBean.result.sentry_trances_sample_rate != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putDouble(ConfigKvCache.EXTERNAL_SENTRY_TRACES_RATE, appConfigBean.result.sentry_trances_sample_rate.doubleValue());
                    }
                    // Written without a null check on every success.
                    ConfigKvCache.getInstance(AppContextHolderKt.appContext).putBoolean(ConfigKvCache.EXTERNAL_SENTRY_IGNORED_ANR, appConfigBean.result.sentry_ignored_anr);

                    //http 是否上报给sentry
                    if (appConfigBean.result.sentry_ignored_http_timeout) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putBoolean(ConfigKvCache.SENTRY_IGNORED_HTTP_TIMEOUT, appConfigBean.result.sentry_ignored_http_timeout);
                    }

                    //动态规则不空更新动态采样率
                    if (appConfigBean.result.sentry_trances_sample_rules != null) {
                        // The rules object is kept as a JSON string produced by Gson.
                        ConfigKvCache
                                  .getInstance(AppContextHolderKt.appContext)
                                  .putString(ConfigKvCache.SENTRY_DYNAMIC_SAMPLE_RATE, GsonCreator
                                            .create()
                                            .toJson(appConfigBean.result.sentry_trances_sample_rules)
                                  );
                    }

                    // Stored under a literal key rather than a constant, so readers must use the
                    // same string.
                    ConfigKvCache.getInstance(AppContextHolderKt.appContext).putBoolean("deeplink_fulllink_enabled", appConfigBean.result.deeplink_fulllink_enabled);
                    // A list the response leaves out keeps the stored one, and the later steps still run.
                    if (appConfigBean.result.webview_deeplink_white_list != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putStringSet(ConfigKvCache.WEBVIEW_DEEPLINK_WHITE_LIST, new HashSet<>(appConfigBean.result.webview_deeplink_white_list));
                    }
                    // A null result, meaning the chosen list is empty or null and the generic list
                    // is null, keeps the previously stored hosts.
                    List webviewCookieHosts = getWebviewCookieHosts(appConfigBean.result);
                    if (webviewCookieHosts != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putStringSet(ConfigKvCache.WEBVIEW_COOKIE_HOSTS, new HashSet<>(webviewCookieHosts));
                    }
                    if (appConfigBean.result.external_urls_whitelist != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext).putStringSet(ConfigKvCache.EXTERNAL_URLS_WHITELIST, new HashSet<>(appConfigBean.result.external_urls_whitelist));
                    }
                    // Sets a static field on the about screen directly rather than going through
                    // the cache.
                    AboutActivity.test_ui_pass = appConfigBean.result.test_ui_pass;

                    // Boolean.TRUE.equals maps both null and false to disabled.
                    MalaysiaLanguageAdapter.setFeatureEnabled(Boolean.TRUE.equals(appConfigBean.result.enableMyLanguagePrompt));

                    // A null value counts as false and is still written, so a response without the
                    // field re-enables the tracker.
                    boolean disableGalileoTracker = appConfigBean.result.galileoDisabled != null && appConfigBean.result.galileoDisabled;
                    ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                            .putBoolean(ConfigKvCache.DISABLE_GALILEO_TRACKER, disableGalileoTracker);

                    // Both the nested object and its flag must be present; otherwise the plugin
                    // keeps its current state.
                    if (appConfigBean.result.galileoExposure != null && appConfigBean.result.galileoExposure.enabled != null) {
                        ExposureDataPlugin.Companion.setEnabled(appConfigBean.result.galileoExposure.enabled);
                    }

                    if (appConfigBean.result.webviewCookieConfigDefault != null
                            && appConfigBean.result.webviewCookieConfigDefault.enabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean(ConfigKvCache.WEBVIEW_COOKIE_CONFIG_DEFAULT_ENABLED,
                                        appConfigBean.result.webviewCookieConfigDefault.enabled);
                    }

                    if (appConfigBean.result.paymentSentryConfigDefault != null
                            && appConfigBean.result.paymentSentryConfigDefault.enabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean(ConfigKvCache.PAYMENT_SENTRY_CONFIG_DEFAULT_ENABLED,
                                        appConfigBean.result.paymentSentryConfigDefault.enabled);
                    }

                    // This key and the two deeplink keys below are literal strings, each written
                    // only when the boxed flag is present.
                    if (appConfigBean.result.paymentDeeplinkIntentSanitizeEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean("payment_deeplink_intent_sanitize_enabled",
                                        appConfigBean.result.paymentDeeplinkIntentSanitizeEnabled);
                    }

                    if (appConfigBean.result.deeplinkLateDeferredFirstInstallEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean("deeplink_late_deferred_first_install_enabled",
                                        appConfigBean.result.deeplinkLateDeferredFirstInstallEnabled);
                    }

                    if (appConfigBean.result.deeplinkLateDeferredReplayEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean("deeplink_late_deferred_replay_enabled",
                                        appConfigBean.result.deeplinkLateDeferredReplayEnabled);
                    }

                    if (appConfigBean.result.biometricConfigDefault != null
                            && appConfigBean.result.biometricConfigDefault.regionChangedEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean(ConfigKvCache.BIOMETRIC_REGION_CHANGED_ENABLED,
                                        appConfigBean.result.biometricConfigDefault.regionChangedEnabled);
                    }

                    if (appConfigBean.result.metaReportingEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean(ConfigKvCache.META_REPORTING_ENABLED,
                                        appConfigBean.result.metaReportingEnabled);
                    }

                    if (appConfigBean.result.metaPurchaseEventEnabled != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putBoolean(ConfigKvCache.META_PURCHASE_EVENT_ENABLED,
                                        appConfigBean.result.metaPurchaseEventEnabled);
                    }

                    // Copying into a HashSet drops duplicate names and any order from the server
                    // list.
                    if (appConfigBean.result.metaEventNameListDisableReport != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putStringSet(ConfigKvCache.META_EVENT_NAME_LIST_DISABLE_REPORT,
                                        new HashSet<>(appConfigBean.result.metaEventNameListDisableReport));
                    }
                    if (appConfigBean.result.metaEventNameListReportToGrafana != null) {
                        ConfigKvCache.getInstance(AppContextHolderKt.appContext)
                                .putStringSet(ConfigKvCache.META_EVENT_NAME_LIST_REPORT_TO_GRAFANA,
                                        new HashSet<>(appConfigBean.result.metaEventNameListReportToGrafana));
                    }
                }
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }
        });
        // execute() is a blocking Retrofit call, which runs here on the IntentService worker
        // thread. Any exception, including a null getResult() on a successful bean, is caught so
        // the service finishes normally.
        try {
            RecommendSwitchBean recommendSwitchBean = HttpServiceCreator.create(RecommendSwitchApi.class)
                    .getData()
                    .execute()
                    .body();

            if (recommendSwitchBean != null && recommendSwitchBean.success) {
                // An empty or null prefs list leaves the previously cached switch in place.
                if (recommendSwitchBean.getResult().getPrefs() != null && !recommendSwitchBean.getResult().getPrefs().isEmpty()) {
                    ConfigKvCache.getInstance(AppContextHolderKt.appContext).putParcelable(ConfigKvCache.RECOMMEND_SWITCH, recommendSwitchBean.getResult());
                }
            }

        } catch (Exception e) {

        }

    }

}
