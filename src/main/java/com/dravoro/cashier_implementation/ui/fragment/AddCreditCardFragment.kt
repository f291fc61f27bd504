/*
 * Collects a new card's number, expiry and CVV, plus an optional cardholder name, mobile number
 * and postal code, in a Braintree card form, checks them, and passes the result to the
 * activity-scoped CasherViewModel. The caller's route string is stored as "from" in the arguments
 * by start. It picks the toolbar, the visible sections, the postal-code request and what happens
 * after submit, so initFormState, setData, checkPostalCode and jumpPage all branch on the same
 * three routes. onViewCreated reads the arguments, then styles the page, wires the listeners and
 * configures the form, then fills in the content. Leaving a valid card number may ask the view
 * model whether a postal code is needed. Submitting runs checkInputInfo, a number-prefix check,
 * submit and then jumpPage.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.braintreepayments.cardform.OnCardFormSubmitListener
import com.braintreepayments.cardform.view.ErrorEditText
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.util.dp
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.checkNumberPrefix
import com.dravoro.cashier_implementation.common.biz.terms2String
import com.dravoro.cashier_implementation.common.biz.trackCardNumError
import com.dravoro.cashier_implementation.common.biz.validateCreditCardsNumber
import com.dravoro.cashier_implementation.common.constant.GlobalTipsType
import com.dravoro.cashier_implementation.common.utils.getCreditcardTop
import com.dravoro.cashier_implementation.common.utils.getSupportedCards
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.databinding.FragmentCreditCardAddBinding
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.ui.activity.CasherFloatActivity
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.widget.recyclerview.helper.ItemClickListener

/**
 * Implements the card form's submit callback, so the form's own submit action and the toolbar's
 * right text both end in onCardFormSubmit. The back-handler interface lets the host ask
 * onBackPressed before handling back itself.
 */
