/*
 * Renders a recommended-theme card with a title, a Glide-loaded image and a click handler, and
 * sizes its height from titleLines. createNewHolder hands titleLines to Holder, whose bindView
 * sets the starting height. bind then sets the height again from the model's own titleLines, so
 * both paths must keep the same line-count-to-height mapping.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVerticalRecommendCardBinding
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

@EpoxyModelClass
abstract class FnbVerticalRecommendItemModel : EpoxyModelWithHolder<FnbVerticalRecommendItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var theme: FnbVerticalPageBean.Result.Themes

    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: () -> Unit

    override fun createNewHolder(parent: ViewParent): Holder {
        // titleLines is captured once per holder; bind() resizes a reused card to the current value.
        return Holder(titleLines)
    }

    var titleLines: Int = 0

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_recommend_card
    }

    override fun bind(holder: FnbVerticalRecommendItemModel.Holder) {
        super.bind(holder)
        holder.binding.run {
            root.layoutParams = root.layoutParams.apply {
                // Only exactly 2 gives the taller 126 dp card; 0, 1 or any other value gives 110
                // dp. Assigning the params back to root makes the view request a new layout.
                height = if (titleLines == 2) {
                    CommonUtil.dip2px(root.context, 126f)
                } else CommonUtil.dip2px(root.context, 110f)
            }
            cardTitle.text = theme.title
            // Glide ties the request to cardImage, so a recycled card drops the previous theme's
            // load and shows the placeholder until the new image arrives.
            Glide.with(cardImage)
                .load(theme.image)
                .placeholder(R.drawable.shape_loading_drawable)
                .into(cardImage)
            cardLayout.setOnClickListener {
                clickListener()
            }
        }
    }

    class Holder(val lines: Int = 0) : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVerticalRecommendCardBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbVerticalRecommendCardBinding.bind(itemView)
            binding.root.layoutParams.height = if (lines == 2) {
                CommonUtil.dip2px(itemView.context,126f)
            }else CommonUtil.dip2px(itemView.context,110f);
        }
    }

}
