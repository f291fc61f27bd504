/*
 * Shows a hotel's nearby places on a map with a bottom sheet that holds category tabs and a list.
 * The activity reads its start params and picks a Google Maps or MapBox fragment. It then asks
 * NearByMapViewModel to load the categories, which are fetched on IO through the HotelModel
 * extension at the end of the file. Each category update rebuilds the tabs, and selecting a tab
 * publishes that category's items, which the Epoxy list renders; tapping an item makes it the
 * selection. Bottom sheet changes report the map's visible bottom-right point, and all shared page
 * state flows through the view model's LiveData. A separate view model and top-level data classes
 * mirror the nested ones but query the service directly.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.async.coroutines.CoroutineScopeContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelNearByDetailInfo
import com.ralvonex.modules.hotel.api.external.model.HotelModel
import com.google.android.gms.maps.model.Marker
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.ui.util.GoogleServiceUtils.checkPlayServices
import com.dravoro.base.business.util.CommonUtil.dp2px
import com.dravoro.base_library.utils.ScreenUtil.getScreenWidth
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.hotel_external.bean.HotelPosition
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.ralvonex.R
import com.ralvonex.app.tools.FragmentNavigator
import com.ralvonex.modules.hotel.api.external.param.HotelNearByMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByGoogleMapViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapBoxViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.router.HotelRouter
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page.NearByInfoEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelNearByMapPageActivity.NearByMapViewModel.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps one hotel's nearby categories and loading state as LiveData, exposing read-only views of
 * private mutable holders.
 */
internal class HotelMapPageActivityViewModel : BaseViewModel() {

    companion object {

        private const val TAG = "HotelMapPageActivityViewModel"

        // Resolves the hotel model service from the router; may yield null if it is not registered
        private object HotelModelProvider : () -> HotelModel? {

            override fun invoke(): HotelModel? {
                return KRouter
                    .get()
                    .getService(
                        HotelModel::class.java,
                        "dravoro_hotel_model"
                    )
            }
        }
    }

    /**
     * HotelModelProvider is itself a () -> HotelModel? function, so it serves directly as the lazy
     * initializer; the router is asked once on first access and the result, null included, is
     * cached.
     */
    private val hotelModel: HotelModel? by lazy(HotelModelProvider)

    private val _nearByCategoryInfoList: MutableLiveData<List<NearByCategoryInfo>> = MutableLiveData()

    private val _loadingState: MutableLiveData<LoadingState> = MutableLiveData()

    val nearByCategoryInfoList: LiveData<List<NearByCategoryInfo>>
        get() {
            return _nearByCategoryInfoList
        }

    val loadingState: LiveData<LoadingState>
        get() {
            return _loadingState
        }

    // Loads the nearby categories of the hotel and publishes them together with the loading state
    private suspend fun CoroutineScopeContext.loadData(hotelId: String) {

        LogUtil.d(
            TAG,
            "loadNearByInfo -> loading near by info: hotel id = $hotelId"
        )

        _loadingState.value = LoadingState.Loading

        val nearInfoResult = await {
            hotelModel?.queryHotelNearByClassifyList(HotelModel.NearByQueryParam(hotelId))
        }

        if (nearInfoResult is HotelModel.NearByClassifyResult.Success) {

            // Each server classification becomes one category whose items carry no marker; for
            // example, two classifications of 3 and 5 items give two categories holding 3 and 5
            // entries.
            val nearByCategoryInfoData = nearInfoResult.nearByClassifyList.map {
                NearByCategoryInfo(
                    it.displayName,
                    it.nearByList.map { item ->
                        NearByInfo(item)
                    }
                )
            }

            // The list is published before the state turns Idle, so an observer reacting to Idle
            // already finds the new data.
            _nearByCategoryInfoList.value = nearByCategoryInfoData

            _loadingState.value = LoadingState.Idle

            LogUtil.d(
                TAG,
                "loadNearByInfo -> loading near by info succeed: data = ${nearInfoResult.nearByClassifyList}"
            )
        } else if (nearInfoResult is HotelModel.NearByClassifyResult.Failure) {

            LogUtil.w(
                TAG,
                "loadNearByInfo -> loading near by info failed: error msg = ${nearInfoResult.tips}"
            )

            // A failure without tips still yields a Failure state, carrying an empty message.
            _loadingState.value = LoadingState.Failure(nearInfoResult.tips ?: "")
        }
    }
}

