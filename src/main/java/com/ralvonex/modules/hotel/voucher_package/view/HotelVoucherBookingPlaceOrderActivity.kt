/*
 * Runs the checkout page for a hotel voucher package: the activity reads its start parameters,
 * hands them to PlaceOrderViewModel, and redraws itself from that view model's LiveData streams.
 * The view model first loads the voucher detail and then a settlement quote, keeping the price,
 * gift cards, event coupon, cart and product ids from the last successful quote. Credit,
 * gift-card, coupon and currency changes all re-run that quote. Pressing the order button checks
 * the traveller form and required terms, then creates an order from the stored quote ids and,
 * depending on the returned status, opens the cashier or the payment result page. Login prompts
 * come back through request codes 100 and 101, which retry the step that needed the login.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dravoro.R
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.dravoro.router.util.getPageStartParams
import com.dravoro.widget.image.KImageView
import com.ralvonex.activity.PaymentResultActivity
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.TempAbsViewModelActivity
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.OrderStatus
import com.ralvonex.modules.hotel.voucher_package.param.HotelVoucherBookingPlaceOrderStartParams
import com.ralvonex.modules.hotel.voucher_package.view.fragment.HotelVoucherPolicyDialogFragment
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.ralvonex.modules.settlement.external.widget.GenerateOrderButton
import com.ralvonex.modules.settlement.external.widget.GiftCardSwitchView
import com.ralvonex.modules.settlement.external.widget.MaskView
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.utils.StringUtils
import com.ralvonex.view.FlowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.account_external.service.IAccountService
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.StringUtils as LibStringUtils
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.afollestad.materialdialogs.MaterialDialog
import org.greenrobot.eventbus.Subscribe

/**
 * Holds no booking state of its own: anything that must survive a new quote lives in
 * PlaceOrderViewModel, and the activity looks its views up by id each time it needs them.
 */
