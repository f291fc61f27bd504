/*
 * Bottom booking bar showing a selling price, an optional saving price, a credits label and a next
 * button. Children are looked up by id on every call rather than cached. setAddCredits first shows
 * the credits label on the right. After the next layout, it moves the label to the left or hides
 * it, depending on how the price flexbox wrapped and whether the prices reach the label.
 * clearPrice resets the bar to a zero amount shown with the app currency's symbol.
 */
package com.ralvonex.modules.booking_module.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayout
import com.dravoro.R
import com.dravoro.base.business.promotion.view.SavingPriceView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.ui.button.Button
import com.dravoro.widget.price.PriceView

import com.dravoro.base_library.utils.StringUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.tracker.external.KTracker
class TtdBookingBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_ttd_booking_bottom, this)
        val nextBtn = findViewById<Button>(R.id.btn_next)
        // Registers click tracking on the next button under the module name "NextBtn".
        KTracker.trackModule(nextBtn, "NextBtn").trackClick()
    }

    fun clearPrice(){
        findViewById<SavingPriceView>(R.id.saving_price).price = null
        findViewById<TextView>(R.id.add_credits_left).visibility = View.GONE
        findViewById<TextView>(R.id.add_credits_right).visibility = View.GONE
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        // The text is the symbol for the app's current currency key, a space and 0, obtained
        // through the routed currency service.
        findViewById<PriceView>(R.id.selling_price).setText("${currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())} 0")
    }

    fun getPriceBeforeFormat(): String {
        return findViewById<PriceView>(R.id.selling_price).priceBeforeFormat
    }

    fun getSellPriceWithCurrencyAfterFormat(): String {
        return findViewById<PriceView>(R.id.selling_price).getPriceWithCurrencyAfterFormat()
    }

    /**
     * Each call replaces the button's previous listener, and the action receives the button
     * itself.
     */
    fun onNextClick(action: (view:View) -> Unit) {
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            action.invoke(findViewById<Button>(R.id.btn_next))
        }
    }

    fun setAddCredits(credits: Long?) {
        // Null, zero and negative credits all become null here; for example, 0 fails takeIf, so
        // both labels are hidden at the end.
        val converterCredits = credits?.takeIf { it > 0 }
        converterCredits?.let { converterCreditsNotNull ->
            StringUtils.getStringByPlaceHolder(context,R.string.spect_credits_count,"account",converterCreditsNotNull)?.let { text ->
                findViewById<TextView>(R.id.add_credits_left).text = text
                findViewById<TextView>(R.id.add_credits_right).text = text
                // The right label is tried first; the left one is only the fallback chosen after
                // layout.
                findViewById<TextView>(R.id.add_credits_left).visibility = View.GONE
                findViewById<TextView>(R.id.add_credits_right).visibility = View.VISIBLE
                // Once laid out, move or hide the credits label if it overlaps the prices
                addOnLayoutChangeListener(object :OnLayoutChangeListener{
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes the check one-shot; the visibility
                        // changes below cause more layouts that would otherwise re-run it.
                        view.removeOnLayoutChangeListener(this)
                        val flexboxLayout = findViewById<FlexboxLayout>(R.id.flex_price)
                        // The number of flex lines shows whether the prices fit on one row or
                        // wrapped onto two.
                        when(flexboxLayout.flexLines.size){
                            1 -> {
                                // On one row, overlap means a price's right edge is past the
                                // label's left edge; for example, a right edge of 300 px against a
                                // label left of 280 px swaps to the left label.
                                if(findViewById<PriceView>(R.id.selling_price).right > findViewById<TextView>(R.id.add_credits_right).left){
                                    findViewById<TextView>(R.id.add_credits_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.add_credits_left).visibility = View.VISIBLE
                                    return
                                } else if(findViewById<SavingPriceView>(R.id.saving_price).right > findViewById<TextView>(R.id.add_credits_right).left){
                                    findViewById<TextView>(R.id.add_credits_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.add_credits_left).visibility = View.VISIBLE
                                    return
                                } else {
                                    return
                                }
                            }
                            // On two rows, the saving price needs an extra 22 dp of clearance, and
                            // a clash hides both labels instead of moving one.
                            2 -> {
                                if(findViewById<SavingPriceView>(R.id.saving_price).right + DisplayUtils.getDp(22) > findViewById<TextView>(R.id.add_credits_right).left) {
                                    findViewById<TextView>(R.id.add_credits_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.add_credits_left).visibility = View.GONE
                                    return
                                } else {
                                    return
                                }
                            }
                            else -> {

                            }
                        }
                    }
                })
                // Returning here skips the hiding below, leaving the right label visible until the
                // layout check runs.
                return
            }
        }
        // Reached only when there are no positive credits or the text came back null.
        findViewById<TextView>(R.id.add_credits_right).visibility = View.GONE
        findViewById<TextView>(R.id.add_credits_left).visibility = View.GONE
    }

    fun setNextButtonText(@StringRes stringRes:Int){
        findViewById<Button>(R.id.btn_next).setText(stringRes)
    }
    fun setPrice(sellPrice: String?){
        findViewById<PriceView>(R.id.selling_price).setPriceNoFormat(sellPrice)
    }

    fun showDiscount(discount:String?){
        // A null discount clears the saving price, as clearPrice does.
        findViewById<SavingPriceView>(R.id.saving_price).price = discount
    }
}
