/*
 * Shows a promotion tag with an hours:minutes:seconds countdown to the promotion's end, then a
 * finished message over a gray layer. show() resets the view and then calls startCountDown().
 * startCountDown() subtracts the backend timestamp in BusinessDataCache from the parsed end time
 * and runs a CountDownTimer that ticks once a second. lastTagName and lastEndTime are kept so
 * onAttachedToWindow can restart a countdown that onDetachedFromWindow cancelled, unless it has
 * already finished. hide() and show() clear lastEndTime, so a hidden view does not restart its
 * countdown when it is attached again.
 */
package com.ralvonex.modules.settlement.external.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.R
import com.dravoro.base.business.widget.count_down_view.DateTime
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.string_i18n.manager.resource.getStyleString

class PromotionCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var countDownTimer: CountDownTimer? = null
    private var lastTagName: String? = null
    private var lastEndTime: String? = null
    /**
     * Set to true by the finished action and back to false on each start. Together with
     * lastEndTime, it decides whether reattaching the view restarts the timer.
     */
    var isFinished = false
    fun hide() {
        countDownTimer?.cancel()
        lastEndTime = null
        visibility = GONE
    }

    fun show(promotionInfo: PromotionInfo?) {
        countDownTimer?.cancel()
        lastEndTime = null
        // The view is hidden at the start of every call, so a null promotion or a null end time
        // leaves it gone with no timer running.
        visibility = GONE

        if (null == promotionInfo || null == promotionInfo.endTime) {
            return
        }

        visibility = VISIBLE
        // Hides the gray layer that an earlier finished countdown may have shown.
        findViewById<View>(R.id.bg_gray).visibility = GONE
        // imageUrl, tagName, endTime
        startCountDown(promotionInfo.tagName
                ?: "Flash Sale", promotionInfo.endTime)
        // Loads the background image after the image view's next layout, and removes the listener
        // first so each show() call loads the image once.
        findViewById<KImageView>(R.id.bg_image).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                findViewById<KImageView>(R.id.bg_image).load(promotionInfo.imageUrl, TopCropFullSizeOptions())
            }
        })
    }

    private fun startCountDown(tagName: String, endTime: String) {
        lastTagName = tagName
        lastEndTime = endTime
        val finishedAction = {
            isFinished = true
            findViewById<View>(R.id.bg_gray).visibility = VISIBLE
            findViewById<TextView>(R.id.text)
                    .text = context.getStyleString(R.string._17075, placeHolder2ParamsMap = mapOf("Flash_Sale" to tagName))
        }
        try {
            isFinished = false
            // Any exception from parsing the end time or reading the backend timestamp is
            // swallowed by the catch below, which leaves no countdown running.
            val endMillis = DateTime.parseRfc3339(endTime).value
            val backendMillis = BusinessDataCache.getInstance().backendTimeStamp.toLong()
            // Example: an end time of 1,000,000 ms and a backend time of 940,000 ms give 60,000
            // ms, about sixty one-second ticks.
            val counterTime = endMillis - backendMillis
            // An end time at or before backend time shows the finished text at once and starts no
            // timer.
            // Cancels any earlier timer so repeated show() calls do not run two countdowns
            // over one text view.
            countDownTimer?.cancel()
            if (counterTime <= 0) {
                finishedAction()
            } else {
                countDownTimer = object : CountDownTimer(counterTime, 1000) {
                    private fun format(value: Long): String {
                        return if (value > 9) value.toString() else "0$value"
                    }

                    override fun onFinish() {
                        finishedAction()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Example: 3,725,000 ms is 3725 s, which gives second 5, minute 2 and hour
                        // 1, shown as 01:02:05. Hours wrap at 24, so whole days are not shown.
                        val second = millisUntilFinished / 1000 % 60
                        val minute = millisUntilFinished / 1000 / 60 % 60
                        val hour = millisUntilFinished / 1000 / 60 / 60 % 24
                        val time = StringBuilder()
                                .append(format(hour)).append(":")
                                .append(format(minute)).append(":")
                                .append(format(second))
                                .toString()
                        findViewById<TextView>(R.id.text).text = context.getStyleString(R.string._17074, placeHolder2ParamsMap = mapOf("Flash_Sale" to tagName, "time" to time))
                    }
                }.also { it.start() }
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from the stored end time, reading the backend timestamp from the cache again.
        val endTime = lastEndTime
        if (endTime != null && !isFinished) {
            startCountDown(lastTagName ?: "Flash Sale", endTime)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the timer from updating the text while detached. lastEndTime is kept so the
        // countdown can restart on reattach.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.view_promotion_count_down, this)
    }
}
