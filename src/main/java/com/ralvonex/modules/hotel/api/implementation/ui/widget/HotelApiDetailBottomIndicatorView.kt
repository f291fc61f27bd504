/*
 * Renders the bottom bar of a hotel detail screen from one of three states, covering the price, a
 * sold-out or no-results hint, an action button and a refresh button. updateState is the entry
 * point, and each branch sets the visibility of every view it touches. bindPriceViews shows or
 * hides the price, the per-night label and the discount badge from an optional quote. A null quote
 * means no room to offer. For QueryUpdate the action becomes a similar-hotels link only when
 * hasSimilarHotels is true, while FilterUpdate keeps the view-rooms action. Failure hides prices
 * and the action and wires its callback to the refresh view instead.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dravoro.R
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.hotel_external.bean.HotelQuoteInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

class HotelApiDetailBottomIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each subclass carries the click listener that updateState attaches to whichever button that
     * state shows.
     */
    sealed class IndicatorState {
        data class QueryUpdate(
            val quote: HotelQuoteInfo?,
            val hasSimilarHotels: Boolean,
            val callback: View.OnClickListener
        ) : IndicatorState()

        data class FilterUpdate(
            val quote: HotelQuoteInfo?,
            val callback: View.OnClickListener
        ) : IndicatorState()

        data class Failure(val callback: View.OnClickListener) : IndicatorState()
    }

    init {
        // Inflating with attachToRoot true makes the layout's children direct descendants here, so
        // findViewById on this view reaches them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_hotel_api_detail_bottom_indicator, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // A clickable view consumes touches on its empty areas instead of letting them reach views
        // beneath it.
        isClickable = true

        val priceDesTextView : TextView = findViewById(R.id.price_des)
        // The label is set once here, with a leading space before the localized per-night text,
        // and bindPriceViews only toggles its visibility.
        priceDesTextView.text = " " + AppContextHolder.getAppContext().getString(R.string.hotel_api_detail_room_card_per_night)
    }

    @SuppressLint("SetTextI18n")
    private fun bindPriceViews(quote: HotelQuoteInfo?) {
        // A missing quote hides the price, per-night label and discount badge together.
        if (quote == null) {
            findViewById<TextView>(R.id.price).isVisible = false
            findViewById<TextView>(R.id.price_des).isVisible = false
            findViewById<TextView>(R.id.discount_des).isVisible = false
        } else {
            findViewById<TextView>(R.id.price).isVisible = true
            // The floor price is shown when present, and a null or blank floor falls back to the
            // original. For example, floor "" with original "120" passes "120" to formatPrice.
            findViewById<TextView>(R.id.price).text = HotelApiBiz.formatPrice(
                if (quote.floor.isNullOrBlank()) quote.original else quote.floor
            )
            findViewById<TextView>(R.id.price_des).isVisible = true

            // A null result means no badge. Otherwise first, second and third are the badge text,
            // text colour and background drawable.
            val discount = HotelApiBiz.getDiscountStyle(quote.discountType, quote.discountRatio, context)
            if (discount == null) {
                findViewById<TextView>(R.id.discount_des).isVisible = false
            } else {
                findViewById<TextView>(R.id.discount_des).isVisible = true
                findViewById<TextView>(R.id.discount_des).text = discount.first
                findViewById<TextView>(R.id.discount_des).setTextColor(discount.second)
                findViewById<TextView>(R.id.discount_des).background = discount.third
            }
        }
    }

    fun updateState(state: IndicatorState) {
        if (state is IndicatorState.QueryUpdate) {
            bindPriceViews(state.quote)
            // In a query result, a null quote is shown as sold out.
            if (state.quote == null) {
                findViewById<TextView>(R.id.no_rooms_hint).isVisible = true
                findViewById<TextView>(R.id.no_rooms_hint).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_sold_out)
                if (state.hasSimilarHotels) {
                    findViewById<TextView>(R.id.action).isVisible = true
                    findViewById<TextView>(R.id.action).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_veiw_similar_hotels)
                    findViewById<TextView>(R.id.action).setOnClickListener(state.callback)
                } else {
                    findViewById<TextView>(R.id.action).isVisible = false
                }
            } else {
                findViewById<TextView>(R.id.no_rooms_hint).isVisible = false
                findViewById<TextView>(R.id.action).isVisible = true
                findViewById<TextView>(R.id.action).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_view_rooms2)
                findViewById<TextView>(R.id.action).setOnClickListener(state.callback)
            }
            // Refresh is shown only by Failure, so the other states hide it.
            findViewById<TextView>(R.id.refresh).isVisible = false
        } else if (state is IndicatorState.FilterUpdate) {
            bindPriceViews(state.quote)
            if (state.quote == null) {
                findViewById<TextView>(R.id.no_rooms_hint).isVisible = true
                findViewById<TextView>(R.id.no_rooms_hint).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_no_results)
            } else {
                findViewById<TextView>(R.id.no_rooms_hint).isVisible = false
            }
            // Unlike QueryUpdate, a filter result keeps the view-rooms action even when there is
            // no quote.
            findViewById<TextView>(R.id.action).isVisible = true
            findViewById<TextView>(R.id.action).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_view_rooms2)
            findViewById<TextView>(R.id.action).setOnClickListener(state.callback)
            findViewById<TextView>(R.id.refresh).isVisible = false
        } else if (state is IndicatorState.Failure) {
            // Passing null reuses the hiding path of bindPriceViews.
            bindPriceViews(null)
            findViewById<TextView>(R.id.no_rooms_hint).isVisible = true
            findViewById<TextView>(R.id.no_rooms_hint).text = resources.getString(R.string.hotel_api_detail_bottom_indicator_loading_failed)
            findViewById<TextView>(R.id.action).isVisible = false
            findViewById<TextView>(R.id.refresh).isVisible = true
            // In this state the callback is bound to refresh rather than to the hidden action.
            findViewById<TextView>(R.id.refresh).setOnClickListener(state.callback)
        }
    }
}
