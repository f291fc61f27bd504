/*
 * A status panel that switches among a loading spinner, an empty-data panel and an error panel,
 * all held in one inflated layout. Each show method makes this view visible and turns on exactly
 * one of the three children, while hide turns everything off. The error panel is shared by the
 * no-network, filtered-no-data and business-error states. Each of these rewrites only the parts it
 * touches, so any field a method leaves alone keeps what an earlier call set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.ralvonex.R
import com.ralvonex.databinding.HotelNetworkStateViewBinding

class HotelNetworkStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent set to true adds the layout to this LinearLayout at
     * construction, so the bound views exist before any show method runs.
     */
    private val binding = HotelNetworkStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLoading() {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = GONE
            llError.visibility = GONE
            pbLoading.visibility = VISIBLE
        }
    }

    fun hide() {
        visibility = GONE
        with(binding) {
            llNoData.visibility = GONE
            llError.visibility = GONE
            pbLoading.visibility = GONE
        }
    }

    fun showNoNetwork(l: OnClickListener) {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = GONE
            llError.visibility = VISIBLE
            pbLoading.visibility = GONE

            // Only the retry listener is set here, replacing any earlier one. The error image,
            // tip, description and button label stay as the last error-state call left them.
            refreshNoNetwork.setOnClickListener(l)
        }
    }

    fun showNoData() {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = VISIBLE
            llError.visibility = GONE
            pbLoading.visibility = GONE

            // showNoData and showHotelNoData differ only in the drawable; both use the same
            // description string.
            imgNoData.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.img_biz_no_data))
            descNoData.text = context.getString(R.string._110657)
        }
    }

    fun showHotelNoData() {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = VISIBLE
            llError.visibility = GONE
            pbLoading.visibility = GONE

            imgNoData.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.img_hotel_biz_no_data))
            descNoData.text = context.getString(R.string._110657)
        }
    }

    fun showHotelNoDataWithFilter(l: OnClickListener) {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = GONE
            llError.visibility = VISIBLE
            pbLoading.visibility = GONE

            // This sets the image of the error panel, which is the one visible here.
            imgError.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.img_hotel_biz_no_data))
            // The tip is hidden here; showBizError sets its text and makes it visible again.
            tipBizError.visibility = GONE
            descBizError.visibility = VISIBLE
            descBizError.text = context.getString(R.string._110657)
            // The button label is changed here and is not reset by showNoNetwork or showBizError,
            // so it carries over into later error states.
            refreshNoNetwork.text = context.getString(R.string._80358)
            refreshNoNetwork.setOnClickListener(l)
        }
    }

    fun showBizError(descBizErrorString: String, l: OnClickListener) {
        visibility = VISIBLE
        with(binding) {
            llNoData.visibility = GONE
            llError.visibility = VISIBLE
            pbLoading.visibility = GONE

            imgError.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.hotel_map_no_data))
            tipBizError.text = context.getString(R.string._78172)
            tipBizError.visibility = VISIBLE

            // A blank string such as "  " hides the description instead of leaving empty space.
            // The text is still assigned on the next line either way.
            descBizError.visibility = if (descBizErrorString.isBlank()) GONE else VISIBLE
            descBizError.text = descBizErrorString
            refreshNoNetwork.setOnClickListener(l)
        }
    }
}
