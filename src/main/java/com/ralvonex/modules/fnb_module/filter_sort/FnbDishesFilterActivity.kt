/*
 * Shows a bottom-sheet page where the user picks dish categories from a two-level list and sees
 * how many results the choice gives, then hands the chosen category ids back to the page that
 * opened it. Start parameters are parsed lazily from the router intent with Gson. initData either
 * closes the page or sends the first query to the presenter. The presenter answers through
 * showOptionResults, which builds the category tree and the preselection only on the first load.
 * Later selection changes re-query with updated category_ids. A tap on the result view returns the
 * data either by a Flutter pop or by setResult, then finishes.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.databinding.FragmentFnbFilterBinding
import com.ralvonex.modules.fnb_module.filter_sort.FilterPageClickType.FAST_UNSELECT_CLICK
import com.ralvonex.modules.fnb_module.filter_sort.FilterPageClickType.RESET_CLICK
import com.ralvonex.modules.fnb_module.filter_sort.FilterPageClickType.SELECT_CLICK
import com.ralvonex.modules.fnb_module.filter_sort.FilterPageClickType.TAB_CLICK
import com.ralvonex.modules.fnb_module.filter_sort.FilterPageClickType.UNSELECT_CLICK
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.presenter.FnbFilterPresenter
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterDataTransition
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.view.LoadResultStatusView

/**
 * The router opens this page for this URL, and its start parameters are read back with
 * getPageStartParams in createStartParams.
 */
@KPageRouter(pageUrl = ["dravoro-native://fnb/category_option"])
class FnbDishesFilterActivity : BaseAnimBottomToUpActivity(), FnbFilterContract.IView {

    /**
     * Assigned in initView, and every later use reads it, so nothing may touch it before that.
     */
    private lateinit var binding: FragmentFnbFilterBinding
    /**
     * The query last sent to the presenter; each selection change replaces it with a copy carrying
     * new category_ids.
     */
    private var queryParams: FnbActivityCardListParamsBean? = null
    /**
     * Tracking labels of the currently selected dish categories, rebuilt after each selection
     * change and returned to the caller on the result click.
     */
    private var selectedCategories: MutableList<String>? = null
    /**
     * Last non-null result from the presenter; while it is still null, a reload is sent as a first
     * load so the tree gets built.
     */
    private var result: FnbVerticalOptionPageBean.Result? = null

    /**
     * Lazy, so the intent is parsed only on first access and then cached for the life of the
     * activity.
     */
    private val startParamsLazy = lazy { createStartParams() }
    private val presenterLazy = lazy { createPresenter() }

    /**
     * The tab type is ignored; a tab change only records a tracking event.
     */
    private fun handleTabChange(type: String, clickType: FilterPageClickType) {
        trackClick(clickType)
    }

    /**
     * Groups the selection by filter type in insertion order and rebuilds the selection labels. It
     * then re-queries with the dishes ids joined by commas, e.g. two dish entries with entityValue
     * 3 and 7 give category_ids "3,7".
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleSelectChange(
        selectList: List<Pair<String, IFilterEntity>>,
        pair: Pair<String, IFilterEntity>?,
        clickType: FilterPageClickType
    ) {
        val tempMap = linkedMapOf<String, MutableList<IFilterEntity>>()
        selectList.forEach { item ->
            tempMap.getOrPut(item.first) { mutableListOf() }.add(item.second)
        }

        // The safe cast turns any entity that is not a Category into null before it reaches
        // getOptionCuisineSelected.
        selectedCategories = tempMap[FnbFilterType.DISHES.type]
            ?.map { it as? FnbVerticalOptionPageBean.Result.Category }
            ?.map { FnbFilterUtils.getOptionCuisineSelected(it) }?.toMutableList()

        // With no dishes selected, category_ids becomes null. When queryParams is null, no query
        // is sent. The false flag keeps showOptionResults from rebuilding the tree.
        queryParams?.copy(
            category_ids = tempMap[FnbFilterType.DISHES.type]?.joinToString(",") { it.entityValue }
        )?.let {
            queryParams = it
            presenter.queryOption(startParams?.queryUrl, it, false)
        }

        // A reset is tracked regardless of the pair. Other clicks are tracked only when the
        // clicked entity is a Category, with its label passed along.
        when (clickType) {
            RESET_CLICK -> trackClick(clickType)
            else -> {
                if (pair?.second is FnbVerticalOptionPageBean.Result.Category) {
                    trackClick(clickType, FnbFilterUtils.getOptionCuisineSelected(pair?.second as FnbVerticalOptionPageBean.Result.Category))
                }
            }
        }
    }

    /**
     * Maps each click type to one GTM event under the vertical page name; any other type records
     * nothing.
     */
    private fun trackClick(clickType: FilterPageClickType, optionSelected: String? = null) {
        when (clickType) {
            RESET_CLICK -> {
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_RESET_CLICK)
            }

            SELECT_CLICK -> {
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_SELECT_CLICK)
            }