internal data class NearByCategoryInfo(

    val category: String,
    val dataList: List<NearByInfo>
)

/**
 * locationMarker defaults to null and takes part in data-class equality, so the same detail with
 * and without a marker compare unequal.
 */
internal data class NearByInfo(

    val nearByDetailInfo: HotelNearByDetailInfo,
    val locationMarker: Marker? = null
)


/**
 * Reached through the router by the pageUrl above; it needs start params from the intent and
 * finishes itself when none can be read.
 */
@KPageRouter(pageUrl = ["dravoro-native://hotels/view_hotel_api_near_map"])
internal class HotelNearByMapPageActivity : AbsBusinessActivity() {

    companion object {
        private const val TAG = "HotelMapPageActivity"
    }

    /**
     * Read once on first access: a parcelable extra wins, otherwise the params are rebuilt from
     * the router's page parameter map; the property stays null if neither source gives params.
     */
    private val startParams: HotelNearByMapPageStartParams? by lazy {
        intent.getParcelableExtra("com.dravoro.hotel_external.extra.hotel_page_start_params")
            ?: HotelNearByMapPageStartParams.fromMap(
                RouterParamUtils.getPageStartParams(intent)
            )
    }

    /**
     * Bound lazily to the sheet view, so it must not be touched before setContentView has run in
     * initView.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.near_by_info_bottom_sheet))
    }

    private val viewModel by lazy {
        createViewModel(NearByMapViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Loading starts only with start params; the hotel id is passed on as text.
        startParams?.let {
            viewModel.loadData(it.hotelId.toString())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_near_by_map_page)

        findViewById<CardView>(R.id.back).setOnClickListener { onBackClicked() }
        startParams?.let {
            // The ask-the-way entry is shown only for a non-blank address; with no start params
            // neither branch runs and the card keeps its layout visibility.
            if (it.hotelAddress.address.isBlank().not()) {
                findViewById<TextView>(R.id.ask_the_way_card).apply {
                    visibility = View.VISIBLE
                    setOnClickListener { view -> onAskTheWayClicked(view) }
                }
            } else {
                findViewById<TextView>(R.id.ask_the_way_card).visibility = View.GONE
            }
        }
        findViewById<CardView>(R.id.locate_hotel).setOnClickListener { onLocateHotelClicked() }
        findViewById<ImageView>(R.id.expand_and_collapse_bottom_sheet).setOnClickListener { onExpandCollapseClicked() }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                LogUtil.d(TAG, "onStateChanged -> bottom sheet new state: $newState")
                // Only the settled expanded and collapsed states swap the arrow icon; dragging and
                // settling leave it unchanged.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> findViewById<ImageView>(R.id.expand_and_collapse_bottom_sheet)
                        .setImageResource(R.drawable.icon_hotel_detail_map_poi_down)
                    BottomSheetBehavior.STATE_COLLAPSED -> findViewById<ImageView>(R.id.expand_and_collapse_bottom_sheet)
                        .setImageResource(R.drawable.icon_hotel_detail_map_poi_up)
                }

                // Every state change, intermediate ones included, reports the map's visible
                // bottom-right corner as the screen width and the sheet's current top y, so the
                // map area ends where the sheet begins.
                viewModel.setMapVisibleAreaRightBottomPoint(
                    getScreenWidth(bottomSheet.context).toFloat(),
                    bottomSheet.y
                )
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched to categories by their text, so two categories with the same
                // name both resolve to the first; a match publishes its items and opens a
                // collapsed sheet so the list can be seen.
                viewModel.nearByCategoryInfoList.value?.let { nearByCategoryInfoList ->
                    nearByCategoryInfoList.firstOrNull { it.categoryName == tab?.text }?.let { nearByCategoryInfo ->
                        viewModel.updateNearByInfoList(nearByCategoryInfo.nearByInfoList)

                        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        })

        // Rebuilt on each requestModelBuild from the current item list and selection; items are
        // compared to the selection with data-class equality, and only the final index is marked
        // last, e.g. index 2 of 3 items.
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).withModels {
            viewModel.nearByInfoList.value?.let { nearByInfoList ->
                nearByInfoList.forEachIndexed { index, nearByInfo ->
                    add(
                        NearByInfoEpoxyModel()
                            .id(nearByInfo.basicInfo.name)
                            .nearbyInfo(nearByInfo.basicInfo)
                            .clickListener { _ ->
                                viewModel.updateSelectedNearByInfo(nearByInfo)
                            }
                            .isSelected(viewModel.selectedNearByInfo.value?.let { it == nearByInfo } == true)
                            .isLastItem(index == nearByInfoList.size - 1)
                    )
                }
            }
        }
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false

        startParams?.let {
            // The map fragment gets the hotel name, its position and the negation of
            // nearByInfoExpanded.
            val startParams = HotelNearByMapViewFragment.StartParams(
                it.hotelAddress.hotelName,
                it.hotelPosition,
                it.nearByInfoExpanded.not()
            )
            // Only on a fresh start; after recreation the fragment manager restores the map
            // fragment, so it is not loaded a second time.
            if (savedInstanceState == null) {
                // Google Maps is used when Play services are available, MapBox otherwise.
                if (checkPlayServices(this)) {
                    FragmentNavigator(supportFragmentManager).loadRoot(R.id.map_view_container, HotelNearByGoogleMapViewFragment.createInstance(startParams))
                } else {
                    FragmentNavigator(supportFragmentManager).loadRoot(R.id.map_view_container, HotelNearByMapBoxViewFragment.createInstance(startParams))
                }
            }
        } ?: run {
            // Without start params nothing can be shown, so the page closes.
            LogUtil.w(TAG, "start params is NULL")
            finish()
        }
    }

    /**
     * Every observer is bound to the activity lifecycle, so updates arrive only while it is
     * started and stop when it is destroyed.
     */
    override fun initEvent() {
        viewModel.nearByInfoList.observe(this) {
            onNearByInfoListChanged(it)
        }
        viewModel.selectedNearByInfo.observe(this) {
            onSelectedNearByInfoChanged(it)
        }
        viewModel.hotelIndicatorVisible.observe(this) {
            onHotelIndicatorVisibleChanged(it)
        }
        viewModel.nearByCategoryInfoList.observe(this) {
            onNearByCategoryInfoChanged(it)
        }
        viewModel.loadingState.observe(this) {
            onLoadingStateChanged(it)
        }
    }

