/*
 * Shows the restaurant listing for one recommendation theme and reports what the user does there
 * to analytics. Start parameters arrive as a Parcelable under the "argument" key. initIntentData
 * copies the city, the entity list and the selected entity from them, and requestData builds the
 * presenter's filter bean from titleSortEntity. Picking another theme goes out through
 * startTitleThemePage with request code 4 and comes back in onActivityResult, which swaps
 * titleSortEntity, resets filters and tracking, and reinitializes the presenter. The shared
 * trackBean collects sort, cuisine and location choices from the filter callbacks, is read by
 * later click and page events, and is cleared by resetMixpanel.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.map.helper.MapHelper
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend.FnbRecommendTracker
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend
import com.ralvonex.modules.fnb_module.filter_sort.FnbThemeSelectorPageStartParams
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean
import com.ralvonex.modules.fnb_module.vertical.constract.FnbAbsCardListContract.IPresenter.FilterAndSortBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbThemeDishesPageStartParams
import com.ralvonex.utils.MixpanelUtil
import kotlin.math.ceil

class FnbThemesDishesFragment: FnbAbsDishesFragment<ThemeSortEntity>() {

    companion object {
        /**
         * With null params no arguments bundle is attached, so startParams stays null and
         * initIntentData copies nothing into the fragment.
         */
        fun createInstance(fnbThemeDishesPageStartParams: FnbThemeDishesPageStartParams?): FnbThemesDishesFragment {
            val fragment = FnbThemesDishesFragment()
            if (fnbThemeDishesPageStartParams != null) {
                val bundle = Bundle()
                bundle.putParcelable("argument", fnbThemeDishesPageStartParams)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Read from the arguments on first access and cached after that, under the same "argument" key
     * that createInstance writes.
     */
    private val startParams: FnbThemeDishesPageStartParams? by lazy {
        arguments?.getParcelable("argument")
    }

    /**
     * One tracking state per fragment. The filter-result callbacks and onShowPageResultCompleted
     * write to it; getFilterPageMixPanelBean, card clicks, clear-filter clicks and page events
     * read it; resetMixpanel puts it back to its defaults.
     */
    private val trackBean = MixpanelRecommend.FnbRecommendTracker.RecommendTrackBean()

    /** the city's "lat,lng" from the start params, for the map page */
    private var cityLatlng: String? = null

    /**
     * Only reports the click, to MixpanelUtil and GaEventTracker, with a null cityId sent as 0. No
     * sort state changes here; the chosen sort is reported later through sortFilterResultTrack.
     */
    override fun onSortClick() {
        MixpanelUtil.trackFnbVerticalCommonClick("Action", pageName, "RestaurantListing_SortBy-Overlay",
                "F&B", cityId ?: 0, listingName, "RestaurantListing_SortBy-Overlay_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
    }

    override fun onDishesFilterClick() {
        MixpanelUtil.trackFnbVerticalCommonClick("Action", pageName, "RestaurantListing_AllDishes-Overlay", "F&B", cityId
                ?: 0, listingName, "RestaurantListing_AllDishes-Overlay_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
        trackBean.dishesFilterChange
    }

    /**
     * Positional bean in which only the action, page, listing, city and the current location,
     * location type and cuisine selections from trackBean are filled; every other slot is null.
     */
    override fun getFilterPageMixPanelBean(): FilterMixPanelBean {
        return FilterMixPanelBean(
                "Action",
                pageName,
                listingName,
                null,
                null,
                cityId ?: 0,
                null,
                null,
                trackBean.locationSelected,
                trackBean.locationTypeSelected,
                trackBean.cuisineSelected,
                null,
                null,
                null
        )
    }

    override fun onLocationFilterClick() {
        MixpanelUtil.trackFnbVerticalCommonClick("Action", pageName, "RestaurantListing_Location-Overlay", "F&B", cityId
                ?: 0, listingName, "RestaurantListing_Location-Overlay_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Location Clicked")
    }

    /**
     * The category argument falls back to "0" in the same way requestData derives categoryIds, so
     * the map opens with the same theme and location filters as the list.
     */
    override fun onMapButtonClick() {
        // A null cityId is sent as 0, as the tracking calls use.
        MapHelper.startFnbMapActivity(mBaseActivity, (cityId ?: 0).toString(), cityLatlng, "5000", null, null, titleSortEntity.type, titleSortEntity.value?.toString() ?: "0", titleSortEntity.themeId?.toString(), locationArea, locationMetro, locationPlace, categoryIds)
        MixpanelUtil.saveFnbMapEntrancePath("Vertical Page - F&B Wayfarer Recommend Listing")
        MixpanelUtil.trackFnbVerticalCommonClick("Action", pageName, "RestaurantListing_Map-Button", "F&B", cityId
                ?: 0, listingName, "RestaurantListing_Map-Button_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Map Pin Clicked")
    }

    private val pageName = "Vertical Page Activity Listing"
    private val listingName = "Wayfarer Recommend"

    // 去除自定义tab卡的点击
    override fun onPageTitleClick() {
        // do nothing

    }

    /**
     * Overridden with an empty body, so any call to it from the base class does nothing for this
     * fragment.
     */
    override fun queryCardList() {
        // do nothing

    }

    /**
     * categoryIds comes from the theme's value, or "0" when the value is null, and a null type is
     * sent as "". The presenter created here is the one that onActivityResult later reinitializes
     * with presenter!!.
     */
    override fun requestData() {
        categoryIds = (titleSortEntity.value?.toString() ?: "0")
        presenter = getPresenter(
            FilterAndSortBean(
                (titleSortEntity.type ?: ""),
                titleSortEntity.themeId,
                null,
                null,
                null,
                null,
                null,
                null,
                categoryIds
            )
        )
    }

    override fun initIntentData() {
        startParams?.run {
            this@FnbThemesDishesFragment.cityId = this.cityId
            this@FnbThemesDishesFragment.cityLatlng = this.cityLatlng
            // The selected entity is set before titleSortEntity. The recommend id and title
            // below are read from initialSortEntity.
            sortEntity = this.selectSortEntity
            entityList = this.transitionSortEntity
            trackBean.entrancePath = this.entrancePath
        }
        // Recomputed after sortEntity is assigned, replacing the values the fields were given when
        // they were initialized.
        dravoroRecommendId = FnbRecommendTracker.getMixpanelDravoroRecommendId(sortEntity?.type, sortEntity?.value, sortEntity?.themeId)
        dravoroRecommendTitle = FnbRecommendTracker.getMixpanelDravoroRecommendTitle(sortEntity?.englishTitle, sortEntity?.name)
    }

    /**
     * Request code 4 must match the branch in onActivityResult that reads back the chosen
     * ThemeSortEntity. The current theme and list are passed so the selector can show them.
     */
    override fun startTitleThemePage() {
        KRouter.get().startPage(
            StartPageConfig.with(this, "fnb_theme_selector_page").startParam(
                FnbThemeSelectorPageStartParams(
                    titleSortEntity,
                    entityList
                )
            ).requestCode(4).build()
        )
    }

    override fun initTitleSortEntity(sortEntity: ThemeSortEntity?): ThemeSortEntity {
        // A missing entity is replaced by an empty placeholder, so callers can always read
        // titleSortEntity without a null check.
        return sortEntity ?: ThemeSortEntity("", "", 0, "", null)
    }

    override fun onFnbVerticalCardClick(position: Int, activityId: Int) {
        MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B Wayfarer Recommend Listing")
        MixpanelUtil.saveFnbRecommendThemeTitle(dravoroRecommendTitle)
        MixpanelUtil.saveFnbRecommendThemeId(dravoroRecommendId)
        MixpanelUtil.saveFnbDravoroRecommendAlgo(FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true))
        // The position is zero-based and pages hold 20 cards. Position 0 gives page 1, slot 1;
        // position 19 gives page 1, slot 20 (the remainder is 0, which maps to 20); position 20
        // gives page 2, slot 1.
        MixpanelUtil.trackFnbVerticalActivityCardsClick(
                "Action",
                pageName,
                "RestaurantListing_Card",
                "F&B",
                ceil((position + 1) / 20.0).toInt(),
                ((position + 1) % 20).let { if (it == 0) 20 else it },
                (activityId).toString(),
                cityId ?: 0,
                listingName,
                dravoroRecommendTitle,
                dravoroRecommendId,
                FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true),
                listOf("NA"),
                listOf("NA"),
                trackBean.locationSelected,
                trackBean.locationTypeSelected,
                trackBean.cuisineSelected,
                "RestaurantListing_Card_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Theme Activity Card Clicked", activityId.toString())
    }

    /**
     * These fields start from sortEntity when the fragment is built. initIntentData and
     * trackThemeSelectionClick overwrite them, and card clicks and page-result events read
     * whatever was set last.
     */
    private var dravoroRecommendId = FnbRecommendTracker.getMixpanelDravoroRecommendId(sortEntity?.type, sortEntity?.value, sortEntity?.themeId)
    private var dravoroRecommendTitle = FnbRecommendTracker.getMixpanelDravoroRecommendTitle(sortEntity?.englishTitle, sortEntity?.name)

    private fun trackThemeSelectionClick() {
        dravoroRecommendId = FnbRecommendTracker.getMixpanelDravoroRecommendId(titleSortEntity.type, titleSortEntity.value, titleSortEntity.themeId)
        // As in initIntentData, this passes the entity name as the fallback
        // title.
        dravoroRecommendTitle = FnbRecommendTracker.getMixpanelDravoroRecommendTitle(titleSortEntity.englishTitle, titleSortEntity.name)
        MixpanelUtil.trackFnbVerticalDravoroRecommendClick(
                "Action",
                pageName,
                "RestaurantListing_ThemeSelection",
                (entityList?.indexOf(titleSortEntity) ?: -1) + 1,
                dravoroRecommendTitle,
                "F&B",
                cityId ?: 0,
                FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true),
                dravoroRecommendId,
                "RestaurantListing_ThemeSelection_Click")

        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page Wayfarer Recommend", "RestaurantListing_ThemeSelection_Click")
        // Set after the event is sent, so the entrance path of the next page-result event reports
        // the theme dropdown instead of the original entrance.
        trackBean.entrancePath = "Vertical Page Activity Listing - F&B - Theme Selection Dropdown"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result is ignored, so the current theme and filters stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            4 -> {
                // With no result intent or no entity in it, nothing below runs.
                val sortEntity = if (data != null) KRouter.get().getResultData<ThemeSortEntity>(data) else null
                sortEntity?.let {
                    titleSortEntity = it
                    updateTitle(titleSortEntity.entityName)
                    trackThemeSelectionClick()
                    // The order matters: clearFilter recomputes categoryIds from the new
                    // titleSortEntity before the bean below reads it, so the presenter gets the
                    // new theme's category and no old location filters.
                    clearFilter()
                    presenter!!.initFilterAndSortBean(
                        FilterAndSortBean(
                            (titleSortEntity.type ?: ""),
                            titleSortEntity.themeId,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            categoryIds
                        )
                    )
                    // Tracking state is reset after the theme event has been sent, so that event
                    // still carried the entrance path set in trackThemeSelectionClick, while sort
                    // and filter selections start fresh for the new theme.
                    resetMixpanel()
                    changeTheme()
                }
            }
        }
    }

    override fun isNoDishesFilter(): Boolean {
        // A "category" entity always reports no dishes filter; every other entity type uses the
        // base class's answer.
        return when (titleSortEntity.entityType) {
            "category" -> true
            else -> super.isNoDishesFilter()
        }
    }

    override fun clearFilter() {
        isSortApplied = false
        // The local name shadows the property, so the assignment on the next line is what updates
        // the shared categoryIds. A null theme value gives "0", matching requestData.
        val categoryIds = titleSortEntity.value?.toString() ?: "0"
        this.categoryIds = categoryIds
        locationArea = null
        locationMetro = null
        locationPlace = null
    }

    override fun sortFilterResultTrack(sort: String?) {
        // The positional bean carries the chosen sort string in its eighth slot, with the city
        // sent as 0 when cityId is null.
        MixpanelUtil.trackFnbFilterClick(
            FilterMixPanelBean(
                "Action",
                pageName,
                listingName,
                "SortByOverlay_ViewResult",
                null,
                cityId ?: 0,
                null,
                sort,
                null,
                null,
                null,
                null,
                null,
                null
            ), "SortByOverlay_ViewResult_Click"
        )
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "Sort By View Result Click")
        // firstLand and the change flags stay set until resetMixpanel runs on the next theme
        // change.
        trackBean.firstLand = "Refined Search - Sort By"
        trackBean.sortByChange = true
    }

    override fun dishesFilterResultTrack(cuisineSelectedList: List<String>?) {
        trackBean.firstLand = "Refined Search - Cuisine"
        trackBean.dishesFilterChange = true
        // A null selection is stored as listOf("NA"), the same default that resetMixpanel uses, so
        // readers never get a null list.
        trackBean.cuisineSelected = cuisineSelectedList ?: listOf("NA")
    }

    override fun locationFilterResultTrack(locationTypeSelected: String?, locationSelectedList: List<String>?) {
        trackBean.firstLand = "Refined Search - Location"
        trackBean.locationFilterChange = true
        trackBean.locationSelected = locationSelectedList ?: listOf("NA")
        // The single type string is wrapped in a one-item list; a null type becomes listOf("NA").
        trackBean.locationTypeSelected = listOf(locationTypeSelected ?: "NA")
    }

    override fun resetMixpanel() {
        // Every selection list goes back to listOf("NA") and every change flag to false, the same
        // state the filter callbacks start from.
        trackBean.sortBy = null
        trackBean.firstLand = "First Land"
        trackBean.dishesFilterChange = false
        trackBean.sortByChange = false
        trackBean.locationFilterChange = false
        trackBean.cuisineSelected = listOf("NA")
        trackBean.locationSelected = listOf("NA")
        trackBean.locationTypeSelected = listOf("NA")
    }

    override fun clearFilterClickTrack() {
        MixpanelUtil.trackFnbFilterClick(
            FilterMixPanelBean(
                    "Action",
                    pageName,
                    listingName,
                    "RestaurantListing_ClearFilter",
                    null,
                    cityId ?: 0,
                    (trackBean.resultCount),
                    null,
                    trackBean.locationSelected,
                    trackBean.locationTypeSelected,
                    trackBean.cuisineSelected,
                    null,
                    null,
                    null
            ), "RestaurantListing_ClearFilter_Click")
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ClearFilter_Click")
    }

    override fun onShowPageResultCompleted(result: FnbActivityCardListBean.Result, isFirstLoading: Boolean, appended: Boolean) {
        trackBean.dravoroRecommendId = dravoroRecommendId
        trackBean.dravoroRecommendAlgo = FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true)
        trackBean.resultPageNumber = result.page_no
        // A null count is stored as 0.
        result.count.let {
            trackBean.resultCount = it ?: 0
        }
        // Impressions keep only cards with a non-null activity_id; a null list leaves the
        // impression field null.
        trackBean.allRestaurantImpression = result.list?.let { list ->
            ArrayList(list.mapNotNull { it.activity_id })
        }
        // sortBy is the value of the offered sort type that equals the condition's sort_type, or
        // null when none matches or either side is missing.
        trackBean.sortBy = result.sort_type_list?.find { type -> type.value == result.condition?.sort_type }?.value
        // Sent on every completed page load, including appended pages. A null entrance path is
        // sent as "" and a null cityId as 0.
        MixpanelUtil.trackFnbVerticalDravoroRecommendPageOrNearby(trackBean.entrancePath
                ?: "", cityId ?: 0, "Page", "F&B", listingName, dravoroRecommendTitle, trackBean, "Vertical Page Activity Listing")
    }

}
