/*
 * Binds one dish bean into a dish card with a picture, using the same title, price and signature
 * rules as the text-only card and then loading the dish image. Epoxy builds the binding in the
 * Holder's bindView, which also sets the image's error drawable, and then calls bind, which fills
 * the views from that binding.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbMustTryPicBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

//fnb的 must try 模块
@EpoxyModelClass
abstract class FnbMustTryPicModel : EpoxyModelWithHolder<FnbMustTryPicModel.Holder>() {

    @EpoxyAttribute
    lateinit var dishBean: FnbDishBean


    override fun getDefaultLayout() = R.layout.model_fnb_must_try_pic

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        //第一行标题
        if ((dishBean.title.isNullOrEmpty()) || (dishBean.title == dishBean.localTitle))
        {
            //显示local title
            binding.firstTitleTv.text = dishBean.localTitle
            // If the title is empty or equals the local title, only the local title is shown, so
            // it never appears twice.
            binding.secondTitleTv.visibility = View.GONE
        } else
        {
            //显示title
            binding.firstTitleTv.text = dishBean.title
            //显示第二行标题
            binding.secondTitleTv.apply {
                // The second line appears only when there is a distinct title and a non-empty
                // local title.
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
            binding.referencePriceGroup.visibility = View.VISIBLE
            // The price group is shown only when the price is not empty, and the currency is
            // passed along with it.
            binding.referencePriceTv.setPrice(dishBean.price, dishBean.currency)
        }

        //signature dish
        binding.signatureDishTv.visibility = if (dishBean.isSignatureDish) View.VISIBLE else View.GONE

        //加载菜品图片
        binding.dishImageView.load(dishBean.image)
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbMustTryPicBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbMustTryPicBinding.bind(itemView)
            // The error drawable is set once per holder, since it does not depend on which dish is
            // bound.
            binding.dishImageView.errorRes = R.drawable.fnb_dishes_pic_null
        }
    }
}
