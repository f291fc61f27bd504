/*
 * Binds one cash-voucher package row of the event details list from a FnbPackageInfoBean item and
 * four display flags, all set on the model before binding. The holder creates the view binding
 * once and turns on strike-through for the market price text. bind then fills in the title, tags,
 * prices and discount, and sets each view's visibility in every branch. Both prices start with the
 * app currency's symbol, taken from the KCurrencyService that KRouter finds, and a price view is
 * hidden when that service is not found.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsCashVoucherItemBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean

@EpoxyModelClass
abstract class FnbEventDetailsCashVoucherItemModel : EpoxyModelWithHolder<FnbEventDetailsCashVoucherItemModel.Holder>() {
    override fun getDefaultLayout() = R.layout.model_fnb_event_details_cash_voucher_item

    /**
     * The item to bind; when it is null, bind leaves every field view as it was and only refreshes
     * the click listener.
     */
    var fnbPackageItemBean: FnbPackageInfoBean.FnbPackageItemBean? = null
    var showNeedsTags = false
    var showAvailableTag = false
    var showMarketPrice = false
    var itemClickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        fnbPackageItemBean?.also { item ->
            binding.titleTv.text = item.title
            binding.availableTagTv.text = item.earliestReserveTag
            binding.availableTagTv.isVisible = showAvailableTag
            // The subtitle joins the featured tag descriptions with " · " and skips null ones; a
            // null tag list sets null text.
            binding.subTitleTv.text = item.featuredTags?.mapNotNull { it.desc }?.joinToString(" · ")

            item.sellPrice?.also { sellPrice ->
                binding.sellPriceTv.isVisible = true
                // The service is looked up on every bind; the text is the currency symbol, a
                // space, then the price formatted with thousand separators by StringUtils.
                KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")?.also {
                    binding.sellPriceTv.text = "${it.getCurrencyKeySymbol(it.getAppCurrencyKey())} ${StringUtils.formateThousandth(sellPrice)}"
                } ?: let {
                    binding.sellPriceTv.visibility = View.GONE
                }
            } ?: let {
                binding.sellPriceTv.visibility = View.GONE
            }

            item.discount?.also {
                // Discounts below 1 are hidden, so 0 gives no badge, while a value such as 20 is
                // passed to the "{0}% OFF" template with "0" as the placeholder key.
                if (it < 1) {
                    binding.discountTv.visibility = View.GONE
                } else {
                    binding.discountTv.visibility = View.VISIBLE
                    binding.discountTv.text = StringUtils.getStringByPlaceHolder("{0}% OFF", "0", item.discount)
                }
            } ?: let {
                binding.discountTv.visibility = View.GONE
            }

            if (showMarketPrice) {
                item.marketPrice?.also { marketPrice ->
                    if (StringUtils.convertToDouble(item.marketPrice, 0.0) <= StringUtils.convertToDouble(item.sellPrice, 0.0)) {
                        binding.marketPriceTv.visibility = View.GONE
                    } else {
                        binding.marketPriceTv.isVisible = true
                        KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")?.also {
                            binding.marketPriceTv.text = "${it.getCurrencyKeySymbol(it.getAppCurrencyKey())} ${StringUtils.formateThousandth(marketPrice)}"
                        } ?: let {
                            binding.marketPriceTv.visibility = View.GONE
                        }
                    }
                } ?: let {
                    binding.marketPriceTv.visibility = View.GONE
                }
            } else {
                binding.marketPriceTv.visibility = View.GONE
            }

            // Need tags show only when the flag is on and the list has entries; entries with a
            // null description are dropped before joining.
            if (showNeedsTags && item.needTags?.isNotEmpty() == true) {
                binding.needTagsTv.isVisible = true
                binding.needTagsTv.text = item.needTags?.mapNotNull { tag -> tag.desc }
                    ?.joinToString(" · ")
            } else {
                binding.needTagsTv.isVisible = false
            }
        }

        // This is set outside the item block, so a null itemClickListener also clears a listener
        // left from an earlier bind.
        binding.root.setOnClickListener(itemClickListener)
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsCashVoucherItemBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsCashVoucherItemBinding.bind(itemView)
            // Strike-through is added once, when the view is attached to the holder; the flag is
            // OR-ed in, so the other paint flags stay.
            binding.marketPriceTv.paintFlags = binding.marketPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
