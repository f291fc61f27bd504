/*
 * Binds one set-meal package card from a FnbPackageInfoBean.FnbPackageItemBean. It fills in the
 * image, title, tags, a discount badge, a struck-through market price, a sell price and a "no
 * photo" tip. Both prices use the app currency's symbol, which is fetched through KRouter on each
 * bind. Two flags set by the parent decide whether the availability tag and the needs tags are
 * shown. When the bean is null, only the click listener is applied.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsPackageItemBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean

@EpoxyModelClass
abstract class FnbEventDetailsPackageItemModel : EpoxyModelWithHolder<FnbEventDetailsPackageItemModel.Holder>() {
    @EpoxyAttribute
    var fnbPackageItemBean: FnbPackageInfoBean.FnbPackageItemBean? = null

    /**
     * Text shown in noPicTipTv, visible only when the bean's havePhoto is false.
     */
    @EpoxyAttribute
    var noPhotoText: String? = null

    @EpoxyAttribute
    var showAvailableTag = false

    @EpoxyAttribute
    var showNeedsTags = false

    @EpoxyAttribute
    var itemClickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.model_fnb_event_details_package_item

    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        fnbPackageItemBean?.let {
            binding.image.load(it.imageUrl)
            binding.titleTv.text = it.title
            binding.availableTagTv.text = it.earliestReserveTag
            // The tag text is always filled in, but showAvailableTag alone decides whether it
            // shows.
            binding.availableTagTv.isVisible = showAvailableTag
            binding.featuredTagsTv.text = it.featuredTags?.mapNotNull { it.desc }?.joinToString(" \u00b7 ")
            val needTags = it.needTags
            // Needs tags need the flag and a non-empty list; entries with a null desc are dropped
            // before joining.
            if (showNeedsTags && needTags != null && needTags.isNotEmpty()) {
                binding.needTagsTv.visibility = View.VISIBLE
                binding.needTagsTv.text = it.needTags?.mapNotNull { it.desc }?.joinToString(" \u00b7 ")
            } else {
                binding.needTagsTv.visibility = View.GONE
            }
            it.discount?.let { discount ->
                if (discount < 1) binding.tagGroup.visibility = View.GONE
                else {
                    binding.tagGroup.visibility = View.VISIBLE
                    binding.discountTv.text = StringUtils.getStringByPlaceHolder("{0}% OFF", "0", it.discount)
                }
            } ?: run {
                binding.tagGroup.visibility = View.GONE
            }

            it.marketPrice?.let {
                // Both prices are parsed with a 0.0 fallback, so "120" against "100" shows the
                // market price, while an unparseable market price becomes 0.0 and is hidden.
                val isCorrectPrice = StringUtils.convertToDouble(it, 0.0) > StringUtils.convertToDouble(fnbPackageItemBean?.sellPrice, 0.0)
                if (!isCorrectPrice) {
                    binding.marketPriceTv.visibility = View.GONE
                } else {
                    binding.marketPriceTv.visibility = View.VISIBLE
                    // The symbol comes from the currency key the app currently uses, and the
                    // amount is formatted with thousands separators.
                    val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
                    binding.marketPriceTv.text = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + " " + StringUtils.formateThousandth(it)
                }
            } ?: run {
                binding.marketPriceTv.visibility = View.GONE
            }
            it.sellPrice?.let {
                binding.sellPriceTv.visibility = View.VISIBLE
                val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
                binding.sellPriceTv.text = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + " " + StringUtils.formateThousandth(it)
            } ?: run {
                binding.sellPriceTv.visibility = View.GONE
            }
            binding.noPicTipTv.text = noPhotoText
            // The tip shows only when the package has no photo.
            if (it.havePhoto) binding.noPicTipTv.visibility = View.GONE
            else binding.noPicTipTv.visibility = View.VISIBLE
        }
        // Set outside the null check, so the card is clickable even without a bean.
        binding.root.setOnClickListener(itemClickListener)
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsPackageItemBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsPackageItemBinding.bind(itemView)
            // The strike-through flag is added once when the holder is created, so every later
            // bind keeps it without setting it again.
            binding.marketPriceTv.paintFlags = binding.marketPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