            UNSELECT_CLICK -> {
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_UNSELECT_CLICK)
            }

            FAST_UNSELECT_CLICK -> {
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_FASTUNSELECT_CLICK)
            }

            TAB_CLICK -> {
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_SUBTYPE_CLICK)
            }

            else -> {}
        }
    }

    /**
     * Wires the filter view callbacks and the result view listener; needs binding, so it must run
     * after initView.
     */
    override fun bindEvent() {
        binding.fnbFilterView.onChangeTabCallback = ::handleTabChange
        binding.fnbFilterView.onChangeSelectCallback = ::handleSelectChange
        binding.filterResultTv.setOnResultListener(object : LoadResultStatusView.OnResultListener {
            override fun onReloadClick() {
                // Re-sends the current query, marking it as a first load only if no result has
                // arrived yet.
                queryParams?.let {
                    presenter.queryOption(startParams?.queryUrl, it, result == null)
                }
            }

            override fun onResultClick() {
                result?.let { result ->
                    val startParams = this@FnbDishesFilterActivity.startParams
                    // isFromFlutter is set when the start params held a non-empty event name. Such
                    // callers get the ids as a string (empty if absent) and the labels as JSON.
                    if (startParams != null && startParams.isFromFlutter) {
                        Cable.get().flutterPopExecutor().popFlutter(
                            this@FnbDishesFilterActivity,
                            mapOf(
                                CATEGORY_IDS to (result?.condition?.categoryIds ?: ""),
                                CATEGORY_SELECTED_TRACK to Gson().toJson(selectedCategories)
                            )
                        )
                    } else {
                        // Other callers get the result and the labels wrapped together under one
                        // extra key.
                        val intent = Intent().apply {
                            putExtra(FNB_PAGE_RESULT_DATA_KEY, FnbDishesFilterPageResultParams(result, selectedCategories))
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
                // The event and finish run even when result is null, so the page then closes
                // without setting a result.
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, FILTER_OVERLAY_VIEW_RESULT_CLICK)
                finish()
            }
        })
    }

    /**
     * Closes the page when start params are null or the dish list is empty. createStartParams
     * already yields null for an empty list, so both cases end here.
     */
    override fun initData() {
        startParams?.originalDishesList?.takeIf { it.isNotEmpty() } ?: run {
            finish()
            return
        }

        // The first query is flagged as a first load so its result builds the filter tree.
        startParams?.queryParams?.let {
            queryParams = it
            presenter.queryOption(startParams?.queryUrl, it, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = FragmentFnbFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs on every start, so the swipe helper and the white bottom-sheet background are applied
     * again each time the page comes back.
     */
    override fun onStart() {
        super.onStart()
        BaseSwipeDialogActivityHelper(this, 0.1f, true)
        findViewById<View>(android.R.id.content).setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
    }

    /**
     * Reload mode makes a tap on the result view go to onReloadClick.
     */
    override fun showOptionError(isFirstLoading: Boolean) {
        binding.filterResultTv.setResultText(getString(R.string.fnb_filter_page_reload))
        binding.filterResultTv.setReloadMode()
    }

    override fun showOptionLoading(isFirstLoading: Boolean) {
        binding.filterResultTv.setLoadingMode()
    }

    /**
     * Child categories found selected on the first load; given to the filter view as its initial
     * selection.
     */
    private val pendingSelections = mutableListOf<Pair<String, IFilterEntity>>()

    @Suppress("UNCHECKED_CAST")
    override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
        // A null result is handled as a load error.
        if (result == null) {
            showOptionError(isFirstLoading)
            return
        }
        if (isFirstLoading) {
            // Splits the server's comma list, e.g. "3,7" becomes ["3","7"], and later matches
            // child ids by their string form.
            val selectedDishesIds = result.condition?.categoryIds?.split(",")
            // Shallow copy: the list is new, but the Category objects and their child lists are
            // shared with the start params and are changed below.
            val originalDishesList = startParams?.originalDishesList?.let { ArrayList(it) }
            if (originalDishesList != null) {
                val dishesList: MutableList<IFilterEntity>? = result.category_vo_list?.toMutableList()
                FnbFilterDataTransition.compare(originalDishesList, dishesList)
                FnbFilterDataTransition.categorySort(originalDishesList)
                // Each top-level category becomes a copy whose children start with an extra entry
                // for the parent itself, carrying the parent's id and a name built from its
                // short_name.
                val newDishesList = originalDishesList.map {
                    // Entry for the parent category itself, shown first among its children
                    val fatherCategory = it.copy(
                        name = StringUtils.getStringByPlaceHolder(context, R.string.fnb_vertical_filter_father_class, "var1", it.short_name),
                        child = null,
                        category_id = it.category_id
                    )
                    // The entry is added at index 0 of the existing child list, in place, and only
                    // if no child already has the parent's id. A category without children gets a
                    // new list holding only that entry.
                    val childList = it.child?.apply {
                        if (find { child -> child.category_id == fatherCategory.category_id } == null) {
                            add(0, fatherCategory)
                        }
                    } ?: arrayListOf(fatherCategory)
                    val newCategory = it.copy(child = childList)
                    // Walks the category's original child list, which now holds the added parent
                    // entry too. Each child gets parent_id and a childless copy of the parent, and
                    // is queued for preselection if its id was in the server condition.
                    it.child?.forEach { child ->
                        child.parent_id = it.category_id
                        child.parentInfo = it.copy(child = null)
                        if (selectedDishesIds != null && child.category_id?.let { id -> selectedDishesIds.contains(id.toString()) } == true) {
                            pendingSelections.add(Pair(FnbFilterType.DISHES.type, child))
                        }
                    }
                    newCategory
                }.toMutableList()

                // Same grouping as in handleSelectChange, so the initial labels match those a
                // manual selection would produce.
                val tempMap = linkedMapOf<String, MutableList<IFilterEntity>>()
                pendingSelections.forEach { item ->
                    tempMap.getOrPut(item.first) { mutableListOf() }.add(item.second)
                }

                selectedCategories = tempMap[FnbFilterType.DISHES.type]
                    ?.map { it as? FnbVerticalOptionPageBean.Result.Category }
                    ?.map { FnbFilterUtils.getOptionCuisineSelected(it) }?.toMutableList()

                // One tab for dishes at depth 2, meaning parents and their children, preselected
                // with pendingSelections.
                binding.fnbFilterView.initFilterPage(
                    getString(R.string.fnb_filter_page_cuisines_title),
                    mutableMapOf(
                        FnbFilterType.DISHES.type to FnbFilterAndSortBarView.FnbFilterPageBean(
                            deep = 2,
                            title = getString(R.string.fnb_filter_page_cuisines_title),
                            list = newDishesList
                        )
                    ),
                    pendingSelections
                )
            }
        }
        // Stored and shown on every successful load; the count replaces the "0" placeholder in the
        // result text.
        this.result = result
        binding.filterResultTv.setResultText(StringUtils.getStringByPlaceHolder(context, R.string.fnb_filter_page_view_result, "0", result.count))
    }

    private val startParams: FnbDishesFilterPageStartParams?
        get() = startParamsLazy.value

    /**
     * Returns null when the query params or the dish list are missing, the list is empty, or JSON
     * parsing throws; exceptions are logged, not rethrown.
     */
    private fun createStartParams(): FnbDishesFilterPageStartParams? {
        val kaParams = getPageStartParams(intent)
        try {
            val queryParams = stringValueOfKey(kaParams, QUERY_PARAMS, null)?.let { Gson().fromJson(it, FnbActivityCardListParamsBean::class.java) }
            val dishesList = stringValueOfKey(kaParams, CATEGORY_LIST_STR, null)?.let {
                Gson().fromJson<List<FnbVerticalOptionPageBean.Result.Category>>(it, object : TypeToken<List<FnbVerticalOptionPageBean.Result.Category>>() {}.type)
            }
            if (queryParams == null || dishesList == null || dishesList.isEmpty()) {
                return null
            }
            return FnbDishesFilterPageStartParams(
                queryUrl = stringValueOfKey(kaParams, QUERY_URL, null),
                queryParams = queryParams,
                originalDishesList = dishesList,
                isFromFlutter = !stringValueOfKey(getPageStartParams(intent), EVENT_NAME, null).isNullOrEmpty()
            )
        } catch (e: Exception) {
            LogUtil.d(TAG, "exception: ${e.message}")
            return null
        }
    }

    private val presenter: FnbFilterPresenter
        get() = presenterLazy.value

    private fun createPresenter(): FnbFilterPresenter {
        return FnbFilterPresenter(this, this)
    }

    override fun isNeedChangeStatusBar(): Boolean = false

    /**
     * Keys for router parameters and returned data, plus names of GTM events.
     */
    companion object {
        private const val TAG: String = "FnbDishesFilterActivity"

        private const val QUERY_PARAMS = "query_params"
        private const val CATEGORY_LIST_STR = "category_list_str"
        private const val QUERY_URL = "query_url"
        private const val EVENT_NAME = "event_name"
        private const val CATEGORY_IDS = "category_ids"
        private const val CATEGORY_SELECTED_TRACK = "category_selected_track"
        private const val FNB_PAGE_RESULT_DATA_KEY = "fnb_page_result_data_key"

        private const val F_AND_B_VERTICAL_PAGE = "F & B Vertical Page"
        private const val FILTER_OVERLAY_RESET_CLICK = "FilterOverlay_Reset_Click"
        private const val FILTER_OVERLAY_SELECT_CLICK = "FilterOverlay_Select_Click"
        private const val FILTER_OVERLAY_UNSELECT_CLICK = "FilterOverlay_Unselect_Click"
        private const val FILTER_OVERLAY_FASTUNSELECT_CLICK = "FilterOverlay_FastUnselect_Click"
        private const val FILTER_OVERLAY_SUBTYPE_CLICK = "FilterOverlay_SubType_Click"
        private const val FILTER_OVERLAY_VIEW_RESULT_CLICK = "FilterOverlay_ViewResult_Click"
    }
}
