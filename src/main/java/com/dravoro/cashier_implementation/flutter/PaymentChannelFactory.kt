/*
 * Connects a Flutter method channel to native cashier features: it lists supported payment
 * methods, turns cards into tokens through Braintree or a PCI card store, opens a terms page,
 * loads cashier config, looks up currency symbols and forwards monitoring logs. One handler set in
 * onCreate dispatches on the method name. Each branch checks its arguments, then answers either
 * directly or from an asynchronous callback. Both token branches follow the same pattern. They
 * switch the cached origin business to the HERTZ_PAYMENT type and open a card-token log
 * transaction. On every callback outcome they close that transaction, restore the earlier business
 * value and only then reply to Dart.
 */
package com.dravoro.cashier_implementation.flutter

import androidx.fragment.app.FragmentActivity
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.cashier_implementation.BraintreeHandler
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.getSupportedMethodList
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.biz.isStageApi
import com.dravoro.cashier_implementation.common.callback.SupportedPayMethodCallback
import com.dravoro.cashier_implementation.common.constant.TagOriginBusiness
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.finishCardTokenError
import com.dravoro.cashier_implementation.common.utils.finishCardTokenSuccess
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.common.utils.interfaceError
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.common.utils.startCardTokenTransaction
import com.dravoro.cashier_implementation.model.bean.Config
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.gateway.token.CardTokenProvider
import com.dravoro.cashier_implementation.pay.gateway.token.PciTokenProvider
import com.dravoro.cashier_implementation.ui.activity.CasherFloatActivity
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.cs_flutter.MethodChannelFactory
import com.dravoro.currency.external.KCurrencyService
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Handles payment calls from Flutter on the "com.dravoro.payment/payment" channel; every branch must
 * answer result exactly once.
 */
class PaymentChannelFactory : MethodChannelFactory("com.dravoro.payment/payment") {
    companion object {
        /**
         * Value of the entry_type argument that changes how the terms page is opened.
         */
        private const val ENTRY_TYPE_BEE = "bee"
    }
    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "supported_method_list" -> {
                    // The lookup reports back through a callback, so the reply to Dart is sent
                    // from onResult rather than from this branch directly.
                    getSupportedMethodList(getAppContext(), object : SupportedPayMethodCallback {
                        override fun onResult(methods: HashSet<String>?) {
                            // An empty set and a null set both reply null. A set such as
                            // {"card","paypal"} replies a two-element list in the set's iteration
                            // order.
                            methods?.takeIf { it.isNotEmpty() }?.let {
                                result.success(it.toList())
                            } ?: run {
                                result.success(null)
                            }
                        }
                    })
                }

                "get_payment_method_nonce" -> {
                    // The arguments must be a map. Checks run in order, and the first failure
                    // answers with code -1, -2 or -3 and ends the branch.
                    val map = call.arguments as? Map<*, *>
                    if (map == null) {
                        result.error("-1", "argument should not be null", "")
                        return@setMethodCallHandler
                    }
                    val clientToken = map["client_token"] as? String
                    // A whitespace-only token is rejected here as well as a null one.
                    if (clientToken.isNullOrBlank()) {
                        result.error("-2", "client_token should not be blank", "")
                        return@setMethodCallHandler
                    }

                    // The card map is turned into JSON and back so Gson can bind its snake_case
                    // keys onto CardInfo. A missing map or a null parse result both answer -3.
                    val cardInfo = (map["card_info"] as? Map<*, *>)?.let {
                        it.toJson()?.fromJson<CardInfo>()
                    } ?: run {
                        result.error("-3", "card_info should not be null", "")
                        return@setMethodCallHandler
                    }

                    // Set business context for card token phase (Flutter Braintree)
                    val config = TagOriginBusiness.HERTZ_PAYMENT
                    // A fresh object acts as an identity token that pairs this apply with the
                    // restore calls in the callback. The value returned here is the one handed
                    // back on restore.
                    val previousOriginBusiness = Any()
                    val previousValue = CashierDataCache.applyOriginBusiness(
                        owner = previousOriginBusiness,
                        value = config.type
                    )

                    // Opens the card-token log transaction for the "braintree" gateway. Each
                    // callback outcome closes it with finishCardTokenSuccess or
                    // finishCardTokenError before replying.
                    startCardTokenTransaction(config, "braintree")

                    val handler = BraintreeHandler()

                    // The reply comes from this callback, so the switched business context stays
                    // in place until the nonce request finishes.
                    handler.getPaymentMethodNonce(
                        context = getAppContext(),
                        clientToken = clientToken,
                        cardInfo = cardInfo
                    ) { rst ->
                        when (rst) {
                            is PaymentNonceResult.Error -> {
                                // Log card token failure
                                finishCardTokenError(
                                    errorMessage = rst.exception?.message,
                                    errorCode = "-4"
                                )

                                // Restore business context
                                CashierDataCache.restoreOriginBusiness(
                                    owner = previousOriginBusiness,
                                    prev = previousValue
                                )

                                // The exception message can be null, in which case Dart gets code
                                // -4 with no message.
                                result.error("-4", rst.exception?.message, "")
                            }

                            is PaymentNonceResult.Success -> {
                                // Log card token success
                                finishCardTokenSuccess()

                                // Restore business context
                                CashierDataCache.restoreOriginBusiness(
                                    owner = previousOriginBusiness,
                                    prev = previousValue
                                )

                                // A successful nonce is returned as a one-entry map keyed nonce.
                                result.success(mapOf("nonce" to rst.nonce))
                            }
                        }
                    }
                }

