/*
 * Drives the hotel place-order page. It reads start parameters from the intent, shows the room,
 * dates, guests, offers and cancel policy, and collects check-in persons, special requests and
 * traveller details. It then hands a validated form to a confirmation dialog, and later sends the
 * created order to the cashier. The activity only renders views and routes user actions. The
 * nested PlaceOrderViewModel holds currency, discount, credit, gift-card and promo-code state,
 * runs pre-booking, settlement, booking-operation, important-tips and order calls on the IO
 * dispatcher, and publishes LoadState or OrderState values that the observers in initBinding turn
 * into views and dialogs. A 20-minute inactivity timer is re-armed on every touch release, paused
 * in onPause and checked again in onResume; when it runs out, the page forces a pre-booking
 * reload.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil as BusinessUtil
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HelpCenterItemClickListener
import com.dravoro.widget.image.KImageView
import com.ralvonex.activity.PaymentResultActivity
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TextSplitter
import com.ralvonex.modules.settlement.external.PaymentPageTracker
import com.ralvonex.modules.hotel.api.external.model.BookingOperation
import com.ralvonex.modules.hotel.api.external.model.HotelBookingBedTypeOption
import com.ralvonex.modules.hotel.api.external.model.HotelBookingCancelPolicyInfo
import com.ralvonex.modules.hotel.api.external.model.HotelBookingCheckInPerson
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelBookingSpecialRequirementsItem
import com.ralvonex.modules.hotel.api.external.model.HotelDiscountCoupon
import com.ralvonex.modules.hotel.api.external.model.HotelOrderStatus
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.external.model.NetworkResult
import com.ralvonex.modules.hotel.api.external.model.HotelSettlementSrv
import com.ralvonex.modules.hotel.api.external.model.HotelSrvShoppingcart
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean
import com.ralvonex.modules.hotel.api.external.model.SupplierTermsInfo
import com.ralvonex.modules.hotel.api.external.param.HotelBookingPlaceOrderPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.LoadState
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.OrderState
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelApiOrderConfirmDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelBookingFeeDetailFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelPlaceOrderRoomDialogFragment
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.utils.CommonUtil
import com.ralvonex.utils.StringUtils
import com.ralvonex.utils.checklogin.LoginChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils as LibStringUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.afollestad.materialdialogs.customview.getCustomView
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * The page is reachable through the router URL above and tracked under the fixed page name. Its
 * view model type is fixed by getViewModelClass, and its layout comes from getLayoutId.
 */
@KPageRouter(pageUrl = ["dravoro-native://hotels/hotel_generate_order_page"])
@KTrackerPage(name = "HotelApi_BookingPlaceOrderPageActivity")
class HotelBookingPlaceOrderPageActivity : TempAbsViewModelActivity<HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel>() {

    /**
     * When set, confirming the abandon-payment dialog in onBackPressed finishes with RESULT_OK.
     * When not set, the page finishes without setting a result.
     */
    internal var needResultOk = false
    /**
     * True while the session-expired dialog is pending. handleTimeOut uses it so that only one
     * such dialog is shown. initTimeOutState refuses to re-arm the countdown while it is true,
     * until the user confirms the dialog.
     */
    private var isTimeOut = false

    /**
     * Prefers the parcelable extra and falls back to parsing the router's page-start map. If both
     * yield null, every startParams?.let block is skipped, so initDataVM starts no query and sends
     * no screen event.
     */
    private val startParams: HotelBookingPlaceOrderPageStartParams? by lazy {
        intent.getParcelableExtra<HotelBookingPlaceOrderPageStartParams>("com.dravoro.hotel_external.extra.hotel_page_start_params")
                ?: HotelBookingPlaceOrderPageStartParams.fromMap(getPageStartParams(intent))
    }

    /**
     * Gets the first chance at each error code from the pre-booking, settlement and order calls.
     * Only when its run returns false does dealError show the default error dialog.
     */
    private val errorInterceptor by lazy(ErrorCodeHandlerProvider(this))

    /**
     * Shared by the package-details and payment-details click handlers, with 800 as the interval.
     * A click proceeds only when check() returns true.
     */
    private val clickGuard = ViewDoubleClickChecker(800)

    /**
     * Wall-clock millis at which the current inactivity window started. The value -1 means no
     * window is running, either before the first arm or after expiry. onResume treats -1 as a cue
     * to call initTimeOutState.
     */
    private var timeOutStartTime = -1L

    /**
     * Lazy, so the same Runnable instance is posted and removed each time. removeCallbacks matches
     * by instance, which is what lets re-arming cancel the previous countdown.
     */
    private val timeOutRunnable by lazy {
        Runnable {
            LogUtil.d(LOG_TAG, "time out runnable -> time out handle in handler")
            handleTimeOut()
        }
    }

    override fun getLayoutId() = R.layout.activity_hotel_api_booking_place_order

    override fun getViewModelClass(): Class<PlaceOrderViewModel> = PlaceOrderViewModel::class.java

    /**
     * The JVM getter is renamed because a property named viewModel would otherwise compile to a
     * getViewModel method, clashing with the inherited getViewModel() it delegates to.
     */
    internal val viewModel: PlaceOrderViewModel
        @JvmName("placeOrderViewModel") get() = getViewModel()

    /**
     * Validates the form and then only shows the confirmation dialog with the gathered inputs. It
     * never calls the view model's makeOrder itself. The same path is re-run after re-login and
     * after phone verification.
     */
    private fun makeOrder() {
        if (checkInfo()) {
            // The list is read again even though checkInfo already checked it, because the list
            // itself is needed for the dialog arguments.
            val checkInPersonList = check_in_persons_view.tryToGetPersonList()
            if (checkInPersonList == null) {
                LogUtil.w(LOG_TAG, "makeOrder -> checkInPersonList is NULL")
                return
            }
            // Its first, second and third parts fill the bed type, special requirements and
            // other-request slots of the confirm-dialog params.
            val special = special_request.getInfo()
            // A null result blocks ordering only when the current rate offers special requests.
            // When none are offered, the order continues with an empty bed type option and null
            // requirements.
            if (special == null) {
                if (viewModel.currentPricesInfo.value?.specialRequestList?.isNotEmpty() == true) {
                    LogUtil.w(LOG_TAG, "makeOrder -> specialRequests is NULL")
                    return
                }
            }
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked", "", pageTrackParams)
            // With no account info, the dialog is not shown, although the GA click event above has
            // already been sent.
            val accountInfosBean = traveller_info_view.accountInfos
            if (accountInfosBean != null) {
                HotelApiOrderConfirmDialogFragment.newInstance(HotelApiOrderConfirmDialogFragment.StartParams(accountInfosBean, checkInPersonList, special?.first
                        ?: HotelBookingBedTypeOption("", "", "", ""), special?.second, special?.third, viewModel.rateGroup)).show(supportFragmentManager, "booking_place_order-order_confirm")
            }
        }
    }

    /**
     * Opens the cashier route with the order number as its only extra. It broadcasts paying_action
     * through LocalBroadcastManager, then finishes this page so it does not stay behind the
     * cashier.
     */
    private fun openCashier(orderNo: String, hotelId: String, supplierId: String) {
        Cable.get().openInternal(RouterRequest.create(this@HotelBookingPlaceOrderPageActivity, "dravoro-native://payment/cashier") {
            extraParams(mapOf("order_no" to orderNo))
        })
        LocalBroadcastManager.getInstance(this@HotelBookingPlaceOrderPageActivity).sendBroadcast(Intent("paying_action"))
        finish()
    }

