/*
 * Turns a link URL into navigation. linkTo first asks the Cable router to parse it and sends links
 * it resolves out through Cable. Unresolved links, or its fallback marker, go to an older path
 * that parses the URL into a LinkActionParseBean, builds an Intent by host, lets the
 * BaseLinkActionCallback take over, optionally runs a LoginChecker, and then tries
 * KRouterLinkManager before starting the Intent itself. Most exits of that older path are reported
 * to KLDeeplinkFullLinkMonitor with an outlet and a reason. An instance holds only the context and
 * its KRouterLinkManager, so separate calls share no state here.
 */
package com.ralvonex.utils.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.router.Cable;
import com.dravoro.router.ParseResult;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.ChatServiceActivity;
import com.ralvonex.activity.ThemeListActivity;
import com.ralvonex.activity.webview.ui.WebViewActivity;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoActivity;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.deeplink.manager.KRouterLinkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Please don't add any business logic in this implements class.
 * All business logic that is not universal should be provided through {@link BaseLinkActionCallback}.
 */
@SuppressWarnings("all")
public class DeepLinkManager {
    /**
     * Tried first in doFinalLink; the Intent is started directly only when it declines the link.
     */
    private KRouterLinkManager mLinkManager;
    @NonNull
    private Context mContext;

    /**
     * Private so callers go through newInstance; both overloads end here and differ only in the
     * declared parameter type.
     */
    private DeepLinkManager(@NonNull Context context) {
        mContext = context;
        mLinkManager = new KRouterLinkManager();
    }

    public static DeepLinkManager newInstance(@NonNull Activity context) {
        return new DeepLinkManager(context);
    }

    public static DeepLinkManager newInstance(@NonNull Context context) {
        return new DeepLinkManager(context);
    }

    /**
     * start a new activity to search url link
     *
     * @param linkUrl : url
     */
    public void linkTo(String linkUrl) {
        // The anonymous subclass keeps every default hook, so nothing is intercepted, login is
        // forced only when the link itself asks for it, and failure is silent.
        linkTo(linkUrl, false, new BaseLinkActionCallback() {
        }, null);
    }

    /**
     * start a new activity to search url link
     *
     * @param linkUrl    : url
     * @param isRequired : it is will login if true
     */
    public void linkTo(String linkUrl, boolean isRequired) {
        linkTo(linkUrl, isRequired, new BaseLinkActionCallback() {
        }, null);
    }

    /**
     * start a new activity to search url link
     *
     * @param linkUrl : url
     * @param refId   : any strings
     */
    public void linkTo(String linkUrl, String refId) {
        linkTo(linkUrl, false, new BaseLinkActionCallback() {
        }, refId);
    }

    public void linkTo(@NonNull String linkUrl, @NonNull BaseLinkActionCallback linkCallback) {
        linkTo(linkUrl, false, linkCallback, null);
    }