                // Flutter打开清单页
                "view_terms" -> {
                    // The terms page needs a running activity; if there is none, an error is sent
                    // back so the Dart call completes.
                    val application = getAppContext() as? DravoroBaseApplication
                    // The activity is checked before the arguments, so a call with no current
                    // activity answers NO_ACTIVITY even when its arguments are also missing.
                    application?.let {
                        val activity = it.currentActivity()
                        if (activity != null) {
                            // 获取传递参数
                            val argumentsMap =
                                call.arguments as? Map<*, *> ?: run {
                                    result.error(
                                        "INVALID_ARGUMENTS",
                                        "Arguments map cannot be null.",
                                        null
                                    )
                                    return@setMethodCallHandler
                                }

                            // 从参数map中获取url, title, redirect_data
                            val url = argumentsMap["url"] as? String
                            val title = argumentsMap["title"] as? String
                            // Builds the redirect payload in a fixed order: items first, then the
                            // redirect_data entries merged at the top level, then method_key
                            // stored as method. Later puts win. With redirect_data
                            // {"method":"a","x":1} and method_key "b", the payload is
                            // {"method":"b","x":1} plus items. A redirect_data key named items
                            // likewise replaces the items entry.
                            val methodMap = mutableMapOf<Any?, Any?>().apply {
                                argumentsMap["items"]?.let { put("items", it) }
                                // A redirect_data value that is not a map is ignored. An exception
                                // while merging is logged and the branch carries on.
                                argumentsMap["redirect_data"]?.let { redirect ->
                                    if (redirect is Map<*, *>) {
                                        try {
                                            putAll(redirect)
                                        } catch (e: Exception) {
                                            LogUtil.e("log_cashier", "$e")
                                        }
                                    }
                                }

                                argumentsMap["method_key"]?.let { put("method", it) }
                            }

                            // The whole payload goes to the float activity as a single JSON
                            // string.
                            val methodStr = methodMap.toJson()

                            // Only the exact value "bee" opens the page with a 0.15 top margin;
                            // any other or missing entry_type leaves the start method's default
                            // margin.
                            if (argumentsMap["entry_type"] == ENTRY_TYPE_BEE) {
                                CasherFloatActivity.start(
                                    activity = activity,
                                    url = url,
                                    title = title,
                                    redirectData = methodStr,
                                    marginTop = 0.15f
                                )
                            } else {
                                CasherFloatActivity.start(
                                    activity = activity,
                                    url = url,
                                    title = title,
                                    redirectData = methodStr
                                )
                            }
                            LogUtil.d(
                                "log_cashier", "url = $url\n" + "title = $title\n" +
                                        "redirectData = ${methodStr}"
                            )
                            // Replies as soon as the activity start is requested, so Dart does not
                            // wait for the terms page to close.
                            result.success(null)
                        } else {
                            result.error("NO_ACTIVITY", "No current activity.", null)
                        }
                    } ?: result.error("NO_ACTIVITY", "No current activity.", null)
                }
                // 获取云端支付配置
                "payment_config" -> {
                    val argumentsMap = call.arguments as Map<*, *>
                    // Over the standard Flutter codec, Dart ints that fit in 32 bits arrive as
                    // Int. A larger value or a missing key leaves termsVersion null.
                    val termsVersion = argumentsMap["config_version_code"] as? Int
                    val entryType = argumentsMap["api"] as? String

                    val application = getAppContext() as? DravoroBaseApplication
                    val activity = application?.currentActivity()
                    // Config loading needs a FragmentActivity. With no current activity, or
                    // another activity type, Dart gets null rather than an error.
                    if (activity is FragmentActivity) {
                        // A new view model is made on each call. The reply comes from onSuccess
                        // with the config serialized to a JSON string, or null when the config is
                        // null.
                        CashierConfigBiz.loadConfig(activity,
                            CasherViewModel(),
                            termsVersion,
                            entryType,
                            object : CashierConfigBiz.OnListener {
                                override fun onSuccess(config: Config?) {
                                    result.success(config?.toJson())
                                }
                            })
                    } else {
                        result.success(null)
                    }

                }
                // 通过货币代码获取货币图标
                "get_currency_symbol" -> {
                    // A null argument becomes an empty string before the lookup, and the currency
                    // service is fetched from the router on every call.
                    val arguments = call.arguments as String?
                    result.success(
                        KRouter.get().getService(
                            KCurrencyService::class.java,
                            "KCurrencyService"
                        )
                            .getCurrencyKeySymbol(arguments?:"")
                    )
                }
                // 获取PCI card token
                "get_pci_card_token" -> {
                    // Uses the same validation order and codes -1 to -3 as the Braintree branch;
                    // here the token check rejects only null.
                    val map = call.arguments as? Map<*, *>
                    if (map == null) {
                        result.error("-1", "argument should not be null", "")
                        return@setMethodCallHandler
                    }
                    val clientToken = map["client_token"] as? String
                    if (clientToken == null) {
                        result.error("-2", "client_token should not be blank", "")
                        return@setMethodCallHandler
                    }

                    val cardInfo = (map["card_info"] as? Map<*, *>)?.let {
                        it.toJson()?.fromJson<CardInfo>()
                    } ?: run {
                        result.error("-3", "card_info should not be null", "")
                        return@setMethodCallHandler
                    }

                    // Set business context for PCI token phase (Flutter PCI)
                    val config = TagOriginBusiness.HERTZ_PAYMENT
                    // Same token-and-restore pairing as the Braintree branch. All three callbacks
                    // below restore with this token and the saved value before replying.
                    val previousOriginBusiness = Any()
                    val previousValue = CashierDataCache.applyOriginBusiness(
                        owner = previousOriginBusiness,
                        value = config.type
                    )

                    // Start PCI token transaction
                    startCardTokenTransaction(config, "pci")

                    // 根据环境选择URL
                    val pciUrl = when {
                        // The checks run in order: the online endpoint when isOnlineApi holds,
                        // else the stage endpoint, else the remaining endpoint.
                        isOnlineApi() -> "https://payment-cardcenter.shop.example/api/v1/card/store"
                        isStageApi() -> "https://payment-cardcenter.stage.shop.example/api/v1/card/store"
                        else -> "https://pay-pci-fat.shoptest.example/api/v1/card/store"
                    }

                    // 构建请求参数
                    val params = CardTokenProvider.TokenRequestParams(
                        cardNumber = cardInfo.number,
                        cvv = cardInfo.cvv ?: "",
                        expMonth = cardInfo.expirationMonth,
                        expYear = cardInfo.expirationYear,
                        clientKey = clientToken,
                        tokenUrl = pciUrl,
                        cardType = cardInfo.cardType
                    )

                    // 调用PCI Token Provider
                    val provider = PciTokenProvider()
                    // There are three outcomes. onSuccess replies with a map keyed card_token,
                    // onError replies code -6 with the throwable's message, and onFailure passes
                    // the provider's own code and message through.
                    provider.getCardToken(params, object : CardTokenProvider.TokenCallback {
                        override fun onSuccess(tokenId: String) {
                            // Log card token success
                            finishCardTokenSuccess()

                            // Restore business context
                            CashierDataCache.restoreOriginBusiness(
                                owner = previousOriginBusiness,
                                prev = previousValue
                            )

                            result.success(mapOf("card_token" to tokenId))
                        }

                        override fun onError(throwable: Throwable) {
                            // Log card token failure
                            finishCardTokenError(
                                errorMessage = throwable.message,
                                errorCode = "-6"
                            )

                            // Restore business context
                            CashierDataCache.restoreOriginBusiness(
                                owner = previousOriginBusiness,
                                prev = previousValue
                            )

                            result.error("-6", throwable.message, "")
                        }

                        // The provider's error code is used both in the log and as the Dart error
                        // code, so callers can see codes other than -6 from this branch.
                        override fun onFailure(errorCode: String, errorMessage: String) {
                            // Log card token failure
                            finishCardTokenError(
                                errorMessage = errorMessage,
                                errorCode = errorCode
                            )

                            // Restore business context
                            CashierDataCache.restoreOriginBusiness(
                                owner = previousOriginBusiness,
                                prev = previousValue
                            )

                            result.error(errorCode, errorMessage, "")
                        }
                    })
                }

