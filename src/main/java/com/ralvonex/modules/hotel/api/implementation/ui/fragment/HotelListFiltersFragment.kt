/*
 * Runs a hotel listing screen. It reads the search schedule from the host activity's
 * HotelFilterScheduleViewModel, fetches hotels page by page through the paging library, and feeds
 * them, with count, status and promotions, to a HotelPagedListController. reloadHotelPage turns
 * the schedule plus this fragment's filter and sort state into a filter list, getHotelPageList
 * wraps that list in a HotelListDataSourceFactory, and observePageList rebinds the views to the
 * resulting HotelListPage while dropping the observers of the previous one. Destination, date,
 * guest, filter and detail pages are started with request codes. onActivityResult writes their
 * results back into one of the two view models and reloads when needed. HotelListViewModel holds
 * sort, filter, location and UI state, while the schedule itself lives in the activity's view
 * model.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProviders
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base.business.util.CommonUtil as BusinessUtil
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelFilter
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelFilterList
import com.dravoro.hotel_external.bean.HotelFilterType
import com.dravoro.hotel_external.bean.HotelListRemindType
import com.dravoro.hotel_external.bean.HotelListStatus
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.dravoro.hotel_external.PAGE_PATH_HOTEL_VERTICAL_MAP_V2
import com.ralvonex.data.DataCacheCenter
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.feature.hotel.api.common.data.cache.XSellCache
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelApiCitySearchParams
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelApiPersonAndRoomFilterStartParams
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalFilterPageParams
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelFilterListActivity
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelPagedListController
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.SortPopupWindow
import com.ralvonex.modules.hotel.white_label.view.widget.FilterIndicationTextView
import com.ralvonex.utils.CommonUtil
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.base_library.utils.StringUtils
/**
 * Fragment with its own HotelListViewModel and a shared activity view model. Many of its methods
 * read the activity's inputScheduleInfo at call time rather than keeping a copy, so they act on
 * whatever schedule is current when they run.
 */
@KTrackerPage(name = "HotelAPI_HotelListing")
class HotelListFiltersFragment : AbsViewModelFragment<HotelListFiltersFragment.HotelListViewModel>() {

    /**
     * Request codes given to the pages this fragment starts. onActivityResult tells the results
     * apart by these codes, so the values must stay distinct from each other.
     */
    companion object {
        const val REQUEST_CODE_CITY_SEARCH = 20
        const val REQUEST_CODE_DATE_FILTER = 21
        const val REQUEST_CODE_PERSON_AND_ROOM_FILTER = 22
        const val REQUEST_CODE_FILTER = 23
        const val REQUEST_HOTEL_MAP = 24
        const val REQUEST_HOTEL_DETAIL = 25
        const val EXTRA_MAP_FILTER = "com.dravoro.hotel.api.extra.map.filter"

        /**
         * Plain factory with no arguments; the shown code never reads fragment arguments and takes
         * its input from the host activity's view model instead.
         */
        fun createInstance(): HotelListFiltersFragment {
            return HotelListFiltersFragment()
        }
    }

    /**
     * Holds the listing's sort, filter, location and UI state. Each value sits in a private or
     * internal MutableLiveData and is exposed as read-only LiveData. The update methods use
     * setValue, so they must be called on the main thread.
     */
    class HotelListViewModel : BaseViewModel() {
        /**
         * Adapter position of the first visible list item, fed by the scroll listener and read by
         * openHotelDetail.
         */
        private val currentPositionData = MutableLiveData<Int>()
        private val selectedSortNoteData = MutableLiveData<FliterItem>()
        /**
         * The sort filter whose notelist items carry the isSelected marks. initSortFilter and
         * applySelectedSort replace it with a copy rather than changing items in place.
         */
        internal val sortHotelFilterData = MutableLiveData<HotelFilter>()
        internal val hotelFilterListData = MutableLiveData<HotelFilterList>()
        private val uiStateData = MutableLiveData<HotelUiState>()
        /**
         * Filter groups passed into each page request by reloadHotelPage. selectFilterListData
         * keeps the picked items for reopening the filter page.
         */
        private val postFilterListData = MutableLiveData<List<HotelFilter>>()
        private val selectFilterListData = MutableLiveData<List<FliterItem>>()
        private val locationData = MutableLiveData<String>()
        /**
         * Map camera position for the search. Every call to searchMapCornerAndRoom in this
         * fragment passes no argument, which sets it back to null whenever the sort, filters or
         * search change.
         */
        private val searchMapCornerData = MutableLiveData<CameraPositionParam?>()
        internal val discountPromotionListData = MutableLiveData<List<HotelDiscountPromotion>>()

        /**
         * JvmName fixes the Java getter name. Like the properties below, it exposes the private
         * mutable field as read-only LiveData.
         */
        @get:JvmName("getCurrentPosition")
        val currentPosition: LiveData<Int>
            get() = currentPositionData

        @get:JvmName("getSelectedSortNote")
        val selectedSortNote: LiveData<FliterItem>
            get() = selectedSortNoteData

        @get:JvmName("getSortHotelFilter")
        val sortHotelFilter: LiveData<HotelFilter>
            get() = sortHotelFilterData

        @get:JvmName("getHotelFilterList")
        val hotelFilterList: LiveData<HotelFilterList>
            get() = hotelFilterListData

        @get:JvmName("getUiState")
        val uiState: LiveData<HotelUiState>
            get() = uiStateData

        @get:JvmName("getPostFilterList")
        val postFilterList: LiveData<List<HotelFilter>>
            get() = postFilterListData

        @get:JvmName("getSelectFilterList")
        val selectFilterList: LiveData<List<FliterItem>>
            get() = selectFilterListData

        @get:JvmName("getLocation")
        val location: LiveData<String>
            get() = locationData

        @get:JvmName("getSearchMapCorner")
        val searchMapCorner: LiveData<CameraPositionParam?>
            get() = searchMapCornerData

        @get:JvmName("getDiscountPromotionList")
        val discountPromotionList: LiveData<List<HotelDiscountPromotion>>
            get() = discountPromotionListData


        /**
         * Built once, on the first call of verticalModel(), and cached by lazy even when the
         * result is null. verticalModelGetter is a separate lazy, so the two can hold distinct
         * instances.
         */
        private val verticalModelProvider = lazy<HotelVerticalModel?> {
            VerticalModelProvider()
        }
        private val verticalModelGetter = lazy<HotelVerticalModel?> {
            VerticalModelGetter()
        }
        /**
         * City filter from the current destination. initSortFilter matches its first note's value
         * to pick the default sort, and choosing a sort by hand sets it back to null.
         */
        var cityFilter: HotelFilter? = null
        /**
         * Set from the city search result's method event extra; empty when that extra is missing.
         */
        var searchMethodEvent = ""
        /**
         * nameEn of the sort chosen by initSortFilter. It stays "NA" until a matching sort is
         * found, and reloadHotelPage hands it to each new data source.
         */
        var defaultSort = "NA"

