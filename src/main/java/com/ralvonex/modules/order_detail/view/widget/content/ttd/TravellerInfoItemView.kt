/*
 * Vertical LinearLayout that shows one traveller field, subtitle above value. TravellerInfoModel
 * creates one in code for each content entry.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.ralvonex.databinding.ViewTravellerInfoItemBinding

class TravellerInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewTravellerInfoItemBinding

    init {
        // The two-argument inflate attaches the binding's views directly under this layout, so the
        // vertical orientation applies to them.
        binding = ViewTravellerInfoItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    fun showTravellerInfo(info: ParticipateNoticeResult.Content) {
        binding.subtitleTv.text = info.title
        binding.contentTv.text = info.value
    }
}
