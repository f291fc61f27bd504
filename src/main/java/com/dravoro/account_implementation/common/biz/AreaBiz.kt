/*
 * Decides whether the user counts as being in mainland China. It returns true if the app language
 * is zh_CN, else if the app currency is CNY, else if the device's original locale maps to zh_CN.
 * Otherwise it returns false, and checks stop at the first match.
 */
package com.dravoro.account_implementation.common.biz

import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.multilanguage.external.util.LanguageUtils

object AreaBiz {
  @JvmStatic
  fun isCN(): Boolean {
    LanguageUtils.languageService().getCurrentLanguageSymbol().let {
      if ("zh_CN" == it) {
        return true
      }
    }

    KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey().let {
      if ("CNY" == it) {
        return true
      }
    }

    val locale = LanguageUtils.getLanguageSymbolByLocale(originalLocale)
    if ("zh_CN" == locale) return true

    return false
  }
}
