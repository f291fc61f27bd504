/*
 * Collects a new credit card's number, holder name, ID number and phone number, checks them, and
 * hands a built CardInfos to the activity-scoped CasherViewModel. start() packs the launch options
 * into the arguments bundle and adds the fragment to the back stack. onViewCreated reads the
 * "from" route first, because initFormState and setData both branch on it. Only the
 * add-credit-card route takes tips and supported cards from arguments; any other route takes them
 * from the view model. Submitting runs checkInputInfo, then checkNumberPrefix, then submit;
 * leaving goes through confirmBack, which asks for confirmation once any field has text.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.braintreepayments.cardform.OnCardFormSubmitListener
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.image.DravoroImgDisplayOptions
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.util.getDp
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz
import com.dravoro.cashier_implementation.common.biz.checkNumberPrefix
import com.dravoro.cashier_implementation.common.biz.trackCardNumError
import com.dravoro.cashier_implementation.common.biz.validateCreditCardsNumber
import com.dravoro.cashier_implementation.common.constant.GlobalTipsType
import com.dravoro.cashier_implementation.common.utils.getCreditcardTop
import com.dravoro.cashier_implementation.common.utils.getSupportedCards
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.databinding.FragmentCreditCardAddLianlianBinding
import com.dravoro.cashier_implementation.kcardform.KCardInputEditText
import com.dravoro.cashier_implementation.kcardform.SupportedCardTypesView
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.ui.textview.TextView
import com.rengwuxian.materialedittext.MaterialEditText
import kotlin.jvm.JvmStatic

/**
 * 新增信用卡窗口
 */
@GalileoPage(spm = "AddCard")
@KTrackerPage(name = "AddCard")
class CreditCardAddLianlianFragment : AbsBusinessFragment(), OnCardFormSubmitListener, FragmentBackHandlerHelper.IFragmentBackHandler {
    // <editor-fold defaultstate="collapsed" desc="相关View">
    private var _binding: FragmentCreditCardAddLianlianBinding? = null
    /**
     * The !! throws if this is read before initView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the card passed to addNewCreditCardInfo is still held after
     * this fragment is popped.
     */
    private val vm: CasherViewModel by activityViewModels()

    /**
     * Set in onViewCreated from ARGS_FROM and compared with PAGE_FROM_ADD_CREDITCARD to pick
     * between argument-driven and view-model-driven content.
     */
    private var mPageFrom: String? = ""

    /**
     * These view getters read through binding on every access, so they only work while the view
     * exists.
     */
    private val mCardNumber: KCardInputEditText
        get() = binding.mCardNumber

    private val mCardIcon: ImageView
        get() = binding.mCardIcon

    private val mPhoneNumber: MaterialEditText
        get() = binding.mPhoneNumber

    private val mCardHolderName: MaterialEditText
        get() = binding.mCardHolderName

    private val mIdNumber: MaterialEditText
        get() = binding.mIdNumber

    private val mSaveCardLayout: LinearLayout
        get() = binding.mSaveCardLayout

    private val mCbSaveCard: AppCompatCheckBox
        get() = binding.mCbSaveCard

    private val mIvSaveInfo: AppCompatImageView
        get() = binding.mIvSaveInfo

    private val mToolbar: Toolbar
        get() = binding.mToolbar

    private val mToolbarRight: android.widget.TextView
        get() = binding.mToolbarRight

    private val mSupportedCardTypesView: SupportedCardTypesView
        get() = binding.mSupportedCardTypesView

    private val mGlobalTipTopView: CasherGlobalTipsTopView
        get() = binding.mGlobalTipTopView

    private val mSafetyTipsLayout: LinearLayout
        get() = binding.mSafetyTipsLayout

    private val mSafetyTipsTv: TextView
        get() = binding.mSafetyTipsTv

    private val mDeductionTipsLayout: LinearLayout
        get() = binding.mDeductionTipsLayout

    private val mDeductionTipsTv: TextView
        get() = binding.mDeductionTipsTv

    /**
     * Read from arguments on each access; start stores null when no text is given, so this is null
     * by default.
     */
    private val deductionTips: String?
        get() = arguments?.getString(ARGS_DEDUCTION_TIPS, null)

    private val safetyTips: String?
        get() = arguments?.getString(ARGS_SAFETY_TIPS, null)

    // </editor-fold>

    private fun backPressed() {
        // Pops only the top entry of the activity's fragment manager, while submit clears the
        // whole parent back stack.
        hostActivity.supportFragmentManager.popBackStack()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        _binding = FragmentCreditCardAddLianlianBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        // If not attached to an activity, it logs a page error and returns before the
        // supported-card list is copied.
        activity ?: let {
            val logBuilder = LogPaymentMessageBean.Builder()
            logBuilder.message("添加新卡页面加载失败")
            logBuilder.fileName(CreditCardAddLianlianFragment::class.java.simpleName)
            pageError(logBuilder.build())
            return
        }
        // Copies the view model's supported cards into the shared CashierConfigBiz field, so code
        // reading that field sees this list.
        CashierConfigBiz.supportedCards = vm.supportedCard
    }

