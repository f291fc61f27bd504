/*
 * Answers the Flutter side's requests for Android platform data and actions by implementing
 * BasicInfoHandler on top of the app's own services. Most methods look up a service through
 * KRouter by its registered name, read its current values and copy them into the bridge data
 * classes. Others read the ConfigKvCache and TestKvCache key-value stores, or start dialogs and
 * Flutter channel calls. The only state held is the constructor's context; methods that need a
 * screen can reach the current activity only when that context is a DravoroBaseApplication. Chat
 * config and location results arrive later through callbacks rather than as return values.
 */
package com.ralvonex.flutter.bridgeimpl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.IAccountService
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.common.bean.AppConfigInfos
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.bean.UpgradeType
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.text_region.TextRegionBiz
import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.widget.terms_view.SpecialTermsCache
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.constants.AppConstant
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.HardWareUtils
import com.dravoro.cs_chat.ChatHelper
import com.dravoro.cs_chat.bean.ChatInfo
import com.dravoro.cs_chat.service.ChatInfoCallBack
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.channels.AffiliateField
import com.dravoro.cs_flutter.channels.AppInfo
import com.dravoro.cs_flutter.channels.BasicInfoHandler
import com.dravoro.cs_flutter.channels.CountryInfo
import com.dravoro.cs_flutter.channels.DeviceInfo
import com.dravoro.cs_flutter.channels.DoubleCheckListener
import com.dravoro.cs_flutter.channels.LocationInfo
import com.dravoro.cs_flutter.channels.MockHeaders
import com.dravoro.cs_flutter.channels.PromptUpdateInfo
import com.dravoro.cs_flutter.channels.ProtocolInfo
import com.dravoro.cs_flutter.channels.SimulateIpInfo
import com.dravoro.cs_flutter.channels.UserInfo
import com.dravoro.cs_flutter.channels.UserResidence
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.logminer.util.LogMinerUtils
import com.dravoro.multilanguage.external.KLanguageService
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.activity.webview.ui.WebViewPageInterceptor
import com.ralvonex.biz.AppUpgradeBiz
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.init.SentryInitializer
import com.ralvonex.modules.recommend_switch.RecommendSwitchUtil
import com.ralvonex.modules.session.KSessionManager
import com.ralvonex.modules.web_to_app.WebToAppManager
import com.ralvonex.user_residence.UserResidenceHandler
import com.ralvonex.userinfo.settings.LanguageSettingActivity
import com.ralvonex.view.dialog.OrderDialogManager
import java.util.Locale

/**
 *
 * - BasicInfoHandler 接口的实现类，为 Flutter 端提供当前平台（Android）的基础信息；
 */
class BasicInfoHandlerImpl(private val context: Context) : BasicInfoHandler {

    /**
     * 根据 languageSymbol，获取多语言 label 字段
     */
    private fun getLanguageDisplayName(languageService: KLanguageService, languageSymbol: String): String? {
        // Looks up the supported-language entry for the symbol and returns its display label only
        // when the entry exists and the label is non-empty; otherwise it returns null, so callers
        // must accept a missing name.
        val currentLanguageBean = languageService.getSupportedLanguageBean(languageSymbol)
        if (currentLanguageBean != null && !TextUtils.isEmpty(currentLanguageBean.getDisplayLabelName())) {
            return currentLanguageBean.getDisplayLabelName()
        }
        return null
    }

