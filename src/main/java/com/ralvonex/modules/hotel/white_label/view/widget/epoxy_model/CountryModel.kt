package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean

/**
 * One country tab of the package sale section: the country's name, in the selected colour when
 * [PackageSaleBean.CountryInfo.select] is set, with a gap after it unless it is the last tab.
 */
@EpoxyModelClass(layout = R.layout.model_hotel_white_label_country)
abstract class CountryModel : EpoxyModelWithHolder<CountryModel.ViewHolder>() {
    @EpoxyAttribute
    var country: PackageSaleBean.CountryInfo? = null
    @EpoxyAttribute
    var last: Boolean = false
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: ViewHolder) {
        val context = holder.countryName.context
        holder.countryName.text = country?.countryName
        // Same colours as the white-label page's own tab strip (WhiteLabelTabLayout).
        holder.countryName.setTextColor(
            if (country?.select == true) ContextCompat.getColor(context, R.color.orange) else Color.parseColor("#8a000000")
        )
        (holder.countryName.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            if (last) 0 else CommonUtil.dip2px(context, 8f)
        holder.countryName.setOnClickListener(clickListener)
    }

    override fun unbind(holder: ViewHolder) {
        holder.countryName.setOnClickListener(null)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val countryName: TextView by bind(R.id.country_name)
    }
}
