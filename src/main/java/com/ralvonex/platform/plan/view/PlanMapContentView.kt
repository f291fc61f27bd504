/*
 * Shows a horizontal, snapping card list on a plan map and switches it between an order mode that
 * lists bookings and an explore mode that lists products. The host calls initView to supply the
 * view model, the listener and the POI flags. bindBookingData and bindExploreData feed the two
 * lists, and the switch button calls commodityTypeSwitched, which flips commodityType, resizes the
 * recycler and pushes a new head state to the view model. selectedBooking and selectedProduct hold
 * the current card of each mode; snap page changes and moveToCurrentLocationCommodity update them,
 * and scrollToPosition brings the chosen card into view. Card height changes reach the listener in
 * dp, and clicks are sent to the tracker with city, area and mode data.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.trackModule
import com.dravoro.tracker.external.triggerClickEvent
import com.ralvonex.R
import com.ralvonex.databinding.ViewPlanMapContentBinding
import com.ralvonex.platform.plan.adapter.CommodityType
import com.ralvonex.platform.plan.adapter.PlanMapCommodityAdapter
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.bean.ProductsResult
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.platform.plan.vm.PlanMapViewModel
import com.ralvonex.utils.CustomPagerSnapHelper
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration

/**
 * Property initializers run before the init block, so binding is already inflated and attached
 * when init calls initRecyclerView.
 */