class HotelVoucherBookingPlaceOrderActivity :
    TempAbsViewModelActivity<HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel>() {

    override fun getLayoutId() = R.layout.activity_hotel_voucher_booking_place_order

    override fun subInitView(savedInstanceState: Bundle?) {
        findViewById<DravoroTitleView>(R.id.title_view).setLeftClickListener {
            onBackPressed()
        }
        findViewById<SettlementSummaryView>(R.id.settlement_summary_view).apply {
            // The coupon page is opened from here; the chosen code comes back through
            // CouponResultCallback, which queries settlement again with it.
            onPromoClicked = CouponPageOpener(this, this@HotelVoucherBookingPlaceOrderActivity)
            // Only the credit flag is passed, so the gift-card flag falls back to
            // defaultUseGiftCard, the value from the last successful quote. Example: gift card
            // confirmed on, then credits switched on gives querySettlementInfo(useCredit = true,
            // useGiftCard = true) with the current promo code.
            onCreditsToggle = { vm.querySettlementInfo(useCredit = isUseCredit(), promoCode = vm.promoCode) }
            // Mirror of the credit toggle: useCredit falls back to the last successful credit
            // choice, so switching the gift card keeps credits as they were.
            onGiftCardToggle = { vm.querySettlementInfo(useGiftCard = isUseGiftCard(), promoCode = vm.promoCode) }
        }
        findViewById<GenerateOrderButton>(R.id.generateOrderButton).apply {
            // Yields true exactly when checkInfo fails; the scroll to the failing view and the
            // terms snackbar in checkInfo happen here as side effects.
            onInterceptProgress = { !checkInfo() }
            onProgressStart = { this@HotelVoucherBookingPlaceOrderActivity.findViewById<MaskView>(R.id.mMaskView).show() }
            onProgressCancel = { this@HotelVoucherBookingPlaceOrderActivity.findViewById<MaskView>(R.id.mMaskView).hide() }
            // submitOrder runs checkInfo again before anything is sent, so the form is checked a
            // second time once the progress finishes.
            onProgressEnd = { submitOrder() }
            // This path is taken when progressMode is false, which bindSettlement sets when the
            // quote's total payment is 0; the order is then submitted at once behind the mask,
            // without the progress step.
            onNormalClicked = {
                if (checkInfo()) {
                    this@HotelVoucherBookingPlaceOrderActivity.findViewById<MaskView>(R.id.mMaskView).show()
                    submitOrder()
                }
            }
        }
    }

    /**
     * Every field falls back to an empty string when missing or not a String; voucher_num is
     * parsed from text, so "3" gives 3 while a missing value or "abc" gives 1.
     */
    private val startParams by lazy {
        with(getPageStartParams(intent)) {
            HotelVoucherBookingPlaceOrderStartParams(
                this["supplier_id"] as? String ?: "",
                this["hotel_id"] as? String ?: "",
                this["voucher_id"] as? String ?: "",
                this["supplier_hotel_id"] as? String ?: "",
                (this["voucher_num"] as? String)?.toIntOrNull() ?: 1
            )
        }
    }

    /**
     * The account service is looked up by its registered name on first use; it answers the
     * logged-in check and starts the login screens for request codes 100 and 101.
     */
    private val accountService by lazy {
        KRouter.get().getService(IAccountService::class.java, "KAccountService")
    }


    override fun initData() {
        super.initData()
        // startParams must be read here, before any query: the view model's lateinit ids are set
        // only by initData.
        vm.initData(startParams)
    }

    /**
     * Fills the hotel card from one emission of hotelVoucherDetail; it may run again for a new
     * emission, so every part it fills is cleared or overwritten first.
     */
    private fun bindVoucherDetail(detail: HotelVoucherDetail) {
        Glide.with(this).load(detail.baseInfo?.images?.firstOrNull()).into(findViewById<RoundedImageView>(R.id.img_hotel))
        findViewById<TextView>(R.id.txt_hotel_name).text = detail.baseInfo?.name
        // Cleared first so a second detail emission does not append a second set of tags.
        findViewById<FlowLayout>(R.id.layout_labels).removeAllViews()
        detail.baseInfo?.tagList?.forEach {
            View.inflate(context, R.layout.view_hotel_api_voucher_tag, null).apply {
                findViewById<TextView>(R.id.tagTv).apply {
                    setTextColor(Color.parseColor("#16AA77"))
                    setBackgroundResource(R.drawable.bg_circle_corner_all_round_eff9f8_2dp)
                    text = it.displayName
                }
            }.let { tagView ->
                findViewById<FlowLayout>(R.id.layout_labels).addView(tagView)
            }
        }
        // Up to two reserve lines are shown: an empty list hides both, one entry fills only the
        // tips line, and two or more entries fill tips with the first and date with the second,
        // ignoring the rest.
        detail.packageInfo?.reserveContentList?.apply {
            when (this.size) {
                0 -> {
                    findViewById<TextView>(R.id.txt_use_tips).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_use_date).visibility = View.GONE
                }
                1 -> {
                    findViewById<TextView>(R.id.txt_use_tips).apply {
                        visibility = View.VISIBLE
                        text = get(0).name
                    }
                    findViewById<TextView>(R.id.txt_use_date).visibility = View.GONE
                }
                else -> {
                    findViewById<TextView>(R.id.txt_use_tips).apply {
                        visibility = View.VISIBLE
                        text = get(0).name
                    }
                    findViewById<TextView>(R.id.txt_use_date).apply {
                        visibility = View.VISIBLE
                        text = get(1).name
                    }
                }
            }
        } ?: also {
            findViewById<TextView>(R.id.txt_use_tips).visibility = View.GONE
            findViewById<TextView>(R.id.txt_use_date).visibility = View.GONE
        }
        findViewById<TextView>(R.id.txt_view_policy).apply {
            text = getString(R.string.hotel_voucher_order_policy)
            setOnClickListener {
                // clickGuard drops taps that come too soon after the last one, so fast double taps
                // open the policy dialog only once.
                if (clickGuard.check()) {
                    // With no policyInfo the link stays visible but a tap does nothing.
                    detail.policyInfo?.let {
                        HotelVoucherPolicyDialogFragment.newInstance(it).show(supportFragmentManager, "booking_place_order-package")
                    }
                }
            }
        }
        // The count comes from the start parameters (default 1). A count above 1 picks the plural
        // string, so 3 gives the multi-count text and 1 gives the single-count text.
        vm.voucherCount?.let {
            val count = it
            findViewById<TextView>(R.id.txt_voucher_count).text =
                LibStringUtils.getStringByPlaceHolder(
                    this,
                    if (count > 1) R.string.hotel_voucher_multi_count else R.string.hotel_voucher_one_count,
                    "0", count
                )
        }
    }

    /**
     * Offered from the gift-card view when the user picks another currency; confirming drops
     * credits, gift card and the promo code, because the quote is fetched again in the new
     * currency.
     */
    private fun showCurrencySwitchDialog(currency: String) {
        DravoroMaterialDialog.Builder(this)
            .content(R.string.settlement_switch_currency_dialog_content)
            .positiveButton(getString(R.string.make_sure), object : DravoroMaterialDialog.OperationButtonListener {
                override fun onButtonClicked(dialog: MaterialDialog?, which: View?) {
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelCredits()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelGiftCard()
                    vm.clearLastDiscount()
                    // querySettlementInfoInternal does not set Loading itself, so it is set here
                    // to show the progress dialog before the quote request starts.
                    vm.updateLoadingState(PlaceOrderViewModel.LoadingState.Loading)
                    // The new currency is stored in the view model only if this quote succeeds; on
                    // failure the old currency stays.
                    vm.querySettlementInfoInternal(false, null, false, currency)
                }
            })
            .negativeButton(getString(R.string.cancel), null)
            .build()
            .show()
    }

    /**
     * Returns true only when the traveller form passes and, if the terms view is shown, every
     * required term is agreed. It also scrolls to the traveller form when that check fails.
     */
    private fun checkInfo(): Boolean {
        LogUtil.d("HotelVoucherBookingPlaceOrderActivity", "checkInfo -> check the input of check in persons and traveller info")
        var hasCheckedFailed: View? = null
        // scrolls to the first view whose input failed the check
        val scrollToViewRunnable = {
            val view = hasCheckedFailed
            if (view != null) {
                // offsetY adds up the y of the failing view and of each parent above it, stopping
                // at the first NestedScrollView, to give the view's position inside the scroll
                // content.
                var offsetY = 0
                var curView = view as View
                while (curView !is NestedScrollView) {
                    offsetY += curView.y.toInt()
                    val parent = curView.parent ?: break
                    if (parent is View) curView = parent
                }
                // fling starts the movement and smoothScrollTo then settles the scroll at offsetY.
                findViewById<NestedScrollView>(R.id.scroll_view).fling(offsetY)
                findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollTo(0, offsetY)
            }
        }
        findViewById<NestedScrollView>(R.id.scroll_view).requestFocus()

        // Only the traveller form sets hasCheckedFailed, so it is the only view the page scrolls
        // to.
        val result = findViewById<AccountInfosView>(R.id.traveller_info_view).run {
            if (!checkInfos()) {
                LogUtil.d("HotelVoucherBookingPlaceOrderActivity", "checkInfo -> traveller info is not full")
                hasCheckedFailed = this
                false
            } else true
        }
        var result1 = result
        // Terms are checked only while the terms view is shown; a hidden terms view never blocks
        // the order.
        if (findViewById<SpecialTermsView>(R.id.special_terms_view).isShow()) {
            result1 = if (findViewById<SpecialTermsView>(R.id.special_terms_view).isAgreedAllRequiredTerms()) {
                result
            } else {
                Snackbar.make(findViewById<NestedScrollView>(R.id.scroll_view), R.string.accept_terms, Snackbar.LENGTH_SHORT).show()
                false
            }
        }
        // Runs after both checks; when only the terms fail there is no target view, so the
        // snackbar is shown without scrolling.
        scrollToViewRunnable()
        return result1
    }

    /**
     * Reached from the button, after a login with request code 101 and after a phone verify event.
     * Each path checks the form again, so a form that has become invalid is never sent.
     */
    private fun submitOrder() {
        if (checkInfo()) {
            findViewById<SpecialTermsView>(R.id.special_terms_view).postSpecialTerms()
            val accountInfosView = findViewById<AccountInfosView>(R.id.traveller_info_view)
            val accountInfoBean = accountInfosView.getAccountInfos()
            if (accountInfoBean != null) {
                // With no quote yet there is nothing to price the order, so the mask is hidden and
                // no order is made.
                vm.priceInfo?.let {
                    // A logged-out user is sent to login with code 101; onActivityResult calls
                    // submitOrder again when that login returns RESULT_OK.
                    if (accountService.isLoggedIn()) {
                        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Pay Now Button Clicked", "", pageTrackParams())
                        vm.createOrder(accountInfoBean, it)
                    } else {
                        findViewById<MaskView>(R.id.mMaskView).hide()
                        accountService.jumpLoginForResult(this, 101, true)
                    }
                } ?: findViewById<MaskView>(R.id.mMaskView).hide()
            }
        }
    }

    private fun pageTrackParams() = mapOf(
        "page_name" to "Payment Page",
        "vertical_type" to "Hotel Voucher"
    )

    /**
     * Opens the cashier for the new order, sends the local "paying_action" broadcast, and closes
     * this page, so back from the cashier does not return here.
     */
    private fun openCashier(orderNo: String) {
        RouterRequest.create(
            this,
            "dravoro-native://payment/cashier"
        ) {
            extraParams(mapOf("order_no" to orderNo))
        }.let {
            Cable.get().openInternal(it)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("paying_action"))
        finish()
    }

    /**
     * Draws everything that depends on the last successful quote; it runs on every Success state,
     * so each part is shown or hidden each time rather than only added.
     */
    private fun bindSettlement() {
        // The gift-card switch is shown only when the quote returned gift cards; choosing a
        // currency in it goes through the confirm dialog.
        if (vm.giftCardList.isEmpty()) {
            findViewById<GiftCardSwitchView>(R.id.switch_currency_view).visibility = View.GONE
        } else {
            findViewById<GiftCardSwitchView>(R.id.switch_currency_view).bindData(vm.giftCardList, vm.currency) {
                showCurrencySwitchDialog(it)
            }
        }
        // Without an event coupon both the tag row and the detail card are hidden; with one, the
        // tag and the detail are each shown only when present.
        if (vm.eventCouponDetail != null) {
            vm.eventCouponDetail!!.let { eventCouponDetail ->
                val eventTag = eventCouponDetail.eventTag
                if (null != eventTag) {
                    findViewById<FlowLayout>(R.id.event_coupon_flow_layout).removeAllViews()
                    findViewById<FlowLayout>(R.id.event_coupon_flow_layout).addView(HotelApiBiz.getEventCouponTagView(context, eventTag))
                    findViewById<FlowLayout>(R.id.event_coupon_flow_layout).visibility = View.VISIBLE
                } else {
                    findViewById<FlowLayout>(R.id.event_coupon_flow_layout).visibility = View.GONE
                }
                val eventDetail = eventCouponDetail.eventDetail
                if (null != eventDetail) {
                    findViewById<KImageView>(R.id.event_coupon_icon).load(eventDetail.icon)
                    findViewById<TextView>(R.id.event_coupon_content).text = eventDetail.content
                    findViewById<TextView>(R.id.event_coupon_btn).text = eventDetail.buttonDesc
                    findViewById<LinearLayout>(R.id.event_coupon_detail).visibility = View.VISIBLE
                    // The cast needs the card background to be a GradientDrawable, and parseColor
                    // throws on a malformed color string; either error is logged and the card
                    // keeps its default look.
                    try {
                        val bgDrawable = findViewById<LinearLayout>(R.id.event_coupon_detail).background as GradientDrawable
                        // An empty color string keeps the default stroke or fill; the border is
                        // 1dp and the corner radius 4dp, both converted to pixels.
                        if (eventDetail.borderColor.isNotEmpty()) {
                            bgDrawable.setStroke(CommonUtil.dip2px(context, 1f), Color.parseColor(eventDetail.borderColor))
                        }
                        if (eventDetail.bgColor.isNotEmpty()) {
                            bgDrawable.setColor(Color.parseColor(eventDetail.bgColor))
                        }
                        bgDrawable.cornerRadius = CommonUtil.dip2px(context, 4f).toFloat()
                    } catch (e: Exception) {
                        LogUtil.d("HotelVoucherBookingPlaceOrderActivity", "hotel voucher 国旅券设置背景UI样式异常 e: $e")
                    }
                    findViewById<TextView>(R.id.event_coupon_btn).setOnClickListener {
                        Cable.get().openInternal(RouterRequest.create(this, eventDetail.deepLink))
                    }
                } else {
                    findViewById<LinearLayout>(R.id.event_coupon_detail).visibility = View.GONE
                }
            }
        } else {
            findViewById<FlowLayout>(R.id.event_coupon_flow_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.event_coupon_detail).visibility = View.GONE
        }
        vm.priceInfo?.let {
            findViewById<SettlementSummaryView>(R.id.settlement_summary_view).bindData(it)
            findViewById<TextView>(R.id.credit_reward).text =
                StringUtils.getCreditString(this, it.credit_info?.credit_add_amount ?: 0)
            // The coupon message is shown on every successful quote that carries one, not just
            // once.
            if (it.coupon_info != null && it.coupon_info.message != null && it.coupon_info.message.isNotEmpty()) {
                showMessageDialog(it.coupon_info.message)
            }
            // The payment restriction text is shown only while needShowPromoCodeRestrict is true
            // and a promo code is set, and the flag is then cleared so later quotes don't show it
            // again.
            if (it.coupon_info != null && it.coupon_info.payment_restrict_desc != null &&
                vm.needShowPromoCodeRestrict && it.coupon_info.payment_restrict_desc.isNotEmpty() &&
                !vm.promoCode.isNullOrEmpty()
            ) {
                val restrictDesc = it.coupon_info.payment_restrict_desc
                showMessageDialog(restrictDesc)
                vm.needShowPromoCodeRestrict = false
            }
            // A total payment of 0 turns progress mode off, so the button submits through
            // onNormalClicked; any other total, such as 12, keeps the progress step.
            findViewById<GenerateOrderButton>(R.id.generateOrderButton).progressMode = it.total_payment_value.toFloat() != 0f
        }
    }

    private fun showMessageDialog(content: String) {
        DravoroMaterialDialog.Builder(this)
            .content(content)
            .positiveButton(getString(R.string.make_sure), null)
            .build()
            .show()
    }

    /**
     * Ties each view model stream to its views; loadingState follows the quote queries and
     * createOrderLoadingState follows order creation.
     */
    override fun initBinding() {
        super.initBinding()
        vm.hotelVoucherDetail.observe(this, Observer {
            bindVoucherDetail(it)
        })
        vm.totalPrice.observe(this, Observer {
            // The view model sets currency before it posts totalPrice, so the price is formatted
            // in the currency of the same quote.
            findViewById<TextView>(R.id.total_price_view).text = HotelApiBiz.formatPrice(it, vm.currency)
        })
        // Idle and any other state change nothing on screen.
        vm.loadingState.observe(this, Observer {
            when (it) {
                is PlaceOrderViewModel.LoadingState.Loading -> {
                    LogUtil.d("HotelVoucherBookingPlaceOrderActivity", " -> loading")
                    showProgressDialog()
                }
                is PlaceOrderViewModel.LoadingState.Success -> {
                    LogUtil.d("HotelVoucherBookingPlaceOrderActivity", " -> success")
                    dismissProgressDialog()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).toggleOnLoadFinish(true)
                    findViewById<NestedScrollView>(R.id.scroll_view).let { panel ->
                        if (panel.visibility != View.VISIBLE) {
                            // The scroll panel is made visible on the first successful quote;
                            // onBackPressed only asks before leaving once it is visible.
                            panel.visibility = View.VISIBLE
                        }
                    }
                    bindSettlement()
                    // The traveller form is filled only on the first successful quote, so later
                    // quotes for credits, coupons or currency don't rebind it.
                    vm.accountInfosBean?.let { bean ->
                        if (vm.isFirstBindAccount) {
                            findViewById<AccountInfosView>(R.id.traveller_info_view).bindDataOnView(bean)
                            vm.isFirstBindAccount = false
                        }
                    }
                }
                is PlaceOrderViewModel.LoadingState.Failure -> {
                    LogUtil.d("HotelVoucherBookingPlaceOrderActivity", "pre booking info observer -> failure")
                    dismissProgressDialog()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).toggleOnLoadFinish(false)
                    // The failure goes to dealError with the default dialog message unless
                    // errorHandler reports it as handled.
                    if (!errorHandler.run(it.errorCode ?: "", it.errorMsg ?: "")) {
                        dealError(it.errorCode, it.errorMsg, getDialogDefaultErrorMessage())
                    }
                }
                is PlaceOrderViewModel.LoadingState.LoginRequired -> {
                    dismissProgressDialog()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).toggleOnLoadFinish(false)
                    // Request code 100 means login was needed for the quote; onActivityResult then
                    // queries again without credit, promo code or gift card.
                    accountService.jumpLoginForResult(this, 100, true)
                }
                else -> Unit
            }
        })
        vm.createOrderLoadingState.observe(this, Observer {
            when (it) {
                is PlaceOrderViewModel.CreateOrderState.Loading -> {
                    findViewById<GenerateOrderButton>(R.id.generateOrderButton).showLoading(true)
                }
                is PlaceOrderViewModel.CreateOrderState.OrderSuccess -> {
                    LogUtil.d("HotelVoucherBookingPlaceOrderActivity", " -> success")
                    dismissProgressDialog()
                    findViewById<GenerateOrderButton>(R.id.generateOrderButton).showSuccess()
                    // Status codes "0", "1", "2" and "5" open the cashier, "4" opens the payment
                    // result page and closes this one, and any other status leaves the user here.
                    val navigateRunnable = Runnable {
                        when (it.orderStatus.orderStatus) {
                            "0", "1", "2", "5" -> openCashier(it.orderStatus.dravoroOrderId)
                            "4" -> {
                                PaymentResultActivity.start(this@HotelVoucherBookingPlaceOrderActivity, it.orderStatus.dravoroOrderId); finish()
                            }
                            else -> {
                            }
                        }
                    }
                    // Navigation waits 1000 ms so the button's success state is visible before the
                    // page changes.
                    Handler().postDelayed(navigateRunnable, 1000L)
                }
                is PlaceOrderViewModel.CreateOrderState.LoginRequired -> {
                    findViewById<GenerateOrderButton>(R.id.generateOrderButton).showLoading(false)
                    findViewById<MaskView>(R.id.mMaskView).hide()
                    dismissProgressDialog()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).toggleOnLoadFinish(false)
                    // Request code 101 sends the user back into submitOrder after a successful
                    // login, which checks the form again before creating the order.
                    accountService.jumpLoginForResult(this, 101, true)
                }
                is PlaceOrderViewModel.CreateOrderState.Failure -> {
                    dismissProgressDialog()
                    findViewById<GenerateOrderButton>(R.id.generateOrderButton).showLoading(false)
                    findViewById<MaskView>(R.id.mMaskView).hide()
                    if (!errorHandler.run(it.errorCode ?: "", it.errorMsg ?: "")) {
                        dealError(it.errorCode, it.errorMsg, getDialogDefaultErrorMessage())
                    }
                }
                else -> Unit
            }
        })
        vm.saleRateDesc.observe(this, Observer {
            findViewById<TextView>(R.id.cancel_policy_des_view).text = it
        })
    }

    /**
     * Only RESULT_OK acts; a cancelled login leaves the page as it is. 100 repeats the quote with
     * credit, promo code and gift card off, and 101 retries the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> vm.querySettlementInfo(false, null, false)
                101 -> submitOrder()
            }
        }
    }

    /**
     * Once the booking panel is shown and no fragment is on the back stack, leaving needs
     * confirmation in a dialog; otherwise back behaves normally.
     */
    override fun onBackPressed() {
        if ((supportFragmentManager.backStackEntryCount == 0) && (findViewById<NestedScrollView>(R.id.scroll_view).visibility == View.VISIBLE)) {
            // While a quote is loading, back is ignored completely: no dialog is shown and the
            // page stays.
            if (vm.loadingState.value != PlaceOrderViewModel.LoadingState.Loading) {
                DravoroMaterialDialog.Builder(this)
                    .title(R.string.pay_second_version_abandon_payment)
                    .content(R.string.pay_second_version_abandon_payment_info)
                    .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm), object : DravoroMaterialDialog.OperationButtonListener {
                        override fun onButtonClicked(dialog: MaterialDialog?, which: View?) {
                            finish()
                        }
                    })
                    .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                    .build()
                    .show()
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * Used by the policy link; 800 is the window given to ViewDoubleClickChecker for telling
     * repeated taps apart.
     */
    private val clickGuard = ViewDoubleClickChecker(800)

    private val errorHandler by lazy {
        object {
            // returns true when the error has been handled here
            fun run(errorCode: String, errorMsg: String): Boolean = false
        }
    }

    /**
     * Registered only between onStart and onStop, so a verify event submits the order only while
     * this page is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unRegister(this)
    }

    override fun getViewModelClass() = PlaceOrderViewModel::class.java

    /**
     * A successful phone number check leads back into submitOrder, which checks the form again
     * before creating the order.
     */
    @Subscribe
    fun onVerifySuccessEvent(event: PhoneNumberVerifyDialog.VerifySuccessEvent) {
        submitOrder()
    }

    private fun showErrorDialog(errorMsg: String) {
        DravoroMaterialDialog.Builder(this)
            .canceledOnTouchOutside(false)
            .content(errorMsg)
            .positiveButton(getString(R.string.make_sure), object : DravoroMaterialDialog.OperationButtonListener {
                override fun onButtonClicked(dialog: MaterialDialog?, which: View?) {
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelCredits()
                    findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelGiftCard()
                    vm.clearLastDiscount()
                    vm.promoCode = null
                    vm.querySettlementInfo()
                }
            })
            .build()
            .show()
    }

    private fun showSoldOutDialog() {
        DravoroMaterialDialog.Builder(this)
            .content(getString(R.string.hotel_api_booking_dialog_sold_out_des))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.hotel_api_action_ok), object : DravoroMaterialDialog.OperationButtonListener {
                override fun onButtonClicked(dialog: MaterialDialog?, which: View?) {
                    GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Click - OK",
                        "Package Sold Out", pageTrackParams())
                    FlutterEventBridge.getInstance().flutterAdd2AppEventCenter.sendEvent("event_refresh_voucher_detail_page", null)
                    finish()
                }
            }).build()
            .show()
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Hotel API Pop Up Impression",
            "Package Sold Out", pageTrackParams())
    }

    /**
     * Keeps the booking ids, the last quote and the two state streams. Every quote request sends
     * its result through loadingState, and order creation sends its result through
     * createOrderLoadingState.
     */
    class PlaceOrderViewModel : BaseViewModel() {
        companion object {}

        /**
         * Starts as Idle (set in init); the queries move it to Loading, then to Success or
         * Failure, where Failure holds only the exception message.
         */
        sealed class LoadingState {
            object Idle : LoadingState()
            object Loading : LoadingState()
            object Success : LoadingState()
            data class Failure(val errorCode: String? = null, val errorMsg: String?) : LoadingState() {
                override fun toString(): String {
                    return "Failure(errorCode=$errorCode, errorMsg=$errorMsg)"
                }
            }

            object LoginRequired : LoadingState()
        }

        /**
         * Tracks order creation apart from the quote, so a failed order does not change the quote
         * state shown on the page.
         */
        sealed class CreateOrderState {
            object Idle : CreateOrderState()
            object Loading : CreateOrderState()
            data class OrderSuccess(val orderStatus: OrderStatus) : CreateOrderState() {
                override fun toString(): String {
                    return "OrderSuccess(orderStatus=$orderStatus)"
                }
            }

            object LoginRequired : CreateOrderState()
            data class Failure(val errorCode: String? = null, val errorMsg: String?) : CreateOrderState() {
                override fun toString(): String {
                    return "Failure(errorCode=$errorCode, errorMsg=$errorMsg)"
                }
            }
        }

        /**
         * These ids are set only by initData; any query made before it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var hotelId: String
            private set
        lateinit var supplierHotelId: String
            private set
        lateinit var voucherId: String
            private set

        lateinit var supplierId: String
            private set

        /**
         * The credit and gift-card choices of the last successful quote; they are the default
         * flags for the next querySettlementInfo call.
         */
        private var defaultUseCredit = false
        private var defaultUseGiftCard = false

        /**
         * Stores the ids and count, then starts the detail and quote loading. The loading runs
         * asynchronously, so the screen tracking event is sent without waiting for it.
         */
        fun initData(startParams: HotelVoucherBookingPlaceOrderStartParams) {
            this.hotelId = startParams.hotelId
            this.voucherId = startParams.voucherId
            this.supplierId = startParams.supplierId
            this.supplierHotelId = startParams.supplierHotelId
            this.voucherCount = startParams.voucherCount
            queryPreBookingInfo()
            mapOf(
                "page_name" to "Payment Page",
                "vertical_type" to "Hotel Voucher",
                "hotel_id" to hotelId,
                "hotel_supplier" to supplierId
            ).let { params ->
                GaEventTracker.pushScreenName(ScreenConstant.PAYMENT_SCREEN, params)
            }
        }

        /**
         * Any argument left out takes the last successful value: the stored credit and gift-card
         * flags and the current promoCode. Sets Loading before the asynchronous request starts.
         */
        fun querySettlementInfo(useCredit: Boolean = defaultUseCredit, promoCode: String? = this.promoCode, useGiftCard: Boolean = defaultUseGiftCard) {
            LogUtil.d("HotelVoucherBookingPlaceOrderActivityViewModel", "querySettlementInfo -> query with useCredit = $useCredit $promoCode $useGiftCard")
            _loadingState.value = LoadingState.Loading
            querySettlementInfoInternal(useCredit, promoCode, useGiftCard, currency)
        }

        /**
         * Null until the first quote succeeds; submitOrder makes no order while it is null.
         */
        var priceInfo: PriceInfo? = null
            private set

        private var lastDiscountCode: String = ""
        private var lastDiscountAmount: Int = 0
        private var lastDiscountDesc: String = ""

        /**
         * Resets the stored discount code, amount and description to empty and zero; the currency
         * dialog calls it before quoting in a new currency.
         */
        fun clearLastDiscount() {
            lastDiscountCode = ""
            lastDiscountAmount = 0
            lastDiscountDesc = ""
        }

        /**
         * Created on first use; it runs every network call made by this view model.
         */
        private val couponHelper by lazy { HotelVoucherBookingModel() }

        /**
         * Replaced on each successful quote; the activity binds it into the traveller form only
         * once.
         */
        var accountInfosBean: AccountInfosBean? = null

        private val _hotelVoucherDetail = MutableLiveData<HotelVoucherDetail>()
        val hotelVoucherDetail: LiveData<HotelVoucherDetail>
            get() = _hotelVoucherDetail
        var voucherCount: Int? = 1
            private set
        private val _totalPrice = MutableLiveData<String>()
        val totalPrice: LiveData<String>
            get() = _totalPrice

        /**
         * shoppingCartId, like the voucher token, product and rate plan ids, comes from the last
         * successful quote and is sent with createOrder.
         */
        var shoppingCartId = ""
            private set

        /**
         * Starts as the app-wide currency and changes only when a quote in another currency
         * succeeds.
         */
        var currency = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()
            private set
        var giftCardList: List<GiftCardInfo> = listOf()
            private set
        /**
         * Read as the default promo code by querySettlementInfo; the activity sets it directly.
         */
        var promoCode: String? = null
        var needShowPromoCodeRestrict: Boolean = false

        var eventCouponDetail: EventCouponDetail? = null
            private set

        /**
         * Loads the detail first and then the quote in the same currency, so the page has the
         * hotel card before any price is shown. A failure in either step becomes Failure with the
         * exception message.
         */
        private fun queryPreBookingInfo(currency: String = this.currency) {
            LogUtil.d("HotelVoucherBookingPlaceOrderActivityViewModel", "queryPreBookingInfo -> query with currency = $currency")
            async {
                _loadingState.value = LoadingState.Loading
                try {
                    _hotelVoucherDetail.value =
                        couponHelper.queryHotelVoucherDetail(hotelId, supplierId, supplierHotelId, voucherId, currency)
                    querySettlementInfoInternal(defaultUseCredit, promoCode, defaultUseGiftCard, currency)
                } catch (e: Exception) {
                    _loadingState.value = LoadingState.Failure(errorMsg = e.message)
                }
            }
        }

        /**
         * Uses the cart, token, product and rate plan ids kept from the last successful quote, so
         * a quote must have succeeded first. Any exception becomes Failure with its message and no
         * error code.
         */
        fun createOrder(accountInfo: AccountInfosBean, priceInfo: PriceInfo) {
            LogUtil.d("HotelVoucherBookingPlaceOrderActivityViewModel", "createOrder -> query ")
            async {
                _createOrderLoadingState.value = CreateOrderState.Loading
                try {
                    val orderStatus = couponHelper.createOrder(
                        shoppingCartId, voucherToken, productId, ratePlanId, accountInfo, priceInfo
                    )
                    _createOrderLoadingState.value = CreateOrderState.OrderSuccess(orderStatus)
                } catch (e: Exception) {
                    _createOrderLoadingState.value = CreateOrderState.Failure(errorMsg = e.message)
                }
            }
        }

        /**
         * Does not set Loading itself, so callers set it before calling. Only a successful
         * response replaces the stored flags, currency and ids; on failure the previous quote's
         * values stay.
         */
        fun querySettlementInfoInternal(useCredit: Boolean, promoCode: String?, useGiftCard: Boolean, currency: String) {
            LogUtil.d("HotelVoucherBookingPlaceOrderActivityViewModel", "querySettlementInfoInternal -> $useCredit $promoCode $useGiftCard $currency")
            async {
                try {
                    val result = couponHelper.querySettlementInfo(
                        hotelId, supplierId, supplierHotelId, voucherId, voucherCount,
                        currency, promoCode, useCredit, useGiftCard
                    )
                    // These are committed only after the response arrives, so a failed toggle
                    // leaves the previous choices as the defaults for the next query.
                    defaultUseCredit = useCredit
                    defaultUseGiftCard = useGiftCard
                    this@PlaceOrderViewModel.currency = currency
                    priceInfo = result.priceInfo
                    giftCardList = result.giftCardList
                    eventCouponDetail = result.eventCouponDetail
                    shoppingCartId = result.shoppingCartId
                    voucherToken = result.voucherToken
                    productId = result.productId
                    ratePlanId = result.ratePlanId
                    accountInfosBean = result.accountInfosBean
                    // The price and description streams are updated before Success is posted, so
                    // Success observers see the new values.
                    _totalPrice.value = result.totalPrice
                    _saleRateDesc.value = result.saleRateDesc
                    _loadingState.value = LoadingState.Success
                } catch (e: Exception) {
                    _loadingState.value = LoadingState.Failure(errorMsg = e.message)
                }
            }
        }

        private val _saleRateDesc = MutableLiveData<String>()
        val saleRateDesc: LiveData<String>
            get() = _saleRateDesc

        var voucherToken: String = ""
            private set
        var productId: String = ""
            private set
        var ratePlanId: String = ""
            private set

        private val _loadingState = MutableLiveData<LoadingState>()
        val loadingState: LiveData<LoadingState>
            get() = _loadingState
        private val _createOrderLoadingState = MutableLiveData<CreateOrderState>()
        val createOrderLoadingState: LiveData<CreateOrderState>
            get() = _createOrderLoadingState

        /**
         * Turned off by the activity after the first bind.
         */
        var isFirstBindAccount = true

        /**
         * A new view model starts Idle, which the activity's observer ignores.
         */
        init {
            _loadingState.value = LoadingState.Idle
        }

        /**
         * Lets the activity set a state directly, for example Loading before calling
         * querySettlementInfoInternal.
         */
        fun updateLoadingState(loadingState: LoadingState) {
            _loadingState.value = loadingState
        }
    }

    companion object
}
