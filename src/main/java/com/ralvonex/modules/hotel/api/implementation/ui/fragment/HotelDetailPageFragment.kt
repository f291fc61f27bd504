/*
 * Builds a hotel detail page as an Epoxy list inside a RecyclerView and fills it in three chained
 * requests: hotel info, then room quotes, then similar hotels. initData reads the start params,
 * stores the normalised room filter in the shared activity view model and starts the nested view
 * model's load. The observers in initBinding receive each result, rebuild the cached hotelInfo
 * variant list and pass it to the controller. Section jumps use LinearLayoutManager offsets built
 * from the title, navigation and filter-bar heights, so targets land below the overlays. A
 * 30-minute countdown, restarted on every touch release, opens a dialog that refreshes the room
 * quotes.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearSmoothScroller
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.dravoro.R
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelDetailInfo
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.hotel.api.external.model.HotelBookingApi
import com.ralvonex.modules.hotel.api.external.model.HotelDetailExternalApi
import com.ralvonex.modules.hotel.api.external.model.HotelEstimateExternalApi
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean
import com.ralvonex.modules.hotel.api.external.param.HotelConfirmBookingPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelDetailPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTopNavigationBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelApiDetailPageController
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiDetailBottomIndicatorView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardViewModel_
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.KTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.hotel_external.bean.ReviewFilterItem

/**
 * Fragment whose view model is the nested HotelDetailPageViewModel, matching the generic argument
 * and getViewModelClass; the annotation gives the page its tracking name.
 */
@KTrackerPage(name = "HotelAPI_HotelDetail")
class HotelDetailPageFragment: AbsViewModelFragment<HotelDetailPageFragment.HotelDetailPageViewModel>() {

    /**
     * Holds the request codes matched in onActivityResult, the tracked hotel id and the factory
     * method.
     */
    companion object {

        /**
         * Each code selects one branch of onActivityResult, so the six values must stay distinct.
         */
        const val REQUEST_CODE_ATLAS_PAGE = 0
        const val REQUEST_CODE_CONFIRM_BOOKING_PAGE = 1
        const val REQUEST_CODE_DATE_FILTER = 2
        const val REQUEST_CODE_PERSON_AND_ROOM_FILTER = 3
        const val REQUEST_CODE_HOTEL_DETAIL = 4
        const val REQUEST_CODE_HOTEL_LIST = 5

        /**
         * Kept in the companion, so it is one value shared by all instances; the most recent
         * initData call sets it, and the annotation reports it as the page object under the key
         * "hotel".
         */
        @KTrackerPageObjectId(customKey = "hotel", type = KTracker.ObjectType.CUSTOM_KEY)
        private var hotelId: Long? = null

        /**
         * A null argument leaves arguments unset; startParams then resolves to null and initData
         * only logs a warning.
         */
        fun createInstance(args: HotelDetailPageStartParams?): HotelDetailPageFragment {
            return HotelDetailPageFragment().apply {
                args?.let {
                    arguments = Bundle().apply {
                        // The key must match the one read back in startParams.
                        putParcelable("ARGUMENT_KEY", it)
                    }
                }
            }
        }
    }

    /**
     * Resolved once on first access, so arguments replaced after that are not seen.
     */
    private val startParams: HotelDetailPageStartParams? by lazy {
        arguments?.getParcelable("ARGUMENT_KEY")
    }

    /**
     * Must return the same class as the generic argument of AbsViewModelFragment.
     */
    override fun getViewModelClass(): Class<HotelDetailPageViewModel> {
        return HotelDetailPageViewModel::class.java
    }

    @Volatile
    internal var hotelInfo: HotelDetailInfo? = null

    /**
     * Shared with the host activity. It holds the current schedule and filter, the supplier id and
     * the event LiveData observed in initBinding.
     */
    internal val activityViewModel: HotelDetailPageActivity.HotelDetailViewModel by activityViewModels()

    /**
     * Built lazily with this fragment; every scroll helper searches a snapshot of its adapter's
     * models.
     */
    internal val controller: HotelApiDetailPageController by lazy {
        HotelApiDetailPageController(this)
    }

    /**
     * Kept so that onDestroyView removes the same listener that initView added.
     */
    private var modelBuildListener: OnModelBuildFinishedListener? = null

    /**
     * True from the moment the timeout dialog shows until its refresh button is pressed; while
     * set, it blocks a second dialog and stops initTimeOutState from restarting the countdown.
     */
    private var isTimedOut: Boolean = false

    /**
     * Wall-clock start of the current 30-minute window in milliseconds, or -1 when no window is
     * running; onVisible uses it to work out the remaining delay.
     */
    private var timeOutStartTime: Long = -1

    /**
     * A single instance, so that removeCallbacks can cancel the copy posted by postDelayed.
     */
    private val timeOutRunnable: Runnable by lazy {
        Runnable {
            LogUtil.d("HotelDetailPageFragment", "time out runnable -> time out handle in handler")
            handleTimeOut()
        }
    }

    /**
     * Opens the booking confirmation route with the current shared filter, a PreBookingBean made
     * from the package, supplier and room-plus flag, and the given page source label.
     */
    internal fun jumpToBooking(packageInfo: RoomPackageInfo, supplierId: Long?, pageSource: String, isRoomPlus: Boolean) {
        val filter = activityViewModel.scheduleInfo.value?.filter
        val context = context
        // The filter is missing until a schedule has been stored, and the context is missing when
        // detached; in either case nothing opens and only a warning is logged.
        if (filter != null && context != null) {
            // Only the first quote of the package supplies the rate id.
            val packageList = packageInfo.packageQuoteList.firstOrNull()
            RouterUtils.jumpToPage(
                    context = context,
                    routerName = "dravoro-native://hotels/hotel_booking_confirm_page",
                    parcelableObj = HotelConfirmBookingPageStartParams(
                            filter,
                            PreBookingBean(
                                    supplierId,
                                    packageInfo.hotelId.toString(),
                                    "${packageList?.rateId}",
                                    packageInfo.rateToken,
                                    isRoomPlus
                            ),
                            pageSource
                    )
            )
        } else {
            LogUtil.w("HotelDetailPageFragment", "roomFilter can't null !!!")
        }
    }

