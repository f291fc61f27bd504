/*
 * Hosts the add-credit-card flow as a routed page. initData copies the router start parameters
 * into CasherViewModel, tags the cashier cache with an origin business chosen by entry_type, loads
 * cashier config and adds either the Lianlian or the generic card-entry fragment. The snapshot
 * saved when the origin business is applied is restored in onDestroy. When entry_type is "bee" the
 * page is shown as a bottom sheet with keyboard-aware padding. A back press that no fragment
 * consumes, including one triggered when the fragment back stack empties, pops to Flutter with
 * either the entered card or a plain "back" status, then finishes.
 */
package com.dravoro.cashier_implementation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.dravoro.base.business.ui.AbsBottomSheetActivity
import com.dravoro.base.business.ui.util.BottomSheetStyleMixin
import com.dravoro.base.business.ui.util.ContentSize
import com.dravoro.base_platform.security.DravoRoSignatureToolUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.cardNumberBefore6
import com.dravoro.cashier_implementation.common.biz.cardNumberBefore8
import com.dravoro.cashier_implementation.common.biz.cardNumberLast4
import com.dravoro.cashier_implementation.common.biz.isLianlian
import com.dravoro.cashier_implementation.common.constant.TagOriginBusiness
import com.dravoro.cashier_implementation.common.utils.Base58
import com.dravoro.cashier_implementation.common.utils.getSupportedCards
import com.dravoro.cashier_implementation.databinding.ActivityCreditCardAddBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.pay.gateway.LianlianPay
import com.dravoro.cashier_implementation.ui.fragment.AddCreditCardFragment
import com.dravoro.cashier_implementation.ui.fragment.CreditCardAddLianlianFragment
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey

@KPageRouter(pageUrl = ["dravoro-native://payment/add_credit_card"])
open class AddCreditCardActivity : AbsBottomSheetActivity() {
    private var _binding: ActivityCreditCardAddBinding? = null
    /**
     * Throws if read before initView inflates the layout; nothing in this class sets _binding back
     * to null.
     */
    private val binding: ActivityCreditCardAddBinding get() = _binding!!
    private val mPageFailedLayout get() = binding.mPageFailedLayout

    /**
     * Set only when the "supported_cards" parameter parses; otherwise it stays null, and that null
     * is what isLianlian and the token encryption receive.
     */
    private var mSupportedCards: CheckoutResultBean.SupportedCardsBean? = null
    private val vm: CasherViewModel by viewModels()

    /**
     * Darkening is wanted only for the full-screen layout; the setter ignores assignments, so the
     * value always follows floatStyle.
     */
    override var needChangeStatusBarBlack: Boolean
        get() = !floatStyle
        set(needChange) {}

    companion object {
        private const val TAG = "AddCreditCardActivity"
        private const val ENTRY_TYPE_BEE = "bee"
        private const val ENTRY_TYPE_PAYMENT_COMPONENT = "payment_component"
    }

    /**
     * Non-null only when applyOriginBusiness returned a snapshot in initData; onDestroy hands it
     * back to the cache.
     */
    private var originBusinessSnapshot: CashierDataCache.OriginBusinessSnapshot? = null

    /**
     * Lazy, so the intent is read on first use, which may already be onPreCreate; true only when
     * entry_type is exactly "bee".
     */
    private val floatStyle by lazy {
        stringValueOfKey(getPageStartParams(intent), "entry_type", null) == ENTRY_TYPE_BEE
    }

