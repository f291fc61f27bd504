/*
 * Shows a list of nearby restaurant cards with a filter and sort bar, a map button and analytics
 * tracking. initData reads the start parameters and creates the card presenter and the filter
 * presenter, then asks for filter options first. showOptionResults then starts the card query and
 * fills the filter bar. showResults and the showPage* methods update the adapter footer and the
 * map button, and scrolling near the end requests the next page. trackingBean is shared by all of
 * these: the filter callbacks and results write to it, and card clicks and clear-filter events
 * read it back for Mixpanel.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.fnb_module.map.helper.MapHelper
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend.FnbRecommendTracker
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.presenter.FnbFilterPresenter
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterDataTransition
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean
import com.ralvonex.modules.fnb_module.reservation_list.contract.FnbCardListContract
import com.ralvonex.modules.fnb_module.reservation_list.presenter.FnbCardListPresenter
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbNearByPageStartParams
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbVerticalCardAdapter
import com.ralvonex.utils.MixpanelUtil

class FnbNearByFragment : AbsFnbFragment(), FnbCardListContract.IView, FnbFilterContract.IView {

    override fun getGaScreenName(): String {
        return ScreenConstant.F_N_B_VERTICAL_NEARBY_SCREEN
    }

    /*公共控件*/
    private lateinit var title: DravoroTitleView
    private lateinit var cardRv: RecyclerView
    private lateinit var filterShaodowView: View
    private lateinit var appBar: AppBarLayout
    private lateinit var loadIndicatorView: LoadIndicatorView
    private lateinit var mapButton: CardView

    /*公共传入参数*/
    private var isFilterClick = false    //是否打开过目的地筛选
    private var isDishesClick = false    //是否打开过菜系筛选
    private var isSortClick = false    //是否打开过排序筛选
    /**
     * Becomes "nearby" when start params exist but give no type; it stays null without start
     * params, and the presenter then receives an empty string.
     */
    private var type: String? = null    //供地图探索入口使用
    /**
     * Stays 0 when no start params were passed; it is still sent to the presenter, to tracking
     * events and to the map screen.
     */
    private var cityId: Int = 0
    private var cityLatlng: String? = null
    /**
     * Never reassigned here, so the card adapter built in initCardRecycler always gets "UTC".
     */
    private var cityTimezone: String = "UTC"

    /*公共变量*/
    private lateinit var filterPresenter: FnbFilterContract.IPresenter
    /**
     * loadIndicatorView is lateinit, so calling this before initView has bound the views throws.
     */
    override fun getIndicatorView(): IIndicatorView = loadIndicatorView
    //初始化数据
    override fun initData() {
        // With no start params, cityId, cityLatlng, type and the title keep their defaults.
        startParams?.let {
            cityId = it.cityId
            cityLatlng = it.cityLatlng
            type = it.type ?: "nearby"
            // This writes to the title view, so initView must have bound the views before initData
            // runs.
            it.name?.let { name -> title.tvName.text = name }
            trackingBean.entrancePath = it.entrancePath
        }

        // The presenter must exist before the option query on the next lines, because that query
        // is given presenter.fnbActivityCardListParamsBean.
        presenter = FnbCardListPresenter(this, cityId, type ?: "")

        filterPresenter = FnbFilterPresenter(this, this)
        // Passing true marks a first load, so showOptionLoading and showOptionError use the
        // full-page indicator. The card list itself is requested only later, in showOptionResults.
        filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
    }

    private val pageName = "Vertical Page Activity Listing"
    private val pageTitle = "Nearby Restaurant"
    override fun getFnbActivityCardListParamsBean(): FnbActivityCardListParamsBean = presenter.fnbActivityCardListParamsBean

    /**
     * Builds a new bean from the selections trackingBean holds at the moment of the call.
     */
    override fun getFilterPageMixPanelBean(): FilterMixPanelBean {
        return FilterMixPanelBean(
            "Action",
            pageName,
            pageTitle,
            destinationCityID = cityId,
            locationSelected = trackingBean.locationSelected,
            locationTypeSelected = trackingBean.locationTypeSelected,
            cuisineSelected = trackingBean.cuisineSelected
        )
    }

    /**
     * Null inputs fall back to a "NA" placeholder list, and the single location type is wrapped in
     * a one-item list. No event is sent here; the values are read later by card-click and
     * clear-filter tracking.
     */
    override fun locationFilterResultTrack(locationTypeSelected: String?, locationSelectedList: List<String>?) {
        trackingBean.apply {
            firstLand = "Refined Search - Location"
            locationFilterChange = true
            locationSelected = locationSelectedList ?: listOf("NA")
            this.locationTypeSelected = listOf(locationTypeSelected ?: "NA")
        }
    }

    /**
     * Unlike the location and cuisine callbacks, the sort result is sent to Mixpanel and GA at
     * once, and only then marked in trackingBean.
     */
    override fun sortFilterResultTrack(sort: String?) {
        MixpanelUtil.trackFnbFilterClick(
            FilterMixPanelBean(
                "Action",
                pageName,
                pageTitle,
                "SortByOverlay_ViewResult",
                destinationCityID = cityId,
                sortBy = sort
            ),
            "SortByOverlay_ViewResult_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Sort By View Result Click")
        trackingBean.firstLand = "Refined Search - Sort By"
        trackingBean.sortByChange = true
    }

    override fun dishesFilterResultTrack(cuisineSelectedList: List<String>?) {
        trackingBean.firstLand = "Refined Search - Cuisine"
        trackingBean.cuisineSelected = cuisineSelectedList ?: listOf("NA")
        trackingBean.dishesFilterChange = true
    }

    /**
     * Puts trackingBean's filter fields back to their defaults; resetAllFilters calls it last,
     * after the new option query has been started.
     */
    private fun resetMixpanel() {
        trackingBean.sortBy = null
        trackingBean.firstLand = "First Land"
        trackingBean.cuisineSelected = listOf("NA")
        trackingBean.locationSelected = listOf("NA")
        trackingBean.locationTypeSelected = listOf("NA")

        trackingBean.locationFilterChange = false
        trackingBean.sortByChange = false
        trackingBean.dishesFilterChange = false
    }

    private fun clearFilterClickTrack() {
        MixpanelUtil.trackFnbFilterClick(
            FilterMixPanelBean(
                "Action",
                pageName,
                pageTitle,
                "RestaurantListing_ClearFilter",
                destinationCityID = cityId,
                resultCount = trackingBean.resultCount,
                locationSelected = trackingBean.locationSelected,
                locationTypeSelected = trackingBean.locationTypeSelected,
                cuisineSelected = trackingBean.cuisineSelected
            ),
            "RestaurantListing_ClearFilter_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ClearFilter_Click")
    }

    /**
     * Shared tracking state: the filter result callbacks and showResults write it, and
     * startActivityDetail, clearFilterClickTrack and getFilterPageMixPanelBean read it.
     */
    private val trackingBean = FnbRecommendTracker.RecommendTrackBean()


    /*自有参数*/
    private val startParams: FnbNearByPageStartParams? by lazy {
        // Reads the key that createInstance writes; the value is null when the fragment was
        // created with null params.
        arguments?.getParcelable<FnbNearByPageStartParams>("argument")
    }

    /*自有的变量*/
    private lateinit var presenter: FnbCardListContract.IPresenter
    private lateinit var cardsAdapter: FnbVerticalCardAdapter
    private lateinit var cardsRvLayoutManager: LinearLayoutManager

    /*打开activity详情*/
    private fun startActivityDetail(activityId: String, activityIdPositon: Int) {
        MixpanelUtil.saveActivityVerticalCategory("Vertical Page Neary By List Activity")
        MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B - Nearby Restaurant")
        ActivityDetailRouter.start(context, activityId)
        // 20 cards per page: page number and position within that page
        val position = activityIdPositon + 1
        // Worked example: index 0 gives position 1, page 1, slot 1. Index 19 gives position 20,
        // page ceil(1.0)=1, and 20 % 20 = 0, which is reported as 20. Index 20 gives position 21,
        // page 2, slot 1.
        val pageNumber = Math.ceil(position.toDouble() / 20).toInt()
        val positionInPage = position % 20
        MixpanelUtil.trackFnbVerticalActivityCardsClick(
                "Action",
                pageName,
                "RestaurantListing_Card",
                "F&B",
                pageNumber,
                if (positionInPage == 0) 20 else positionInPage,
                activityId,
                cityId,
                pageTitle,
                "NA",
                "NA",
                trackingBean.dravoroRecommendAlgo,
                listOf("NA"),
                listOf("NA"),
                trackingBean.locationSelected,
                trackingBean.locationTypeSelected,
                trackingBean.cuisineSelected,
                "RestaurantListing_Card_Click"
        )
        GaEventTracker.pushEvent("F & B Vertical Page", "Nearby Restaurant Activity Card Clicked", activityId)
    }

    /*FnbCardsAdapter的CardClickListener*/
    private fun getCardAdapterCardClickListener() = object : FnbVerticalCardAdapter.OnCallback {
        // Left empty; the next page is requested by the scroll listener in initEvent instead.
        override fun onLoadMore() {
        }

        override fun onCardClick(position: Int, activityId: Int) {
            // The numeric activity id is turned into a string for the router and tracking,
            // together with the adapter position.
            startActivityDetail(activityId.toString(), position)
        }
    }
    private fun setMapButtonVisible(isVisible : Boolean){
        if(isVisible) mapButton.visibility = View.VISIBLE else mapButton.visibility = View.GONE
    }
    /*重置筛选条件按钮*/
    private fun resetAllFilters() {
        // Clears the fragment's own filter values and the bar's badge counts before the presenter
        // resets its own state.
        setSortApplied(false)
        setCategoryIds("0")
        setLocationArea(null)
        setLocationMetro(null)
        setLocationPlace(null)
        filterAndSortBar.setLocationFilterCount(0)
        filterAndSortBar.setDishesFilterCount(0)

        presenter.resetFilterAndSort()
        // Filter options are fetched again without the first-loading flag that initData passes, so
        // loading here goes through the progress dialog path.
        filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean)

        resetMixpanel()
    }
    /*初始化Adapter*/
    private fun initCardRecycler() {
        cardsRvLayoutManager = LinearLayoutManager(mBaseActivity)
        cardRv.run {
            layoutManager = cardsRvLayoutManager
            // Kept in cardsAdapter through also, so the result, paging and scroll code can reach
            // the same adapter instance.
            adapter = FnbVerticalCardAdapter(getCardAdapterCardClickListener(), true, cityTimezone)
                .also {
                    cardsAdapter = it
                }
        }
    }

    /*页面与Presenter的通用接口实现*/
    override fun showResults(result: FnbActivityCardListBean.Result, isFirstLoading: Boolean, appended: Boolean) {
        filterAndSortBar.visibility = View.VISIBLE
        setPageType(result.count)
        // An empty first page shows the no-result state. An empty appended page changes nothing in
        // the adapter.
        if (result.list.isNullOrEmpty()) {
            if (appended != true) {
                cardsAdapter.isInit = true
                showPageLoadNoResult()
            }
        } else {
            // Appended pages are handed straight to the adapter. A fresh load sets isInit first,
            // and the scroll listener requests more pages only while isInit is false.
            if(appended) {
                cardsAdapter.initModels(result.list)
            }else {
                cardsAdapter.isInit = true
                cardsAdapter.initModels(result.list)
            }
        }
        // The map button stays hidden only for an empty non-appended result; for example, a
        // filtered search with zero hits hides it.
        setMapButtonVisible(appended || !result.list.isNullOrEmpty())

        trackingBean.apply {
            dravoroRecommendId = "NA"
            dravoroRecommendAlgo = FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(type, false)
            resultPageNumber = result.page_no
            resultCount = result.count ?: 0
            // Null activity ids are dropped, so the impression list can be shorter than
            // result.list.
            allRestaurantImpression = result.list?.map { it.activity_id }?.filterNotNull()?.toCollection(ArrayList<Int>())
            // Keeps the sort value only if it matches an entry in sort_type_list; otherwise, or
            // when either side is null, sortBy becomes null.
            sortBy = result.sort_type_list?.firstOrNull { it.value == result.condition?.sort_type  }?.value
        }
        MixpanelUtil.trackFnbVerticalDravoroRecommendPageOrNearby(
                trackingBean.entrancePath ?: "",
                cityId,
                "Page",
                "F&B",
                pageTitle,
                "NA",
                trackingBean,
                "Vertical Page Activity Listing"
        )
    }

    override fun removePageLoading() {
        cardsAdapter.removeLoadMore()
    }

    override fun showPageLoading() {
        cardsAdapter.showLoadMore()
    }

    override fun showPageLoadFailed() {
        // After a failed page load, the map button stays visible only if the adapter already holds
        // items.
        setMapButtonVisible(cardsAdapter.itemCount > 0)
        cardsAdapter.showLoadMoreFailed()
    }

    /**
     * At the end of the list, a plain footer appears when no filter is active. Otherwise a
     * clear-filter item appears, and its click first tracks the event and then resets every
     * filter.
     */
    override fun showPageLoadNoMore() {
        if (isAllNoFilter()) {
            cardsAdapter.showLoadNoMore()
        } else {
            cardsAdapter.addFnbClearFilterModel {
                clearFilterClickTrack()
                resetAllFilters()
            }
        }
    }

    override fun showPageLoadNoResult() {
        // isInit is set before the placeholder is added, which stops the scroll listener from
        // requesting further pages.
        cardsAdapter.isInit = true
        if (isAllNoFilter()) {
            cardsAdapter.addFnbNoResultModel(getString(R.string.fnb_nearby_page_no_results_tip))
        } else {
            cardsAdapter.addFnbClearFilterModel {
                clearFilterClickTrack()
                resetAllFilters()
            }
        }
    }

    override fun reSetCondition() {
        cardsAdapter.isInit = true
        // Rebuilds the query from the fragment's current filter getters, so those values must
        // already be up to date.
        presenter.queryCardList(
            FnbCardListContract.IPresenter.FilterAndSortBean(
                sortType = getSortValue(),
                locationArea = getLocationArea(),
                locationMetro = getLocationMetro(),
                locationPlace = getLocationPlace(),
                categoryIds = getCategoryIds()
            )
        )
    }

    override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
                // A null option result is handled exactly like an option request error.
                if (result == null) {
                    showOptionError(isFirstLoading)
                    return
                }

        // The card query is sent before the fragment copies the returned condition into its own
        // filter state below.
        presenter.queryCardList(isFirstLoading = isFirstLoading)

        result.condition?.apply {
            // A non-empty categoryIds wins. Otherwise the single category_id is used; for example,
            // empty categoryIds with category_id 5 gives "5", and when both are missing the value
            // is null.
            setCategoryIds(if (categoryIds.isNullOrEmpty()) category_id?.toString() else categoryIds)
            setSortValue(sort_type)
            setLocationArea(locationArea)
            setLocationMetro(locationMetro)
            setLocationPlace(locationPlace)
        }
        setLocationMap(FnbFilterDataTransition.formatLocationMap(result.location))
        setCategories(result.category_vo_list?.let { ArrayList(it) })
        setSortTypes(result.sort_type_list)
                // The sorted result is not assigned anywhere in this method.
                locationMap?.let { FnbFilterDataTransition.sortLocationMap(it) }
        FnbFilterDataTransition.categorySort(categories)
        //初始化筛选后外显内容

        //二次选择内容
        filterAndSortBar.apply {
            // People count and date filters are always hidden on this page.
            setPeopleCountAndDateVisibility(false)
            setDishesFilterCount(FnbFilterUtils.getDishesFilterCount(categoryIds))
            setDishesFilterVisibility(categories.isNullOrEmpty().not())
            setDishesFilterEnable(categories.isNullOrEmpty().not())
            setLocationFilterCount(FnbFilterUtils.getLocationFilterCount(locationArea, locationMetro, locationPlace))
            // Visibility and enabled state of the location filter come from the same check on
            // locationMap.
            setLocationFilterVisibility(FnbFilterUtils.isLocationFilterEnable(locationMap))
            setLocationFilterEnable(FnbFilterUtils.isLocationFilterEnable(locationMap))
        }
    }

    override fun showOptionLoading(isFirstLoading: Boolean) {
        // First loads drive the full-page indicator; later loads use the progress dialog, which
        // showOptionError dismisses.
        if (isFirstLoading) {
            getIndicatorView().setLoadMode(1)
        } else {
            loadProgressView.showProgressDialog(false)
        }
    }

    override fun showOptionError(isFirstLoading: Boolean) {
        if (isFirstLoading) {
            getIndicatorView().setLoadMode(2)
        } else {
            loadProgressView.dismissProgressDialog()
        }
    }

    override fun initEvent() {
        //返回跳转
        title.leftImageBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBaseActivity.onBackPressed()
            }
        })
        //卡片滑动增加下一页加载
        cardRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires when the last fully visible item is at itemCount - 2 or later; with 22
                // items that is position 20. It also requires isInit to be false. Posting runs the
                // request after the current scroll callback returns.
                if (cardsRvLayoutManager.findLastCompletelyVisibleItemPosition() >= (cardsAdapter.itemCount - 2) && !cardsAdapter.isInit) {
                    recyclerView.post { presenter.queryCardListForNextPage() }
                }
            }
        })

        // A reload repeats the first-load option query, which then re-triggers the card query
        // through showOptionResults.
        loadIndicatorView.setReloadListener {
            filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
        }

        // The page opens with the app bar collapsed and the filter shadow shown.
        appBar.setExpanded(false)
        filterShaodowView.visibility = View.VISIBLE
        // Assigns the bar's click callback through a property reference.
        filterAndSortBar::onClickCallback.set(object : FnbFilterAndSortBarView.OnClickCallback {
            // Left empty; the people count and date filter is hidden in showOptionResults.
            override fun onPeopleCountAndDateFilterClick() {

            }

            override fun onDishesFilterClick() {
                isDishesClick = true
                showDishesFilter()
                MixpanelUtil.trackFnbVerticalCommonClick(
                    "Action",
                    pageName,
                    "RestaurantListing_AllDishes-Overlay",
                    "F&B",
                    cityId,
                    pageTitle,
                        "RestaurantListing_AllDishes-Overlay_Click"
                )
                GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
            }

            override fun onLocationFilterClick() {
                isFilterClick = true
                showLocationsFilter()
                MixpanelUtil.trackFnbVerticalCommonClick(
                    "Action",
                    pageName,
                    "RestaurantListing_Location-Overlay",
                    "F&B",
                    cityId,
                    pageTitle,
                    "RestaurantListing_Location-Overlay_Click"
                )
                GaEventTracker.pushEvent("F & B Vertical Page", "Location Clicked")
            }

            override fun onSortClick() {
                isSortClick = true
                showSort()
                MixpanelUtil.trackFnbVerticalCommonClick(
                    "Action",
                    pageName,
                    "RestaurantListing_SortBy-Overlay",
                    "F&B",
                    cityId,
                    pageTitle,
                    "RestaurantListing_SortBy-Overlay_Click"
                )
                GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
            }
        })

        // Opens the map with the same city, type and current location and category filters as the
        // list.
        mapButton.setOnClickListener {
            MixpanelUtil.saveFnbMapEntrancePath("Vertical Page - F&B - Nearby Restaurant")
            MixpanelUtil.trackFnbVerticalCommonClick(
                "Action",
                pageName,
                "RestaurantListing_Map-Button",
                "F&B",
                cityId,
                pageTitle,
                "RestaurantListing_Map-Button_Click"
            )

            GaEventTracker.pushEvent("F & B Vertical Page", "Map Pin Clicked")

            MapHelper.startFnbMapActivity(
                mBaseActivity, cityId.toString(), cityLatlng, "2000", null, null, type, null, null,
                getLocationArea(), getLocationMetro(), getLocationPlace(), getCategoryIds()
            )
        }
    }

    /**
     * The inflated view is returned from inside also. initCardRecycler is called only after cardRv
     * has been bound, because it configures that view.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        inflater.inflate(R.layout.fragment_fnb_nearby_page, container, false).also { view ->
            title = view.findViewById(R.id.dravoroTitleView)
            cardRv = view.findViewById(R.id.activity_recyclerView)
            filterAndSortBar = view.findViewById(R.id.fnb_vertical_filter)
            filterShaodowView = view.findViewById(R.id.fnb_nearby_filter_shaodow)
            appBar = view.findViewById(R.id.app_bar)
            loadIndicatorView = view.findViewById(R.id.loadIndicatorView)
            mapButton = view.findViewById(R.id.map_button)
            initCardRecycler()

            filterAndSortBar.setBarViewTheme(1)
            return view
        }
    }

    companion object {

        /**
         * With null params, no arguments bundle is set, and startParams later resolves to null.
         */
        fun createInstance(startParams: FnbNearByPageStartParams?): FnbNearByFragment {
            return FnbNearByFragment().also { itrgmt ->
                startParams?.let {
                    Bundle().also { bundle ->
                        bundle.putParcelable("argument", startParams)
                        itrgmt.arguments = bundle
                    }
                }
            }
        }
    }
}
