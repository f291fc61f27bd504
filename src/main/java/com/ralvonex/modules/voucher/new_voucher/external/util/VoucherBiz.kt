/*
 * Static facade that forwards language checks, JSON parsing, UI refresh and localized string
 * lookup to a voucher service obtained through the router.
 */
package com.ralvonex.modules.voucher.new_voucher.external.util

import android.content.Context
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.voucher.new_voucher.external.IKLookVoucherService

object VoucherBiz {

    /**
     * The service is looked up on the first forwarding call, and that same instance is reused by
     * every later call.
     */
    private val serviceLazy = lazy { createService() }

    private fun createService(): IKLookVoucherService {
        return KRouter.get().getService(
            IKLookVoucherService::class.java,
            "IKLookVoucherService"
        )
    }

    fun getService() : IKLookVoucherService {
        return serviceLazy.value
    }

    fun isEnglish(language: String): Boolean {
        return getService().isEnglish(language)
    }

    fun <T> parseJson(json: String, classOfT: Class<T>) : T? = getService().parseJson(json, classOfT)

    fun updateUI(context: Context) {
        getService().updateUI(context)
    }

    fun getStringByLanguage(context: Context, languageSymbol: String, stringResId: Int) : String {
        return getService().getStringByLanguage(context, languageSymbol, stringResId)
    }
}
