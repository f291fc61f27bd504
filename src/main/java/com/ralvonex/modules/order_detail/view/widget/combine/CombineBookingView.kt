/*
 * An Epoxy model view that shows one combined booking row with an icon, an activity name, a price
 * and an optional divider. Epoxy sets showLine and bookingItem through the generated model, then
 * calls showBooking once all props are set, which copies them into the inflated binding.
 */
package com.ralvonex.modules.order_detail.view.widget.combine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.databinding.ViewCombineBookingBinding
import com.ralvonex.modules.order_detail.model.bean.CombineBookingResult

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CombineBookingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Inflated with this as the parent, so the binding's views attach directly to this
     * ConstraintLayout.
     */
    private val binding = ViewCombineBookingBinding.inflate(LayoutInflater.from(context), this)

    @set:ModelProp
    var showLine = false

    @set:ModelProp
    lateinit var bookingItem: CombineBookingResult.BookingItem

    @AfterPropsSet
    fun showBooking(){
        binding.apply {
            ImageLoaderWrapper.displayImage(bookingItem.iconImgUrl, businessIcon)
            titleTv.text = bookingItem.activityName
            priceView.setPrice(bookingItem.actualAmount, bookingItem.payCurrency)
            // When showLine is false, GONE hides the divider and removes the space it takes.
            lineView.visibility = if (showLine) View.VISIBLE else View.GONE
        }
    }
}