    /**
     * 处理超时事件
     */
    private fun handleTimeOut() {
        // Returns when the dialog is already pending, or when the fragment is detached and has no
        // context or resources to build it.
        if (isTimedOut || !isAdded) return
        LogUtil.d("HotelDetailPageFragment", "handleTimeOut -> time out")
        // Setting the start time to -1 makes onVisible call initTimeOutState. That call does
        // nothing while isTimedOut is true, so hiding and showing the page does not restart the
        // countdown during the dialog.
        isTimedOut = true
        timeOutStartTime = -1
        // The dialog cannot be cancelled by back or by an outside touch, so the refresh button is
        // the only way out.
        DravoroMaterialDialog.Builder(context)
                .content(R.string.hotel_api_detail_time_out_indication)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(getString(R.string.hotel_api_action_refresh)) { _, _ ->
                    refreshRoomInfo2()
                    // The flag must be cleared before initTimeOutState, because that method does
                    // nothing while isTimedOut is true.
                    isTimedOut = false
                    initTimeOutState()
                    GaEventTracker.pushEvent("Hotel Detail Page", "Hotel API Pop Up Click - Refresh", "Session Expired")
                }
                .build()
                .show()
        // An impression event is sent each time the dialog is shown.
        GaEventTracker.pushEvent("Hotel Detail Page", "Hotel API Pop Up Impression", "Session Expired")
    }

    /**
     * 初始化超时状态
     */
    private fun initTimeOutState() {
        // Skipped while the timeout dialog is pending, so touches on the dialog do not open a new
        // window.
        if(!isTimedOut) {
            // Removes the runnable posted earlier so only one countdown exists; each call moves
            // the deadline 30 minutes past now.
            view?.removeCallbacks(timeOutRunnable)
            isTimedOut = false
            timeOutStartTime = System.currentTimeMillis()
            // The delay is 1000 * 60 * 30 = 1,800,000 ms. If the view is null, nothing is posted
            // but the start time is still recorded, so onVisible can post the remainder later.
            view?.postDelayed(timeOutRunnable, 1000 * 60 * 30L)
            LogUtil.d("HotelDetailPageFragment", "initTimeOutState -> init with time = $timeOutStartTime")
        }
    }

    /**
     * 重新加载房间信息
     */
    private fun reloadRoomsWithFilter(filter: HotelRoomFilter) {
        // A local copy of the lazy property lets the null check smart-cast it.
        val startParams = startParams
        if(startParams != null) {
            // A snapshot of the current models; positions below are indexes into this list.
            val models = controller.adapter.copyOfModels
            // 获取吸顶模型
            val topModel: HotelApiScheduleFiltersViewModel_? = models
                .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                .firstOrNull()
            // True when no filter-bar model exists; otherwise true only when that model has a
            // non-empty selected tab.
            val hasSelectedTab = if (topModel != null) !topModel.selectTab().isNullOrEmpty() else true
            // 获取筛选栏模型
            val targetModel: EpoxyModel<*>? = models
                .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                .firstOrNull()
            // 滑动到筛选栏位置
            if(targetModel != null) {
                // The offset is the title height plus the part of the sticky filter bar still on
                // screen. The tab row is subtracted when no tab is selected. The sign is negative
                // for HotelApiScheduleFiltersViewModel_ so the bar itself lands under the title.
                val offset = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + when (targetModel) {
                    is HotelApiRoomCardViewModel_ -> {
                        if(hasSelectedTab) {
                            HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
                        } else {
                            HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
                        }
                    }
                    is HotelApiScheduleFiltersViewModel_ -> {
                        if(hasSelectedTab) {
                            -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT)
                        } else {
                            -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT)
                        }
                    }
                    else -> 0f
                }).toInt()

