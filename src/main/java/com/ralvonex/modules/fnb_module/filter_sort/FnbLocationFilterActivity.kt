/*
 * Runs the location sheet as a query loop over three pieces of shared state: queryParams, the last
 * option result, and the picked names. initData sends the caller's query as a first load. The
 * first answer builds the tabs, preselecting items whose ids the returned condition holds. Each
 * later selection change rewrites queryParams so that only the picked group's location field
 * carries ids, records the picked names, and queries again as a later load, which only refreshes
 * the count. "View results" hands the last result back, either by a Flutter pop or by setResult,
 * and then always finishes.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.ralvonex.R
import com.ralvonex.databinding.FragmentFnbFilterBinding
import com.ralvonex.modules.fnb_module.constants.FnbConstants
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
 * Location filter of the F&B lists (AbsFnbFragment.showLocationsFilter): one tab per location group of the
 * option response ("area", "metro", "place" -> the list's location_area / location_metro / location_place),
 * the same page view as FnbDishesFilterActivity. Every change asks the option API for the result count; "view
 * results" returns the option result and the picked names (FnbLocationFilterPageResultParams).
 * Selections of one group exclude the others (FnbFilterPageView keeps one group).
 */
@KPageRouter(pageUrl = ["dravoro-native://fnb/location_option"])
class FnbLocationFilterActivity : BaseAnimBottomToUpActivity(), FnbFilterContract.IView {

    private lateinit var binding: FragmentFnbFilterBinding
    /**
     * The current list query. Each selection change replaces it with a copy, and a reload repeats
     * it.
     */
    private var queryParams: FnbActivityCardListParamsBean? = null
    /**
     * The last non-null option answer. It stays null until the first answer arrives, which
     * onReloadClick uses to decide whether a reload still counts as the first load.
     */
    private var result: FnbVerticalOptionPageBean.Result? = null

    /** the picked group's name and the picked locations ("parent:child" as FnbFilterUtils names them) */
    private var locationSelectedPair: Pair<String, List<String>>? = null

    /**
     * This is null when the intent lacks the extra; initData then finishes, because isNullOrEmpty
     * holds for the resulting null map.
     */
    private val startParams: FnbLocationFilterPageStartParams? by lazy {
        intent.getParcelableExtra<FnbLocationFilterPageStartParams>(FnbConstants.FNB_PAGE_START_PARAM_KEY)
    }

    private val presenter: FnbFilterPresenter by lazy { FnbFilterPresenter(this, this) }

    /**
     * A tab switch is only tracked; the query and the selections stay as they are.
     */
    private fun handleTabChange(type: String, clickType: FilterPageClickType) {
        trackClick(clickType)
    }

    private fun handleSelectChange(
        selectList: List<Pair<String, IFilterEntity>>,
        pair: Pair<String, IFilterEntity>?,
        clickType: FilterPageClickType
    ) {
        // The first pair's key names the picked group. An empty list, after a reset or the last
        // unselect, gives null, which clears locationSelectedPair and all three location fields
        // below.
        val selectedKey = selectList.firstOrNull()?.first
        // Example: picks with values 12 and 15 give "12,15". No picks give an empty string, which
        // takeIf turns into null so the parameter is dropped.
        val selectedIds = selectList.joinToString(",") { it.second.entityValue }.takeIf { it.isNotEmpty() }
        locationSelectedPair = selectedKey?.let { key ->
            Pair(
                startParams?.originalLocation?.get(key)?.name ?: key,
                selectList.map { FnbFilterUtils.getOptionLocationSelected(it.second as? FnbVerticalOptionPageBean.Result.FnbLocationItem) }
            )
        }
        // Only the picked group's field keeps ids and the other two are nulled, so switching from
        // area to metro drops the area filter. Without queryParams nothing is queried.
        queryParams?.copy(
            location_area = if (selectedKey == LOCATION_AREA) selectedIds else null,
            location_metro = if (selectedKey == LOCATION_METRO) selectedIds else null,
            location_place = if (selectedKey == LOCATION_PLACE) selectedIds else null
        )?.let {
            queryParams = it
            // false marks a later load, so showOptionResults only replaces the result and the
            // count, keeping the pages and selections.
            presenter.queryOption(startParams?.queryUrl, it, false)
        }
        // A reset is tracked even without a clicked pair; the other click types are tracked only
        // when the callback names the pair.
        when (clickType) {
            RESET_CLICK -> trackClick(clickType)
            else -> if (pair != null) trackClick(clickType)
        }
    }

