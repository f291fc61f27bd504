/*
 * Drives the payment settlement screen, from loading the settlement through to submitting the
 * order. initData requests the settlement. The first successful load shows the scroll view and
 * binds every view-model observer once; later reloads only refresh data. Promo, credit, gift card,
 * insurance, SRV and currency changes reset some view-model state and call loadSettlement again.
 * The pay button validates the form, then generateOrder2 submits it, and generateOrderCallback
 * sends the user to the cashier or the result page. Known server error codes go through
 * promotionErrorHandler. An EventBus subscription, live between onStart and onStop, resubmits the
 * order after the phone is verified.
 */
package com.ralvonex.modules.settlement.implementation.view.fragment

import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.dravoro.R
import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base_library.kvdata.cache.OrderKvCache
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.grayscale.GrayscaleConstants
import com.ralvonex.grayscale.GrayscaleBiz
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.ralvonex.activity.PaymentResultActivity
import com.ralvonex.modules.order.settlement.converter.SettlementConverter
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.ralvonex.modules.settlement.external.PaymentPageTracker
import com.ralvonex.modules.settlement.external.SettlementErrorHandler
import com.ralvonex.modules.insurance.view.adapter.PayInsuranceAdapter
import com.ralvonex.modules.insurance.view.widget.PayInsuranceView
import com.ralvonex.modules.order_detail.view.InsuranceView
import com.ralvonex.modules.settlement.external.widget.GenerateOrderButton
import com.ralvonex.modules.settlement.external.widget.GiftCardSwitchView
import com.ralvonex.modules.settlement.external.widget.MaskView
import com.ralvonex.modules.settlement.external.widget.PinnedSrvView
import com.ralvonex.modules.settlement.external.widget.PromotionCountDownView
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.modules.settlement.external.widget.ShoppingCartListView
import com.ralvonex.modules.settlement.implementation.model.bean.response.GenerateOrderResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.SettlementResBean
import com.ralvonex.modules.settlement.implementation.srv.SrvBottomSheetDialogFragment
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartFragment
import com.ralvonex.net.paybean.PayShoppingcartItems
import com.ralvonex.utils.StringUtils
import com.ralvonex.view.dialog.DialogManager
import org.greenrobot.eventbus.Subscribe
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base.business.promotion.util.PromotionUtil
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage

/**
 * 订单结算页，调用过程：
 * initData() -> [loadSettlement] -> loadCallback.dealSuccess() -> observeViewModel()
 */
@KTrackerPage(name = "Payment")
class SettlementFragment : BaseSettlementFragment() {
    override val layoutId: Int = R.layout.fragment_settlement

    /**
     * Created lazily because it needs baseActivity and the view model. The listener handles the
     * re-settle and phone cases, and run adds handling for one promotion error code before the
     * base handler's own codes.
     */
    private val promotionErrorHandler by lazy {
        object : SettlementErrorHandler(baseActivity, object : SettlementErrorHandler.SettlementErrorListener {
            /**
             * Undoes every discount choice (insurances, promo code, last discount, credits, gift
             * card) before reloading, so the new settlement is computed without the choices that
             * caused the error. showSwitchCurrencyDialog runs the same reset.
             */
            override fun onReSettlement() {
                viewModel.clearInsurances()
                viewModel.selectedPromoCode = ""
                viewModel.clearLastDiscount()
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).cancelCredits()
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).cancelGiftCard()
                loadSettlement()
            }

            override fun onPhoneInvalid() {
                requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView).setPhoneErrorNotice()
            }