class PlanMapContentView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    companion object {
        /**
         * Heights are in dp and are converted to pixels by setRecyclerHeight. 176 is used for
         * explore product cards, and 255 or 200 for booking cards, depending on whether any
         * booking is shared.
         */
        const val RECYCLER_HEIGHT = 176f
        const val RECYCLER_HEIGHT_WITH_TOP_TIPS = 255f
        const val RECYCLER_HEIGHT_WITHOUT_TOP_TIPS = 200f
        const val TRAVELLING_TRIP_LOCATE_BTN_COLOR = "#00B371"
        const val EXPLORE_TRIP_LOCATE_BTN_COLOR = "#FFFFFF"
        /**
         * Left offset in dp that scrollToPosition passes to scrollToPositionWithOffset.
         */
        const val EXPLORE_COMMODITY_PADDING_START = 40f
    }

    /**
     * Passing attachToRoot as true adds the inflated layout as children of this LinearLayout.
     */
    private val binding =
        ViewPlanMapContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each animation is loaded once and then reused. bindExploreData sets a new listener on the
     * same hide instance each time it runs.
     */
    private val translateAniShow: Animation? by lazy {
        createShowAnimation(context)
    }

    private val translateAniHide: Animation? by lazy {
        createHideAnimation(context)
    }

    private var layoutManager: LinearLayoutManager? = null
    private var commodityAdapter: PlanMapCommodityAdapter? = null

    /**
     * The mode currently shown. commodityTypeSwitched sets it to the opposite of the mode it is
     * given.
     */
    var commodityType: CommodityType = CommodityType.Explore

    var bookings: ArrayList<Booking>? = null
    var products: ArrayList<Products>? = null
    private var productsResult: ProductsResult.Result? = null

    private var viewModel: PlanMapViewModel? = null
    private var listener: ViewActionListener? = null
    /**
     * Both stay null until a page change or moveToCurrentLocationCommodity sets them;
     * getCurrentPosition then falls back to the first item.
     */
    private var selectedBooking: Booking? = null
    private var selectedProduct: Products? = null
    var isPoiPage = false
    var poiId = 0

    /**
     * In order mode this returns the index of the selected booking, or of the first one if none is
     * selected. It returns -1 for a null list or for a booking that is no longer in the list.
     * Example: bookings [A, B] with none selected gives index 0.
     */
    private fun getCurrentPosition(): Int {
        return if (commodityType == CommodityType.Order) {
            val currentPosition = bookings?.let {
                val actualBooking = selectedBooking ?: it.firstOrNull()
                it.indexOf(actualBooking)
            } ?: -1
            // Writes the result back, so getCurrentItem returns the same booking; an index of -1
            // clears selectedBooking because getOrNull(-1) is null.
            selectedBooking = bookings?.getOrNull(currentPosition)
            currentPosition
        } else if (commodityType == CommodityType.Explore) {
            val currentPosition = PlanMapUtils.getLastProductPosition(products, selectedProduct)
            selectedProduct = products?.getOrNull(currentPosition)
            currentPosition
        } else {
            0
        }
    }


    private fun createHideAnimation(context: Context?): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.plan_view_out)
    }

    private fun createShowAnimation(context: Context?): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.plan_view_in)
    }

    init {
        initRecyclerView()
        binding.cvCommodityTypeSwitched.setOnClickListener {
            onSwitchModeClick(it)
        }

        binding.cvTransferLocation.setOnClickListener {
            onCurrentLocationClick(it)
        }
    }

    // Called after the switch, so it describes the mode that was just left.
    private fun getSwitchedTrackExtraData(): Map<String, Any> {
        // Because commodityType already holds the new mode, a value of Order means explore was
        // just left, so "Activity" and the products list describe that left mode.
        val isCurrentTravellingTrip = commodityType == CommodityType.Order
        val tripType = if (isCurrentTravellingTrip) "Activity" else "Booking"
        val isExploreEmpty = if (isCurrentTravellingTrip) products.isNullOrEmpty() else bookings.isNullOrEmpty()
        val cityId = productsResult?.currentLocation?.cityId ?: 0
        val areaId = productsResult?.currentLocation?.areaId ?: 0
        return mutableMapOf(
            "CityId" to cityId, "AreaId" to areaId,
            "ExploreType" to tripType, "ExploreEmpty" to if (isExploreEmpty) "True" else "False"
        )
    }

    /**
     * The order of steps matters. The switch must come first so that refresh binds the new mode's
     * list. getCurrentPosition then fixes the selection before getCurrentItem reads it. The
     * callback's true flag marks a mode switch, where page changes pass false.
     */
    private fun onSwitchModeClick(view: View) {
        commodityTypeSwitched(commodityType)
        refreshCommodityData()
        scrollToPosition(getCurrentPosition())
        listener?.commodityTypeSwitchedCallback(commodityType, getCurrentItem(), true)
        view.trackModule("SwitchModeButton")
        view.triggerClickEvent(getSwitchedTrackExtraData())
    }

    private fun onCurrentLocationClick(view: View) {
        listener?.onUserPositioningClick()
        // On POI pages, initView already registers exposure and click tracking for this button
        // through KTracker, so manual tracking runs only elsewhere.
        if (!isPoiPage) {
            view.trackModule("CurrentLocationButton")
            view.triggerClickEvent(getExtraData())
        }
    }

    /**
     * Called by the snap helper. It stores the snapped item as the selection for the current mode
     * and reports it; an out-of-range position stores and reports null.
     */
    private fun onCommodityPageChanged(prePosition: Int, currentPosition: Int) {
        val currentItem = if (commodityType == CommodityType.Order) {
            selectedBooking = bookings?.getOrNull(currentPosition)
            selectedBooking
        } else {
            selectedProduct = products?.getOrNull(currentPosition)
            selectedProduct
        }
        listener?.commodityTypeSwitchedCallback(commodityType, currentItem, false)
    }


    private fun navigatePoi(listener: ViewActionListener, view: View) {
        listener.onNavigatePoiClick()
    }


    /**
     * Observed only when initView ran with isPoiPage true.
     */
    private fun onExploreHeadStateChanged(state: ExploreHeadView.ExploreHeadState?) {
        when (state) {
            ExploreHeadView.ExploreHeadState.Loading -> {
                binding.progressBar.setVisibility(View.VISIBLE)
            }
            ExploreHeadView.ExploreHeadState.NoCommodity -> {
                binding.tvTips.text = context?.getString(R.string._78394)
                binding.progressBar.setVisibility(View.GONE)
                binding.cvTips.setVisibility(View.VISIBLE)
            }
            ExploreHeadView.ExploreHeadState.CategoryNoCommodity -> {
                binding.tvTips.text = context?.getString(R.string._78395)
                binding.progressBar.setVisibility(View.GONE)
                binding.cvTips.setVisibility(View.VISIBLE)
            }
            else -> {
                binding.progressBar.setVisibility(View.GONE)
                binding.cvTips.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Only stores the list; the adapter receives it later through refreshOrderData. The switch
     * button is shown only for a non-empty list with a logged-in account, and nothing here hides
     * it again.
     */
    fun bindBookingData(bookings: ArrayList<Booking>?) {
        this.bookings = bookings
        if (!bookings.isNullOrEmpty()) {
            binding.llRecyclerView.setVisibility(View.VISIBLE)
            val isLoggedIn = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()
            if (isLoggedIn) {
                binding.cvCommodityTypeSwitched.setVisibility(View.VISIBLE)
            }
        }
    }


    /**
     * In order mode this only stores the products. The list is resized and rebound only while
     * explore is showing.
     */
    fun bindExploreData(productsResult: ProductsResult.Result?) {
        setProductsData(productsResult)
        if (commodityType == CommodityType.Explore) {
            if (!products.isNullOrEmpty()) {
                // Compares the real pixel height with 176dp, so the show animation and the resize
                // run only when the list is not already at that height.
                if (binding.llRecyclerView.getHeight() != CommonUtil.dip2px(context, RECYCLER_HEIGHT)) {
                    binding.clHead.startAnimation(translateAniShow)
                    binding.llRecyclerView.startAnimation(translateAniShow)
                    setRecyclerHeight(RECYCLER_HEIGHT)
                }
                commodityAdapter?.bindExploreData(productsResult, isPoiPage, poiId)
            } else {
                // For an empty list that is not yet collapsed, the hide animation plays, and its
                // end sets the height to 0 and binds the empty result. If the list is already at
                // 0, the adapter is not rebound here.
                if (binding.llRecyclerView.getHeight() != CommonUtil.dip2px(context, 0f)) {
                    binding.llRecyclerView.startAnimation(translateAniHide)
                    translateAniHide?.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            binding.clHead.startAnimation(translateAniHide)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            setRecyclerHeight(0f)
                            commodityAdapter?.bindExploreData(productsResult, isPoiPage, poiId)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                }
            }
        }
    }

    /**
     * Takes the mode being left and switches to the other one. Example: type Explore with a
     * booking whose source is "share" switches to Order at 255dp; with no bookings the height
     * stays 0, which collapses the list.
     */
    fun commodityTypeSwitched(type: CommodityType) {
        var tripLocateBtnColor = EXPLORE_TRIP_LOCATE_BTN_COLOR
        var targetType = CommodityType.Order
        var imageRes = R.drawable.icon_shopping_order_selected_m
        var imageHeight = 0f
        if (type == CommodityType.Explore) {
            imageRes = R.drawable.icon_shopping_order_selected_m
            tripLocateBtnColor = TRAVELLING_TRIP_LOCATE_BTN_COLOR
            targetType = CommodityType.Order
            if (!bookings.isNullOrEmpty()) {
                // Shared bookings need extra room for the tips on top of the card
                if (bookings?.any { it.bookingSource == "share" } == true) {
                    imageHeight = RECYCLER_HEIGHT_WITH_TOP_TIPS
                } else {
                    imageHeight = RECYCLER_HEIGHT_WITHOUT_TOP_TIPS
                }
            }
        } else {
            imageRes = R.drawable.icon_shopping_order_m
            tripLocateBtnColor = EXPLORE_TRIP_LOCATE_BTN_COLOR
            targetType = CommodityType.Explore
            if (!products.isNullOrEmpty()) {
                imageHeight = RECYCLER_HEIGHT
            }
        }
        binding.cvCommodityTypeSwitched.setCardBackgroundColor(Color.parseColor(tripLocateBtnColor))
        binding.ivCommodityTypeSwitched.setImageResource(imageRes)
        // Must be set before updateExploreHeadState, which reads commodityType.
        this.commodityType = targetType
        setRecyclerHeight(imageHeight)
        updateExploreHeadState()
    }

    /**
     * Order mode returns selectedBooking, which can be null. Explore mode recomputes the position
     * from the current products on each call, so a product that has been removed is not returned.
     */
    fun getCurrentItem(): Any? {
        return when (commodityType) {
            CommodityType.Order -> {
                selectedBooking
            }
            CommodityType.Explore -> {
                val position = PlanMapUtils.getLastProductPosition(products, selectedProduct)
                products?.getOrNull(position)
            }
        }
    }

    /**
     * Describes the mode currently showing, unlike getSwitchedTrackExtraData. City and area
     * default to 0 when no productsResult has been bound.
     */
    fun getExtraData(): Map<String, Any> {
        val isEmpty: String = if (commodityType == CommodityType.Order) {
            if (bookings.isNullOrEmpty()) "True" else "False"
        } else {
            if (products.isNullOrEmpty()) "True" else "False"
        }
        val productType =
            if (commodityType == CommodityType.Order) "Booking" else "Activity"
        val cityId = productsResult?.currentLocation?.cityId ?: 0
        val areaId = productsResult?.currentLocation?.areaId ?: 0
        return mutableMapOf(
            "CityId" to cityId, "AreaId" to areaId,
            "ExploreType" to productType, "ExploreEmpty" to isEmpty
        )
    }

    /**
     * Until this runs, listener and viewModel are null, so card-height and switch callbacks are
     * dropped and head-state updates do nothing.
     */
    fun initView(
        owner: LifecycleOwner,
        viewModel: PlanMapViewModel?,
        isPoiPage: Boolean,
        poiId: Int,
        listener: ViewActionListener
    ) {
        this.viewModel = viewModel
        this.listener = listener
        this.isPoiPage = isPoiPage
        this.poiId = poiId
        if (isPoiPage) {
            binding.cvNavigatePoi.setVisibility(View.VISIBLE)
            binding.llPoiLoadingView.setVisibility(View.VISIBLE)
            binding.cvNavigatePoi.setOnClickListener {
                navigatePoi(listener, it)
            }
            KTracker.trackModule(binding.cvNavigatePoi, "OpenDesNavigationApp")
                    .trackExposure().trackClick()
            KTracker.trackModule(binding.cvTransferLocation, "BacktoOrigin")
                    .trackExposure().trackClick()

            binding.ivTransferLocation.setImageResource(R.drawable.icon_furniture_appliancese_scenery_s)
            // Observing with owner ties the subscription to that lifecycle.
            this.viewModel?.exploreHeadStateLiveData?.observe(owner) { state ->
                onExploreHeadStateChanged(state)
            }
        }

        // The listener removes itself after the first global layout, so the height is reported
        // once the recycler has been laid out.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                notifyCardHeightChanged()
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Converts the recycler's layout-param height from px to dp. The call made from init reaches
     * no listener yet, because listener is still null.
     */
    fun notifyCardHeightChanged() {
        val height = CommonUtil.px2dip(context, binding.recyclerView.layoutParams.height.toFloat())
        listener?.cardHeightChange(height)
    }

    fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        commodityAdapter = PlanMapCommodityAdapter()
        binding.recyclerView.adapter = commodityAdapter
        val snapHelper = CustomPagerSnapHelper()
        // Page changes from the snap helper drive selection updates through
        // onCommodityPageChanged.
        snapHelper.setPagerChangeCallback { prePosition, currentPosition ->
            onCommodityPageChanged(prePosition, currentPosition)
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        val itemDecoration = IgnoreFirstDividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
        // The divider drawable is applied only if the resource resolves.
        ContextCompat.getDrawable(context, R.drawable.plan_map_item_divider)?.let {
            itemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        notifyCardHeightChanged()
    }

    /**
     * An item from the mode that is not showing switches modes only when the showing mode has
     * data. Example: a Booking while explore has products switches to Order and refreshes, but
     * position stays -1, so nothing scrolls. A Booking while explore is empty does nothing at all.
     */
    fun moveToCurrentLocationCommodity(any: Any) {
        var needRefresh = false
        var position = -1
        if (any is Booking) {
            if (commodityType == CommodityType.Explore && !products.isNullOrEmpty()) {
                needRefresh = true
            }
            // An item equal to the current selection, or not found in the list, leaves position at
            // -1.
            if (commodityType == CommodityType.Order && any != selectedBooking) {
                position = bookings?.indexOf(any) ?: -1
                if (position >= 0) selectedBooking = any
            }
        } else if (any is Products) {
            if (commodityType == CommodityType.Order && !bookings.isNullOrEmpty()) {
                needRefresh = true
            }
            if (commodityType == CommodityType.Explore && any != selectedProduct) {
                position = products?.indexOf(any) ?: -1
                if (position >= 0) selectedProduct = any
            }
        }
        if (needRefresh) {
            commodityTypeSwitched(commodityType)
            refreshCommodityData()
        }
        scrollToPosition(position)
    }

    /**
     * Order mode rebinds the stored bookings, and explore mode rebinds the last productsResult
     * given to setProductsData.
     */
    fun refreshCommodityData() {
        commodityAdapter?.let {
            if (commodityType == CommodityType.Order) {
                refreshOrderData()
            } else {
                it.bindExploreData(productsResult, isPoiPage, poiId)
            }
        }
    }

    fun updateExploreHeadState() {
        if (commodityType == CommodityType.Order) {
            viewModel?.updateExploreHeadState(ExploreHeadView.ExploreHeadState.ViewOrderInMap)
        } else {
            viewModel?.updateExploreHeadState(ExploreHeadView.ExploreHeadState.Exploring)
        }
    }

    /**
     * Negative positions are ignored. Otherwise the adapter index used is one past the list index:
     * list position 2 scrolls to adapter item 3, offset 40dp from the start.
     */
    fun scrollToPosition(position: Int) {
        if (position >= 0) {
            layoutManager?.scrollToPositionWithOffset(position + 1, CommonUtil.dip2px(context, EXPLORE_COMMODITY_PADDING_START))
        }
    }

    fun refreshOrderData() {
        commodityAdapter?.bindBookingData(OrderCardStyleType.Map, bookings, null)
    }

    /**
     * products always follows productsResult, so a null result clears both.
     */
    fun setProductsData(productsResult: ProductsResult.Result?) {
        this.productsResult = productsResult
        products = this.productsResult?.products
    }

    /**
     * Replaces the recycler's layout params with new LinearLayout params at full width. The head
     * is matched to the recycler only for non-zero heights, so collapsing to 0 leaves clHead at
     * its last height. The listener gets the dp value truncated to an int, for example 255f
     * becomes 255.
     */
    fun setRecyclerHeight(height: Float) {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, height))
        binding.recyclerView.layoutParams = layoutParams
        if (height != 0f) {
            binding.clHead.layoutParams.height = binding.recyclerView.layoutParams.height
        }
        listener?.cardHeightChange(height.toInt())
    }
}