    private fun bindFloatStyle() {
        BottomSheetStyleMixin.bindBottomSheetStyle(
            this,
            contentSize = ContentSize.Fixed(0.85f),
        )
        // Pads the content bottom by the larger of the system bar and keyboard insets so inputs
        // stay above the keyboard. For example, a 48px bar and an 800px keyboard give 800px of
        // padding. The insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bottomInset = maxOf(systemBars.bottom, imeBottom)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset,
            )
            insets
        }
    }

    override fun onPreCreate() {
        // The base bottom-sheet enter hook runs only in float style; the full-screen page skips
        // it.
        if (!floatStyle) {
            return
        }
        super.onPreCreate()
    }

    override fun onPostFinish() {
        // Same rule as onPreCreate, applied to the exit hook.
        if (!floatStyle) {
            return
        }
        super.onPostFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(mBackStackListener)
        // Puts back the origin business the cache held before this page applied its own tag.
        originBusinessSnapshot?.let { snapshot ->
            CashierDataCache.restoreOriginBusiness(this, snapshot)
        }
    }

    private fun cardConfig() {
        // A missing version falls back to 0 and a missing custom API to an empty string.
        val startParams = getPageStartParams(intent)
        val configVersion = intValueOfKey(startParams, "config_version_code", 0)
        val customApi = stringValueOfKey(startParams, "custom_config_api", "")
        CashierConfigBiz.loadConfig(this, vm, configVersion, customApi)
    }

    override fun initData() {
        super.initData()
        val startParams = getPageStartParams(intent)
        // HashMap's copy constructor gives the view model its own map, separate from the start
        // parameters.
        vm.startParamsAddCard = HashMap(startParams)
        // Falls back to this page's own route URL when no origin URL is passed.
        vm.pageUrl = stringValueOfKey(startParams, "origin_business_url", "dravoro-native://payment/add_credit_card")
        // "bee" maps to BEE_PAYMENT and "payment_component" to HOTEL_PAYMENT. Any other or missing
        // entry_type leaves the cache untouched and records no snapshot.
        when {
            stringValueOfKey(startParams, "entry_type", null) == ENTRY_TYPE_BEE ->
                CashierDataCache.applyOriginBusiness(this, TagOriginBusiness.BEE_PAYMENT.type)?.let {
                    originBusinessSnapshot = it
                }
            stringValueOfKey(startParams, "entry_type", null) == ENTRY_TYPE_PAYMENT_COMPONENT ->
                CashierDataCache.applyOriginBusiness(this, TagOriginBusiness.HOTEL_PAYMENT.type)?.let {
                    originBusinessSnapshot = it
                }
            else -> Unit
        }
        cardConfig()

        val supportedCardsStr = stringValueOfKey(startParams, "supported_cards", null)
        val supportedCards = getSupportedCards(supportedCardsStr)
        // When getSupportedCards yields null, both mSupportedCards and the shared
        // CashierConfigBiz.supportedCards keep their current values.
        if (supportedCards != null) {
            mSupportedCards = supportedCards
            CashierConfigBiz.supportedCards = supportedCards
        }
        // The Lianlian fragment gets the common parameters but none of the cardholder-name
        // settings. The return keeps the generic fragment from also being added.
        if (mSupportedCards.isLianlian()) {
            CreditCardAddLianlianFragment.start(
                supportFragmentManager,
                R.id.mFrameRootLayout,
                "dravoro-native://payment/add_credit_card",
                stringValueOfKey(startParams, "supported_cards", null),
                stringValueOfKey(startParams, "safety_tips", null),
                stringValueOfKey(startParams, "deduction_tips", null),
                boolValueOfKey(startParams, "show_saving_card", true),
                stringValueOfKey(startParams, "creditcard_top", null),
            )
            return
        }
        // Cardholder-name defaults are: not required, length 2 to 30, and an empty rule string.
        AddCreditCardFragment.start(
            supportFragmentManager,
            R.id.mFrameRootLayout,
            "dravoro-native://payment/add_credit_card",
            stringValueOfKey(startParams, "supported_cards", null),
            stringValueOfKey(startParams, "safety_tips", null),
            stringValueOfKey(startParams, "deduction_tips", null),
            boolValueOfKey(startParams, "show_saving_card", true),
            stringValueOfKey(startParams, "creditcard_top", null),
            boolValueOfKey(startParams, "need_cardholder_name", false),
            intValueOfKey(startParams, "cardholder_name_max_length", 30),
            intValueOfKey(startParams, "cardholder_name_min_length", 2),
            stringValueOfKey(startParams, "cardholder_name_rule", ""),
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This assignment is what makes binding, mPageFailedLayout and the back-stack listener's
        // binding.root usable.
        _binding = ActivityCreditCardAddBinding.inflate(layoutInflater)
        setContentView(_binding?.root)
        if (floatStyle) {
            bindFloatStyle()
        }
        // Every back event routed through the dispatcher lands in handleBackPressed, including the
        // one posted by mBackStackListener.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }
    }

    private fun handleBackPressed() {
        // Fragments get the first chance to consume back. The finishing and destroyed checks stop
        // a second back event, arriving after finish(), from popping Flutter again.
        if (!FragmentBackHandlerHelper.handleBackPress(this) && !isFinishing && !isDestroyed) {
            // With a card in vm.newCardInfo, the result has status "finish" plus plain details and
            // encryption info. Without one, it is just status "back". For a card number, bin is
            // the first 6 digits and last4 the last four. The token is built from the supported
            // cards, the "public_key" start parameter and the same card.
            val flutterParams = vm.newCardInfo.value?.let {
                mapOf(
                    "status" to "finish",
                    "credit_card_basic_info" to mapOf(
                        "card_number" to it.cardNumber,
                        "cvv" to it.cvv,
                        "icon" to it.icon,
                        "is_save" to it.isSave,
                        "card_type" to it.cardType,
                        "id_number" to it.idNumber,
                        "postal_code" to it.postalCode,
                        "mobile_number" to it.mobileNumber,
                        "expiration_year" to it.expirationYear.toString(),
                        "expiration_month" to it.expirationMonth.toString(),
                        "card_holder_name" to it.cardHolderName,
                        "token" to LianlianPay.encryptNewCard2Json(
                            mSupportedCards,
                            stringValueOfKey(
                                getPageStartParams(intent),
                                "public_key",
                                null,
                            ),
                            vm.newCardInfo.value,
                        ),
                    ),
                    "credit_card_encryption_info" to mapOf(
                        "bin" to cardNumberBefore6(it.cardNumber),
                        "last4" to cardNumberLast4(it.cardNumber),
                        "is_new" to true,
                        "kvalue" to Base58.encode(DravoRoSignatureToolUtil.cardHash(it.cardNumber).toByteArray()),
                        "save_card" to it.isSave,
                        "issuer_bin" to cardNumberBefore8(it),
                        "telephone_number" to it.mobileNumber,
                    ),
                )
            } ?: mapOf(
                "status" to "back",
            )
            // The result goes to Flutter before this activity finishes.
            Cable.get().flutterPopExecutor().popFlutter(this, flutterParams)
            finish()
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Registered here and removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(mBackStackListener)
        // Setting any listener makes the failure layout clickable, so taps on it are consumed
        // instead of reaching views underneath.
        mPageFailedLayout.setOnClickListener {
            // intentionally empty
        }
    }

    /**
     * Runs on every back-stack change; only a change that leaves the stack empty acts.
     */
    private val mBackStackListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                // all fragments popped: close the page on the next frame
                binding.root.post {
                    // With no fragments left, this back dispatch falls through to
                    // handleBackPressed, which pops to Flutter and finishes.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
}