        /**
         * Called with the adapter position of the first child on every scroll state change. Once
         * that position reaches 20, the size of one page, the location and map corner are cleared.
         * For example, position 25 clears both, while position 19 only stores the value.
         */
        fun updateCurrentPosition(currentPosition: Int) {
            if (currentPosition >= 20) {
                updateLocation("")
                searchMapCornerAndRoom()
            }
            currentPositionData.value = currentPosition
        }

        fun updateHotelFilterList(hotelFilterList: HotelFilterList) {
            hotelFilterListData.value = hotelFilterList
        }

        fun updateLocation(location: String) {
            locationData.value = location
        }

        fun updatePostFilterList(postFilterList: List<HotelFilter>) {
            postFilterListData.value = postFilterList
        }

        fun updateSelectFilter(selectFilterList: List<FliterItem>) {
            selectFilterListData.value = selectFilterList
        }

        /**
         * 选中排序项
         */
        fun updateSelectedSort(sortNote: FliterItem) {
            // Stores the pick before rewriting the list. Observers of selectedSortNote therefore
            // see the new item even when sortHotelFilterData is still null and applySelectedSort
            // leaves it unchanged.
            selectedSortNoteData.value = sortNote
            applySelectedSort(sortNote)
        }

        /**
         * 按其中已选中的排序项更新选中排序
         */
        fun updateSortHotelFilter(sortHotelFilter: HotelFilter) {
            // Walks the given filter, not the stored one. Every selected item goes through
            // updateSelectedSort, so with several selected the last one wins, and with none
            // nothing changes. The given filter itself is never stored.
            sortHotelFilter.notelist.forEach { sort ->
                if (sort.isSelected) {
                    updateSelectedSort(sort)
                }
            }
        }

        fun updateUiState(uiState: HotelUiState) {
            uiStateData.value = uiState
        }

        /**
         * 初始化排序项
         *
         * 有城市筛选时，选中城市默认排序项
         * 否则选中hotel_score排序项
         */
        fun initSortFilter() {
            // Nothing happens until sortHotelFilterData holds a filter.
            sortHotelFilterData.value?.let { hotelFilter ->
                cityFilter?.let { city ->
                    val list = mutableListOf<FliterItem>()
                    // Every item is copied with isSelected set only where its value equals the
                    // city filter's first note. If none matches, all items come out unselected,
                    // while selectedSortNote and defaultSort keep their old values.
                    for (sort in hotelFilter.notelist) {
                        // The selected note and defaultSort change only when the city filter has
                        // the sort filter's type; the list marking below does not check the type.
                        // Example: city type "A", sort type "B" and a matching value. The item is
                        // marked in the list, but selectedSortNote is not touched.
                        if (city.type == hotelFilter.type) {
                            if (city.notelist.firstOrNull()?.value == sort.value) {
                                selectedSortNoteData.value = sort.copy(isSelected = true)
                                defaultSort = sort.nameEn
                            }
                        }
                        if (city.notelist.firstOrNull()?.value == sort.value) {
                            list.add(sort.copy(isSelected = true))
                        } else {
                            list.add(sort.copy(isSelected = false))
                        }
                    }
                    sortHotelFilterData.value = hotelFilter.copy(notelist = list)
                } ?: run {
                    // Without a city filter, the item whose value is "hotel_score" becomes the
                    // default in the same way.
                    val list = mutableListOf<FliterItem>()
                    for (sort in hotelFilter.notelist) {
                        if ("hotel_score" == sort.value) {
                            selectedSortNoteData.value = sort.copy(isSelected = true)
                            defaultSort = sort.nameEn
                        }
                        if ("hotel_score" == sort.value) {
                            list.add(sort.copy(isSelected = true))
                        } else {
                            list.add(sort.copy(isSelected = false))
                        }
                    }
                    sortHotelFilterData.value = hotelFilter.copy(notelist = list)
                }
            }
        }

        /**
         * Rebuilds the list so that only items whose value equals sortNote.value are selected;
         * items sharing that value are all marked. With no stored filter, the result stays null.
         */
        private fun applySelectedSort(sortNote: FliterItem) {
            sortHotelFilterData.value = sortHotelFilterData.value?.let {
                it.copy(
                    notelist = sortHotelFilterData.value?.notelist?.map { item ->
                        item.copy(
                            isSelected = item.value == sortNote.value
                        )
                    } ?: emptyList()
                )
            }
        }

        /**
         * Forces its lazy on the first call; saveSearchHistory and getHotelPageList both go
         * through this accessor.
         */
        internal fun verticalModel(): HotelVerticalModel? {
            return verticalModelProvider.value
        }

        internal fun verticalModelFromGetter(): HotelVerticalModel? {
            return verticalModelGetter.value
        }

        fun saveSearchHistory(schedule: Schedule) {
            // Does nothing when the vertical model is null.
            verticalModel()?.saveSearchHistory(HotelVerticalModel.SearchHistoryRecord(schedule))
        }

        fun searchMapCornerAndRoom(
            mapCorner: CameraPositionParam? = null
        ) {
            searchMapCornerData.value = mapCorner
        }

        fun queryFiltersInfo(schedule: Schedule, latitude: String?, longitude: String?) {
            // loadPreFilterInfo receives longitude before latitude, and null coordinates reach it
            // as empty strings.
            async { loadPreFilterInfo(this@HotelListViewModel, schedule, longitude.orEmpty(), latitude.orEmpty()) }
        }

        fun queryHotelDiscountList() {
            async { loadDiscountPromotions(this@HotelListViewModel) }
        }

        fun getHotelPageList(
            schedule: Schedule,
            postFilterList: List<HotelFilter>?,
            latitude: String?,
            longitude: String?,
            fromPage: String,
            methodEvent: String,
            defaultSort: String
        ): HotelListPage<HotelSimpleInfo> {
            // Each call builds a new factory and a new HotelListPage, so callers must rebind to
            // the result, as observePageList does. The old page's LiveData keep pointing at the
            // old factory.
            return HotelListDataSourceFactory(
                schedule,
                postFilterList,
                verticalModel(),
                latitude,
                longitude,
                fromPage,
                methodEvent,
                defaultSort
            ).let { factory ->
                val pagedListConfig = PagedList.Config.Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(2)
                    .build()
                // The paged list starts at key 0. Count and status are switchMapped on
                // sourceLiveData, so when the paging library invalidates and the factory creates a
                // new source, both follow that newest source instead of the old one.
                HotelListPage(
                    factory.toLiveData(pagedListConfig, 0),
                    factory.sourceLiveData.switchMap(HotelCountFunction()::apply),
                    factory.sourceLiveData.switchMap(ResultStatusFunction()::apply)
                )
            }
        }
    }

