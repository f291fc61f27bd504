/*
 * Binds one dish bean into a text-only dish card showing its titles, an optional reference price
 * and a signature-dish tag. Epoxy creates the Holder, calls bindView to build the view binding,
 * and then calls bind, which reads that binding, so bindView must run first.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.databinding.ModelFnbMustTryNoPicBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

@EpoxyModelClass
abstract class FnbMustTryNoPicModel : EpoxyModelWithHolder<FnbMustTryNoPicModel.Holder>() {

    @EpoxyAttribute
    lateinit var dishBean: FnbDishBean


    override fun getDefaultLayout() = R.layout.model_fnb_must_try_no_pic

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        //第一行标题
        if ((dishBean.title.isNullOrEmpty()) || (dishBean.title == dishBean.localTitle))
        {
            //显示local title
            binding.firstTitleTv.text = dishBean.localTitle
            // The title is empty or the same as the local title, so only the local title shows;
            // for example, title "Pho" with local title "Pho" gives a single line.
            binding.secondTitleTv.visibility = View.GONE
        } else
        {
            //显示title
            binding.firstTitleTv.text = dishBean.title
            //显示第二行标题
            binding.secondTitleTv.apply {
                // The second line shows only when a distinct title exists and the local title is
                // not empty.
                visibility = if (dishBean.localTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                //local title 赋值
                text = dishBean.localTitle
            }
        }

        //reference price
        if (dishBean.price.isNullOrEmpty()) //无价格，隐藏控件
            binding.referencePriceGroup.visibility = View.GONE
        else
        {
            // Each branch sets visibility explicitly, because Epoxy reuses views and they would
            // otherwise keep the previous dish's state.
            binding.referencePriceGroup.visibility = View.VISIBLE
            binding.referencePriceTv.setPrice(dishBean.price, dishBean.currency)
        }

        //signature dish
        if (dishBean.isSignatureDish)
        {
            binding.signatureDishTv.visibility = View.VISIBLE
        } else
        {
            binding.signatureDishTv.visibility = View.GONE
        }
    }

    class Holder : EpoxyHolder() {
        /**
         * Set in bindView; reading it before that throws.
         */
        lateinit var binding: ModelFnbMustTryNoPicBinding
        override fun bindView(itemView: View) {
            binding = ModelFnbMustTryNoPicBinding.bind(itemView)
        }
    }
}