            /**
             * Without an activity there is nothing to host the verification dialog, so the request
             * is silently dropped.
             */
            override fun onPhoneNotVerified() {
                val activity = baseActivity ?: return
                requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView).askVerifyCodeForPhoneCode(this@SettlementFragment, activity, false)
            }
        }) {
            // Returns true when the error was handled here, which stops the callers in
            // loadCallback and generateOrderCallback from falling through to their default error
            // handling.
            override fun run(errorCode: String, errorMsg: String): Boolean {
                // For this code the promotion countdown state is tracked and an update dialog is
                // shown. Confirming it calls the listener's onReSettlement, which resets discounts
                // and reloads.
                return if ("01001007027" == errorCode) {
                    PaymentPageTracker.trackPromotionChangePopOut(viewModel.mixpanelSettlementInfo, requireView().findViewById<PromotionCountDownView>(R.id.promotionCountDownView).isFinished)
                    PromotionUtil.showPromotionUpdateDialog(requireContext(), errorMsg) { callback?.onReSettlement() }
                    true
                } else super.run(errorCode, errorMsg)
            }
        }
    }

    override fun initData() {
        loadSettlement()
    }

    override fun initEvent() {
        requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView).apply {
            setLeftClickListener(View.OnClickListener { onBackPressed() })
            setRightImgClickListener(View.OnClickListener {
                Cable.get().openInternal(RouterRequest.create(this@apply.context, "dravoro-native://common/help_center") { extraParams(mutableMapOf("category" to "pay")) })
            })
        }

        requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView).apply {
            // Triggers only on a real change of country code, because both the phone number and
            // insurance eligibility depend on it.
            setAfterSelectCountryCode { newCode, oldCode ->
                if (newCode != oldCode) {
                    viewModel.countryCode = phoneNumCountryCode
                    viewModel.mobile = phoneNumPrefixWithCountryCode
                    viewModel.clearInsurances()
                    // Visibility is recomputed after the country code is stored, since
                    // isInsuranceVisible checks the region against viewModel.countryCode.
                    requireView().findViewById<PayInsuranceView>(R.id.mInsuranceView).visibility = if (isInsuranceVisible) View.VISIBLE else View.GONE
                    loadSettlement()
                }
            }
            setAfterMobileChanged {
                // Stored as country code, a dash and the number, so code 86 with number
                // 13800000000 becomes "86-13800000000".
                viewModel.mobile = phoneNumCountryCode + "-" + it
            }
        }

        requireView().findViewById<PayInsuranceView>(R.id.mInsuranceView).apply {
            setOnStartUpgradesListener(object : PayInsuranceView.UpgradeCallback {
                override fun startUpgrades() {
                    this@apply.findNavController().navigate(R.id.action_settlementFragment_to_insuranceFragment)
                }

                override fun onMeanSectionClick() {
                    DialogManager.showUpgradesMeanDialog(this@apply.context) {
                        Cable.get().openInternal(RouterRequest.create(this@apply.context, "dravoro-h5://webview") { extraParams(mutableMapOf("url" to InsuranceView.getFlexClaimIntroduceUrl())) })
                    }
                }
            })
            // Deleting an insurance also drops the last discount, because the discount was
            // computed on the old cart total, and then reloads the settlement.
            setOnDeleteListener(object : PayInsuranceAdapter.onPayInsuranceCallbacks {
                override fun deleteInsurance(shoppingCart: PayShoppingcartItems) {
                    viewModel.deleteInsurance(shoppingCart.shoppingcart_guid)
                    viewModel.clearLastDiscount()
                    loadSettlement()
                }
            })
        }
        requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).apply {
            onPromoClicked = {
                findNavController().navigate(R.id.action_settlementFragment_to_promoCodeFragment)
                SettlementBiz.GoogleAnalytics.paymentScreen("Use Promo Code Button Clicked")
            }
            // The credit and gift card toggles are not passed in; loadSettlement reads their
            // current state back from the summary view.
            onCreditsToggle = {
                loadSettlement()
            }
            onGiftCardToggle = {
                loadSettlement()
            }
            // Turning SRV off clears the selected promo code and the SRV flag before reloading, so
            // the next settlement carries no SRV discount.
            onDoNotUseSrvClick = {
                requireView().findViewById<PinnedSrvView>(R.id.pinnedSrvView).hide()
                viewModel.selectedPromoCode = ""
                viewModel.useSrvPromoCode = false
                loadSettlement()
            }
        }

        // The mask is given the scroll view and bottom layout it covers while an order is being
        // submitted.
        requireView().findViewById<MaskView>(R.id.mMaskView).setDependencies(requireView().findViewById<NestedScrollView>(R.id.mScrollView), requireView().findViewById<LinearLayout>(R.id.mBottomLayout))

        with(requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton)) {
            // The time on the page is sent in whole seconds: 95,400 ms since mixpanelEnterTime
            // gives 95, because of Long division.
            val track = {
                SettlementBiz.GoogleAnalytics.paymentScreen("Pay Now Button Clicked", "Proceeded")
                if (viewModel.selectedPromoCode.isNotEmpty()) SettlementBiz.GoogleAnalytics.paymentScreen("Promo Code Used")
                PaymentPageTracker.trackPaymentPageClickToPay(viewModel.mixpanelSettlementInfo, (SystemClock.elapsedRealtime() - viewModel.mixpanelEnterTime) / 1000, viewModel.mixpanelSelectedPromoCode, viewModel.lastUseCredits, viewModel.useSrvPromoCode)
            }
            // Returns the inverse of validateOrderForm, so the result is true exactly when the
            // form fails validation.
            onInterceptProgress = {
                track()
                !validateOrderForm()
            }
            onProgressStart = { requireView().findViewById<MaskView>(R.id.mMaskView).show() }
            onProgressCancel = {
                requireView().findViewById<MaskView>(R.id.mMaskView).hide()
                KTracker.updateModuleExtra(this@with, "ClickType", "Cancel")
            }
            // Posted to the button's queue so the order request starts after the current progress
            // callback has returned.
            onProgressEnd = { post { generateOrder2() } }
            // The path for clicks without the progress animation, for example when isFreePay has
            // turned progressMode off. It validates and submits at once.
            onNormalClicked = {
                track()
                if (validateOrderForm()) {
                    requireView().findViewById<MaskView>(R.id.mMaskView).show()
                    generateOrder2()
                }
            }
            KTracker.trackModule(this@with, "PayBtn").trackClick()
        }
    }

    /**
     * Requires all of: the grayscale feature switch is open, a country code is known, insurance
     * info is loaded, upgraded equals 1, and the region contains the current country code. A null
     * region counts as not visible.
     */
    val isInsuranceVisible: Boolean
        get() {
            return if (!GrayscaleBiz.isGrayscaleFunctionOpen(GrayscaleConstants.CURRENT_FEATURES[1])) {
                false
            } else if (viewModel.countryCode.isEmpty()) {
                false
            } else {
                val insuranceInfo = viewModel.insuranceInfo
                if (insuranceInfo == null) {
                    false
                } else if (insuranceInfo.upgraded != 1) {
                    false
                } else insuranceInfo.region?.contains(viewModel.countryCode) ?: false
            }
        }

    override fun onBackPressed() {
        // While the pay button is in progress, back presses are ignored. Otherwise the user must
        // confirm before the activity is finished.
        if (!requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).inProgress) {
            DravoroMaterialDialog.Builder(baseActivity)
                    .title(R.string.pay_second_version_abandon_payment)
                    .content(R.string.pay_second_version_abandon_payment_info)
                    .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm),
                            DravoroMaterialDialog.OperationButtonListener { _, _ ->
                                activity?.finish()
                            })
                    .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                    .build()
                    .show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes only while the fragment is started, so verification events from hidden
        // screens never trigger an order.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unRegister(this)
    }

    /**
     * notice: regist evenbus
     *
     * @param event
     */
    @Subscribe
    fun onVerifySuccessEvent(event: PhoneNumberVerifyDialog.VerifySuccessEvent) {
        // Called after phone verification succeeds; it resubmits the order directly without
        // running validateOrderForm again.
        generateOrder2()
    }

    /////////////////// 请求回调 ////////////////////////
    private val loadCallback by lazy {
        // All error paths reset the summary view through toggleOnLoadFinish(false), and the
        // success path passes true.
        object : ObserverWithProgressView<SettlementResBean>(baseActivity.loadProgressView, baseActivity.networkErrorView, false) {

            override fun dealOtherError(resource: Resource<SettlementResBean>?): Boolean {
                LogUtil.d("SettlementFragment", "load: dealOtherError() called with: resource = [$resource]")
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).toggleOnLoadFinish(false)
                return if (resource != null) {
                    // Null code or message becomes an empty string. The generic handling in super
                    // runs only when promotionErrorHandler does not claim the error.
                    promotionErrorHandler.run(resource.errorCode ?: "", resource.errorMessage?: "")
                            || super.dealOtherError(resource)
                } else {
                    super.dealOtherError(resource)
                }
            }

            override fun dealSuccess(data: SettlementResBean) {
                super.dealSuccess(data)
                LogUtil.d("SettlementFragment", "load: dealSuccess() called")

                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).toggleOnLoadFinish(true)
                // The response is parsed into the view model before anything reads from it,
                // because the tracking and observers below use the parsed fields.
                viewModel.parseSettlement(data.result)

                // The scroll view starts out hidden, so this block runs only on the first
                // successful load. That makes page tracking and observeViewModel happen once, and
                // later reloads never register duplicate observers.
                if (requireView().findViewById<NestedScrollView>(R.id.mScrollView).visibility == View.GONE) {
                    requireView().findViewById<NestedScrollView>(R.id.mScrollView).visibility = View.VISIBLE
                    PaymentPageTracker.trackPaymentPage(viewModel.mixpanelSettlementInfo, isInsuranceVisible, viewModel.settlementType)
                    KTracker.triggerCustomEvent("PaymentLoad", "object_ids", viewModel.shoppingCartList.value?.map { "shoppingcartguidlist_${it.shoppingcart_guid}" }
                            ?: listOf<String>())
                    observeViewModel()
                }

                if (viewModel.showPinnedSrvTips) {
                    requireView().findViewById<PinnedSrvView>(R.id.pinnedSrvView).show()
                    // Reset after showing so the pinned SRV tip appears only once for each time
                    // the view model sets the flag.
                    viewModel.showPinnedSrvTips = false
                }
            }

            override fun dealFailed(resource: Resource<SettlementResBean>?): Boolean {
                LogUtil.d("SettlementFragment", "load: dealFailed() called with: resource = [$resource]")
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).toggleOnLoadFinish(false)
                return super.dealFailed(resource)
            }

            override fun dealNotLogin(resource: Resource<SettlementResBean>?): Boolean {
                LogUtil.d("SettlementFragment", "load: dealNotLogin() called with: resource = [${resource?.errorCode}]")
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).toggleOnLoadFinish(false)
                return super.dealNotLogin(resource)
            }
        }
    }

    private val generateOrderCallback by lazy {
        // Every failure path stops the button's loading state and hides the mask, so the user can
        // try again.
        object : AbstractObserver<GenerateOrderResBean>(baseActivity.networkErrorView) {
            override fun dealLoading() {
                super.dealLoading()
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).showLoading(true)
            }

            override fun dealNotLogin(data: Resource<GenerateOrderResBean>?): Boolean {
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).showLoading(false)
                requireView().findViewById<MaskView>(R.id.mMaskView).hide()
                return super.dealNotLogin(data)
            }

            override fun dealOtherError(data: Resource<GenerateOrderResBean>?): Boolean {
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).showLoading(false)
                requireView().findViewById<MaskView>(R.id.mMaskView).hide()
                return if (data != null) {
                    // Null code or message becomes an empty string. The generic handling in super
                    // runs only when promotionErrorHandler does not claim the error.
                    promotionErrorHandler.run(data.errorCode ?: "", data.errorMessage?: "") || super.dealOtherError(data)
                } else {
                    super.dealOtherError(data)
                }
            }

            override fun dealFailed(data: Resource<GenerateOrderResBean>?): Boolean {
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).showLoading(false)
                requireView().findViewById<MaskView>(R.id.mMaskView).hide()
                return super.dealFailed(data)
            }

            override fun dealSuccess(data: GenerateOrderResBean) {
                super.dealSuccess(data)
                LogUtil.d("SettlementFragment", "generateOrder: dealSuccess() called with: data = [$data]")
                PaymentPageTracker.trackPaymentPageProcessToPayConfirmed(viewModel.mixpanelSettlementInfo, viewModel.mixpanelOrderTimeLength, data.result.order_no, isInsuranceVisible, viewModel.mixpanelSelectedPromoCode, viewModel.lastUseCredits, viewModel.useSrvPromoCode)

                // A missing order number is cached under an empty string.
                val orderNo: String = data.result.order_no ?: ""
                val insuranceVisible = isInsuranceVisible
                OrderKvCache.getInstance(baseActivity).cacheOrderInsuranceState(orderNo, insuranceVisible, viewModel.insurances.isNotEmpty())
                // The count is the number of non-null insurance entries: a map with one filled and
                // one null entry reports 1, and an empty map reports 0.
                KTracker.triggerCustomEvent("Payment.PayBtn_GenerateOrder", "DravoroFlexAvailable", viewModel.mInsuranceMap.run { takeIf { it.isNotEmpty() }?.count { it.value != null }
                        ?: 0 }, "object_id", listOf("order_${data.result.order_no}"))

                // settlement type 0 comes from the shopping cart, whose item count drops by the ordered items
                if (viewModel.settlementType == 0) {
                    // With a null cart list, no change broadcast is sent.
                    viewModel.shoppingCartList.value?.size?.let { ShoppingCartFragment.noticeShopcChangeBrc(baseActivity, -it) }
                }
                // payment status 0, 1, 2 and 5 go on to the cashier, 4 shows the payment result
                val updateUI = Runnable {
                    when (data.result.payment_status) {
                        0, 1, 2, 5 -> data.result.order_no?.let { openCashier(it) }
                        4 -> data.result.order_no?.let { PaymentResultActivity.start(baseActivity, it); baseActivity.finish() }
                    }
                }
                // The success state is shown first, and navigation waits one second so the user
                // can see it.
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).showSuccess()
                Handler().postDelayed(updateUI, 1000)
            }
        }
    }

    //////////////////// Divid line for statements //////////////////

    private fun loadSettlement(switchCurrency: String? = null) {
        // switchCurrency defaults to null, which asks for the settlement without a currency
        // switch. Credits and gift card are read fresh from the summary view on every call.
        val useCredit = requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).isUseCredit()
        val useGiftCard = requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).isUseGiftCard()
        LogUtil.d("SettlementFragment", "load() called useCredit=[$useCredit], useGiftCard=[$useGiftCard]")
        viewModel.getSettlement(switchCurrency, useCredit, useGiftCard).observe(this, loadCallback)
    }

    /**
     * Display error dialog
     *
     * @param errorMsg
     */
    private fun showErrorDialog(errorMsg: String) {
        DravoroMaterialDialog.Builder(context).content(errorMsg).positiveButton(getString(R.string.make_sure), null).build().show()
    }

    /**
     * Show switch currency dialog.
     *
     * @param currency The currency need to be switched to.
     */
    private fun showSwitchCurrencyDialog(currency: String) {
        // Only the positive button resets discounts, credits and gift card, then loads the
        // settlement in the chosen currency. Cancel leaves everything as it is.
        DravoroMaterialDialog.Builder(context)
                .content(R.string.settlement_switch_currency_dialog_content)
                .positiveButton(getString(R.string.make_sure), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                    viewModel.clearInsurances()
                    viewModel.selectedPromoCode = ""
                    viewModel.clearLastDiscount()
                    requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).cancelCredits()
                    requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).cancelGiftCard()
                    loadSettlement(currency)
                }).negativeButton(getString(R.string.cancel), null).build().show()
    }

    /**
     * 检查用户是否填写了必填信息（附加信息、出行人信息、SRV、NSW 和条款等）
     */
    private fun validateOrderForm(): Boolean {
        // Focus moves to the pay button before the form is checked.
        requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).requestFocus()

        // 遍历检查，寻找第一个未满足条件的view，用于后续滚动
        var allRight = true
        // Only the other-info, traveller and SRV checks can set the scroll target, and the first
        // of them to fail keeps it through the ?: fallbacks. NSW and terms failures only clear
        // allRight and show a message.
        var unfilledView: View? = null
        if (!requireView().findViewById<ShoppingCartListView>(R.id.mShoppingCartView).checkIsOtherInfoFilled()) {
            allRight = false
            unfilledView = requireView().findViewById<ShoppingCartListView>(R.id.mShoppingCartView).unfilledView
        }
        val travellerInfoView = requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView)
        travellerInfoView.takeIf { !travellerInfoView.checkInfos() }?.let { allRight = false; unfilledView = unfilledView ?: it }
        // Fails when an SRV promo code is in use but the user has not confirmed it in the summary
        // view.
        requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).takeIf { viewModel.useSrvPromoCode && !it.isSrvConfirm() }?.let { allRight = false; unfilledView = unfilledView ?: it }
        // Fails when the NSW entrance is shown but no NSW coupon is used; it marks the error and
        // shows a centered toast.
        requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).takeIf { !viewModel.isUseNswCoupon && it.isShowNswEntrance() }?.let { allRight = false; it.showNswNotUseError(); ToastUtil.showCenterContentToast(baseActivity, getText(R.string._19807) as String, 1) }

        // Terms are checked only while the terms view is shown, and a failure shows a snackbar
        // instead of scrolling.
        if (requireView().findViewById<SpecialTermsView>(R.id.mSpecialTermsView).isShow) {
            if (!requireView().findViewById<SpecialTermsView>(R.id.mSpecialTermsView).isAgreedAllRequiredTerms) {
                allRight = false
                Snackbar.make(requireView().findViewById<NestedScrollView>(R.id.mScrollView), R.string.accept_terms, Snackbar.LENGTH_SHORT).show()
            }
        }

        //Scroll to the first non-completed item
        unfilledView?.let { view ->
            // add up the view's offsets until the NestedScrollView is reached
            var offSetY = 0
            var topView: View = view
            // Each ancestor's y is added up to the scroll view. A field at y 40 inside a block at
            // y 300 in the scroll content gives an offset of 340.
            while (topView !is NestedScrollView) {
                offSetY += topView.y.toInt()
                // Stops at the root if the scroll view is never reached, and scrolls to the sum
                // collected so far.
                val parent = topView.parent ?: break
                if (parent is View) topView = parent
            }
            // A fling is started first, then smoothScrollTo moves the view to the target offset.
            requireView().findViewById<NestedScrollView>(R.id.mScrollView).fling(offSetY)
            requireView().findViewById<NestedScrollView>(R.id.mScrollView).smoothScrollTo(0, offSetY)
        }

        if (!allRight) {
            SettlementBiz.GoogleAnalytics.paymentScreen("Pay Now Button Clicked", "Failed")
        }

        // updateModuleExtra returns the module, so the two extras are chained onto the same
        // button.
        requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).also {
            //CompletedInfo表明是否完成了订单所有信息，ClickType表明按钮的点击类型
            KTracker.updateModuleExtra(KTracker.updateModuleExtra(it, "CompletedInfo", if (allRight) "True" else "False"), "ClickType", "Confirm")
        }

        return allRight
    }

    private fun generateOrder2() {
        // The traveller info entered on screen is copied into the view model before the request is
        // built.
        viewModel.travellerInfo = SettlementConverter.toTravellerInfo(requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView).accountInfos)

        requireView().findViewById<SpecialTermsView>(R.id.mSpecialTermsView).postSpecialTerms()

        val useCredit = requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).isUseCredit()
        val useGiftCard = requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).isUseGiftCard()
        LogUtil.d("SettlementFragment", "generateOrder() called useCredit=[$useCredit], useGiftCard=[$useGiftCard]")
        // Credits and gift card are read again at submit time, so the order uses the toggles as
        // they are now.
        viewModel.generateOrder(useCredit, useGiftCard).observe(this, generateOrderCallback)
    }

    /**
     * Runs once, after the first successful load. The LiveData observers fire on every later
     * reload, while the direct view settings below (traveller binding, SRV prompt, NSW layout)
     * reflect only the first settlement.
     */
    private fun observeViewModel() {
        viewModel.run {
            // Any part of the view model can force a reload by posting true here.
            needUpdateSettlement.observe(this@SettlementFragment, Observer {
                LogUtil.d("SettlementFragment", "observe: needUpdateSettlement = $it")
                if (it) loadSettlement()
            })

            // 保险入口状态初始化
            requireView().findViewById<PayInsuranceView>(R.id.mInsuranceView).visibility = if (this@SettlementFragment.isInsuranceVisible) View.VISIBLE else View.GONE

            requireView().findViewById<AccountInfosView>(R.id.mTravellerInfoView).apply {
                setFirstFillInCallback(object : AccountInfosView.FirstFillInCallback {
                    override fun onFirstNameFirstFillIn() {
                        PaymentPageTracker.trackPaymentPageTravellersInfoTitleFillin()
                    }

                    override fun onEmailFirstFillIn() {
                        PaymentPageTracker.trackPaymentPageTravellersInfoEmailFillin()
                    }

                    override fun onPhoneNumberFirstFillIn() {
                        PaymentPageTracker.trackPaymentPageTravellersInfoMobileFillin()
                    }
                })

                // The traveller form is filled from the view model together with the mobile
                // verification status and the SMS switch.
                bindDataOnView(SettlementConverter.toAccountInfosBean(viewModel.travellerInfo, viewModel.mobileVerifyStatus, viewModel.smsOpen))
            }

            // 礼包卡切换控件
            giftCardInfoList.observe(this@SettlementFragment, Observer {
                if (it != null) {
                    LogUtil.d("SettlementFragment", "observe: giftcard update")
                    // Picking another currency here opens the confirmation dialog, which resets
                    // discounts before reloading in that currency.
                    requireView().findViewById<GiftCardSwitchView>(R.id.mCashCreditSwitchCurrencyView).bindData(it, currency) { showSwitchCurrencyDialog(it) }
                } else {
                    requireView().findViewById<GiftCardSwitchView>(R.id.mCashCreditSwitchCurrencyView).visibility = View.GONE
                }
            })

            // 购物车项
            shoppingCartList.observe(this@SettlementFragment, Observer {
                if (it != null) {
                    LogUtil.d("SettlementFragment", "observe: shopping cart update")
                    requireView().findViewById<ShoppingCartListView>(R.id.mShoppingCartView).showItems(it, currency, otherInfoMap)
                    // The insurance view is updated only for a non-empty cart.
                    if (it.isNotEmpty())
                        requireView().findViewById<PayInsuranceView>(R.id.mInsuranceView).updateInsurance(SettlementConverter.toOldShoppingCart(it), false, currency)
                } else {
                    requireView().findViewById<ShoppingCartListView>(R.id.mShoppingCartView).visibility = View.GONE
                }
            })

            // 价格统计
            priceInfo.observe(this@SettlementFragment, Observer {
                if (it != null) {
                    LogUtil.d("SettlementFragment", "observe: priceInfo update")
                    requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).bindData(it)
                    // The SRV discount line is drawn only while an SRV promo code is in use.
                    if (useSrvPromoCode) {
                        requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).showSrvDiscount(it)
                    }
                } else {
                    requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).visibility = View.GONE
                }
            })

            // credit amount
            creditAmount.observe(this@SettlementFragment, Observer {
                LogUtil.d("SettlementFragment", "observe: creditAmount update")
                requireView().findViewById<TextView>(R.id.mTvCredit).text = StringUtils.getCreditString(context, it)
            })

            // is Free pay
            isFreePay.observe(this@SettlementFragment, Observer {
                // A free order turns off the button's progress mode.
                requireView().findViewById<GenerateOrderButton>(R.id.mGenerateOrderButton).progressMode = !it
            })

            guidOfSavedOtherInfo.observe(this@SettlementFragment, Observer {
                requireView().findViewById<ShoppingCartListView>(R.id.mShoppingCartView).updateOtherInfoButton(it)
            })

            // The pair is code and message. The dialog needs a non-empty message, and tracking
            // fires only for codes 50024 and 50025.
            promoCodeErrorMessage.observe(this@SettlementFragment, Observer<kotlin.Pair<String, String>> { (code, msg) ->
                if (msg.isNotEmpty()) {
                    showErrorDialog(msg)
                }
                if (code == "50024" || code == "50025") {
                    PaymentPageTracker.trackPaymentPageCouponInfoPopout()
                }
            })

            paymentRestrictDesc.observe(this@SettlementFragment, Observer {
                // needShowPromoCodeRestrict is shared with srvSpecialDesc. Whichever shows a
                // dialog first clears it, so at most one restriction dialog appears until the flag
                // is set again.
                if (viewModel.needShowPromoCodeRestrict) {
                    if (it.isNotEmpty() && viewModel.selectedPromoCode.isNotEmpty()) {
                        showErrorDialog(it)
                        viewModel.needShowPromoCodeRestrict = false
                        PaymentPageTracker.trackPaymentPageCouponInfoPopout()
                    }
                }
            })

            // Read once when observers are set up, not refreshed on later reloads.
            requireView().findViewById<com.dravoro.ui.textview.TextView>(R.id.srvPrompt).visibility = if (viewModel.isShowSrvPrompt) View.VISIBLE else View.GONE
            if (viewModel.srvEnable) {
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).showSrvLayout(shoppingCartList.value)
            }

            requireView().findViewById<com.dravoro.ui.textview.TextView>(R.id.nswPrompt).let {
                it.visibility = if (TextUtils.isEmpty(nswTips)) View.GONE else View.VISIBLE
                it.text = nswTips
            }
            // NSW is shown only when nswInfo exists and show_entry is exactly true; null hides it.
            if (nswInfo?.show_entry == true) {
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).showNswLayout()
            } else {
                requireView().findViewById<SettlementSummaryView>(R.id.mSettlementSummaryView).hideNswLayout()
            }

            srvSpecialDesc.observe(this@SettlementFragment, Observer {
                // Needs both a non-empty description and a selected promo code. The flag is
                // cleared before the dialog opens.
                if (viewModel.needShowPromoCodeRestrict) {
                    if (!it.isNullOrEmpty() && viewModel.selectedPromoCode.isNotEmpty()) {
                        viewModel.needShowPromoCodeRestrict = false
                        // The positive button only closes the dialog, while the negative button
                        // opens the SRV bottom sheet.
                        DravoroMaterialDialog.Builder(context)
                                .content(it)
                                .positiveButton(getString(R.string.make_sure), null)
                                .negativeButton(getString(R.string.cancel), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                                    SrvBottomSheetDialogFragment().show(baseActivity.supportFragmentManager, "")
                                })
                                .build().show()
                    }
                }
            })

            // Each new top promotion is passed straight to the countdown view's show method.
            topPromotionInfo.observe(this@SettlementFragment, Observer<PromotionInfo>(requireView().findViewById<PromotionCountDownView>(R.id.promotionCountDownView)::show))
        }
    }

    /**
     * Opens the cashier for the order, sends the paying_action local broadcast, and finishes this
     * activity so the settlement screen is closed.
     */
    private fun openCashier(orderNo: String) {
        SettlementBiz.GoogleAnalytics.paymentScreen("Proceed to Pay", "program1")
        val mapParams = mutableMapOf<String, Any>("order_no" to orderNo)
        Cable.get().openInternal(RouterRequest.create(baseActivity, "dravoro-native://payment/cashier") { extraParams(mapParams) })
        val intent = Intent("paying_action")
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent)
        baseActivity.finish()
    }

}
