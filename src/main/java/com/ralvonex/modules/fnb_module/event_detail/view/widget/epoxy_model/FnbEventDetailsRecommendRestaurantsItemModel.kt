/*
 * Renders one recommended-restaurant card from a FnbRecommendActivityBean. The Holder turns the
 * inflated view into a view binding once, and bind then fills the image, location, score, title,
 * voucher/reservation line, cuisines and average price on every bind or rebind. Each optional part
 * is set to VISIBLE or GONE in both branches, so a recycled card never keeps the visibility or
 * text left by a previous bean. bindCuisines and bindAveragePrice run the same category check, so
 * the price gets its leading separator only when the cuisines text is shown beside it.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsRecommendRestaurantsItemBinding
import com.ralvonex.net.netbeans.SpecifcActivityBean2

@EpoxyModelClass
abstract class FnbEventDetailsRecommendRestaurantsItemModel : EpoxyModelWithHolder<FnbEventDetailsRecommendRestaurantsItemModel.Holder>() {

    /**
     * Attached to the card root on each bind; a null value replaces any listener left from a
     * previous bind with none.
     */
    var itemClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    lateinit var fnbRecommendActivityBean: SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_recommend_restaurants_item

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbEventDetailsRecommendRestaurantsItemBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsRecommendRestaurantsItemBinding.bind(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.root.setOnClickListener(itemClickListener)
        binding.recommendRestaurantIv.load(fnbRecommendActivityBean.imageUrl)
        if (!TextUtils.isEmpty(fnbRecommendActivityBean.location)) {
            binding.restaurantDestinationTv.visibility = View.VISIBLE
            binding.restaurantDestinationTv.text = fnbRecommendActivityBean.location
        } else {
            binding.restaurantDestinationTv.visibility = View.GONE
        }

        // Only a positive score shows the row; zero, negative or NaN hides it. The float is
        // printed as is, so 4.5f gives "4.5" and 4f gives "4.0".
        if (fnbRecommendActivityBean.score > 0.0f) {
            binding.restaurantScoreLL.visibility = View.VISIBLE
            binding.restaurantScoreTv.text = fnbRecommendActivityBean.score.toString()
        } else {
            binding.restaurantScoreLL.visibility = View.GONE
        }
        binding.restaurantTitleTv.text = fnbRecommendActivityBean.title
        binding.reservationVoucherTv.run {
            // Built from two flags. Voucher alone gives the voucher string and reservation alone
            // gives the reserve string. Both give "voucher · reserve", with the dot only between
            // them. Neither leaves the string empty, so the view is hidden.
            var content = ""
            if (fnbRecommendActivityBean.hasVoucher) {
                content += context.getString(R.string.fnb_event_details_recommended_restaurants_voucher)
            }
            if (fnbRecommendActivityBean.hasReservation) {
                if (fnbRecommendActivityBean.hasVoucher) {
                    content += " \u00b7 "
                }
                content += context.getString(R.string.fnb_event_details_recommended_restaurants_reserve)
            }
            if (content.isEmpty()) {
                visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                this.text = content
            }
        }

        bindCuisines(binding)

        bindAveragePrice(binding)
    }

    fun bindCuisines(binding: ModelFnbEventDetailsRecommendRestaurantsItemBinding) {
        // Covers both a null and an empty category; at most the first three entries are joined
        // with "/", so [A, B, C, D] becomes "A/B/C".
        if (fnbRecommendActivityBean.category.isNullOrEmpty()) {
            binding.restaurantCuisinesTv.visibility = View.GONE
        } else {
            fnbRecommendActivityBean.category?.let {
                binding.restaurantCuisinesTv.visibility = View.VISIBLE
                binding.restaurantCuisinesTv.text = TextUtils.join("/", it.take(3))
            }
        }
    }

    fun bindAveragePrice(binding: ModelFnbEventDetailsRecommendRestaurantsItemBinding) {
        // A null price and a price of zero or below both hide the view.
        fnbRecommendActivityBean.averagePrice?.let { averagePrice ->
            if (averagePrice > 0) {
                binding.restaurantAveragePriceTv.visibility = View.VISIBLE
                // The service lookup is asserted non-null with !!, so a missing registration
                // throws NullPointerException during bind. The text is the symbol for the app's
                // current currency key followed by the raw number, so symbol "$" and 25 give
                // "$25".
                val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")!!
                var content = "${currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())}$averagePrice"
                // Separate the price from the cuisines shown before it
                if (!fnbRecommendActivityBean.category.isNullOrEmpty()) {
                    content = " \u00b7 $content"
                }

                binding.restaurantAveragePriceTv.text = content
            } else {
                binding.restaurantAveragePriceTv.visibility = View.GONE
            }
        } ?: run {
            binding.restaurantAveragePriceTv.visibility = View.GONE
        }
    }
}
