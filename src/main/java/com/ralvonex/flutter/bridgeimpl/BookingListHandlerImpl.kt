/*
 * Implements Flutter's booking-list bridge by forwarding to native order, account, cart, currency
 * and language services. Refresh and user-info requests act on the constructor context. The
 * getters return strings read from ShoppingCartView, from KCurrencyService via KRouter, and from
 * BusinessDataCache.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.BookingListHandler
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity

class BookingListHandlerImpl(private val context: Context) : BookingListHandler {

    override fun refreshBookingInfo() {
        NewOrderDetailActivity.refreshOrderDetailAndList(context)
    }

    override fun updateUserInfo() {
        // User info is requested only when the context is the base application and its current
        // activity is a LifecycleOwner. Otherwise the call does nothing.
        val activity = context as? DravoroBaseApplication
        activity?.currentActivity()?.let {
            (it as? LifecycleOwner)?.let{ owner ->
                val service = KRouter.get().getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
                service.requestUserAccountInfo(owner)
            }
        }
    }

    override fun getShoppingCartCount(): String {
        // The count is converted to a string for the bridge.
        return ShoppingCartView.getShoppingCartCount().toString()
    }

    override fun getCurrencySymbol(currency: String): String {
        return KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getCurrencyKeySymbol(currency)
    }

    override fun getCurrencyDesc(currency: String): String {
        // The description is looked up in the current app language, so the same currency code can
        // yield different text in different languages.
        val langSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        return KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            .getCurrencyDescByLanguage(currency, langSymbol)
    }

    override fun getBackendTimeStamp(): String {
        return BusinessDataCache.getInstance().backendTimeStamp
    }
}