    /**
     * Applies one settlement result to the page: currency switch, price summary, SRV entrance,
     * tags, event coupon banner, credit text, coupon messages and the cancel policy in use. It
     * also pushes priceInfo, the SRV special description and the category id into the view model,
     * whose observers then react to them.
     */
    private fun bindSettlementInfo(priceInfo: PriceInfo, giftCardList: List<GiftCardInfo>) {
        // No gift cards means the currency switch is hidden. Otherwise, picking a currency goes
        // through showSwitchCurrencyDialog, which resets discounts before re-querying.
        if (giftCardList.isEmpty()) {
            switch_currency_view.visibility = View.GONE
        } else {
            switch_currency_view.bindData(giftCardList, viewModel.currency) { currency ->
                showSwitchCurrencyDialog(currency)
            }
        }
        settlement_summary_view.bindData(priceInfo)
        // True when any shopping cart has any price item with srvIsMinor set. Null lists and null
        // items count as false.
        val hasMinorSrv = viewModel.hotelSettlementSrv?.hotelSrvShopList?.any { it?.hotelSrvPriceItem?.any { it?.srvIsMinor == true } == true } == true
        val skuList = buildSkuList(viewModel.hotelSettlementSrv?.hotelSrvShopList)
        settlement_summary_view.onSrvEntranceClick = SrvBottomSheetProvider(this@HotelBookingPlaceOrderPageActivity, hasMinorSrv, skuList)
        val eventTag = viewModel.eventCouponDetail?.eventTag
        val hotelSrvTags = viewModel.hotelSettlementSrv?.hotelSrvInfo?.tags?.firstOrNull()
        // An event coupon tag takes precedence over an SRV tag. Only the first SRV tag is shown,
        // and only when isSrvActivity is true. Both branches clear the flow layout first, so
        // repeated binds do not stack tags.
        when {
            eventTag != null -> {
                flow_layout.removeAllViews()
                flow_layout.addView(HotelApiBiz.getEventCouponTagView(context, eventTag))
                flow_layout.visibility = View.VISIBLE
            }
            viewModel.hotelSettlementSrv?.hotelSrvInfo?.isSrvActivity == true && hotelSrvTags != null -> {
                flow_layout.removeAllViews()
                flow_layout.addView(HotelApiBiz.getSrvTagView(context, hotelSrvTags))
                flow_layout.visibility = View.VISIBLE
            }
            else -> flow_layout.visibility = View.GONE
        }
        // Exposure is tracked on every bind, whether or not the banner below ends up visible.
        KTracker.trackModule(event_coupon_detail, "Tips_Guolv").trackExposure()
        val eventDetail = viewModel.eventCouponDetail?.eventDetail
        if (eventDetail != null) {
            with(eventDetail) {
                event_coupon_icon.load(icon)
                event_coupon_content.text = content
                event_coupon_btn.text = buttonDesc
                event_coupon_detail.visibility = View.VISIBLE
                // Colors arrive as strings. Color.parseColor throws on a malformed value, and the
                // cast throws if the background is not a GradientDrawable; either case only logs
                // and leaves the remaining style unapplied. Empty color strings are skipped.
                try {
                    with(event_coupon_detail.background as GradientDrawable) {
                        if (borderColor.isNotEmpty()) {
                            setStroke(BusinessUtil.dip2px(context, 1f), Color.parseColor(borderColor))
                        }
                        if (bgColor.isNotEmpty()) {
                            setColor(Color.parseColor(bgColor))
                        }
                        cornerRadius = BusinessUtil.dip2px(context, 4f).toFloat()
                    }
                } catch (e: Exception) {
                    LogUtil.d(LOG_TAG, "hotel api \u56fd\u65c5\u5238\u8bbe\u7f6e\u80cc\u666fUI\u6837\u5f0f\u5f02\u5e38 e: $e")
                }
                event_coupon_btn.setOnClickListener {
                    // An empty deep link makes the button do nothing when clicked.
                    if (deepLink.isNotEmpty()) {
                        Cable.get().openExternal(context, deepLink)
                    }
                }
                KTracker.trackItem(event_coupon_btn, "Introduction")
            }
        } else {
            event_coupon_detail.visibility = View.GONE
        }
        // This update runs after the direct summary bind above, so the priceInfo observer binds
        // the summary a second time and adds the SRV discount when an SRV code is set.
        viewModel.updatePriceInfo(priceInfo)
        priceInfo.srv_special_desc?.let(viewModel::updateSrvSpecialDesc)
        // The SRV section needs the hotel id from preBookingInfo, so initData or a pre-booking
        // success must already have set that lateinit field. Otherwise reading it throws.
        if (viewModel.hotelSettlementSrv?.isSrvActivity == true) settlement_summary_view.showSrvLayout(viewModel.preBookingInfo.baseRoomInfo.hotelId.toString(), priceInfo.templateId) else settlement_summary_view.hideSrvLayout()
        // A null templateId is stored as an empty category id. The order observer later sends that
        // id to Mixpanel.
        viewModel.updateCategoryId(priceInfo.templateId ?: "")
        if (!priceInfo.srv_coupon_code.isNullOrEmpty()) {
            pinnedSrvView.show()
        }
        // Missing credit info is shown as zero credits.
        credit_reward.text = StringUtils.getCreditString(this@HotelBookingPlaceOrderPageActivity, priceInfo.credit_info?.credit_add_amount ?: 0)
        priceInfo.coupon_info?.message?.let {
            if (it.isNotEmpty()) {
                showMessageDialog(it)
            }
        }
        // The restriction text is shown at most once per arming of needShowPromoCodeRestrict, and
        // only when a regular promo code is applied. queryPreBookingInfo arms the flag, and this
        // block clears it.
        priceInfo.coupon_info?.payment_restrict_desc?.let {
            if (viewModel.needShowPromoCodeRestrict && !it.isNullOrEmpty() && !viewModel.promoCode.isNullOrEmpty()) {
                showMessageDialog(it)
                viewModel.needShowPromoCodeRestrict = false
            }
        }
        // While an SRV code is in use, the SRV cancel title and text replace the rate's cancel
        // policy. Missing values become empty strings.
        if (viewModel.srvPromoCode.isNullOrBlank()) {
            viewModel.currentPricesInfo.value?.cancelPolicy?.let {
                showCancelPolicy(it)
            }
        } else {
            showSrvCancelPolicy(viewModel.hotelSettlementSrv?.hotelSrvInfo?.cancelTitle ?: "", viewModel.hotelSettlementSrv?.hotelSrvInfo?.cancelText ?: "")
        }
    }

