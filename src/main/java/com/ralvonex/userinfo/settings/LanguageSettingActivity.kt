/*
 * Shows a language picker built from the language service's list, minus filtered nodes and the
 * "tr_TR" entry. When the text-region country yields suggested languages, the list splits into a
 * suggested section and a more section; otherwise one full list is shown. Tapping a language with
 * no sub-languages goes straight to chooseLanguage, which applies the choice through
 * changeLanguage, returns the symbol with RESULT_OK and finishes. A language with sub-languages
 * first opens SubLanguageBottomSheetDialogFragment, which sends its pick back to chooseLanguage.
 * The list is rebuilt on residence-update events from EventBus, which is registered in initView
 * and unregistered in onDestroy.
 */
package com.ralvonex.userinfo.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.account.residence.event.UpdateResidenceSuccessEvent
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.text_region.TextRegionBiz
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.router.KRouter
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.page_tracker.GalileoPage
import com.ralvonex.grayscale.GrayscaleWorker
import com.dravoro.multilanguage.external.bean.LanguageBean
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.databinding.ActivityLanguageSettingBinding
import com.ralvonex.net.HMApi
import com.ralvonex.net.DravoroHttpUtils
import com.ralvonex.userinfo.settings.epoxy_model.CurrencySubTitleModel_
import com.ralvonex.userinfo.settings.epoxy_model.SettingItemModel_
import com.lidroid.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@GalileoPage(spm = "LanguageSelection")
@KPageRouter(pageUrl = ["dravoro-native://settings/language"])
@KTrackerPage(name = "LanguageSelection")
class LanguageSettingActivity : AbsBusinessActivity() {
    private lateinit var binding: ActivityLanguageSettingBinding

    /**
     * Set to false by chooseLanguage, after which refresh() no longer reaches the base
     * implementation while the activity is finishing.
     */
    private var refreshEnabled = true

    private val recyclerView: EpoxyRecyclerView
        get() = binding.recyclerView

    companion object {
        /**
         * Key of the chosen symbol in the result Intent that chooseLanguage passes to setResult.
         */
        const val EXTRA_CHOSEN_LANGUAGE_SYMBOL = "com.ralvonex.extra.chosen_language_symbol"

        @JvmStatic
        fun changeLanguage(context: Context, languageSymbol: String) {
            val accountService =
                KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
            val languageService = LanguageUtils.languageService()

            // GrayscaleWorker is enqueued and "action_refresh" is broadcast only when
            // setCurrentLanguageSymbol returns true.
            if (languageService.setCurrentLanguageSymbol(languageSymbol)) {
                val request = OneTimeWorkRequest.Builder(GrayscaleWorker::class.java).build()
                WorkManager.getInstance().enqueue(request)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("action_refresh"))
            }
            // Runs whether or not the stored symbol was accepted above.
            Galileo.set("language", languageSymbol)

            SpecialTermsService.start(accountService.isLoggedIn())
            // Only a logged-in account posts the new symbol to the server; the post's result is
            // not read here.
            if (KRouter.get()
                    .getService(
                        IAccountService::class.java,
                        "AccountServiceImpl"
                    ).isLoggedIn()
            ) {
                val params = RequestParams()
                params.addBodyParameter("language", languageSymbol)
                DravoroHttpUtils.post(HMApi.accountChangeLanguage(), params)
            }
        }

        /**
         * Adds one SettingItemModel_ per bean. Each id joins the section prefix with the symbol,
         * or with the name when the symbol is null, so a bean shown in two sections gets two
         * distinct ids. A parent row shows as selected when the current symbol matches the parent
         * or any of its direct sub-languages. Index and total are counted within this section
         * only.
         */
        private fun EpoxyController.addLanguageModels(
            currentLanguageSymbol: String?,
            activity: LanguageSettingActivity,
            languages: List<LanguageBean>,
            idPrefix: String,
            spm: String,
            trackExposure: Boolean,
        ) {
            languages.forEachIndexed { index, bean ->
                SettingItemModel_()
                    .id("${idPrefix}_${bean.languageSymbol ?: bean.languageName}")
                    .content(bean.getDisplayLabelName() ?: "")
                    .selected(
                        bean.languageSymbol == currentLanguageSymbol ||
                                bean.subLanguages?.any { it.languageSymbol == currentLanguageSymbol } == true
                    )
                    .highlightWhenSelected(true)
                    .showDivider(false)
                    .trackingSpm(spm)
                    .trackingExtra(mapOf("language_type" to (bean.languageSymbol ?: "")))
                    .trackingIndex(index)
                    .trackingTotal(languages.size)
                    .galileoLanguageType(bean.languageSymbol ?: "")
                    .trackingExposureEnabled(trackExposure)
                    .clickListener { _ ->
                        onLanguageItemClicked(activity, bean, currentLanguageSymbol)
                    }
                    .addTo(this)
            }
        }

