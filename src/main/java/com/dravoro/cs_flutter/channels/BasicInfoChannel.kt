/*
 * Answers Dart requests on one MethodChannel by dispatching on the method name to the injected
 * BasicInfoHandler, to static helpers (TrafficChannelHelper, TrafficParamsHelper, KeplerHelper,
 * AppUtil) or to TestKvCache. Most branches are read-only: they fetch a model object and flatten
 * it into maps with snake_case or camelCase string keys for the Dart side. Nullable model fields
 * are usually replaced with "", false or -1. The debug branches instead write simulate-IP and
 * mock-header entries into TestKvCache, and the two checkName/checkValue extensions screen header
 * entries before they are stored. Any method name not listed gets notImplemented.
 */
package com.dravoro.cs_flutter.channels

import android.net.Uri

import com.dravoro.base.business.traffic_channel.TrafficChannelHelper
import com.dravoro.base.business.traffic_common.TrafficParamsHelper
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.cs_kepler.parseKeplerHitResult

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Creating an instance registers the call handler right away, so the DartExecutor must be usable
 * when the constructor runs, and basicInfoHandler must be ready to serve calls from that moment.
 */
class BasicInfoChannel(
    dartExecutor: DartExecutor,
    private val basicInfoHandler: BasicInfoHandler,
) {
    /**
     * The channel name must match the one the Dart side uses. The handler is installed inside also
     * during property initialisation, so no separate setup call is needed.
     */
    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/basicInfo").also { channel ->
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "get_app_info" -> result.success(HashMap<String, Any?>().apply {
                    // The handler is queried inside apply, so every value is read from one
                    // snapshot before the finished map is passed to success.
                    val info = basicInfoHandler.provideAppInfo()
                    // Currency goes to Dart as a nested map under "currency", not as top-level
                    // keys.
                    val currency = HashMap<String, Any?>().apply {
                        put("name", info.currencyName)
                        put("symbol", info.currencySymbol)
                    }
                    put("version", info.versionName)
                    put("api_host", info.apiHost)
                    put("api_version", info.apiVersion)
                    put("version_code", info.versionCode)
                    put("language", info.language)
                    put("locale", info.locale)
                    put("currency", currency)
                    // Keys differ from the property names: customUserAgent is sent as
                    // "user_agent". Because mapOf is used, Dart receives this as a read-only
                    // nested map.
                    put("develop_setting", mapOf(
                            "preview_mode" to info.developSetting.previewMode,
                            "simulate_ip" to info.developSetting.simulateIp,
                            "host_ip" to info.developSetting.hostIp,
                            "product_env" to info.developSetting.productEnv,
                            "user_agent" to info.developSetting.customUserAgent,
                            "mock_headers" to info.developSetting.mockHeaders,
                            "mesh_lane" to info.developSetting.meshLane,
                            "mesh_traffic" to info.developSetting.meshTraffic
                        )
                    )
                    put("dravoro_host", info.dravoroHost)
                    // TODO: mock value,need optimize
                    put("x_country_code", TestKvCache.getInstance(appContext).getString(TestKvCache.DEBUG_CONFIG_SURFIX, "")!!)
                    // The x_country_code value above comes from TestKvCache, not from the handler,
                    // and defaults to "" when the key is missing. The !! throws if getString
                    // returns null despite the default.
                    put("dravoro_tint", info.dravoroTint)
                    put("x_dravoro_text_region", info.dravoroTextRegion)
                    put("x_dravoro_user_pref", info.dravoroUserPre)
                    // Nullable strings are replaced with "", so Dart always gets a String for ksid
                    // and market_channel.
                    put("ksid", info.kSessionId ?: "")
                    put("market_channel", info.marketChannel ?: "")
                    put("web_language", info.webLanguage)
                })
                "get_device_info" -> {
                    result.success(HashMap<String, Any?>().apply {
                        // Each device field is read from one provideDeviceInfo result. Nullable
                        // text fields fall back to "".
                        val info = basicInfoHandler.provideDeviceInfo()
                        put("manufacturer", info.manufacturer)
                        put("platform", info.platform)
                        put("device_name", info.deviceName)
                        put("system_version", info.systemVersion)
                        put("scale", info.scale)
                        put("device_id", info.deviceId)
                        put("advertising_id", info.advertisingId)
                        put("language", info.language)
                        put("carrier", info.telco ?: "")
                        put("network_type", info.networkType ?: "")
                        // Unlike the string fields, a missing roaming type becomes the number -1,
                        // so Dart sees an int either way.
                        put("roaming_type", info.roamingType ?: -1)
                        put("device_brand", info.deviceBrand ?: "")
                        put("sim_region", info.simRegion ?: "")
                        // Null and empty both map to "". Any other value passes through unchanged.
                        put("language_display_name", if (info.languageDisplayName.isNullOrEmpty()) "" else info.languageDisplayName)
                    })
                }
                "get_user_info" -> {
                    result.success(HashMap<String, Any?>().apply {
                        // The reward fields are gathered in rewardMap and added once, under
                        // "reward_info", after all flat keys.
                        val info = basicInfoHandler.provideUserInfo()
                        val rewardMap = HashMap<String, Any?>()
                        put("email", info.email)
                        put("user_id", info.userId)
                        put("global_id", info.globalId)
                        put("username", info.username)
                        put("family_name", info.familyName)
                        put("first_name", info.firstName)
                        put("full_name", info.fullName ?: "")
                        put("local_full_name", info.localFullName ?: "")
                        put("title_list", info.titleList ?: emptyList<String>())
                        put("title", info.title)
                        put("country_code", info.countryCode)
                        put("mobile", info.mobile)
                        put("avatar", info.avatar)
                        put("token", info.token)
                        put("credits", info.credits)
                        put("degrade_credit_coupon", info.degradeCreditCoupon ?: false)
                        put("valid_coupons", info.validCoupons)
                        // Null or empty booking refs and message counts both become "". For
                        // example, a null unreadMessageCount is sent as "", not as null.
                        put("latest_unreview_booking_ref_no", if (info.latestUnreviewBookingRefNo.isNullOrEmpty()) "" else info.latestUnreviewBookingRefNo)
                        put("unread_message_count", if (info.unreadMessageCount.isNullOrEmpty()) "" else info.unreadMessageCount)
                        put("local_first_name", info.firstLocalName ?: "")
                        put("local_last_name", info.lastLocalName ?: "")
                        put("guolv_coupon_count", info.guolvCouponCount)
                        // The three credit fields are added only when non-null, so Dart sees the
                        // key as absent rather than null.
                        info.creditValue?.let {
                            put("credit_value", it)
                        }
                        info.creditCurrency?.let {
                            put("credit_currency", it)
                        }
                        info.creditCurrencyValue?.let {
                            put("credit_currency_value", it)
                        }
                        // Each reward field falls back to "", so the nested map always has all
                        // five keys.
                        rewardMap["membership_level"] = info.membership_level ?: ""
                        rewardMap["birthday"] = info.birthday ?: ""
                        rewardMap["assumed_residence"] = info.assumed_residence ?: ""
                        rewardMap["confirmed_residence"] = info.confirmed_residence ?: ""
                        rewardMap["user_residence"] = info.user_residence ?: ""
                        put("reward_info", rewardMap)
                        put("display_event_voucher_entry", info.displayEventVoucherEntry ?: false)
                    })
                }
                "get_location" -> {
                    // Returns the cached location synchronously. The "request_location" branch
                    // instead replies only when the handler invokes its callback with fresh
                    // coordinates.
                    result.success(basicInfoHandler.provideGetCacheLocalInfo().let { info ->
                        mapOf(
                            "longitude" to info.longitude,
                            "latitude" to info.latitude,
                            "timestamp" to info.timestamp
                        )
                    })
                }
                "request_location" -> basicInfoHandler.provideRequestLocalInfo { longitude, latitude, timestamp ->
                    result.success(mapOf(
                        "longitude" to longitude,
                        "latitude" to latitude,
                        "timestamp" to timestamp
                    ))
                }
                "update_user_info" -> {
                    // The refresh is only started. true is returned at once, without waiting for
                    // the new user info.
                    basicInfoHandler.requestUserInfo()
                    result.success(true)
                }
                "sync_jsession", "submit_jsession" -> result.success(true)
                "get_shoppingcart_count" -> result.success(basicInfoHandler.provideShoppingCartCount())
                "is_pkg_installed" -> (call.arguments as? Map<String, Any>)?.let {
                    val pkgName = it["pkgName"]?.toString()?:""
                    result.success(AppUtil.isPkgInstalled(appContext,pkgName))
                }?:result.success(false)
                "get_sentry_config" -> result.success(basicInfoHandler.getSentryConfig())
                "get_payment_gateway_info" -> result.success(basicInfoHandler.providePaymentGatewayInfo())
                "get_country_info_list" -> result.success(basicInfoHandler.provideCountryInfoList().map {
                    HashMap<String, Any?>().apply {
                        put("countryName", it.countryName)
                        put("countryCode", it.countryCode)
                        put("countryRegion", it.countryRegion)
                    }
                })
                "get_user_residence" -> result.success(basicInfoHandler.provideUserResidence().let { info ->
                    mapOf(
                        "country_code" to info.countryCode,
                        "country_id" to info.countryId
                    )
                })
                "get_protocol_info" -> result.success(basicInfoHandler.provideSpecialProtocolInfo().map {
                    HashMap<String, Any?>().apply {
                        put("termId", it.termId)
                        put("content", it.content)
                        put("contentMd", it.contentMd ?: "")
                        put("contentLink", it.contentLink ?: "")
                        put("checked", it.checked)
                        put("required", it.required)
                        // displayOnly is sent only when non-null. preConsentDisplayTermIds is sent
                        // only when non-null and non-empty, so an empty list looks the same to
                        // Dart as a missing one.
                        it.displayOnly?.let { displayOnly ->
                            put("displayOnly", displayOnly)
                        }
                        it.preConsentDisplayTermIds?.takeIf(List<*>::isNotEmpty)?.let { preConsentDisplayTermIds ->
                            put("preConsentDisplayTermIds", preConsentDisplayTermIds)
                        }
                        put("preConsentHint", it.preConsentHint ?: "")
                    }
                })
                "submit_select_protocol_info" -> {
                    // Missing arguments become empty strings. Values are passed through toString,
                    // so a termIds list such as [1, 2] reaches the handler as "[1, 2]".
                    val params = call.arguments as? Map<String, Any>
                    val termIds = params?.get("termIds")?.toString()?:""
                    val scene = params?.get("scene")?.toString()?:""
                    basicInfoHandler.submitSelectProtocolInfo(termIds,scene)
                    result.success(true)
                }
                "get_web_link" -> {
                    // Any?.toString() turns null arguments into the text "null", and that text is
                    // what provideWebUrlWithLanguage receives.
                    result.success(basicInfoHandler.provideWebUrlWithLanguage(call.arguments.toString()))
                }
                "is_url_host_safe" -> {
                    (call.arguments as? Map<String, Any?>)?.let {
                        // The reply is false when the arguments are not a map, when "url" is
                        // missing or empty, or when parsing throws. Only a parsed Uri reaches
                        // isUrlHostSafe.
                        if (!it.containsKey("url")){
                            result.success(false)
                        } else {
                            val url = it["url"]?.toString()?:""
                            if (url.isEmpty()){
                                result.success(false)
                            } else {
                                val uri = try {
                                    Uri.parse(url)
                                } catch (e: Exception) {
                                    LogUtil.e(TAG, "Invalid URL: $url", e)
                                    result.success(false)
                                    // return@let leaves the lambda after the false reply. Since
                                    // let then yields Unit, not null, the ?: fallback below does
                                    // not send a second reply.
                                    return@let
                                }
                                result.success(basicInfoHandler.isUrlHostSafe(uri))
                            }
                        }
                    }?:result.success(false)
                }
                "clear_app_simulate_ip" -> {
                    // Removes the stored simulate-IP entry. The reply is null, not true.
                    TestKvCache.getInstance(appContext).removeValueForKey(TestKvCache.APP_SIMULATE_IP)
                    result.success(null)
                }
                "set_app_simulate_ip" -> (call.arguments as? Map<String, Any?>).let { params ->
                    val simulateIp = params?.get("simulate_ip")?.toString()?:""
                    // Plain let is used here, not ?.let, so non-map arguments still store a
                    // SimulateIpInfo built from two empty strings.
                    val hostIp = params?.get("host_ip")?.toString()?:""
                    TestKvCache.getInstance(appContext).putParcelable(TestKvCache.APP_SIMULATE_IP, SimulateIpInfo(simulateIp, hostIp))
                    result.success(null)
                }
                "clear_app_mock_headers" -> {
                    // The reply is sent inside apply, after the removal call has returned.
                    TestKvCache.getInstance(appContext).removeValueForKey(TestKvCache.APP_MOCK_HEADERS).apply {
                        result.success(null)
                    }
                }
                "set_app_mock_headers" -> (call.arguments as? Map<String, Any?>)?.let { map ->
                    map.entries.filter {
                        // Only String-to-String entries survive, and then only if they pass
                        // checkName and checkValue. For example, {"X-Lane": "a", "bad key": "v",
                        // "n": 5} keeps only X-Lane, because of the space in the second key and
                        // the non-string value of the third.
                        it.key is String && it.value is String
                    }.associate {
                        it.key as String to (it.value as String)
                    }.filter { entry ->
                        entry.key.checkName() && entry.value.checkValue()
                    }.toMap()
                }?.let { validHeaders ->
                    TestKvCache.getInstance(appContext).putParcelable(TestKvCache.APP_MOCK_HEADERS, MockHeaders(validHeaders))
                    // The filtered map is never null, so even an empty result is stored as
                    // MockHeaders. The run branch runs only when the arguments are not a map, and
                    // both paths reply null.
                    result.success(null)
                } ?: run {
                    result.success(null)
                }
                "wechat_subscibe_enable" -> result.success(basicInfoHandler.wechatSubscibeEnable())
                "show_wechat_subscibe" -> {
                    // Shows the WeChat subscribe UI through the handler and replies true without
                    // waiting for any outcome.
                    basicInfoHandler.showWechatSubscibe()
                    result.success(true)
                }
                "get_traffic_channel" -> result.success(TrafficChannelHelper.getChannel())
                "get_traffic_params" -> {
                    // Keys are replaced by their .value so Dart receives plain keys. If getAll()
                    // returns null, the reply is null.
                    result.success(TrafficParamsHelper.getAll()?.mapKeys {
                        it.key.value
                    })
                }
                "get_affiliate_fields" -> {
                    result.success(HashMap<String, Any?>().apply {
                        // The affiliate fields are passed through as they are, with no defaults
                        // for aid, wid or aid_extra.
                        val info = basicInfoHandler.provideAffiliateFields()
                        put("aid", info.aid)
                        put("wid", info.wid)
                        put("aid_extra", info.aid_extra)
                    })
                }
                "get_app_update_info" -> {
                    // The prompt flag, title and message come from one provideGetPromptUpdateInfo
                    // call.
                    val info = basicInfoHandler.provideGetPromptUpdateInfo()
                    result.success(mapOf(
                        "prompt" to info.prompt,
                        "title" to info.title,
                        "message" to info.message
                    ))
                }
                "show_recommend_update_dialog" -> {
                    // The dialog is triggered through the handler, and the reply is null without
                    // waiting for the user.
                    basicInfoHandler.showRecommendUpdateDialog()
                    result.success(null)
                }
                "get_navigator_chat_config" -> (call.arguments as? Map<String, Any?>)?.let { params ->
                    basicInfoHandler.provideNavigatorChatConfig(
                        params["page_name"] as? String,
                        params["object_id"] as? String
                    ) {
                        // The reply is sent only when the handler invokes this callback, with
                        // whatever config it passes. Non-map arguments get null at once.
                        result.success(it)
                    }
                } ?: result.success(null)
                "change_language" -> {
                    // As with get_web_link, a null argument reaches the handler as the text
                    // "null".
                    basicInfoHandler.changeLanguage(call.arguments.toString())
                    result.success(true)
                }
                "update_user_credits_info" -> (call.arguments as? Map<String, Any?>).let { params ->
                    val creditsNum = params?.get("credits_num")?.toString() ?: ""
                    // A missing or non-map argument gives creditsNum "", which is still logged and
                    // passed to the handler.
                    LogUtil.d(TAG,"update_user_credits_info -> creditsNum: $creditsNum")
                    basicInfoHandler.updateUserCreditsInfo(creditsNum)
                    result.success(null)
                }
                "update_kepler_result_from_header" -> {
                    // The raw header text is converted by parseKeplerHitResult, and the result is
                    // saved through KeplerHelper before true is returned.
                    val keplerHitResultArgument = call.arguments.toString()
                    KeplerHelper.saveHitBackendNonTintExperiments(parseKeplerHitResult(keplerHitResultArgument))
                    result.success(true)
                }
                "abtest_get_biz_value_with_experiment_name_and_key" -> {
                    (call.arguments as? Map<String, Any?>)?.let { params ->
                        result.success(KeplerHelper.getExperimentNameConfigParamWithKey(
                            params["experiment_name"] as? String,
                            params["specific_key"] as? String
                        ))
                    } ?: result.success(null)
                }
                "abtest_is_hit_experiment_for_experiment_name" -> result.success(KeplerHelper.isHitExperiment(call.arguments.toString()))
                "abtest_group_name_for_experiment_name" -> result.success(KeplerHelper.getEffectExperimentGroupName(call.arguments.toString()))
                else -> result.notImplemented()
            }
        }
    }

    // Header names: non-empty, visible ASCII only
    private fun String.checkName(): Boolean {
        // Checks each character against 0x21..0x7E, which rules out space and control characters.
        // "X-Test" passes, while "X Test" and "" fail.
        if (isEmpty()) return false
        for (element in this) {
            if (element !in '\u0021'..'\u007e') return false
        }
        return true
    }

    // Header values: printable ASCII or tab
    private fun String.checkValue(): Boolean {
        // An empty value passes, because the loop has nothing to reject. "a\tb" passes, while "é"
        // fails as it lies outside 0x20..0x7E.
        for (element in this) {
            if (element != '\u0009') if (element !in '\u0020'..'\u007e') return false
        }
        return true
    }


    companion object {
        /**
         * Used as the log tag for the invalid-URL error and for the credits debug line.
         */
        const val TAG = "BasicInfoChannel"
    }
}
