/*
 * Shows a promotion belt on an activity detail page and picks one of four layout states (empty,
 * remind, flash sale, different channel) from a promotion's status and platforms. showPromotion is
 * the entry point: it switches the visible group, fills the labels, fills the prices, and then
 * loads the background image after layout. A flash sale on the app starts a CountDownTimer whose
 * deadline is stored on the elapsed-realtime clock. Detaching from the window cancels the timer,
 * and reattaching rebuilds it for the time left. The remind state wires its button to a caller
 * callback and mirrors the subscription flag through isSubscribed.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dravoro.R
import com.dravoro.base.business.widget.count_down_view.DateTime
import com.dravoro.base_platform.router.KRouter
import com.dravoro.ui.button.Button
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base.business.promotion.util.PromotionUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.tracker.external.KTracker
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityDetailBeltView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved once through KRouter when the view is built, then reused for the currency key
     * fallback and for symbol lookups in showPrices.
     */
    private val currencyService: KCurrencyService =
        KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")

    /**
     * Every assignment rewrites the remind button label (R.string._16556 when true, _16554 when
     * false) and its tracking extra (Cancel when true, Confirm when false), even when the value is
     * unchanged. The click listener only reads this flag and never changes it.
     */
    var isSubscribed: Boolean = false
        set(value) {
            field = value
            val btn: Button = findViewById(R.id.remind_btn)
            btn.text = context.getText(if (value) R.string._16556 else R.string._16554)
            KTracker.trackItem(btn, "RemindMe").addExtraData("Type", if (value) "Cancel" else "Confirm")
        }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Absolute end of the current countdown on the SystemClock.elapsedRealtime clock, or zero when
     * there is none. It is kept so that a reattach can work out the time left.
     */
    private var countDownDeadline = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling first means an existing timer can never tick twice after a reattach.
        countDownTimer?.cancel()
        val remaining = countDownDeadline - SystemClock.elapsedRealtime()
        // Restarts only when a timer was created before and time remains. For example, a 60000 ms
        // countdown detached after 20000 ms resumes here with 40000 ms.
        if (countDownTimer != null && remaining > 0) {
            countDownTimer = createCountDownTimer(remaining).also { it.start() }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops ticking while detached but keeps countDownDeadline, so onAttachedToWindow can
        // resume from it.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Ticks once per second. Each tick asks PromotionUtil.formatCountdown for a day part, a time
     * part and a trailing text, and writes them to three labels.
     */
    private fun createCountDownTimer(duration: Long): CountDownTimer =
        object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                this.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                val (day, hhmmss, backText) = PromotionUtil.formatCountdown(millisUntilFinished)
                findViewById<TextView>(R.id.end_in_tv_front).text = day
                findViewById<TextView>(R.id.count_down_tv).text = hhmmss
                findViewById<TextView>(R.id.end_in_tv_back).text = backText
            }
        }

    var trackOnRemindAppear: (() -> Unit)? = null

    init {
        // The layout must be inflated first, because the tracking call below and every other
        // method look views up inside it.
        inflate(context, R.layout.view_activity_detail_belt, this)
        KTracker.trackModule(findViewById<ConstraintLayout>(R.id.promotion_card), "PromotionCard").trackExposure()
    }

    fun getPromotionCard(): View = findViewById<ConstraintLayout>(R.id.promotion_card)

    @SuppressLint("SetTextI18n")
    private fun showPrices(currency: String?, sellingPrice: String?, marketPrice: String?, discount: Int?) {
        val curSymbol = currencyService.getCurrencyKeySymbol(currency ?: currencyService.getAppCurrencyKey())
        val sellingPriceView: TextView = findViewById(R.id.selling_price_view)
        sellingPriceView.text = curSymbol + StringUtils.formateThousandth(sellingPrice)
        val marketPriceView = findViewById<TextView>(R.id.market_price_view).apply {
            // OR-ing keeps the strike-through set on repeated calls instead of toggling it.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (PromotionUtil.comparePrice(sellingPrice, marketPrice)) {
                visibility = View.VISIBLE
                text = curSymbol + StringUtils.formateThousandth(marketPrice)
            } else {
                visibility = View.GONE
            }
        }
        val discountView: TextView = findViewById(R.id.discount_tv)
        if (discount != null) {
            discountView.text = PromotionUtil.formatDiscount(discount)
        }
    }

    /**
     * Each state method sets all four groups plus the background, so exactly one group is visible
     * whatever state came before.
     */
    private fun showDifferentChannel() {
        findViewById<View>(R.id.empty).visibility = View.GONE
        findViewById<Group>(R.id.flash_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.remind_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.different_channel_group).visibility = View.VISIBLE
        findViewById<KImageView>(R.id.promotion_bg).visibility = View.VISIBLE
    }

    private fun showFlashSale() {
        findViewById<View>(R.id.empty).visibility = View.GONE
        findViewById<Group>(R.id.flash_sale_group).visibility = View.VISIBLE
        findViewById<Group>(R.id.remind_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.different_channel_group).visibility = View.GONE
        findViewById<KImageView>(R.id.promotion_bg).visibility = View.VISIBLE
    }

    private fun showRemindSale() {
        findViewById<View>(R.id.empty).visibility = View.GONE
        findViewById<Group>(R.id.flash_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.remind_sale_group).visibility = View.VISIBLE
        findViewById<Group>(R.id.different_channel_group).visibility = View.GONE
        findViewById<KImageView>(R.id.promotion_bg).visibility = View.VISIBLE
        // Fires every time the remind state is entered, so the callback must be assigned before
        // showPromotion to take effect.
        trackOnRemindAppear?.invoke()
    }

    /**
     * The duration is the end time minus the cached backend timestamp, not device time. An end of
     * 10:00:00 with a backend time of 09:59:00 gives 60000 ms, and the deadline becomes now plus
     * 60000 on the elapsed clock. A null end time leaves any running timer untouched.
     */
    private fun startCountdown(endTime: String?) {
        if (endTime != null) {
            try {
                countDownTimer?.cancel()
                // Cleared before parsing, so a failure or a non-positive duration leaves no
                // deadline and a later reattach will not restart the cancelled timer.
                countDownDeadline = 0L
                val endTimeStamp = DateTime.parseRfc3339(endTime).value
                val backendTimeStamp = BusinessDataCache.getInstance().backendTimeStamp
                val countDownDuration = endTimeStamp - backendTimeStamp.toLong()
                if (countDownDuration > 0) {
                    countDownDeadline = SystemClock.elapsedRealtime() + countDownDuration
                    countDownTimer = createCountDownTimer(countDownDuration)
                    countDownTimer?.start()
                }
            } catch (e: Exception) {
                // an unparsable end time or backend timestamp leaves the countdown unset
            }
        }
    }

    fun showEmpty() {
        findViewById<View>(R.id.empty).visibility = View.VISIBLE
        findViewById<Group>(R.id.flash_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.remind_sale_group).visibility = View.GONE
        findViewById<Group>(R.id.different_channel_group).visibility = View.GONE
        findViewById<KImageView>(R.id.promotion_bg).visibility = View.GONE
    }

    /**
     * A null promotionEvent, or any status other than 4 and 5, returns before prices and the
     * background image are touched, leaving the previous state on screen.
     */
    fun showPromotion(promoPrice: PackagePromoPriceBean.Result, onRemindClick: (Boolean) -> Unit) {
        val promoEvent = promoPrice.promotionEvent
        if (promoEvent != null) {
            // Formats a date with the pattern MMM-dd-HH:mm and splits it on '-', so "Mar-05-14:30"
            // becomes ("Mar", "05", "14:30"). Any missing piece becomes an empty string.
            val dateTimeFormatter: (String?) -> Triple<String, String, String> = { date ->
                val simpleDateFormat = SimpleDateFormat("MMM-dd-HH:mm", Locale.getDefault())
                val startTimeTriple = simpleDateFormat.format(DateTime.parseRfc3339(date).value).split('-')
                Triple(startTimeTriple.getOrElse(0) { "" }, startTimeTriple.getOrElse(1) { "" }, startTimeTriple.getOrElse(2) { "" })
            }
            when (promoEvent.status) {
                4 -> {
                    showRemindSale()
                    // A null or empty tag keeps the label's existing text.
                    if (!promoEvent.tag.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.flash_sale_tv2).text = promoEvent.tag
                    }
                    val startTime = dateTimeFormatter.invoke(promoEvent.startTime)
                    val endTime = dateTimeFormatter.invoke(promoEvent.endTime)
                    // Fills the _16553 placeholders with the start and end month, day and time,
                    // plus the currency symbol and the formatted selling price.
                    findViewById<TextView>(R.id.warm_up_tv).text = context.getStyleString("_16553", placeHolder2ParamsMap = mapOf(
                            "mmm" to startTime.first,
                            "d" to startTime.second,
                            "hhmm" to startTime.third,
                            "mmm1" to endTime.first,
                            "d1" to endTime.second,
                            "hhmm1" to endTime.third,
                            "currency" to KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getCurrencyKeySymbol(promoPrice.currency ?: currencyService.getAppCurrencyKey()),
                            "amount" to StringUtils.formateThousandth(promoPrice.sellingPrice)
                    ))
                    isSubscribed = promoPrice.isSubscribed == true
                    // The listener is replaced on each call, so only the latest onRemindClick
                    // runs. It receives the flag as it stands at click time.
                    findViewById<Button>(R.id.remind_btn).setOnClickListener {
                        onRemindClick.invoke(isSubscribed)
                    }
                }
                5 -> {
                    if (promoEvent.platforms?.contains("app") == true) {
                        showFlashSale()
                        findViewById<TextView>(R.id.flash_sale_tv).text = promoEvent.tag
                        startCountdown(promoEvent.endTime)
                    } else {
                        showDifferentChannel()
                        findViewById<TextView>(R.id.flash_sale_tv3).text = promoEvent.tag
                        val endTime = dateTimeFormatter.invoke(promoEvent.endTime)
                        // Only "web" and "mweb" are named, always in that order and joined by ",
                        // ". For ["mweb", "web"] the text is _16572's text, a comma, then _16571's
                        // text. Other entries are ignored, and null platforms give an empty
                        // string.
                        val platformsStr = promoEvent.platforms?.let { platforms ->
                            val sb = StringBuilder().apply {
                                if (platforms.contains("web")) {
                                    append(context.getText(R.string._16572))
                                }
                                if (platforms.contains("mweb")) {
                                    if (isNotEmpty()) {
                                        append(", ")
                                    }
                                    append(context.getText(R.string._16571))
                                }
                            }

                            sb.toString()
                        } ?: ""
                        findViewById<TextView>(R.id.different_channel_tv).text = context.getStyleString(
                            "_16560", placeHolder2ParamsMap = mapOf(
                                "platform" to platformsStr,
                                "mmm" to endTime.first,
                                "d" to endTime.second,
                                "hhmm" to endTime.third,
                                "currency" to KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getCurrencyKeySymbol(promoPrice.currency ?: currencyService.getAppCurrencyKey()),
                                "amount" to StringUtils.formateThousandth(promoPrice.sellingPrice)
                            ))
                    }
                }
                else -> return
            }
            showPrices(promoPrice.currency, promoPrice.sellingPrice, promoPrice.originalSellingPrice, promoPrice.discount)

            // The listener removes itself on the first layout change, so the image loads once per
            // showPromotion call, after the background has been laid out.
            findViewById<KImageView>(R.id.promotion_bg).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    findViewById<KImageView>(R.id.promotion_bg).load(promoEvent.imageUrl)
                }
            })
        }
    }
}