    /**
     * 检查输入信息的有效性
     */
    private fun checkInputInfo(): Boolean {
        // Fields are checked in a fixed order and it stops at the first failure. Example: a valid
        // number with a blank holder name sets the name error, shows that dialog and returns
        // false, and ID and phone are never checked.
        val mError = validateCreditCardsNumber(hostActivity, mCardNumber.text.toString())
        if (!mError.success) {
            mCardNumber.error = mError.error.message
            showErrorCardInfoDialog(ERROR_CARD_NUMBER)
            return false
        }
        // isNullOrBlank treats whitespace-only input as missing; submit trims each value anyway.
        if (mCardHolderName.text.isNullOrBlank()) {
            mCardHolderName.error = getString(R.string._27079)
            showErrorCardInfoDialog(ERROR_CARD_HOLDER_NAME)
            return false
        }
        if (mIdNumber.text.isNullOrBlank()) {
            mIdNumber.error = getString(R.string._27081)
            showErrorCardInfoDialog(ERROR_ID_NUMBER)
            return false
        }
        if (mPhoneNumber.text.isNullOrBlank()) {
            mPhoneNumber.error = getString(R.string._27076)
            showErrorCardInfoDialog(ERROR_PHONE_NUMBER)
            return false
        }
        return true
    }

    /**
     * Uses isEmpty, not blank, so a single typed space counts as filled in and still triggers the
     * leave dialog.
     */
    private fun hasAnyFillIn(): Boolean {
        if (!TextUtils.isEmpty(mCardNumber.text)) {
            return true
        }
        if (!TextUtils.isEmpty(mCardHolderName.text)) {
            return true
        }
        if (!TextUtils.isEmpty(mIdNumber.text)) {
            return true
        }
        if (!TextUtils.isEmpty(mPhoneNumber.text)) {
            return true
        }
        return false
    }

    /**
     * 确认退出
     */
    private fun confirmBack() {
        // The close event is tracked on every attempt, even when no dialog follows.
        KTracker.triggerCustomEvent("AddCard.Close")
        ScreenUtil.hideSoftInput(context)
        // With any text entered, the positive button leaves through backPressed and the negative
        // button only dismisses, keeping the form. With nothing entered, it leaves at once.
        if (hasAnyFillIn()) {
            val dialog = DravoroMaterialDialog.Builder(
                context
            )
                .title(R.string.addcreditcard_tv_leave_title)
                .content(R.string.addcreditcard_tv_leave)
                .positiveButton(
                    getString(R.string.pay_second_version_abandon_payment_confirm)
                ) { _, _ -> backPressed() }
                .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                .build()
            dialog.show()
        } else {
            backPressed()
        }
    }

    private fun initEvent() {
        // ActionBar
        mToolbar.setNavigationOnClickListener { confirmBack() }
        // The toolbar's right button runs the same submit path as the card form's own submit
        // action.
        mToolbarRight.setOnClickListener { onCardFormSubmit() }

        // Card Message dialog
        mIvSaveInfo.setOnClickListener { showSaveCardNoticeDialog() }

        // 卡号变化时显示正确的图标
        mCardNumber.setOnCardTypeChangedListener { cardType -> ImageLoaderWrapper.displayImage(cardType.icon, mCardIcon, DravoroImgDisplayOptions().showImageOnFail(R.drawable.transparent)) }
        // 卡号对应的EditText焦点变化时,验证卡号是否可用
        mCardNumber.setOnFocusChangeListener { v, _ ->
            val cardNumber = mCardNumber.text.toString()
            // The listener fires on both focus gain and loss; empty input is skipped so no error
            // appears on first focus. A failure here only sets the error and tracks its code, and
            // does not block input.
            if (!TextUtils.isEmpty(cardNumber)) {
                val validateResult = validateCreditCardsNumber(v.context, cardNumber)
                if (!validateResult.success) {
                    mCardNumber.error = validateResult.error.message
                    trackCardNumError("AddCard.CardNumError", validateResult.error.code)
                }
            }
        }

        // Checking fires "AddCard.Save_CardDetails"; unchecking fires
        // "AddCard.Cancel_Save_CardDetails".
        mCbSaveCard.setOnCheckedChangeListener { _, isChecked: Boolean ->
            val eventName = "AddCard." + (if (isChecked) "" else "Cancel_") + "Save_CardDetails"
            KTracker.triggerCustomEvent(eventName)
        }
    }

