/*
 * A dismissable card that offers to switch the payment currency to match a gift card. bindData
 * shows the card and writes a message: for one gift card it is built from localized currency names
 * and a formatted price, with the price coloured, and for several cards it is a generic string. A
 * RecyclerView then lists one row per card, showing its balance and a switch label in its own
 * colour. Tapping a row passes that card's currency to the caller's onSwitch.
 */
package com.ralvonex.modules.settlement.external.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.R
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo

class GiftCardSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cash_credit_switch_currency_new, this, true)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.shape_rail_inner_card_bg)

        // Hides only this view; nothing is reported to the caller, and a later bindData with a
        // non-empty list shows it again.
        findViewById<ImageButton>(R.id.mBtnClose).setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * Rebuilds the message and replaces the adapter on every call.
     */
    fun bindData(infoList: List<GiftCardInfo>, currentCurrency: String?, onSwitch: (String) -> Unit) {
        // An empty list leaves both the content and the visibility as they were.
        if (infoList.isEmpty()) return

        visibility = View.VISIBLE

        if (infoList.size == 1) {
            val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            val language =  LanguageUtils.languageService().getCurrentLanguageSymbol()

            val giftCardCurrency = currencyService.getCurrencyDescByLanguage(infoList[0].currency, language)
            val giftCardPriceAmount = StringUtils.formateThousandth(infoList[0].total_money)
            // The price is the currency's key symbol, a space, then the thousand-separated total.
            val giftCardFormatPrice = "${currencyService.getCurrencyKeySymbol(infoList[0].currency)} " + giftCardPriceAmount

            val paymentCurrency = currencyService.getCurrencyDescByLanguage(currentCurrency, language)

            // Fills the three named placeholders with the formatted price, the current payment
            // currency's name and the gift card currency's name, all for the current language.
            val contentStr = StringUtils.getStringByPlaceHolder(context,
                R.string.gift_card_payment_one_detail, arrayOf("new_currency_amount", "current_currency", "new_currency"),
                arrayOf(giftCardFormatPrice, paymentCurrency, giftCardCurrency))

            val spanContent = SpannableStringBuilder(contentStr)
            // Finds where the price landed in the localized text so only that part is coloured;
            // for example, a price of length 4 found at index 6 gets a span over 6 to 10.
            val spanIndex = contentStr.indexOf(giftCardFormatPrice)

            // If a translation leaves out the price placeholder, indexOf returns -1 and the text
            // is shown without a colour span.
            if (spanIndex != -1) {
                val color = context.resources.getColor(R.color.markdown_special_title)
                spanContent.setSpan(
                    ForegroundColorSpan(color),
                    spanIndex,
                    spanIndex + giftCardFormatPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            findViewById<TextView>(R.id.mTvContent).text = spanContent
        } else {
            findViewById<TextView>(R.id.mTvContent).setText(R.string.gift_card_multiple_detail_content)
        }

        // Each row's tap calls onSwitch with that row's currency code.
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = CurrencySwitchAdapter(infoList, onSwitch)
    }

    private class CurrencySwitchAdapter(
        val infoList: List<GiftCardInfo>, val onSwitch: (String) -> Unit)
        : RecyclerView.Adapter<CurrencySwitchViewHolder>(){

        /**
         * Assigned in onCreateViewHolder, which RecyclerView calls for a holder before binding it,
         * so onBindViewHolder always sees it set.
         */
        private lateinit var context: Context

        override fun getItemCount(): Int = infoList.size
        override fun onBindViewHolder(holder: CurrencySwitchViewHolder, position: Int) {
            val info = infoList[position]

            // Hides the divider on the last row only, so no line trails the list.
            holder.llDivider.visibility = if (position == infoList.lastIndex) View.GONE else View.VISIBLE

            // Captures this position's info, so recycled holders get a fresh listener on each
            // bind.
            holder.llSwitch.setOnClickListener { onSwitch(info.currency) }

            val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")

            holder.tvBalance.text = StringUtils.getStringByPlaceHolder(context,
                R.string.gift_card_payment_balance_amount, arrayOf("currency", "amount"),
                arrayOf(
                    currencyService.getCurrencyKeySymbol(info.currency),
                    StringUtils.formateThousandth(info.total_money)
                ))
            // The switch label shows the raw currency code, while the balance line uses the
            // currency symbol.
            holder.tvChangeCurrency.text = StringUtils.getStringByPlaceHolder(context,
                R.string.gift_card_payment_switch_currency, arrayOf("currency"), arrayOf(info.currency)
            )

            // 背景色
            holder.llSwitch.setBackgroundColor(try {
                // Any exception from parsing the card's colour string falls back to a fixed
                // resource colour instead of failing the bind.
                Color.parseColor(info.color_rgb)
            } catch (e: Exception) {
                ContextCompat.getColor(holder.llSwitch.context, R.color.cash_wallet_first_add_bg)
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencySwitchViewHolder {
            context = parent.context

            val view = LayoutInflater.from(context).inflate(R.layout.item_cash_credit_switch,
                parent, false)
            return CurrencySwitchViewHolder(view)
        }

    }

    /**
     * Looks up the four row views once per holder so binding does not search the layout again.
     */
    private class CurrencySwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvChangeCurrency: TextView = itemView.findViewById<TextView>(R.id.cashcredit_tv_change_currency)
        var tvBalance: TextView = itemView.findViewById<TextView>(R.id.cashcredit_tv_balance)
        var llSwitch: LinearLayout = itemView.findViewById(R.id.cashcredit_ll_switch)
        var llDivider: LinearLayout = itemView.findViewById(R.id.cashcredit_ll_divider)
    }
}
