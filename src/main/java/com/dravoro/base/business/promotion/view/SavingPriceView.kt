/*
 * Shows a saving amount with a currency symbol on a warning background, and stays hidden until a
 * price other than null or "0" is set. The currency symbol comes from the router's currency
 * service and defaults to the app currency.
 */
package com.dravoro.base.business.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dravoro.base.business.R
import com.dravoro.base.business.databinding.CsBaseBizViewSavingPriceBinding
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.string_i18n.manager.resource.getStyleString

class SavingPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding =
        CsBaseBizViewSavingPriceBinding.inflate(LayoutInflater.from(context), this)

    private val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")

    var currency: String = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())
        set(value) {
            // Stores the symbol for the given key, not the key itself. Changing it does not redraw
            // the text, so set it before price.
            field = currencyService.getCurrencyKeySymbol(value)
        }

    var price: String? = null
        set(value) {
            field = value
            // Only the exact string "0" hides the view, so "0.00" is still shown.
            if (value != null && value != "0") {
                visibility = VISIBLE
                binding.content.text = context.getStyleString(R.string._16579,
                    placeHolder2ParamsMap = mapOf("currency" to currency, "0" to value)
                )
            } else {
                visibility = GONE
            }
        }

    init {
        setBackgroundResource(R.drawable.bg_warning_2dp)
        // Hidden by default until price is assigned.
        visibility = View.GONE
    }
}