    private fun onNearByInfoListChanged(nearByInfoList: List<NearByInfo>) {
        // Redraws through withModels, which reads the latest list and selection from the view
        // model itself.
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).requestModelBuild()
    }

    private fun onNearByCategoryInfoChanged(nearByCategoryInfoList: List<NearByCategoryInfo>) {
        // With no categories, the sheet is pushed 84dp down and the map's visible bottom is
        // re-reported from the moved sheet; y includes translationY, so a sheet laid out at 1600px
        // on a 3x screen reports 1600 + 252 = 1852px.
        if (nearByCategoryInfoList.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.near_by_info_bottom_sheet).translationY =
                dp2px(this, 84f)
            viewModel.setMapVisibleAreaRightBottomPoint(
                getScreenWidth(this).toFloat(),
                findViewById<ConstraintLayout>(R.id.near_by_info_bottom_sheet).y
            )
        } else {
            // Tabs are cleared first so a repeated emission does not append duplicates, and they
            // are added unselected so no tab-selected callback fires here.
            findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
            nearByCategoryInfoList.forEach { nearByCategoryInfo ->
                findViewById<TabLayout>(R.id.tab_layout)
                    .addTab(
                        findViewById<TabLayout>(R.id.tab_layout)
                            .newTab()
                            .setText(nearByCategoryInfo.categoryName),
                        false
                    )
            }

            // Selecting the first tab runs onTabSelected, which fills the list for the expanded
            // sheet; otherwise the sheet is left as is and only the visible map area is reported.
            if (startParams?.nearByInfoExpanded == true) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.select()
            } else {
                viewModel.setMapVisibleAreaRightBottomPoint(
                    getScreenWidth(this).toFloat(),
                    findViewById<ConstraintLayout>(R.id.near_by_info_bottom_sheet).y
                )
            }
        }
    }

    private fun onSelectedNearByInfoChanged(selectedNearByInfo: NearByInfo?) {
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).requestModelBuild()
    }

    private fun onHotelIndicatorVisibleChanged(hotelIndicatorVisible: Boolean) {
        findViewById<CardView>(R.id.locate_hotel)
            .visibility = if (hotelIndicatorVisible) View.VISIBLE else View.GONE
    }

    private fun onLoadingStateChanged(loadingState: NearByMapViewModel.LoadingState) {
        // Only a failure is acted on, by logging its message; Idle and Loading change nothing on
        // screen.
        when (loadingState) {
            is NearByMapViewModel.LoadingState.Failure -> {
                LogUtil.d(TAG, "vm observe -> loading failed, error msg: ${loadingState.msg}")
            }
            NearByMapViewModel.LoadingState.Idle -> {

            }
            NearByMapViewModel.LoadingState.Loading -> {

            }
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onAskTheWayClicked(view: View) {
        // Hands the hotel address, as a map, to the position card page; nothing happens without
        // start params.
        startParams?.let {
            HotelRouter.jumpToPage(
                this@HotelNearByMapPageActivity,
                "dravoro-flutter://hotels/position_card_page",
                it.hotelAddress.toMutableMap()
            )
        }
    }

    private fun onLocateHotelClicked() {
        viewModel.triggerMoveHotelToCenter()
    }

    private fun onExpandCollapseClicked() {
        // Only the settled states toggle; a tap while the sheet is dragging or settling is
        // ignored.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // -1 means no tab is selected yet, as after tabs were added unselected; picking
                // the first fills the list through onTabSelected so the sheet does not open empty.
                if (findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition == -1) {
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.select()
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * One nearby place in the list; extraInfo is optional, and NearByHotelInfo, carrying a hotel
     * summary, is its only kind.
     */
    internal data class NearByInfo(
        val basicInfo: HotelNearByDetailInfo,
        val extraInfo: ExtraInfo? = null
    ) {
        sealed class ExtraInfo {
            data class NearByHotelInfo(val hotelInfo: HotelSimpleInfo) : ExtraInfo()
        }
    }

    internal data class NearByCategoryInfo(
        val categoryName: String,
        val nearByInfoList: List<NearByInfo>
    )

    /**
     * Holds the page state as LiveData: loaded categories and loading state, the items of the
     * chosen category, the selected item, the visible map corner, the hotel indicator flag and a
     * recentre trigger.
     */
    class NearByMapViewModel : BaseViewModel() {

        companion object {
            private const val TAG = "HotelMapPageActivityViewModel"
        }

        /**
         * Resolved from the router on first use and reused afterwards.
         */
        private val apiModel by lazy {
            KRouter.get().getService(HotelModel::class.java, "dravoro_hotel_model")
        }

        // 附近信息列表
        private val _nearByInfoList = MutableLiveData<List<NearByInfo>>()
        val nearByInfoList: LiveData<List<NearByInfo>> get() = _nearByInfoList
        // 被选中的附近信息
        private val _selectedNearByInfo = MutableLiveData<NearByInfo>()
        val selectedNearByInfo: LiveData<NearByInfo> get() = _selectedNearByInfo

        /**
         * Screen x and y of the visible map area's bottom-right corner, derived from the bottom
         * sheet position.
         */
        private val _mapVisibleAreaRightBottomPoint = MutableLiveData<Pair<Float, Float>>()
        val mapVisibleAreaRightBottomPoint: LiveData<Pair<Float, Float>> get() = _mapVisibleAreaRightBottomPoint
        private val _hotelIndicatorVisible = MutableLiveData<Boolean>()
        val hotelIndicatorVisible: LiveData<Boolean> get() = _hotelIndicatorVisible

        private val _triggerShowHotelToCenter = MutableLiveData<Any>()
        val triggerShowHotelToCenter: LiveData<Any> get() = _triggerShowHotelToCenter

        private val _nearByCategoryInfoList = MutableLiveData<List<NearByCategoryInfo>>()
        val nearByCategoryInfoList: LiveData<List<NearByCategoryInfo>> get() = _nearByCategoryInfoList

        private val _loadingState = MutableLiveData<LoadingState>()
        val loadingState: LiveData<LoadingState> get() = _loadingState

        /**
         * Loading is set first, then the query switches to IO inside getNearByCategoryInfoList; a
         * thrown failure becomes Failure with the exception message, or empty text if it has none.
         */
        fun loadData(hotelId: String) {
            async {
                _loadingState.value = LoadingState.Loading
                try {
                    _nearByCategoryInfoList.value = apiModel.getNearByCategoryInfoList(hotelId)
                    _loadingState.value = LoadingState.Idle
                } catch (e: Exception) {
                    _loadingState.value = LoadingState.Failure(e.message ?: "")
                }
            }
        }

        fun setMapVisibleAreaRightBottomPoint(x: Float, y: Float) {
            LogUtil.d(TAG, "setMapVisibleAreaRightBottomPoint -> point: x = $x, y = $y")
            _mapVisibleAreaRightBottomPoint.value = Pair(x, y)
        }

        fun setHotelIndicatorVisible(visible: Boolean) {
            // The activity shows the locate button exactly when this value is true.
            _hotelIndicatorVisible.value = visible
        }

        fun updateNearByInfoList(nearByInfoList: List<NearByInfo>) {
            _nearByInfoList.value = nearByInfoList
        }

        fun updateSelectedNearByInfo(nearByInfo: NearByInfo) {
            // Items without a position are ignored, so a published selection always has one;
            // tapping a place whose position is null keeps the previous selection.
            if (nearByInfo.basicInfo.position != null) {
                _selectedNearByInfo.value = nearByInfo
            }
        }

        fun updateSelectedNearByInfo(position: HotelPosition) {
            // Looks the position up in the current item list; with no list or no equal position,
            // nothing changes.
            nearByInfoList.value?.firstOrNull { it.basicInfo.position?.equals(position) == true }?.let {
                updateSelectedNearByInfo(it)
            }
        }

        fun triggerMoveHotelToCenter() {
            // A new object per call makes each tap a distinct value for observers of
            // triggerShowHotelToCenter.
            _triggerShowHotelToCenter.value = Any()
        }

        sealed class LoadingState {
            object Idle : LoadingState()
            object Loading : LoadingState()
            data class Failure(val msg: String) : LoadingState()
        }
    }
}

/**
 * The nearby places of a hotel grouped by category, queried off the main thread; a failed query
 * throws with the server's tips as the message.
 */
private suspend fun HotelModel.getNearByCategoryInfoList(hotelId: String): List<HotelNearByMapPageActivity.NearByCategoryInfo> {
    // Only the query runs on IO; the mapping and the return continue on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        queryHotelNearByClassifyList(HotelModel.NearByQueryParam(hotelId))
    }
    return when (result) {
        is HotelModel.NearByClassifyResult.Success -> result.nearByClassifyList.map {
            // Items are created without extraInfo.
            HotelNearByMapPageActivity.NearByCategoryInfo(it.displayName, it.nearByList.map { item -> HotelNearByMapPageActivity.NearByInfo(item) })
        }
        is HotelModel.NearByClassifyResult.Failure -> throw Exception(result.tips)
    }
}