    /**
     * Sets the summary line and replaces the icon's click listener, so the policy bound last is
     * the one shown. Each click builds a new dialog, so detail rows are added to a fresh list.
     */
    private fun showCancelPolicy(cancelPolicyInfo: HotelBookingCancelPolicyInfo) {
        cancel_policy_des_view.text = cancelPolicyInfo.title
        cancel_policy_info_icon.setOnClickListener {
            // The dialog cannot be cancelled by back or by touching outside, so the positive
            // button is the way to close it.
            val dialog = DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).customView(R.layout.dialog_hotel_api_booking_cancel_policy, true).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.make_sure), null).build()
            with(dialog) {
                val title = findViewById<TextView>(R.id.title)
                title.text = cancelPolicyInfo.title
                val desView = findViewById<TextView>(R.id.desc)
                // A blank description hides its view. An empty details list hides the row
                // container.
                if (cancelPolicyInfo.des.isBlank()) {
                    desView.visibility = View.GONE
                } else {
                    desView.visibility = View.VISIBLE
                    desView.text = cancelPolicyInfo.des
                }
                val contentListView = findViewById<LinearLayout>(R.id.content_list_view)
                if (cancelPolicyInfo.details.isEmpty()) {
                    contentListView.visibility = View.GONE
                } else {
                    contentListView.visibility = View.VISIBLE
                    cancelPolicyInfo.details.forEach {
                        // Passing the list as parent with attachToRoot false gives each row its
                        // layout params. addView then attaches the row.
                        contentListView.addView(LayoutInflater.from(contentListView.context).inflate(R.layout.layout_hotel_api_booking_cancel_policy_item, findViewById<LinearLayout>(R.id.content_list_view), false).apply { findViewById<TextView>(R.id.content).text = it })
                    }
                }
                show()
            }
        }
    }

    private fun showPostFailedDialog() {
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).content(getString(R.string.common_post_failed)).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.hotel_api_action_ok), null).build().show()
    }

    private fun showImportantTipsDialog(bedsImportInfo: BedsImportInfo) {
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).title(bedsImportInfo.title).items(bedsImportInfo.contentList).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.hotel_api_action_ok), null).build().show()
    }

    /**
     * Room-plus bookings carry the hotel id in preBookingBean, and the others in preBookingInfo's
     * base room info. OK sends that id to the Flutter event centre as a rate-list refresh event,
     * then finishes this page.
     */
    private fun showPackageSoldOut() {
        val hotelId = (if (startParams?.preBookingBean?.isRoomPlus == true) startParams?.preBookingBean?.hotelId else startParams?.preBookingInfo?.baseRoomInfo?.hotelId).toString()
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).content(getString(R.string.hotel_api_booking_dialog_sold_out_des)).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.hotel_api_action_ok)) { _, _ ->
            FlutterEventBridge.getInstance().flutterAdd2AppEventCenter.sendEvent("event_hotel_refresh_rate_list_section", mapOf("hotel_id" to hotelId))
            finish()
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Impression", "Package Sold Out", pageTrackParams)
        }.build().show()
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - OK", "Package Sold Out", pageTrackParams)
    }

    /**
     * Renders the header, offers, dates, guests and total from a pre-booking and a chosen rate.
     * With keepUserInputState false, the persons, special-request and traveller views are set up
     * from scratch. With true, which the pre-booking observer passes on a reload, only the
     * special-request options are updated and the values already entered stay.
     */
    @SuppressLint(value = ["SetTextI18n"])
    private fun bindPreBookingInfo(preBookingInfo: HotelPreBookingInfo, currentPricesInfo: HotelRoomPricesInfo, roomFilter: HotelRoomFilter, keepUserInputState: Boolean = false) {
        val baseRoomInfo = preBookingInfo.baseRoomInfo
        Glide.with(this).load(baseRoomInfo.hotelImage).into(image)
        hotel_name_view.text = baseRoomInfo.hotelName
        package_name_view.text = "${roomFilter.roomNum} x ${baseRoomInfo.roomName}"
        val rooms = currentPricesInfo.supplierRateContentList
        // Only the first two rate-content names are joined. For example, names A, B and C show as
        // "A · B".
        val roomList = rooms.subList(0, minOf(currentPricesInfo.supplierRateContentList.size, 2))
        package_labels_view.text = roomList.joinToString(" \u00b7 ") {
            it.name
        }
        view_package_details_view.setOnClickListener {
            if (!clickGuard.check()) return@setOnClickListener
            HotelPlaceOrderRoomDialogFragment.newInstance(preBookingInfo, currentPricesInfo, false).show(supportFragmentManager, "booking_place_order-package")
        }
        val itemsContainer = layout_special_list
        // A null specialOffer hides the list. Otherwise the old rows are cleared before
        // rebuilding, null entries are skipped, and the info icon appears only on important
        // offers.
        currentPricesInfo.specialOffer?.run {
            itemsContainer.removeAllViews()
            contentList.forEach { content ->
                if (content == null) return@forEach
                val itemView = LayoutInflater.from(itemsContainer.context).inflate(R.layout.layout_hotel_api_place_order_special_label_item, itemsContainer, false).apply {
                    val txtName = findViewById<TextView>(R.id.txt_place_order_name)
                    txtName.text = content.name
                    txtName.maxLines = 1
                    txtName.ellipsize = TextUtils.TruncateAt.END
                    findViewById<KImageView>(R.id.img_special_offer_tips).run {
                        visibility = if (content.important) View.VISIBLE else View.GONE
                        setOnClickListener {
                            DravoroMaterialDialog.Builder(itemsContainer.context).title(content.name).content(content.desc).positiveButton(getString(R.string.make_sure), null).build().show()
                        }
                    }
                }
                itemsContainer.addView(itemView)
            }
            itemsContainer.visibility = View.VISIBLE
        } ?: run {
            itemsContainer.visibility = View.GONE
        }
        val dateRange = "${BusinessUtil.formatDateLocalizedWithWeek(roomFilter.checkInTime, this@HotelBookingPlaceOrderPageActivity)} - ${BusinessUtil.formatDateLocalizedWithWeek(roomFilter.checkOutTime, this@HotelBookingPlaceOrderPageActivity)}"
        val daysNumber = CommonUtil.getDaysDistance(roomFilter.checkInTime, roomFilter.checkOutTime)
        // Exactly one night uses the singular string. Any other count, including zero, goes
        // through the plural placeholder string.
        val nightNumStr = if (daysNumber == 1) AppContextHolder.getAppContext().getString(R.string.hotel_api_detail_filter_nights_2) else LibStringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_nights_1, "0", daysNumber)
        date_des_view.text = "$dateRange ($nightNumStr)"
        // Children add a comma-prefixed count only when the age list is non-empty, and the ages
        // follow in brackets. For example, 2 adults with ages [4, 7] give the adults text, then ",
        // " plus the children text, then "(<age label>: 4, 7)".
        var childNumStr = ""
        roomFilter.childAgeList?.size?.run {
            if (this > 0) {
                childNumStr = ", ${if (this == 1) resources.getString(R.string.hotel_api_detail_filter_child_2) else LibStringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_child_1, "0", this)}"
            }
        }
        val adultStr = if (roomFilter.adultNum == 1) resources.getString(R.string.hotel_api_detail_filter_adults_2) else LibStringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_adults_1, "0", roomFilter.adultNum)
        val ageStr = roomFilter.childAgeList?.let {
            if (it.isNotEmpty()) "(${getString(R.string.hotel_api_confirm_booking_info_age)}: ${it.joinToString(", ")})" else ""
        } ?: ""
        people_des_view.text = "$adultStr$childNumStr$ageStr"
        // The total is formatted in the quote's currency, not the settlement currency.
        total_price_view.text = HotelApiBiz.formatPrice(currentPricesInfo.totalPrice, currentPricesInfo.quote.currency)
        show_payment_details_view.setOnClickListener {
            if (!clickGuard.check()) return@setOnClickListener
            HotelBookingFeeDetailFragment.createInstance(currentPricesInfo.hotelBookingFees, true).show(supportFragmentManager, "booking_place_order-payment")
        }
        // The first bind builds the input views. Later binds keep what the user typed and only
        // refresh the bed and request choices.
        if (!keepUserInputState) {
            check_in_persons_view.setup(roomFilter.roomNum, currentPricesInfo.certCardInfo)
            special_request.setup(currentPricesInfo.bedTypeList, currentPricesInfo.specialRequestList)
            traveller_info_view.bindDataOnView(preBookingInfo.accountInfo)
        } else {
            special_request.update(currentPricesInfo.bedTypeList, currentPricesInfo.specialRequestList)
        }
        // bindSettlementInfo may later replace this with the SRV cancel text when an SRV code is
        // in use.
        currentPricesInfo.cancelPolicy?.let {
            showCancelPolicy(it)
        }
    }

    /**
     * Shown for the PriceChangedTipsState order error. The builder adds no buttons and the dialog
     * is not cancelable, so it is closed only through controls in the custom layout. Its cancel
     * view runs RefreshRateClickListener with the hotel name and id.
     */
    internal fun showPriceChangedDialog(tips: String) {
        val hotelId = (if (startParams?.preBookingBean?.isRoomPlus == true) startParams?.preBookingBean?.hotelId else startParams?.preBookingInfo?.baseRoomInfo?.hotelId).toString()
        val dialog = DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).customView(R.layout.dialog_hotel_api_place_order_price_changed_confirm, false).cancelable(false).canceledOnTouchOutside(false).build()
        with(dialog.getCustomView()) {
            val contentView = findViewById<TextView>(R.id.content)
            contentView.text = tips
            val negativeView = findViewById<TextView>(R.id.cancel)
            negativeView.text = getString(R.string._28850)
            negativeView.setOnClickListener(RefreshRateClickListener(dialog, this@HotelBookingPlaceOrderPageActivity, startParams?.preBookingInfo?.baseRoomInfo?.hotelName ?: "", hotelId))
        }
        dialog.show()
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - OK", "Price Change", pageTrackParams)
    }

    private fun showPriceChangedTips() {
        showPriceChangedDialogWithContent(getString(R.string.hotel_api_confirm_booking_dialog_price_change_tips))
    }

    /**
     * Built like showPriceChangedDialog, but with a title, the given content and a
     * refresh-labelled cancel view that runs PriceChangeBackClickListener. The order observer
     * reaches it through showPriceChangedTips for PriceChanged errors.
     */
    internal fun showPriceChangedDialogWithContent(content: String) {
        val dialog = DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).customView(R.layout.dialog_hotel_api_place_order_price_changed_confirm, false).title(getString(R.string.hotel_api_confirm_booking_dialog_price_change_title)).cancelable(false).canceledOnTouchOutside(false).build()
        with(dialog.getCustomView()) {
            val contentView = findViewById<TextView>(R.id.content)
            contentView.text = content
            val negativeView = findViewById<TextView>(R.id.cancel)
            negativeView.text = getString(R.string.hotel_api_action_refresh)
            negativeView.setOnClickListener(PriceChangeBackClickListener(dialog, this@HotelBookingPlaceOrderPageActivity, startParams?.preBookingInfo?.baseRoomInfo?.hotelName ?: ""))
        }
        dialog.show()
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - OK", "Price Change", pageTrackParams)
    }

    /**
     * A null callback makes its button only dismiss the dialog. The dialog cannot be cancelled by
     * back or by an outside touch.
     */
    internal fun showConfirmDialog(content: String, confirm: String, cancel: String, onConfirmClickListener: (() -> Unit)? = null, onCancelClickListener: (() -> Unit)? = null) {
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).content(content).cancelable(false).canceledOnTouchOutside(false).positiveButton(confirm) { _, _ ->
            onConfirmClickListener?.invoke()
        }.negativeButton(cancel) { _, _ ->
            onCancelClickListener?.invoke()
        }.build().show()
    }

    /**
     * Same dialog layout as showCancelPolicy, but SRV data has only a title and a text, so the
     * detail list is always hidden.
     */
    private fun showSrvCancelPolicy(title: String, desc: String) {
        cancel_policy_des_view.text = title
        cancel_policy_info_icon.setOnClickListener {
            val dialog = DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).customView(R.layout.dialog_hotel_api_booking_cancel_policy, true).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.make_sure), null).build()
            with(dialog) {
                val titleView = findViewById<TextView>(R.id.title)
                titleView.text = title
                val desView = findViewById<TextView>(R.id.desc)
                if (desc.isBlank()) {
                    desView.visibility = View.GONE
                } else {
                    desView.visibility = View.VISIBLE
                    desView.text = desc
                }
                val contentListView = findViewById<LinearLayout>(R.id.content_list_view)
                contentListView.visibility = View.GONE
                show()
            }
        }
    }

    /**
     * All three strings must be non-blank, or the view is hidden. The clickable span covers the
     * leading space plus the link text. For example, a 10-character description and the link
     * "Terms" give a 16-character text with the span covering 10 to 16.
     */
    private fun bindTerms(terms: SupplierTermsInfo?) {
        if (terms != null && terms.termsDesc.isNotBlank() && terms.termsLink.isNotBlank() && terms.termsLinkDesc.isNotBlank()) {
            with(terms_view) {
                visibility = View.VISIBLE
                val termsStr = terms.termsDesc
                val linkStr = " ${terms.termsLinkDesc}"
                val content = SpannableString("$termsStr$linkStr")
                content.setSpan(TermsLinkSpan(linkStr, this@HotelBookingPlaceOrderPageActivity, terms), termsStr.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
                text = content
            }
        } else {
            terms_view.visibility = View.GONE
        }
    }

    private fun showMessageDialog(messgae: String) {
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).content(messgae).positiveButton(getString(R.string.make_sure), null).build().show()
    }

    /**
     * Holds at most one coupon popup. It is replaced for each new coupon and dismissed when the
     * coupon LiveData becomes null.
     */
    internal var popupWindow: PopupWindow? = null

    @SuppressLint(value = ["InflateParams"])
    private fun showDiscountCouponPopup(anchor: View, discountCoupon: HotelDiscountCoupon) {
        // showAsDropDown needs the anchor attached to a window. Without a token the popup is
        // skipped, avoiding a window token failure.
        if (anchor.windowToken == null) {
            LogUtil.w(LOG_TAG, "anchor view's window token is NULL}")
            return
        }
        popupWindow?.dismiss()
        // Both sizes are WRAP_CONTENT (-2). Any earlier popup was dismissed just above, so two are
        // never shown at once.
        popupWindow = PopupWindow(-2, -2).also {
            val spanDesc = SpannableString(discountCoupon.hotelCouponDesc).apply {
                // The search for the code inside the description is case-sensitive. When found,
                // that range becomes bold in the brand color. For example, "Use ABC now" with code
                // "ABC" styles indices 4 to 7.
                val start = discountCoupon.hotelCouponDesc.indexOf(discountCoupon.hotelCouponCode, 0, false)
                if ((-1) != start) {
                    setSpan(ForegroundColorSpan(this@HotelBookingPlaceOrderPageActivity.getColorFromAttr(R.attr.color_brand_primary)), start, (start + discountCoupon.hotelCouponCode.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), start, (start + discountCoupon.hotelCouponCode.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            val contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_hotel_discount_promotion_tips, null)
            contentView.findViewById<KImageView>(R.id.img_close)?.setOnClickListener(PopupDismissListener(it, spanDesc, this, discountCoupon, contentView))
            contentView.setOnClickListener(CouponCopyClickListener(contentView, it, spanDesc, this, discountCoupon, anchor))
            contentView.findViewById<TextView>(R.id.txt_promotion)?.text = spanDesc
            it.contentView = contentView
            // The offsets shift the popup 2dp left and 14dp up from the anchor's bottom-left
            // corner.
            it.showAsDropDown(anchor, -DisplayUtils.getDp(2), -DisplayUtils.getDp(14))
        }
    }

    /**
     * Confirming drops credits and the gift card on the summary and clears the stored discount,
     * credit and gift-card amounts. As a result, none of the old amounts are sent with the query
     * in the new currency, which then reloads the pre-booking.
     */
    private fun showSwitchCurrencyDialog(currency: String) {
        DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).content(R.string.settlement_switch_currency_dialog_content).positiveButton(getString(R.string.make_sure)) { _, _ ->
            settlement_summary_view.cancelCredits()
            settlement_summary_view.cancelGiftCard()
            viewModel.clearLastDiscount()
            viewModel.queryPreBookingInfo(currency = currency)
        }.negativeButton(getString(R.string.cancel), null).build().show()
    }

    /**
     * Checks, in order: check-in persons, then traveller info, then required special terms, then
     * SRV confirmation. A persons failure scrolls there and returns at once. Later failures are
     * all evaluated, but only traveller info sets a scroll target, and the special-terms failure
     * shows a snackbar instead.
     */
    private fun checkInfo(): Boolean {
        LogUtil.d(LOG_TAG, "checkInfo -> check the input of check in persons and traveller info")

        // Adds up each ancestor's y until the NestedScrollView is reached, which gives the view's
        // offset inside the scroll content. For example, a view at y 40 inside a card at y 300
        // scrolls to 340. A null view or a null parent ends the walk.
        fun scrollToView(view: View?) {
            var locationY = 0
            var viewNew = view ?: return
            while (viewNew !is NestedScrollView) {
                locationY += viewNew.y.toInt()
                val parent = viewNew.parent ?: break
                if (parent is View) {
                    viewNew = parent
                }
            }
            with(scroll_view) {
                // fling starts the motion and smoothScrollTo brings it to the exact target.
                fling(locationY)
                smoothScrollTo(0, locationY)
            }
        }

        var result = true
        var scrollView: View? = null
        scroll_view.requestFocus()
        if (check_in_persons_view.tryToGetPersonList() == null) {
            LogUtil.d(LOG_TAG, "checkInfo -> check in persons is not full")
            result = false
            scrollView = check_in_persons_view
        }
        if (!result) {
            scrollToView(scrollView)
            return result
        }
        if (!traveller_info_view.checkInfos()) {
            LogUtil.d(LOG_TAG, "checkInfo -> traveller info is not full")
            result = false
            scrollView = traveller_info_view
        }
        with(special_terms_view) {
            if (isShow && !isAgreedAllRequiredTerms) {
                Snackbar.make(scroll_view, R.string.accept_terms, Snackbar.LENGTH_SHORT).show()
                result = false
            }
        }
        // An applied SRV code that the summary view has not confirmed blocks the order, with no
        // snackbar and no scroll.
        if (!viewModel.srvPromoCode.isNullOrBlank() && !settlement_summary_view.isSrvConfirm()) {
            result = false
        }

        // When only the terms or SRV checks failed, scrollView is null and scrollToView returns at
        // once.
        scrollToView(scrollView)
        return result
    }

    /**
     * Builds a new map on each read. These page params go with every GA event pushed here.
     */
    val pageTrackParams: Map<String, String>
        get() = mapOf("page_name" to "Payment Page", "vertical_type" to "Hotel API")

    /**
     * Creates one Sku per price item across all carts and skips null carts. A null price item
     * still yields a Sku with id 0 and count 1, and missing commodity fields become empty strings.
     * For example, carts with 2 and 1 items give 3 Skus.
     */
    private fun buildSkuList(hotelSrvShopList: List<HotelSrvShoppingcart?>?): List<RedeemSrvPromoCodePostBean.Sku> {
        val skuList = ArrayList<RedeemSrvPromoCodePostBean.Sku>()
        hotelSrvShopList?.forEach { shoppingCart ->
            if (shoppingCart == null) return@forEach
            shoppingCart.hotelSrvPriceItem?.forEach { price ->
                skuList.add(RedeemSrvPromoCodePostBean.Sku(
                        price?.id ?: 0L,
                        shoppingCart.hotelSrvCommodityInfo?.uenId ?: "",
                        shoppingCart.hotelSrvCommodityInfo?.venueId ?: "",
                        price?.srvIsMinor == true,
                        shoppingCart.hotelSrvCommodityInfo?.scheduleTime ?: "",
                        price?.count ?: 1))
            }
        }
        return skuList
    }

    /**
     * The isTimeOut guard means the posted runnable and onResume cannot stack two dialogs.
     * Resetting the start time to -1 sends a later onResume to initTimeOutState, which does
     * nothing while the dialog is up.
     */
    private fun handleTimeOut() {
        if (!isTimeOut) {
            LogUtil.d(LOG_TAG, "handleTimeOut -> time out")
            isTimeOut = true
            timeOutStartTime = -1L
            DravoroMaterialDialog.Builder(context).content(getString(R.string.hotel_api_booking_dialog_time_out_des)).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.hotel_api_action_ok)) { _, _ ->
                viewModel.queryPreBookingInfo()
                // The flag is cleared before re-arming because initTimeOutState does nothing while
                // it is true.
                isTimeOut = false
                initTimeOutState()
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - Refresh", "Session Expired With Order Info", pageTrackParams)
            }.build().show()
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Impression", "Session Expired With Order Info", pageTrackParams)
        }
    }

    /**
     * Cancels the pending countdown and starts a new one from now. Called while the expiry dialog
     * is open, it does nothing.
     */
    private fun initTimeOutState() {
        if (!isTimeOut) {
            removeCallbacks(timeOutRunnable)
            isTimeOut = false
            timeOutStartTime = System.currentTimeMillis()
            // the booking session expires after 20 minutes without interaction
            postDelayed(timeOutRunnable, 1200000L)
            LogUtil.d(LOG_TAG, "initTimeOutState -> init with time = $timeOutStartTime")
        }
    }

    /**
     * Every finger lift anywhere on the page restarts the inactivity window. The name hint window
     * is dismissed on every touch event, before the event reaches any view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        check_in_persons_view.dismissPersonNameHintWindow()
        if (ev?.action == MotionEvent.ACTION_UP) {
            initTimeOutState()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each observer maps one view-model stream to the page. Idle and init states fall through
     * without effect, so the initial values set in the view model's init block change nothing on
     * screen.
     */
    override fun initBinding() {
        super.initBinding()
        viewModel.bookingOperation.observe(this, Observer {
            // A successful operation shows the urgent description and loads its icon.
            if (it is LoadState.Success) {
                LogUtil.d(LOG_TAG, "booking operation observer -> success")
                booking_urgent_des_view.visibility = View.VISIBLE
                booking_urgent_des_view.text = it.data.description
                Glide.with(this).load(it.data.iconUrl).into(booking_urgent_icon_view)
            } else if ((it as Any?) is OrderState.OrderErrorState) {
                LogUtil.d(LOG_TAG, "booking operation observer -> failure")
                booking_urgent_des_view.visibility = View.GONE
                booking_urgent_icon_view.visibility = View.GONE
            }
        })
        // Drives both the room-plus first load and every later reload, such as after a timeout or
        // a currency switch.
        viewModel.preBookingInfoLoadingState.observe(this, Observer {
            when (it) {
                is LoadState.LoadingState -> {
                    LogUtil.d(LOG_TAG, "pre booking info observer -> loading")
                    showProgressDialog()
                }
                is LoadState.Success -> {
                    LogUtil.d(LOG_TAG, "pre booking info observer -> success")
                    dismissProgressDialog()
                    // For room-plus bookings, the first success performs the bind that initDataVM
                    // does directly for the other bookings, and starts the same three queries.
                    // isFirstTimedIntoPage then stops this from repeating on later reloads.
                    startParams?.let { params ->
                        viewModel.rateGroup = params.rateGroup
                        if (viewModel.currentPricesInfo.value != null && viewModel.isFirstTimedIntoPage && params.preBookingBean.isRoomPlus) {
                            bindPreBookingInfo(viewModel.preBookingInfo, viewModel.currentPricesInfo.value!!, viewModel.roomFilter)
                            bindTerms(viewModel.currentPricesInfo.value!!.terms)
                            viewModel.initData(viewModel.preBookingInfo, viewModel.currentPricesInfo.value!!, viewModel.roomFilter, params.preBookingBean)
                            viewModel.querySettlementInfo()
                            viewModel.queryBookingOperation()
                            viewModel.queryCheckImportant()
                            viewModel.isFirstTimedIntoPage = false
                        }
                    }
                    // A null pre-booking means sold out. Otherwise, the rate already selected is
                    // looked up in the fresh list by rate id and supplier. For example, rate R1
                    // from supplier 7 only matches an entry with rateId R1 and supplierId 7, and
                    // no match also counts as sold out.
                    val preBookingInfo = it.data.first
                    if (preBookingInfo == null) {
                        showPackageSoldOut()
                    } else {
                        val currentPricesInfo = viewModel.currentPricesInfo.value
                        if (currentPricesInfo != null) {
                            val newPricesInfo = preBookingInfo.roomRateList.firstOrNull { info ->
                                info.rateId == currentPricesInfo.rateId && info.quote.supplierId == currentPricesInfo.quote.supplierId
                            }
                            if (newPricesInfo != null) {
                                viewModel.updateCurrentPricesInfo(newPricesInfo)
                                // keepUserInputState is true, so names and the traveller info the
                                // user entered survive the reload.
                                bindPreBookingInfo(preBookingInfo, newPricesInfo, viewModel.roomFilter, true)
                                val priceInfo = it.data.second
                                if (priceInfo != null) {
                                    // Missing gift cards become an empty list, which hides the
                                    // currency switch.
                                    bindSettlementInfo(priceInfo, it.data.third ?: emptyList())
                                    return@Observer
                                }
                                LogUtil.w(LOG_TAG, "pre booking info observer -> price info is NULL while pre booking info is not NULL")
                                return@Observer
                            }
                            showPackageSoldOut()
                            return@Observer
                        }
                        showPackageSoldOut()
                    }
                }
                is LoadState.Failure -> {
                    LogUtil.d(LOG_TAG, "pre booking info observer -> failure")
                    dismissProgressDialog()
                    if (!errorInterceptor.run(it.errorCode ?: "", it.errorMsg ?: "")) {
                        dealError(it.errorCode, it.errorMsg, dialogDefaultErrorMessage)
                    }
                }
                is LoadState.NotLoginState -> {
                    dismissProgressDialog()
                    dealNotLogin()
                }
                else -> {
                }
            }
        })
        // toggleOnLoadFinish tells the summary whether the load succeeded. On a success, the
        // scroll view is made visible if it was not already.
        viewModel.settlementLoadingState.observe(this, Observer {
            when (it) {
                is LoadState.LoadingState -> {
                    LogUtil.d(LOG_TAG, "settlement observer -> loading")
                    showProgressDialog()
                }
                is LoadState.Success -> {
                    LogUtil.d(LOG_TAG, "settlement observer -> success")
                    dismissProgressDialog()
                    settlement_summary_view.toggleOnLoadFinish(true)
                    if (scroll_view.visibility != View.VISIBLE) {
                        scroll_view.visibility = View.VISIBLE
                    }
                    bindSettlementInfo(it.data.first, it.data.second)
                }
                is LoadState.Failure -> {
                    LogUtil.d(LOG_TAG, "settlement observer -> failure")
                    dismissProgressDialog()
                    settlement_summary_view.toggleOnLoadFinish(false)
                    if (!errorInterceptor.run(it.errorCode ?: "", it.errorMsg ?: "")) {
                        dealError(it.errorCode, it.errorMsg, dialogDefaultErrorMessage)
                    }
                }
                is LoadState.NotLoginState -> {
                    dismissProgressDialog()
                    settlement_summary_view.toggleOnLoadFinish(false)
                    dealNotLogin()
                }
                else -> {
                }
            }
        })
        // Loading states are ignored. On success, a Mixpanel confirmation is tracked first. Status
        // "4" opens the payment result page directly. Statuses "0", "1", "2" and "5" go to the
        // cashier. Any other status leaves the page open.
        viewModel.orderLoadingState.observe(this, Observer { state ->
            if (state !is OrderState.LoadingOrderState) {
                if (state is OrderState.Success) {
                    val properties = JSONObject()
                    PaymentPageTracker.putArray(properties, "Activity ID", JSONArray().put(viewModel.preBookingParams.hotelId))
                    PaymentPageTracker.putArray(properties, "Category ID", JSONArray().put(viewModel.categoryId.value))
                    properties.put("Use SRV Voucher", !viewModel.srvPromoCode.isNullOrBlank())
                    MixpanelTracker.track("PaymentPage_ProcessToPay_Confirmed", properties)
                    when (state.orderStatus.orderStatus) {
                        "0", "1", "2", "5" -> {
                        }
                        "4" -> {
                            PaymentResultActivity.start(this, state.orderStatus.dravoroOrderId)
                            finish()
                            return@Observer
                        }
                        else -> return@Observer
                    }
                    openCashier(state.orderStatus.dravoroOrderId, viewModel.preBookingInfo.baseRoomInfo.hotelId.toString(), viewModel.currentPricesInfo.value?.quote?.supplierId.toString())
                } else if (state is OrderState.OrderErrorState) {
                    when (state) {
                        is OrderState.OrderErrorState.SoldOutState -> showPackageSoldOut()
                        is OrderState.OrderErrorState.TokenExpiredState -> {
                            // After a successful re-login, makeOrder runs again 500 ms later,
                            // which re-validates the form and reopens the confirm dialog rather
                            // than resubmitting.
                            LoginChecker.with(this).isTokenExpire(true).onLoginSuccess { _ ->
                                postDelayed(Runnable { makeOrder() }, 500L)
                            }.startCheck()
                        }
                        is OrderState.OrderErrorState.PriceChanged -> showPriceChangedTips()
                        is OrderState.OrderErrorState.PriceChangedTipsState -> showPriceChangedDialog(getString(R.string._28849))
                        is OrderState.OrderErrorState.NormalError -> {
                            if (!errorInterceptor.run(state.errorCode ?: "", state.errorMsg ?: "")) {
                                dealError(state.errorCode, state.errorMsg, dialogDefaultErrorMessage)
                            }
                        }
                        is OrderState.OrderErrorState.PostFailedState -> showPostFailedDialog()
                    }
                }
            }
        })
        // Uses the same needShowPromoCodeRestrict flag as the promo-code restriction in
        // bindSettlementInfo. That method posts the SRV description before its promo check, so
        // while the page is started, this dialog clears the flag first. Cancel drops the SRV code
        // and re-queries settlement.
        viewModel.srvSpecialDesc.observe(this, Observer {
            if (viewModel.needShowPromoCodeRestrict && it.isNotEmpty() && !viewModel.srvPromoCode.isNullOrEmpty()) {
                viewModel.needShowPromoCodeRestrict = false
                DravoroMaterialDialog.Builder(context).content(it).positiveButton(getString(R.string.make_sure), null).negativeButton(getString(R.string.cancel)) { _, _ ->
                    viewModel.srvPromoCode = null
                    viewModel.querySettlementInfo()
                }.build().show()
            }
        })
        // A null price info hides the summary. With an SRV code set, the SRV discount is drawn
        // over the normal binding.
        viewModel.priceInfo.observe(this, Observer { info ->
            if (info != null) {
                LogUtil.d(LOG_TAG, "observe: priceInfo update")
                settlement_summary_view.bindData(info)
                if (!viewModel.srvPromoCode.isNullOrBlank()) {
                    settlement_summary_view.showSrvDiscount(info)
                }
            } else {
                settlement_summary_view.visibility = View.GONE
            }
        })
        // The popup needs both the code and the description to be non-blank. It is anchored to the
        // promo-code row inside the summary view, and nothing is shown if that row is not found.
        viewModel.hotelCoupon.observe(this, Observer { coupon ->
            if (coupon != null) {
                if (coupon.hotelCouponCode.isNotBlank() && coupon.hotelCouponDesc.isNotBlank()) {
                    val usePromoCodeLayout = settlement_summary_view.findViewById<ConstraintLayout>(R.id.mUsePromoCode)
                    if (usePromoCodeLayout != null) {
                        showDiscountCouponPopup(usePromoCodeLayout, coupon)
                    }
                }
            } else {
                popupWindow?.dismiss()
            }
        })
        // Only the first content entry appears inline. A null value hides the whole section.
        viewModel.importantTips.observe(this, Observer { importInfo ->
            if (importInfo != null) {
                layout_important.visibility = View.VISIBLE
                if (importInfo.title.isNotEmpty()) {
                    txt_important_title.text = importInfo.title
                    txt_important_title.visibility = View.VISIBLE
                } else {
                    txt_important_title.visibility = View.GONE
                }
                val firstContent = importInfo.contentList.firstOrNull()
                if (firstContent != null && firstContent.isNotEmpty()) {
                    val paint = Paint()
                    paint.textSize = BusinessUtil.dp2px(context, 12f)
                    val maxWidth = ScreenUtil.getScreenWidth(context) - DisplayUtils.getDp(46)
                    // The text is measured at 12dp against the screen width minus getDp(46). When
                    // it fits on one line, the arrow and gradient are hidden. Otherwise the text
                    // is clipped to one line, and tapping the section opens the full dialog.
                    if (TextSplitter.splitWordsIntoStringsThatFit(firstContent, maxWidth.toFloat(), paint).size <= 1 && txt_important_content.lineCount <= 1) {
                        img_gradient.visibility = View.GONE
                        img_right_arrow.visibility = View.GONE
                    } else {
                        txt_important_content.maxLines = 1
                        img_right_arrow.visibility = View.VISIBLE
                        img_gradient.visibility = View.VISIBLE
                        layout_important.setOnClickListener {
                            showImportantTipsDialog(importInfo)
                        }
                    }
                    txt_important_content.text = firstContent
                    txt_important_content.visibility = View.VISIBLE
                } else {
                    txt_important_content.visibility = View.GONE
                }
            } else {
                layout_important.visibility = View.GONE
            }
        })
    }

    /**
     * Room-plus bookings start with a pre-booking query and bind when it returns. Other bookings
     * carry the room and rate in their params, so the page binds at once and starts the
     * settlement, booking-operation and important-tips queries. If neither case applies, no query
     * runs, but the screen event is still sent.
     */
    override fun initDataVM() {
        super.initDataVM()
        startParams?.let { params ->
            viewModel.rateGroup = params.rateGroup
            if (params.preBookingBean.isRoomPlus) {
                viewModel.queryPreBookingInfo(params.preBookingBean, params.roomFilter)
            } else if (params.preBookingInfo != null && params.currentPricesInfo != null) {
                bindPreBookingInfo(params.preBookingInfo!!, params.currentPricesInfo!!, params.roomFilter)
                bindTerms(params.currentPricesInfo!!.terms)
                viewModel.initData(params.preBookingInfo!!, params.currentPricesInfo!!, params.roomFilter, params.preBookingBean)
                viewModel.querySettlementInfo()
                viewModel.queryBookingOperation()
                viewModel.queryCheckImportant()
            }
            GaEventTracker.pushScreenName(ScreenConstant.PAYMENT_SCREEN, mapOf(
                    "page_name" to "Payment Page",
                    "vertical_type" to "Hotel API",
                    "hotel_id" to params.preBookingBean.hotelId,
                    "hotel_supplier" to (params.preBookingBean.supplierId?.toString() ?: "NA")))
        }
    }

    override fun onBackPressed() {
        // The press is intercepted only when no fragment is on the back stack and the form is
        // visible. While an order is being submitted, the press is absorbed without showing a
        // dialog.
        if (supportFragmentManager.backStackEntryCount == 0 && scroll_view.visibility == View.VISIBLE) {
            if (viewModel.orderLoadingState.value != OrderState.LoadingOrderState) {
                DravoroMaterialDialog.Builder(this@HotelBookingPlaceOrderPageActivity).title(R.string.pay_second_version_abandon_payment).content(R.string.pay_second_version_abandon_payment_info).positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm)) { _, _ ->
                    if (needResultOk) {
                        setResult(RESULT_OK)
                    }
                    finish()
                }.negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null).build().show()
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * Only the pending callback is removed. timeOutStartTime is kept so that onResume can count
     * the time spent away.
     */
    override fun onPause() {
        super.onPause()
        removeCallbacks(timeOutRunnable)
    }

    /**
     * Re-arms for the time left in the window. For example, after 15 minutes away it posts the
     * runnable with 300000 ms. At 20 minutes or more it expires at once. With no running window,
     * it starts one.
     */
    override fun onResume() {
        super.onResume()
        if (timeOutStartTime != -1L) {
            if (System.currentTimeMillis() - timeOutStartTime >= 1200000L) {
                LogUtil.d(LOG_TAG, "onResume -> time out handle in onResume")
                handleTimeOut()
            } else {
                removeCallbacks(timeOutRunnable)
                postDelayed(timeOutRunnable, 1200000L - (System.currentTimeMillis() - timeOutStartTime))
            }
        } else {
            initTimeOutState()
        }
    }

    /**
     * The EventBus subscription exists only between onStart and onStop, so verification events
     * posted while the page is stopped are not received here.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unRegister(this)
    }

    /**
     * After the phone number is verified, the order path is run again from validation.
     */
    @Subscribe
    fun onVerifySuccessEvent(event: PhoneNumberVerifyDialog.VerifySuccessEvent) {
        makeOrder()
    }

    override fun subInitView(savedInstanceState: Bundle?) {
        title_view.apply {
            setLeftClickListener { onBackPressed() }
            setRightImgClickListener { showMoreMenu() }
        }
        // When the first name field gains focus, the target is the persons view's y minus
        // windowHeight. For example, a view at 900 with windowHeight 300 gives 600. The view
        // scrolls there only when it is currently scrolled past that point.
        check_in_persons_view.setFirstEditTextFocusChanged { windowHeight ->
            LogUtil.d(LOG_TAG, "firstEditTextFocusChanged -> window height = $windowHeight")
            val targetY = (check_in_persons_view.y - windowHeight).toInt()
            if (scroll_view.scrollY > targetY) {
                scroll_view.fling(targetY)
                scroll_view.smoothScrollTo(0, targetY)
            }
        }
        settlement_summary_view.apply {
            // The coupon list page hands back the chosen code (CouponListLauncher re-arms the
            // restriction dialog and re-queries settlement).
            onPromoClicked = CouponListLauncher(this, this@HotelBookingPlaceOrderPageActivity)
            // Each toggle re-queries settlement with only that flag changed. Promo codes and the
            // other flag default to the stored values.
            onCreditsToggle = {
                viewModel.querySettlementInfo(useCredit = settlement_summary_view.isUseCredit())
            }
            onGiftCardToggle = {
                viewModel.querySettlementInfo(useGiftCard = settlement_summary_view.isUseGiftCard())
            }
            // Clears the SRV code (asking first when the coupon is SRV-only) and re-queries settlement.
            onDoNotUseSrvClick = ServiceOnlyCouponCheck(this@HotelBookingPlaceOrderPageActivity)
        }
        generate_order_button.setOnClickListener {
            makeOrder()
        }
    }

    /**
     * Holds the booking and discount state that each request sends, and the LiveData the page
     * observes. Network work runs inside withContext(Dispatchers.IO). The .value assignments
     * outside it depend on async resuming on the main thread, since setValue requires that, and
     * the one write made from IO uses postValue.
     */
    class PlaceOrderViewModel : BaseViewModel() {
        /**
         * IdleState is the initial value and also what booking operation falls back to on failure.
         * The page's observers ignore it.
         */
        sealed class LoadState<out T> {
            data class Success<out T>(val data: T) : LoadState<T>()
            data class Failure(val errorCode: String? = null, val errorMsg: String?) : LoadState<Nothing>()
            object IdleState : LoadState<Nothing>()
            object LoadingState : LoadState<Nothing>()
            object NotLoginState : LoadState<Nothing>()
        }

        /**
         * OrderErrorState groups every failure the order observer handles. LoadingOrderState is
         * also what onBackPressed checks to absorb the back press during submission.
         */
        sealed class OrderState {
            sealed class OrderErrorState : OrderState() {
                data class NormalError(val errorCode: String?, val errorMsg: String?) : OrderErrorState()
                object PostFailedState : OrderErrorState()
                object PriceChangedTipsState : OrderErrorState()
                object SoldOutState : OrderErrorState()
                data class PriceChanged(val currency: String, val oldPrice: String, val newPrice: String) : OrderErrorState()
                object TokenExpiredState : OrderErrorState()
            }

            object InitOrderState : OrderState()
            object LoadingOrderState : OrderState()
            data class Success(val orderStatus: HotelOrderStatus) : OrderState()
        }

        /**
         * Armed by each successful pre-booking reload. It is cleared by whichever restriction
         * message is shown first: the SRV special description or the promo-code restriction.
         */
        var needShowPromoCodeRestrict = false
        /**
         * Set only from a successful settlement response. makeOrder returns early while it is
         * null.
         */
        var shoppingCartId: String? = null
            private set
        /**
         * Starts as the app's currency and changes only when a settlement succeeds for another
         * currency.
         */
        var currency: String = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()
            private set
        private var useCredit = false
        private var useGiftCard = false
        var promoCode: String? = null
        var srvPromoCode: String? = null
        lateinit var preBookingInfo: HotelPreBookingInfo
            private set
        lateinit var roomFilter: HotelRoomFilter
            private set
        lateinit var preBookingParams: PreBookingBean
            private set
        /**
         * The discount, credit and gift-card values below echo the last settlement back on each
         * query. clearLastDiscount resets them.
         */
        private var giftCardList: List<GiftCardInfo> = emptyList()
        private var discount: String = ""
        private var creditUseAmount = 0
        private var giftCardAmount: String = ""
        /**
         * Cleared after the first room-plus bind in the pre-booking observer.
         */
        var isFirstTimedIntoPage = true
        var hotelSettlementSrv: HotelSettlementSrv? = null
        var eventCouponDetail: EventCouponDetail? = null
        private val srvSpecialDescLive = MutableLiveData<String>()
        val srvSpecialDesc: LiveData<String>
            get() = srvSpecialDescLive

        private val categoryIdLive = MutableLiveData<String>()
        val categoryId: LiveData<String>
            get() = categoryIdLive

        /**
         * Lists the non-blank codes, promo first, then SRV. For example, promo "A" with a blank
         * SRV code gives ["A"], and both blank give an empty list.
         */
        val promoCodeList: List<String>
            get() = when {
                !promoCode.isNullOrBlank() && !srvPromoCode.isNullOrBlank() -> listOf(promoCode ?: "", srvPromoCode ?: "")
                !promoCode.isNullOrBlank() -> listOf(promoCode ?: "")
                !srvPromoCode.isNullOrBlank() -> listOf(srvPromoCode ?: "")
                else -> emptyList()
            }
        private val bookingOperationLive = MutableLiveData<LoadState<BookingOperation>>()
        val bookingOperation: LiveData<LoadState<BookingOperation>>
            get() = bookingOperationLive
        private val preBookingInfoLoadingLive = MutableLiveData<LoadState<Triple<HotelPreBookingInfo?, PriceInfo?, List<GiftCardInfo>?>>>()
        val preBookingInfoLoadingState: LiveData<LoadState<Triple<HotelPreBookingInfo?, PriceInfo?, List<GiftCardInfo>?>>>
            get() = preBookingInfoLoadingLive
        private val settlementLoadingLive = MutableLiveData<LoadState<Pair<PriceInfo, List<GiftCardInfo>>>>()
        val settlementLoadingState: LiveData<LoadState<Pair<PriceInfo, List<GiftCardInfo>>>>
            get() = settlementLoadingLive
        private val orderLoadingLive = MutableLiveData<OrderState>()
        val orderLoadingState: LiveData<OrderState>
            get() = orderLoadingLive
        private val priceInfoLive = MutableLiveData<PriceInfo>()
        val priceInfo: LiveData<PriceInfo>
            get() = priceInfoLive

        private val currentPricesInfoLive = MutableLiveData<HotelRoomPricesInfo>()
        val currentPricesInfo: LiveData<HotelRoomPricesInfo>
            get() = currentPricesInfoLive
        private val hotelCouponLive = MutableLiveData<HotelDiscountCoupon>()
        val hotelCoupon: LiveData<HotelDiscountCoupon>
            get() = hotelCouponLive
        private val importantTipsLive = MutableLiveData<BedsImportInfo>()
        val importantTips: LiveData<BedsImportInfo>
            get() = importantTipsLive
        var rateGroup: String? = null

        /**
         * Declared nullable. A null instance makes each request's result null, which every when in
         * this class sends to its else branch.
         */
        private val settlementApi by lazy<HotelBookingModel?> {
            HotelBookingModel.getInstance()
        }

        /**
         * Seeds each stream with an idle or init state, so observers attached later receive a
         * value that they ignore.
         */
        init {
            bookingOperationLive.value = LoadState.IdleState
            preBookingInfoLoadingLive.value = LoadState.IdleState
            settlementLoadingLive.value = LoadState.IdleState
            orderLoadingLive.value = OrderState.InitOrderState
        }

        fun clearLastDiscount() {
            discount = ""
            creditUseAmount = 0
            giftCardAmount = ""
        }

        /**
         * Must run before querySettlementInfo, queryBookingOperation and queryCheckImportant,
         * because those read the lateinit fields set here.
         */
        fun initData(preBookingInfo: HotelPreBookingInfo, currentPricesInfo: HotelRoomPricesInfo, roomFilter: HotelRoomFilter, preBookingParams: PreBookingBean) {
            this.preBookingInfo = preBookingInfo
            this.updateCurrentPricesInfo(currentPricesInfo)
            this.roomFilter = roomFilter
            this.preBookingParams = preBookingParams
        }

        /**
         * Runs on IO. It builds the request from the current rate, the room filter and the stored
         * discount, credit and gift-card values. On success it adopts the cart id, SRV data,
         * coupon codes and flags the server returned. postValue is used for the coupon because
         * this thread is not the main one. An unrecognised result returns null, and callers then
         * emit nothing.
         */
        private fun querySettlementInfoInternal(useCredit: Boolean, promoCode: String?, useGiftCard: Boolean, currency: String): LoadState<Pair<PriceInfo, List<GiftCardInfo>>>? {
            val currentRoomPriceInfo = currentPricesInfoLive.value
            when (val result = settlementApi?.querySettlementInfo(HotelBookingModel.SettlementParams(supplierId = currentRoomPriceInfo?.quote?.supplierId.toString(), supplierHotelId = currentRoomPriceInfo?.supplierHotelId
                    ?: "", shoppingCartId = shoppingCartId, totalPrice = currentRoomPriceInfo?.totalPrice
                    ?: "", roomNum = roomFilter.roomNum, checkInTime = roomFilter.checkInTime, checkOutTime = roomFilter.checkOutTime, totalFeeList = currentRoomPriceInfo?.hotelBookingFees?.roomFees?.roomTotalFeesList
                    ?: emptyList(), useCredit = useCredit, promoCode = promoCode, giftCardGuid = if (useGiftCard) priceInfoLive.value?.giftcard_info?.giftcard_guid else null, currency = currency, discount = discount, creditUseAmount = creditUseAmount, giftCardAmount = giftCardAmount, ratePlanType = currentRoomPriceInfo?.ratePlanType
                    ?: "", cancelReducedTimeRefundable = currentRoomPriceInfo?.cancelPolicy?.refundable
                    ?: false))) {
                is HotelBookingModel.SettlementResult.NotLogin -> return LoadState.NotLoginState
                is HotelBookingModel.SettlementResult.Success -> {
                    LogUtil.d(LOG_TAG, "querySettlementInfoInternal -> query settlement succeed with data = $result")
                    val priceInfo = result.priceInfo
                    shoppingCartId = result.otherCoupon.hotelSettlementSrv.shoppingCartGuid
                    hotelSettlementSrv = result.otherCoupon.hotelSettlementSrv
                    eventCouponDetail = result.otherCoupon.eventCouponDetail
                    giftCardList = result.giftCardInfoList
                    // Stores what the server enabled. Asking for credit when is_enable is not 1
                    // stores false, so later default queries stop asking.
                    this@PlaceOrderViewModel.useCredit = priceInfo.credit_info?.is_enable == 1 && useCredit
                    // Overwritten by each response, so a response with no SRV code clears the code
                    // locally.
                    srvPromoCode = priceInfo.srv_coupon_code
                    this@PlaceOrderViewModel.promoCode = priceInfo.coupon_info?.coupon_code
                    this@PlaceOrderViewModel.useGiftCard = priceInfo.giftcard_info?.is_enable == 1 && useGiftCard
                    this@PlaceOrderViewModel.currency = currency
                    // A null discount in the response keeps the previous value instead of clearing
                    // it.
                    priceInfo.discount?.let {
                        discount = it
                    }
                    priceInfo.credit_info?.apply {
                        creditUseAmount = credit_use_amount
                    }
                    priceInfo.giftcard_info?.amount?.let {
                        giftCardAmount = it
                    }
                    result.otherCoupon.hotelSettlementSrv.hotelDiscountCoupon?.let {
                        hotelCouponLive.postValue(it)
                    }
                    return LoadState.Success(Pair(priceInfo, giftCardList))
                }
                is HotelBookingModel.SettlementResult.Failure -> {
                    LogUtil.w(LOG_TAG, "querySettlementInfoInternal -> query settlement failed with error = ${result.errorCode}:${result.errorMsg}")
                    return LoadState.Failure(result.errorCode, result.errorMsg)
                }
                else -> return null
            }
        }

        /**
         * Needs a bed type with a check token, a cart id from an earlier settlement, and a current
         * priceInfo. If any is missing, it logs and returns without touching orderLoadingState.
         * The token check then runs before the order call.
         */
        fun makeOrder(accountInfo: AccountInfosBean, checkInPersonList: List<HotelBookingCheckInPerson>, bedTypeOption: HotelBookingBedTypeOption, specialRequirements: List<HotelBookingSpecialRequirementsItem>?, otherRequest: String?, rateGroup: String?) {
            if (bedTypeOption.checkToken == null) {
                LogUtil.w(LOG_TAG, "makeOrder -> check url is NULL, bed type = $bedTypeOption")
                return
            }
            val shoppingCartId = this@PlaceOrderViewModel.shoppingCartId ?: run {
                LogUtil.w(LOG_TAG, "makeOrder -> shopping cart id is NULL")
                return
            }
            val priceInfo = priceInfoLive.value ?: run {
                LogUtil.w(LOG_TAG, "makeOrder -> price info is NULL")
                return
            }
            async {
                orderLoadingLive.value = OrderState.LoadingOrderState
                when (val tokenCheck = withContext(Dispatchers.IO) { settlementApi?.getTokenCheckResult(bedTypeOption.checkToken!!) }) {
                    is NetworkResult.Success -> {
                        // A failed token check is reported as sold out, not as a general error.
                        if (!tokenCheck.data) {
                            LogUtil.w(LOG_TAG, "makeOrder -> token check failed")
                            orderLoadingLive.value = OrderState.OrderErrorState.SoldOutState
                            return@async
                        }
                    }
                    is NetworkResult.Failure -> {
                        LogUtil.w(LOG_TAG, "makeOrder -> token check failed with error $tokenCheck")
                        orderLoadingLive.value = OrderState.OrderErrorState.NormalError(tokenCheck.errorCode, tokenCheck.errorMsg)
                        return@async
                    }
                    else -> return@async
                }
                when (val result = withContext(Dispatchers.IO) {
                    // Every amount and code comes from the latest priceInfo as returned, with
                    // nothing recomputed here. isSettlement is true exactly when that priceInfo
                    // carries an SRV coupon code.
                    settlementApi?.makeOrder(HotelBookingModel.MakeOrderParams(currency = priceInfo.currency, totalCurrency = priceInfo.currency,
                            totalPrice = priceInfo.total_amount, balanceCurrency = priceInfo.currency,
                            balancePrice = priceInfo.total_payment_value, discount = priceInfo.discount ?: "",
                            useCredit = priceInfo.credit_info?.is_enable == 1 && useCredit, creditUseAmount = (priceInfo.credit_info?.credit_use_amount
                            ?: 0).toString(), couponCode = priceInfo.coupon_info?.coupon_code
                            ?: "", giftCardNumber = priceInfo.giftcard_info?.giftcard_guid
                            ?: "", giftCardAmount = priceInfo.giftcard_info?.amount
                            ?: "", isSettlement = !priceInfo.srv_coupon_code.isNullOrBlank(), shoppingCartId = shoppingCartId, accountInfo = accountInfo,
                            checkInfo = checkInPersonList, specialRequirements = specialRequirements, bedTypeOption = bedTypeOption, otherSpecialRequest = otherRequest
                            ?: "", rateGroup = rateGroup))
                }) {
                    is NetworkResult.Success -> {
                        LogUtil.d(LOG_TAG, "makeOrder succeed with data = ${result.data}")
                        orderLoadingLive.value = OrderState.Success(result.data)
                    }
                    is NetworkResult.Failure -> {
                        LogUtil.w(LOG_TAG, "makeOrder failed with error = $result")
                        orderLoadingLive.value = OrderState.OrderErrorState.NormalError(result.errorCode, result.errorMsg)
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Any non-success result falls back to IdleState, which the page's observer ignores, so a
         * failure shows nothing new.
         */
        fun queryBookingOperation() {
            async {
                bookingOperationLive.value = LoadState.LoadingState
                when (val it = withContext(Dispatchers.IO) {
                    settlementApi?.queryBookingOperation(HotelBookingModel.QueryBookingOperationRequest(hotelId = preBookingParams.hotelId,
                            roomPkgId = preBookingInfo.baseRoomInfo.roomId, rateId = preBookingParams.packageId,
                            channelId = preBookingParams.supplierId?.toString() ?: "", checkInTime = roomFilter.checkInTime, checkOutTime = roomFilter.checkOutTime))
                }) {
                    is NetworkResult.Success -> bookingOperationLive.value = LoadState.Success(it.data)
                    else -> bookingOperationLive.value = LoadState.IdleState
                }
            }
        }

        /**
         * ratePlanId is always sent empty. Any non-success result sets null, which hides the
         * important-tips section.
         */
        fun queryCheckImportant() {
            LogUtil.d(LOG_TAG, "queryCheckImportant ->")
            async {
                when (val result = withContext(Dispatchers.IO) {
                    settlementApi?.queryHotelApiCheckImportant(HotelBookingModel.CheckImportantRequest(hotelId = preBookingParams.hotelId,
                            roomMappingId = preBookingInfo.baseRoomInfo.roomId, rateMappingKey = preBookingParams.packageId,
                            supplierHotelId = currentPricesInfoLive.value?.supplierHotelId
                            ?: "", supplierId = preBookingParams.supplierId ?: 0, ratePlanId = ""))
                }) {
                    is NetworkResult.Success -> {
                        importantTipsLive.value = result.data
                    }
                    else -> importantTipsLive.value = null
                }
            }
        }

        /**
         * Reloads the room and its rates, then settlement, and emits both together. When
         * preBookingBean is null the stored preBookingParams are sent and local state is not
         * replaced. Without a filter the stored roomFilter is sent.
         */
        fun queryPreBookingInfo(preBookingBean: PreBookingBean? = null, filter: HotelRoomFilter? = null, currency: String = this.currency) {
            LogUtil.d(LOG_TAG, "queryPreBookingInfo -> query with currency = $currency")
            var bookingInfo: HotelPreBookingInfo? = null
            var roomPriceInfo: HotelRoomPricesInfo? = null
            var priceInfo: PriceInfo? = null
            var giftCardInfo: List<GiftCardInfo>? = null
            async {
                preBookingInfoLoadingLive.value = LoadState.LoadingState
                when (val result = withContext(Dispatchers.IO) { settlementApi?.preBookingInfo(HotelBookingModel.PreBookingInfoParams(bean = preBookingBean ?: preBookingParams, roomFilter = filter ?: roomFilter, currency = currency)) }) {
                    is NetworkResult.Failure -> {
                        LogUtil.w(LOG_TAG, "queryPreBookingInfo -> pre booking info failed with error = $result")
                        preBookingInfoLoadingLive.value = LoadState.Failure(result.errorCode, result.errorMsg)
                        return@async
                    }
                    is NetworkResult.Success -> {
                        bookingInfo = result.data.hotelPrebookingInfo
                        // An index outside the returned list yields a null rate. In that case
                        // currentPricesInfo is not replaced.
                        roomPriceInfo = result.data.roomRateList.getOrNull(result.data.currentRatePlanIndex)
                        if (preBookingBean != null) {
                            bookingInfo?.let { this@PlaceOrderViewModel.preBookingInfo = it }
                            roomPriceInfo?.let { updateCurrentPricesInfo(it) }
                            filter?.let { roomFilter = it }
                            preBookingParams = preBookingBean
                        }
                        // Re-arms the one-time restriction messages for the settlement that
                        // follows.
                        needShowPromoCodeRestrict = true
                    }
                    else -> return@async
                }
                // Settlement is queried with the stored credit, gift-card and promo choices but
                // with the requested currency. The stored currency changes only if that query
                // succeeds.
                when (val settlement = withContext(Dispatchers.IO) { querySettlementInfoInternal(useCredit, promoCode, useGiftCard, currency) }) {
                    is LoadState.Success -> {
                        priceInfo = settlement.data.first
                        giftCardInfo = settlement.data.second
                        // bookingInfo can be null here, and the page observer treats that as sold
                        // out.
                        preBookingInfoLoadingLive.value = LoadState.Success(Triple(bookingInfo, priceInfo, giftCardInfo))
                    }
                    is LoadState.Failure -> preBookingInfoLoadingLive.value = settlement
                    is LoadState.NotLoginState -> preBookingInfoLoadingLive.value = settlement
                    else -> {
                    }
                }
            }
        }

        /**
         * Only the promo code is sent. The given srvPromoCode is stored first and is then replaced
         * by whatever code the response carries.
         */
        fun querySettlementInfo(useCredit: Boolean = this.useCredit, promoCode: String? = this.promoCode, srvPromoCode: String? = this.srvPromoCode, useGiftCard: Boolean = this.useGiftCard) {
            async {
                settlementLoadingLive.value = LoadState.LoadingState
                this@PlaceOrderViewModel.srvPromoCode = srvPromoCode
                withContext(Dispatchers.IO) { querySettlementInfoInternal(useCredit, promoCode, useGiftCard, currency) }?.let {
                    settlementLoadingLive.value = it
                }
            }
        }

        fun updateCategoryId(categoryId: String) {
            this.categoryIdLive.value = categoryId
        }

        fun updateCurrentPricesInfo(hotelRoomPricesInfo: HotelRoomPricesInfo) {
            currentPricesInfoLive.value = hotelRoomPricesInfo
        }

        fun updatePriceInfo(priceInfo: PriceInfo) {
            this.priceInfoLive.value = priceInfo
        }

        fun updateSrvSpecialDesc(srvSpecialDesc: String) {
            this.srvSpecialDescLive.value = srvSpecialDesc
        }

        companion object {
            private const val LOG_TAG = "HotelBookingPlaceOrderPageActivityViewModel"
        }
    }

    /**
     * Posting on the decor view runs the callback on the main thread, and removeCallbacks must be
     * given that same Runnable instance to cancel it.
     */
    private fun postDelayed(action: Runnable, delayMillis: Long) = window.decorView.postDelayed(action, delayMillis)

    private fun removeCallbacks(action: Runnable) = window.decorView.removeCallbacks(action)

    // The popup menu is anchored at the top end of the title view, as HotelApiTitleView's "more".
    private fun showMoreMenu() {
        TitleMoreMenuPopWin.getPopWinMenu(this, HelpCenterItemClickListener).showAtLocation(title_view, Gravity.TOP or Gravity.END, 0, 0)
    }

    companion object {
        private const val LOG_TAG = "HotelBookingPlaceOrderPageActivity"
    }
}
