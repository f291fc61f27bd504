/*
 * Loads the cashier configuration and answers card-number questions from it. Loading uses a cached
 * JSON file in app storage and falls back to the bundled pay_config resource plus a network
 * request when the file is missing or its version differs from the requested one. matchCardType
 * returns the first rule whose prefix or numeric range fits the number, and validateIssuerBin
 * checks the number's length against that rule. The two supported-card checks read supportedCards,
 * which callers assign themselves.
 */
package com.dravoro.cashier_implementation.common.biz

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.kcardform.CardType
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.Config
import com.dravoro.cashier_implementation.model.bean.ConfigResultBean
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import java.io.File
import kotlin.math.min

/**
收银台配置：加载并缓存配置参数与支持的卡信息；
集中处理卡号匹配与校验逻辑；
 */
object CashierConfigBiz {

    private val TAG : String = "CashierConfigBiz"
    var config : Config? = null
        private set
    var supportedCards: CheckoutResultBean.SupportedCardsBean? = null
    /**
     * CardType instances keyed by rule type, so repeated matches return the same object; every
     * loadConfig call empties it.
     */
    private var mCardTypeMap: MutableMap<String, CardType> = mutableMapOf()

    interface OnListener {
        fun onSuccess(config: Config?)
    }

    /**
     * The bundled resource is read only when nothing is loaded yet, so config is usable while the
     * request runs. The listener fires only on a successful response and is never called on
     * failure.
     */
    private fun fetchConfig(activity: FragmentActivity, model: CasherViewModel, api: String?, file:File, listener: OnListener?){
        LogUtil.d("log_cashier", "fetchConfig()")
        if (config == null) {
            try {
                val inputStream = activity.resources.openRawResource(R.raw.pay_config)
                config = inputStream.reader().use { Gson().fromJson(it, Config::class.java) }
                LogUtil.d("log_cashier", "fetchConfig(): load raw json")
            } catch (e: Exception) {
                LogUtil.e("log_cashier", "fetchConfig(): load raw json exception: $e")
            }
        }
        // The activity is the lifecycle owner, so the result is delivered only while it is active.
        // A failed file write is logged and the listener is still notified.
        model.getCreditcardConfig(api).observe(activity){
            if (it.isSuccess) {
                config = (it.data as ConfigResultBean).result
                LogUtil.d("log_cashier", "fetchConfig(): success, config = $config")
                try {
                    val json = Gson().toJson(config)
                    file.writeText(json)
                    LogUtil.d("log_cashier", "fetchConfig(): config is saved")
                } catch (e: Exception) {
                    LogUtil.e("log_cashier", "fetchConfig(): write json exception: $e")
                }
                listener?.onSuccess(config)
            }
        }
    }

    fun loadConfig(activity: FragmentActivity, viewModel: CasherViewModel, version: Int? = 0, api: String? = "", listener: OnListener? = null){
        LogUtil.d("log_cashier", "loadConfig: latest version = $version")

        // 清空卡片类型缓存 Map
        mCardTypeMap.clear()

        // 根据页面 URL 选择配置文件名
        val configFilePath = if (viewModel.pageUrl == "dravoro-native://payment/zero_bind_card") {
            // 如果页面 URL 是零绑定卡，则使用 payment_config.json
            "payment_config.json"
        } else {
            // 默认情况下使用 cashier_config.json
            "cashier_config.json"
        }

        // 获取 configFile 的引用
        val configFile = File(activity.filesDir, configFilePath)

        // 输出文件名并检查文件是否存在
        LogUtil.d("log_cashier", "fetchConfig(): load file json name:${configFile.name}")
        val isExists = configFile.exists()
        LogUtil.d("log_cashier", "loadConfig: is config exists = $isExists")
        if (!isExists) {
            fetchConfig(activity, viewModel, api, configFile, listener)
            return
        }
        try {
            this.config = configFile.reader().use { Gson().fromJson(it, Config::class.java) }
            LogUtil.d("log_cashier", "loadConfig: local config version = ${this.config?.version}")
        } catch (_:Exception) {
            this.config = null
        }
        // A missing or unparsable file leaves config null, so any non-null version forces a fetch.
        // For example, a local version 3 with a requested 4 triggers a refetch, while a requested
        // 4 reuses the file.
        if (this.config?.version != version) {
            fetchConfig(activity, viewModel, api, configFile, listener)
        } else {
            listener?.onSuccess(this.config)
        }
    }

    /**
     * 根据银行卡号匹配对应的卡类型
     */
    fun matchCardType(number: String): CardType {
        if (number.isEmpty())
            return CardType.UNKNOWN
        config?.card_type_rules?.firstOrNull { now ->
            now.pattern?.any {
                if (it.contains('-')) {
                    val list = it.split('-')
                    val bins = list[0].length
                    // A range such as 2221-2720 compares the number's first four digits (the lower
                    // bound's length) numerically, so 2300 matches. A number shorter than the
                    // bound skips that pattern.
                    number.length >= bins && (list[0].toLong()..list[1].toLong()).contains(number.substring(0,bins).toLong())
                } else {
                    number.startsWith(it)
                }
            } == true
        }?.let {
            // 使用 mCardTypeMap 来缓存 CardType 实例
            return mCardTypeMap.getOrPut(it.type) { CardType(it) }
        }
        return CardType.UNKNOWN
    }

    /**
     * 根据卡类型的 issuerBinLengths 校验卡号长度
     */
    fun validateIssuerBin(number: String? = null, type: String? = null): Boolean {
        if (number.isNullOrEmpty())
            return false
        // With a null type, the number's matched type is used. If no rule matches, the fallback is
        // an empty list, so the result is false.
        return config?.card_type_rules?.firstOrNull {
            TextUtils.equals(it.type, type ?: matchCardType(number).type)
        }?.issuerBinLengths?.contains(number.length) ?: emptyList<Int>().contains(number.length)
    }

    //卡类型出现在 types 中返回 false，否则返回 true
    fun validateSupportedCards(number: String): Boolean {
        val cardType = matchCardType(number)
        // This also returns false when supportedCards or its types list is unset.
        val bean = supportedCards ?: return false
        val types = bean.types ?: return false
        return !types.any { it.type == cardType.type }
    }

    fun validateSupportedPrefix(number: String): Boolean {
        if(number.isEmpty())
            return true
        return supportedCards?.prefix?.any {
            // Each prefix is cut to the typed length, so partial input passes while it could still
            // become that prefix: with prefix 4123, input 41 passes and 42 fails. A null prefix
            // list passes, but an empty list fails.
            number.startsWith(it.subSequence(0, min(number.length, it.length)))
        } ?: true
    }

}
