/*
 * Routes an incoming link at launch and records it for tracking and monitoring. jump is the entry
 * point. It first consumes the one-shot push flag, push UTM values and referrer from
 * AppLaunchUtil. For a DEEPLINK it lets the affiliate service see the link, can call
 * trackDeeplink, and opens or joins a full-link monitor session; it then dispatches through the
 * in-app router or hands the link to the system with ACTION_VIEW. A WEB_URL goes to the in-app
 * webview route. Any trace id from the monitor session travels to the router as _dl_trace_id, and
 * DeeplinkBaselineTracker is started once and finished with success or failure along each branch.
 */
package com.ralvonex.splash_deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dravoro.affiliate.external.KAffiliateService;
import com.dravoro.base.business.traffic_channel.TrafficChannelHelper;
import com.dravoro.base.business.traffic_common.TrafficParamsHelper;
import com.dravoro.base.business.util.DravoroDomainValidator;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_in_house_tracking_external.InHouseTrackingDeepLinkUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.galileo.biz_tracker.BizEventRegistry;
import com.dravoro.galileo.schema.event_data.DeepLinkData;
import com.dravoro.market.MarketManager;
import com.dravoro.router.Cable;
import com.dravoro.router.ParseResult;
import com.dravoro.router.RouterRequest;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.biz.FirebaseAnalyticsBiz;
import com.ralvonex.deeplink.monitor.KLDeeplinkErrorCategory;
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor;
import com.ralvonex.sensor.DeeplinkBaselineTracker;
import com.ralvonex.utils.AppLaunchUtil;
import com.ralvonex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Jump to the specific page according to the deeplink url or web url.
 */
public class SplashDeeplinkJumper {

    /**
     * Selects the branch of jump: DEEPLINK goes through scheme and domain checks and may leave the
     * app, while WEB_URL is loaded in the in-app webview route without any route check.
     */
    public enum LinkType {
        DEEPLINK,
        WEB_URL,
    }

