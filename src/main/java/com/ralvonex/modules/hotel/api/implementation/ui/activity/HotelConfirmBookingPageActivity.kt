/*
 * Drives a hotel booking confirmation screen: it reads start params, has the nested
 * BookingViewModel load pre-booking info, and renders package, quotation and fee rows through an
 * Epoxy controller plus a bottom fee bar. The activity observes three LiveData streams.
 * preBookingInfo fills the title and discount banner. currentPricesInfo initializes the controller
 * and the fee bar. checkPreBookingLoadingState drives the loading UI, the error and sold-out
 * dialogs, the login prompt and navigation to the place-order page. The view model's lateinit
 * preBookingBean, filter and rateGroup are assigned only in initData, so back press, retry and
 * navigation rely on it having run. Results sent back to the caller carry the room filter, plus a
 * force-refresh flag when the session expired.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.R
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.modules.hotel.api.external.model.HotelBookingFees
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean
import com.ralvonex.modules.hotel.api.external.model.PriceCheckState
import com.ralvonex.modules.hotel.api.external.model.StockState
import com.ralvonex.modules.hotel.api.external.param.HotelBookingPlaceOrderPageStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelConfirmBookingPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelApiConfirmBookingPageController
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelBookingFeeDetailFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelConfirmBookingQuotationDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelConfirmBookingRoomDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView
import com.ralvonex.utils.checklogin.LoginChecker
import com.afollestad.materialdialogs.customview.getCustomView
import com.dravoro.router.interfaces.KPageRouter

@KPageRouter(pageUrl = ["dravoro-native://hotels/hotel_booking_confirm_page"])
@KTrackerPage(name = "HotelAPI_BookingConfirmation")
class HotelConfirmBookingPageActivity : AbsBusinessActivity() {

    private val viewModel: BookingViewModel by lazy { createViewModel(BookingViewModel::class.java) }

    /**
     * A parcelable extra takes priority, and the router's page-param map is the fallback. If
     * neither yields params, initData loads nothing and the view model's lateinit fields stay
     * unassigned.
     */
    private val startParams: HotelConfirmBookingPageStartParams? by lazy {
        intent.getParcelableExtra("com.dravoro.hotel_external.extra.hotel_page_start_params") ?: HotelConfirmBookingPageStartParams.fromMap(getPageStartParams(intent))
    }
    private val controller: HotelApiConfirmBookingPageController by lazy { HotelApiConfirmBookingPageController(this) }
    /**
     * Holds the most recently shown tips popup, so the tips toggle and dispatchTouchEvent can tell
     * whether it is still showing and dismiss it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * One checker instance is shared by the package-info, quotation-detail and fee-detail taps, so
     * all three go through the same repeat-click check.
     */
    private val clickGuard = ViewDoubleClickChecker(800)

    override fun initEvent() {

        // Maps each state of the pre-booking check to UI. Success and Failure both end with
        // refreshPackageAndFees, which also hides the loading mask once both info values exist.
        viewModel.checkPreBookingLoadingState.observe(this, Observer {
            when (it) {
                BookingViewModel.BookingUiState.IdleState -> {
                    LogUtil.d(TAG, "checkPreBookingLoadingState observer -> idle")
                }
                BookingViewModel.BookingUiState.LoadingState -> {
                    LogUtil.d(TAG, "checkPreBookingLoadingState observer -> loading")
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Loading)
                    showLoading()
                }
                is BookingViewModel.BookingUiState.Success -> {
                    LogUtil.d(TAG, "checkPreBookingLoadingState observer -> success")
                    layout_failed.visibility = View.GONE

                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Success)
                    val checkState = it.data.first

                    // An idle check result skips both navigation and the dialogs, but the package
                    // and fees are still refreshed below.
                    if (checkState !is PriceCheckState.PriceCheckIdle) {
                        if (checkState is PriceCheckState.PriceCheckSame) {
                            // Prices are the same, no price change or stock change ->  go to place order.
                            navigateToPlaceOrder()
                        } else if (checkState is PriceCheckState.PriceChangedResult) {
                            val changedInfo = checkState.changedInfo
                            // isTips decides whether the user must confirm the changed price in a
                            // dialog. When it is false, the changed price is accepted silently and
                            // the flow proceeds straight to placing the order.
                            if (changedInfo.isTips) {
                                showPriceChangedDialog(changedInfo.currency, changedInfo.src, changedInfo.dest)
                            } else {
                                navigateToPlaceOrder()
                            }
                        } else if (checkState is PriceCheckState.StockStateResult) {
                            // Only CurrNone and AllNone produce a dialog; any other stock state
                            // leaves the user on this page with no prompt.
                            when (checkState.state) {
                                StockState.CurrNone -> {
                                    // the current reserved room is not available -> sold out.
                                    showSoldOut()
                                }
                                StockState.AllNone -> {
                                    // all the rooms has soldout.
                                    showSessionExpired()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    refreshPackageAndFees()
                }

                is BookingViewModel.BookingUiState.Failure -> {
                    LogUtil.d(TAG, "checkPreBookingLoadingState observer -> failure")
                    // Redraws the rows and the fee bar so the mask shown by LoadingState is
                    // removed before the error dialog appears.
                    refreshPackageAndFees()

                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Success)
                    // 统一按照错误文案进行展示
                    DravoroMaterialDialog.Builder(this)
                        .content(getString(R.string.hotel_api_detail_room_state_failure))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .positiveButton(getString(R.string.hotel_api_action_ok), null)
                        .build()
                        .show()
                }
                is BookingViewModel.BookingUiState.InitFailure -> {
                    LogUtil.d(TAG, "preBookingInfoLoadingState observer -> InitFailure")
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Success)

                    // Shows the inline retry layout. The retry reuses the bean, filter and
                    // rateGroup stored by initData, with a null rateGroup having been stored as an
                    // empty string.
                    layout_failed.visibility = View.VISIBLE
                    // Setting the listener again on every InitFailure replaces the previous one,
                    // so repeated failures never stack multiple retries.
                    txt_refresh.setOnClickListener { _ ->
                        layout_failed.visibility = View.GONE
                        viewModel.queryPreBookingInfo(viewModel.preBookingBean, viewModel.filter, viewModel.rateGroup)
                    }
                }
                BookingViewModel.BookingUiState.ReadyState -> {
                    // ReadyState is treated as needing login. LoginChecker runs with token expiry
                    // flagged, and only a successful login re-runs the check.
                    LogUtil.d(TAG, "checkPreBookingLoadingState observer -> NoLogin")
                    loading_indicator.setState(HotelLoadingIndicatorView.LoadingState.Success)
                    LoginChecker.with(this)
                        .isTokenExpire(true)
                        .onLoginSuccess {
                            viewModel.checkPreBookingInfo()
                        }.startCheck()
                }
            }
        })

        viewModel.currentPricesInfo.observe(this, Observer {
            // show current prices info and package info.
            val preBookingInfo = viewModel.preBookingInfo.value
            if (preBookingInfo != null) {
                controller.init(viewModel.filter, preBookingInfo, it)
                showBookingFees(it.hotelBookingFees)
            }
        })

        viewModel.preBookingInfo.observe(this, Observer {
            // A null pre-booking result is treated as an expired session; the dialog's button then
            // finishes with a force-refresh result.
            if (it == null) {
                // no results dialog.
                showSessionExpired()
            } else {
                txt_title.setTitle(it.baseRoomInfo.hotelName)
                txt_title.setTitleCenter()
                // The banner appears only when the first promotion is of type DiscountFive, and
                // the bottom divider is shown exactly when the banner is hidden.
                if (it.discountPromotionList.firstOrNull()?.promotionType == HotelDiscountsType.DiscountFive) {
                    img_discount_left.load(it.discountPromotionList.firstOrNull()?.icon)
                    txt_discount_title.text = it.discountPromotionList.firstOrNull()?.desc ?: ""
                    layout_discount_promotion.visibility = View.VISIBLE
                    divider_bottom.visibility = View.GONE
                } else {
                    layout_discount_promotion.visibility = View.GONE
                    divider_bottom.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun trackPageView(fromPage: String, hotelId: String?) {
        val eventParams = HashMap<String, String>()
        eventParams["page_source"] = fromPage
        // For a null hotel id, toString yields the text "null", so the event still gets a value.
        eventParams["hotel_id"] = hotelId.toString()
        eventParams["vertical_type"] = "Hotel API"
        GaEventTracker.pushScreenName("Hotel Booking Confirmation Page", eventParams)
    }

    /**
     * Both old and new prices are formatted with the same currency. The dialog cannot be dismissed
     * by back or an outside tap, so the user must pick one of its two actions, each of which gets
     * the dialog, this activity and both prices.
     */
    private fun showPriceChangedDialog(currency: String, oldPrice: String, newPrice: String) {
        val dialog = DravoroMaterialDialog.Builder(this)
            .customView(R.layout.dialog_hotel_api_booking_price_changed_confirm, false)
            .title(getString(R.string.hotel_api_confirm_booking_dialog_price_change_title))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        val view: View = dialog.getCustomView()


        val oldPriceTv: TextView = view.old_price
        oldPriceTv.text = HotelApiBiz.formatPrice(oldPrice, currency)
        val newPriceTv: TextView = view.new_price
        newPriceTv.text = HotelApiBiz.formatPrice(newPrice, currency)

        val keepBookingAction: TextView = view.confirm
        keepBookingAction.text = getString(R.string.hotel_api_confirm_booking_dialog_price_change_action_keep_booking)
        keepBookingAction.setOnClickListener(KeepBookingClickListener(dialog, this, oldPrice, currency, newPrice))

        // refresh the booking page.
        val backToSearchAction: TextView = view.cancel
        backToSearchAction.text = getString(R.string.hotel_api_confirm_booking_dialog_price_change_action_refresh)

        backToSearchAction.setOnClickListener(BackToSearchClickListener(dialog, this, oldPrice, currency, newPrice))
        dialog.show()

        // The impression is logged after show, under the label used for price-change pop-ups.
        GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Impression", "Policy Change")
    }

    private fun showSoldOut() {
        // The dialog is built fresh on every call, so each sold-out result shows a new,
        // non-cancelable dialog.
        soldoutDialog().show()
        GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Impression", "Package Sold Out")
    }

    private fun soldoutDialog(): com.afollestad.materialdialogs.MaterialDialog {
        return DravoroMaterialDialog.Builder(this)
            .title("Sold Out")
            .content("The selected quotation has been sold out, please check other quotations or change the check-in date to search again")
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.hotel_api_action_ok), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Click - Refresh", "Package Sold Out")
            })
            .build()
    }

    private fun showSessionExpired() {
        sessionExpired().show()
        GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Impression", "Session Expired With Order Info")
    }

    private fun sessionExpired(): com.afollestad.materialdialogs.MaterialDialog {
        return DravoroMaterialDialog.Builder(this)
            .title(getString(R.string.hotel_api_dialog_no_results_title))
            .content(getString(R.string.hotel_api_dialog_no_results_content))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.hotel_api_action_ok), object : DravoroMaterialDialog.OperationButtonListener {
                override fun onButtonClicked(dialog: com.afollestad.materialdialogs.MaterialDialog, view: View) {
                    GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Click - Refresh", "Session Expired With Order Info")
                    // Leaving through this button tells the caller to reload rooms, unlike a plain
                    // back press.
                    finishWithRoomFilter()
                }
            })

            .build()
    }

    private fun finishWithRoomFilter() {
        val data = Intent()
        // The caller receives the current filter plus a force-refresh flag set to true, both with
        // RESULT_OK.
        data.putExtra(EXTRA_ROOM_FILTER, viewModel.filter)
        data.putExtra(EXTRA_FORCE_REFRESH_ROOM, true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun refreshPackageAndFees() {
        // This is a no-op unless both pre-booking info and current prices are loaded. In that case
        // the loading mask stays as it was.
        viewModel.preBookingInfo.value?.let { preBookingInfo ->
            viewModel.currentPricesInfo.value?.let { priceInfo ->
                controller.refreshPackageInfoAndFees(preBookingInfo, priceInfo.hotelBookingFees)
                showBookingFees(priceInfo.hotelBookingFees)
            }
        }
    }

    private fun showLoading() {
        loading_mask.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the fee text's space in the layout, so the bar does not
        // shift while loading.
        des_content.visibility = View.INVISIBLE
    }

    private fun showBookingFees(bookingFees: HotelBookingFees) {
        // Any fee display ends the loading overlay, which is why the refresh paths call this even
        // after failures.
        loading_mask.visibility = View.GONE
        des_content.visibility = View.VISIBLE
        price_des.text = HotelApiBiz.formatPrice(bookingFees.totalPrice, bookingFees.currency)
        people_and_room_count_des.text = getString(R.string.hotel_api_confirm_booking_prices_confirm_tips)
    }

    override fun initData() {
        super.initData()
        startParams?.let { startParams ->
            viewModel.initData(startParams.preBookingBean, startParams.roomFilter, startParams.rateGroup)
            viewModel.queryPreBookingInfo(startParams.preBookingBean, startParams.roomFilter, startParams.rateGroup)
            trackPageView(startParams.fromSource ?: "", startParams.preBookingBean.hotelId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The content view must be set before the views below are touched.
        setContentView(R.layout.activity_hotel_confirm_booking_page)
        // The adapter observer scrolls to a range inserted at the end of the list so newly
        // appended items are brought into view.
        recycler_view.let {
            it.adapter = controller.adapter
            it.layoutManager = OffsetLinearLayoutManager(it.context)

            // Choosing another supplier replaces currentPricesInfo, which fires its observer to
            // re-init the controller and update the fee bar.
            controller.selectHotelQuote = { selectedQuotation -> // click other supplier to change current price info.
                viewModel.updateCurrentPricesInfo(selectedQuotation)

                GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Other Hotel Suppliers Click")
            }

            controller.viewPackageInfoListener = {
                // show room and package information, guarded against repeated clicks.

                if (clickGuard.check()) {
                    // Both the pre-booking info and current prices must be loaded; otherwise the
                    // tap does nothing.
                    viewModel.preBookingInfo.value?.let { preBooking ->
                        viewModel.currentPricesInfo.value?.let { pricesInfo ->
                            HotelConfirmBookingRoomDialogFragment.newInstance(preBooking, pricesInfo)
                                .show(supportFragmentManager, "HotelConfirmBookingRoomDialogFragment")
                        }
                    }
                }
            }

            controller.viewDetailListener = { selectedQuotation ->
                // show quotations that the current room has and can be chosen by users,
                if (clickGuard.check()) {
                    viewModel.preBookingInfo.value?.let { preBooking ->
                        viewModel.currentPricesInfo.value?.let { pricesInfo ->
                            HotelConfirmBookingQuotationDialogFragment.newInstance(preBooking, pricesInfo)
                                .show(supportFragmentManager, "HotelConfirmBookingQuotationDialogFragment")
                        }
                    }
                }
            }

            controller.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Scrolls only when the inserted range ends at the list's end. For example,
                    // with 5 items, inserting 2 at 5 gives 5+2=7, which equals the count, so the
                    // list scrolls to position 5. Inserting 3 at position 2 into an 8-item list
                    // gives 5≠8, so it does not scroll.
                    if (positionStart + itemCount == controller.adapter.itemCount) // to bottom...
                        recycler_view.scrollToPosition(positionStart)
                }
            })
        }

        controller.viewRoomTipsListener = { anchor: View ->
            if (popupWindow?.isShowing == true) { popupWindow?.dismiss() } else { showTipsPopup(anchor) }
        }

        controller.viewSpecialDescListener = SpecialOfferClickHandler(recycler_view)

        controller.viewBedsImportInfoListener = BedsImportDialogHandler(recycler_view)

        view_prices.setOnClickListener {
            if (clickGuard.check()) {
                // Fee details open only after prices have loaded; a repeat tap inside the guard
                // window is ignored.
                viewModel.currentPricesInfo.value?.hotelBookingFees?.let {
                    HotelBookingFeeDetailFragment.createInstance(it, true)
                        .show(supportFragmentManager, "confirm_booking")
                }
            }
        }

        confirm_booking_action.setOnClickListener {
            // check the login first, then check whether the pre-booking info has changed.

            if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                viewModel.checkPreBookingInfo()
            } else {
                KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").jumpLoginForResult(this, HOTEL_CONFIRM_BOOKING_REQUEST_LOGIN, true, false, true)
            }
            GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Proceed To Payment Page Click")
        }

        loading_indicator.setLoadingBackgroundColor(ContextCompat.getColor(this, R.color.b_w3))
        txt_failed.text = getString(R.string.network_error_click_reload)
        txt_refresh.text = getString(R.string.hotel_api_action_refresh)
        img_back.setOnClickListener { finish() }
    }

    internal fun navigateToPlaceOrder() {
        // Requires both loaded values; otherwise nothing happens and the user stays on this page.
        // The place-order page gets the filter, bean and rateGroup from the view model.
        viewModel.preBookingInfo.value?.let { preBookingInfo ->
            viewModel.currentPricesInfo.value?.let { pricesInfo ->
                RouterUtils.jumpToPage(this,
                    "dravoro-native://hotels/hotel_generate_order_page", emptyMap(), HotelBookingPlaceOrderPageStartParams(
                        preBookingInfo,
                        pricesInfo,
                        viewModel.filter,
                        viewModel.preBookingBean,
                        viewModel.rateGroup
                    )
                )
            }
        }
    }

    @Suppress("WeakerAccess")
    class BookingViewModel : BaseViewModel() {

        /**
         * Built lazily on first access from a BookingModelProvider.
         */
        internal val bookingModel: HotelBookingModel? by lazy {
            BookingModelProvider()
        }

        internal val currentPricesInfoData: MutableLiveData<HotelRoomPricesInfo> = MutableLiveData()
        internal val preBookingInfoData: MutableLiveData<HotelPreBookingInfo> = MutableLiveData()
        internal val checkPreBookingLoadingStateData: MutableLiveData<BookingUiState<Pair<PriceCheckState, HotelPreBookingInfo?>>> = MutableLiveData()

        /**
         * Assigned only by initData; reading any of these three before it runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preBookingBean: PreBookingBean
            private set
        lateinit var filter: HotelRoomFilter
            private set
        lateinit var rateGroup: String
            private set


        fun queryPreBookingInfo(preBookingBean: PreBookingBean, filter: HotelRoomFilter, rateGroup: String?) {
            // Each call starts a new coroutine; nothing here cancels or dedupes an earlier query
            // that is still running.
            async { with(InitPreBookingCoroutine(this@BookingViewModel, preBookingBean, filter, rateGroup)) { invoke() } }
        }

        fun checkPreBookingInfo() {
            async { with(CheckPreBookingInfoCoroutine(this@BookingViewModel)) { invoke() } }
        }

        fun initData(preBookingBean: PreBookingBean, filter: HotelRoomFilter, rateGroup: String?) {
            LogUtil.d("HotelConfirmBookingPageActivityViewModel", "initData -> preBookingBean = $preBookingBean, filter = $filter")
            this.preBookingBean = preBookingBean
            this.filter = filter
            // A null rate group is stored as an empty string, so later queries and navigation
            // never pass null.
            this.rateGroup = rateGroup ?: ""
        }

        val currentPricesInfo: LiveData<HotelRoomPricesInfo>
            get() = currentPricesInfoData

        fun updateCurrentPricesInfo(pricesInfo: HotelRoomPricesInfo) {
            // Uses setValue, so it must be called on the main thread; here it comes from a click
            // callback.
            currentPricesInfoData.value = pricesInfo
        }

        val preBookingInfo: LiveData<HotelPreBookingInfo>
            get() = preBookingInfoData

        internal fun trackCrossSellRate(packageList: List<HotelRoomPricesInfo>?, hotelId: String) {
            // Only the first quote with a cross-sell discount type counts, so at most one event is
            // pushed per call, and a null or empty list pushes none.
            val crossSellInfo = packageList?.firstOrNull { it.quote.discountType == HotelDiscountsType.Xsell }

            crossSellInfo?.let {
                val eventParams = HashMap<String, String>()
                eventParams["hotel_id"] = hotelId
                GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel With Cross-Sell Rate", "EPS", eventParams)
            }
        }


        val checkPreBookingLoadingState: LiveData<BookingUiState<Pair<PriceCheckState, HotelPreBookingInfo?>>>
            get() = checkPreBookingLoadingStateData

        /**
         * The out variance lets the Nothing-typed objects and the failures stand in for any state
         * type, so one LiveData can carry every state.
         */
        sealed class BookingUiState<out T> {
            object IdleState : BookingUiState<Nothing>()
            object LoadingState : BookingUiState<Nothing>()
            object ReadyState : BookingUiState<Nothing>()
            data class Failure(val msg: String) : BookingUiState<Nothing>()
            data class InitFailure(val msg: String) : BookingUiState<Nothing>()
            data class Success<T>(val data: T) : BookingUiState<T>()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled or failed login does nothing; only the login request code with RESULT_OK
        // re-runs the check.
        if (requestCode == HOTEL_CONFIRM_BOOKING_REQUEST_LOGIN && resultCode == RESULT_OK) {
            viewModel.checkPreBookingInfo()
        }
    }

    override fun onBackPressed() {
        // return the current room filter to the caller.
        val data = Intent()
        // Unlike the session-expired exit, no force-refresh flag is set, so the caller just
        // receives the filter back.
        data.putExtra(EXTRA_ROOM_FILTER, viewModel.filter)
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the tips popup shows, the first touch on the activity only dismisses it and is
        // consumed, so it does not reach the views underneath.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun showTipsPopup(anchor: View) {
        // A view not yet attached to a window has no token to anchor a popup to, so the call
        // returns without showing anything.
        if (anchor.windowToken == null) {
            LogUtil.w("HotelConfirmBookingPageActivity", "anchor view's window token is NULL}")
            return
        }
        val popup = HotelApiBiz.buildPopupWindowTips(this, R.layout.popup_window_hotel_confirm_booking_tips)
        popup.contentView?.findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            popupWindow?.dismiss()
        }
        popup.showAsDropDown(anchor)
        // The popup is stored after it is shown, so the toggle and touch handling can dismiss it
        // later.
        this.popupWindow = popup
    }

    companion object {
        const val TAG = "HotelConfirmBookingPageActivity"
        /**
         * Request code matched in onActivityResult to resume the booking check after login.
         */
        const val HOTEL_CONFIRM_BOOKING_REQUEST_LOGIN = 103
        /**
         * Key for the room filter returned to the caller on back press or session expiry.
         */
        const val EXTRA_ROOM_FILTER = "com.dravoro.hotel.api.extra.ROOM_FILTER"
        /**
         * Key for the boolean telling the caller to reload rooms; it is set only by
         * finishWithRoomFilter.
         */
        const val EXTRA_FORCE_REFRESH_ROOM = "com.dravoro.hotel.api.extra.FORCE_REFRESH_ROOM"
    }
}
