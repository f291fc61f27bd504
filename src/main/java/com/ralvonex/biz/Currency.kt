/*
 * Cookie klk_currency holding the app currency key from the KCurrencyService that KRouter returns.
 */
package com.ralvonex.biz

import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService

class Currency : Cookie(
    key = "klk_currency",
    value = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()
)
