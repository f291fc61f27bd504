/*
 * Renders the payment summary block of a checkout page: price rows, promotion and promo-code
 * discounts, credits and gift-card switches, a saving line and the total, plus optional SRV and
 * NSW sections that open bottom-sheet dialogs. A host fills it through one of two bindData
 * overloads, one for settlement PriceInfo and one for car-rental CarRentalPriceInfo. It reports
 * user intent back through the nullable callback properties. A credits or gift-card tap does not
 * flip its checkbox at once: it sets a pending flag and fires the callback, isUseCredit and
 * isUseGiftCard report the pending choice, and toggleOnLoadFinish applies or drops it when the
 * host's reload ends. The SRV section keeps the activity and category ids captured when it first
 * appears and sends them with each tracking call.
 */
package com.ralvonex.modules.settlement.external.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager

import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalPriceInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.settlement.implementation.nsw.NswBottomSheetDialogFragment
import com.ralvonex.modules.settlement.implementation.srv.SrvBottomSheetDialogFragment
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.ralvonex.modules.settlement.external.PaymentPageTracker
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.StringUtils

/**
 * Inflates its own layout in init, so the child views used below exist once construction finishes;
 * JvmOverloads lets it be created from XML or from code.
 */
class SettlementSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Host callbacks; each stays null until set, and a null callback turns the matching tap into a
     * no-op.
     */
    var onPromoClicked: (() -> Unit)? = null
    var onCreditsToggle: (() -> Unit)? = null
    var onGiftCardToggle: (() -> Unit)? = null
    var onDoNotUseSrvClick: (() -> Unit)? = null
    /**
     * Supplies the data for the SRV dialog; a null result opens the dialog built without an
     * entrance.
     */
    var onSrvEntranceClick: (() -> SrvBottomSheetDialogFragment.SrvEntrance)? = null

    /**
     * Set when a credits tap is released and cleared only by toggleOnLoadFinish. While it is true,
     * the checkbox still shows the old state and isUseCredit reports the new one.
     */
    private var mIsCreditsToggling = false // 是否点击了 Credits，等待异步结果
    /**
     * Same as the credits flag, for the gift-card checkbox.
     */
    private var mIsGiftCardToggling = false // 是否点击了礼物卡，等待异步结果
    /**
     * Together with the checked state, decides whether the credits value tip shows. With it true,
     * the tip is visible exactly while credits are checked.
     */
    private var showCreditsTips = true
    private var showGiftCardTips = true
    /**
     * Passed to every SRV tracking call and to the SRV dialog; null until showSrvLayout fills
     * them.
     */
    private var activityIds: Array<String>? = null
    private var categoryIds: Array<String>? = null

    init {
        // Must run first, because the listeners below reach child views of this layout.
        View.inflate(context, R.layout.view_payment_summary, this)
        srvEntrance.setOnClickListener {
            // The context must be a FragmentActivity; otherwise no dialog is shown and the click
            // is not tracked.
            val activity = context as? FragmentActivity
            val srvEntrance = onSrvEntranceClick?.invoke()
            if (srvEntrance != null) {
                val srvDialog = SrvBottomSheetDialogFragment(srvEntrance)
                    .setTrackProps(activityIds, categoryIds)
                // show returns Unit, so the elvis return fires only when the activity or its
                // fragment manager is null, and that also skips the tracking below.
                activity?.supportFragmentManager?.let { srvDialog.show(it, "") } ?: return@setOnClickListener
            } else {
                val noSrvDialog = SrvBottomSheetDialogFragment()
                    .setTrackProps(activityIds, categoryIds)
                activity?.supportFragmentManager?.let { noSrvDialog.show(it, "") } ?: return@setOnClickListener
            }
            // Reached only after one of the two dialogs was shown.
            PaymentPageTracker.trackSrvClicked(activityIds, categoryIds)
        }
        nswEntrance.setOnClickListener {
            val activity = context as? FragmentActivity
            // A new dialog instance is built on each click; nothing shows if the context is not a
            // FragmentActivity.
            val nswDialog = NswBottomSheetDialogFragment()
            activity?.supportFragmentManager?.let { nswDialog.show(it, "") }
        }
        tvDoNotUseSrv.apply {
            // Assigning replaces all paint flags with the underline flag, so the text draws
            // underlined.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                onDoNotUseSrvClick?.invoke()
            }
        }
        // Checking the box clears the error text and border selection that isSrvConfirm sets for
        // an unchecked box; unchecking does not bring them back.
        cbSrvConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
           if (isChecked) {
               tvSrvConfirmError.isGone = true
               srvConfirmBorder.isSelected = false
           }
        }
        cbSrvConfirm.run {
            // Needed so the ClickableSpan set below receives taps inside the checkbox text.
            movementMethod = LinkMovementMethod.getInstance()
            val url = context.getString(R.string.srv_tnc_link)
            // Fills the "link" placeholder of the terms string with url, so url appears verbatim
            // inside text.
            val text = StringUtils.getStringByPlaceHolder(
                context, R.string.srv_tnc, "link", url)
            try {
                this.text = SpannableString(text).apply {
                    // Uses the last occurrence of url. If url is absent, start is -1, setSpan
                    // throws, the catch swallows it and the checkbox keeps the text from its
                    // layout.
                    val start = text.lastIndexOf(url)
                    val end = start + url.length
                    setSpan(UnderlineSpan(), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // All three spans cover the same range: underline, a tap target and a fixed
                    // color.
                    setSpan(PrivacyLinkSpan(text, url, context), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#4985E6")), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (ignore: Exception) {}
        }
        mUsePromoCode.setOnClickListener {
            onPromoClicked?.invoke()
        }
        // Returning true on ACTION_UP consumes the release, so the checkbox never toggles itself.
        // The tap only marks a pending change and asks the host, and the visible toggle waits for
        // toggleOnLoadFinish. Other actions return false and pass through to the checkbox.
        mCbCredits.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mIsCreditsToggling = true
                onCreditsToggle?.invoke()
                true
            } else false
        }
        // Runs on every checked change: from toggleOnLoadFinish, cancelCredits, or bindData
        // unchecking a disabled box. The delayed transition on the parent animates the visibility
        // changes that follow.
        mCbCredits.setOnCheckedChangeListener { _, isChecked ->
            this@SettlementSummaryView.parent
                    .let { if (it is ViewGroup) TransitionManager.beginDelayedTransition(it) }
            // Checked shows the discount row, hides the balance group and shows the value tip if
            // showCreditsTips; unchecked does the reverse and also hides the tip.
            mPriceCreditsOff.isVisible = isChecked
            mGroupCreditsBalance.isGone = isChecked
            mTipsCreditsValue.isGone = !isChecked || !showCreditsTips
            // Re-enables the box on every change. bindData therefore sets isChecked before
            // isEnabled = false, so this line cannot undo the disable.
            mCbCredits.isEnabled = true
            // Unchecking hides the hint bubble, so the next bindData carrying a hint shows and
            // tracks it again.
            if (!isChecked) {
                mTriangleOfCreditHint.isGone = true
                mTvCreditsHint.isGone = true
            }
            // Sends an analytics event that names the new state.
            SettlementBiz.GoogleAnalytics.paymentScreen(if (isChecked) "Credits Clicked" else "Credits Off Clicked")
        }
        mCbGiftCard.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mIsGiftCardToggling = true
                onGiftCardToggle?.invoke()
                true
            } else false
        }
        // Mirrors the credits listener for the gift-card checkbox and its rows.
        mCbGiftCard.setOnCheckedChangeListener { _, isChecked ->
            this@SettlementSummaryView.parent.let {
                if (it is ViewGroup) TransitionManager.beginDelayedTransition(it)
            }
            mPriceGiftCardOff.isVisible = isChecked
            mGroupGiftCardBalance.isGone = isChecked
            mTipsGiftCardValue.isGone = !isChecked || !showGiftCardTips
            mCbGiftCard.isEnabled = true
            if (!isChecked) {
                mTriangleOfGiftCardHint.isGone = true
                mTvGiftCardHint.isGone = true
            }
            // Sends an analytics event that names the new gift-card state.
            SettlementBiz.GoogleAnalytics.paymentScreen(if (isChecked) "Gift Card Clicked" else "Gift Card off Clicked")
        }
    }

    /**
     * Only the context is kept; a tap opens a fixed web address through AppUtil.startActionView,
     * whatever text and url were passed.
     */
    private class PrivacyLinkSpan(text: String, url: String, private val context: Context)
        : ClickableSpan() {
        override fun onClick(widget: View) {
            AppUtil.startActionView(context, "https://www.visitsingapore.com/singaporediscovers/privacy/")

        }
    }

    /**
     * An inner class, so its listeners can call the enclosing showErrorDialog. One instance serves
     * one price row and is reused across bindData calls.
     */
    inner class PriceItemView(context: Context): FrameLayout(context) {
        init {
            inflate(context, R.layout.view_payment_summary_price_item, this)
        }
        /**
         * Picks one price or a pair depending on whether price_2 is null; price_1 may be null in
         * either branch, which leaves its price view untouched.
         */
        fun bindData(item: PriceInfo.PriceItem) {
            mItemName.text = item.name
            val desc = item.desc
            // The tip icon appears only for a non-empty desc, and tapping it shows desc in a
            // dialog.
            if (desc?.isNotEmpty() == true) {
                mItemTips.isVisible = true
                mItemTips.setOnClickListener(ItemDescTipListener(desc))
            }

            // Example: price_1 = 100 with price_2 null shows one formatted price. With price_2
            // set, both go into the grouped views instead.
            if (item.price_2 == null) {
                mItemPrice.isVisible = true
                mItemPriceGroup.isGone = true
                // 1.当只有 price 的时候直接显示
                item.price_1?.let { price ->
                    mItemPrice.setPrice(price.value, price.currency)
                    price.desc?.takeIf { it.isNotEmpty() }?.let {
                        mItemTipsPrice.isVisible = true
                        mItemTipsPrice.setOnClickListener(PriceDescTipListener(it))
                    }
                }
            } else {
                mItemPrice.isGone = true
                mItemPriceGroup.isVisible = true
                // 2.当有 first 都 second 的 价格的时候
                item.price_1?.let { price ->
                    if (price.need_minus == 1) {
                        mItemPrice1.setSubPrice(price.currency, price.value)
                    } else {
                        mItemPrice1.setPrice(price.value, price.currency)
                    }

                    // need_strikethrough == 1 strikes both the number and the price text.
                    if (price.need_strikethrough == 1) {
                        mItemPrice1.setNumberStrike()
                        mItemPrice1.setPriceStrike()
                    }
                }
                item.price_2?.let {
                    if (it.need_minus == 1) {
                        mItemPrice2.setSubPrice(it.currency, it.value)
                    } else {
                        mItemPrice2.setPrice(it.value, it.currency)
                    }

                    if (it.need_strikethrough == 1) {
                        mItemPrice2.setNumberStrike()
                        mItemPrice2.setPriceStrike()
                    }
                }

                // Only one tip serves the pair, and price_1's desc wins whenever it is non-null.
                // Example: price_1.desc = "" and price_2.desc = "x" picks "", which takeIf then
                // drops, so no tip shows.
                val priceDesc = item.price_1?.desc ?: item.price_2?.desc
                priceDesc?.takeIf { it.isNotEmpty() }?.let { tipDesc ->
                    mItemTipsPrice.isVisible = true
                    mItemTipsPrice.setOnClickListener { showErrorDialog(tipDesc) }
                }
            }
        }

        /**
         * Both tip listeners behave the same: each shows its text through showErrorDialog.
         */
        private inner class ItemDescTipListener(private val desc: String): OnClickListener {

            override fun onClick(v: View?) {
                showErrorDialog(desc)
            }
        }

        private inner class PriceDescTipListener(private val desc: String): OnClickListener {

            override fun onClick(v: View?) {
                showErrorDialog(desc)
            }
        }
    }

    /**
     * A single row that the car-rental bindData uses for the subtotal; the amount goes to
     * setPriceNoFormat unformatted.
     */
    inner class SubtotalItemView(context: Context): FrameLayout(context) {
        init {
            inflate(context, R.layout.view_car_rental_settlement_subtotal_item, this)
        }

        fun bindData(amount: String, currency: String) {
            mItemName.text = resources.getString(R.string.car_rental_cashier_orderdetail_subtotal)
            mItemPrice2.setPriceNoFormat(currency, amount)
        }
    }

    /**
     * The four hint listeners differ only in the info type; each shows dialog_desc, and their
     * extra constructor arguments are not kept.
     */
    private inner class CreditHintClickListener(
        private val info: PriceInfo.CreditInfo,
        priceInfo: PriceInfo?
    ): OnClickListener {
        override fun onClick(v: View?) {
            showErrorDialog(info.dialog_desc)
        }
    }

    private inner class GiftCardHintClickListener(
        private val info: PriceInfo.GiftCardInfo,
        priceInfo: PriceInfo?
    ): OnClickListener {
        override fun onClick(v: View?) {
            showErrorDialog(info.dialog_desc)
        }
    }

    private inner class CarRentalCreditHintClickListener(
        private val info: CarRentalPriceInfo.CreditInfo,
        isOnlyOffline: Boolean?,
        priceInfo: CarRentalPriceInfo?
    ): OnClickListener {
        override fun onClick(v: View?) {
            showErrorDialog(info.dialog_desc)
        }
    }

    private inner class CarRentalGiftCardHintClickListener(
        private val info: CarRentalPriceInfo.GiftCardInfo,
        priceInfo: CarRentalPriceInfo?
    ): OnClickListener {
        override fun onClick(v: View?) {
            showErrorDialog(info.dialog_desc)
        }
    }

    /**
     * Builds and shows a new dialog with one confirm button that has no action; desc may be null.
     */
    fun showErrorDialog(desc: String?) {
        DravoroMaterialDialog.Builder(context)
            .content(desc)
            .positiveButton(context.getString(R.string.make_sure), null)
            .build()
            .show()
    }

    /**
     * Can be called again for each new quote: price rows are reused by index, and each section is
     * shown or hidden from the new data.
     */
    fun bindData(priceInfo: PriceInfo) {
        val priceItems = priceInfo.price_items
        mPriceItems.apply {
            // Reuses the child at the same index or appends a new PriceItemView; a child there
            // that is not a PriceItemView is left unbound.
            priceItems.forEachIndexed { index, item ->
                val view = getChildAt(index) ?: PriceItemView(context).also { addView(it) }
                (view as? PriceItemView)?.bindData(item)
            }
            (childCount - 1 downTo priceItems.size).forEach {
                // Example: 5 rows and 3 items gives 4 downTo 3, so index 4 and then index 3 are
                // removed. Removing from the end keeps lower indices valid, and the range is empty
                // when items grew.
                removeViewAt(it) // 数量减少，删除多余元素
            }
        }

        // promotion discount
        val promotionAmount = priceInfo.promotion_amount.takeIf { !it.isNullOrEmpty() }
        // A null or empty promotion_amount hides the promotion row.
        if (promotionAmount != null) {
            mPromotionDiscount.isVisible = true
            mPromotionDiscountPrice.apply {
                setSubPrice(priceInfo.currency, promotionAmount)
            }
        } else {
            mPromotionDiscount.isVisible = false
        }

        // promo code
        priceInfo.coupon_info?.also {
            // A coupon with an empty code hides the promo-code row, as a null coupon_info does.
            if (it.coupon_code.isNotEmpty()){
                mPricePromoCodeOff.apply {
                    isVisible = true
                    setSubPrice(priceInfo.currency, it.coupon_discount)
                }
            }else{
                mPricePromoCodeOff.isVisible = false
            }
        }?:let {
            mPricePromoCodeOff.isVisible = false
        }

        // credits
        priceInfo.credit_info?.also { creditInfo ->
            if (creditInfo.total_credits == 0) {
                // A total_credits of 0 hides the whole credits block and its hint, whatever else
                // creditInfo holds.
                mLayoutCredits.isGone= true
                mTvCreditsHint.isGone = true
            } else {
                mLayoutCredits.isGone= false
                mCbCredits.apply {
                    if (creditInfo.is_enable == 1) {
                        isEnabled = true
                    } else {
                        // isChecked = false comes before isEnabled = false because the
                        // checked-change listener sets isEnabled back to true.
                        isChecked = false
                        isEnabled = false
                    }
                }
                mCreditTotal.text = creditInfo.total_credits.toString()
                mCreditApplicable.text = creditInfo.applicable_credits.toString()
                // Shows credit_discount as a subtracted amount; the row itself shows only while
                // the box is checked.
                mPriceCreditsOff.setSubPrice(priceInfo.currency, creditInfo.credit_discount)
                mTipsCreditsValue.setOnClickListener(CreditHintClickListener(creditInfo, priceInfo))

                val hintDesc = creditInfo.hint_desc
                if (hintDesc.isNullOrEmpty()) {
                    mTriangleOfCreditHint.isGone = true
                    mTvCreditsHint.isGone = true
                } else {
                    mTvCreditsHint.also {tv->
                        if (tv.isGone) {
                            // Fills and tracks the hint only while it is hidden. A repeated bind
                            // therefore keeps the old text and sends no second event until
                            // unchecking hides the hint again.
                            mTriangleOfCreditHint.isVisible = true
                            tv.isVisible = true
                            tv.text = creditInfo.hint_desc
                            PaymentPageTracker.trackPaymentPageCreditInfoPopout()
                        }
                    }
                }
            }
        }?: let {
            // Without credit_info the credits block is hidden.
            mLayoutCredits.isGone = true
        }

        // gift card
        priceInfo.giftcard_info?.also { giftcardInfo ->
            if (giftcardInfo.giftcard_guid.isEmpty()) {
                // An empty giftcard_guid hides the gift-card block, just as a zero credit total
                // does above.
                mLayoutGiftCard.isGone = true
                mTvGiftCardHint.isGone = true
            } else {
                mLayoutGiftCard.isGone= false
                mCbGiftCard.apply {
                    if (giftcardInfo.is_enable == 1) {
                        isEnabled = true
                    } else {
                        isChecked = false
                        isEnabled = false
                    }
                }
                // current_amount and usable_amount are plain prices; amount, the part applied, is
                // shown as subtracted.
                mPriceGiftTotal.setPrice(giftcardInfo.current_amount, priceInfo.currency)
                mPriceGiftUsable.setPrice(giftcardInfo.usable_amount, priceInfo.currency)
                mPriceGiftCardOff.setSubPrice(priceInfo.currency, giftcardInfo.amount)
                mTipsGiftCardValue.setOnClickListener(GiftCardHintClickListener(giftcardInfo, priceInfo))

                val hintDesc = giftcardInfo.hint_desc
                if (hintDesc.isNullOrEmpty()) {
                    mTriangleOfGiftCardHint.isGone = true
                    mTvGiftCardHint.isGone = true
                }else{
                    mTvGiftCardHint.also {tv->
                        if (tv.isGone) {
                            mTriangleOfGiftCardHint.isVisible = true
                            tv.isVisible = true
                            tv.text = giftcardInfo.hint_desc
                            PaymentPageTracker.trackPaymentPageCreditcardInfoPopout()
                        }
                    }
                }
            }
        } ?: let {
            mLayoutGiftCard.isGone = true
        }

        // Shown on every bind; onlyShowTotal hides it.
        mLineAboveTotal.isVisible = true

        // total
        val discount = priceInfo.discount
        mTotalSavingLayout.run {
            when {
                // Hides the saving line when discount is null, empty, not a number or not above
                // zero. Example: "abc" parses to null, falls back to 0.0 and hides; "3.50" shows
                // 3.50 in priceInfo.currency.
                discount.isNullOrEmpty() ||
                        (discount.toDoubleOrNull() ?: 0.0) <= 0 -> {
                    isGone = true

                }
                else -> {
                    isVisible = true
                    this@SettlementSummaryView.mTotalSavingPrice.setPrice(discount, priceInfo.currency)
                }
            }
        }
        // total_payment_value is always written, whatever sections were hidden above.
        mPriceTotal.setPrice(priceInfo.total_payment_value, priceInfo.currency)

        // Hidden on each bind, so showSrvDiscount must follow bindData for the SRV discounts to
        // appear.
        srvContent.isGone = true
        priceInfo.coupon_info?.let { couponInfo ->
            nswDiscountDesc.isVisible = couponInfo.coupon_type == 1
            // The NSW discount line shows only for coupon_type 1, though its amount is written
            // either way; without coupon_info both keep their state.
            priceNswDiscount.setSubPrice(priceInfo.currency, couponInfo.coupon_discount)
        }
        // Clears the error set by showNswNotUseError.
        nswNotUsePromoCodeErrorTv.isGone = true
    }

    fun isShowNswEntrance() = nswLayout.isVisible

    /**
     * The NSW layout and the promo-code entry are exclusive: showing NSW hides the entry, and
     * hideNswLayout restores it.
     */
    fun showNswLayout() {
        if (nswLayout.isGone) {
            nswLayout.isVisible = true
        }
        mUsePromoCode.isGone = true
    }

    fun hideNswLayout() {
        nswLayout.isGone = true
        mUsePromoCode.isVisible = true
    }

    fun showNswNotUseError() {
        nswNotUsePromoCodeErrorTv.isVisible = true
    }

    /**
     * Reports the state credits will have once the pending tap applies. Unchecked with a pending
     * tap gives true, checked with a pending tap gives false, and with no tap pending it is just
     * the checked state.
     */
    fun isUseCredit() : Boolean {
        return mIsCreditsToggling xor mCbCredits.isChecked
    }

    fun isUseGiftCard() : Boolean {
        return mIsGiftCardToggling xor mCbGiftCard.isChecked
    }

    fun setTitleBackground(color: Int) {
        mTitle.setBackgroundColor(color)
    }

    fun setTitle(title: String) {
        mTitle.text = title
    }

    fun cancelCredits() {
        mCbCredits.isChecked = false
    }

    fun cancelGiftCard() {
        mCbGiftCard.isChecked = false
    }

    /**
     * Ends a pending toggle. On success the box flips, which fires the checked-change listener to
     * update rows and send the event; on failure the box stays as it was. Both flags clear either
     * way.
     */
    fun toggleOnLoadFinish(success: Boolean) {
        if (success) {
            if (mIsCreditsToggling) mCbCredits.toggle()
            if (mIsGiftCardToggling) mCbGiftCard.toggle()
        }
        mIsCreditsToggling = false
        mIsGiftCardToggling = false
    }

    /**
     * Hides everything between the price rows and the total; a later bind can show the credits and
     * gift-card blocks again.
     */
    fun onlyShowTotal() {
        mUsePromoCode.isGone = true
        mLayoutCredits.isGone = true
        mLayoutGiftCard.isGone = true
        mLineAboveTotal.isGone = true
    }

    /**
     * Works only while the SRV section is hidden, so ids are captured and appearance tracked once
     * per showing, and hideSrvLayout re-arms it. Each cart item adds one entry per array, and a
     * null list sets both arrays to null.
     */
    fun showSrvLayout(shoppingCartItems: List<ShoppingCartItem>? = null) {
        if (srvLayout.isGone) {
            srvLayout.isVisible = true
            activityIds = shoppingCartItems?.map {
                it.commodity_info.activity_id.toString()
            }?.toTypedArray()
            categoryIds = shoppingCartItems?.map {
                it.commodity_info.activity_template_id.toString()
            }?.toTypedArray()
            PaymentPageTracker.trackSrvAppear(activityIds, categoryIds)
        }
    }

    /**
     * Uses the same guard; a null argument keeps the earlier array instead of clearing it.
     */
    fun showSrvLayout(activityId: String? = null, categoryId: String? = null) {
        if (srvLayout.isGone) {
            srvLayout.isVisible = true
            activityId?.let { activityIds = arrayOf(it) }
            categoryId?.let { categoryIds = arrayOf(it) }
            PaymentPageTracker.trackSrvAppear(activityIds, categoryIds)
        }
    }

    fun hideSrvLayout() {
        srvLayout.isGone = true
    }

    fun showSrvDiscount(priceInfo: PriceInfo) {
        srvContent.isVisible = true
        // Only null or the exact string "0" hides a row, so "0.00" still shows a zero discount.
        priceInfo.srv_discount?.takeIf { it != "0" }?.let {
            srvDiscountDesc.isVisible = true
            priceSrvDiscount.setSubPrice(priceInfo.currency, it)
        } ?: let { srvDiscountDesc.isGone = true }
        priceInfo.minor_discount?.takeIf { it != "0" }?.let {
            srvMinorDiscountDesc.isVisible = true
            priceMinorDiscount.setSubPrice(priceInfo.currency, it)
        } ?: let { srvMinorDiscountDesc.isGone = true }
    }

    /**
     * Also updates the UI: an unchecked box shows the error text and selects the border, and a
     * checked one clears both.
     */
    fun isSrvConfirm(): Boolean {
        val confirm = true == cbSrvConfirm.isChecked
        tvSrvConfirmError.isGone = confirm
        srvConfirmBorder.isSelected = !confirm
        return confirm
    }

    /**
     * The car-rental counterpart of bindData. It has no price-item list, promotion, saving, SRV or
     * NSW handling, and the source of its total depends on isHasOnline.
     */
    fun bindData(priceInfo: CarRentalPriceInfo, currentAmount: String?,
        isHasOnline: Boolean?, onlineOriginAmt: String?, isOnlyOffline: Boolean?) {
        // The subtotal fills index 0 of mPriceItems and reuses any child there; a child that is
        // not a SubtotalItemView is left unbound.
        if (isHasOnline == true && onlineOriginAmt != null) {
            mPriceItems.apply {
                val view = getChildAt(0) ?: SubtotalItemView(context).also { addView(it) }
                (view as? SubtotalItemView)?.bindData(onlineOriginAmt, priceInfo.currency)
            }
        }
        // promo code
        priceInfo.coupon_info?.also {
            // Same promo-code rule as the settlement bind; a null coupon_info leaves the row
            // unchanged here.
            if (it.coupon_code.isNotEmpty()){
                mPricePromoCodeOff.apply {
                    isVisible = true
                    setSubPrice(priceInfo.currency, it.coupon_discount)
                }
            }else{
                mPricePromoCodeOff.isVisible = false
            }
        }
        // credits
        priceInfo.credit_info?.also { creditInfo ->
            if (creditInfo.total_credits == 0) {
                mLayoutCredits.isGone= true
                mTvCreditsHint.isGone = true
            } else {
                mLayoutCredits.isGone= false
                // With isOnlyOffline, onlyShowTotal at once hides the block just shown, along with
                // the promo code, the gift card and the line above the total; the credit values
                // are still bound below.
                if (isOnlyOffline == true) {
                    onlyShowTotal()
                }

                mCbCredits.apply {
                    if (creditInfo.is_enable == 1) {
                        isEnabled = true
                    } else {
                        isChecked = false
                        isEnabled = false
                    }
                }
                mCreditTotal.text = creditInfo.total_credits.toString()
                mCreditApplicable.text = creditInfo.applicable_credits.toString()
                mPriceCreditsOff.setSubPrice(priceInfo.currency, creditInfo.credit_discount)
                mTipsCreditsValue.setOnClickListener(
                    CarRentalCreditHintClickListener(creditInfo, isOnlyOffline, priceInfo)
                )

                val hintDesc = creditInfo.hint_desc
                if (hintDesc.isNullOrEmpty()) {
                    mTriangleOfCreditHint.isGone = true
                    mTvCreditsHint.isGone = true
                } else {
                    mTvCreditsHint.also {tv->
                        if (tv.isGone) {
                            mTriangleOfCreditHint.isVisible = true
                            tv.isVisible = true
                            tv.text = creditInfo.hint_desc
                            PaymentPageTracker.trackPaymentPageCreditInfoPopout()
                        }
                    }
                }
            }
        }?: let {
            mLayoutCredits.isGone = true
        }
        // gift card
        priceInfo.giftcard_info?.also { giftcardInfo ->
            if (giftcardInfo.giftcard_guid.isEmpty()) {
                mLayoutGiftCard.isGone = true
                mTvGiftCardHint.isGone = true
            } else {
                // Example: isOnlyOffline true with total_credits 5 keeps the gift-card block
                // hidden, matching onlyShowTotal. With total_credits 0 or null, or when not
                // only-offline, the block shows.
                mLayoutGiftCard.isGone = isOnlyOffline == true && (priceInfo.credit_info?.total_credits ?: 0) != 0
                mCbGiftCard.apply {
                    if (giftcardInfo.is_enable == 1) {
                        isEnabled = true
                    } else {
                        isChecked = false
                        isEnabled = false
                    }
                }
                mPriceGiftTotal.setPrice(giftcardInfo.current_amount, priceInfo.currency)
                mPriceGiftUsable.setPrice(giftcardInfo.usable_amount, priceInfo.currency)
                mPriceGiftCardOff.setSubPrice(priceInfo.currency, giftcardInfo.amount)
                mTipsGiftCardValue.setOnClickListener(CarRentalGiftCardHintClickListener(giftcardInfo, priceInfo))

                val hintDesc = giftcardInfo.hint_desc
                if (hintDesc.isNullOrEmpty()) {
                    mTriangleOfGiftCardHint.isGone = true
                    mTvGiftCardHint.isGone = true
                }else{
                    mTvGiftCardHint.also {tv->
                        if (tv.isGone) {
                            mTriangleOfGiftCardHint.isVisible = true
                            tv.isVisible = true
                            tv.text = giftcardInfo.hint_desc
                            PaymentPageTracker.trackPaymentPageCreditcardInfoPopout()
                        }
                    }
                }
            }
        } ?: let {
            mLayoutGiftCard.isGone = true
        }

        // total
        if (isHasOnline == true) {
            // An online total uses actual_amount formatted with the currency; otherwise
            // currentAmount, possibly null, is passed through unformatted.
            mPriceTotal.setPrice(priceInfo.actual_amount, priceInfo.currency)
        } else {
            mPriceTotal.setPriceNoFormat(currentAmount)
        }
    }
}
