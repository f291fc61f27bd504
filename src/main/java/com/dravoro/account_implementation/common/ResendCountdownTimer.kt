package com.dravoro.account_implementation.common

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import androidx.annotation.StringRes
import com.dravoro.account_implementation.R
import com.dravoro.base_library.utils.StringUtils

/**
 * Counts down on a "resend code" text: while it runs the text shows the seconds left and can't
 * be clicked; when it ends the text offers to resend and [onFinished] runs.
 */
class ResendCountdownTimer @JvmOverloads constructor(
    private val textView: TextView,
    @StringRes private val countdownText: Int,
    private val placeHolder: String,
    millisInFuture: Long,
    countDownInterval: Long,
    private val onFinished: (() -> Unit)? = null
) : CountDownTimer(millisInFuture, countDownInterval) {

    constructor(textView: TextView, millisInFuture: Long, countDownInterval: Long) :
            this(textView, R.string.account_sms_resend_time, "time", millisInFuture, countDownInterval)

    override fun onTick(millisUntilFinished: Long) {
        val second = millisUntilFinished / 1000
        // Less than a second left: end now instead of showing 0 seconds.
        if (second == 0L) {
            onFinish()
        } else {
            textView.setTextColor(Color.parseColor("#61000000"))
            textView.text = StringUtils.getStringByPlaceHolder(textView.context, countdownText, placeHolder, second)
            textView.isEnabled = false
        }
    }

    override fun onFinish() {
        cancel()
        textView.setTextColor(Color.parseColor("#00699e"))
        textView.text = textView.context.getString(R.string.account_sms_resend)
        textView.isEnabled = true
        onFinished?.invoke()
    }
}