    /**
     * Track and refresh the deeplink.
     */
    public static void trackDeeplink(Context context, String url, boolean processed) {
        // Only an Activity carries a launch Intent; for any other Context the referrer stays null
        // and is reported as "unknown".
        Activity activity = context instanceof Activity ? (Activity) context : null;
        String referringUrl = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // getParcelableExtra can throw on a malformed extra; the failure only leaves
                // referringUrl null and tracking continues.
                try {
                    Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
                    if (referrer != null) {
                        referringUrl = referrer.toString();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // The four refresh steps share one try, so an exception in an earlier step skips the later
        // ones, while the two tracking events below still fire.
        try {
            Uri deeplinkUri = Uri.parse(url);
            if (deeplinkUri != null) {
                InHouseTrackingDeepLinkUtil.storeDeepLink(deeplinkUri);
                // processed is the affiliate service's wasProcessed result, passed down from jump
                // before init ran.
                TrafficParamsHelper.refresh(deeplinkUri, processed);
                TrafficChannelHelper.refresh(deeplinkUri);
                FirebaseAnalyticsBiz.handleGA4CampaignEvent(context, deeplinkUri);
            }
        } catch (Exception e) {
            // ignore
        }
        // The link, original URL and referrer go to both tracking systems, with each null replaced
        // by "unknown".
        String orig = OriginalDeeplinkHolder.INSTANCE.get();
        KTracker.triggerCustomEvent("AppDeeplink", "Referrer", url,
                "ReferringURL", referringUrl == null ? "unknown" : referringUrl, "original_url", orig == null ? "unknown" : orig);


        BizEventRegistry.tracker().spm("AppDeeplink").track("AppDeeplink",
                new DeepLinkData.Builder()
                        .deeplink(url)
                        .originalUrl(orig == null ? "unknown" : orig)
                        .referringUrl(referringUrl == null ? "unknown" : referringUrl)
                        .build());
    }

    /**
     * Matches the key without regard to case, e.g. ?UTM_Campaign=spring with key utm_campaign
     * returns spring, and the first matching name with a non-empty value wins. Non-hierarchical
     * URIs such as mailto:x, empty values, and any exception from parsing all yield defaultValue.
     */
    public static String getQueryParameterValue(String url, String key, String defaultValue) {
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return defaultValue;
            }
            for (String paramKey : uri.getQueryParameterNames()) {
                if (paramKey.equalsIgnoreCase(key)) {
                    String paramValue = uri.getQueryParameter(paramKey);
                    if (paramValue != null && !paramValue.isEmpty()) {
                        return paramValue;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * pushUtm holds fallbacks: index 0 for utm_campaign, index 1 for utm_term, and an optional
     * third value passed on as is. A query value in the link overrides the first two. A null or
     * one-element array throws here and the record is skipped.
     */
    public static void recordPushUtm(String deeplink, String[] pushUtm) {
        try {
            KLDeeplinkFullLinkMonitor.INSTANCE.recordPushUtm(
                    getQueryParameterValue(deeplink, "utm_campaign", pushUtm[0]),
                    getQueryParameterValue(deeplink, "utm_term", pushUtm[1]),
                    pushUtm.length > 2 ? pushUtm[2] : null
            );
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * Catches Throwable so a monitor failure cannot break routing. jump passes a null sessionUrl
     * when a new session starts and the link itself when it merges into an open session.
     */
    public static void recordEntryReferrer(Context context, Uri referrer, String sessionUrl) {
        try {
            Uri effectiveReferrer = referrer;
            // Fall back to the Activity's own referrer when none was passed in.
            if (effectiveReferrer == null && context instanceof android.app.Activity) {
                effectiveReferrer = ((android.app.Activity) context).getReferrer();
            }
            KLDeeplinkFullLinkMonitor.INSTANCE.recordEntryReferrer(effectiveReferrer, sessionUrl);
        } catch (Throwable ignore) {
            // ignore
        }
    }

    /**
     * The three consume calls run before the switch on every call, so the launch flags are cleared
     * whichever branch runs. needDetail only decides whether trackDeeplink runs.
     */
    public static void jump(Context context, String url, LinkType type, boolean needDetail) {
        boolean invokedByHomeLink = AppLaunchUtil.consumeDeeplinkFromPush();
        String[] pushUtm = AppLaunchUtil.consumeDeeplinkPushUtm();
        Uri deeplinkReferrer = AppLaunchUtil.consumeDeeplinkReferrer();
        switch (type) {
            case DEEPLINK:
                KAffiliateService service = KRouter.get().getService(KAffiliateService.class, "KAffiliateService");
                Uri uri = Uri.parse(url);
                // wasProcessed is read before init so that a link the service has already seen is
                // not initialised again, and the same flag is forwarded to trackDeeplink.
                boolean processed = service.wasProcessed(uri);
                if (!processed) {
                    service.init(uri);
                }
                if (needDetail) {
                    trackDeeplink(context, url, processed);
                }
                GTMUtils.pushCampaignParams(url, StringUtils.getScreenName(url));
                // hasDeeplink rejects null and whitespace-only urls. isCnPackage gates every
                // full-link monitor call below, while the baseline tracker runs for both package
                // kinds.
                boolean hasDeeplink = url != null && !url.trim().isEmpty();
                boolean isCnPackage = MarketManager.getInstance(context).isCnPackage();
                boolean internalPushEnabled = !isCnPackage;
                // deeplink baseline tracker baseline（无论 CN 还是 intl，每次 deeplink 进来都要记）
                if (hasDeeplink && !DeeplinkBaselineTracker.INSTANCE.isMonitoring()) {
                    DeeplinkBaselineTracker.INSTANCE.startMonitoring(url);
                }
                // New deeplink full-link monitor session (intl only).
                String traceId = null;
                // The full-link session runs only for intl packages and only for links that
                // isDealWithDravoro accepts.
                if (!isCnPackage && hasDeeplink && DravoroDomainValidator.isDealWithDravoro(url)) {
                    // shouldStartSession chooses between opening a new session and merging into
                    // the current one.
                    if (KLDeeplinkFullLinkMonitor.INSTANCE.shouldStartSession(url)) {
                        String linkSource;
                        if (invokedByHomeLink) {
                            linkSource = "push";
                        } else if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                            linkSource = "app_link";
                        } else {
                            linkSource = "scheme";
                        }
                        traceId = KLDeeplinkFullLinkMonitor.INSTANCE.startWithURL(url, linkSource, AppLaunchUtil.deeplinkLaunchType());
                        // An empty trace id is normalised to null, so every later check needs only
                        // a null test.
                        if (traceId != null && traceId.isEmpty()) {
                            traceId = null;
                        }
                        // Push UTM values and the entry referrer are recorded only when a session
                        // actually started.
                        if (invokedByHomeLink && traceId != null) {
                            recordPushUtm(url, pushUtm);
                        }
                        if (traceId != null) {
                            recordEntryReferrer(context, deeplinkReferrer, null);
                        }
                    } else {
                        // Deeplink hit an existing session:
                        // only record the referrer entry (merge) when the current session is still open.
                        String currentTraceId = KLDeeplinkFullLinkMonitor.INSTANCE.currentTraceId();
                        if (currentTraceId != null && !currentTraceId.isEmpty()) {
                            traceId = currentTraceId;
                            recordEntryReferrer(context, deeplinkReferrer, url);
                        }
                    }
                }
                // A string like "page/1" parses to a Uri with no scheme; it is reported here and
                // nothing is opened.
                if (uri.getScheme() == null) {
                    // A link without a scheme cannot be routed; report it as an invalid target (intl monitor only).
                    DeeplinkBaselineTracker.INSTANCE.finishFailure("invalid_url_schema: no scheme");
                    if (!isCnPackage) {
                        KLDeeplinkFullLinkMonitor.INSTANCE.reportFailure(
                                KLDeeplinkErrorCategory.TARGET_URL_INVALID, "no scheme");
                    }
                } else if (DravoroDomainValidator.isDealWithDravoro(url)) {
                    // Links that the domain validator accepts go to the in-app router with
                    // FLAG_ACTIVITY_CLEAR_TOP, so an instance of the target already in the task is
                    // reused and the activities above it are cleared.
                    DeeplinkBaselineTracker.INSTANCE.recordRouteMatched();
                    Map<String, Object> params = new HashMap<>();
                    params.put("is_from_external_app", "true");
                    if (traceId != null) {
                        params.put("_dl_trace_id", traceId);
                    }
                    RouterRequest.Builder builder = new RouterRequest.Builder(context, url);
                    // Runs once parsing ends. Only ParseResult.Complete counts as success; any
                    // other result finishes the baseline as route_not_match and, outside CN
                    // packages, reports INTERNAL_PUSH_FAIL.
                    builder.intentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).extraParams(params).completeHandler(parseResult -> {
                        if (parseResult instanceof ParseResult.Complete) {
                            DeeplinkBaselineTracker.INSTANCE.markDispatchSuccess();
                        } else {
                            DeeplinkBaselineTracker.INSTANCE.finishFailure("route_not_match");
                        }
                        // intl-only monitor
                        if (internalPushEnabled) {
                            if (parseResult instanceof ParseResult.Complete) {
                            } else {
                                KLDeeplinkFullLinkMonitor.INSTANCE.reportFailure(
                                        KLDeeplinkErrorCategory.INTERNAL_PUSH_FAIL,
                                        "dispatch open not found");
                            }
                        }
                        return null;
                    });
                    // Note the session dispatch before opening the route.
                    if (traceId != null) {
                        // The dispatch is noted before openExternal, and its exceptions are
                        // swallowed, so a monitor failure never stops the route from opening.
                        try {
                            KLDeeplinkFullLinkMonitor.INSTANCE.noteSessionDispatch(url);
                        } catch (Exception ignore) {
                        }
                    }
                    Cable.get().openExternal(builder.build());
                } else {
                    // Other links are counted as matched in the baseline but finished as a
                    // fallback failure, then handed to the system.
                    DeeplinkBaselineTracker.INSTANCE.recordRouteMatched();
                    DeeplinkBaselineTracker.INSTANCE.finishFailure("universal_link_fallback: not a voyagely url");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Do not hand the link to the system when it resolves back to this app.
                    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                    // selfResolved is true when the best ACTION_VIEW match lives in this package.
                    // Such a link is not started, so it cannot reopen this app, and it counts as a
                    // failure.
                    boolean selfResolved = resolveInfo != null
                            && resolveInfo.activityInfo != null
                            && context.getPackageName().equals(resolveInfo.activityInfo.packageName);
                    // The && short-circuit means startActivityCheckIntent runs only when the link
                    // does not resolve to this app.
                    boolean success = !selfResolved && AppUtil.startActivityCheckIntent(context, intent);
                    if (!isCnPackage) {
                        if (success) {
                            KLDeeplinkFullLinkMonitor.INSTANCE.finishWithSuccessConsumedBy("system_browser");
                        } else {
                            // A null host becomes an empty string, so the message reads e.g.
                            // "offsite landing rejected by system: " instead of ending in null.
                            String sysHost = uri.getHost() == null ? "" : uri.getHost();
                            String sysMessage = selfResolved
                                    ? "offsite intent resolves to self (self-registered scheme): " + sysHost
                                    : "offsite landing rejected by system: " + sysHost;
                            KLDeeplinkFullLinkMonitor.INSTANCE.reportFailure(
                                    KLDeeplinkErrorCategory.LANDING_MISMATCH,
                                    sysMessage,
                                    "system_browser_rejected");
                        }
                    }
                }
                break;
            case WEB_URL:
                // deeplink baseline tracker baseline（H5 jump 无 route 校验）
                boolean h5HasDeeplink = url != null && !url.trim().isEmpty();
                // This is the same baseline guard as the DEEPLINK branch.
                if (h5HasDeeplink && !DeeplinkBaselineTracker.INSTANCE.isMonitoring()) {
                    DeeplinkBaselineTracker.INSTANCE.startMonitoring(url);
                }
                // Deeplink full-link monitor session (intl only).
                String h5TraceId = null;
                // This branch applies no domain check, so any non-blank url can start a session in
                // a non-CN package.
                if (!MarketManager.getInstance(context).isCnPackage() && h5HasDeeplink) {
                    if (KLDeeplinkFullLinkMonitor.INSTANCE.shouldStartSession(url)) {
                        String h5LinkSource;
                        if (invokedByHomeLink) {
                            h5LinkSource = "push";
                        } else if (url.trim().startsWith("http")) {
                            h5LinkSource = "app_link";
                        } else {
                            h5LinkSource = "scheme";
                        }
                        h5TraceId = KLDeeplinkFullLinkMonitor.INSTANCE.startWithURL(url, h5LinkSource, AppLaunchUtil.deeplinkLaunchType());
                        if (h5TraceId != null && h5TraceId.isEmpty()) {
                            h5TraceId = null;
                        }
                        if (invokedByHomeLink && h5TraceId != null) {
                            recordPushUtm(url, pushUtm);
                        }
                        if (h5TraceId != null) {
                            recordEntryReferrer(context, deeplinkReferrer, null);
                        }
                    } else {
                        // H5 deeplink hit an existing session:
                        // only record the referrer entry (merge) when the current session is still open.
                        String currentH5TraceId = KLDeeplinkFullLinkMonitor.INSTANCE.currentTraceId();
                        if (currentH5TraceId != null && !currentH5TraceId.isEmpty()) {
                            h5TraceId = currentH5TraceId;
                            recordEntryReferrer(context, deeplinkReferrer, url);
                        }
                    }
                }
                // The target url travels as the url extra to the fixed webview route, together
                // with the trace id when one exists.
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("url", url);
                if (h5TraceId != null) {
                    extraParams.put("_dl_trace_id", h5TraceId);
                    try {
                        // The dispatch is noted against the webview route rather than the web url
                        // itself.
                        KLDeeplinkFullLinkMonitor.INSTANCE.noteSessionDispatch("dravoro-h5://webview");
                    } catch (Exception ignore) {
                    }
                }
                Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-h5://webview").extraParams(extraParams).build());
                break;
            // This cannot be reached with the two enum values, and a null type already throws
            // NullPointerException at the switch, after the consume calls have run.
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

}
