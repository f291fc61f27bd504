package com.ralvonex.init

import android.content.Context
import com.dravoro.base.business.deeplink.IDeepLinkService
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.multilanguage.external.KLanguageService
import com.dravoro.multilanguage.external.LanguageType
import com.dravoro.router.ICableConfiguration
import com.dravoro.router.ILogger
import com.dravoro.router.dynamic.command.ICommand
import com.ralvonex.BuildConfig
import io.sentry.Sentry

/**
 * The app's configuration of the Cable router: the web hosts and root nodes the node initializers
 * register under, the website's language path segments, the in-app WebView route and whitelist,
 * and the hand-over of links Cable leaves to the old deep-link handling.
 */
class CableConfig : ICableConfiguration {

    companion object {
        private const val TAG = "Cable"

        /** Web hosts whose pages the node initializers register (registerNodeToHosts). */
        @JvmStatic
        val supportedHosts: List<String> = listOf(
            "www.dravoro.com", "www.dravoro.cn",
            "www.site-one.example", "www.site-two.example",
            "www.travel-app.example", "www.travel-app-cn.example",
            "www.travel-booking.example", "www.travel-booking-cn.example",
            "www.travel.example", "www.travel-cn.example",
            "www.travel-site.example", "www.travel-site-cn.example",
            "www.travelapp.example", "www.travelapp-cn.example", "cn.travelapp.example",
            "www.travelshop.example",
            "www.tripsite.example", "www.tripsite-cn.example",
            "www.market-global.example", "www.market-cn.example",
        )

        /**
         * First-level nodes the node initializers may register: the hosts of dravoro:// links and
         * the first path segment of web links.
         */
        private val ROOT_NODE_NAMES: Set<String> = setOf(
            // dravoro://<host>
            "account", "activity_detail_map", "airport-transfers", "all_notice_message", "ask_dravoro",
            "ask_dravoro_redirect", "bookings", "car_rentals", "category", "chat_page", "city", "city-category",
            "consume_platform", "country", "country-category", "coupon_center_page", "coupons", "credits",
            "deals_page", "destination_list", "dialog_webview", "event", "event-detail", "feed_review_detail",
            "flash_treat", "flights", "fnb", "giftcard", "go_all_reviews", "home", "home_explore_nearby",
            "home_keep_planning", "home_search", "hotels", "invite", "mine", "my_reviews", "my_ysim",
            "order_detail_redirect", "poi", "poi_billboard_list", "ptp", "ptp_order_detail", "refund_detail",
            "review", "search", "shoppingcart", "tel", "theme", "transport", "trip", "trip_planner",
            "value-pack", "video_player", "voucher", "voucher_fnb_select_store", "webview",
            "visual_voice", "welcome_pack_coupons", "wishlist",
            // https://<host>/<segment>
            "activity", "add-upcoming-trip", "app-qr-login", "app-qr-login-upgrade", "attractions", "blog",
            "cake", "car-rentals", "catering", "cb-products", "common_list", "coureg", "deals", "destination",
            "edit_profile", "email-link-login", "esim", "esim-databank", "esim-poi-transfer", "experiences",
            "faq", "food-and-dining", "food-dining", "index", "insurance", "kconnect-chat", "kreatorshop",
            "links", "login", "manage_passengers", "nearby", "new-chat", "open-platform", "plan",
            "poi_review_list", "popular", "popular_destination_list", "promotion", "rails", "reset-pwd",
            "signin", "tetris", "theme-v2", "things-to-do", "travel-deals", "v2", "voucher-new", "web3",
            "wifi-sim-card",
            // point-to-point verticals (PtpNodeInitializer), under both schemes
            "europe-rail", "china-train-ticket", "buses", "korea-bus", "korea-rail", "japan-rail",
            "taiwan-high-speed-rail", "china-high-speed-rail", "hong-kong-high-speed-rail", "japan-bus",
        )
    }

    private val cableLogger = object : ILogger {
        override fun d(tag: String, msg: String) {
            LogUtil.d(tag, msg)
        }

        override fun w(tag: String, msg: String) {
            LogUtil.w(tag, msg)
        }

        override fun upload(throwable: Throwable) {
            LogUtil.e(TAG, throwable)
            Sentry.captureException(throwable)
        }
    }

    override fun isRelease(): Boolean = BuildConfig.IS_RELEASE

    override fun logger(): ILogger = cableLogger

    /** Hosts opened in the in-app WebView: the built-in and short-link hosts, unless the config API pushed a list. */
    override val webViewWhiteList: List<String>?
        get() = ConfigKvCache.getInstance(getAppContext())
            .getStringSet(ConfigKvCache.WEBVIEW_DEEPLINK_WHITE_LIST, supportedHosts.toSet() + setOf("s.dravoro.com", "s.dravoro.cn", "s.dravoro.io"))
            ?.filterNotNull()

    /** Links Cable cannot serve (dravoro-old://fallback) go to the old deep-link handling (IDeepLinkService, "/linkTo"). */
    override fun goDeepLink(context: Context, url: String, arguments: Map<String, Any>) {
        LogUtil.d(TAG, "goDeepLink $url $arguments")
        KRouter.get().getService(IDeepLinkService::class.java, IDeepLinkService.KEY).linkTo(context, url)
    }

    override fun innerWebViewRouter(): String = "dravoro-h5://webview"

    override val registrableRootNodeNames: Set<String>
        get() = ROOT_NODE_NAMES

    /** The website's language path segments ("en-US", "zh-TW", ...), dropped before parsing. */
    override val webSupportLanguages: HashSet<String> by lazy {
        val languageService = KRouter.get().getService(KLanguageService::class.java, KLanguageService.LANGUAGE_SERVICE_KEY)
        LanguageType::class.java.fields
            .mapNotNull { it.get(null) as? String }
            .map { languageService.getWebUrlLanguageSymbol(it).trimEnd('/') }
            .filter { it.isNotEmpty() }
            .toHashSet()
    }

    override fun supportedHosts(): List<String> = supportedHosts

    /** No link is rewritten on the fly. */
    override val dynamicRouterConfiguration: Map<String, List<ICommand>>?
        get() = null
}