    private fun initFormState() {
        // On the add-credit-card route the save-card row follows ARGS_SHOW_SAVING_CARD, which
        // start defaults to false. On every other route the row is always shown.
        if (mPageFrom == PAGE_FROM_ADD_CREDITCARD) {
            mSaveCardLayout.visibility = if (showSavingCard()) View.VISIBLE else View.GONE
        } else {
            mSaveCardLayout.visibility = View.VISIBLE
        }
        // Each tip row is hidden when its argument is null or empty, which is the case for the
        // short cashier start().
        mSafetyTipsLayout.visibility = if (safetyTips.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE
        mDeductionTipsLayout.visibility = if (deductionTips.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE
        // Backgrounds are applied whether or not the rows are visible.
        mSafetyTipsLayout.background = initFormStateGradientDrawable("#E6F7F2")
        mDeductionTipsLayout.background = initFormStateGradientDrawable("#ECF3FC")
    }

    private fun initFormStateGradientDrawable(color: String): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        // A 16dp corner radius converted to pixels through getDp.
        gradientDrawable.cornerRadius = 16.getDp().toFloat()
        // Color.parseColor throws IllegalArgumentException for a malformed string; both callers
        // pass fixed literals.
        gradientDrawable.setColor(Color.parseColor(color))
        return gradientDrawable
    }

    private fun setData() {
        if (mPageFrom == PAGE_FROM_ADD_CREDITCARD) {
            // The argument strings go through getCreditcardTop and getSupportedCards; when either
            // returns null, that view is left unchanged. Tip texts are set only when non-null.
            getCreditcardTop(arguments?.getString(ARGS_CREDITCARD_TOP, null))?.let { mGlobalTipTopView.showTopTips(it) }
            getSupportedCards(arguments?.getString(ARGS_SUPPORT_CARD_LIST, null))?.let { mSupportedCardTypesView.setSupportedIcons(it.types) }
            safetyTips?.let { mSafetyTipsTv.text = it }
            deductionTips?.let { mDeductionTipsTv.text = it }
        } else {
            // On any other route the top tip and card icons come from the view model, and the
            // argument strings are ignored.
            mGlobalTipTopView.showTopTips(vm.getGlobalTips(GlobalTipsType.CREDITCARD_TOP.type))
            val supportedCards = vm.supportedCardTypes
            mSupportedCardTypesView.setSupportedIcons(supportedCards)
        }
    }

    /**
     * 卡信息错误提示
     */
    private fun showErrorCardInfoDialog(errorType: Int) {
        // The field-specific text is inserted into the shared format string. An unknown type
        // formats an empty string here, but its OK button then throws through error(), so only the
        // four ERROR_ constants are usable.
        val errorMsg = when (errorType) {
            ERROR_CARD_NUMBER -> getString(R.string._27068)
            ERROR_CARD_HOLDER_NAME -> getString(R.string._27078)
            ERROR_ID_NUMBER -> getString(R.string._27080)
            ERROR_PHONE_NUMBER -> getString(R.string._27075)
            else -> ""
        }
        val cardMsg = getString(R.string.addcreditcard_check_failed_content)
        val msg = String.format(cardMsg, errorMsg)
        DravoroMaterialDialog.Builder(hostActivity)
            .content(msg)
            .positiveButton(getString(R.string.addcreditcard_check_failed_ok)) { _, _ ->
                when (errorType) {
                    // Moves focus to the failed field so the user can correct it.
                    ERROR_CARD_NUMBER -> mCardNumber.requestFocus()
                    ERROR_CARD_HOLDER_NAME -> mCardHolderName.requestFocus()
                    ERROR_ID_NUMBER -> mIdNumber.requestFocus()
                    ERROR_PHONE_NUMBER -> mPhoneNumber.requestFocus()
                    else -> error("Unexpected value: $errorType")
                }
            }.build().show()
    }

    /**
     * 显示保存卡信息说明对话框
     */
    private fun showSaveCardNoticeDialog() {
        // Information only; the null listener just dismisses the dialog.
        DravoroMaterialDialog.Builder(hostActivity)
            .title(R.string.pay_second_version_credit_card_title)
            .content(R.string.pay_second_version_credit_card_msg)
            .positiveButton(getString(R.string.make_sure), null).build().show()
    }

    override fun onCardFormSubmit() {
        KTracker.triggerCustomEvent("AddCard.OK")
        // The keyboard is hidden before any validation dialog can appear.
        ScreenUtil.hideSoftInput(context)
        // && short-circuits, so the prefix check runs only after every field passes. submit runs
        // here only when checkNumberPrefix returns true; otherwise it runs only if
        // checkNumberPrefix invokes the passed callback.
        if (checkInputInfo() && checkNumberPrefix(hostActivity, mCardNumber.text.toString()) { _, _ -> submit() }) {
            submit()
        }
    }

    private fun submit() {
        // Text fields are trimmed; card type and icon come from the type detected by the card
        // number field.
        val card = CardInfos.Builder()
        card.cardNumber(mCardNumber.text.toString().trim())
        card.cardType(mCardNumber.cardType.type)
        card.icon(mCardNumber.cardType.icon)
        card.isSave(mCbSaveCard.isChecked)
        card.mobileNumber(mPhoneNumber.text.toString().trim())
        card.cardHolderName(mCardHolderName.text.toString().trim())
        card.idNumber(mIdNumber.text.toString().trim())
        // The card reaches the shared view model before the pop, so it is available to whatever
        // screen is shown next.
        vm.addNewCreditCardInfo(card.build())
        ScreenUtil.hideSoftInput(context)
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent manager's back
        // stack, not just this fragment.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the three init calls below. A missing key yields "", but null arguments
        // leave mPageFrom null, which also takes the non-add-credit-card branch.
        mPageFrom = arguments?.getString(ARGS_FROM, "")
        initFormState()
        initEvent()
        setData()
    }


    override fun onBackPressed(): Boolean {
        // Child fragments get the first chance to consume the back press.
        if (FragmentBackHandlerHelper.handleBackPress(childFragmentManager)) {
            return true
        }
        // true consumes the back press and shows the leave dialog; false lets the host perform its
        // default back handling.
        return if (hasAnyFillIn()) {
            confirmBack()
            true
        } else {
            false
        }
    }

    private fun showSavingCard(): Boolean {
        // Falls back to true only when the key or the arguments are missing; start always writes
        // the key.
        return arguments?.getBoolean(ARGS_SHOW_SAVING_CARD, true) ?: true
    }

    companion object {
        /**
         * Codes understood by showErrorCardInfoDialog; any other value throws when its OK button
         * is pressed.
         */
        private const val ERROR_CARD_NUMBER = 1
        private const val ERROR_CARD_HOLDER_NAME = 2
        private const val ERROR_ID_NUMBER = 3
        private const val ERROR_PHONE_NUMBER = 4
        private const val ARGS_FROM = "from"
        private const val ARGS_SHOW_SAVING_CARD = "show_saving_card"
        private const val ARGS_CREDITCARD_TOP = "creditcard_top"
        private const val ARGS_SAFETY_TIPS = "safety_tips"
        private const val ARGS_DEDUCTION_TIPS = "deduction_tips"
        private const val ARGS_SUPPORT_CARD_LIST = "supported_cards"
        /**
         * Route values compared against the ARGS_FROM argument.
         */
        private const val PAGE_FROM_ADD_CREDITCARD = "dravoro-native://payment/add_credit_card"
        private const val PAGE_FROM_CASHIER = "dravoro-native://payment/cashier"

        @JvmStatic
        fun start(fm: FragmentManager, @IdRes containerViewId: Int) {
            // Cashier route with defaults: no tip texts, no supported-card string, showSavingCard
            // false. That last value has no effect here, since this route always shows the save
            // row.
            start(fm, containerViewId, PAGE_FROM_CASHIER)
        }

        @JvmStatic
        fun start(
            fm: FragmentManager,
            @IdRes containerViewId: Int,
            from: String? = PAGE_FROM_CASHIER,
            supportedCards: String? = null,
            safetyTips: String? = null,
            deductionTips: String? = null,
            showSavingCard: Boolean = false,
            creditcardTop: String? = null
        ) {
            fm.beginTransaction().apply {
                // Slide animations apply only to the cashier route; other routes use the default
                // transitions.
                if (from == PAGE_FROM_CASHIER) {
                    setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out,
                        R.anim.slide_left_in,
                        R.anim.slide_right_out
                    )
                }
                val fragment = CreditCardAddLianlianFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARGS_FROM, from)
                        putString(ARGS_SUPPORT_CARD_LIST, supportedCards)
                        putString(ARGS_SAFETY_TIPS, safetyTips)
                        putString(ARGS_DEDUCTION_TIPS, deductionTips)
                        putBoolean(ARGS_SHOW_SAVING_CARD, showSavingCard)
                        putString(ARGS_CREDITCARD_TOP, creditcardTop)
                    }
                }
                // Tagged with the class's simple name; addToBackStack lets backPressed's
                // popBackStack remove it.
                add(containerViewId, fragment, CreditCardAddLianlianFragment::class.java.simpleName)
                addToBackStack(null)
                // commit is asynchronous, so the fragment is not yet attached when start returns.
                commit()
            }
        }
    }
}