    /**
     * Paging factory that carries one search's fixed inputs and copies them into every data source
     * it creates.
     */
    class HotelListDataSourceFactory(
        private val schedule: Schedule,
        private val postFilterList: List<HotelFilter>?,
        private val hotelListModel: HotelVerticalModel?,
        private val latitude: String?,
        private val longitude: String?,
        private val fromPage: String,
        private val methodEvent: String,
        private val defaultSort: String
    ) : DataSource.Factory<Int, HotelSimpleInfo>() {

        /**
         * Latest source created; it drives the switchMaps for count and status in
         * getHotelPageList.
         */
        val sourceLiveData = MutableLiveData<HotelListDataSource>()

        override fun create(): DataSource<Int, HotelSimpleInfo> {
            val source = HotelListDataSource(
                schedule,
                postFilterList,
                hotelListModel,
                latitude,
                longitude,
                fromPage,
                methodEvent,
                defaultSort
            )
            // postValue works from any thread, and the paging library may call create() off the
            // main thread. The value reaches observers later, on the main thread, after the source
            // has already been returned.
            sourceLiveData.postValue(source)
            return source
        }
    }

    /**
     * Keyed by Int and loads only forward. The actual requests go to loadInitialPage and
     * loadHotelPage, which receive this source and its callbacks.
     */
    class HotelListDataSource(
        internal val schedule: Schedule,
        internal val postFilterList: List<HotelFilter>?,
        internal val hotelListModel: HotelVerticalModel?,
        internal val latitude: String?,
        internal val longitude: String?,
        internal val fromPage: String,
        internal val methodEvent: String,
        internal val defaultSort: String
    ) : PageKeyedDataSource<Int, HotelSimpleInfo>() {

        companion object

        /**
         * Per-source count and status; observers reach them only through the switchMaps built in
         * getHotelPageList.
         */
        val hotelCount = MutableLiveData<Int>()
        val resultStatus = MutableLiveData<HotelListStatus>()
        /**
         * Title types this source has already inserted, kept in insertion order. A new source
         * after invalidation starts with an empty set, so titles can appear again in its list.
         */
        val titleSet: MutableSet<HotelListRemindType> = LinkedHashSet()

        /**
         * 在首个有提醒文案的酒店前插入提醒标题，在首个无提醒文案的酒店前插入数量标题，每种标题只插入一次
         */
        internal fun addHotelListTitle(
            list: MutableList<HotelSimpleInfo>,
            titleSet: MutableSet<HotelListRemindType>
        ): MutableList<HotelSimpleInfo> {
            // Example: list [A, B, C] where only B has a non-blank topText, and the set is empty.
            // A copy of B tagged REMIND goes to index 0, giving [B', A, B, C]. The copy keeps B's
            // remindInfo, so the first blank entry is then A at index 1, and a COUNT copy of A
            // goes there: [B', A', A, B, C]. A list with no blank topText gets no COUNT title, and
            // the set records only titles actually added.
            if (!titleSet.contains(HotelListRemindType.REMIND)) {
                list.firstOrNull { !it.remindInfo?.topText.isNullOrBlank() }?.let { hotel ->
                    titleSet.add(HotelListRemindType.REMIND)
                    list.add(0, hotel.copy(tipType = HotelListRemindType.REMIND))
                }
            }
            if (!titleSet.contains(HotelListRemindType.COUNT)) {
                val index = list.indexOfFirst { it.remindInfo?.topText.isNullOrBlank() }
                if (index != -1) {
                    titleSet.add(HotelListRemindType.COUNT)
                    // Inserting at index shifts the original hotel to index + 1, so the title copy
                    // sits directly before it.
                    list.add(index, list[index].copy(tipType = HotelListRemindType.COUNT))
                }
            }
            // The same list instance is changed and returned.
            return list
        }

        internal fun trackListingScreen(
            schedule: Schedule,
            postFilterList: List<HotelFilter>?,
            fromPage: String,
            resultCount: Int,
            pageNumber: Int,
            methodEvent: String,
            defaultSort: String
        ) {
            // The screen event carries page_source, result_count and a fixed vertical type.
            val params = HashMap<String, String>()
            params["page_source"] = fromPage
            params["result_count"] = resultCount.toString()
            params["vertical_type"] = "Hotel API"
            GaEventTracker.pushScreenName("Hotel Listing Page", params)
        }

        internal fun trackXsellImpression(hotelList: List<HotelSimpleInfo>) {
            // Pushes one event when at least one hotel in the page has an X-sell quote; an empty
            // page pushes nothing.
            if (hotelList.firstOrNull { it.quote.discountType == HotelDiscountsType.Xsell } != null) {
                GaEventTracker.pushEvent("Hotel Listing Page", "Cross-Sell Hotel Card Impression", "EPS")
            }
        }

        /**
         * Returns at once. loadHotelPage receives this source, the key and the callback, and runs
         * inside async.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, HotelSimpleInfo>) {
            async { loadHotelPage(this@HotelListDataSource, params, callback) }
        }

        /**
         * The initial load also runs inside async and hands its params and callback to
         * loadInitialPage.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, HotelSimpleInfo>) {
            async { loadInitialPage(this, params, callback) }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, HotelSimpleInfo>) {
            // 只向后分页
        }
    }

    /**
     * Bundle of the three streams a reload produces. observePageList subscribes to all three and
     * removes those observers when the next page replaces this one.
     */
    data class HotelListPage<T : Any>(
        val pagedList: LiveData<PagedList<T>>,
        val hotelCount: LiveData<Int>,
        val resultStatus: LiveData<HotelListStatus>
    )

    /**
     * States handed to the list controller through uiState. observePageList sets Loading first and
     * then maps the incoming HotelListStatus to one of the other three.
     */
    sealed class HotelUiState {
        object Loading : HotelUiState()
        object NetworkError : HotelUiState()
        object Failed : HotelUiState()
        object Success : HotelUiState()
    }

    /**
     * Resolved on first access and cached by lazy. If the fragment has no activity at that moment,
     * it stays null for the fragment's life, and every use goes through ?., so those calls then do
     * nothing.
     */
    internal val activityViewModel by lazy {
        activity?.let {
            ViewModelProviders.of(it).get(HotelFilterListActivity.HotelFilterScheduleViewModel::class.java)
        }
    }

    /**
     * Created on first use with the host activity; initView attaches its adapter to the recycler
     * view.
     */
    private val listController by lazy { HotelPagedListController(hostActivity) }
    /**
     * One guard instance backs the destination, date, person and search buttons, so whatever state
     * check() keeps is shared by all four.
     */
    private val clickGuard = ViewDoubleClickChecker(800)
    /**
     * Handler on the thread that creates the fragment, used only to hide the X-sell tip after a
     * delay. runnable keeps the last posted task so onDestroyView can cancel it.
     */
    private val handler = Handler()
    private var runnable: Runnable? = null
    /**
     * Page currently observed; observePageList uses it to remove the old observers before binding
     * a new page.
     */
    private var currentPageList: HotelListPage<HotelSimpleInfo>? = null

    /**
     * Binds the activity's schedule streams to the form and title bar, and this view model's
     * filter, promotion and UI streams to the filter label and list controller.
     */
    override fun initBinding() {
        activityViewModel?.inputScheduleInfo?.observe(this, Observer {
            bindSchedule(it)
        })
        activityViewModel?.titleSchedule?.observe(this, Observer {
            bindTitleSchedule(it)
        })
        vm.postFilterList.observe(this, Observer {
            // Counts notes across all post filters. Two filters with 2 and 1 notes give 3, shown
            // through the placeholder string; a total of 0 restores the plain label.
            val filterCount = it.map { filter -> filter.notelist.size }.sum()
            if (filterCount > 0) {
                requireView().findViewById<TextView>(R.id.txt_filter).text =
                    StringUtils.getStringByPlaceHolder(
                        context,
                        R.string.hotel_api_vertical_filter_count,
                        "0",
                        filterCount
                    )
            } else {
                requireView().findViewById<TextView>(R.id.txt_filter).text = activity?.getString(R.string.hotel_api_vertical_filter)
            }
        })
        vm.discountPromotionList.observe(this, Observer { promotions ->
            val promotion = promotions.firstOrNull()
            // X-sell ads show only when the first promotion is an X-sell one and XSellCache holds
            // false under key 2. A missing cache gives null, which is not false, so the ads stay
            // hidden.
            listController.showXsellAds = (
                promotion?.promotionType == HotelDiscountsType.Xsell
                        && XSellCache.get()?.getCache(2) == false
            )
            listController.hotelDiscountPromotion = promotions.firstOrNull()// 默认就取第一个
            listController.requestModelBuild()
            // Scrolls back to the top after each promotion update.
            requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view_content).scrollToPosition(0)
        })
        vm.uiState.observe(this, Observer {
            listController.uiState = it
            listController.requestModelBuild()
        })
    }