    private fun trackClick(clickType: FilterPageClickType) {
        when (clickType) {
            RESET_CLICK -> GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_RESET_CLICK)
            SELECT_CLICK -> GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_SELECT_CLICK)
            UNSELECT_CLICK -> GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_UNSELECT_CLICK)
            FAST_UNSELECT_CLICK -> GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_FASTUNSELECT_CLICK)
            TAB_CLICK -> GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_SUBTYPE_CLICK)
            else -> {}
        }
    }

    override fun bindEvent() {
        binding.fnbFilterView.onChangeTabCallback = ::handleTabChange
        binding.fnbFilterView.onChangeSelectCallback = ::handleSelectChange
        binding.filterResultTv.setOnResultListener(object : LoadResultStatusView.OnResultListener {
            override fun onReloadClick() {
                queryParams?.let {
                    // A reload repeats the last query. If no answer has ever arrived, it still
                    // counts as the first load, so its success builds the pages.
                    presenter.queryOption(startParams?.queryUrl, it, result == null)
                }
            }

            override fun onResultClick() {
                // Without a result nothing is handed back: the click is still tracked and the page
                // finishes, so a native caller sees the default cancelled result.
                result?.let { result ->
                    val startParams = this@FnbLocationFilterActivity.startParams
                    // A Flutter caller gets a plain map: the condition's three comma-separated id
                    // strings, each empty when absent, plus the picked names as JSON.
                    if (startParams != null && startParams.isFromFlutter) {
                        Cable.get().flutterPopExecutor().popFlutter(
                            this@FnbLocationFilterActivity,
                            mapOf(
                                LOCATION_AREA_KEY to (result.condition?.locationArea ?: ""),
                                LOCATION_METRO_KEY to (result.condition?.locationMetro ?: ""),
                                LOCATION_PLACE_KEY to (result.condition?.locationPlace ?: ""),
                                LOCATION_SELECTED_TRACK to Gson().toJson(locationSelectedPair?.second)
                            )
                        )
                    } else {
                        val intent = Intent().apply {
                            // A native caller gets the whole option result together with the group
                            // name and picked names, parcelled under the result key.
                            putExtra(FnbConstants.FNB_PAGE_RESULT_DATA_KEY, FnbLocationFilterPageResultParams(result, locationSelectedPair))
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
                GTMUtils.pushEvent(F_AND_B_VERTICAL_PAGE, LOCATION_OVERLAY_VIEW_RESULT_CLICK)
                finish()
            }
        })
    }

    override fun initData() {
        // Without location groups there is nothing to pick: the page closes.
        if (startParams?.originalLocation.isNullOrEmpty()) {
            finish()
            return
        }
        startParams?.queryParams?.let {
            queryParams = it
            // true marks the first answer, which builds the tabs and preselects items from the
            // returned condition.
            presenter.queryOption(startParams?.queryUrl, it, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = FragmentFnbFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        BaseSwipeDialogActivityHelper(this, 0.1f, true)
        findViewById<View>(android.R.id.content).setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
    }

    override fun showOptionError(isFirstLoading: Boolean) {
        binding.filterResultTv.setResultText(getString(R.string.fnb_filter_page_reload))
        binding.filterResultTv.setReloadMode()
    }

    override fun showOptionLoading(isFirstLoading: Boolean) {
        binding.filterResultTv.setLoadingMode()
    }

    /**
     * A null answer is treated as an error: the result view switches to reload mode and the
     * previous result is kept.
     */
    override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
        if (result == null) {
            showOptionError(isFirstLoading)
            return
        }
        // The groups and the preselection are built from the first answer only; later answers update the count.
        if (isFirstLoading) {
            val originalLocation = startParams?.originalLocation ?: emptyMap()
            // The caller's groups with the counts of this answer, sorted (count first).
            val locations = FnbFilterDataTransition.transitionLocationFilter(originalLocation, result.location) ?: emptyMap()
            val pendingSelections = mutableListOf<Pair<String, IFilterEntity>>()
            val pages = mutableMapOf<String, FnbFilterAndSortBarView.FnbFilterPageBean>()
            locations.forEach { (key, location) ->
                val list = location.list ?: return@forEach
                // Each child gets a copy of its parent with no children as parentInfo, so a picked
                // child can name its parent.
                list.forEach { item ->
                    item.child?.forEach { child -> child.parentInfo = item.copy(child = null) }
                }
                // Example: a condition locationArea of "3,7" preselects, on the area tab, each
                // item or child whose id is 3 or 7.
                val selectedIds = conditionIds(result.condition, key)
                if (selectedIds.isNotEmpty()) {
                    list.forEach { item ->
                        if (item.id?.toString() in selectedIds) {
                            pendingSelections.add(Pair(key, item))
                        }
                        item.child?.forEach { child ->
                            if (child.id?.toString() in selectedIds) {
                                pendingSelections.add(Pair(key, child))
                            }
                        }
                    }
                }
                // A group without deep is built as one level.
                pages[key] = FnbFilterAndSortBarView.FnbFilterPageBean(
                    deep = location.deep ?: 1,
                    title = location.name ?: "",
                    list = list
                )
            }
            // The names pair is built only when the condition preselected something. It uses the
            // sorted group's name and falls back to the key.
            pendingSelections.firstOrNull()?.first?.let { key ->
                locationSelectedPair = Pair(
                    locations[key]?.name ?: key,
                    pendingSelections.map { FnbFilterUtils.getOptionLocationSelected(it.second as? FnbVerticalOptionPageBean.Result.FnbLocationItem) }
                )
            }
            binding.fnbFilterView.initFilterPage(locations.values.firstOrNull()?.name, pages, pendingSelections)
        }
        // This is stored after the first-load branch, so every later answer replaces what
        // onResultClick returns while the pages stay the same.
        this.result = result
        // The answer's count is filled into the view-result text.
        binding.filterResultTv.setResultText(StringUtils.getStringByPlaceHolder(context, R.string.fnb_filter_page_view_result, "0", result.count))
    }

    /** the ids the condition holds for the group (comma-separated in location_area / _metro / _place) */
    private fun conditionIds(condition: FnbVerticalOptionPageBean.Result.Condition?, key: String): List<String> {
        val ids = when (key) {
            LOCATION_AREA -> condition?.locationArea
            LOCATION_METRO -> condition?.locationMetro
            LOCATION_PLACE -> condition?.locationPlace
            else -> null
        }
        // Empty pieces are dropped, so "3,,7," gives [3, 7]. A missing condition or an unknown key
        // gives an empty list.
        return ids?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    override fun isNeedChangeStatusBar(): Boolean = false

    companion object {
        /** keys of FnbVerticalOptionPageBean.Result.location, one per query parameter location_<key> */
        private const val LOCATION_AREA = "area"
        private const val LOCATION_METRO = "metro"
        private const val LOCATION_PLACE = "place"

        /**
         * These map keys are handed back to a Flutter caller and match the list's query parameter
         * names.
         */
        private const val LOCATION_AREA_KEY = "location_area"
        private const val LOCATION_METRO_KEY = "location_metro"
        private const val LOCATION_PLACE_KEY = "location_place"
        private const val LOCATION_SELECTED_TRACK = "location_selected_track"

        /**
         * The category and action names used for the tracking events pushed by trackClick and
         * onResultClick.
         */
        private const val F_AND_B_VERTICAL_PAGE = "F & B Vertical Page"
        private const val LOCATION_OVERLAY_RESET_CLICK = "LocationOverlay_Reset_Click"
        private const val LOCATION_OVERLAY_SELECT_CLICK = "LocationOverlay_Select_Click"
        private const val LOCATION_OVERLAY_UNSELECT_CLICK = "LocationOverlay_Unselect_Click"
        private const val LOCATION_OVERLAY_FASTUNSELECT_CLICK = "LocationOverlay_FastUnselect_Click"
        private const val LOCATION_OVERLAY_SUBTYPE_CLICK = "LocationOverlay_SubType_Click"
        private const val LOCATION_OVERLAY_VIEW_RESULT_CLICK = "LocationOverlay_ViewResult_Click"
    }
}
