/*
 * Binds one deal package card in a grid, laying out up to three photos and showing the name,
 * district, restaurant, prices, discount badge and score from a FnbDiscountPackageCard. It also
 * registers exposure and click tracking. Each optional value either fills its view or hides it, so
 * a recycled view carries nothing over. The caller must set discountPackageCard before bind, and
 * index and length give the card's place for tracking.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.trackModule
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbDiscountPackageItemLayoutBinding
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard

@EpoxyModelClass
abstract class FnbDiscountPackageItemModel : EpoxyModelWithHolder<FnbDiscountPackageItemModel.Holder>() {

    var cityId: String? = null

    /**
     * Position of this card in its list, passed with length to setPosition for tracking; the
     * defaults are 0 of 1.
     */
    var index = 0
    var itemClickListener: View.OnClickListener? = null

    var length = 1

    @EpoxyAttribute
    lateinit var discountPackageCard: FnbDiscountPackageCard

    override fun getDefaultLayout(): Int = R.layout.model_fnb_discount_package_item_layout

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Integer half of the grid, so two cards share a row; with 4 spans each card takes 2, and
        // with 3 spans each takes 1.
        return totalSpanCount / 2
    }

    /**
     * Treats a missing score as 0f so the score check below can compare it with 1.
     */
    fun Float?.scoreOrZero() = this ?: 0.0f

    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        val card = discountPackageCard
        binding.root.setOnClickListener(itemClickListener)
        // The photo count sets the guideline position: 3 photos put it at 0.56 and 2 at 0.49,
        // while 0 or 1 put it at 1.0 so the first image uses the full width; unused image views
        // are hidden.
        val picList = card.picUrlList.take(3)
        when (picList.size) {
            3 -> {
                binding.picGuideline.setGuidelinePercent(0.56f)
                binding.firstIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(0))
                }
                binding.secondIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(1))
                }
                binding.thirdIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(2))
                }
            }
            2 -> {
                binding.picGuideline.setGuidelinePercent(0.49f)
                binding.firstIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(0))
                }
                binding.secondIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(1))
                }
                binding.thirdIv.visibility = View.GONE
            }
            else -> {
                binding.picGuideline.setGuidelinePercent(1.0f)
                binding.firstIv.run {
                    visibility = View.VISIBLE
                    load(card.picUrlList.getOrNull(0))
                }
                binding.secondIv.visibility = View.GONE
                binding.thirdIv.visibility = View.GONE
            }
        }
        binding.titleTv.text = card.packageName
        binding.districtTv.text = card.district
        card.sellPrice?.let {
            binding.sellPrice.run {
                visibility = View.VISIBLE
                setPrice(it)
            }
        } ?: run {
            binding.sellPrice.visibility = View.GONE
        }

        card.marketPrice?.let {
            // Equal prices would show the same amount twice, so the struck-through market price
            // appears only when it differs from sellPrice; with 120 against 100 it shows the app
            // currency symbol, a space and 120 formatted by formateThousandth.
            if (it == card.sellPrice) {
                binding.marketPriceTv.visibility = View.GONE
            } else {
                binding.marketPriceTv.run {
                    visibility = View.VISIBLE
                    val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
                    text = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + " " + StringUtils.formateThousandth(it)
                }
            }
        } ?: run {
            binding.marketPriceTv.visibility = View.GONE
        }

        // Discounts of 0 or 1 hide the badge group; a discount of 25 is passed into the "{0}% OFF"
        // pattern.
        if (card.discount <= 1) {
            binding.discountGroup.visibility = View.GONE
        } else {
            binding.discountGroup.visibility = View.VISIBLE
            binding.discountTv.text = StringUtils.getStringByPlaceHolder("{0}% OFF", "0", card.discount)
        }

        // A null score counts as 0 and hides the score row, and so does 0.8; a score of 4.5 shows
        // as "4.5".
        if (card.score.scoreOrZero() >= 1) {
            binding.restaurantScoreLL.visibility = View.VISIBLE
            binding.scoreTv.text = card.score.toString()
        } else {
            binding.restaurantScoreLL.visibility = View.GONE
        }
        binding.restaurantName.text = card.restaurantName
        binding.root.trackModule("DealsActivityPackage_LIST")
                .setObjectId(KTracker.ObjectType.ACTIVITY, card.activityId)
                .addExtraData("PackageId", card.packageId)
                .setPosition(index, length)
                .trackExposure()
                .trackClick()
    }

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbDiscountPackageItemLayoutBinding

        /**
         * Runs once per view, so the strike-through flag is added once here rather than on every
         * bind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbDiscountPackageItemLayoutBinding.bind(itemView)
            // strike through the market price
            binding.marketPriceTv.paintFlags = binding.marketPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