    /**
     * Sets the bar labels and a 16dp expand arrow on filter and sort. It then starts the first
     * load only if the activity already holds a schedule; otherwise it logs an error.
     */
    override fun initData() {
        requireView().findViewById<TextView>(R.id.txt_filter).text = context?.getString(R.string.hotel_api_vertical_filter)
        requireView().findViewById<TextView>(R.id.txt_sort).text = context?.getString(R.string.hotel_api_vertical_sort_by)
        requireView().findViewById<TextView>(R.id.txt_map).text = context?.getString(R.string.hotel_api_detail_basic_info_map)
        requireView().findViewById<TextView>(R.id.txt_xsell_tips).text = getString(R.string.hotel_list_xsell_tips)
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.icon_expandmore)?.let { drawable ->
                drawable.setBounds(0, 0, DisplayUtils.getDp(16), DisplayUtils.getDp(16))
                requireView().findViewById<TextView>(R.id.txt_filter)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.txt_sort)
                    .setCompoundDrawables(null, null, drawable, null)
            }
        }
        activityViewModel?.inputScheduleInfo?.value?.let {
            // cityFilter is set first so that a later initSortFilter can choose the city's default
            // sort. reloadHotelPage then loads the list, loadHotelList loads the filter info, and
            // the discount list is queried last.
            vm.cityFilter = it.searchAssociateInfo.hotelFilter
            reloadHotelPage()
            loadHotelList(this)
            vm.queryHotelDiscountList()
        } ?: LogUtil.e("HotelListFiltersFragment", "hostVm?.inputScheduleInfo?.value is null !!!")


    }

    override fun getViewModelClass() = HotelListViewModel::class.java

    /**
     * Wires clicks, the recycler view and the controller's callbacks. The schedule box, city
     * title, date title and arrow all toggle the same schedule panel.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.layout_schedule).setOnClickListener {
            toggleScheduleLayout()
        }
        requireView().findViewById<LinearLayout>(R.id.filter_content).setOnClickListener {
            // 消费点击事件
        }
        requireView().findViewById<TextView>(R.id.txt_title_city).setOnClickListener {
            toggleScheduleLayout()
        }
        requireView().findViewById<TextView>(R.id.txt_title_data).setOnClickListener {
            toggleScheduleLayout()
        }
        requireView().findViewById<ImageView>(R.id.img_schedule).setOnClickListener {
            toggleScheduleLayout()
        }
        requireView().findViewById<TextView>(R.id.txt_filter).setOnClickListener {
            openVerticalFilter()
        }
        requireView().findViewById<TextView>(R.id.txt_sort).setOnClickListener {
            showSortPopupWindow()
        }
        requireView().findViewById<TextView>(R.id.txt_map).setOnClickListener {
            openMap()
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view_content).layoutManager =
            OffsetLinearLayoutManager(context)
        requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view_content).adapter =
            listController.adapter
        // On each scroll state change, the adapter position of the first attached child goes to
        // updateCurrentPosition. For a child being removed, this can be RecyclerView.NO_POSITION,
        // which is -1.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view_content)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (recyclerView.childCount > 0 && recyclerView.getChildAt(0).layoutParams is RecyclerView.LayoutParams) {
                        val currentPosition =
                            (recyclerView.getChildAt(0).layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                        LogUtil.d("HotelListFiltersFragment", "currentPosition: $currentPosition")
                        vm.updateCurrentPosition(currentPosition)
                    }
                }
            })
        with(listController) {
            itemClickListener = { it, i ->
                openHotelDetail(it, i)
            }
            // Closing the ad stores true under key 2 in XSellCache, so later promotion updates
            // keep showXsellAds false.
            closeClickListener = {
                XSellCache.get()?.updateCache(2, true)
                listController.showXsellAds = false
                listController.requestModelBuild()
            }
            discountPromotionListener = DiscountBannerClickHandler(this, this@HotelListFiltersFragment)
            // Resets to Loading and drops all filters before reloading. Unlike searchListener, it
            // does not query the filter info again.
            reFilterListener = {
                vm.updateUiState(HotelUiState.Loading)
                clearFilters()
                reloadHotelPage()
                GaEventTracker.pushEvent("Hotel Listing Page", "Hotel Listing Reset Filter Click")
            }
            // Reloads the list and also queries the filter info again through loadHotelList.
            searchListener = {
                reloadHotelPage()
                loadHotelList(this@HotelListFiltersFragment)
            }
            changeSearchListener = {
                toggleScheduleLayout()
                GaEventTracker.pushEvent("Hotel Listing Page", "Hotel Listing Change Search Click")
            }
            requestModelBuild()
        }
        setupFilterViews()
        // Fills the form from the schedule value held now; a null value resets the three fields.
        bindSchedule(activityViewModel?.inputScheduleInfo?.value)
    }

    /**
     * Inflated without attaching; the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hotel_list_filters, container, false)
    }

    /**
     * Routes each page's result by request code. Only RESULT_OK with non-null data is acted on, so
     * a cancelled page leaves all state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("HotelListFiltersFragment", "onActivityResult -> requestCode = $requestCode, resultCode = $resultCode, intent = $data")
        when (requestCode) {
            REQUEST_CODE_DATE_FILTER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val currentSchedule = activityViewModel?.inputScheduleInfo?.value
                    val schedule = currentSchedule?.filter
                    // Missing extras fall back to the current dates, then to empty strings. An
                    // update goes out only when a date differs; with no current schedule, the
                    // comparison against null always differs, so the update always goes out.
                    val inputCheckInTime = data.getStringExtra("com.dravoro.hotel.api.extra.check_in_date")
                        ?: schedule?.checkInTime
                        ?: ""
                    val inputCheckOutTime = data.getStringExtra("com.dravoro.hotel.api.extra.check_out_date")
                        ?: schedule?.checkOutTime
                        ?: ""

                    if (inputCheckInTime != schedule?.checkInTime || inputCheckOutTime != schedule?.checkOutTime) {
                        activityViewModel?.updateDateFilter(inputCheckInTime, inputCheckOutTime)
                    }
                }
            }
            REQUEST_CODE_PERSON_AND_ROOM_FILTER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val currentSchedule = activityViewModel?.inputScheduleInfo?.value
                    val schedule = currentSchedule?.filter
                    // Counts fall back to the current values or 0, while a missing age list stays
                    // null. Any difference, including list inequality on the ages, or a missing
                    // schedule triggers updatePeopleAndRoomFilter.
                    var inputRoomNum = data.getIntExtra("com.dravoro.hotel.api.extra.room_num", schedule?.roomNum ?: 0)
                    val inputAdultNum = data.getIntExtra("com.dravoro.hotel.api.extra.adult_num", schedule?.adultNum ?: 0)
                    val inputChildNum = data.getIntExtra("com.dravoro.hotel.api.extra.child_num", schedule?.childNum ?: 0)
                    var inputChildAgeList = data.getIntArrayExtra("com.dravoro.hotel.api.extra.child_age_list")?.toList()

                    if (schedule == null
                        || inputRoomNum != schedule.roomNum
                        || inputAdultNum != schedule.adultNum
                        || inputChildNum != schedule.childNum
                        || inputChildAgeList != schedule.childAgeList
                    ) {
                        activityViewModel?.updatePeopleAndRoomFilter(inputRoomNum, inputAdultNum, inputChildNum, inputChildAgeList)
                    }
                }
            }
            // Up to three updates apply in order: the associate info, then the X-sell hotel and
            // dates, then a full schedule. A later update overrides an earlier one, and
            // vm.cityFilter ends up as the last hotelFilter set. This branch itself does not
            // reload the list.
            REQUEST_CODE_CITY_SEARCH -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val associateInfo = data.getParcelableExtra<SearchAssociateInfo>("com.dravoro.hotel.api.extra.city")
                    val xsellCity = data.getParcelableExtra<XSellCityDate>("com.dravoro.hotel.api.extra.city.date")
                    val schedule = data.getParcelableExtra<Schedule?>("com.dravoro.hotel.api.extra.schedule")
                    vm.searchMethodEvent = data.getStringExtra("com.dravoro.hotel.api.extra.method.event") ?: ""
                    if (associateInfo != null) {
                        vm.cityFilter = associateInfo.hotelFilter
                        activityViewModel?.updateCitySchedule(associateInfo)
                    }
                    if (xsellCity != null) {
                        xsellCity.hotel?.let {
                            vm.cityFilter = it.hotelFilter
                            activityViewModel?.updateCitySchedule(it)
                        }
                        activityViewModel?.updateDateFilter(xsellCity.checkIn, xsellCity.checkOut)
                    }
                    if (schedule != null) {
                        activityViewModel?.updateInputSchedule(schedule)
                    }
                }
            }
            REQUEST_CODE_FILTER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // KRouter decodes the filter page's result. Nothing is updated unless the post
                    // list or the select list differs from what the view model holds.
                    val filterParam =
                        KRouter.get().getResultData<HotelVerticalFilterPageParams>(data)
                    if (filterParam?.postList != vm.postFilterList.value || filterParam?.selectList != vm.selectFilterList.value) {
                        filterParam?.postList?.let {
                            vm.updatePostFilterList(it)
                        }
                        filterParam?.selectList?.let {
                            vm.updateSelectFilter(it)
                        }
                        // Each non-null part replaces the stored one. The location and map corner
                        // are cleared, and the page source is set before reloadHotelPage, which
                        // reads it.
                        filterParam?.filterList?.let {
                            vm.updateHotelFilterList(HotelFilterList(it))
                        }
                        vm.updateLocation("")
                        vm.searchMapCornerAndRoom()
                        activityViewModel?.pageSource = "Bulk Edit Filter"
                        reloadHotelPage()
                    }
                }
            }
            // Only the filter part of the schedule returned by the detail page is copied into the
            // current schedule, and the list reloads only when that filter changed.
            REQUEST_HOTEL_DETAIL -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val schedule = data.getParcelableExtra<Schedule>("hotel.api.extra.schedule")
                    schedule?.let {
                        activityViewModel?.let {
                            val inputScheduleInfo = activityViewModel?.inputScheduleInfo?.value
                            inputScheduleInfo?.let {
                                if (inputScheduleInfo.filter != schedule.filter) {
                                    activityViewModel?.updateInputSchedule(inputScheduleInfo.copy(filter = schedule.filter))
                                    reloadHotelPage()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending tip hide first, because that task calls requireView(), which throws once
     * the view is gone.
     */
    override fun onDestroyView() {
        runnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * Shows nothing until the sort filter has loaded. Picking the item that is already selected
     * does nothing.
     */
    fun showSortPopupWindow() {
        vm.sortHotelFilter.value?.let { sortHotelFilter ->
            SortPopupWindow(hostActivity, sortHotelFilter.notelist, sortHotelFilter.name).apply {
                setOnItemClickListener(object : SortPopupWindow.OnItemClickListener {
                    override fun onItemClick(sortEntity: FliterItem) {
                        LogUtil.d("HotelListFiltersFragment", "onSelect note:$sortEntity")
                        // reloadHotelPage adds the selected sort only when the schedule's
                        // searchAssociateInfo.hotelFilter is null. It reads the schedule,
                        // selection and page source at call time, so the clears, the new selection
                        // and the page source all come before the reload.
                        if (vm.selectedSortNote.value != sortEntity) {
                            activityViewModel?.clearCityFilterSchedule()
                            vm.cityFilter = null
                            vm.updateSelectedSort(sortEntity)
                            vm.updateLocation("")
                            vm.searchMapCornerAndRoom()
                            activityViewModel?.pageSource = "Refined Sorting"
                            reloadHotelPage()
                        }
                    }
                })
                // Anchored below the divider view.
                showAsDropDown(requireView().findViewById<View>(R.id.view_divider))
            }
        }
    }

    /**
     * Shows the dialog for the first promotion only; with no promotion or no activity, nothing is
     * shown.
     */
    internal fun showXsellDialog() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            vm.discountPromotionList.value?.firstOrNull()?.let {
                HotelXSellDialogFragment.newInstance(
                    it,
                    "From Listing Page - Exclusive Privilege Overlay (X-sell)",
                    activityViewModel?.inputScheduleInfo?.value
                ).show(
                    fragmentManager,
                    "showXsellFragment-package"
                )
            }
        }
    }

    /**
     * Top padding becomes 20dp with the other sides kept. -0x1 is 0xFFFFFFFF, which is opaque
     * white as an Android ARGB color.
     */
    private fun setupFilterViews() {
        requireView().findViewById<LinearLayout>(R.id.filter_content).setPadding(
            requireView().findViewById<LinearLayout>(R.id.filter_content).paddingLeft,
            BusinessUtil.dip2px(context, 20f),
            requireView().findViewById<LinearLayout>(R.id.filter_content).paddingRight,
            requireView().findViewById<LinearLayout>(R.id.filter_content).paddingBottom
        )
        requireView().findViewById<LinearLayout>(R.id.filter_content).setBackgroundColor(-0x1)
        requireView().findViewById<FilterIndicationTextView>(R.id.destination).setOnClickListener {
            // A false result from check() drops the click.
            if (!clickGuard.check()) return@setOnClickListener
            openCitySearch()
        }
        requireView().findViewById<FilterIndicationTextView>(R.id.date).setOnClickListener {
            if (!clickGuard.check()) return@setOnClickListener
            openDateFilter()
        }
        requireView().findViewById<FilterIndicationTextView>(R.id.person_and_rooms).setOnClickListener {
            if (!clickGuard.check()) return@setOnClickListener
            openPersonAndRoomFilter()
        }
        requireView().findViewById<CheckBox>(R.id.check).setOnClickListener {
            activityViewModel?.updateIsBusinessTravelSchedule(requireView().findViewById<CheckBox>(R.id.check).isChecked)
        }
        requireView().findViewById<TextView>(R.id.search).setOnClickListener {
            if (!clickGuard.check()) return@setOnClickListener
            // Order matters here. initSortFilter resets the sort and clearFilters empties the
            // filters before reloadHotelPage reads them, and the history is saved from the
            // schedule as it stands at the click.
            vm.updateUiState(HotelUiState.Loading)
            toggleScheduleLayout()
            vm.updateLocation("")
            vm.searchMapCornerAndRoom()
            activityViewModel?.pageSource = "Refined Search Criteria"
            vm.initSortFilter()
            /** save search history **/
            activityViewModel?.inputScheduleInfo?.value?.let {
                vm.saveSearchHistory(it)
            }
            clearFilters()
            reloadHotelPage()
            loadHotelList(this)
        }
    }

    /**
     * Fills the destination, date and guest fields; each field falls back to reset() when its data
     * is blank.
     */
    private fun bindSchedule(schedule: Schedule?) {
        if (schedule == null) {
            requireView().findViewById<FilterIndicationTextView>(R.id.destination).reset()
            requireView().findViewById<FilterIndicationTextView>(R.id.date).reset()
            requireView().findViewById<FilterIndicationTextView>(R.id.person_and_rooms).reset()
            return
        }
        val setDestinationText: (destination: String, nameOrTitle: String) -> Unit = { destination, nameOrTitle ->
            when {
                !destination.isNullOrBlank() -> {
                    requireView().findViewById<FilterIndicationTextView>(R.id.destination).setContent(destination)
                }
                !nameOrTitle.isNullOrBlank() -> {
                    requireView().findViewById<FilterIndicationTextView>(R.id.destination).setContent(nameOrTitle)
                }
                else -> {
                    requireView().findViewById<FilterIndicationTextView>(R.id.destination).reset()
                }
            }
        }

        // A null isV2 counts as V1. V1 shows destination, else name; V2 shows override, else
        // title.
        if (schedule.searchAssociateInfo.isV2 != true) {
            setDestinationText(schedule.searchAssociateInfo.destination ?: "", schedule.searchAssociateInfo.name ?: "")
        } else {
            setDestinationText(schedule.searchAssociateInfo.override ?: "", schedule.searchAssociateInfo.title ?: "")
        }

        // Dates show only when both are non-blank; each is formatted by formatTimeYMD and joined
        // with " - ".
        if (schedule.filter.checkInTime.isNullOrBlank() || schedule.filter.checkOutTime.isNullOrBlank()) {
            requireView().findViewById<FilterIndicationTextView>(R.id.date).reset()
        } else {
            requireView().findViewById<FilterIndicationTextView>(R.id.date)
                .setContent(
                    BusinessUtil.formatTimeYMD(schedule.filter.checkInTime, context) + " - " +
                            BusinessUtil.formatTimeYMD(schedule.filter.checkOutTime, context)
                )
        }

        // Children appear only when childNum > 0. With 2 adults, no children and 1 room, the text
        // is "2 x ", the adult label, two spaces, "1 x " and the room label.
        if (schedule.filter.childNum > 0) {
            requireView().findViewById<FilterIndicationTextView>(R.id.person_and_rooms)
                .setContent(
                    "${schedule.filter.adultNum} x ${getString(R.string.hotel_white_label_filter_adult)}  ${schedule.filter.childNum} x ${getString(R.string.hotel_white_label_filter_child)} ${schedule.filter.roomNum} x ${getString(R.string.hotel_white_label_filter_room)}"
                )
        } else {
            requireView().findViewById<FilterIndicationTextView>(R.id.person_and_rooms).setContent(
                "${schedule.filter.adultNum} x ${getString(R.string.hotel_white_label_filter_adult)}  ${schedule.filter.roomNum} x ${getString(
                    R.string.hotel_white_label_filter_room
                )}"
            )
        }

        requireView().findViewById<CheckBox>(R.id.check).isChecked = schedule.isBusinessTravel ?: false

    }

    /**
     * Empties both filter lists; the filter label observer then shows the plain label because the
     * count is 0.
     */
    private fun clearFilters() {
        vm.updateSelectFilter(emptyList())
        vm.updatePostFilterList(emptyList())
    }

    private fun openCitySearch() {
        KRouter.get().startPage(
            StartPageConfig.with(this, "hotel_city_search")
                .startParam(HotelApiCitySearchParams(null, "Hotel Vertical Page"))
                .requestCode(REQUEST_CODE_CITY_SEARCH)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
        )
    }

    private fun openDateFilter() {
        // Opens the date page with the current dates, or empty strings when they are unknown.
        val checkInTime = activityViewModel?.inputScheduleInfo?.value?.filter?.checkInTime ?: ""
        val checkOutTime = activityViewModel?.inputScheduleInfo?.value?.filter?.checkOutTime ?: ""
        KRouter.get().startPage(
            StartPageConfig.with(this, "hotel_date_filter")
                .startParam(HotelApiDateFilterStartParams(checkInTime, checkOutTime, 28))
                .requestCode(REQUEST_CODE_DATE_FILTER)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
        )
    }

    private fun openVerticalFilter() {
        // Does nothing until hotelFilterList has loaded. The current post and select lists go
        // along, empty when unset.
        vm.hotelFilterList.value?.let { hotelFilterList ->
            KRouter.get().startPage(
                StartPageConfig.with(this, "hotel_vertical_filter")
                    .startParam(
                        HotelVerticalFilterPageParams(
                            hotelFilterList.filterList,
                            vm.postFilterList.value ?: emptyList(),
                            vm.selectFilterList.value ?: emptyList()
                        )
                    )
                    .requestCode(REQUEST_CODE_FILTER)
                    .enterAnim(R.anim.login_open_enter_anim)
                    .exitAnim(R.anim.login_open_exit_anim)
                    .build()
            )
        }
    }

    private fun openHotelDetail(hotelInfo: HotelSimpleInfo, currentPosition: Int) {
        val schedule = activityViewModel?.inputScheduleInfo?.value
        KRouter.get().startPage(
            StartPageConfig.with(this, "hotel_detail")
                .requestCode(REQUEST_HOTEL_DETAIL)
                .startParam(
                    HotelDetailPageStartParams(
                        hotelInfo.hotelId,
                        schedule?.filter,
                        false,
                        if (hotelInfo.quote.discountType == HotelDiscountsType.Xsell) "Hotel Listing Page (X-sell)" else "Hotel Listing Page",
                        hotelInfo.quote.floor
                    )
                )
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build()
        )
        val params = HashMap<String, String>()
        val pageIndex = (vm.currentPosition.value ?: 0) / 20
        params["hotel_id"] = hotelInfo.hotelId.toString()
        params["vertical_type"] = "Hotel API"
        // click_position is the one-based position within a page of 20: position 45 gives 45 % 20
        // + 1 = 6.
        params["click_position"] = (currentPosition % 20 + 1).toString()
        GaEventTracker.pushEvent("Hotel Listing Page", "Hotel View Detail Click", "hotel_id", params)
    }

    private fun openPersonAndRoomFilter() {
        // Missing counts go out as 0 and a missing age list as an empty list.
        val filter = activityViewModel?.inputScheduleInfo?.value?.filter
        KRouter.get().startPage(
            StartPageConfig.with(this, "hotel_person_and_room_filter")
                .startParam(
                    HotelApiPersonAndRoomFilterStartParams(
                        filter?.roomNum ?: 0,
                        filter?.adultNum ?: 0,
                        filter?.childNum ?: 0,
                        filter?.childAgeList ?: arrayListOf()
                    )
                )
                .requestCode(REQUEST_CODE_PERSON_AND_ROOM_FILTER)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindTitleSchedule(schedule: Schedule) {
        // The city title and its dot show when name or override is non-blank. The text is
        // histroyTitle, which prefers name.
        if (schedule.searchAssociateInfo.name.isNullOrBlank()) {
            if (schedule.searchAssociateInfo.override.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.txt_dot).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_city).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.txt_dot).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_title_city).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_title_city).text = schedule.searchAssociateInfo.histroyTitle
            }
        } else {
            requireView().findViewById<TextView>(R.id.txt_dot).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_title_city).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_title_city).text = schedule.searchAssociateInfo.histroyTitle
        }
        // Check-in and check-out are formatted by formatTimeYMDToMd and joined with " - ".
        requireView().findViewById<TextView>(R.id.txt_title_data).text = CommonUtil.formatTimeYMDToMd(
            schedule.filter.checkInTime,
            context
        ) + " - " +
                CommonUtil.formatTimeYMDToMd(
                    schedule.filter.checkOutTime,
                    context
                )
    }

    /**
     * The arrow turns to 180 degrees while the panel is open and back to 0 when it closes.
     */
    private fun toggleScheduleLayout() {
        if (requireView().findViewById<RelativeLayout>(R.id.layout_schedule).getVisibility() == View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.layout_schedule).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img_schedule).rotation = 0.0f
        } else {
            requireView().findViewById<ImageView>(R.id.img_schedule).rotation = 180.0f
            requireView().findViewById<RelativeLayout>(R.id.layout_schedule).visibility = View.VISIBLE
        }
    }

    /**
     * With location permission, FiltersLocationCallback receives the result of requestLocation;
     * without it, the coordinates cached in DataCacheCenter are used directly. No schedule or no
     * context means no request.
     */
    private fun loadHotelList(lifecycleOwner: LifecycleOwner) {
        activityViewModel?.inputScheduleInfo?.value?.let { hostSchedule ->
            context?.let { context ->
                if (FnbLatLngUtils.hasLocationPermission(context)) {
                    HotelApiBiz.requestLocation(
                        context,
                        lifecycleOwner,
                        FiltersLocationCallback(hostSchedule, this, lifecycleOwner)
                    )
                } else {
                    vm.queryFiltersInfo(
                        hostSchedule,
                        DataCacheCenter.getInstance().mLatitude,
                        DataCacheCenter.getInstance().mLongitude
                    )
                }
            }
        }
    }

    /**
     * Clears the controller, mirrors the schedule into the title, shows the loading indicator and
     * then builds this request's filter list.
     */
    private fun reloadHotelPage() {
        listController.resetDataAndOperation()
        activityViewModel?.inputScheduleInfo?.value?.let { hostSchedule ->
            activityViewModel?.updateTitleSchedule(hostSchedule)
            requireView().findViewById<HotelLoadingIndicatorView>(R.id.hotel_loading_indicator)
                .setState(HotelLoadingIndicatorView.LoadingState.Loading)
            // Example: post filters [star], a schedule without hotelFilter and selected sort
            // hotel_score give [star, HotelFilter(SORT_LIST type, "", [hotel_score item], 0)].
            // When the schedule has a hotelFilter, that filter is added instead and the selected
            // sort is left out.
            val filterList = mutableListOf<HotelFilter>()
            vm.postFilterList.value?.let {
                filterList.addAll(it)
            }

            hostSchedule.searchAssociateInfo.hotelFilter?.let {
                filterList.add(it)
            } ?: run {
                vm.selectedSortNote.value?.let { fliterItem ->
                    filterList.add(
                        HotelFilter(
                            HotelFilterType.SORT_LIST.type,
                            "",
                            listOf(fliterItem),
                            0
                        )
                    )
                }
            }
            // Defaults to "From Other Pages" when no source was set.
            val pageSource = activityViewModel?.pageSource ?: "From Other Pages"
            context?.let { context ->
                if (FnbLatLngUtils.hasLocationPermission(context)) {
                    // LocationPageListCallback receives the schedule, filter list, page source and
                    // this fragment, for use when the location arrives.
                    HotelApiBiz.requestLocation(
                        context,
                        this,
                        LocationPageListCallback(hostSchedule, filterList, pageSource, this)
                    )
                } else {
                    // Without location permission, the page list is built with null coordinates,
                    // not the cached ones that loadHotelList uses.
                    val methodEvent = activityViewModel?.lastPageMethodEvent ?: ""
                    observePageList(
                        vm.getHotelPageList(
                            schedule = hostSchedule,
                            postFilterList = filterList,
                            latitude = null,
                            longitude = null,
                            fromPage = pageSource,
                            methodEvent = methodEvent,
                            defaultSort = vm.defaultSort
                        )
                    )
                }
            }
        } ?: LogUtil.e("HotelListFiltersFragment", "hostVm?.inputScheduleInfo?.value is null !!!")
    }

    /**
     * Subscribes the views to one page list's status, count and items. Each call removes the
     * observers of the previous list and adds new observers for the list passed in.
     */
    internal fun observePageList(hotelPageList: HotelListPage<HotelSimpleInfo>) {
        currentPageList?.let {
            it.resultStatus.removeObservers(this)
            it.hotelCount.removeObservers(this)
            it.pagedList.removeObservers(this)
        }
        currentPageList = hotelPageList
        // Each new page starts the UI at Loading until its first status arrives.
        vm.updateUiState(HotelUiState.Loading)
        hotelPageList.resultStatus.observe(this, Observer<HotelListStatus> {
            // Any status, errors included, turns the loading indicator to Success.
            requireView().findViewById<HotelLoadingIndicatorView>(R.id.hotel_loading_indicator)
                .setState(HotelLoadingIndicatorView.LoadingState.Success)
            when (it) {
                /** 网络错误 **/
                HotelListStatus.NETWORK_ERROR -> {
                    requireView().findViewById<RelativeLayout>(R.id.layout_filter).visibility = View.GONE
                    vm.updateUiState(HotelUiState.NetworkError)
                }
                HotelListStatus.FAILED -> {
                    // A failure with filters applied shows the filter bar and the Failed state.
                    // With no filters, the bar is hidden and the state is Success.
                    if (vm.postFilterList.value?.isNotEmpty() == true) {
                        requireView().findViewById<RelativeLayout>(R.id.layout_filter).visibility = View.VISIBLE
                        vm.updateUiState(HotelUiState.Failed)
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.layout_filter).visibility = View.GONE
                        vm.updateUiState(HotelUiState.Success)
                    }
                }
                else -> {
                    requireView().findViewById<RelativeLayout>(R.id.layout_filter).visibility = View.VISIBLE
                    // The tip shows at most once, and only for the two X-sell page sources. The
                    // observer returns early when XSellCache is null or already holds true under
                    // key 1, and it stores true there after showing the tip. The tip hides after
                    // 2000 ms.
                    if (activityViewModel?.pageSource == "From Vertical Page - Exclusive Privilege (X-sell)" || activityViewModel?.pageSource == "From Listing Page - Exclusive Privilege Overlay (X-sell)") {
                        XSellCache.get()?.also {
                            if (it.getCache(1)) return@Observer
                        } ?: return@Observer
                        requireView().findViewById<TextView>(R.id.txt_xsell_tips).visibility = View.VISIBLE
                        // Kept in runnable so onDestroyView can remove it before it touches a
                        // destroyed view.
                        runnable = Runnable { requireView().findViewById<TextView>(R.id.txt_xsell_tips).visibility = View.GONE }.also {
                            handler.postDelayed(it, 2000)
                        }
                        XSellCache.get()?.updateCache(1, true)
                    }
                }
            }
        })
        hotelPageList.hotelCount.observe(this, Observer {
            // Each count change rebuilds the models with the new number.
            listController.hotelCount = it
            listController.requestModelBuild()
        })
        hotelPageList.pagedList.observe(this, Observer {
            // The models are rebuilt before the new list is submitted.
            listController.requestModelBuild()
            listController.submitList(it)
        })
    }

    /** The list's map page on the list's schedule, with the list's filters and sort in the map page's types. */
    private fun openMap() {
        // Nothing opens without a schedule.
        val schedule = activityViewModel?.inputScheduleInfo?.value ?: return
        // Helper that fills only the id, both titles and the children of a HotelFilterCategory,
        // with fixed empty or null values everywhere else.
        val category = { id: String, title: String, titleEn: String, items: List<HotelFilterCategory> ->
            HotelFilterCategory(id, title, titleEn, items, null, "", "", "", 0, false, emptyList(), emptyList(), null, null)
        }
        // Filter groups become categories with the filter name in both title slots, and the sorts
        // become HotelSortFilter items. Post filters are flattened to their notes. The selected
        // sort's index is -1 when none is selected, or null when no sort filter has loaded.
        val sorts = vm.sortHotelFilter.value?.notelist
        RouterUtils.jumpToPage(requireContext(), PAGE_PATH_HOTEL_VERTICAL_MAP_V2, emptyMap(), HotelVerticalMapPageStartParams(
            schedule,
            vm.hotelFilterList.value?.filterList?.map { filter ->
                category(filter.type, filter.name, filter.name, filter.notelist.map { category(it.value, it.name, it.nameEn, emptyList()) })
            },
            sorts?.map { HotelSortFilter(it.value, it.name, it.nameEn, 0) },
            vm.postFilterList.value?.flatMap { it.notelist }?.map { category(it.value, it.name, it.nameEn, emptyList()) },
            sorts?.indexOfFirst { it.isSelected },
            null, null, null, null, null, null, null, null, null
        ))
    }
}

/** The destination the title bar names: its name, or the V2 destination's override when it has no name. */
private val SearchAssociateInfo.histroyTitle: String
    get() = if (name.isNullOrBlank()) override.orEmpty() else name.orEmpty()