@GalileoPage(spm = "AddCard")
@KTrackerPage(name = "AddCard")
class AddCreditCardFragment :
    AbsBusinessFragment(),
    OnCardFormSubmitListener,
    FragmentBackHandlerHelper.IFragmentBackHandler {

    /**
     * Route this page was opened from. It is set in onViewCreated and compared with the three
     * route strings; until then it is empty and matches none of them.
     */
    private var mPageFrom: String? = ""

    /**
     * Shared with the host activity through activityViewModels, so the card added in submit and
     * the checkout data read in setData outlive this fragment.
     */
    private val vm: CasherViewModel by activityViewModels()

    /**
     * Cardholder-name settings are read from the arguments in onViewCreated and reach the form
     * only when mIsRequireCardholderName is true.
     */
    private var mIsRequireCardholderName = false
    private var mCardholderNameMaxLength: Int = 30
    private var mCardholderNameMinLength: Int = 2
    private var mCardholderNameRule: String? = null

    /**
     * Valid only between initView and onDestroyView; reading binding outside that window throws
     * NullPointerException.
     */
    private var _binding: FragmentCreditCardAddBinding? = null
    private val binding get() = _binding!!

    /**
     * Latest postal-code request started by checkPostalCode, kept so onDestroy can cancel it; null
     * when the route started none.
     */
    private var mPostalCodeLiveData: CancelableWithResourceLiveData<CheckoutResultBean?>? = null

    /**
     * Read from the arguments on every access; null when the key is absent or was stored as null.
     */
    private val deductionTips: String?
        get() {
            return arguments?.getString("deduction_tips", null)
        }

    private val safetyTips: String?
        get() {
            return arguments?.getString("safety_tips", null)
        }

    /**
     * Pops the top entry of the host activity's back stack, which is the entry start adds for this
     * fragment. The cast throws ClassCastException if the host is not an AbsBusinessActivity.
     */
    private fun backPressed() {
        (this.hostActivity as AbsBusinessActivity)
            .supportFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Used both as the fragment tag in the transaction and as the file name in every log
         * message.
         */
        private const val TAG = "AddCreditCardFragment"

        /**
         * Shorter overload for callers that only configure the cardholder name. It forwards to the
         * full overload, so supported cards, tips and the top banner stay null and the save-card
         * row defaults to shown.
         */
        @JvmStatic
        fun start(
                fm: FragmentManager,
                @IdRes containerViewId: Int,
                from: String? = "dravoro-native://payment/cashier",
                cardholderName: Boolean = false,
                cardholderNameMaxlength: Int = 30,
                cardholderNameMinLength: Int = 2,
                cardholderNameRule: String? = null
        ) {
            start(fm, containerViewId, from = from, needsCardholderName = cardholderName, cardholderNameMaxlength = cardholderNameMaxlength, cardholderNameMinLength = cardholderNameMinLength, cardholderNameRule = cardholderNameRule)
        }

        /**
         * Adds a new instance on top of whatever is in containerViewId (add, not replace) and
         * records the transaction on the back stack. Every parameter is written to the arguments
         * under the keys later read by onViewCreated, showSavingCard, setData and the tips
         * getters.
         */
        @JvmStatic
        fun start(
                fm: FragmentManager,
                @IdRes containerViewId: Int,
                from: String? = "dravoro-native://payment/cashier",
                supportedCards: String? = null,
                safetyTips: String? = null,
                deductionTips: String? = null,
                showSavingCard: Boolean = true,
                creditcardTop: String? = null,
                needsCardholderName: Boolean = false,
                cardholderNameMaxlength: Int = 30,
                cardholderNameMinLength: Int = 2,
                cardholderNameRule: String? = null
        ) {
            val transaction = fm.beginTransaction()
            // The slide animations apply only to the cashier route; other routes show the page
            // without custom animations.
            if ("dravoro-native://payment/cashier" == from) {
               // setCustomAnimations(enter, exit, popEnter, popExit)
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
            }
            val addFragment = AddCreditCardFragment()
            val bundle = Bundle().apply {
                putString("from", from)
                putBoolean("need_cardholder_name", needsCardholderName)
                putInt("cardholder_name_max_length", cardholderNameMaxlength)
                putInt("cardholder_name_min_length", cardholderNameMinLength)
                putString("cardholder_name_rule", cardholderNameRule)
                putString("supported_cards", supportedCards)
                putString("safety_tips", safetyTips)
                putString("deduction_tips", deductionTips)
                putBoolean("show_saving_card", showSavingCard)
                putString("creditcard_top", creditcardTop)
            }
            addFragment.arguments = bundle
            transaction.add(containerViewId, addFragment, TAG)
            // Unnamed back-stack entry. backPressed pops only this entry, while jumpPage pops
            // every entry.
            transaction.addToBackStack(null)
            // commit only schedules the transaction, so the fragment has no view yet when start
            // returns.
            transaction.commit()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreditCardAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only logs a page error when there is no activity; loading is not stopped.
     */
    override fun initData() {
        if (activity == null) {
            pageError(LogPaymentMessageBean.Builder().message("添加新卡页面加载失败").fileName(TAG).build())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only for routes other than the cashier. It clears the host window's FLAG_SECURE
        // screenshot-blocking flag and cancels any pending postal-code request; for the cashier
        // route neither happens.
        if (mPageFrom != "dravoro-native://payment/cashier") {
            (hostActivity as AbsBusinessActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            mPostalCodeLiveData?.cancel()
        }
    }

    /**
     * Nested child fragments handle back first. If any field holds input, the confirmation dialog
     * is shown and back is consumed. Returning false for an empty form lets the host pop the page
     * itself.
     */
    override fun onBackPressed(): Boolean {
        if (FragmentBackHandlerHelper.handleBackPress(childFragmentManager)) {
            return true
        }
        if (hasAnyFillIn()) {
            confirmBack()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getBoolean and getInt return false and 0 for a missing key, so the fallbacks
        // false, 30 and 2 apply only when arguments is null; start always writes every key. The
        // rule's "" fallback covers both a null bundle and a stored null.
        mPageFrom = arguments?.getString("from", "")
        mIsRequireCardholderName = arguments?.getBoolean("need_cardholder_name") ?: false
        mCardholderNameMaxLength = arguments?.getInt("cardholder_name_max_length") ?: 30
        mCardholderNameMinLength = arguments?.getInt("cardholder_name_min_length") ?: 2
        mCardholderNameRule = arguments?.getString("cardholder_name_rule") ?: ""

        // Order matters here. initFormState sets the per-route visibilities; initEvent sets the
        // required fields and calls setup, which checkPostalCode later repeats; setData then fills
        // in content that may override a visibility, such as the zero bind-card right text.
        initFormState()

        initEvent()

        setData()
    }

    /**
     * Hides the keyboard and tracks the close event first. The toolbar's navigation button calls
     * this directly, so the fill-in check is repeated here. With input present, the positive
     * button leaves the page and the negative one only dismisses the dialog; with nothing typed,
     * the page closes at once.
     */
    private fun confirmBack() {
        ScreenUtil.hideSoftInput(context)
        KTracker.triggerCustomEvent("AddCard.Close")
        if (hasAnyFillIn()) {
            DravoroMaterialDialog.Builder(context)
                .title(R.string.addcreditcard_tv_leave_title)
                .content(R.string.addcreditcard_tv_leave)
                .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm)) { _, _ -> backPressed() }
                .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                .build()
                .show()
        } else {
            backPressed()
        }
    }

    /**
     * Card number, CVV and expiry month or year always count as input. Country code, mobile
     * number, postal code and name count only while the form requires them. For example, a typed
     * postal code while postal code is not required gives false, so the page closes without a
     * dialog.
     */
    private fun hasAnyFillIn(): Boolean {
        return if (!TextUtils.isEmpty(binding.mCardForm.cardNumber) || !TextUtils.isEmpty(binding.mCardForm.cvv) || !TextUtils.isEmpty(binding.mCardForm.expirationMonth) || !TextUtils.isEmpty(binding.mCardForm.expirationYear)) {
            true
        } else if (binding.mCardForm.isMobileNumberRequired && (!TextUtils.isEmpty(binding.mCardForm.countryCode) || !TextUtils.isEmpty(binding.mCardForm.mobileNumber))) {
            true
        } else if (binding.mCardForm.isPostalCodeRequired && binding.mCardForm.postalCode.isNotEmpty()) {
            true
        } else {
            binding.mCardForm.isCardholderNameRequired && binding.mCardForm.cardholderName.isNotEmpty()
        }
    }

    private fun initEvent() {
        binding.mToolbar.setNavigationOnClickListener {
            confirmBack()
        }

        binding.mToolbarRightTv.setOnClickListener {
            onCardFormSubmit()
        }

        // The form's own submit action goes to onCardFormSubmit, the same path as the toolbar's
        // right text.
        binding.mCardForm.setOnCardFormSubmitListener(this)
        // Min length, max length and regex are set only when a cardholder name is required;
        // otherwise the lengths passed in are never applied.
        if (mIsRequireCardholderName) {
            binding.mCardForm.cardholderNameRequired(true)
            binding.mCardForm.setCardholderNameMinLength(mCardholderNameMinLength)
            binding.mCardForm.cardholderNameEditText.filters = arrayOf(InputFilter.LengthFilter(mCardholderNameMaxLength))
            if (!mCardholderNameRule.isNullOrEmpty()) {
                binding.mCardForm.setCardholderNameSensitiveDataRegex(mCardholderNameRule)
            }
        }
        // Card, expiry and CVV are always required, and postal code and mobile start off.
        // checkPostalCode may switch postal code on later and calls setup again. setup must come
        // after the required flags for the form to show the matching fields.
        binding.mCardForm.cardRequired(true).expirationRequired(true).cvvRequired(true)
            .postalCodeRequired(false).mobileNumberRequired(false).setup(hostActivity)

        // Fires both when the field gains and when it loses focus; an empty field does nothing. An
        // invalid number gets an inline error and its error code is tracked. A valid number starts
        // a postal-code request only on focus loss, so each exit from a valid number starts a new
        // request.
        binding.mCardForm.cardEditText.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            val numberString =
                binding.mCardForm.cardEditText.text.toString()
            if (!TextUtils.isEmpty(numberString)) {
                val resultBean =
                    validateCreditCardsNumber(
                        v.context,
                        numberString,
                        null, true
                    )
                if (!resultBean.success) {
                    binding.mCardForm.cardEditText
                        .error = resultBean.error.message
                    trackCardNumError("AddCard.CardNumError", resultBean.error.code)
                } else {
                    if (!hasFocus) {
                        checkPostalCode()
                    }
                }
            }
        }

        // A single-button dialog explaining card saving; it changes no state.
        binding.mSaveCardIcon.setOnClickListener {
            DravoroMaterialDialog.Builder(hostActivity as Context)
                .title(R.string.pay_second_version_credit_card_title)
                .content(R.string.pay_second_version_credit_card_msg)
                .positiveButton(getString(R.string.make_sure), null)
                .build()
                .show()
        }

        // Tracks "AddCard.Save_CardDetails" when checked and "AddCard.Cancel_Save_CardDetails"
        // when unchecked. The save choice itself is read from the checkbox only in submit.
        binding.mSaveCardCb.setOnCheckedChangeListener { _, isChecked -> KTracker.triggerCustomEvent("AddCard." + (if (isChecked) "" else "Cancel_") + "Save_CardDetails") }
    }

    /**
     * Sends the current number, CVV, expiry and card type to the view-model request for the route,
     * then adjusts the postal-code field from the answer. Expiry fields go through toIntOrNull
     * with a fallback of 0, so an empty or non-numeric month is sent as 0.
     */
    private fun checkPostalCode() {
        val cardInfos =
            CardInfos.Builder().cardNumber(binding.mCardForm.cardNumber).cvv(binding.mCardForm.cvv).expirationYear(binding.mCardForm.expirationYear.toIntOrNull() ?: 0)
                .expirationMonth(binding.mCardForm.expirationMonth.toIntOrNull() ?: 0).cardType(binding.mCardForm.cardEditText.cardType.type)
                .icon(binding.mCardForm.cardEditText.cardType.icon)
                .build()
        var postalCodeLiveData: CancelableWithResourceLiveData<CheckoutResultBean?>? = null
        // The add-card route asks only when the view model's start parameters have an entry_type
        // equal to one of the two values in barks. Other entry types and unknown routes start no
        // request.
        when (mPageFrom) {
            // 添加卡页面
            "dravoro-native://payment/add_credit_card" -> {
                val barks = setOf("payment_component", "bee")
                if (barks.contains(vm.startParamsAddCard?.get("entry_type") as? String)) {
                    postalCodeLiveData = vm.checkPostalCodeAddCard(cardInfos)
                }
            }
            // 绑卡页面
            "dravoro-native://payment/zero_bind_card" -> {
                postalCodeLiveData = vm.checkPostalCodeZero(cardInfos)
            }
            // 收银台
            "dravoro-native://payment/cashier" -> {
                postalCodeLiveData = vm.checkPostalCode(cardInfos)
            }
            else -> {}
        }
        // Overwrites the previous reference, even with null, so onDestroy cancels only the latest
        // request.
        mPostalCodeLiveData = postalCodeLiveData

        // The observer follows the view lifecycle and stops after onDestroyView; failed results
        // leave the form unchanged. On success, postal code is required only when needPostalCode
        // is true (missing means false), and the form is set up again. The field is then capped at
        // postalCodeLength, or 5 when absent; a length of 6 gives a 6-character filter and
        // setLength(6).
        postalCodeLiveData?.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val cardInfoExtend = it.data.result?.payment_info?.cardInfoExtend
                val postalCodeRequired = cardInfoExtend?.needPostalCode ?: false
                binding.mCardForm.postalCodeRequired(postalCodeRequired)?.setup(hostActivity)
                val postalCodeLength = cardInfoExtend?.postalCodeLength ?: 5
                binding.mCardForm.postalCodeEditText?.run {
                    filters = arrayOf(InputFilter.LengthFilter(postalCodeLength))
                    setLength(postalCodeLength)
                }
            }
        }
    }

    /**
     * Add-card and cashier show the right-text button and show each tips block only when its
     * argument text is non-empty; add-card also hides the save row when show_saving_card is false.
     * Zero bind-card hides the save row and the right text, always shows both tips blocks and the
     * terms, and uses a close icon.
     */
    private fun initFormState() {
        // 根据不同来源的界面，设置不同的样式
        when (mPageFrom) {
            // 添加卡
            "dravoro-native://payment/add_credit_card" -> {
                binding.mToolbar.title = getString(R.string.addcreditcard_tv_title)
                binding.mSaveCardLayout.visibility = if (showSavingCard()) View.VISIBLE else View.GONE
                binding.mToolbarRightTv.visibility = View.VISIBLE
                binding.mSafetyTipsLayout.visibility = if (safetyTips.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.mDeductionTipsLayout.visibility = if (deductionTips.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.mTermsTv.visibility = View.GONE
                binding.mToolbar.setNavigationIcon(R.drawable.back_red)
            }
            // 绑卡
            "dravoro-native://payment/zero_bind_card" -> {
                binding.mToolbar.title = getString(R.string._111119)
                binding.mToolbarRightTv.visibility = View.GONE
                binding.mSaveCardLayout.visibility = View.GONE
                binding.mSafetyTipsLayout.visibility = View.VISIBLE
                binding.mDeductionTipsLayout.visibility = View.VISIBLE
                binding.mTermsTv.visibility = View.VISIBLE
                binding.mToolbar.setNavigationIcon(R.drawable.close_b)
            }
            // 收银台支付
            "dravoro-native://payment/cashier" -> {
                binding.mToolbar.title = getString(R.string.addcreditcard_tv_title)
                binding.mSaveCardLayout.visibility = View.VISIBLE
                binding.mToolbarRightTv.visibility = View.VISIBLE
                binding.mSafetyTipsLayout.visibility = if (safetyTips.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.mDeductionTipsLayout.visibility = if (deductionTips.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.mTermsTv.visibility = View.GONE
                binding.mToolbar.setNavigationIcon(R.drawable.back_red)
            }
            else -> {}
        }
        
        // Backgrounds are applied for every route, including when the layouts are hidden.
        binding.mSafetyTipsLayout.background = getGradientDrawable("#E6F7F2")
        binding.mDeductionTipsLayout.background = getGradientDrawable("#ECF3FC")

        // Makes the clickable spans that terms2String builds in setData respond to taps.
        binding.mTermsTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds a new rounded 16dp drawable per call, so the two layouts never share one.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun getGradientDrawable(color: String): GradientDrawable {
        val background_1 = GradientDrawable()
        background_1.cornerRadius = 16.dp.toFloat()
        background_1.setColor(Color.parseColor(color))
        return background_1
    }

    /**
     * For this route, submit always saves the card and jumpPage notifies the listener instead of
     * popping.
     */
    private fun isFormZeroBindCard(): Boolean {
        return mPageFrom == "dravoro-native://payment/zero_bind_card"
    }

    /**
     * Add-card takes its content from the arguments, and the tip texts are set only when non-null.
     * The cashier route reads the view model once without observing, so it shows whatever the view
     * model holds at that moment.
     */
    private fun setData() {
        // 根据入口来设置界面数据
        when (mPageFrom) {
            // 添加卡
            "dravoro-native://payment/add_credit_card" -> {
                val topTips = getCreditcardTop(arguments?.getString("creditcard_top", null))
                topTips?.let {
                    binding.mGlobalTipTopView.showTopTips(it)
                }

                // A null result from getSupportedCards leaves the icon row untouched.
                getSupportedCards(arguments?.getString("supported_cards", null))?.run {
                    binding.mSupportedCardTypes.setSupportedIcons(this.types)
                }

                safetyTips?.let {
                    binding.mSafetyTipsTv.text = it
                }

                deductionTips?.let {
                    binding.mDeductionTipsTv.text = it
                }
            }
            // 绑卡
            "dravoro-native://payment/zero_bind_card" -> {
                // Observed with the view lifecycle as owner, so this observer lives only as long
                // as this fragment's view.
                vm.checkoutSourceData.observe(viewLifecycleOwner) {
                    // The right-text button, which initFormState hid for this route, appears only
                    // with the first checkout emission. Tips, icons and terms are rebuilt on every
                    // emission.
                    binding.mToolbarRightTv.visibility = View.VISIBLE
                    binding.mGlobalTipTopView.showTopTips(vm.getGlobalTips(GlobalTipsType.CREDITCARD_TOP.type))

                    val supportedIcons = vm.supportedCardTypes
                    binding.mSupportedCardTypes.setSupportedIcons(supportedIcons)

                    // Terms are read from the LiveData's current value rather than the lambda
                    // parameter. Tapping a link opens CasherFloatActivity with the link and its
                    // text.
                    val termsTips = vm.checkoutSourceData.value?.payment_info?.termsTips
                    val termsString = terms2String(termsTips, object : ItemClickListener<CheckoutResultBean.TextStyleLinkItems> {
                        override fun onClick(bean: CheckoutResultBean.TextStyleLinkItems) {
                            CasherFloatActivity.start(hostActivity, bean?.link, bean?.text, null, 0.0001f)
                        }
                    })
                    termsString?.let {
                        binding.mTermsTv.text = it
                    }
                }
            }
            // 收银台支付
            "dravoro-native://payment/cashier" -> {
                binding.mGlobalTipTopView.showTopTips(vm.getGlobalTips(GlobalTipsType.CREDITCARD_TOP.type))
                vm.supportedCardTypes.run {
                    binding.mSupportedCardTypes.setSupportedIcons(this)
                }
            }
            else -> {}
        }
    }

    /**
     * Defaults to true both for a missing key and for null arguments; only the add-card route
     * consults it.
     */
    private fun showSavingCard(): Boolean {
        return arguments?.getBoolean("show_saving_card", true) ?: true
    }

    /**
     * Validation failures stop here, with a dialog already shown. If checkNumberPrefix returns
     * true, submit runs at once. If it returns false, the failure is logged and submit runs only
     * if checkNumberPrefix later invokes the callback it was given.
     */
    override fun onCardFormSubmit() {
        KTracker.triggerCustomEvent("AddCard.OK")
        ScreenUtil.hideSoftInput(context)
        if (checkInputInfo()) {
            if (!checkNumberPrefix(hostActivity, binding.mCardForm.cardEditText.text.toString(), { _, _ ->
                submit()
                }
                )
            ) {
                info(LogPaymentMessageBean.Builder().message("信用卡优惠券前缀校验失败").fileName(TAG).build())
            } else {
                submit()
            }
        }
    }

    /**
     * The mobile number is empty when both parts are empty; otherwise it is "+" followed by the
     * code and the number, so code "44" and number "7000000" give "+447000000". Expiry uses
     * StringUtils.convertToInt with a fallback of 0. Zero bind-card always saves; other routes use
     * the checkbox even when its row is hidden.
     */
    private fun submit() {
        val countryCode: String
        val phone: String
        if (TextUtils.isEmpty(binding.mCardForm.countryCode) && TextUtils.isEmpty(binding.mCardForm.mobileNumber)) {
            countryCode = ""
            phone = ""
        } else {
            countryCode = "+${binding.mCardForm.countryCode}"
            phone = binding.mCardForm.mobileNumber
        }
        vm.addNewCreditCardInfo(
            CardInfos.Builder().cardNumber(binding.mCardForm.cardNumber).cvv(binding.mCardForm.cvv).expirationYear(StringUtils.convertToInt(binding.mCardForm.expirationYear, 0))
                .expirationMonth(StringUtils.convertToInt(binding.mCardForm.expirationMonth, 0)).cardHolderName(binding.mCardForm.cardholderName).mobileNumber("$countryCode$phone")
                .postalCode(binding.mCardForm.postalCode.toString()).cardType(binding.mCardForm.cardEditText.cardType.type).icon(binding.mCardForm.cardEditText.cardType.icon)
                .isSave(
                    if (isFormZeroBindCard()) {
                        true
                    } else {
                        binding.mSaveCardCb.isChecked
                    }
                )
                .build()
        )
        ScreenUtil.hideSoftInput(context)
        jumpPage()
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: card number (the same
     * validator as the focus listener), expiry, CVV, then country code and mobile, postal code,
     * and name, each only if required. A failure sets the field's error, shows the indexed dialog,
     * logs and returns false.
     */
    private fun checkInputInfo(): Boolean {
        val cardBean =
            validateCreditCardsNumber(
                hostActivity, binding.mCardForm.cardEditText.text.toString(), null,
                true
            )
        if (!cardBean.success) {
            binding.mCardForm.cardEditText.error = cardBean.error.message
            showErrorCardInfoDialog(1, binding.mCardForm.cardEditText)
            info(LogPaymentMessageBean.Builder().message("信用卡号码校验失败，" + cardBean.error.message).fileName(TAG).build())
            return false
        }

        if (!binding.mCardForm.expirationDateEditText.isValid()) {
            binding.mCardForm.expirationDateEditText.error = binding.mCardForm.expirationDateEditText.getErrorMessage()
            showErrorCardInfoDialog(2, binding.mCardForm.expirationDateEditText)
            info(LogPaymentMessageBean.Builder().message("信用卡有效期校验失败，" + binding.mCardForm.expirationDateEditText.getErrorMessage()).fileName(TAG).build())
            return false
        }
        if (!binding.mCardForm.cvvEditText.isValid()) {
            binding.mCardForm.cvvEditText.error = binding.mCardForm.cvvEditText.getErrorMessage()
            showErrorCardInfoDialog(3, binding.mCardForm.cvvEditText)

            info(LogPaymentMessageBean.Builder().message("信用卡 CVV 校验失败，" + binding.mCardForm.cvvEditText.getErrorMessage()).fileName(TAG).build())
            return false
        }
        if (binding.mCardForm.isMobileNumberRequired) {
            if (!binding.mCardForm.countryCodeEditText.isValid()) {
                binding.mCardForm.countryCodeEditText.error = binding.mCardForm.countryCodeEditText.getErrorMessage()
                showErrorCardInfoDialog(4, binding.mCardForm.countryCodeEditText)
                info(LogPaymentMessageBean.Builder().message("国家区号校验失败，" + binding.mCardForm.countryCodeEditText.getErrorMessage()).fileName(TAG).build())
                return false
            }
            if (!binding.mCardForm.mobileNumberEditText.isValid()) {
                binding.mCardForm.mobileNumberEditText.error = binding.mCardForm.mobileNumberEditText.getErrorMessage()
                showErrorCardInfoDialog(5, binding.mCardForm.mobileNumberEditText)
                info(LogPaymentMessageBean.Builder().message("手机号校验失败，" + binding.mCardForm.mobileNumberEditText.getErrorMessage()).fileName(TAG).build())
                return false
            }
        }
        if (binding.mCardForm.isPostalCodeRequired && !binding.mCardForm.postalCodeEditText.isValid) {
            binding.mCardForm.postalCodeEditText.error = binding.mCardForm.postalCodeEditText.errorMessage
            showErrorCardInfoDialog(6, binding.mCardForm.postalCodeEditText)
            info(LogPaymentMessageBean.Builder().message("邮编校验失败，" + binding.mCardForm.postalCodeEditText.getErrorMessage()).fileName(TAG).build())
            return false
        }
        if (binding.mCardForm.isCardholderNameRequired && !binding.mCardForm.cardholderNameEditText.isValid) {
            binding.mCardForm.cardholderNameEditText.error = binding.mCardForm.cardholderNameEditText.errorMessage
            showErrorCardInfoDialog(7, binding.mCardForm.cardholderNameEditText)
            info(LogPaymentMessageBean.Builder().message("持卡人姓名校验失败，" + binding.mCardForm.cardholderNameEditText.getErrorMessage()).fileName(TAG).build())
            return false
        }
        return true
    }

    /**
     * inputType : 哪个input错误 1 卡号 2 有效日期 3 cvv 4 国家区号 5 手机号 6 邮编 7 持卡人姓名
     * editText : 哪个控件错误
     *
     * @param inputType
     * @param editText
     */
    private fun showErrorCardInfoDialog(inputType: Int, editText: ErrorEditText) {
        // Indexes outside 1–7 give an empty label. The label is inserted into the check-failed
        // template through String.format.
        var errorType = ""
        errorType = when (inputType) {
            1 -> {
                // 信用卡号码
                resources.getString(R.string.addcreditcard_creditcard_number)
            }
            2 -> {
                // 有效期
                resources.getString(R.string.addcreditcard_creditcard_expiration)
            }
            3 -> {
                // cvv
                resources.getString(R.string.addcreditcard_creditcard_cvv)
            }
            4 -> {
                // 国家区号
                resources.getString(R.string.popupwindow_basicinfo_country_name_lable)
            }
            5 -> {
                // 手机号
                resources.getString(R.string.popupwindow_basicinfo_rl6_tv2)
            }
            6 -> {
                // 邮编
                resources.getString(R.string._171407)
            }
            7 -> {
                // 持卡人姓名
                resources.getString(R.string._204719)
            }
            else -> ""
        }
        val addcreditcard_tv_success_content = resources.getString(R.string.addcreditcard_check_failed_content)
        val errorTitle = String.format(addcreditcard_tv_success_content, errorType)
        // The OK button moves focus to the failing field. The throw branch needs an index outside
        // 1–7, and checkInputInfo passes none.
        DravoroMaterialDialog.Builder(hostActivity as Context)
            .content(errorTitle)
            .positiveButton(getString(R.string.addcreditcard_check_failed_ok)) { _, _ ->
                when (inputType) {
                    1, 2, 3, 4, 5, 6, 7 -> editText.requestFocus()
                    else -> throw IllegalStateException("Unexpected value: $inputType")
                }
            }
            .build()
            .show()
    }

    /**
     * Zero bind-card notifies the host through mListener and does nothing when mListener is null.
     * Cashier and add-card call popBackStack(null, POP_BACK_STACK_INCLUSIVE), which pops every
     * entry on the parent manager's back stack, not just this page. Other routes stay on the page.
     */
    private fun jumpPage() {
        when (mPageFrom) {
            "dravoro-native://payment/zero_bind_card" -> {
                mListener?.postSubmit()
            }
            "dravoro-native://payment/cashier", "dravoro-native://payment/add_credit_card" -> {
                parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * Set in onAttach; null when the host does not implement CashierStatusListener.
     */
    private var mListener: CashierStatusListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null rather than throwing for a host without the interface.
        mListener = context as? CashierStatusListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone while the fragment may stay on the back stack, so the binding is
        // dropped. Any later binding access throws.
        _binding = null
    }

}
