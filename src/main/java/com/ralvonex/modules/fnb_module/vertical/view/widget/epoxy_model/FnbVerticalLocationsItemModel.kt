/*
 * Renders one location card showing a name and a formatted restaurant count, with a width that can
 * be overridden per model. The generated model sets data and clickListener. createNewHolder passes
 * itemWidth into Holder, whose bindView records the layout's own width before applying the
 * override. On every bind, bind then picks between the override and the recorded width.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVerticalLocationsItemBinding
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

@EpoxyModelClass
abstract class FnbVerticalLocationsItemModel : EpoxyModelWithHolder<FnbVerticalLocationsItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var data: FnbVerticalPageBean.Result.LocationsBean

    /**
     * Excluded from the hash, so a new lambda on its own does not make Epoxy treat the model as
     * changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: () -> Unit

    /**
     * Applied when a holder is created and again on every bind, so recycled holders take this
     * model's width.
     */
    var itemWidth: Int = 0

    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder(itemWidth)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_locations_item
    }

    override fun bind(holder: FnbVerticalLocationsItemModel.Holder) {
        super.bind(holder)
        holder.binding.run {
            // A positive itemWidth wins; otherwise the recorded layout width is restored. For
            // example, a holder first created with an itemWidth of 300 px goes back to the XML
            // width when a model with itemWidth 0 binds it.
            root.layoutParams?.width = if (itemWidth > 0) itemWidth else holder.layoutWidth
            locationNameTv.text = data.name
            restaurantsCountTv.text = StringUtils.getStringByPlaceHolder(
                restaurantsCountTv.context,
                R.string.fnb_vertical_restaurants_count,
                "0",
                data.restaurantsCount
            )
            root.setOnClickListener {
                clickListener()
            }
        }
    }

    class Holder(val itemWidth: Int = 0) : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVerticalLocationsItemBinding
        var layoutWidth: Int = 0
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbVerticalLocationsItemBinding.bind(itemView)
            layoutWidth = itemView.layoutParams?.width ?: 0
            if (itemView.layoutParams != null && itemWidth > 0) {
                itemView.layoutParams.width = itemWidth
            }
        }
    }

}