                // 日志
                "payment_monitoring_log_report_symbol" -> {
                    // Any exception while parsing or reporting is caught below and only logged.
                    // Both exits of this branch reply null to Dart.
                    try {
                        val argsAny = call.arguments
                        // 统一入口：兼容 String / Map
                        val root = when (argsAny) {
                            is String -> JSONObject(argsAny)
                            is Map<*, *> -> JSONObject(argsAny)
                            else -> null
                        }

                        // Arguments that are neither a string nor a map, null included, are logged
                        // by type name and answered with null. A string that is not valid JSON
                        // throws instead and reaches the catch.
                        if (root == null) {
                            LogUtil.e(
                                "log_cashier",
                                "payment_monitoring_log_report_symbol 参数类型不支持: ${argsAny?.javaClass?.simpleName}"
                            )
                            result.success(null)
                            return@setMethodCallHandler
                        }

                        // The Dravoro_payment key is required; if it is missing this throws, which
                        // the catch below logs.
                        val dravoroPayment = root.getJSONObject("Dravoro_payment")

                        // 1) req_data：可能是对象，也可能是字符串，也可能缺失
                        val reqDataAny: Any? = dravoroPayment.opt("req_data") // 缺失返回 null

                        // 2) message/api_name：不存在时给空字符串
                        val message = dravoroPayment.optString("message", "")
                        val apiName = dravoroPayment.optString("api_name", "")
                        // req_data is kept as text: a JSONObject becomes its JSON string, a string
                        // passes unchanged, and a missing key gives null.
                        val apiParam = reqDataAny?.toString()


                        // 不做映射：只要非空就原样输出
                        val originBusinessStr = (reqDataAny as? JSONObject)?.let {
                            // 尝试从req_data取origin_business字柄
                            val businessStr = it.optString("origin_business", "")
                            // origin_business is read only when req_data is a JSON object. A
                            // string req_data or an empty field leaves it null.
                            businessStr.takeIf { s -> s.isNotEmpty() }
                        }

                        // Every entry reported from this branch carries the file_name flutter.
                        val bean = LogPaymentMessageBean(
                            message = message,
                            api_name = apiName,
                            req_data = apiParam,
                            file_name = "flutter",
                            origin_business = originBusinessStr
                        )

                        // optString turns a numeric action into text, so action 2 and "2" both
                        // route to interfaceError. A missing or unknown action falls through to
                        // info.
                        val action = dravoroPayment.optString("action", "")
                        when (action) {
                            "1" -> pageError(bean)
                            "2" -> interfaceError(bean)
                            "3" -> dataError(bean)
                            "4" -> gatewaySdkError(bean)
                            else -> info(bean)
                        }
                    } catch (e: Exception) {
                        LogUtil.e(
                            "log_cashier",
                            "payment_monitoring_log_report_symbol 解析失败: $e"
                        )
                    }

                    result.success(null)
                }

                else -> {
                    // Unknown method names answer notImplemented, which Dart receives as a
                    // MissingPluginException.
                    result.notImplemented()
                }
            }
        }
    }
}