    /**
     * start a new activity to search url link
     *
     * @param linkUrl       : url
     * @param linkFrom      any strings
     * @param isRequired    : it is will login if true
     * @param linkCallback: callback after Link
     */
    public void linkTo(@NonNull String linkUrl, boolean isRequired, @NonNull BaseLinkActionCallback linkCallback, String linkFrom) {
        // Only exceptions thrown while calling parse are caught here; they are logged with the URL
        // and the forced-login flag, and no navigation happens.
        try {
            // The lambda returns null because the callback's result is not used.
            Cable.get().parse(linkUrl, result -> {
                if (result instanceof ParseResult.Complete) {
                    String deeplink = ((ParseResult.Complete) result).getInnerUrl();
                    // This inner URL is Cable's signal to hand the link back to the older router,
                    // so the original linkUrl, not the inner one, is passed on.
                    if (deeplink.equals("dravoro-old://fallback")) {
                        linkWithOldRouter(linkUrl, isRequired, linkCallback, linkFrom);
                    } else {
                        Cable.get().openExternal(mContext, linkUrl);
                    }
                } else {
                    // Any result other than Complete also falls back, so the older router is the
                    // default path.
                    linkWithOldRouter(linkUrl, isRequired, linkCallback, linkFrom);
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> errUrlMap = new HashMap<>();
            errUrlMap.put("linkUrl", linkUrl);
            errUrlMap.put("forceLogin", String.valueOf(isRequired));
            FELogger.get("platform").e("DeepLinkManager", errUrlMap);
        }
    }

    /**
     * The order of steps matters: the Flutter interceptor may claim the link first, then the
     * Intent is built, then the callback may take over, then browser links leave, and only after
     * that is login checked.
     */
    private void linkWithOldRouter(@NonNull String linkUrl, boolean isRequired, @NonNull BaseLinkActionCallback linkCallback, String linkFrom) {
        LinkActionParseBean linkActionParseBean = LinkActionParseBiz.parseDravoroLinkAction(linkUrl);
        // Intercepted links are handled by Flutter, so no Intent is built and no callback hook
        // runs.
        if (FlutterAdd2App.getInstance().getFlutterAdd2AppDeepLinkInterceptor().intercepted(linkActionParseBean.link)) {
            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                    "flutter",
                    "flutter_add2app_interceptor",
                    linkActionParseBean.host);
            return;
        }
        // Building the Intent can already navigate: for the wifi and hotel hosts
        // getLinkActionIntent opens the page itself and returns null, and the bookings host
        // refreshes the booking list, all before the callback or any login check.
        final Intent intent = getLinkActionIntent(mContext, linkUrl, linkActionParseBean, linkFrom);

        // Login is needed if either the parsed link or the caller demands it. Example:
        // needAppLogin false and isRequired true gives true.
        boolean needLogin = linkActionParseBean.needAppLogin || isRequired;

        // A true return from the business callback ends handling here; it receives the Intent,
        // which may be null for hosts that navigated while it was built.
        if (linkCallback.dealBeforeLinkAction(needLogin, linkActionParseBean, intent)) {
            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                    "handed_to_business",
                    "deal_before_link_action",
                    linkActionParseBean.host);
            return;
        }

        // Browser links skip login and doFinalLink and open webviewUrl through an external view
        // action.
        if (TextUtils.equals(linkActionParseBean.host, "open_browser")) {
            AppUtil.startActionView(mContext, linkActionParseBean.webviewUrl);
            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                    "browser",
                    "open_browser",
                    linkActionParseBean.host);
            return;
        }

        // Only isRequired is passed as the expiry flag. Example: logged in with needAppLogin true
        // and isRequired false makes startCheck call success synchronously with false, then
        // dealAfterLoginSuccess and doFinalLink run; with isRequired true the user is sent to
        // login even while logged in.
        if (needLogin) {
            LoginChecker.with(mContext)
                    .isTokenExpire(isRequired)
                    .onLoginSuccess(isLoginEmailAndPhoneChanged -> {
                        // The callback may claim the link after login; otherwise the Intent built
                        // before login is used unchanged.
                        if (linkCallback.dealAfterLoginSuccess(isLoginEmailAndPhoneChanged, linkActionParseBean, intent)) {
                            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                                    "handed_to_business",
                                    "deal_after_login_success",
                                    linkActionParseBean.host);
                        } else {
                            doFinalLink(linkUrl, intent, linkActionParseBean);
                        }
                    }).onLoginFailed(() -> {
                // The failure is reported before the business callback runs, so it is recorded
                // even if that callback throws.
                KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                        "no_action",
                        "login_failed",
                        linkActionParseBean.host);
                linkCallback.dealAfterLoginFailed(linkActionParseBean, intent);
            }).startCheck();
        } else {
            // Without login the link completes immediately in the caller's thread of this path.
            doFinalLink(linkUrl, intent, linkActionParseBean);
        }
    }

    /**
     * Gives KRouterLinkManager the parsed link and the Intent's flags first and falls back to
     * starting the Intent.
     */
    private void doFinalLink(String linkUrl, Intent intent, LinkActionParseBean linkActionParseBean) {
        // A null Intent means the page was already opened while the Intent was built, so nothing
        // is started or reported here.
        if (intent == null) {
            return;
        }
        if (!mLinkManager.doLink(mContext,
                linkActionParseBean,
                intent.getFlags())) {
            // The Intent is started with the manager's context; the theme and category branches
            // add FLAG_ACTIVITY_NEW_TASK themselves.
            mContext.startActivity(intent);
            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                    outletOfIntent(intent),
                    "start_activity:" + intentTargetName(intent),
                    linkActionParseBean.host);
        } else {
            // KRouter handled it, so the outlet comes from the host: webview for the webview host,
            // native for all others.
            KLDeeplinkFullLinkMonitor.reportFallbackOutlet(linkUrl,
                    TextUtils.equals(linkActionParseBean.host, "webview") ? "webview" : "native",
                    "krouter:" + linkActionParseBean.host,
                    linkActionParseBean.host);
        }

    }

    /**
     * Maps the parsed host to an Intent through an if-chain of exact host matches; unknown hosts
     * and invalid links both fall back to the Home tab of MainActivity.
     */
    @NonNull
    private static Intent getLinkActionIntent(Context context, String linkUrl, @NonNull LinkActionParseBean parseBean, String linkFrom) {
        // Empty URLs or links the parser marked incorrect are logged to the push log and FELogger
        // before falling back to Home.
        if (TextUtils.isEmpty(linkUrl) || !parseBean.isLinkActionCorrect) {
            PushDeepLinkLog.INSTANCE.e(linkUrl);
            Map<String, String> urlMap = new HashMap<>();
            urlMap.put("url", linkUrl);
            urlMap.put("type", "url error");
            FELogger.get("platform").e("dravoro_app_deeplink", urlMap);
            return MainActivity.getActionStartIntent(context, "Home");
        }

        if (TextUtils.equals(parseBean.host, "theme")) {
            Intent itt = new Intent(context, ThemeListActivity.class);
            itt.putExtra("themeId", parseBean.themeId);
            // cityId is a string in the bean but is sent as an int, with 0 passed as the fallback
            // for convertToInt.
            itt.putExtra("typeId", StringUtils.convertToInt(parseBean.cityId, 0));
            itt.putExtra("pageType", "page_type_city_theme");
            itt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return itt;
        } else if (TextUtils.equals(parseBean.host, "bookings")) {
            // Runs as a side effect of building the Intent, so it also happens when the link later
            // stops at the callback or at login.
            OrderBiz.refreshBookingList();
            return MainActivity.getIntentForBookingDeepLink(context);
        } else if (TextUtils.equals(parseBean.host, "category")) {
            Intent itt = new Intent(context, ThingsToDoActivity.class);
            itt.putExtra("src_location_id", parseBean.cityId);
            itt.putExtra("src_template_id", parseBean.categoryId);
            itt.putExtra("search_from_type", 1);
            itt.putExtra("srv_deeplink_tag", parseBean.srv_option_status);
            itt.putExtra("nsw_deeplink_tag", parseBean.nsw_option_status);
            itt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return itt;
        } else if (TextUtils.equals(parseBean.host, "country-category")) {
            // The second argument selects the scope: 2 for country with countryId, 1 for city with
            // cityId, and 0 with an empty id in the overall branch.
            return ThingsToDoActivity.getStartIntent(context, 2, parseBean.countryId,
                    parseBean.search_template_ids, parseBean.search_tag_ids, parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.srv_option_status, parseBean.nsw_option_status);
        } else if (TextUtils.equals(parseBean.host, "city-category")) {
            return ThingsToDoActivity.getStartIntent(context, 1, parseBean.cityId,
                    parseBean.search_template_ids, parseBean.search_tag_ids, parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.srv_option_status, parseBean.nsw_option_status);
        } else if (TextUtils.equals(parseBean.host, "home")) {
            return MainActivity.getActionStartIntent(context, "Home");
        } else if (TextUtils.equals(parseBean.host, "home_theme")) {
            Intent itt = new Intent(context, ThemeListActivity.class);
            itt.putExtra("themeId", parseBean.themeId);
            itt.putExtra("intent_data_type", "5");
            itt.putExtra("pageType", "page_type_home_theme");
            itt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return itt;
        } else if (TextUtils.equals(parseBean.host, HOST_WIFI_SIM_CARD)) {
            // Opens the route right away with city and country ids and returns null, so later
            // steps do not start anything for this host.
            Cable.get().openInternal(context,
                    WifiSimCardNodeRegisterCallback.buildRoute(parseBean.cityId, parseBean.countryId));
            return null;
        } else if (TextUtils.equals(parseBean.host, "search")) {
            // search_type chooses the scope: city passes mode 1 with the city id and name, country
            // passes mode 2 with the country ones.
            if (TextUtils.equals(parseBean.search_type, "city")) //search result by city
            {
                return SearchReslutActivity.getGoCountryActivityIntent(context, parseBean.search_key, parseBean.search_city_id,
                        parseBean.city_name, 1,
                        parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.is_from_search_home);
            } else if (TextUtils.equals(parseBean.search_type, "country")) //search result by country
            {
                return SearchReslutActivity.getGoCountryActivityIntent(context, parseBean.search_key, parseBean.search_country_id,
                        parseBean.country_name, 2,
                        parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.is_from_search_home);
            } else//search result by overall
            {
                // Any other or missing search_type searches everywhere with mode 0 and null id and
                // name.
                return SearchReslutActivity.getGoCountryActivityIntent(context, parseBean.search_key, null,
                        null, 0,
                        parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.is_from_search_home);
            }
        } else if (TextUtils.equals(parseBean.host, "city_ttd")) {
            return ThingsToDoActivity.getStartIntent(context, 1, parseBean.cityId,
                    parseBean.search_template_ids, parseBean.search_tag_ids, parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.srv_option_status, parseBean.nsw_option_status);
        } else if (TextUtils.equals(parseBean.host, "country_ttd")) {
            return ThingsToDoActivity.getStartIntent(context, 2, parseBean.countryId,
                    parseBean.search_template_ids, parseBean.search_tag_ids, parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.srv_option_status, parseBean.nsw_option_status);
        } else if (TextUtils.equals(parseBean.host, "overall_ttd")) {
            return ThingsToDoActivity.getStartIntent(context, 0, "",
                    parseBean.search_template_ids, parseBean.search_tag_ids, parseBean.show_front_ids, parseBean.un_show_front_ids, parseBean.srv_option_status, parseBean.nsw_option_status);
        } else if (TextUtils.equals(parseBean.host, "hotel_vertical")) {

            // The three hotel hosts all jump to the same Flutter page and ignore the parsed ids.
            RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/vertical_page");
            return null;
        } else if (TextUtils.equals(parseBean.host, "hotel_city")) {

            RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/vertical_page");
            return null;
        } else if (TextUtils.equals(parseBean.host, "hotel_coureg")) {

            RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/vertical_page");
            return null;
        } else if (TextUtils.equals(parseBean.host, "chat")) {
            // The chat page gets the link's webviewUrl.
            return ChatServiceActivity.getIntent(context, parseBean.webviewUrl);
        }

        return MainActivity.getActionStartIntent(context, "Home");
    }

    /**
     * Compared against the parsed host in getLinkActionIntent.
     */
    private static final String HOST_WIFI_SIM_CARD = "wifi-sim-card";

    /**
     * Returns the component's short class name for the monitor's reason text, or unknown when
     * there is no component or reading it throws.
     */
    private static String intentTargetName(Intent intent) {
        try {
            if (intent != null && intent.getComponent() != null) {
                return intent.getComponent().getShortClassName();
            }
        } catch (Exception e) {
            return "unknown";
        }
        return "unknown";
    }

    /**
     * Classifies a started Intent by its full component class name: the web view activity gives
     * webview, the Flutter host activity gives flutter, and anything else, including an Intent
     * without a component, gives native.
     */
    private static String outletOfIntent(Intent intent) {
        String componentClass = "";
        if (intent!= null && intent.getComponent()!=null) {
            componentClass = intent.getComponent()
                    .getClassName();
        }
        if (WebViewActivity.class.getName().equals(componentClass)) {
            return "webview";
        } else if (FlutterAdd2AppHostFlutterActivity.class.getName().equals(componentClass)) {
            return "flutter";
        }
        return "native";
    }
}