        /**
         * A bean without sub-languages is chosen at once; chooseLanguage ignores a null symbol.
         * Otherwise the whole bean goes into the sheet's arguments and the sheet lists its
         * sub-languages.
         */
        private fun onLanguageItemClicked(
            activity: LanguageSettingActivity,
            bean: LanguageBean,
            currentLanguageSymbol: String?
        ) {
            val subLanguages = bean.subLanguages
            if (subLanguages.isNullOrEmpty()) {
                activity.chooseLanguage(bean.languageSymbol)
                return
            }
            val subLanguageBottomSheetDialogFragment =
                SubLanguageBottomSheetDialogFragment()
            subLanguageBottomSheetDialogFragment.arguments = bundleOf(
                SubLanguageBottomSheetDialogFragment.KEY_SUB_LANGUAGES to bean,
                SubLanguageBottomSheetDialogFragment.KEY_CURRENT_LANGUAGE_SYMBOL to currentLanguageSymbol
            )
            // The sheet calls dismiss() before invoking this callback, and the choice is then
            // posted to run 100 ms later.
            subLanguageBottomSheetDialogFragment.languageChoose = {
                activity.postDelayed({
                    activity.chooseLanguage(it)
                }, 100)
            }

            subLanguageBottomSheetDialogFragment.show(activity.supportFragmentManager, "")
        }

        // 递归过滤掉既没有语言标识也没有子语言的节点
        private fun filterLanguages(languages: List<LanguageBean>): List<LanguageBean> {
            // Children are filtered before the parent is tested, so emptiness is judged after
            // pruning. Example: a parent with a null symbol whose only sub-language has no symbol
            // and no children ends up with an empty sub-list and is dropped as well.
            return languages
                .map { bean ->
                    if (bean.subLanguages.isNullOrEmpty()) bean
                    else bean.copy(subLanguages = bean.subLanguages?.let { filterLanguages(it) })
                }
                .filter { !it.languageSymbol.isNullOrEmpty() || !it.subLanguages.isNullOrEmpty() }
        }

