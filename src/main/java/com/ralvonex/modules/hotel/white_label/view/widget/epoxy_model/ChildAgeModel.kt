/*
 * Builds one row of the child age list. bind fills the two text views from index and age and hands
 * the whole row's click to the listener. unbind takes that listener off again. The holder finds
 * its two views through the base holder's bind delegate.
 */
package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * One child's age row of the person-and-room filter: "child [index]" (1-based) and the age, worded
 * as in the child age sheet (HotelWhiteLabelChildAgeFilterFragment). A tap opens that sheet.
 */
@EpoxyModelClass(layout = R.layout.model_hotel_white_label_child_age)
abstract class ChildAgeModel : EpoxyModelWithHolder<ChildAgeModel.ViewHolder>() {
    @EpoxyAttribute
    var index: Int = 0
    @EpoxyAttribute
    var age: Int = 0
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: View.OnClickListener? = null

    override fun bind(holder: ViewHolder) {
        val context = holder.itemView.context
        // Fills the placeholder named "0" in the title string with index exactly as given, so the
        // caller must already pass the 1-based number.
        holder.childTitle.text = StringUtils.getStringByPlaceHolder(context, R.string.hotel_white_label_filter_child_index, "0", index)
        // An age of 0 takes a separate string with no number in it; any other age, such as 5,
        // fills the "0" placeholder of the other string.
        holder.childAge.text = if (age == 0) {
            context.getString(R.string.hotel_api_person_and_room_filter_item_child_age_2)
        } else {
            StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_person_and_room_filter_item_child_age_1, "0", age)
        }
        holder.itemView.setOnClickListener(listener)
    }

    /**
     * Clearing the click here means a recycled row view cannot call this model's listener once
     * another model binds it.
     */
    override fun unbind(holder: ViewHolder) {
        holder.itemView.setOnClickListener(null)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val childTitle: TextView by bind(R.id.child_title)
        val childAge: TextView by bind(R.id.child_age)
    }
}
