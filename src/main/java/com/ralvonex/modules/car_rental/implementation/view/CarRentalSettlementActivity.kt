/*
 * Runs the car rental checkout screen. It asks SettlementViewModel for a settlement quote, shows
 * the result in the layout's views, and turns the order button into an order request whose result
 * leads to the cashier or to a payment result page. Each quote goes through loadSettlement, whose
 * LiveData is watched by the shared settlementCallback. The first success that finds the scroll
 * view hidden reveals the page and calls observeViewModel, and from then on view model changes
 * drive the views, some of them asking for a fresh quote. Error codes from both requests go first
 * to one SettlementErrorHandler, whose listener can start phone verification, flag the phone or
 * reset discounts and reload. bottomLayout, creditTextView and generateOrderButton are picked in
 * initView from one of two layout variants, so every later use of them depends on initView having
 * run.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.customview.getCustomView
import com.cpiz.android.bubbleview.BubbleLinearLayout
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import com.google.android.material.snackbar.Snackbar
import com.dravoro.R
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_chat.bean.ChatInfo
import com.dravoro.cs_chat.service.ChatInfoCallBack
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.cs_flutter.getFlutterAdd2AppNavigator
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.bean.ScreenNameParams
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.grayscale.abtest.ExperimentKeys
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.ui.appbar.ToolBarMenu
import com.dravoro.widget.image.KImageView
import com.ralvonex.activity.PaymentResultActivity
import com.ralvonex.modules.car_rental.implementation.track.EventTracker
import com.ralvonex.modules.car_rental.implementation.viewmodel.SettlementViewModel
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.ralvonex.modules.settlement.external.PaymentPageTracker
import com.ralvonex.modules.settlement.external.SettlementErrorHandler
import com.ralvonex.modules.settlement.external.startPromoCodePage
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderResBean
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlementBean
import com.ralvonex.modules.chat.ChatPageStartParams
import com.ralvonex.modules.settlement.external.bean.AttentionInfo
import com.ralvonex.modules.settlement.external.bean.PromoCode
import com.ralvonex.modules.settlement.external.param.SettlementPromoCodePageStartParams
import com.ralvonex.modules.settlement.external.widget.GenerateOrderButton
import com.ralvonex.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import com.dravoro.cs_kepler.KeplerHelper.getEffectExperimentGroupName
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.StringUtils as LibStringUtils
import com.dravoro.cs_chat.ChatHelper
import com.dravoro.multilanguage.external.util.LanguageUtils.languageService
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.KTracker.setPageExtra
import com.dravoro.tracker.external.trackModule
import com.dravoro.tracker.external.KTracker.triggerCustomEvent
import java.util.HashMap

private const val TAG = "CarRentalSettlementActivity"

@KTrackerPage(name = "Payment")
internal class CarRentalSettlementActivity : BaseActivity() {

    @KTrackerPageObjectId(type = KTracker.ObjectType.CATEGORY_TREE)
    @Keep
    private val categorytreeId: String = "38"

    /**
     * 底部布局
     */
    private lateinit var bottomLayout: LinearLayout

    /**
     * 余额使用提示
     */
    private lateinit var creditTextView: TextView

    /**
     * 生成订单按钮
     */
    private lateinit var generateOrderButton: GenerateOrderButton

    /**
     * Chat entry icon, null until the chat info callback in initData receives non-null info, so
     * every use here goes through ?. or is reached only after it is built.
     */
    private var askDravoroIcon: KImageView? = null

    /**
     * Assigned only when the chat info enables the bubble, which is why onDestroy checks
     * isInitialized before dismissing it.
     */
    private lateinit var bubblePopupWindow: BubblePopupWindow

    /**
     * Delay before the bubble appears; a running timer is cancelled before a new one starts and
     * again in onDestroy, so a finishing timer cannot show the popup after the page is gone.
     */
    private var bubbleTimer: CountDownTimer? = null

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes along with its
     * LiveData.
     */
    internal val viewModel: SettlementViewModel by viewModels()

    /**
     * Label sent with the price-changed dialog's click events, set by loadSettlement: "Order
     * Pricing" for driverAge 0 and "Age Edit" for any other age.
     */
    private var alertActionForTrack = ""

    /**
     * True until the phone prefix observer gets its first non-empty value; while true,
     * observeViewModel shows the attention dialog, the prefix observer skips reloading, and
     * getSettlement receives the flag.
     */
    private var isInitialPrefix: Boolean = true

    /**
     * Created on first use and shared by both request callbacks; when run returns true the error
     * is treated as handled and the base handling is skipped.
     */
    private val errorHandler by lazy {
        SettlementErrorHandler(this, object : SettlementErrorHandler.SettlementErrorListener {
            override fun onPhoneNotVerified() {
                val prefix = viewModel.phonePrefix.value ?: ""
                val number = viewModel.phoneNumber.value ?: ""
                // Passes the phone as prefix-number, e.g. prefix 65 and number 91234567 become
                // "65-91234567"; an unset part is replaced by an empty string.
                oldAccountView.askVerifyCodeForPhoneCode(this@CarRentalSettlementActivity, this@CarRentalSettlementActivity, false, "$prefix-$number")
            }

            override fun onPhoneInvalid() {
                mCarRentalAccountView.setPhoneErrorNotice()
            }

            // Drops the promo code, last discount, credits and gift card before reloading, so the
            // new quote starts with no reductions applied.
            override fun onReSettlement() {
                viewModel.setSelectedPromoCode("")
                viewModel.clearLastDiscount()
                mCarSettlementSummaryView.cancelCredits()
                mCarSettlementSummaryView.cancelGiftCard()
                loadSettlement()
            }
        })
    }

    private val settlementCallback by lazy {
        // One lazily built observer reused for every settlement request; each failure handler
        // first tells the summary view the load ended unsuccessfully, then defers to the base
        // class.
        object : ObserverWithProgressView<CarRentalSettlementBean>(getLoadProgressView(), getNetworkErrorView(), false) {

            override fun dealNotLogin(resource: Resource<CarRentalSettlementBean>?): Boolean {
                LogUtil.d(TAG, "load: dealNotLogin() called with: resource = [${resource?.errorCode}]")
                mCarSettlementSummaryView.toggleOnLoadFinish(false)
                return super.dealNotLogin(resource)
            }

            override fun dealFailed(resource: Resource<CarRentalSettlementBean>?): Boolean {
                LogUtil.d(TAG, "load: dealFailed() called with: resource = [$resource]")
                mCarSettlementSummaryView.toggleOnLoadFinish(false)
                return super.dealFailed(resource)
            }

            override fun dealOtherError(resource: Resource<CarRentalSettlementBean>?): Boolean {
                LogUtil.d(TAG, "load: dealOtherError() called with: resource = [$resource]")
                mCarSettlementSummaryView.toggleOnLoadFinish(false)
                // A null resource carries no code to inspect, so it goes straight to the base
                // handling.
                if (resource == null) {
                    return super.dealOtherError(resource)
                }
                // The shared handler gets first pick; a missing code or message is passed as an
                // empty string.
                if (errorHandler.run(resource.errorCode.orEmpty(), resource.errorMessage.orEmpty())) {
                    return true
                }
                // Code 29112001 opens the no-options dialog, whose only button goes back to
                // search; the server message is shown, or the default text when it is null.
                if (resource.errorCode == "29112001") {
                    showNoOptionsDialog(resource.errorMessage)
                    return true
                }
                return super.dealOtherError(resource)
            }

            override fun dealSuccess(data: CarRentalSettlementBean) {
                super.dealSuccess(data)
                LogUtil.d(TAG, "load: dealSuccess() called")
                mCarSettlementSummaryView.toggleOnLoadFinish(true)
                // The view model parses the result before anything else, so the LiveData observed
                // below already hold the new values.
                viewModel.parseSettlement(data.result)
                // A hidden scroll view marks the first successful load. The page is revealed,
                // page-load analytics fire and observers are attached here only; nothing in this
                // class hides the view again, so later reloads skip this block.
                if (mScrollView.visibility == View.GONE) {
                    mScrollView.visibility = View.VISIBLE
                    bottomLayout.visibility = View.VISIBLE
                    EventTracker.trackPaymentPage(
                        viewModel.getMixpanelSettlementInfo(),
                        viewModel.carRentalInfo.value,
                        viewModel.mixpanelRefinedSearch
                    )
                    SettlementBiz.GoogleAnalytics.pushGaScreen(ScreenConstant.PAYMENT_SCREEN, ScreenNameParams().apply { setPayPlan("program1") })

                    // listOfNotNull wraps the label key list in another list, e.g. labels a and b
                    // give [[a, b]], and null labels give an empty list.
                    triggerCustomEvent(
                        "PaymentLoad",
                        "object_ids", listOf("shoppingcartguidlist_${viewModel.getCacheId()}"),
                        "Tags", listOfNotNull(viewModel.carRentalInfo.value?.extend_customized_labels?.map { it.label_key })
                    )
                    observeViewModel()
                }
            }
        }
    }

    /**
     * Each failure path stops the button's loading state and hides the mask shown when progress
     * started, leaving the form usable for another try.
     */
    private val orderCallback by lazy {
        object : AbstractObserver<CarRentalOrderResBean>(getNetworkErrorView()) {
            override fun dealLoading() {
                super.dealLoading()
                generateOrderButton.showLoading(true)
            }

            override fun dealNotLogin(resource: Resource<CarRentalOrderResBean>?): Boolean {
                generateOrderButton.showLoading(false)
                mMaskView.hide()
                return super.dealNotLogin(resource)
            }

            override fun dealFailed(resource: Resource<CarRentalOrderResBean>?): Boolean {
                generateOrderButton.showLoading(false)
                mMaskView.hide()
                return super.dealFailed(resource)
            }

            override fun dealOtherError(resource: Resource<CarRentalOrderResBean>?): Boolean {
                generateOrderButton.showLoading(false)
                mMaskView.hide()
                if (resource == null) {
                    return super.dealOtherError(resource)
                }
                if (errorHandler.run(resource.errorCode.orEmpty(), resource.errorMessage.orEmpty())) {
                    return true
                }
                return super.dealOtherError(resource)
            }

            /**
             * After tracking, the button shows its success state and routing waits one second
             * before running.
             */
            override fun dealSuccess(data: CarRentalOrderResBean) {
                super.dealSuccess(data)
                LogUtil.d(TAG, "generateOrder: dealSuccess() called with: data = [$data]")
                EventTracker.trackPaymentPageProcessToPayConfirmed(
                    viewModel.getMixpanelSettlementInfo(),
                    data.result.order_no,
                    viewModel.getMixpanelSelectedPromoCode(),
                    viewModel.getLastUseCredits(),
                )
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Proceed to Pay")
                generateOrderButton.showSuccess()
                Handler().postDelayed({
                    // Status 0, 1, 2 or 5 goes to the cashier, 4 opens the payment result page
                    // after popping the Flutter stack to its root, and any other status keeps the
                    // user here. A null order number skips routing in both branches.
                    when (data.result.payment_status) {
                        0, 1, 2, 5 -> {
                            data.result.order_no?.let { goToCashier(it) }
                        }
                        4 -> {
                            data.result.order_no?.let {
                                this@CarRentalSettlementActivity.getFlutterAdd2AppNavigator().popToRootNavigatorActivity()
                                PaymentResultActivity.start(this@CarRentalSettlementActivity, it)
                                finish()
                            }
                        }
                        else -> {
                        }
                    }
                }, 1000)
            }
        }
    }

    /**
     * Pops the Flutter stack back to the search result route, then sends
     * event_update_car_rental_driver_info with the parsed age and refinedSearch set to true.
     */
    fun backToSearch() {
        getFlutterAdd2AppNavigator().popUntilNamed("dravoro-flutter://car_rental/search_result")
        val age = parseDriverAge(viewModel.age.value.toString())
        val map = mapOf(
            "age" to age,
            "refinedSearch" to true
        )

        LogUtil.d(TAG, "'age: $age")
        FlutterEventBridge.getInstance().sendEvent("event_update_car_rental_driver_info", map)
    }

    /**
     * Maps the range label "30-65" to 30 and parses any other string as an integer, e.g. "25"
     * gives 25; a non-numeric string throws NumberFormatException.
     */
    fun parseDriverAge(driverAge: String) = if (driverAge == "30-65") 30 else driverAge.toInt()

    /**
     * Attaches the LiveData observers with this activity as lifecycle owner and binds the account
     * view; reached from the first successful settlement.
     */
    private fun observeViewModel() {
        // The attention dialog appears only while isInitialPrefix is still true and the view model
        // holds attention info.
        if (isInitialPrefix){
            viewModel.attentionInfo?.let {
                showAttentionDialog(it)
            }
        }
        mCarRentalAccountView.bind(this, viewModel)
        viewModel.giftCardInfoList.observe(this, Observer {
            mCashCreditSwitchCurrencyView.bindData(it, viewModel.currency) { currency -> showSwitchCurrencyDialog(currency) }
        })
        // Empty prefixes are ignored. Each value rebuilds the mobile as prefix-number; the first
        // value only clears isInitialPrefix, and each later change reloads the settlement.
        viewModel.phonePrefix.observe(this, Observer {
            if (it.isEmpty()) {
                return@Observer
            }
            LogUtil.d(TAG, "prefix:$it")
            viewModel.setMobile("$it-${viewModel.phoneNumber.value}")
            if (!isInitialPrefix) {
                loadSettlement()
            }
            isInitialPrefix = false
        })

        // Every age change requests a new quote with the parsed age, which also sets
        // alertActionForTrack to "Age Edit" unless the age parses to 0.
        viewModel.age.observe(this, Observer {
            loadSettlement(driverAge = parseDriverAge(it.toString()))
        })

        viewModel.carRentalInfo.observe(this, Observer {
            LogUtil.d(TAG, "observe: carRental update")
            mCarRentalCarInfoView.bindData(it)
            mCarRentalPriceView.bindData(it)
            // The confirmation icon and texts change only when payment info is present; otherwise
            // the previous values stay.
            it.order_payment_info?.let { paymentInfo ->
                if (paymentInfo.instant_confirm) {
                    mConfirmIcon.setImageResource(R.drawable.icon_operational_instant_xs_color_primary_500)
                } else {
                    mConfirmIcon.setImageResource(R.drawable.icon_operational_24_hours_xs_color_gray_400)
                }
                mConfirmDesc.text = paymentInfo.confirm_desc
                mCancellationPolicy.text = paymentInfo.cancellation_policy_name
            }
        })

        // A null price info hides the summary view instead of binding it.
        viewModel.priceInfo.observe(this, Observer {
            if (it != null) {
                LogUtil.d(TAG, "observe: priceInfo update")
                mCarSettlementSummaryView.bindData(it, viewModel.currentAmount.value, viewModel.isHasOnline.value,viewModel.onlineOriginalAmt.value,viewModel.isOnlyOffline.value)
            } else {
                mCarSettlementSummaryView.visibility = View.GONE
            }
        })

        viewModel.creditAmount.observe(this, Observer {
            LogUtil.d(TAG, "observe: creditAmount update")
            creditTextView.text = StringUtils.getCreditString(getContext(), it)
        })

        viewModel.isFreePay.observe(this, Observer {
            generateOrderButton.progressMode = !it
        })

        // The pair is code and message: a non-empty message opens a dialog, and codes 50024 and
        // 50025 also record a coupon popout event even when the message is empty.
        viewModel.promoCodeErrorMessage.observe(this, Observer {
            val (errorCode, errorMessage) = it
            if (errorMessage.isNotEmpty()) {
                showMessageDialog(errorMessage)
            }
            when (errorCode) {
                "50024", "50025" -> {
                    PaymentPageTracker.trackPaymentPageCouponInfoPopout()
                }
            }
        })

        // The restriction text is shown only while the view model reports it is needed, the text
        // is non-empty and a promo code is selected; the flag is then cleared so the same text is
        // not shown again until it is set back.
        viewModel.paymentRestrictDesc.observe(this, Observer {
            if (viewModel.getNeedShowPromoCodeRestrict()) {
                if (it.isNotEmpty() && viewModel.getSelectedPromoCode().isNotEmpty()) {
                    showMessageDialog(it)
                    viewModel.setNeedShowPromoCodeRestrict(false)
                    PaymentPageTracker.trackPaymentPageCouponInfoPopout()
                }
            }
        })

        // The pair carries the new CarRental and the list of previous price strings read by
        // showPriceChangedDialog.
        viewModel.isPriceChanged.observe(this, Observer {
            showPriceChangedDialog(it.first, it.second)
        })

        // A pay-at-pickup-only order hides the currency switch and reduces the summary to its
        // total; a later false value only changes the title.
        viewModel.isOnlyOffline.observe(this, Observer {
            mCarSettlementSummaryView.setTitle(if (it) getString(R.string.car_rental_checkout_pay_at_pick_up) else getString(R.string.car_rental_checkout_pay_at_online))
            LogUtil.d("test isOnlyOffline:", it.toString())
            if (it) {
                mCashCreditSwitchCurrencyView.visibility = View.GONE
                mCarSettlementSummaryView.onlyShowTotal()
            }
        })
    }

    /**
     * Requires the account fields to be filled and, when the special terms section is shown, every
     * required term to be agreed. Returns false if either fails, scrolling to the account view for
     * the first case and showing a snackbar for the second.
     */
    internal fun validateSettlementForm(): Boolean {
        generateOrderButton.requestFocus()
        // Scrolls the page so that the given view comes into sight
        fun scrollToView(child: View?) {
            var view = child ?: return
            var height = 0
            // Adds each ancestor's y offset until the NestedScrollView is reached, giving the
            // child's top in scroll content coordinates; e.g. a view at y 40 inside a card at y
            // 600 yields 640.
            while (view !is NestedScrollView) {
                height += view.y.toInt()
                // A missing parent ends the walk with the sum so far.
                val parent = view.parent ?: break
                if (parent is View) {
                    view = parent
                }
            }
            mScrollView.fling(height)
            mScrollView.smoothScrollTo(0, height)
        }
        var isValid = true
        var firstInvalidView: View? = null

        if (!mCarRentalAccountView.checkAllFilled()) {
            firstInvalidView = mCarRentalAccountView
            isValid = false
        }

        if (mSpecialTermsView.isShow && !mSpecialTermsView.isAgreedAllRequiredTerms) {
            Snackbar
                .make(mScrollView, com.dravoro.R.string.accept_terms, Snackbar.LENGTH_SHORT)
                .show()

            isValid = false
        }

        // A null firstInvalidView returns at once, so a failure in the terms alone does not
        // scroll.
        scrollToView(firstInvalidView)


        if (!isValid) {
            SettlementBiz.GoogleAnalytics.paymentScreen("Pay Now Button Clicked", "Failed")
        }

        return isValid
    }

    /**
     * Posts the special terms state before starting the order request; each call returns new
     * LiveData observed by the shared orderCallback.
     */
    internal fun submitOrder() {
        mSpecialTermsView.postSpecialTerms()
        viewModel.generateOrder()
            .observe(this, orderCallback)
    }

    /**
     * Records the page object id, reads cacheId and refinedSearch from the start params, loads the
     * first quote and asks for this page's chat info; the chat callback builds the toolbar icon
     * only for non-null info.
     */
    override fun initData() {
        setPageExtra(this, "object_id", "category_15")

        val chatCallback = object : ChatInfoCallBack {
            override fun onResult(chatInfo: ChatInfo?) {
                if (chatInfo != null) {
                    askDravoroIcon = KImageView(context)
                    askDravoroIcon!!.load(chatInfo.icon)
                    // The icon is 24dp square and sits in a RelativeLayout with 8dp horizontal
                    // padding, which becomes the custom view of the single toolbar menu entry.
                    askDravoroIcon!!.layoutParams = RelativeLayout.LayoutParams(
                            CommonUtil.dip2px(context, 24f),
                            CommonUtil.dip2px(context, 24f)
                    )
                    val kRelativeLayout = RelativeLayout(context)
                    kRelativeLayout.setPadding(CommonUtil.dip2px(context, 8f), 0, CommonUtil.dip2px(context, 8f), 0)
                    kRelativeLayout.addView(askDravoroIcon)
                    askDravoroIcon!!.setOnClickListener {
                        openChatPage(chatInfo)
                        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "AskDravoro_AskDravoro_Click")
                        EventTracker.trackAskDravoroAskDravoroClick()
                    }

                    val title = ChatHelper.getBubbleText(chatInfo.bubble_text)
                    val widgets = listOf(ToolBarMenu(title, null, null, kRelativeLayout))

                    // The bubble and its timer exist only when the chat info enables them.
                    if (chatInfo.bubble_switch) {
                        bubblePopupWindow = createBubblePopup(chatInfo)
                        startBubbleCountdown(chatInfo)
                    }

                    mDravoroTitleView.initKuiToolBarMenu(widgets)
                }
            }
        }

        val startParams = getPageStartParams(intent)
        val cacheId = stringValueOfKey(startParams, "cacheId", "")!!
        viewModel.setCacheId(cacheId)
        viewModel.setMixpanelRefinedSearch(boolValueOfKey(startParams, "refinedSearch", false))
        loadSettlement()

        ChatHelper.getChatInfoByPageName("Payment", "categorytree_38", chatCallback)
    }

    /**
     * Duration is bubble_trigger_duration seconds in milliseconds, e.g. 5 gives 5000 ms; ticks do
     * nothing, and on finish the bubble opens with its arrow pointing up at the icon, offset 8dp.
     */
    private fun startBubbleCountdown(chatInfo: ChatInfo) {
        bubbleTimer?.cancel()
        bubbleTimer = object : CountDownTimer((chatInfo.bubble_trigger_duration * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                bubblePopupWindow.showArrowTo(askDravoroIcon, BubbleStyle.ArrowDirection.Up, CommonUtil.dip2px(context, 8f))
            }
        }.start()
    }

    /**
     * Builds the context map for the chat page: fixed category and page names, plus car, price and
     * trip details when car rental info is loaded; parts with no data are left out of the map.
     */
    private fun openChatPage(chatInfo: ChatInfo) {
        val map: HashMap<String, Any?> = hashMapOf()
        map.put("Category Name", "Car Rental - API")
        map.put("Page", "Payment")
        viewModel.carRentalInfo.value?.apply {
            map.put("Car", "${activity_name} - ${package_name}")
            order_payment_info?.let {
                map.put("Price", it.order_total_amt)
            }
            traveling_info?.let {
                val trips = mapOf(
                    "Pick-up location" to it.pickup_shop_name,
                    "Pick-up date & time" to it.pickup_date_time,
                    "Drop-off location" to it.return_shop_name,
                    "Drop-off date & time" to it.return_date_time,
                )
                map.putAll(trips)
            }
        }
        KRouter.get().startPage(StartPageConfig.with(context, "chat_page")
                .startParam(ChatPageStartParams(chatInfo.action_link, map as HashMap<String, Any>, "Payment"))
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build())
    }

    /**
     * Inflates the bubble layout and shows the bubble text for the current language symbol, with
     * taps on the text opening chat; touches inside or outside the popup do not cancel it.
     */
    private fun createBubblePopup(chatInfo: ChatInfo): BubblePopupWindow {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_window_chat_bubble_tips, null)
        val popupBubble = view.findViewById<View>(R.id.popup_bubble) as BubbleLinearLayout
        // The close listener reads the field, which initData assigns from this method's return
        // value before the view is ever shown.
        view.findViewById<View>(R.id.popup_close).setOnClickListener {
            bubblePopupWindow.dismiss()
        }

        val popupText = view.findViewById<KTextView>(R.id.popup_text)
        val key = languageService().getCurrentLanguageSymbol()
        popupText.text = chatInfo.bubble_text[key]
        popupText.setOnClickListener {
            GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "AskBubble_Click")
            openChatPage(chatInfo)
        }

        val bubblePopupWindow = BubblePopupWindow(view, popupBubble)
        bubblePopupWindow.setCancelOnTouch(false)
        bubblePopupWindow.setCancelOnTouchOutside(false)
        bubblePopupWindow.setCancelOnLater(0)
        return bubblePopupWindow
    }

    /**
     * Pops the Flutter stack to its root, opens the native cashier route with the order number,
     * broadcasts paying_action locally and finishes this page.
     */
    private fun goToCashier(orderNo: String) {
        SettlementBiz.GoogleAnalytics.paymentScreen("Proceed to Pay", "program1")
        getFlutterAdd2AppNavigator().popToRootNavigatorActivity()
        Cable.get().openInternal(RouterRequest.create(this@CarRentalSettlementActivity, "dravoro-native://payment/cashier") {
            extraParams(mapOf("order_no" to orderNo))
        })
        LocalBroadcastManager.getInstance(this@CarRentalSettlementActivity).sendBroadcast(Intent("paying_action"))
        finish()
    }

    /**
     * Each reload reads the current credit and gift card toggles from the summary view; null
     * currency and age 0 mean a plain reload, and the returned LiveData is watched by the shared
     * settlementCallback.
     */
    internal fun loadSettlement(switchCurrency: String? = null, driverAge: Int = 0) {
        alertActionForTrack = if (driverAge == 0) "Order Pricing" else "Age Edit"
        viewModel.getSettlement(mCarSettlementSummaryView.isUseCredit(), mCarSettlementSummaryView.isUseGiftCard(), switchCurrency, driverAge, isInitialPrefix)
            .observe(this, settlementCallback)
    }

    /**
     * Lists the attention entries in a vertical RecyclerView inside the dialog; the confirm button
     * only closes it.
     */
    private fun showAttentionDialog(attentionInfo: AttentionInfo) {
        val dialog = DravoroMaterialDialog.Builder(context)
            .title(attentionInfo.title)
            .customView(R.layout.dialog_car_rental_change_time, false)
            .positiveButton(getString(com.dravoro.R.string.make_sure), null)
            .build()
        val recyclerView = dialog.getCustomView().findViewById<RecyclerView>(R.id.content_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter =  AttentionAdapter(recyclerView.context, attentionInfo.data)
        dialog.show()
    }

    /**
     * Not cancelable by back or outside touch, so the only way out is the button that returns to
     * search.
     */
    private fun showNoOptionsDialog(content: String?) {
        val dialog = DravoroMaterialDialog.Builder(this)
            .content(content ?: getString(R.string.car_rental_checkout_nooptionsdialog_content))
            .positiveButton(getString(R.string.car_rental_checkout_nooptionsdialog_backto_search), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "CarRentalPayInfo_BackToSearch_Button_Click", "AlertType:No Availibility")
                EventTracker.trackCarRentalPayInfoBackToSearchButtonClick("No Availibility")
                backToSearch()
            })
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        dialog.show()
    }

    /**
     * lastPrice is read by index: 0 is the previous total, 1 the previous online amount, 2 the
     * previous pay-at-pickup amount, so it needs at least three entries. Totals are always shown;
     * the online and pickup rows appear only when old and new differ, e.g. old online "100"
     * against new "100" keeps that row hidden.
     */
    private fun showPriceChangedDialog(carRental: CarRental, lastPrice:List<String>) {
        val dialog = DravoroMaterialDialog.Builder(this)
            .title(R.string.airport_transfer_price_change)
            .customView(R.layout.dialog_car_rental_change_price, false)
            .positiveButton(getString(R.string.car_rental_checkout_pricechangedialog_keepbooking), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "CarRentalPayInfo_ChangedKeepBooking_Click", "AlertType:Price Changed,AlertAction:$alertActionForTrack")
                EventTracker.trackCarRentalPayInfoKeepBookingButtonClick("Price Changed", alertActionForTrack)
            })
            .negativeButton(getString(R.string.car_rental_checkout_nooptionsdialog_backto_search), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "CarRentalPayInfo_BackToSearch_Button_Click", "AlertType:Price Changed,AlertAction:$alertActionForTrack")
                EventTracker.trackCarRentalPayInfoBackToSearchButtonClick("Price Changed", alertActionForTrack)
                backToSearch()
            })
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        // The placeholder "0" in the days text is filled with the rental days.
        dialog.findViewById<TextView>(R.id.price_desc).text = LibStringUtils.getStringByPlaceHolder(this, R.string.car_rental_checkout_pricechangedialog_payment_days, "0", carRental.traveling_info.rental_days)
        dialog.findViewById<TextView>(R.id.origin_price).text = lastPrice[0]
        dialog.findViewById<TextView>(R.id.new_price).text = carRental.order_payment_info.order_total_amt?:""
        if (lastPrice[1] != carRental.order_payment_info.online_original_amt) {
            dialog.findViewById<View>(R.id.ln_price_online).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.origin_price_online).text = lastPrice[1]
            dialog.findViewById<TextView>(R.id.new_price_online).text = carRental.order_payment_info.online_original_amt
        }
        if(lastPrice[2] != carRental.order_payment_info.offline_amt){
            dialog.findViewById<View>(R.id.ln_price_pick).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.origin_price_pick).text = lastPrice[2]
            dialog.findViewById<TextView>(R.id.new_price_pick).text = carRental.order_payment_info.offline_amt
        }
        dialog.show()
    }

    private fun showMessageDialog(content: String) {
        DravoroMaterialDialog.Builder(getContext())
                .content(content)
                .positiveButton(getString(com.dravoro.R.string.make_sure), null)
                .build()
                .show()
    }

    /**
     * Confirming resets promo code, last discount, credits and gift card exactly as onReSettlement
     * does, then reloads in the chosen currency; cancel leaves everything as it was.
     */
    internal fun showSwitchCurrencyDialog(switchCurrency: String) {
        DravoroMaterialDialog.Builder(getContext())
                .content(R.string.settlement_switch_currency_dialog_content)
                .positiveButton(getString(com.dravoro.R.string.make_sure), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                    viewModel.setSelectedPromoCode("")
                    viewModel.clearLastDiscount()
                    mCarSettlementSummaryView.cancelCredits()
                    mCarSettlementSummaryView.cancelGiftCard()
                    loadSettlement(switchCurrency = switchCurrency)
                })
                .negativeButton(getString(com.dravoro.R.string.cancel), null)
                .build()
                .show()
    }

    override fun bindEvent() {
        // If the chat icon has not been created yet, the ?. skips its click tracking.
        askDravoroIcon?.trackModule("AskDravoroBtn")?.trackClick()

        mDravoroTitleView.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Codes 10021001 and 29112001 show the message with the code appended and a button that pops
     * the Flutter stack to the search results; every other code uses the base handling.
     */
    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        when (errorCode) {
            "10021001",
            "29112001" -> {
                DravoroMaterialDialog.Builder(this)
                    .content("$errorMessage  ${resources.getString(R.string.common_error_code, errorCode)}")
                    .negativeButton(getString(com.dravoro.R.string.car_rental_checkout_nooptionsdialog_backto_search), DravoroMaterialDialog.OperationButtonListener { _, _ ->
                        this@CarRentalSettlementActivity.getFlutterAdd2AppNavigator().popUntilNamed("dravoro-flutter://car_rental/search_result")
                    })
                    .build()
                    .show()
            }
            else -> super.dealError(errorCode, errorMessage, defaultErrorMessage)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_car_rental_settlement)
        // The experiment group decides which bottom layout, credit text and order button this page
        // uses; the other set is left untouched.
        if (getEffectExperimentGroupName(ExperimentKeys.EXPERIMENT_1053023_CARRENTAL_CHECKOUTPAGE_AB_ANDROID) == "CarRental-CheckoutPage-AB-TestOne") {
            bottomLayout = mBottomLayout2
            creditTextView = mTvCredit2
            generateOrderButton = mGenerateOrderButton2
        } else {
            bottomLayout = mBottomLayout1
            creditTextView = mTvCredit1
            generateOrderButton = mGenerateOrderButton1
        }
        mCarSettlementSummaryView.run {
            setTitleBackground(Color.parseColor("#f5f5f5"))
            // The promo page is started with request code 100, the code onActivityResult matches;
            // credit and gift card toggles each request a fresh quote.
            onPromoClicked = {
                startPromoCodePage(this@CarRentalSettlementActivity, 100, SettlementPromoCodePageStartParams(viewModel.getSelectedPromoCode(), viewModel.getTotalAmount(), viewModel.getCurrency(), viewModel.getMobile(), viewModel.getCacheId(),"car_rental"))
                SettlementBiz.GoogleAnalytics.paymentScreen("Use Promo Code Button Clicked")
            }
            onCreditsToggle = { loadSettlement() }
            onGiftCardToggle = { loadSettlement() }
        }
        // Must follow the variant choice, since the mask depends on the chosen bottom layout.
        mMaskView.setDependencies(mScrollView, bottomLayout)
        // onInterceptProgress returns true when the form is invalid; otherwise the mask shows at
        // progress start, hides on cancel and submitOrder runs at the end. onNormalClicked applies
        // the same form check before submitting.
        generateOrderButton.apply {
            val checkForm = { validateSettlementForm() }
            onInterceptProgress = { !checkForm() }
            onProgressStart = { mMaskView.show() }
            onProgressCancel = { mMaskView.hide() }
            onProgressEnd = { submitOrder() }
            onNormalClicked = {
                if (checkForm()) {
                    submitOrder()
                }
            }
            trackModule("PayBtn")
                .trackExposure()
                .trackClick()
        }
    }

    /**
     * Only request 100 with RESULT_OK is handled; a null promo extra clears the selected code to
     * an empty string, and the quote reloads either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtil.d(TAG, "onActivityResult -> requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        when {
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                val selectPromoCode = data?.getParcelableExtra<PromoCode>("promo_code")
                LogUtil.d(TAG, "onActivityResult -> selectPromoCode = [$selectPromoCode]")
                viewModel.setMixpanelSelectedPromoCode(selectPromoCode)
                viewModel.setSelectedPromoCode(selectPromoCode?.code?:"")
                loadSettlement()
            }
        }
    }

    /**
     * Back does nothing while the order button is in progress; otherwise a confirmation dialog
     * pops through the Flutter navigator with entrance_path "Payment Page". super.onBackPressed is
     * never called.
     */
    override fun onBackPressed() {
        fun showAbandonPaymentDialog(){
            DravoroMaterialDialog.Builder(this)
                .title(R.string.pay_second_version_abandon_payment)
                .content(R.string.pay_second_version_abandon_payment_info)
                .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm),DravoroMaterialDialog.OperationButtonListener { _, _ ->
                    getFlutterAdd2AppNavigator().pop(this, mapOf("entrance_path" to "Payment Page"))
                })
                .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                .build()
                .show()
        }

        if (!generateOrderButton.inProgress) {
            showAbandonPaymentDialog()
        }
    }

    /**
     * Cancels the timer and dismisses the popup before the activity is torn down, so neither
     * outlives its window.
     */
    override fun onDestroy() {
        bubbleTimer?.cancel()
        if (::bubblePopupWindow.isInitialized) {
            bubblePopupWindow.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Registered only between onStart and onStop, so events posted while the page is stopped are
     * not delivered here.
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
     * Resubmits the order when a phone verification success event arrives while the activity is
     * started.
     */
    @Subscribe
    fun onVerifySuccessEvent(event: PhoneNumberVerifyDialog.VerifySuccessEvent) {
        submitOrder()
    }

}