        /**
         * popularIds receives beans (displaySuggested), not symbols; only its emptiness is
         * checked. displayPopular holds the same beans as displayMore with the current language
         * moved first.
         */
        private fun EpoxyController.addLanguageSections(
            popularIds: List<LanguageBean>,
            displayAll: List<LanguageBean>,
            displaySuggested: List<LanguageBean>,
            displayMore: List<LanguageBean>,
            displayPopular: List<LanguageBean>,
            currentLanguageSymbol: String?,
            activity: LanguageSettingActivity,
        ) {
            // With no suggestions, one "all" section is shown under the SelectLanguage_LIST spm,
            // with exposure tracking off.
            if (popularIds.isEmpty()) {
                addLanguageModels(
                    currentLanguageSymbol,
                    activity,
                    displayAll,
                    "all",
                    "SelectLanguage_LIST",
                    false
                )
            } else {
                CurrencySubTitleModel_()
                    .id("language_sub_title_suggested")
                    .content(activity.resources.getText(R.string._237162).toString())
                    .addTo(this)
                // Only the suggested section turns exposure tracking on.
                addLanguageModels(
                    currentLanguageSymbol,
                    activity,
                    displaySuggested,
                    "suggested",
                    "SuggestLanguage_LIST",
                    true
                )

                // This checks displayMore but builds rows from displayPopular. Both lists hold the
                // same beans, so the outcome is the same.
                if (displayMore.isNotEmpty()) {
                    CurrencySubTitleModel_()
                        .id("language_sub_title_more")
                        .content(
                            activity.resources.getText(R.string._237163)
                                .toString()
                        )
                        .addTo(this)
                    addLanguageModels(
                        currentLanguageSymbol,
                        activity,
                        displayPopular,
                        "more",
                        "MoreLanguage_LIST",
                        false
                    )
                }
            }
        }
    }

    // 初始化页面，构建语言列表
    private fun buildLanguageList() {
        // 需要在APP中过滤掉的土耳其语言id
        val filterLanguageIds = listOf<String>("tr_TR")

        //获取所有支持的语言，对部分语言节点进行过滤
        val allLanguages =
            filterLanguages(LanguageUtils.languageService().getLanguagesFilterDisabled(this))
        // Matches only top-level symbols, so a "tr_TR" nested as a sub-language is still shown.
        val displayAll = allLanguages.filter {
            !filterLanguageIds.contains(it.languageSymbol)
        }

        //获取当前选中的语种
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        // Country code used below to look up suggested language symbols; a null result from
        // getSuggestedLanguages becomes an empty list.
        val textRegionCountryCode = TextRegionBiz.getTextRegionCountryCode()

        //根据 textRegionCountryCode 拿到推荐语言
        //根据过滤条件对语言节点进行过滤
        val popularIds: List<String> = LanguageUtils.languageService()
            .getSuggestedLanguages(textRegionCountryCode)
            ?.filter {
                !filterLanguageIds.contains(it)
            } ?: emptyList()

        //把对应的语言从列表拿出来
        val popularIdsWithoutDuplicate = mutableSetOf<LanguageBean>()
        val displaySuggested = mutableListOf<LanguageBean>()
        // For each suggested symbol in order, takes the first top-level bean whose own symbol or
        // any sub-language symbol matches it. Symbols with no match add nothing.
        popularIds
            .forEach { popularBean ->
                displayAll.find {
                    it.languageSymbol == popularBean
                            || it.subLanguages?.any { it.languageSymbol == popularBean } == true
                }?.takeIf {
                    // Keeps each bean once. Example: if both "zh_CN" and "zh_TW" are sub-languages
                    // of one parent, that parent is added only for the first of them.
                    if (popularIdsWithoutDuplicate.contains(it)) {
                        false
                    } else {
                        popularIdsWithoutDuplicate.add(it)
                        true
                    }
                }?.let { displaySuggested += it }
            }

        //将包含语种的完整列表中，过滤掉推荐语种
        // displayMore List
        val displayMore = displayAll
            .filter { allLanguagesBean ->
                allLanguagesBean !in popularIdsWithoutDuplicate
            }

        //处理currentLanguageSymbol语言优先级最前

        // 匹配当前语种置顶后全列表
        val displayAlwaysCurrentSymbolWUpForCompleteList =
            moveCurrentLanguageToFront(displayAll, currentLanguageSymbol)

        // 匹配当前语种置顶后，推荐语言列表
        val displayAlwaysCurrentSymbolWUpForSuggested =
            moveCurrentLanguageToFront(displaySuggested, currentLanguageSymbol)

        // 匹配当前语种置顶后，更多语言列表
        val displayAlwaysCurrentSymbolWUpForMoreList =
            moveCurrentLanguageToFront(displayMore, currentLanguageSymbol)

        // withModels replaces the models, so calling buildLanguageList again after a residence
        // update rebuilds the whole list.
        recyclerView
            .withModels {
                addLanguageSections(
                    popularIds = displaySuggested,
                    displayAll = displayAlwaysCurrentSymbolWUpForCompleteList,
                    displaySuggested = displayAlwaysCurrentSymbolWUpForSuggested,
                    displayMore = displayMore,
                    displayPopular = displayAlwaysCurrentSymbolWUpForMoreList,
                    currentLanguageSymbol = currentLanguageSymbol,
                    activity = this@LanguageSettingActivity,
                )
            }
    }

    /**
     * Returns a copy only when a move is needed. If the match is already at index 0, or nothing
     * matches (-1), the input list is returned as is. Example: [en, fr, de] with current "de"
     * gives [de, en, fr]. A parent whose sub-language matches counts as the current language.
     */
    private fun moveCurrentLanguageToFront(
        displayList: List<LanguageBean>,
        currentLanguageSymbol: String?,
    ): List<LanguageBean> {
        val indexOfCurrentLanguage =
            displayList.indexOfFirst {
                it.languageSymbol == currentLanguageSymbol ||
                        it.subLanguages?.any { subLanguage -> subLanguage.languageSymbol == currentLanguageSymbol } == true
            }
        if (indexOfCurrentLanguage > 0) {
            return displayList
                .toMutableList()
                .also {
                    // removeAt shifts the later items left, and add(0, …) puts the removed bean
                    // first; the other items keep their relative order.
                    it.add(0, it.removeAt(indexOfCurrentLanguage))
                }
        }
        return displayList
    }

    internal fun chooseLanguage(languageSymbol: String?) {
        // A null symbol does nothing, so the activity stays open with no result set.
        languageSymbol ?: return
        changeLanguage(this, languageSymbol)
        // Disabled after changeLanguage and before finish, so any refresh() arriving from here on
        // is ignored.
        refreshEnabled = false
        val intent = Intent()
        intent.putExtra(EXTRA_CHOSEN_LANGUAGE_SYMBOL, languageSymbol)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = ActivityLanguageSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the list is built, so a residence event arriving after this point
        // triggers a rebuild.
        EventBus.getDefault().register(this)
        buildLanguageList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        if (refreshEnabled) {
            super.refresh()
        }
    }

    // 居住地更新成功后，重新加载语言列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLanguageSettingPage(event: UpdateResidenceSuccessEvent) {
        // Events without update info are ignored.
        if (event.mResidenceUpdateInfo != null) {
            buildLanguageList()
        }
    }

    /**
     * Lists the sub-languages of one parent bean and passes a tap either to languageChoose or,
     * when that is null, to the host LanguageSettingActivity.
     */
    class SubLanguageBottomSheetDialogFragment : BottomSheetDialogFragment() {
        lateinit var recyclerView: EpoxyRecyclerView
        lateinit var languageBeans: List<LanguageBean>
        /**
         * Set by onLanguageItemClicked only. It is not stored in the arguments, so it is null
         * after the fragment is recreated.
         */
        var languageChoose: ((selectedLanguageSymbol: String?) -> Unit)? = null
        lateinit var currentLanguageSymbol: String

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Reads the serialized parent bean from the arguments and keeps only its
            // sub-languages. A missing bean, a bean of another type or null sub-languages all give
            // an empty list and therefore an empty sheet.
            languageBeans =
                (arguments?.getSerializable(KEY_SUB_LANGUAGES) as? LanguageBean)?.subLanguages
                    ?: ArrayList()
            // Defaults to an empty string when the argument is absent.
            currentLanguageSymbol = arguments?.getString(KEY_CURRENT_LANGUAGE_SYMBOL) ?: ""
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // With no context no view is returned; onViewCreated is then not called and
            // recyclerView stays uninitialised.
            val context = context ?: return null
            return EpoxyRecyclerView(context)
                .also {
                    it.id = R.id.recycler_view
                    recyclerView = it
                }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Unlike the parent list, these rows use the plain languageName, use the symbol alone
            // as the id, and show selection only on an exact symbol match.
            recyclerView.withModels {
                for (bean in languageBeans) {
                    SettingItemModel_()
                        .id(bean.languageSymbol)
                        .content(bean.languageName ?: "")
                        .selected(bean.languageSymbol == currentLanguageSymbol)
                        .highlightWhenSelected(true)
                        .showDivider(false)
                        .clickListener { _ ->
                            val hostActivity = activity as? LanguageSettingActivity
                            // The sheet is dismissed before the choice is passed on, in both
                            // branches.
                            dismiss()
                            val choose = languageChoose
                            if (choose != null) {
                                choose.invoke(bean.languageSymbol)
                            } else {
                                // After recreation the callback is gone, so the host activity applies the choice.
                                hostActivity?.postDelayed({
                                    hostActivity.chooseLanguage(bean.languageSymbol)
                                }, 100)
                            }
                        }
                        .addTo(this)
                }
            }
        }

        companion object {
            /**
             * Argument keys shared by onLanguageItemClicked, which writes them, and onCreate,
             * which reads them.
             */
            const val KEY_SUB_LANGUAGES = "key_sub_languages"
            const val KEY_CURRENT_LANGUAGE_SYMBOL = "key_current_language_symbol"
        }
    }
}