                // The cast relies on the LinearLayoutManager installed in initView.
                val layoutManager = (recycler_view.layoutManager as LinearLayoutManager)
                // Puts the item's top edge offset pixels below the list's top edge; a negative
                // offset lets part of the item sit above it.
                layoutManager.scrollToPositionWithOffset(models.indexOf(targetModel), offset)
            }
            // 获取新报价
            vm.loadRoomInfo(startParams.hotelId, filter)
        }
    }

    /**
     * 发送价格变动埋点
     */
    private fun trackPriceChange(hotelId: Long, priceChange: Double, isSoldOut: Boolean = false) {
        // For sold-out or unknown prices, "NA" is sent instead of the numeric change.
        val trackMap: HashMap<String, String> = hashMapOf(
            "hotel_id" to hotelId.toString(),
            "page_source" to vm.pageSource,
            "hotel_api_price_changed" to if (isSoldOut) "NA" else priceChange.toString(),
            "vertical_type" to "Hotel API"
        )
        // Sent as a screen-name hit with the map attached, not as an event.
        GaEventTracker.pushScreenName("Hotel Detail Page", trackMap)
    }

    /**
     * Used by the timeout dialog and by the bottom bar's failure retry. It jumps to the filter bar
     * with the same offset rules as reloadRoomsWithFilter, then reloads rooms using the filter
     * from the shared schedule.
     */
    internal fun refreshRoomInfo2() {
        val models = controller.adapter.copyOfModels
        // 获取吸顶模型
        val topModel: HotelApiScheduleFiltersViewModel_? = models
                .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                .firstOrNull()
        // Same rule as in reloadRoomsWithFilter: no filter-bar model counts as a selected tab.
        val hasSelectedTab = if (topModel != null) !topModel.selectTab().isNullOrEmpty() else true
        // 获取筛选栏模型
        val targetModel: EpoxyModel<*>? = models
                .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                .firstOrNull()
        // 滑动到筛选栏位置
        if(targetModel != null) {
            // The title height plus the visible part of the sticky filter bar, negated for the
            // filter-bar model so that the bar lands under the title.
            val offset = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + when (targetModel) {
                is HotelApiRoomCardViewModel_ -> {
                    if(hasSelectedTab) {
                        HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
                    } else {
                        HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
                    }
                }
                is HotelApiScheduleFiltersViewModel_ -> {
                    if(hasSelectedTab) {
                        -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT)
                    } else {
                        -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT)
                    }
                }
                else -> 0f
            }).toInt()

            val layoutManager = recycler_view.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(models.indexOf(targetModel), offset)
        }

        // Without start params, the jump still happens but no reload is requested; reloadRoomInfo
        // also only logs when the shared filter is null.
        startParams?.also { params ->
            vm.reloadRoomInfo(params.hotelId, activityViewModel.scheduleInfo.value?.filter)
        }
    }

    /**
     * Scrolls to the first model of type T that matches the filter. The function must be inline
     * and T reified so that filterIsInstance<T> works. onSmoothScrollStop is noinline because it
     * is captured by the wrapper lambda that the scroll listener keeps.
     */
    private inline fun <reified T: EpoxyModel<*>> scrollToModel(
        shouldScrollToTopNavigation: Boolean,
        isSmoothScroll: Boolean,
        noinline onSmoothScrollStop: () -> Unit,
        filter: (T) -> Boolean,
    ) {
        val models = controller.adapter.copyOfModels
        // 获取吸顶模型
        val topModel: HotelApiScheduleFiltersViewModel_? = models
            .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
            .firstOrNull()
        // A missing filter-bar model counts as a selected tab, so the larger adjustment applies.
        val hasSelectedTab = if (topModel != null) !topModel.selectTab().isNullOrEmpty() else true
        // 获取目标模型的位置
        val targetModel: T? = models
            .filterIsInstance<T>()
            .firstOrNull(filter)
        // 滑动到目标模型
        if(targetModel != null) {
            // When shouldScrollToTopNavigation is set, the top navigation height replaces the
            // filter-bar adjustment. With made-up heights of title 50, bar 120, hidden 40 and tab
            // 30, a room card gets 50 + 80 = 130 with a tab selected and 50 + 50 = 100 without.
            val offset = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + if (shouldScrollToTopNavigation) {
                HotelDetailPageTopNavigationBehavior.TOP_NAVIGATION_HEIGHT
            } else { when (targetModel) {
                is HotelApiRoomCardViewModel_ -> {
                    if(hasSelectedTab) {
                        HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
                    } else {
                        HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
                    }
                }
                is HotelApiScheduleFiltersViewModel_ -> {
                    if(hasSelectedTab) {
                        -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT)
                    } else {
                        -(HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT)
                    }
                }
                else -> 0f
            } }).toInt()

            // A smooth scroll reports completion through the callback. An instant jump never calls
            // onSmoothScrollStop.
            if(isSmoothScroll) {
                // Both the idle listener and the zero-deceleration path may fire; this flag keeps
                // the callback to a single call.
                var hasStopped = false
                // 防止 onSmoothScrollStop 被重复执行
                val onSmoothScrollStopWrapper: () -> Unit = {
                    if(!hasStopped) {
                        hasStopped = true
                        onSmoothScrollStop()
                    }
                }
                // The listener removes itself on the first idle state, so each smooth scroll adds
                // one listener that lives only as long as the scroll.
                recycler_view.addOnScrollListener(ScrollIdleListener(onSmoothScrollStopWrapper))
                val scroller = object: LinearSmoothScroller(context) {

                    override fun getVerticalSnapPreference(): Int {
                        // Aligns the target's top with the list's top, and calculateDtToFit then
                        // shifts it by the offset.
                        return SNAP_TO_START
                    }

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // 调整滚动速度
                        return 100f / (displayMetrics?.densityDpi ?: 1)
                    }

                    override fun calculateTimeForDeceleration(dx: Int): Int {
                        // A zero time means there is no distance left to decelerate, so the caller
                        // is notified at once as well; the wrapper still limits this to one call.
                        val result = super.calculateTimeForDeceleration(dx)
                        if(result == 0) {
                            onSmoothScrollStopWrapper.invoke()
                        }
                        return result
                    }

                    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                        // Adding the offset stops the snap offset pixels below the top, matching
                        // scrollToPositionWithOffset in the instant branch.
                        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset
                    }
                }
                // The target is found by its index in the snapshot taken at the start.
                scroller.targetPosition = models.indexOf(targetModel)
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                layoutManager.startSmoothScroll(scroller)
            } else {
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(models.indexOf(targetModel), offset)
            }
        }
    }

    /**
     * 更新底部报价
     */
    internal fun updateBottomBar(
        roomList: List<HotelRoomInfo>,
        fromQuery: Boolean = true,
        querySucceed: Boolean = true,
    ) {
        // The bar starts hidden and is shown by the first update; later calls leave its visibility
        // alone.
        if(price_indicator.visibility == View.GONE) {
            price_indicator.visibility = View.VISIBLE
        }
        // The cheapest room under BasePriceComparator, or null when the list is empty.
        val basePrice = if (roomList.isEmpty()) {
            null
        } else {
            roomList.minWithOrNull(BasePriceComparator())
        }
        val quoteInfo = basePrice?.baseQuote
        // 报价发生变化，发送对应埋点
        val hotelQuoteInfo = if (roomList.isEmpty() || basePrice == null || quoteInfo == null) null else quoteInfo.quote
        val currentPrices = vm.currentPrices
        // With no previous price recorded, the event reports "NA". Otherwise it sends the new
        // floor minus the previous price, each parsed with a 0.0 default; for example, previous
        // "120" and new floor "100" give -20.0. A missing floor also reports "NA".
        if(currentPrices.isNullOrBlank()) {
            trackPriceChange(startParams?.hotelId ?: 0L, 0.0, true)
        } else {
            if(null != hotelQuoteInfo) {
                hotelQuoteInfo.floor?.also {
                    val priceChange = StringUtils.convertToDouble(it, 0.0) - StringUtils.convertToDouble(currentPrices, 0.0)
                    trackPriceChange(startParams?.hotelId ?: 0L, priceChange)
                } ?: trackPriceChange(startParams?.hotelId ?: 0L, 0.0, true)
            } else {
                trackPriceChange(startParams?.hotelId ?: 0L, 0.0, true)
            }
        }
        // Stored so the next update compares against this floor; a null floor clears it, and the
        // next report is then "NA".
        vm.currentPrices = hotelQuoteInfo?.floor

        val hotelInfo = hotelInfo
        // True only when the cached info has a similar-hotels part with at least one hotel; the ==
        // true turns a missing hotelInfo into false.
        val hasHotelSimilar = hotelInfo?.variantList?.run {
            val index = this.indexOfFirst {
                it is HotelDetailVariant.HotelSimilarityListPart
            }
            if (index == -1) {
                false
            } else {
                val hotelSimilarInfo = hotelInfo.variantList[index] as HotelDetailVariant.HotelSimilarityListPart
                hotelSimilarInfo.hotelList.isNotEmpty()
            }
        } == true
        // There are three states: a successful query shows QueryUpdate, a failed query shows
        // Failure with a retry, and a non-query update shows FilterUpdate, which always jumps to
        // the room section.
        if(fromQuery) {
            if (querySucceed) {
                price_indicator
                        .updateState(
                                HotelApiDetailBottomIndicatorView.IndicatorState.QueryUpdate(
                                        hotelQuoteInfo,
                                        hasHotelSimilar,
                                        View.OnClickListener {
                                            // Jumps to similar hotels when there is no quote but
                                            // similar hotels exist; otherwise it jumps to room
                                            // selection.
                                            tab_bar
                                                    .selectTab(
                                                            if (hasHotelSimilar && (hotelQuoteInfo == null)) {
                                                                getString(R.string.hotel_api_detail_section_title_similar_hotels)
                                                            } else {
                                                                getString(R.string.hotel_api_detail_section_title_select_room)
                                                            }
                                                            ,
                                                            true
                                                    )

                                            // The event label follows the same condition as the
                                            // tab chosen above.
                                            GaEventTracker.pushEvent(
                                                    "Hotel Detail Page",
                                                    if (hasHotelSimilar && (hotelQuoteInfo == null)) {
                                                        "Bottom Bar View Similar Hotel Click"
                                                    } else {
                                                        "Hotel Nearby Explore More Hotel Click"
                                                    }
                                            )
                                        }
                                )
                        )
            } else {
                price_indicator
                        .updateState(
                                HotelApiDetailBottomIndicatorView.IndicatorState.Failure(
                                        View.OnClickListener {
                                            // Retry uses the same jump-and-reload path as the
                                            // timeout dialog.
                                            refreshRoomInfo2()
                                        }
                                )
                        )
            }
        } else {
            price_indicator
                    .updateState(
                            HotelApiDetailBottomIndicatorView.IndicatorState.FilterUpdate(
                                    hotelQuoteInfo,
                                    View.OnClickListener {
                                        tab_bar
                                                .selectTab(
                                                        getString(R.string.hotel_api_detail_section_title_select_room),
                                                        true
                                                )
                                    }
                            )
                    )
        }
    }

    /**
     * 更新 Hotel info 缓存属性中的 roomInfo
     */
    private fun updateRoomOption(roomInfo: HotelDetailVariant.HotelRoomOptionPart) {
        // Writes the new room part into a copy of the cached variant list. It replaces an existing
        // room part, or otherwise inserts it right after the first HotelSrvInfo; for example,
        // [basic, srv, reviews] becomes [basic, srv, room, reviews]. When neither exists, the
        // method returns and hotelInfo is left unchanged.
        hotelInfo?.also { info ->
            val list = arrayListOf<HotelDetailVariant>()
            list.addAll(info.variantList)
            val index = list.indexOfFirst { it is HotelDetailVariant.HotelRoomOptionPart }
            if(index == -1) {
                LogUtil.d("HotelDetailPageFragment", "room info not exist in hotel info list, hotel info: $hotelInfo")
                // 寻找基础数据的位置
                val basePosition = list.indexOfFirst { it is HotelDetailVariant.HotelSrvInfo }
                if(basePosition == -1) {
                    LogUtil.w("HotelDetailPageFragment", "basic info not exist, hotel info: $hotelInfo")
                    return
                }
                list.add(basePosition + 1, roomInfo)
            } else {
                list[index] = roomInfo
            }
            // Building a new HotelDetailInfo keeps the id and quote, and leaves lists already
            // handed to the controller untouched.
            this.hotelInfo = HotelDetailInfo(info.hotelId, info.quote, list)
        }
    }

    /**
     * Only replaces an existing similar-hotels part. When none exists, it logs, and hotelInfo is
     * reassigned to an unchanged copy.
     */
    private fun updateSimilarHotel(similarHotel: HotelDetailVariant.HotelSimilarityListPart) {
        hotelInfo?.also { info ->
            val list = arrayListOf<HotelDetailVariant>()
            list.addAll(info.variantList)
            val index = list.indexOfFirst { it is HotelDetailVariant.HotelSimilarityListPart }
            if(index != -1) {
                list[index] = similarHotel
            } else {
                LogUtil.w("HotelDetailPageFragment", "list not include HotelSimilarityListPart !!!")
            }
            this.hotelInfo = HotelDetailInfo(info.hotelId, info.quote, list)
        }
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner, not the view's lifecycle.
     */
    override fun initBinding() {
        // The room-section request from the activity view model reuses the tab bar's jump.
        activityViewModel.triggerScrollToRoomSection.observe(this) {
            tab_bar
                .selectTab(
                    getString(R.string.hotel_api_detail_section_title_select_room),
                    true
                )
        }

        // Jumps to the room card whose room type id matches, with the filter-bar adjustment, then
        // asks the controller to expand that room. The expand call runs even when no card matches.
        activityViewModel.triggerScrollAndExpandRoom.observe(this) { roomId ->
            val models = controller.adapter.copyOfModels
            // 获取吸顶模型
            val topModel: HotelApiScheduleFiltersViewModel_? = models
                    .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                    .firstOrNull()
            val hasSelectedTab = if (topModel != null) !topModel.selectTab().isNullOrEmpty() else true
            // 获取目标房间的位置
            val targetModel: HotelApiRoomCardViewModel_? = models
                    .filterIsInstance<HotelApiRoomCardViewModel_>()
                    .firstOrNull { it.roomInfo().roomType.id == roomId }
            // 滑动到目标房间
            if(targetModel != null) {
                // Here the target is always a HotelApiRoomCardViewModel_, so only the positive filter-bar
                // adjustment applies.
                val offset = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + if(hasSelectedTab) {
                    HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
                } else {
                    HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
                }).toInt()

                val layoutManager = (recycler_view.layoutManager as LinearLayoutManager)
                layoutManager.scrollToPositionWithOffset(models.indexOf(targetModel), offset)
            }
            controller.expandRoomOf(roomId)
        }

        // Each finger release on the activity restarts the 30-minute window, unless the timeout
        // dialog is pending.
        activityViewModel.touchEvent.observe(this) {
            if(it?.action == MotionEvent.ACTION_UP) {
                initTimeOutState()
            }
        }

        // Null events are ignored. The supplier id falls back to 0, and room-plus is true only
        // when the controller's selected tab is "room_plus".
        activityViewModel.goBooking.observe(this) { info ->
            info ?: return@observe
            jumpToBooking(
                    info,
                    activityViewModel.supplierId.value ?: 0L,
                    "Hotel Detail Page - Package Overlay Book Now",
                    ("room_plus" == controller.selectTab)
            )
        }

        // Hotel info states drive the full-page loading indicator; Idle falls through to the else
        // branch and does nothing.
        vm.hotelInfoLoadingState.observe(this) { state ->
            when(state) {
                is Resource.Loading -> {
                    LogUtil.d("HotelDetailPageFragment", "hotel info observer -> loading")
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Loading)
                }
                is Resource.Update -> {
                    LogUtil.d("HotelDetailPageFragment", "hotel info observer -> update, data = ${state.data}")
                    // The title and room card views are revealed only once hotel info first
                    // arrives.
                    title_view.visibility = View.VISIBLE
                    room_card_view.visibility = View.VISIBLE
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Success)

                    // The new data replaces the cache, including any room or similar-hotel parts
                    // merged in earlier.
                    hotelInfo = state.data
                    hotelInfo?.also { info ->
                        controller.refreshHotelInfo(info.variantList)
                        // The page title comes from the first basic-info part, if one exists.
                        val infoPartPosition = info.variantList.indexOfFirst {
                            it is HotelDetailVariant.HotelBasicInfoPart
                        }
                        if(infoPartPosition != -1) {
                            title_view
                                    .setTitle(
                                        (info.variantList[infoPartPosition] as HotelDetailVariant.HotelBasicInfoPart).name
                                    )
                        }
                        // The last explore-more part's search info is merged into the shared
                        // schedule while keeping the current filter.
                        val searchPartPosition = info.variantList.indexOfLast {
                            it is HotelDetailVariant.HotelExploreMorePart
                        }
                        if(searchPartPosition != -1) {
                            activityViewModel.updateSchedule(
                                    (info.variantList[searchPartPosition] as HotelDetailVariant.HotelExploreMorePart).searchAssociateInfo,
                                    activityViewModel.scheduleInfo.value?.filter
                            )
                        }
                    }
                }
                is Resource.Failure -> {
                    LogUtil.d("HotelDetailPageFragment", "hotel info observer -> failure")
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Failed)
                }
                else -> Unit
            }
        }

        // room info 刷新观察者
        vm.roomInfoLoadingState.observe(this) { state ->
            when(state) {
                is Resource.Loading -> {
                    // Inserts an empty room part built from the current filter so the controller
                    // can show a loading state in its place. Nothing happens when the schedule has
                    // no filter.
                    LogUtil.d("HotelDetailPageFragment", "room info observer -> loading")
                    activityViewModel.scheduleInfo.value?.filter?.let { filter ->
                        updateRoomOption(
                                HotelDetailVariant.HotelRoomOptionPart(
                                        filter,
                                        emptyList(),
                                        emptyList(),
                                        emptyList()
                                )
                        )
                        hotelInfo?.also {
                            controller.setRoomInfoLoading(it.variantList)
                        }
                    } ?: LogUtil.w("HotelDetailPageFragment", "vm roomInfoLoadingState observer -> filter is NULL")
                }
                is Resource.Success -> {
                    // The cache is updated before the controller refresh so that the refresh sees
                    // the new room part. The flag is true only for the page source "Staycation
                    // Vertical Page - Listing".
                    LogUtil.d("HotelDetailPageFragment", "room info observer -> success, data = ${state.data}")
                    updateRoomOption(state.data)
                    hotelInfo?.also {
                        controller.refreshRoomInfo(it.variantList, ("Staycation Vertical Page - Listing" == vm.pageSource))
                    }
                    updateBottomBar(state.data.roomList)
                }
                is Resource.Failure -> {
                    LogUtil.d("HotelDetailPageFragment", "room info observer -> failure")
                    // On failure, the bottom bar shows the Failure state with its retry, using an
                    // empty room list.
                    controller.setRoomInfoLoadFailed()
                    updateBottomBar(emptyList(), querySucceed = false)
                }
                else -> Unit
            }
        }

        // The view model posts only non-empty similar-hotel lists; each one is merged into the
        // cache and the whole list is rebuilt.
        vm.hotelSimilar.observe(this) {
            updateSimilarHotel(it)
            hotelInfo?.also {
                controller.refreshHotelInfo(it.variantList)
            }
        }
    }

    /**
     * The schedule is stored before loading starts so that observers and later reloads find a
     * filter. pageSource defaults to "Others", and currentPrices seeds the first price-change
     * comparison.
     */
    override fun initData() {
        startParams?.also {
            val invalidatedFilter = HotelApiBiz.invalidateDetailPageRoomFilter(it.filter, context)
            // 初始化搜索条件对象
            activityViewModel.updateSchedule(null, invalidatedFilter)
            vm.pageSource = it.pageSource ?: "Others"
            vm.currentPrices = it.currentPrices
            vm.loadHotelInfo(it.hotelId, invalidatedFilter)
            // Sets the shared tracked id that the page annotation reports.
            hotelId = it.hotelId
        } ?: LogUtil.w("HotelDetailPageFragment", "start params is NULL. fragment arguments is ${arguments}")
    }

    /**
     * Attaches the controller's adapter and a LinearLayoutManager, which the scroll helpers cast
     * to, then registers the handlers the controller calls back into. Finally it stores the
     * controller as the RecyclerView's tag.
     */
    override fun initView(savedInstanceState: Bundle?) {
        recycler_view.apply {
            adapter = controller.adapter
            layoutManager = LinearLayoutManager(context)
            controller.setFilteredRoomListChanged(
                RoomListScrollHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setFilteredSpecialOfferRoomListChanged(
                RoomsLoadedScroller(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setRoomStateSwitched(
                RoomExpandScroller(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setReloadRoomInfo(
                RefreshAction(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setGoBooking(
                RoomPackageSelectionHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            // The same listener reference is needed later by onDestroyView.
            modelBuildListener = TabNamesUpdater(controller,this,this@HotelDetailPageFragment).apply {
                controller.addModelBuildListener(this)
            }
            controller.setExploreMoreHotelCity(
                DeepLinkSearchHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setSimilarHotelClickListener(
                SimilarHotelsClickAction(
                    controller,
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setReviewFilterListener(
                ReviewFilterClickHandler(
                    this
                )
            )
            controller.setReviewViewListener(
                ReviewEntranceClickHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setOtherReviewViewListener(
                DescriptionClickHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setSelectTabListener(
                TabSelectHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            controller.setDiscountPromotionListener(
                PromotionBannerClickHandler(
                    this,
                    this@HotelDetailPageFragment
                )
            )
            this.tag = controller
        }
        // A tab selection jumps to the section title with the same name, offset by the title and
        // top navigation heights. Unknown names do nothing.
        tab_bar
            .setTabSelectedCallback { selectedName ->
                val models = controller.adapter.copyOfModels
                // 获取吸顶模型
                val topModel: HotelApiScheduleFiltersViewModel_? = models
                    .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                    .firstOrNull()
                val isEmptyDate = (topModel?.selectTab()?.isEmpty() != false)
                // 获取指定选项卡位置
                val targetModel: SectionTitleModel? = models
                    .filterIsInstance<SectionTitleModel>()
                    .firstOrNull { it.name == selectedName }
                // 滑动到指定位置
                if(targetModel != null) {
                    val offset = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + HotelDetailPageTopNavigationBehavior.TOP_NAVIGATION_HEIGHT).toInt()
                    val layoutManager = (recycler_view.layoutManager as LinearLayoutManager)
                    layoutManager.scrollToPositionWithOffset(models.indexOf(targetModel), offset)
                }
            }
        // The loading indicator's retry reloads hotel info with the shared filter; it does nothing
        // without start params, and only logs when the filter is null.
        loading_indicator
                .reloadCallback = {
                    startParams?.also { params ->
                        vm.reloadHotelInfo(params.hotelId, activityViewModel.scheduleInfo.value?.filter)
                    }
                }

        // The background colour is set only while a context is available.
        context?.let { context ->
            loading_indicator
                .setLoadingBackgroundColor(
                    ContextCompat.getColor(context, R.color.b_w3)
                )
        }
    }

    /**
     * Each branch acts only on RESULT_OK and only when the returned values differ from the shared
     * filter. It then stores the new filter in the shared schedule and calls
     * reloadRoomsWithFilter, which jumps to the filter bar and fetches new quotes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("HotelDetailPageFragment", "onActivityResult -> requestCode = $requestCode, resultCode = $resultCode, intent = $data")
        when(requestCode) {
            REQUEST_CODE_ATLAS_PAGE -> {
                if(resultCode == RESULT_OK) {
                    tab_bar
                            .selectTab(
                                    getString(R.string.hotel_api_detail_section_title_select_room),
                                    true
                            )
                }
            }
            REQUEST_CODE_CONFIRM_BOOKING_PAGE -> {
                if(resultCode == RESULT_OK) {
                    // FORCE_REFRESH_ROOM reloads even when the returned filter equals the current
                    // one. Nothing happens if the shared schedule or its filter is missing.
                    val input = data?.getParcelableExtra<HotelRoomFilter>("com.dravoro.hotel.api.extra.ROOM_FILTER")
                    if(null != data && null != input) {
                        val forceRefresh = data.getBooleanExtra("com.dravoro.hotel.api.extra.FORCE_REFRESH_ROOM", false)
                        activityViewModel.scheduleInfo.value?.also { currentSchedule ->
                            currentSchedule.filter?.let { currentFilter ->
                                if(forceRefresh || (currentFilter != input)) {
                                    activityViewModel.updateSchedule(null, input)
                                    reloadRoomsWithFilter(input)
                                }
                            }
                        }
                    } else {
                        LogUtil.w("HotelDetailPageFragment", "onActivityResult -> receive filter is NULL")
                    }
                }
            }
            REQUEST_CODE_DATE_FILTER -> {
                if(resultCode == RESULT_OK && null != data) {
                    activityViewModel.scheduleInfo.value?.filter?.also { currentFilter ->
                        val inputCheckInDate = data.getStringExtra("com.dravoro.hotel.api.extra.check_in_date") ?: currentFilter.checkInTime
                        val inputCheckOutDate = data.getStringExtra("com.dravoro.hotel.api.extra.check_out_date") ?: currentFilter.checkOutTime
                        if(
                            (inputCheckInDate != currentFilter.checkInTime) ||
                            (inputCheckOutDate != currentFilter.checkOutTime)
                        ) {
                            // The same copied filter is built twice, once for the schedule and
                            // once for the reload; both hold equal values.
                            activityViewModel.updateSchedule(
                                null,
                                currentFilter.copy(
                                    checkInTime = inputCheckInDate,
                                    checkOutTime = inputCheckOutDate,
                                )
                            )
                            reloadRoomsWithFilter(
                                filter = currentFilter.copy(
                                    checkInTime = inputCheckInDate,
                                    checkOutTime = inputCheckOutDate,
                                )
                            )
                        }
                    }
                }
            }
            REQUEST_CODE_PERSON_AND_ROOM_FILTER -> {
                if(resultCode == RESULT_OK && null != data) {
                    activityViewModel.scheduleInfo.value?.filter?.also { currentFilter ->
                        val inputRooms = data.getIntExtra("com.dravoro.hotel.api.extra.room_num", currentFilter.roomNum)
                        val inputAdults = data.getIntExtra("com.dravoro.hotel.api.extra.adult_num", currentFilter.adultNum)
                        val inputChildren = data.getIntExtra("com.dravoro.hotel.api.extra.child_num", currentFilter.childNum)
                        // The age list has no fallback, so a missing array is compared and copied
                        // as null.
                        val inputChildAges = data.getIntArrayExtra("com.dravoro.hotel.api.extra.child_age_list")?.toList()
                        if(
                            (inputRooms != currentFilter.roomNum) ||
                            (inputAdults != currentFilter.adultNum) ||
                            (inputChildren != currentFilter.childNum) ||
                            (inputChildAges != currentFilter.childAgeList)
                        ) {
                            activityViewModel.updateSchedule(
                                null,
                                currentFilter.copy(
                                    roomNum = inputRooms,
                                    adultNum = inputAdults,
                                    childNum = inputChildren,
                                    childAgeList = inputChildAges
                                )
                            )
                            reloadRoomsWithFilter(
                                filter = currentFilter.copy(
                                    roomNum = inputRooms,
                                    adultNum = inputAdults,
                                    childNum = inputChildren,
                                    childAgeList = inputChildAges
                                )
                            )
                        }
                    }
                }
            }
            // A returned schedule is applied only when its filter differs from the current one;
            // this branch reads the schedule under its own extra key.
            REQUEST_CODE_HOTEL_DETAIL -> {
                if(resultCode == RESULT_OK && null != data) {
                    activityViewModel.scheduleInfo.value?.filter?.also { currentFilter ->
                        val searchSchedule = data.getParcelableExtra<Schedule>("hotel.api.extra.schedule")
                        if(null != searchSchedule && currentFilter != searchSchedule.filter) {
                            activityViewModel.updateSchedule(
                                null,
                                searchSchedule.filter
                            )
                            reloadRoomsWithFilter(
                                filter = searchSchedule.filter
                            )
                        }
                    }
                }
            }
            // Same handling as the hotel detail branch, but with a different extra key for the
            // schedule.
            REQUEST_CODE_HOTEL_LIST -> {
                if(resultCode == RESULT_OK && null != data) {
                    activityViewModel.scheduleInfo.value?.filter?.also { currentFilter ->
                        val searchSchedule = data.getParcelableExtra<Schedule>("com.dravoro.hotel.api.extra.search_schedule")
                        if(null != searchSchedule && currentFilter != searchSchedule.filter) {
                            activityViewModel.updateSchedule(
                                null,
                                searchSchedule.filter
                            )
                            reloadRoomsWithFilter(
                                filter = searchSchedule.filter
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hotel_detail_page, container, false)
    }

    /**
     * Unregisters the model-build listener that initView added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controller.removeModelBuildListener(modelBuildListener)
    }

    /**
     * Stops the countdown while hidden but keeps timeOutStartTime, so onVisible can resume from
     * the remaining time.
     */
    override fun onInvisible() {
        super.onInvisible()
        // 取消超时计时
        view?.removeCallbacks(timeOutRunnable)
    }

    /**
     * If 30 minutes have already passed, the dialog shows at once; otherwise the remaining time is
     * reposted. For example, a window started 10 minutes ago is reposted with 1,200,000 ms. With
     * no window running, a fresh one starts.
     */
    override fun onVisible() {
        super.onVisible()
        // 已超时则直接触发超时处理
        if(timeOutStartTime != -1L) {
            if(System.currentTimeMillis() - timeOutStartTime >= 1000 * 60 * 30L) {
                LogUtil.d("HotelDetailPageFragment", "onVisible -> time out handle in onVisible")
                handleTimeOut()
            } else {
                view?.removeCallbacks(timeOutRunnable)
                view?.postDelayed(timeOutRunnable, 1000 * 60 * 30L - (System.currentTimeMillis() - timeOutStartTime))
            }
        } else {
            initTimeOutState()
        }
    }

    /**
     * Holds the three loading streams that the fragment observes. Results are published with
     * postValue, so the async blocks can deliver them from any thread.
     */
    class HotelDetailPageViewModel: BaseViewModel() {

        companion object {}

        /**
         * Tracks only the room-info job, so a new room request cancels the previous one;
         * hotel-info and similar-hotel jobs are not tracked.
         */
        private var asyncScope: AsyncScope? = null

        private val hotelInfoLiveData = MutableLiveData<Resource<HotelDetailInfo>>()
        private val roomInfoLiveData = MutableLiveData<Resource<HotelDetailVariant.HotelRoomOptionPart>>()
        private val similarHotelLiveData = MutableLiveData<HotelDetailVariant.HotelSimilarityListPart>()

        /**
         * The page source label used by tracking and by the room refresh flag.
         */
        var pageSource: String = ""

        /**
         * The previous floor price as text, compared with each new quote in updateBottomBar.
         */
        var currentPrices: String? = null

        private val apiModel by lazy { HotelDetailExternalApi() }

        private val estimateModel by lazy { HotelEstimateExternalApi() }

        private val bookingModel by lazy { HotelBookingApi() }

        /**
         * Both streams start as Idle, which the fragment's observers ignore.
         */
        init {
            hotelInfoLiveData.value = Resource.Idle
            roomInfoLiveData.value = Resource.Idle
        }

        val hotelInfoLoadingState: LiveData<Resource<HotelDetailInfo>>
            get() = hotelInfoLiveData

        val hotelSimilar: LiveData<HotelDetailVariant.HotelSimilarityListPart>
            get() = similarHotelLiveData

        val roomInfoLoadingState: LiveData<Resource<HotelDetailVariant.HotelRoomOptionPart>>
            get() = roomInfoLiveData

        /**
         * On success it posts Update and then chains the room request with the same filter; on a
         * null result it posts Failure.
         */
        fun loadHotelInfo(hotelId: Long, filter: HotelRoomFilter) {
            async {
                // postValue delivers only the latest value when several are posted before the main
                // thread runs, so an observer may never see Loading.
                hotelInfoLiveData.postValue(Resource.Loading)
                val hotelInfo = apiModel.getHotelInfo(hotelId, filter)
                if (hotelInfo != null) {
                    hotelInfoLiveData.postValue(Resource.Update(hotelInfo))
                    loadRoomInfo(hotelId, filter)
                } else {
                    hotelInfoLiveData.postValue(Resource.Failure("Failure"))
                }
            }
        }

        /**
         * Each call replaces the running room request, so only the latest filter's result can be
         * posted.
         */
        fun loadRoomInfo(hotelId: Long, filter: HotelRoomFilter) {
            // 取消上次的协程
            asyncScope?.cancel()
            // 开启新协程
            asyncScope = async {
                roomInfoLiveData.postValue(Resource.Loading)
                val roomInfo = estimateModel.getRoomInfo(hotelId, filter)
                if (roomInfo != null) {
                    roomInfoLiveData.postValue(Resource.Success(roomInfo))
                    // After rooms succeed, the cross-sell event is sent and then similar hotels
                    // are requested with the same filter.
                    trackCrossSellRate(roomInfo.roomList, hotelId)
                    loadSimilarHotels(hotelId, filter)
                } else {
                    roomInfoLiveData.postValue(Resource.Failure("Failure"))
                }
            }
        }

        /**
         * Posts only non-empty results; a null or empty response leaves the previous value in
         * place.
         */
        private fun loadSimilarHotels(hotelId: Long, roomFilter: HotelRoomFilter) {
            async {
                val hotelSimilar = bookingModel.getHotelSimilarity(hotelId, roomFilter)
                if (hotelSimilar != null && hotelSimilar.hotelList.isNotEmpty()) {
                    similarHotelLiveData.postValue(hotelSimilar)
                }
            }
        }

        /**
         * A null filter only logs and loads nothing.
         */
        fun reloadHotelInfo(hotelId: Long, roomFilter: HotelRoomFilter?) {
            if(null != roomFilter) {
                loadHotelInfo(hotelId, roomFilter)
            } else {
                LogUtil.w("HotelDetailPageFragmentViewModel", "reloadHotelInfo -> filter is NULL")
            }
        }

        /**
         * A null filter only logs and loads nothing.
         */
        fun reloadRoomInfo(hotelId: Long, roomFilter: HotelRoomFilter?) {
            if(null != roomFilter) {
                loadRoomInfo(hotelId, roomFilter)
            } else {
                LogUtil.w("HotelDetailPageFragmentViewModel", "reloadRoomInfo -> filter is NULL")
            }
        }

        /**
         * Sends at most one event per call, for the first room where every package has at least
         * one quote with discount type Xsell. A room with no packages also matches, because all on
         * an empty list is true.
         */
        private fun trackCrossSellRate(roomList: List<HotelRoomInfo>, hotelId: Long) {
            // 查找所有套餐都带有交叉销售报价的房型
            roomList.firstOrNull {
                it.packageList.all {
                    it.packageQuoteList.any {
                        it.quote.discountType == HotelDiscountsType.Xsell
                    }
                }
            }?.also {
                val trackMap: HashMap<String, String> = hashMapOf(
                    "hotel_id" to hotelId.toString()
                )
                GaEventTracker.pushEvent(
                    "Hotel Detail Page",
                    "Hotel With Cross-Sell Rate",
                    "EPS",
                    trackMap
                )
            }
        }
    }

    /**
     * 数据加载状态
     */
    sealed class Resource<out T> {

        /**
         * 这里代表 [T] 已加载至数据源
         */
        data class Success<T>(val data: T): Resource<T>()

        /**
         * 未加载状态
         */
        internal object Idle: Resource<Nothing>()

        /**
         * 加载中
         */
        internal object Loading: Resource<Nothing>()

        /**
         * 获取到了结果
         */
        data class Update<T>(val data: T): Resource<T>()

        /**
         * 加载失败，附带失败信息
         */
        data class Failure(val msg: String): Resource<Nothing>()

    }

    /**
     * Supplies the host activity's default view-model factory; requireActivity throws when the
     * fragment is not attached.
     */
    private class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Supplies the host activity's view-model store, with the same attachment requirement.
     */
    private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * A one-shot listener: it runs the callback on the first idle state and then removes itself.
     */
    private class ScrollIdleListener(private val callback: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                callback()
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    /**
     * Opens the review list route for the clicked tag and sends two click events. If the route
     * returns the value "from_hotel_review_list", it asks the activity view model to jump to the
     * room section.
     */
    private inner class ReviewFilterClickHandler(private val recyclerView: RecyclerView) : (ReviewFilterItem) -> Unit {
        override fun invoke(tag: ReviewFilterItem) {
            // The hotel id is an empty string when no hotel info is cached. The filter is passed
            // as Gson JSON with a single-item "review_tag_list".
            RouterUtils.jumpToPage(
                recyclerView.context,
                "dravoro-flutter://hotels/review_list",
                mutableMapOf(
                    Pair("hotelId", hotelInfo?.hotelId?.toString() ?: ""),
                    Pair("review_filter", GsonCreator.create().toJson(mapOf(Pair("review_tag_list", listOf(tag)))))
                )
            ) {
                // The review list asks to scroll to the room section when it closes
                if (it.toString() == "from_hotel_review_list") {
                    activityViewModel.requestScrollToRoomSection()
                }
            }
            // The page label embeds the hotel id, and the tag's English name is the event label.
            GaEventTracker.pushEvent(
                "Hotel Detail Page (ID ${hotelInfo?.hotelId?.toString() ?: ""})",
                "Hotel Detail Filter Click",
                tag.nameEn
            )
            GaEventTracker.pushEvent(
                "Hotel Detail Page (ID ${hotelInfo?.hotelId?.toString() ?: ""})",
                "Hotel Detail Entrance Click",
                "Hotel Review Filter"
            )
        }
    }
}
