/*
 * A bottom bar for an activity detail screen that shows a price area above a row of action
 * buttons. It starts invisible. showPriceLayout slides it up only far enough to show the price
 * area. showButtonsLayout then slides it fully into view and fades in the buttons. The price
 * setters switch between no-price, regular and promotional rows, and the regular and promotional
 * setters briefly show a loading animation. showSoldOut and showUpdate swap the button set, and
 * two flags make each reveal run at most once.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.dravoro.R
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.ui.button.Button
import com.dravoro.widget.price.PriceView
import com.dravoro.base.business.promotion.util.PromotionUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.tracker.external.KTracker

class TtdActivityDetailBottomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Once true, showPriceLayout does nothing; nothing in this class sets it back to false.
     */
    private var priceLayoutShown = false
    /**
     * Set by showButtonsLayout and also by showSoldOut, so a later showButtonsLayout call skips
     * its animation; never reset here.
     */
    private var buttonsLayoutShown = false

    init {
        ViewGroup.inflate(context, R.layout.view_ttd_activity_detail_bottom, this)

        //默认隐藏整块
        visibility = View.INVISIBLE
        // Registers click tracking for the add to cart and book now buttons under fixed module
        // names.
        KTracker.trackModule(findViewById<Button>(R.id.add_to_cart), "AddToCartBtn").trackClick()
        KTracker.trackModule(findViewById<Button>(R.id.book_now), "BookNowBtn").trackClick()
    }

    /**
     * Shows the no-price description and puts the app currency's symbol followed by " -" in the
     * selling price. It also hides the promotion row, the market price and the credits label.
     */
    fun clearPrice() {
        //无价格时，清除相关价格状态
        findViewById<TextView>(R.id.no_price_desc).visibility = View.VISIBLE
        findViewById<Group>(R.id.selling_price_group).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.promotion_selling_price_layout).visibility = View.GONE
        findViewById<PriceView>(R.id.market_price).setText(null)
        findViewById<TextView>(R.id.add_credits).visibility = View.GONE
        // The currency service is looked up through KRouter on every call.
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        val sellingPriceView = findViewById<PriceView>(R.id.selling_price)
        val setPrice = "${currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())} -"
        sellingPriceView.setText(setPrice)
    }

    private fun updateMarketPrice(sellingPrice: String?, marketPrice: String?) {
        // The market price is shown only when PromotionUtil.comparePrice accepts the pair.
        // Otherwise it is cleared.
        if (PromotionUtil.comparePrice(sellingPrice, marketPrice)) {
            findViewById<PriceView>(R.id.market_price).setPrice(marketPrice)
            // 超出屏幕时不显示市场价
            findViewById<PriceView>(R.id.market_price).doOnLayout {
                if (it.right > DisplayUtils.getScreenWidth()) {
                    findViewById<PriceView>(R.id.market_price).setText(null)
                }
            }
        } else {
            findViewById<PriceView>(R.id.market_price).setText(null)
        }
    }

    fun onAddToCartClick(action: (v: View) -> Unit) {
        // Each on*Click call replaces any earlier listener, and the action receives the button
        // looked up by the same id.
        findViewById<View>(R.id.add_to_cart).setOnClickListener { action(findViewById<Button>(R.id.add_to_cart)) }
    }

    fun onBookNowClick(action: (v: View) -> Unit) {
        findViewById<View>(R.id.book_now).setOnClickListener { action(findViewById<Button>(R.id.book_now)) }
    }

    fun onUpdateClick(action: (v: View) -> Unit) {
        findViewById<View>(R.id.update).setOnClickListener { action(findViewById<Button>(R.id.update)) }
    }

    /**
     * Posted with a 400 ms delay so the check reads the barrier position after layout. The label
     * stays hidden unless the barrier ends before 68.8% of this view's width and the value parses
     * to a positive whole number. For example, "12.7" becomes 12 and is shown, while "0.5" becomes
     * 0 and "abc" becomes null, and both stay hidden.
     */
    fun setAddCredits(addCreds: String?) {
        postDelayed({
            val addCredits = findViewById<TextView>(R.id.add_credits)
            addCredits.visibility = View.GONE
            val barrier = findViewById<Barrier>(R.id.barrier)
            // If this view's width is 0, the division gives Infinity or NaN, the comparison below
            // is false, and the label stays hidden.
            val percent = barrier.right.toFloat() / width
            if (percent < 0.688f) {
                val credits = addCreds?.toFloatOrNull()?.toInt()
                if (credits != null && credits > 0) {
                    addCredits.visibility = View.VISIBLE
                    addCredits.text = StringUtils.getStringByPlaceHolder(context, R.string.spect_credits_count, "account", credits)
                }
            }
        }, 400)
    }

    fun setPrice(fromPrice: String?, toPrice: String?, marketPrice: String?) {
        // Shows an 800 ms loading overlay before the regular price row is filled in.
        showPriceLoading(800)
        findViewById<TextView>(R.id.no_price_desc).visibility = View.GONE
        findViewById<Group>(R.id.selling_price_group).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.promotion_selling_price_layout).visibility = View.GONE

        findViewById<TextView>(R.id.from_left).text = null
        findViewById<TextView>(R.id.from_right).text = null
        // A differing toPrice marks a price range, so "from" wording is added. When both prices
        // are equal, including both null, the prefix and suffix stay empty.
        if (fromPrice != toPrice) {
            val fromPriceText = context.getString(R.string.activity_detail_from_price)
            // Splits the resource around its placeholder: "From {x} up" gives "From " and " up".
            // Without braces, both defaults are "" and nothing is added.
            val leftText = fromPriceText.substringBefore('{', "")
            val rightText = fromPriceText.substringAfterLast('}', "")
            findViewById<TextView>(R.id.from_left).text = leftText
            findViewById<TextView>(R.id.from_right).text = rightText
        }
        findViewById<PriceView>(R.id.selling_price).setPrice(fromPrice)
        // The market price is compared against the lower fromPrice; toPrice is not displayed.
        updateMarketPrice(fromPrice, marketPrice)
    }

    /**
     * @param sellPrice 营销后的售价
     * @param originalSellingPrice 营销前的原价，在原来的市场价位置展示
     */
    fun setPromotionalPrice(sellPrice: String?, originalSellingPrice: String?) {
        // Uses a shorter 400 ms loading overlay, hides the regular row and shows the promotional
        // one. updateMarketPrice puts the pre-promotion price in the market price slot.
        showPriceLoading(400)
        findViewById<TextView>(R.id.no_price_desc).visibility = View.GONE
        findViewById<Group>(R.id.selling_price_group).visibility = View.GONE
        findViewById<LinearLayout>(R.id.promotion_selling_price_layout).visibility = View.VISIBLE

        findViewById<PriceView>(R.id.promotion_selling_price).setPrice(sellPrice)
        updateMarketPrice(sellPrice, originalSellingPrice)
    }

    fun showButtonsLayout() {
        if (!buttonsLayoutShown) {
            buttonsLayoutShown = true
            // Animates from the current offset to 0, so after showPriceLayout the buttons slide up
            // from below the edge.
            val translation = ObjectAnimator.ofFloat(this, "translationY", translationY, 0F)
            val buttonsLayoutAlpha = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.button_layout), "alpha", 0F, 1F)

            //显示 add_credits
            val addCreditsAlpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.add_credits), "alpha", 0F, 1F)

            // Shrinks the price area's top and bottom padding from 16dp to 9dp on each frame while
            // keeping left and right padding.
            val changePriceLayoutPadding = ValueAnimator.ofInt(DisplayUtils.getDp(16), DisplayUtils.getDp(9)).apply {
                addUpdateListener {
                    findViewById<ConstraintLayout>(R.id.price_layout)?.apply {
                        setPadding(paddingLeft, it.animatedValue as Int, paddingRight, it.animatedValue as Int)
                    }
                }
            }

            AnimatorSet().apply {
                play(translation).with(buttonsLayoutAlpha).with(addCreditsAlpha).with(changePriceLayoutPadding)
                interpolator = FastOutSlowInInterpolator()
                duration = 600
            }.start()
        }
    }

    /**
     * Only switches button visibility; no flags or animations change.
     */
    fun showNormal(isShowAddToCart: Boolean) {
        findViewById<View>(R.id.add_to_cart).visibility = if (isShowAddToCart) View.VISIBLE else View.GONE
        findViewById<View>(R.id.book_now).visibility = View.VISIBLE
        findViewById<View>(R.id.sold_out).visibility = View.GONE
    }

    fun showPriceLayout() {
        if (!priceLayoutShown) {
            priceLayoutShown = true
            // Starts fully below its own bottom edge and stops at an offset equal to the button
            // row's height, so only the price area is visible. This relies on both heights having
            // been measured.
            visibility = View.VISIBLE
            //从底部弹出
            ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), findViewById<ViewGroup>(R.id.button_layout).height.toFloat()).apply {
                interpolator = FastOutSlowInInterpolator()
                duration = 600
            }.start()
        }
    }

    /**
     * The progress image's background must be an AnimationDrawable, or the cast throws. With the
     * default duration of 0, the overlay stays visible and animating, because no delayed hide is
     * scheduled.
     */
    fun showPriceLoading(duration: Long = 0) {
        findViewById<FrameLayout>(R.id.progress_layout).visibility = View.VISIBLE
        val progressBg = findViewById<ImageView>(R.id.progress_iv).background
        (progressBg as AnimationDrawable).let { animationDrawable ->
            animationDrawable.stop()
            animationDrawable.start()

            if (duration > 0) {
                findViewById<FrameLayout>(R.id.progress_layout).postDelayed({
                    findViewById<FrameLayout>(R.id.progress_layout).visibility = View.GONE
                    animationDrawable.stop()
                }, duration)
            }
        }
    }

    fun showSoldOut(@StringRes resId: Int) {
        // Shows the sold-out button right away without animation. It hides the price area, clears
        // the offset and marks the buttons as shown so showButtonsLayout will not animate
        // afterwards.
        this.visibility = View.VISIBLE
        findViewById<Button>(R.id.sold_out).visibility = View.VISIBLE
        findViewById<Button>(R.id.add_to_cart).visibility = View.GONE
        findViewById<Button>(R.id.book_now).visibility = View.GONE
        findViewById<ViewGroup>(R.id.price_layout).visibility = View.GONE
        findViewById<ViewGroup>(R.id.button_layout).visibility = View.VISIBLE
        buttonsLayoutShown = true
        translationY = 0F

        findViewById<Button>(R.id.sold_out).setText(resId)
    }

    fun showUpdate() {
        // Swaps in the update button without touching translationY or the reveal flags.
        this.visibility = View.VISIBLE
        findViewById<Button>(R.id.update).visibility = View.VISIBLE
        findViewById<Button>(R.id.add_to_cart).visibility = View.GONE
        findViewById<Button>(R.id.book_now).visibility = View.GONE

        // padding to 9dp
        val price_layout = findViewById<View>(R.id.price_layout)
        // Jumps straight to the 9dp padding that the showButtonsLayout animation ends at.
        price_layout.setPadding(price_layout.paddingLeft, DisplayUtils.getDp(9), price_layout.paddingRight, DisplayUtils.getDp(9))
    }
}