    /**
     * 从 SharePreference 缓存中获得当前的 wechat 客服二维码图片信息
     */
    private fun getWechatInfo(): AppConfigInfos.WechatInfo? {
        // The cached value is JSON that maps a language symbol to WeChat info; a missing or empty
        // string ends the lookup with null before any parsing.
        val json =
            ConfigKvCache.getInstance(context).getString(ConfigKvCache.WECHAT_INFO_KEY, null)
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            // The TypeToken keeps the generic Map type, so Gson builds WechatInfo values instead
            // of plain maps.
            val typeToken = object : TypeToken<Map<String, AppConfigInfos.WechatInfo>>() {}.type
            val wechatInfos =
                GsonCreator.create().fromJson<Map<String, AppConfigInfos.WechatInfo>>(json, typeToken)
            // The entry is chosen by the current app language, so switching language can turn the
            // WeChat feature on or off; a language with no key yields null.
            val languageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
            if (wechatInfos != null && wechatInfos.containsKey(languageSymbol)) {
                return wechatInfos[languageSymbol]
            }
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught here; it is printed and the method falls through to
            // return null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Hands the language switch to LanguageSettingActivity with this handler's context, so a
     * change made from Flutter goes through the same routine as a native one.
     */
    override fun changeLanguage(languageSymbol: String) {
        LanguageSettingActivity.changeLanguage(context, languageSymbol)
    }

    /**
     * 获取 sentry 相关配置
     */
    override fun getSentryConfig(): Map<String, Any> {
        // Both rates fall back to 0.001 when their key is absent, so without server config about
        // one event in a thousand is sampled.
        val sample_rate = ConfigKvCache.getInstance(context)
            .getDouble(ConfigKvCache.EXTERNAL_SENTRY_ERROR_RATE, 0.001)
        val trace_rate = ConfigKvCache.getInstance(context).getDouble(ConfigKvCache.EXTERNAL_SENTRY_TRACES_RATE, 0.001)
        // The dynamic sample rules are stored as a JSON list of maps; an absent key reads as an
        // empty string, and a null parse result is replaced by an empty list when the map is built
        // below.
        val sample_rules = GsonCreator.create().fromJson<List<Map<String, Any>>>(
            ConfigKvCache.getInstance(context).getString(
                ConfigKvCache.SENTRY_DYNAMIC_SAMPLE_RATE,
                ""
            ), object : TypeToken<List<Map<String, Any>>>() {
            }.type
        )
        // user_id is the account service's global ID rather than the profile user_id, and
        // kepler_id is the device ID, so Flutter tags events with the same IDs the native side
        // reads.
        val user_id =
            (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl") as IAccountService).globalId
        val kepler_id = AppUtil.getDeviceId()
        // Keys are the snake_case names sent to Flutter; ignored_anr defaults to false and
        // ignored_http_timeout to true when their keys are absent, and environment is taken from
        // SentryInitializer so both sides report the same environment.
        return mapOf(
            "user_id" to user_id,
            "kepler_id" to kepler_id,
            "sample_rate" to sample_rate,
            "traces_sample_rate" to trace_rate,
            "ignored_anr" to ConfigKvCache.getInstance(context).getBoolean(
                ConfigKvCache.EXTERNAL_SENTRY_IGNORED_ANR,
                false
            ),
            "ignored_http_timeout" to ConfigKvCache.getInstance(
                context
            ).getBoolean(ConfigKvCache.SENTRY_IGNORED_HTTP_TIMEOUT, true),
            "traces_sample_rules" to (sample_rules ?: emptyList<Map<String, Any>>()),
            "environment" to SentryInitializer.environment
        )
    }

    /**
     * 检测传入的 URL 是否安全
     */
    override fun isUrlHostSafe(uri: Uri): Boolean {
        // Delegates to the web view interceptor's host check, so Flutter pages apply the same host
        // rule as native web views.
        return WebViewPageInterceptor.isUrlHostSafe(uri)
    }

    /**
     * 获取 Affiliate 相关字段
     */
    override fun provideAffiliateFields(): AffiliateField {
        val service =
            KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService") as KAffiliateService
        // Returns the three affiliate values exactly as the affiliate service holds them, with no
        // defaults applied here.
        return AffiliateField(service.getAffiliateId(), service.getWebsiteId(), service.getAidExtraJsonString())
    }

    /**
     * 获得当前 App 中的一些信息
     * -  包括：currencyKeySymbol、appVersion、apiUrl、appVersionCode 等等
     */
    override fun provideAppInfo(): AppInfo {
        val currencyServiec =
            KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService") as KCurrencyService
        // The currency key is read once and reused below to look up its code symbol, so both
        // fields describe the same currency.
        val currencyKeySymbol = currencyServiec.getAppCurrencyKey()
        // 填写预览模拟IP
        val simulateIpInfo =
            TestKvCache.getInstance(context).getParcelable(TestKvCache.APP_SIMULATE_IP, SimulateIpInfo::class.java, null)
        // baseUrlManager supplies both the API base URL and the isOnlineApi flag, so both fields
        // come from the same Retrofit configuration.
        val host = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager()
        // The web URL language symbol for the current language with every "/" removed, so a
        // path-style value such as "xx/" becomes "xx"; it is passed to AppInfo by name as
        // webLanguage.
        val languageSymbol =
            (KRouter.get().getService(KLanguageService::class.java, "KLanguageService") as KLanguageService).getWebUrlLanguageSymbol(
                LanguageUtils.languageService().getCurrentLanguageSymbol()
            ).replace("/", "")
        val currencyCodeSymbol = currencyServiec.getCurrencyKeySymbol(currencyKeySymbol)
        val appVersion = AppUtil.getVersionName()
        val apiUrl = host.baseUrl
        // Only an application context that implements IAppBuildInfoProvider yields an API version;
        // for any other context versionName is an empty string.
        val appBuildInfoProvider = (context as? IAppBuildInfoProvider)
        val versionName = appBuildInfoProvider?.apiVersion ?: ""
        val versionCode = AppUtil.getVersionCode().toString()
        val languageService = LanguageUtils.languageService()
        val language = languageService.getCurrentLanguageSymbol()
        // residenceCode is the country of the JVM default Locale, not the user residence that
        // provideUserResidence returns.
        val residenceCode: String = Locale.getDefault().country
        // The TestKvCache reads from here on form the develop settings; simulateIp and hostIp
        // become empty strings when no simulate-IP entry is stored, and absent mock headers become
        // an empty map.
        val verticalPreviewMode: Boolean =
            TestKvCache.getInstance(context).getBoolean("vertical_preview_mode")
        val simulateIp: String = simulateIpInfo?.simulateIp ?: ""
        val hostIp: String = simulateIpInfo?.hostIp ?: ""
        val isOnlineApi: Boolean = host.isOnlineApi
        val customUserAgent: String? =
            TestKvCache.getInstance(context).getString(TestKvCache.CUSTOM_USER_AGENT)
        val mockHeaders: MockHeaders? =
            TestKvCache.getInstance(context).getParcelable(TestKvCache.APP_MOCK_HEADERS, MockHeaders::class.java, null)
        val headerMap: Map<String, String> = mockHeaders?.headerMap ?: emptyMap()
        val meshLane: String? =
            TestKvCache.getInstance(context).getString(TestKvCache.KLDevelopSettingMeshLaneKey, "")
        val meshTraffic: String? =
            TestKvCache.getInstance(context).getString(TestKvCache.KLDevelopSettingMeshTrafficKey, "")
        // toMutableMap hands DevelopSetting a new mutable map, so the map inside the stored
        // MockHeaders is not shared with it.
        val developSetting: AppInfo.DevelopSetting = AppInfo.DevelopSetting(
            verticalPreviewMode,
            simulateIp,
            hostIp,
            isOnlineApi,
            customUserAgent,
            headerMap.toMutableMap(),
            meshLane,
            meshTraffic
        )
        val mobileBaseWebUrl: String = UrlUtils.getCurMobileWebHost(false)
        val xHintHeader: String = KeplerHelper.getXHintHeader()

        val textRegionCountryCode = TextRegionBiz.textRegionCountryCode
        // Arguments up to the channel are positional, so their order must follow the AppInfo
        // constructor; only webLanguage is passed by name.
        return AppInfo(
            currencyKeySymbol,
            currencyCodeSymbol,
            appVersion,
            apiUrl,
            versionName,
            versionCode,
            language,
            residenceCode,
            developSetting,
            mobileBaseWebUrl,
            xHintHeader,
            textRegionCountryCode,
            RecommendSwitchUtil.getRecommendHeaderString(),
            KSessionManager.getInstance()
                .ksid,
            AppUtil.getChannerl(context),
            webLanguage = languageSymbol
        )
    }

    /**
     * 获取国家列表信息
     */
    override fun provideCountryInfoList(): List<CountryInfo> {
        // A null country bean or a null country list yields an empty list rather than an error;
        // each entry keeps code, region and name in that order.
        val codeBean: CountryInfosBean? = CountryBiz.getCountryCodeBean(context)
        val result: MutableList<CountryInfo> = mutableListOf<CountryInfo>()
        codeBean?.let {
            it.country?.forEach {
                result.add(CountryInfo(it.countryCode, it.countryRegion, it.countryName))
            }
        }
        return result
    }

    /**
     * 获取设备信息
     */
    override fun provideDeviceInfo(): DeviceInfo {
        // Language comes from originalLocale rather than from the current app language symbol used
        // elsewhere, and its label from getLanguageDisplayName may be null.
        var languageSymbol = LanguageUtils.getLanguageSymbolByLocale(originalLocale)
        val manufacturer = HardWareUtils.getManufacturer()
        val model = HardWareUtils.getMachineType()
        val osVersion = HardWareUtils.getOsVersion().toString()
        val dpi = AppConstant.DPI_MULTY
        // mobileDeviceId and keplerId both come from AppUtil.getDeviceId, so Flutter receives the
        // same value in both fields.
        var mobileDeviceId = AppUtil.getDeviceId()
        val keplerId = AppUtil.getDeviceId()
        val displayLanguageString = getLanguageDisplayName(LanguageUtils.languageService(), languageSymbol)
        val operatorName = AppUtil.getOperatorName(context)
        val netType = NetworkUtil.getNetworkType(context).typeDesc
        val roaming = NetworkUtil.getRoamingType(context)
        val vpnInfo = LogMinerUtils.getSystemInfo()
        val simCountryIso = NetworkUtil.getSimRegion(context)
        // The platform field is always "android", a null manufacturer becomes an empty string, and
        // dpi is converted to Double for the bridge.
        return DeviceInfo(
            manufacturer.orEmpty(),
            "android",
            model,
            osVersion,
            dpi.toDouble(),
            mobileDeviceId,
            keplerId,
            languageSymbol,
            displayLanguageString,
            operatorName,
            netType,
            roaming,
            vpnInfo,
            simCountryIso
        )
    }

    /**
     * 获取当前请求地理位置的信息（Cache）
     */
    override fun provideGetCacheLocalInfo(): LocationInfo {
        // Each coordinate reads the location cache on its own; a field is null when no cached
        // location exists, and LocationInfo carries those nulls to Flutter.
        val longitude = (KRouter.get()
            .getService(KLocationService::class.java, "KLocationService") as KLocationService).getLocationFromCache()?.longitude?.toString()
        val latitude =
            (KRouter.get()
                .getService(KLocationService::class.java, "KLocationService") as KLocationService).getLocationFromCache()?.latitude?.toString()
        val timestamp = (KRouter.get()
            .getService(KLocationService::class.java, "KLocationService") as KLocationService).getLocationFromCache()?.time?.toString()

        return LocationInfo(longitude, latitude, timestamp)
    }

    /**
     * 获取是否需要 App 更新
     */
    override fun provideGetPromptUpdateInfo(): PromptUpdateInfo {
        // Maps the upgrade state to a prompt string: only "force" carries the title and message,
        // "recommend" sends the type alone, and any other value sends "none".
        val upgradeType = AppUpgradeBiz.upgradeType
        return when (upgradeType) {
            is UpgradeType.Force ->
                PromptUpdateInfo("force", upgradeType.title, upgradeType.message)

            is UpgradeType.Recommend ->
                PromptUpdateInfo("recommend")

            else -> PromptUpdateInfo(prompt = "none")
        }
    }

    /**
     * @param pageName     sourceName 页面名称
     * @param objectId     对应的 Destination、Product 等 ID
     * @param listener  获取配置的回调
     */
    override fun provideNavigatorChatConfig(pageName: String?, objectId: String?, listener: DoubleCheckListener) {
        // The answer is delivered later through the listener, once for each ChatInfoCallBack
        // result; a null ChatInfo is passed on as a null map, so Flutter can tell "no config" from
        // an empty one.
        ChatHelper.getChatInfoByPageName(pageName, objectId, object : ChatInfoCallBack {
            override fun onResult(data: ChatInfo?) {
                val result: HashMap<String, Any>?
                if (data != null) {
                    // Both text fields go through getBubbleText before sending, while the other
                    // fields are copied unchanged under snake_case keys.
                    result = hashMapOf(
                        "icon" to data.icon,
                        "text" to ChatHelper.getBubbleText(data.text),
                        "style_id" to data.id,
                        "action_link" to data.action_link,
                        "double_check" to data.double_check,
                        "bubble_switch" to data.bubble_switch,
                        "bubble_text" to ChatHelper.getBubbleText(data.bubble_text),
                        "bubble_trigger_duration" to data.bubble_trigger_duration
                    )
                } else {
                    result = null
                }
                listener.onResult(result)
            }
        })
    }

    /**
     * 获取支持支付方式列表信息
     */
    override fun providePaymentGatewayInfo(): List<String> {
        // Sends the single gateway id "paywithgoogle" only when Google Pay is enabled; otherwise
        // it sends an empty list.
        if (GoogleServiceUtils.isGooglePayEnable) {
            return listOf("paywithgoogle")
        }
        return listOf()
    }

    /**
     * 获取当前端内地理信息
     */
    override fun provideRequestLocalInfo(onSuccess: (String, String?, String) -> Unit) {
        // Permission handling and the location fetch are left to RequestPermissionUtils; onSuccess
        // fires only on a location result, with longitude, latitude and time converted to strings.
        RequestPermissionUtils.getLocalInfo(context, object : LocationChangeCallBack {
            override fun onLocationChanged(result: LocationResultInfo) {
                val longitude = result.longitude.toString()
                val latitude = result.latitude.toString()
                val timestamp = result.time.toString()
                onSuccess(longitude, latitude, timestamp)
            }

            // Failures and status updates go to the callback interface's default handling, so
            // onSuccess is never called for them and Flutter gets no result on failure.
            override fun onLocationFailed(code: Int, msg: String) {
                super.onLocationFailed(code, msg)
            }

            override fun onStatusUpdate(provider: String?, status: Int, extras: String?) {
                super.onStatusUpdate(provider, status, extras)
            }
        })
    }

    /**
     * 获取购物车内展示的 item 数
     */
    override fun provideShoppingCartCount(): Int {
        // Reads the count kept by ShoppingCartView rather than asking a service.
        return ShoppingCartView.getShoppingCartCount()
    }

    /**
     * 获取用户中心中的隐私协议相关信息
     */
    override fun provideSpecialProtocolInfo(): List<ProtocolInfo> {
        // Maps every term in the cache one to one, in cache order; an empty cache yields an empty
        // list.
        val allTerms = SpecialTermsCache.getInstance().allTerms
        val arrayList = ArrayList<ProtocolInfo>()
        for (term in allTerms) {
            val protocolInfo = term.let { info ->
                val termId = info.term_id
                val content = info.content
                val contentMd = info.content_md
                val contentLink = info.content_link
                val defaultCheckStatus = info.default_check_status
                val required = info.required
                val displayOnly = info.display_only
                val romIds = info.pre_consent_display_term_ids
                val preHint = info.pre_consent_hint
                val isEdm = info.is_edm
                val isAuthorized = info.is_authorized
                // pre_consent_display_term_ids is passed as romIds; ProtocolInfo takes its eleven
                // values by position, so the order here must match its constructor.
                ProtocolInfo(
                    termId,
                    content,
                    contentMd,
                    contentLink,
                    defaultCheckStatus,
                    required,
                    displayOnly,
                    romIds,
                    preHint,
                    isEdm,
                    isAuthorized
                )
            }
            arrayList.add(protocolInfo)
        }

        return arrayList
    }

    /**
     * 获取用户基本信息
     */
    override fun provideUserInfo(): UserInfo {
        // Profile fields come from the account info service, while globalId and token come from
        // the account service, so the two services together fill one UserInfo.
        val infoService = KRouter.get().getService(
            IAccountInfoService::class.java,
            "AccountInfoServiceImpl"
        ) as IAccountInfoService
        val userAccountInfo = infoService.getUserAccountInfo()
        val accountService =
            KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl") as IAccountService

        // 账号邮箱
        val email = userAccountInfo.email
        // 账号ID
        val userId = userAccountInfo.user_id
        // 全球ID
        val globalId = accountService.globalId
        // 用户名
        val userName = userAccountInfo.user_name
        // 姓
        val familyName = userAccountInfo.family_name
        // 名
        val firstName = userAccountInfo.first_name
        // 称谓
        val title = userAccountInfo.title
        // 手机号国家码
        val countryCode = userAccountInfo.country_code
        // 手机号
        val mobile = userAccountInfo.mobile
        // 用户头像
        val avatar = userAccountInfo.avatar
        // 用户Token
        val token = accountService.token
        // 用户余额，为空时为 ""
        val credits = userAccountInfo.credits ?: ""
        // 是否降级为优惠券
        val degradeCreditCoupon = userAccountInfo.degrade_credit_coupon
        // 用户可用优惠券数
        val validCoupons = userAccountInfo.valid_coupons ?: ""
        // 最近未点评订单号
        val latestUnReviewBookingRefNo = userAccountInfo.latest_unreview_booking_ref_no
        // 未读消息数
        val pushUnreadNum = userAccountInfo.push_unread_num.toString()
        // 本地语言名
        val localFirstName = userAccountInfo.local_first_name
        // 本地语言姓
        val localLastName = userAccountInfo.local_last_name
        // guolv 优惠券数量，为空时为 "-1"
        val guolvCouponCount = userAccountInfo.guolv_coupon_count ?: "-1"
        // 会员等级
        val membershipLevel = userAccountInfo.membership_level
        // 生日
        val birthday = userAccountInfo.birthday
        // 假设居住所在地
        val assumedResidence = userAccountInfo.assumed_residence
        // 确认常住地
        val confirmedResidence = userAccountInfo.confirmed_residence
        // 用户当前常住地
        val userResidence = userAccountInfo.user_residence
        // 用户全名
        val fullName = userAccountInfo.full_name
        // 用户本地语言全名
        val localFullName = userAccountInfo.local_full_name
        // 称谓列表
        val titleList = userAccountInfo.title_list
        // 用户积分值
        val creditValue = userAccountInfo.credit_value
        // 是否展示活动优惠券入口
        val displayEventVoucherEntry = userAccountInfo.display_event_voucher_entry
        // 积分币种
        val creditCurrency = userAccountInfo.credit_currency
        // 积分币种转换后的数值
        val creditCurrencyValue = userAccountInfo.credit_currency_value

        // UserInfo takes thirty-one positional values, so the order must match its constructor;
        // besides the defaults noted above, valid_coupons also falls back to "" and
        // push_unread_num is sent as a string.
        return UserInfo(
            email,
            userId,
            globalId,
            userName,
            familyName,
            firstName,
            title,
            countryCode,
            mobile,
            avatar,
            token,
            credits,
            degradeCreditCoupon,
            validCoupons,
            latestUnReviewBookingRefNo,
            pushUnreadNum,
            localFirstName,
            localLastName,
            guolvCouponCount,
            membershipLevel,
            birthday,
            assumedResidence,
            confirmedResidence,
            userResidence,
            fullName,
            localFullName,
            titleList,
            creditValue,
            displayEventVoucherEntry,
            creditCurrency,
            creditCurrencyValue
        )
    }

    /**
     * Sends the country code and id currently held by the UserResidenceHandler singleton, without
     * refreshing them.
     */
    override fun provideUserResidence(): UserResidence {
        val userResidenceHandler = UserResidenceHandler.get()
        return UserResidence(userResidenceHandler.countryCode, userResidenceHandler.countryId)
    }

    /**
     * 获取本地预设的 Web 端 URL
     */
    override fun provideWebUrlProvider(relativeUrl: String): String {
        // Joins the mobile web base URL, the web language symbol for the current app language and
        // the relative path by plain concatenation; no separator is added, and unlike
        // provideAppInfo, "/" characters in the symbol are kept.
        val webUrlLanguageSymbol = KRouter.get().getService(KLanguageService::class.java, "KLanguageService")
            .getWebUrlLanguageSymbol(LanguageUtils.languageService().getCurrentLanguageSymbol())
        return UrlUtils.getMobileWebBaseUrl() + webUrlLanguageSymbol + relativeUrl
    }

    /**
     * 获取本地预设的 Web 端附带 language 的 URL
     */
    override fun provideWebUrlWithLanguage(relativeUrl: String): String {
        // Builds the URL the same way as provideWebUrlProvider, so both methods return the same
        // string for the same relativeUrl.
        val webLanguage = KRouter.get().getService(KLanguageService::class.java, "KLanguageService")
            .getWebUrlLanguageSymbol(LanguageUtils.languageService().getCurrentLanguageSymbol())
        return UrlUtils.getMobileWebBaseUrl() + webLanguage + relativeUrl
    }

    /**
     * 拉取最新的用户信息
     */
    override fun requestUserInfo() {
        (context as? DravoroBaseApplication)?.currentActivity()?.let {
            (it as? LifecycleOwner)?.let { lifecycleOwner ->
                val infoService = KRouter.get().getService(
                    IAccountInfoService::class.java,
                    "AccountInfoServiceImpl"
                ) as IAccountInfoService
                // The refresh is bound to the current activity's lifecycle; nothing happens when
                // the context is not a DravoroBaseApplication, when there is no current activity,
                // or when that activity is not a LifecycleOwner.
                infoService.requestUserAccountInfo(lifecycleOwner)
            }
        }
    }

    /**
     * 显示用于新用户领取 redeem code 的引导页
     */
    override fun showNewUserRedeemGuideIfNeeded() {
        // The redeem guide is shown only outside the invite flow and the invite coupon guide only
        // inside it, so at most one of the two channel calls runs per call; a missing channel
        // skips the call.
        if (WebToAppManager.needShowNewUserRedeemGuide() && !WebToAppManager.isInviteOta) {
            // Both guides go through the same web_to_app channel with a null result callback, so
            // no reply from Flutter is handled; residence is null when no real residence is known.
            val webToAppChannel = FlutterAdd2App.getInstance().getChannel("com.dravoro.platform.web_to_app")
            webToAppChannel?.let { iChannel ->
                iChannel.invokeMethod(
                    "show_redeem_guide_if_needed",
                    mapOf(
                        "deeplink" to WebToAppManager.deeplink,
                        "batch_id" to WebToAppManager.batchId,
                        "af_status" to WebToAppManager.afStatus,
                        "residence" to UserResidenceHandler.getRealUserResidence()?.countryCode
                    ),
                    null
                )
            }
        }

        // 邀请场景下展示邀请优惠券引导
        if (WebToAppManager.isInviteOta) {
            val webToAppChannel = FlutterAdd2App.getInstance().getChannel("com.dravoro.platform.web_to_app")
            webToAppChannel?.invokeMethod("show_invite_coupon_guide", WebToAppManager.inviteOtaData, null)
        }
    }

    /**
     * Shows the native recommend-update dialog on the app's current activity.
     */
    override fun showRecommendUpdateDialog() {
        val activity: Activity? = (context as? DravoroBaseApplication)?.currentActivity()
        // This throws if there is no current activity or the context is not a
        // DravoroBaseApplication.
        AppUpgradeBiz.showRecommendUpdateDialog(activity!!)
    }

    override fun showWechatSubscibe() {
        // Opens the WeChat subscribe dialog on the current activity, taken as a FragmentActivity,
        // only when getWechatInfo finds an entry for the current language.
        getWechatInfo()?.let { info ->
            val activity: Activity? = (context as? DravoroBaseApplication)?.currentActivity()
            OrderDialogManager.showWechatSubscribeDialog(activity as FragmentActivity, info)
        }
    }

    override fun submitSelectProtocolInfo(termId: String, scene: String) {
        // Posts the chosen term first, then restarts SpecialTermsService with the current login
        // state, so the cached terms read by provideSpecialProtocolInfo are fetched again for that
        // state.
        SpecialTermsView.postSpecialTerms(termId, scene)

        // 按登录状态重新拉取协议数据
        val isLoggedIn =
            (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl") as IAccountService).isLoggedIn()
        SpecialTermsService.start(isLoggedIn)
    }

    /**
     * 更新用户账户中的 credits 数量
     */
    override fun updateUserCreditsInfo(creditsNum: String) {
        val userInfoService = KRouter.get()
            .getService(IAccountInfoService::class.java, "AccountInfoServiceImpl") as IAccountInfoService
        val userInfo = userInfoService.getUserAccountInfo()
        // TextUtils.equals treats two nulls as equal, so a write happens only on a real change: a
        // stored "120" with an incoming "120" skips the write, while "120" to "80" stores and
        // saves the new value.
        if (!TextUtils.equals(userInfo!!.credits, creditsNum)) {
            userInfo.credits = creditsNum
            userInfoService.updateUserAccountInfo(userInfo)
        }
    }

    /**
     * 该接口的方法用于确定当前平台的微信订阅功能是否启用
     */
    override fun wechatSubscibeEnable(): Boolean {
        // Uses the same lookup as showWechatSubscibe, so this returns true exactly when that
        // method would open the dialog.
        return getWechatInfo() != null
    }

}
