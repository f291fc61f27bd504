/*
 * Shows the restaurant listing for one location picked from a list of locations, building on
 * FnbAbsDishesFragment. initIntentData copies the start params into the base fields. requestData
 * derives the location and category query values from titleSortEntity and creates the presenter.
 * Picking another location goes through a selector page started with request code 4. When it
 * returns, onActivityResult swaps the title entity, recomputes the query values, re-initialises
 * the presenter's filter bean and resets tracking. A single mixpanelState object collects filter,
 * sort and result details that the tracking calls below read and update.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.fnb_module.map.helper.MapHelper
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend.FnbRecommendTracker
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationSelectorPageStartParams
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean
import com.ralvonex.modules.fnb_module.vertical.constract.FnbAbsCardListContract.IPresenter
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbLocationDishesPageStartParams
import com.ralvonex.utils.MixpanelUtil
import kotlin.math.ceil

/**
 * @desc F&B Vertical page fragment for [locations->list].
 * In this fragment, use [pageName] & [sectionName] params in mixpanel.
 */
class FnbLocationsDishesFragment :
        FnbAbsDishesFragment<LocationsSortEntity>() {

    // fnb vertical recommend mixpanel state
    private val mixpanelState = FnbRecommendTracker.RecommendTrackBean()

    /**
     * Sent as the page name in Mixpanel events; trackRestaurantByLocationClick and
     * onFnbVerticalCardClick also send it as their section name.
     */
    private val pageName: String = "Vertical Page Activity Listing"

    /**
     * Sent as the activity-list section in events; inside onFnbVerticalCardClick it is shadowed by
     * a local, so it is read there as this.sectionName.
     */
    private val sectionName: String = "Restaurant By Location"

    /** the city's "lat,lng" from the start params, for the map page */
    private var cityLatLng: String? = null

    /**
     * Null when the fragment was created without params; initIntentData then leaves every base
     * field unchanged.
     */
    private val startParams: FnbLocationDishesPageStartParams? by lazy {
        arguments?.getParcelable<FnbLocationDishesPageStartParams>("argument")
    }


    companion object {
        /**
         * A null params leaves arguments unset, so startParams later resolves to null instead of
         * failing.
         */
        fun createInstance(params: FnbLocationDishesPageStartParams?): FnbLocationsDishesFragment {
            val fragment = FnbLocationsDishesFragment()
            params?.let {
                val bundle = Bundle()
                bundle.putParcelable("argument", it)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Seeds cityId, sort entity, entity list and the tracking entrance path from the start params
     * in one step; with no params all of them keep their defaults.
     */
    override fun initIntentData() {
        startParams?.let {
            cityId = it.cityId
            cityLatLng = it.cityLatlng
            sortEntity = it.selectSortEntity
            entityList = it.transitionSortEntity
            mixpanelState.entrancePath = it.entrancePath
        }
    }

    override fun isNoLocationFilter(): Boolean = true

    override fun isShowLocationFilter(): Boolean = false

    override fun initTitleSortEntity(sortEntity: LocationsSortEntity?): LocationsSortEntity {
        // Falls back to an empty placeholder entity whose value and locationId are null.
        // requestData then turns these into categoryIds "0" and a null locationArea.
        return sortEntity ?: LocationsSortEntity("", 0, null, null)
    }

    /**
     * Overwrites the result-related tracking fields with each page of results, then sends them
     * together with the filter selections kept from earlier.
     */
    override fun onShowPageResultCompleted(
        result: FnbActivityCardListBean.Result,
        isFirstLoading: Boolean,
        appended: Boolean
    ) {
        // fnb vertical recommend Mixpanel
        mixpanelState.run {
            dravoroRecommendId = "NA"
            dravoroRecommendAlgo = FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.entityType, false)
            resultPageNumber = result.page_no
            resultCount = result.count ?: 0
            // A null list gives null rather than an empty list, and cards without an activity_id
            // are dropped.
            allRestaurantImpression = result.list?.let { list -> ArrayList(list.mapNotNull { it.activity_id }) }
            restaurantByLocationName = listOf(titleSortEntity.statisticsBean?.title ?: "")
            restaurantByLocationDistrictLevel = listOf(titleSortEntity.statisticsBean?.level?.toString() ?: "")
            // The sort value is reported only when a listed sort type matches the result
            // condition's sort_type; otherwise it is null.
            sortBy = result.sort_type_list?.find { it.value == result.condition?.sort_type }?.value
        }
        // Missing entrance path and city are sent as an empty string and 0.
        MixpanelUtil.trackFnbVerticalDravoroRecommendPageOrNearby(
            mixpanelState.entrancePath ?: "", cityId ?: 0,
            "Page", "F&B", sectionName,
            "NA", mixpanelState, "Vertical Page Activity Listing"
        )
    }

    /**
     * Returns the query to the location's own values. For example, a title value of 12 gives
     * categoryIds "12", and a null value gives "0".
     */
    override fun clearFilter() {
        isSortApplied = false
        categoryIds = titleSortEntity.value?.toString() ?: "0"
        locationArea = titleSortEntity.locationId?.toString()
    }

    /**
     * Built from the current mixpanelState selections, so it reflects the most recent filter
     * result tracks.
     */
    override fun getFilterPageMixPanelBean(): FilterMixPanelBean {
        return FilterMixPanelBean(
            eventType = "Action",
            pageName = pageName,
            activityListType = sectionName,
            destinationCityID = cityId ?: 0,
            cuisineSelected = mixpanelState.cuisineSelected,
            locationSelected = mixpanelState.locationSelected,
            locationTypeSelected = mixpanelState.locationTypeSelected
        )
    }


    // region mixpanel
    private fun trackRestaurantByLocationClick() {
        val sectionName = pageName
        val sectionDetail = "RestaurantListing_LocationSelection"
        // One-based position of the selected entity in the list. If the entity is not found or the
        // list is null, this is -1 + 1 = 0.
        val sectionLocation = (entityList?.indexOf(titleSortEntity) ?: -1) + 1
        val cityId = cityId ?: 0
        val sectionContent = listOf(titleSortEntity.statisticsBean?.title ?: "")
        val cardDistrictLevel = listOf(titleSortEntity.statisticsBean?.level?.toString() ?: "")
        val eventName = "RestaurantListing_LocationSelection_Click"
        MixpanelUtil.trackFnbVerticalRestaurantByLocationClick(
            "Action",
            sectionName, sectionDetail, sectionLocation,
            "F&B", cityId,
            sectionContent, cardDistrictLevel, eventName
        )
        GaEventTracker.pushEvent("F & B Vertical Page Restaurant By Location", eventName)
        // Later result reports use this entrance path, because onShowPageResultCompleted reads it
        // from mixpanelState.
        mixpanelState.entrancePath = "Vertical Page Activity Listing - F&B - Restaurant By Location"
    }

    override fun locationFilterResultTrack(
        locationTypeSelected: String?,
        locationSelectedList: List<String>?
    ) {
        // Marks the location filter as the first refinement and stores the choices; a null
        // selection list is recorded as ["NA"].
        mixpanelState.run {
            firstLand = "Refined Search - Location"
            locationFilterChange = true
            locationSelected = locationSelectedList ?: listOf("NA")
            this.locationTypeSelected = listOf(locationTypeSelected ?: "NA")
        }
    }

    override fun dishesFilterResultTrack(cuisineSelectedList: List<String>?) {
        // Same pattern for cuisines: a null list becomes ["NA"] and the change flag is set.
        mixpanelState.run {
            firstLand = "Refined Search - Cuisine"
            dishesFilterChange = true
            cuisineSelected = cuisineSelectedList ?: listOf("NA")
        }
    }

    /**
     * Sends the sort result event with the chosen sort, then flags in the shared state that sort
     * was changed.
     */
    override fun sortFilterResultTrack(sort: String?) {
        MixpanelUtil.trackFnbFilterClick(
            FilterMixPanelBean(
                eventType = "Action",
                pageName = pageName,
                activityListType = sectionName,
                moduleName = "SortByOverlay_ViewResult",
                destinationCityID = cityId ?: 0,
                sortBy = sort
            ), "SortByOverlay_ViewResult_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Sort By View Result Click")

        mixpanelState.run {
            firstLand = "Refined Search - Sort By"
            sortByChange = true
        }
    }

    override fun clearFilterClickTrack() {
        // Reuses the filter bean and adds the last result count and the current selections, so the
        // clear event shows the state before resetting.
        MixpanelUtil.trackFnbFilterClick(
            getFilterPageMixPanelBean().copy(
                moduleName = "RestaurantListing_ClearFilter",
                resultCount = mixpanelState.resultCount,
                locationSelected = mixpanelState.locationSelected,
                locationTypeSelected = mixpanelState.locationTypeSelected,
                cuisineSelected = mixpanelState.cuisineSelected,
            ), "RestaurantListing_ClearFilter_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ClearFilter_Click")
    }

    /**
     * Restores the filter and sort tracking fields to their first-land defaults. entrancePath and
     * the result fields set in onShowPageResultCompleted are left untouched.
     */
    override fun resetMixpanel() {
        mixpanelState.run {
            sortBy = null
            firstLand = "First Land"
            locationSelected = listOf("NA")
            locationTypeSelected = listOf("NA")
            cuisineSelected = listOf("NA")
            dishesFilterChange = false
            sortByChange = false
            locationFilterChange = false
        }
    }
    //endregion

    // region action
    override fun onPageTitleClick() {
    }

    // 该页下滑触底后不进行重新请求
    override fun queryCardList() {
    }

    /**
     * Sends the current selection and full entity list to the selector. Request code 4 must match
     * the check in onActivityResult.
     */
    override fun startTitleThemePage() {
        KRouter.get()
            .startPage(
                StartPageConfig.with(this, "fnb_location_selector_page")
                    .startParam(
                        FnbLocationSelectorPageStartParams(
                            selectSort = this.titleSortEntity,
                            sortList = this.entityList,
                        )
                    )
                    .requestCode(4)
                    .build()
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 4 with data is handled; anything else, such as
        // a cancel, keeps the current location.
        if (resultCode == Activity.RESULT_OK
            && requestCode == 4
            && data != null
        ) {
            // A null or non-matching result payload skips the whole update.
            KRouter.get().getResultData<LocationsSortEntity>(data)?.run {
                titleSortEntity = this
                updateTitle(titleSortEntity.entityName)

                // Runs after titleSortEntity is replaced, so the click reports the new location's
                // title, level and list position.
                trackRestaurantByLocationClick()

                // Must run before the presenter call, because it recomputes the locationArea and
                // categoryIds passed to it.
                clearFilter()
                presenter.initFilterAndSortBean(
                    IPresenter.FilterAndSortBean(
                        locationArea = locationArea,
                        categoryIds = categoryIds
                    )
                )
                resetMixpanel()
                // 再次刷新主题色
                changeTheme()
            }
        }
    }

    override fun onSortClick() {
        MixpanelUtil.trackFnbVerticalCommonClick(
            "Action", pageName, "RestaurantListing_SortBy-Overlay",
            "F&B", cityId ?: 0, sectionName,
            "RestaurantListing_SortBy-Overlay_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
    }

    override fun onDishesFilterClick() {
        MixpanelUtil.trackFnbVerticalCommonClick(
            "Action", pageName, "RestaurantListing_AllDishes-Overlay",
            "F&B", cityId ?: 0, sectionName,
            "RestaurantListing_AllDishes-Overlay_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
    }

    override fun onLocationFilterClick() {
        MixpanelUtil.trackFnbVerticalCommonClick(
            "Action", pageName, "RestaurantListing_Location-Overlay",
            "F&B", cityId ?: 0, sectionName,
            "RestaurantListing_Location-Overlay_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Location Clicked")
    }

    override fun onMapButtonClick() {
        // Passes the city id as a string, the city lat/lng, the title entity's type, value
        // (defaulting to "0") and location id, plus the current categoryIds.
        MapHelper.startFnbMapActivity(
            mBaseActivity,
            (cityId ?: 0).toString(), cityLatLng, "5000",
            null,
            null, titleSortEntity.entityType,
            titleSortEntity.value?.toString() ?: "0", null, titleSortEntity.locationId?.toString(), null, null,
            categoryIds
        )

        MixpanelUtil.saveFnbMapEntrancePath(
            "Vertical Page Activity Listing - F&B - Restaurant By Location"
        )
        MixpanelUtil.trackFnbVerticalCommonClick(
            "Action", "Vertical Page - F&B - Restaurant By Location", "RestaurantListing_Map-Button",
            "F&B", cityId ?: 0, sectionName,
            "RestaurantListing_Map-Button_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Map Pin Clicked")
    }

    override fun onFnbVerticalCardClick(position: Int, activityId: Int) {
        MixpanelUtil.saveActivityEntrancePath(
            "Vertical Page Activity Listing - F&B - Restaurant By Location"
        )
        MixpanelUtil.saveFnbDravoroRecommendAlgo(
            FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.entityType, false)
        )

        // The locals sectionName, position and cityId shadow the field, parameter and property of
        // the same names for the rest of this method.
        val sectionName = pageName
        val sectionDetail = "RestaurantListing_Card"
        val sectionContent = titleSortEntity.statisticsBean?.title ?: ""
        val sectionLocation = position + 1
        // Cards are reported in pages of 20 using the one-based position. Position 0 gives page 1
        // and slot 1. Position 19 gives 20, so page 1 and a remainder of 0, which is reported as
        // slot 20. Position 20 gives 21, so page 2 and slot 1.
        val page = ceil(sectionLocation.toDouble().div(20)).toInt() // 当前所在埋点页数
        val position = sectionLocation % 20 // card距当前埋点页首地址
        val cityId = cityId ?: 0
        val eventName = "RestaurantListing_Card_Click"
        val cardDistrictLevel = titleSortEntity.statisticsBean?.level?.toString() ?: ""
        MixpanelUtil.trackFnbVerticalActivityCardsClick(
            "Action",
            sectionName, sectionDetail, "F&B", page,
            if (position == 0) 20 else position, activityId.toString(),
            cityId,
            this.sectionName,
            "NA", "NA",
            FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.entityType, false),
            listOf(sectionContent), listOf(cardDistrictLevel),
            mixpanelState.locationSelected,
            mixpanelState.locationTypeSelected,
            mixpanelState.cuisineSelected,
            eventName
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Restaurant By Location Activity Card Clicked", activityId.toString())
    }
    //endregion

    override fun requestData() {
        // Takes the query values straight from the title entity, so the first request matches the
        // entity chosen in initIntentData or the placeholder.
        locationArea = titleSortEntity.locationId?.toString()
        categoryIds = titleSortEntity.value?.toString() ?: "0"
        // The presenter is created only here; a later location change reuses it through
        // initFilterAndSortBean.
        presenter = getPresenter(
            IPresenter.FilterAndSortBean(
                locationArea = locationArea,
                categoryIds = categoryIds
            )
        )
    }

}
