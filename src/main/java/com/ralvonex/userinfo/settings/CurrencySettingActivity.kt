/*
 * Lets the user choose the app currency from a list of recommended currencies followed by the
 * others. bindCurrencyModels builds the Epoxy rows, marks the current app currency as selected and
 * attaches tracking data. It runs in initView and again when a residence update event carries
 * update info. A row click goes to selectCurrency, which applies the change through
 * changeCurrency, returns the key as the activity result and closes the screen. changeCurrency
 * stores the key, sends a local "action_refresh" broadcast, records the key in Galileo and posts
 * it to the account API for logged-in users.
 */
package com.ralvonex.userinfo.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.paris.utils.setPaddingTop
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.account.residence.event.UpdateResidenceSuccessEvent
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.currency.external.bean.CurrencyEntity
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.databinding.ActivityCurrencySettingBinding
import com.ralvonex.net.HMApi
import com.ralvonex.net.DravoroHttpUtils
import com.ralvonex.userinfo.settings.epoxy_model.CurrencySubTitleModel_
import com.ralvonex.userinfo.settings.epoxy_model.SettingItemModel_
import com.ralvonex.view.dialog.DialogManagerHelper
import com.lidroid.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@GalileoPage(spm = "CurrencySelection")
@KTrackerPage(name = "CurrencySelection")
@KPageRouter(pageUrl = ["dravoro-native://settings/currency"])
class CurrencySettingActivity : AbsBusinessActivity() {
    val recyclerView: EpoxyRecyclerView
        get() = binding.recyclerView

    lateinit var binding: ActivityCurrencySettingBinding
    /**
     * selectCurrency sets this to false, so refresh() stops delegating to the base class once a
     * currency has been chosen.
     */
    var refreshEnabled = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = ActivityCurrencySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so the subscriber below only receives
        // events while the activity exists.
        EventBus.getDefault().register(this)
        bindCurrencyModels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        if(refreshEnabled) {
            super.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLanguageSettingPage(event: UpdateResidenceSuccessEvent) {
        // Events without residence info are ignored; otherwise the whole currency list is rebuilt,
        // including the selected mark.
        if (event.mResidenceUpdateInfo != null) {
            bindCurrencyModels()
        }
    }

    fun selectCurrency(currencyKey: String?) {
        // A null key does nothing at all: no change, no result, and the activity stays open.
        currencyKey ?: return
        // The currency is applied before the result is set and before the activity finishes, so
        // the caller reads the new key only after the change is made.
        changeCurrency(this@CurrencySettingActivity, currencyKey)
        refreshEnabled = false
        val result = Intent()
        result.putExtra(EXTRA_CHOSEN_CURRENCY_KEY, currencyKey)
        setResult(Activity.RESULT_OK, result)
        // Starts SpecialTermsService with the current login state.
        SpecialTermsService.start(
            KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()
        )
        finish()
    }

    private fun bindCurrencyModels() {
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        val currencyList = DialogManagerHelper.getCurrencyAdapterList()
            .filterNot { currencyService.isCurrencyNeededToMap(it.currencyKey) }
        val appCurrencyKey = currencyService.getAppCurrencyKey()
        val languageCode = LanguageUtils.languageService().getCurrentLanguageSymbol()
        // For example, 3 recommended and 5 other currencies give recommendTotal 3 and otherTotal
        // 5, which are used as the tracking totals of each group.
        val recommendTotal = currencyList.count { it.isRecommend }
        val otherTotal = currencyList.size - recommendTotal
        var recommendIndex = 0
        var otherIndex = 0

        recyclerView.withModels {
            CurrencySubTitleModel_()
                .id("currency_sub_title_1")
                .content(resources.getText(R.string.setting_suggest_currency).toString())
                .addTo(this)
            // Clears the list's top padding each time the models are built.
            recyclerView.setPaddingTop(0)

            var previous: CurrencyEntity? = null
            for (currency in currencyList) {
                // The "other" subtitle is added at the first switch from a recommended to a
                // non-recommended currency, so recommended entries are expected first. For
                // example, R, R, O, O puts it before the third row. If no currency is recommended,
                // this subtitle never appears and only the suggested-currency heading is shown.
                if (previous?.isRecommend == true && !currency.isRecommend) {
                    CurrencySubTitleModel_()
                        .id("currency_sub_title_2")
                        .content(resources.getText(R.string.setting_other_currency).toString())
                        .addTo(this)
                }

                val currentIndex: Int
                val currentTotal: Int
                // Indices count within each group. In the 3 and 5 example, the second recommended
                // row gets index 1 of 3 and the first other row gets index 0 of 5.
                if (currency.isRecommend) {
                    currentIndex = recommendIndex
                    recommendIndex++
                    currentTotal = recommendTotal
                } else {
                    currentIndex = otherIndex
                    otherIndex++
                    currentTotal = otherTotal
                }

                // The currency key serves as the model id. An empty description is passed as null,
                // and exposure tracking is turned on only for recommended rows.
                SettingItemModel_()
                    .id(currency.currencyKey)
                    .content(currency.currencyName)
                    .subContent(currencyService.getRenderCurrencyDescByLanguage(currency.currencyKey, languageCode).ifEmpty { null })
                    .selected(currency.currencyKey == appCurrencyKey)
                    .highlightWhenSelected(true)
                    .showDivider(false)
                    .trackingSpm(if (currency.isRecommend) "PopularCurrency_LIST" else "MoreCurrency_LIST")
                    .trackingExtra(mapOf("currency_type" to (currency.currencyKey ?: "")))
                    .trackingIndex(currentIndex)
                    .trackingTotal(currentTotal)
                    .galileoCurrencyType(currency.currencyKey ?: "")
                    .trackingExposureEnabled(currency.isRecommend)
                    .clickListener { _ -> onCurrencyClicked(currency, currencyList) }
                    .addTo(this)
                previous = currency
            }
        }
    }

    private fun onCurrencyClicked(clickedCurrency: CurrencyEntity, currencyList: List<CurrencyEntity>) {
        // Looks up the first list entry with the clicked key; if there is no match, nothing
        // happens.
        currencyList.firstOrNull { it.currencyKey == clickedCurrency.currencyKey }?.let { currency ->
            selectCurrency(currency.currencyKey)
        }
    }

    companion object {
        /**
         * Key of the result extra that holds the chosen currency key.
         */
        const val EXTRA_CHOSEN_CURRENCY_KEY = "com.ralvonex.extra.chosen_currency_key"

        /**
         * Kept in the companion object so other callers can switch the currency without this
         * screen. LocalBroadcastManager delivers the refresh broadcast only to receivers inside
         * this app.
         */
        fun changeCurrency(context: Context, currencyKey: String) {
            val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            currencyService.setAppCurrencyKey(currencyKey)
            // 通知界面在货币切换后刷新
            val intentBatch = Intent("action_refresh")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentBatch)
            Galileo.set("currency", currencyKey)
            val isLogin = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()
            // Guests only change the currency locally; for logged-in users the key is also sent to
            // the server through DravoroHttpUtils.post.
            if (isLogin) {
                val params = RequestParams()
                params.addBodyParameter("currency", currencyKey)
                DravoroHttpUtils.post(HMApi.accountChangeCurrency(), params)
            }
        }
    }
}
