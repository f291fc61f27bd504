/*
 * Formats promotion data for display: it compares prices, splits a countdown string resource into
 * prefix, value and suffix, fills a discount template, shows an update dialog and reformats an RFC
 * 3339 time. Functions marked @JvmStatic can be called from Java as static methods, and the dialog
 * has a Runnable overload for Java callers.
 */
package com.dravoro.base.business.promotion.util

import android.content.Context
import com.dravoro.base.business.R
import com.dravoro.base.business.widget.count_down_view.DateTime
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.getAppContext
import com.dravoro.string_i18n.manager.resource.getStyleString
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object PromotionUtil {
    @JvmStatic
    fun comparePrice(price: String?, originalPrice: String?): Boolean {
        return (originalPrice?.toDoubleOrNull()
            ?: 0.0) > (price?.toDoubleOrNull() ?: 0.0)
    }

    @JvmStatic
    fun formatCountdown(millisUntilFinished: Long): Triple<String, String, String> {
        // Each unit is a whole-number truncation of the one before it; for example, 90061000 ms
        // gives 90061 s, 1501 min, 25 h and 1 day, which shows as 25:01:01.
        val second = millisUntilFinished / 1000
        val currentMinuteTotal = second / 60
        val currentHourTotal = currentMinuteTotal / 60
        val currentDayTotal = currentHourTotal / 24
        // Only more than two whole days switches to the day count, so 71 h still shows as hours.
        if (currentDayTotal > 2) {
            // 两天以上
            val text = getAppContext().getString(R.string._16559)
            // The text before the first '{' and after the last '}' of the resource frames the
            // value, and the placeholder between them is dropped.
            return Triple(text.substringBefore('{'), currentDayTotal.toString(), text.substringAfterLast('}'))
        }
        val currentSecond = second % 60
        // Hours are not reduced modulo 24, so this branch keeps the full hour total.
        val currentMinute = currentMinuteTotal % 60

        val text = getAppContext().getString(R.string._16558)
        return Triple(
            text.substringBefore('{'),
            formatUnit(currentHourTotal) + ":" +
                    formatUnit(currentMinute) + ":" +
                    formatUnit(currentSecond),
            text.substringAfterLast('}')
        )
    }


    private fun formatUnit(value: Long): String {
        // Pads 0 to 9 with a leading zero.
        return if (value > 9) {
            "$value"
        } else {
            "0$value"
        }
    }

    @JvmStatic
    fun formatDiscount(discount: Int?): String {
        return getAppContext().getStyleString(R.string._16576,
            placeHolder2ParamsMap = mapOf("0" to (discount ?: "")))
            .toString()
    }

    @JvmStatic
    fun showPromotionUpdateDialog(
        context: Context,
        errorMsg: String?,
        onClick: () -> Unit
    ) {
        DravoroMaterialDialog.Builder(context).content(errorMsg ?: context.getString(R.string._17072))
            .positiveButton(context.getText(R.string._17073).toString()) { _, _ ->
                onClick()
            }.build().show()
    }

    /**
     * Java callers: the same dialog, onClick as a Runnable (a void method reference fits).
     */
    @JvmStatic
    fun showPromotionUpdateDialog(context: Context, errorMsg: String?, onClick: Runnable) {
        showPromotionUpdateDialog(context, errorMsg) { onClick.run() }
    }

    fun formatTo24Hour(time: String?):String{
        // Null input returns an empty string without parsing.
        if (time == null) return ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            .format(DateTime.parseRfc3339(time).value)
    }

}
